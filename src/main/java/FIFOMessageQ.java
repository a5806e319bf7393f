import java.util.LinkedList;
import java.util.Vector;

public class FIFOMessageQ {
	// Internal "list" for passing and storing messages
	private LinkedList msgQ;

	/**
	 * Zero or negative means dequeue() waits with no time limit.
	 */
	private int max_wait = 0;

	/**
	 * Create an unlimited FIFO queue
	 */
	public FIFOMessageQ() {
		super();
		msgQ = new LinkedList();
		max_wait = 0;
	}

	/**
	 * Create a queue limited to being <b>empty</b> for a specific amount of time before
	 * exiting <code>dequeue()</code>
	 * @param _max_wait  number of milliseconds to wait for data, before returning
	 */
	public FIFOMessageQ(int _max_wait) {
		super();
		msgQ = new LinkedList();
		max_wait = _max_wait;
	}

	public synchronized void enqueue (Message _msg) {
		msgQ.addLast (_msg);
		notifyAll ();
	}

	/**
	 * Waits at most once. It then hands back every queued message in arrival order, or an empty
	 * Vector after a timeout or a wakeup with nothing queued.
	 */
	public synchronized Vector dequeue () throws InterruptedException {
		if (msgQ.isEmpty()) {
			if (max_wait > 0) {
				wait (max_wait);
			} else {
				wait ();
			}
		}

		Vector msg_dequeue = new Vector ();
		if (msgQ.isEmpty()) {
			return (msg_dequeue);
		}

		while (!msgQ.isEmpty()) {
			msg_dequeue.addElement(msgQ.removeFirst());
		}

		return (msg_dequeue);
	}
}
