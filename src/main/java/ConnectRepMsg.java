/*
 * Connection reply message that adds an accepted flag, an agreed version and an optional reason
 * after the base identifier and node. encode and decode handle these three fields in the same
 * order after the base fields, and clone makes an independent copy through the private copy
 * constructor.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ConnectRepMsg extends Message implements Cloneable
{
	private boolean accepted;
	private int agreedVersion;
	private String reason;

	/**
	 * The no-argument form leaves accepted false and the version 0 until a setter or decode fills
	 * them in.
	 */
	public ConnectRepMsg()
	{
		reason = null;
	}

	public ConnectRepMsg( boolean _accepted, int _version )
	{
		super();
		accepted = _accepted;
		agreedVersion = _version;
		reason = null;
	}

	// Create cloned copy, including a copy of the 'reason' field's contents
	private ConnectRepMsg( ConnectRepMsg _item )
	{
		super( _item );
		accepted = _item.isAccepted();
		agreedVersion = _item.getVersion();
		if( null != _item.getReason() )
		{
			reason = new String( _item.getReason() );
		}
		else
		{
			reason = null;
		}
	}

	public void encode( DataOutputStream _dos )	throws java.io.IOException
	{
		super.encode( _dos );
		_dos.writeBoolean( accepted );
		_dos.writeInt( agreedVersion );
		// A null reason goes out as an empty string, so after a round trip decode yields "" rather
		// than null.
		_dos.writeUTF( null == reason ? "" : reason );
	}

	public Message decode( DataInputStream _dis ) throws IOException, ClassNotFoundException, UnknownMessageException
	{
		super.decode( _dis );
		accepted = _dis.readBoolean();
		agreedVersion = _dis.readInt();
		reason = _dis.readUTF();
		return( this );
	}

	public boolean isAccepted()
	{
		return( accepted );
	}

	public void setAccepted( boolean _value )
	{
		accepted = _value;
	}

	public int getVersion()
	{
		return( agreedVersion );
	}

	public void setVersion( int _version )
	{
		agreedVersion = _version;
	}

	public String getReason()
	{
		return( reason );
	}

	public void setReason( String _reason )
	{
		reason = _reason;
	}

	public Object clone()
	{
		return( new ConnectRepMsg( this ) );
	}

}
