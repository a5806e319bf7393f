/*
 * Base for process messages, adding a service string after the identifier and node. encode sends a
 * null service as an empty string, and decode reads it back from the same position.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProcessMsg extends Message implements Cloneable
{
	// Service the message refers to
	private String service;

	protected ProcessMsg()
	{
		super();
		service = null;
	}

	protected ProcessMsg( String _service )
	{
		super();
		service = _service;
	}

	/**
	 * Gives the copy its own service string; subclass copy constructors reach this through super.
	 */
	protected ProcessMsg( ProcessMsg _item )
	{
		super( _item );

		if( null != _item.getService() )
		{
			service = new String( _item.getService() );
		}
		else
		{
			service = null;
		}
	}

	public void encode( DataOutputStream _dos )	throws java.io.IOException
	{
		super.encode( _dos );
		_dos.writeUTF( null == this.service ? "" : this.service );
	}

	public Message decode( DataInputStream _dis ) throws IOException, ClassNotFoundException, UnknownMessageException
	{
		super.decode( _dis );
		this.service = _dis.readUTF();
		return( this );
	}

	public String getService()
	{
		return( service );
	}

	public void setService( String _service )
	{
		service = _service;
	}

	public Object clone()
	{
		return( new ProcessMsg( this ) );
	}

}
