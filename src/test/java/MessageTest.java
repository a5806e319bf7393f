/*
 * Checks that messages keep every field when written as class name plus encoding and rebuilt
 * through MessageFactory. roundTrip does the write and read for every case, and make builds a
 * message by its registered name. Further tests cover nested packing flattened by unpackMessage,
 * fresh instances from createMessage, the unknown-name error, and registering a new message type.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import org.junit.Test;

public class MessageTest
{
	// A message the factory does not know until it is registered
	static class PingMsg extends Message
	{
		PingMsg()
		{
			super();
		}

		PingMsg( PingMsg _item )
		{
			super( _item );
		}

		public Object clone()
		{
			return( new PingMsg( this ) );
		}
	}

	/**
	 * Writes the class name and then the encoding, reads the name back through createMessage(dis),
	 * and lets decode fill and return the message, so each test checks both directions.
	 */
	private static Message roundTrip( Message _msg ) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream( bytes );
		dos.writeUTF( _msg.getClass().getName() );
		_msg.encode( dos );
		DataInputStream dis = new DataInputStream( new ByteArrayInputStream( bytes.toByteArray() ) );
		Message msg = MessageFactory.instance().createMessage( dis );
		// The name alone must yield the sender's class, and a mismatch fails here, before decode
		// runs.
		assertSame( _msg.getClass(), msg.getClass() );
		return( msg.decode( dis ) );
	}

	/**
	 * Throws UnknownMessageException when the name is not registered, then sets the two fields
	 * that every Message carries.
	 */
	private static Message make( String _name, int _id, String _node ) throws Exception
	{
		Message msg = MessageFactory.instance().createMessage( _name );
		msg.setIdentifier( _id );
		msg.setNode( _node );
		return( msg );
	}

	@Test
	public void connectHandshakeKeepsEveryField() throws Exception
	{
		// Forty descending values, from 100 at index 0 down to 61 at index 39, check that a long
		// list keeps its order.
		int[] versions = new int[ 40 ];
		for( int i = 0; i < versions.length; i++ )
		{
			versions[i] = 100 - i;
		}
		ConnectReqMsg req = (ConnectReqMsg)roundTrip( new ConnectReqMsg( "client", 7, versions ) );
		assertEquals( "client", req.getNode() );
		assertEquals( 7, req.getVersion() );
		assertArrayEquals( versions, req.getSupportedVersions() );

		ConnectRepMsg rep = new ConnectRepMsg( true, 5 );
		rep.setIdentifier( 9 );
		rep.setNode( "server" );
		rep.setReason( "agreed" );
		rep = (ConnectRepMsg)roundTrip( rep );
		assertEquals( 9, rep.getIdentifier() );
		assertEquals( "server", rep.getNode() );
		assertTrue( rep.isAccepted() );
		assertEquals( 5, rep.getVersion() );
		assertEquals( "agreed", rep.getReason() );

		// An absent version list comes back as null, not as an empty array.
		assertNull( ( (ConnectReqMsg)roundTrip( new ConnectReqMsg( "client", 1, null ) ) ).getSupportedVersions() );
		// A reason that was never set decodes as an empty string.
		assertEquals( "", ( (ConnectRepMsg)roundTrip( new ConnectRepMsg( false, 0 ) ) ).getReason() );
	}

	@Test
	public void heartbeatKeepsSequenceNumber() throws Exception
	{
		HeartbeatReqMsg req = (HeartbeatReqMsg)make( MessageFactory.HB_REQ_MSG, 3, "a" );
		req.setHBSequenceNum( 41 );
		req = (HeartbeatReqMsg)roundTrip( req );
		assertEquals( 3, req.getIdentifier() );
		assertEquals( "a", req.getNode() );
		assertEquals( 41, req.getHBSequenceNum() );

		HeartbeatRepMsg rep = (HeartbeatRepMsg)make( MessageFactory.HB_REP_MSG, 4, "b" );
		rep.setHBSequenceNum( 42 );
		rep = (HeartbeatRepMsg)roundTrip( rep );
		assertEquals( 4, rep.getIdentifier() );
		assertEquals( "b", rep.getNode() );
		assertEquals( 42, rep.getHBSequenceNum() );
	}

	@Test
	public void processStartAndNotifyKeepTheirFields() throws Exception
	{
		ProcessStartMsg start = (ProcessStartMsg)make( MessageFactory.PROC_START_MSG, 1, "host" );
		start.setService( "db" );
		assertEquals( "db", ( (ProcessStartMsg)roundTrip( start ) ).getService() );

		ProcessNotifyMsg notify = new ProcessNotifyMsg( "db" );
		notify.setNode( "host" );
		notify.setRunState( true );
		notify.setCode( 12 );
		notify.setReason( "started" );
		notify = (ProcessNotifyMsg)roundTrip( notify );
		assertEquals( "db", notify.getService() );
		assertTrue( notify.isRunning() );
		assertEquals( 12, notify.getCode() );
		assertEquals( "started", notify.getReason() );

		// A fresh ProcessStartMsg's service and a ProcessNotifyMsg's reason, both unset, decode as
		// empty strings.
		assertEquals( "", ( (ProcessStartMsg)roundTrip( new ProcessStartMsg() ) ).getService() );
		assertEquals( "", ( (ProcessNotifyMsg)roundTrip( new ProcessNotifyMsg( "db" ) ) ).getReason() );
	}

	@Test
	public void packedMessagesComeBackUnpackedAndFlattened() throws Exception
	{
		MessageFactory factory = MessageFactory.instance();
		ProcessStartMsg start = (ProcessStartMsg)make( MessageFactory.PROC_START_MSG, 3, "n" );
		start.setService( "web" );
		HeartbeatReqMsg hb = (HeartbeatReqMsg)make( MessageFactory.HB_REQ_MSG, 2, "n" );
		hb.setHBSequenceNum( 8 );
		ArrayList inner = new ArrayList();
		inner.add( start );

		ArrayList list = new ArrayList();
		list.add( new ConnectReqMsg( "n", 6, new int[] { 6, 5 } ) );
		list.add( hb );
		// The inner container, identifier 4, puts a second level of packing inside the outer one.
		list.add( factory.packMessage( 4, inner ) );
		Message container = roundTrip( factory.packMessage( 10, list ) );
		assertEquals( 10, container.getIdentifier() );

		ArrayList out = new ArrayList();
		// Unpacking flattens every level: the inner container itself is dropped and its process
		// start message joins the other two, for three in all.
		factory.unpackMessage( container, out );
		Hashtable byId = new Hashtable();
		for( Object msg : out )
		{
			// Messages are keyed by identifier, and the connect request had none set, so it is
			// found under 0.
			byId.put( ( (Message)msg ).getIdentifier(), msg );
		}
		assertEquals( 3, out.size() );
		assertEquals( 6, ( (ConnectReqMsg)byId.get( 0 ) ).getVersion() );
		assertEquals( 8, ( (HeartbeatReqMsg)byId.get( 2 ) ).getHBSequenceNum() );
		assertEquals( "web", ( (ProcessStartMsg)byId.get( 3 ) ).getService() );
	}

	@Test
	public void factoryCreatesByNameAndRegistersNewMessages() throws Exception
	{
		MessageFactory factory = MessageFactory.instance();
		Message first = factory.createMessage( MessageFactory.HB_REQ_MSG );
		first.setNode( "changed" );
		Message second = factory.createMessage( MessageFactory.HB_REQ_MSG );
		// Each call returns a new object, and a change to one, here its node, does not appear in
		// the next, whose node is still null.
		assertNotSame( first, second );
		assertNull( second.getNode() );

		String name = PingMsg.class.getName();
		try
		{
			factory.createMessage( name );
			fail( "unregistered message created" );
		}
		catch( UnknownMessageException e )
		{
			// The message is the fixed text with no space before the class name.
			assertEquals( "Unknown message:" + name, e.getMessage() );
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream( bytes ).writeUTF( "" );
		// An empty class name yields null rather than an exception, so callers of
		// createMessage(dis) must check for null.
		assertNull( factory.createMessage( new DataInputStream( new ByteArrayInputStream( bytes.toByteArray() ) ) ) );

		PingMsg ping = new PingMsg();
		// Registering an instance makes its class name known, so the roundTrip below can rebuild
		// it.
		factory.registerMsg( ping );
		ping.setIdentifier( 5 );
		ping.setNode( "peer" );
		assertEquals( "peer", roundTrip( ping ).getNode() );
		factory.UnregisterMsg( ping );
		try
		{
			factory.createMessage( name );
			fail( "unregistered message created" );
		}
		catch( UnknownMessageException e )
		{
		}
	}
}
