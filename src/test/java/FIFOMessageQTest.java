/*
 * Checks that messages enqueued by a second thread are dequeued in enqueue order, and that a queue
 * built with 50 and never filled dequeues an empty collection.
 */
import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.Test;

public class FIFOMessageQTest
{
	@Test
	public void handsMessagesOverInOrder() throws Exception
	{
		final FIFOMessageQ queue = new FIFOMessageQ();
		Thread producer = new Thread( () -> {
			for( int i = 1; i <= 5; i++ )
			{
				ProcessStartMsg msg = new ProcessStartMsg();
				msg.setIdentifier( i );
				queue.enqueue( msg );
			}
		} );
		producer.start();

		Vector received = new Vector();
		// One dequeue call may return fewer than all five, so batches are gathered until five
		// arrive.
		while( received.size() < 5 )
		{
			received.addAll( queue.dequeue() );
		}
		producer.join();
		for( int i = 0; i < 5; i++ )
		{
			assertEquals( i + 1, ( (Message)received.get( i ) ).getIdentifier() );
		}

		assertTrue( new FIFOMessageQ( 50 ).dequeue().isEmpty() );
	}
}
