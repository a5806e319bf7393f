import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class MessageFactory {
	/**
	 * These keys equal getClass().getName() of the classes, which have no package.
	 * MsgContainer.encode writes that name as the type tag, so the two must stay in step.
	 */
	public static final String CONNECT_REQ_MSG = "ConnectReqMsg";
	public static final String CONNECT_REP_MSG = "ConnectRepMsg";
	public static final String HB_REQ_MSG = "HeartbeatReqMsg";
	public static final String HB_REP_MSG = "HeartbeatRepMsg";
	public static final String PROC_START_MSG = "ProcessStartMsg";
	public static final String PROC_NOTIFY_MSG = "ProcessNotifyMsg";
	public static final String MSG_CONTAINER = "MsgContainer";

	// Static instance variable.
	private static MessageFactory msgFactory = new MessageFactory();

	// Registry of instances of available Messages
	private Hashtable msgRegistry = null;

	// The constructor is protected
	// to prevent instantiation by other classes.
	protected MessageFactory() {
		// Create the registry table for all subclass instances
		msgRegistry = new Hashtable();

		// These are prototypes only. createMessage() never returns them, only clones of them.
		msgRegistry.put(CONNECT_REQ_MSG, new ConnectReqMsg());

		msgRegistry.put(CONNECT_REP_MSG, new ConnectRepMsg());

		msgRegistry.put(HB_REQ_MSG, new HeartbeatReqMsg());

		msgRegistry.put(HB_REP_MSG, new HeartbeatRepMsg());
		msgRegistry.put(PROC_START_MSG, new ProcessStartMsg());
		msgRegistry.put(PROC_NOTIFY_MSG, new ProcessNotifyMsg());
		msgRegistry.put(MSG_CONTAINER, new MsgContainer());
	}

	// Return reference to the instance of this factory
	public static MessageFactory instance() {
		return (msgFactory);
	}

	// Cloning the singleton factory is not allowed
	public Object clone() throws java.lang.CloneNotSupportedException {
		throw (new CloneNotSupportedException());
	}

	// Determine which message the inbound class name refers to and return a new identical instance
	public Message createMessage(String _msg_name) throws UnknownMessageException {
		// Hashtable.get throws NullPointerException on a null name.
		Message msg = (Message) msgRegistry.get(_msg_name);
		if (null == msg) {
			throw (new UnknownMessageException("Unknown message:" + _msg_name));
		}
		return ((Message) msg.clone());
	}

	/**
	 * Creates a message from information off a DataInputStream
	 * @param _dis  the input stream where the message is encoded
	 * @return a reference to a message suitable for reading from the stream
	 */
	public Message createMessage(DataInputStream _dis) throws UnknownMessageException, IOException {
		String msg_name = null;

		try {
			msg_name = _dis.readUTF();
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			// Only an IOException can reach this point, so rethrowing it fits the declared throws
			// clause.
			throw e;
		}

		if (null == msg_name) {
			return (null);
		}
		// An empty type name yields null instead of an exception, so callers must check for it.
		if (0 == msg_name.length()) {
			return (null);
		}

		return (createMessage(msg_name));
	}

	/**
	 * Given a list of messages, a composite message is created for transport
	 * to a peer process
	 * @param _main_id  the identifier to give the composite message
	 * @param _list  list of messages to be sent, or <i>packed</i>
	 * @return a composite message object, or null on error
	 */
	public Message packMessage(int _main_id, ArrayList _list) {
		Message msg_container = null;
		try {
			msg_container = createMessage(MessageFactory.MSG_CONTAINER);
		} catch (UnknownMessageException ume) {
			System.out.println(ume.getMessage());
			return (null);
		}
		// The container carries its own id and the local host name. Failing to resolve the host
		// name returns null.
		msg_container.setIdentifier(_main_id);

		try {
			msg_container.setNode(InetAddress.getLocalHost().getHostName());
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return (null);
		}

		// Iterate through the supplied commands, pack them into
		// the container for delivery
		for (Message msg : (ArrayList<Message>) _list) {
			// Children are keyed by identifier, so a later message with the same id replaces an
			// earlier one. Any failure to add ends the process.
			try {
				msg_container.add(msg);
			} catch (Exception e) {
				System.out.println("Container add failed" + e.toString());
				e.printStackTrace();
				System.out.println("PROGRAM EXIT CODE 1");
				System.exit(1);
			}
		} // end FOR loop

		return (msg_container);
	}

	/**
	 * Given a composite message, a list is made of all messages contained
	 * below this composite message
	 * @param _msg  a composite message object, containing multiple message objects
	 * @param _list  reference to storage for which the messages will be migrated to
	 */
	public void unpackMessage(Message _msg, ArrayList _list) {
		// Leaves are appended as they are. Containers are flattened depth-first in Hashtable
		// order, not insertion order.
		if (null == _msg.getComposite()) {
			_list.add(_msg);
			return;
		}

		// Iterate through the supplied command, unpack it into
		// a list of comamnds
		Enumeration msg_enum = _msg.getEnumerator();
		while (msg_enum.hasMoreElements()) {
			Message msg = (Message) msg_enum.nextElement();
			unpackMessage(msg, _list);
		}
	}

	/**
	 * Add a message within the system that may <b>not</b> be one which was assumed
	 * by this factory originally, but one which is created at some later point, but
	 * still needs to be decoded to/from a data stream
	 * @param _msg
	 */
	public synchronized void registerMsg(Message _msg) {
		// Keyed by class name. An existing entry is kept, so registering again does not replace
		// the prototype.
		String local_name = _msg.getClass().getName();
		if (!msgRegistry.containsKey(local_name)) {
			msgRegistry.put(local_name, _msg);
		}
	}

	/**
	 * Remove a registered message object
	 * @param _msg  a copy of the message to remove
	 */
	public synchronized void UnregisterMsg(Message _msg) {
		// Removal goes by class, so any instance of the type works, and built-in types can be
		// removed too.
		msgRegistry.remove(_msg.getClass().getName());
	}
}
