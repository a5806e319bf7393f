/*
 * Builds a connect request, a heartbeat request and a process start message, packs them into one
 * container, and writes its class name and encoding to bytes. Reading those bytes back rebuilds
 * the container, unpacks it into a FIFOMessageQ, and prints the identifier, node and one
 * type-specific field of each message that a single dequeue call returns.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

// Packs three messages, sends them through bytes and a FIFOMessageQ, and prints what arrives.
public class Example
{
	public static void main( String[] _args ) throws Exception
	{
		MessageFactory factory = MessageFactory.instance();

		ConnectReqMsg connect = new ConnectReqMsg( "client", 2, new int[] { 2, 1 } );
		// The constructor takes no identifier, and an unset one stays 0, as the packing test shows
		// for a ConnectReqMsg.
		connect.setIdentifier( 1 );
		HeartbeatReqMsg heartbeat = (HeartbeatReqMsg)factory.createMessage( MessageFactory.HB_REQ_MSG );
		heartbeat.setIdentifier( 2 );
		heartbeat.setNode( "client" );
		heartbeat.setHBSequenceNum( 17 );
		ProcessStartMsg start = (ProcessStartMsg)factory.createMessage( MessageFactory.PROC_START_MSG );
		start.setIdentifier( 3 );
		start.setNode( "client" );
		start.setService( "database" );

		ArrayList list = new ArrayList();
		list.add( connect );
		list.add( heartbeat );
		list.add( start );
		// The container carries its own identifier of 100, and unpacking gives back only the three
		// inner messages.
		Message container = factory.packMessage( 100, list );

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream( bytes );
		// The class name must come before the encoding, since createMessage(dis) reads it first to
		// choose which message to build before decode reads the rest.
		dos.writeUTF( container.getClass().getName() );
		container.encode( dos );

		DataInputStream dis = new DataInputStream( new ByteArrayInputStream( bytes.toByteArray() ) );
		Message received = factory.createMessage( dis ).decode( dis );
		ArrayList unpacked = new ArrayList();
		factory.unpackMessage( received, unpacked );

		FIFOMessageQ queue = new FIFOMessageQ();
		for( Object msg : unpacked )
		{
			queue.enqueue( (Message)msg );
		}
		for( Object item : queue.dequeue() )
		{
			Message msg = (Message)item;
			String field = "";
			if( msg instanceof ConnectReqMsg )
			{
				field = "version " + ( (ConnectReqMsg)msg ).getVersion();
			}
			else if( msg instanceof HeartbeatReqMsg )
			{
				field = "sequence " + ( (HeartbeatReqMsg)msg ).getHBSequenceNum();
			}
			else if( msg instanceof ProcessStartMsg )
			{
				field = "service " + ( (ProcessStartMsg)msg ).getService();
			}
			System.out.println( msg.getClass().getName() + " id " + msg.getIdentifier()
					+ " node " + msg.getNode() + " " + field );
		}
	}
}
