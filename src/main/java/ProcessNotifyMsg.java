/*
 * Process notification that extends ProcessMsg with a running flag, a numeric code and an optional
 * reason. On the wire these follow the service string in that order, and decode reads them in
 * exactly that sequence.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProcessNotifyMsg extends ProcessMsg implements Cloneable
{
	private boolean	running;
	private int code;
	private String reason;

	public ProcessNotifyMsg()
	{
		super();
		running = false;
		code = 0;
		reason = null;
	}

	public ProcessNotifyMsg( String _service )
	{
		super( _service );
		running = false;
		code = 0;
		reason = null;
	}

	private ProcessNotifyMsg( ProcessNotifyMsg _item )
	{
		super( _item );
		running = _item.isRunning();
		code = _item.getCode();
		if( null != _item.getReason() )
		{
			reason = new String( _item.getReason() );
		}
		else
		{
			reason = null;
		}
	}

	public void encode( DataOutputStream _dos ) throws java.io.IOException
	{
		super.encode( _dos );
		_dos.writeBoolean( running );
		_dos.writeInt( code );
		// A null reason is sent as an empty string, so a decoded copy holds "" instead of null.
		_dos.writeUTF( null == reason ? "" : reason );
	}

	public Message decode( DataInputStream _dis ) throws IOException, ClassNotFoundException, UnknownMessageException
	{
		super.decode( _dis );
		running = _dis.readBoolean();
		code = _dis.readInt();
		reason = _dis.readUTF();
		return( this );
	}

	/**
	 * Overriding clone keeps the subclass type, so copies made by MessageFactory come back as
	 * ProcessNotifyMsg rather than plain ProcessMsg.
	 */
	public Object clone()
	{
		return( new ProcessNotifyMsg( this ) );
	}

	public boolean isRunning()
	{
		return( running );
	}

	public void setRunState( boolean _run_state )
	{
		running = _run_state;
	}

	public int getCode()
	{
		return( code );
	}

	public void setCode( int _code )
	{
		code = _code;
	}

	public String getReason()
	{
		return( reason );
	}

	public void setReason( String _reason )
	{
		reason = _reason;
	}

}
