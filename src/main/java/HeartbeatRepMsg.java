/*
 * Heartbeat reply that appends a sequence number to whatever HeartbeatMsg encodes. decode reads
 * the parent part first and then the number, mirroring encode.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HeartbeatRepMsg extends HeartbeatMsg implements Cloneable
{
	private int seq_num;

	public HeartbeatRepMsg()
	{
		super();
		seq_num = 0;
	}

	/**
	 * Used by clone, so each copy keeps the sequence number of its source.
	 */
	private HeartbeatRepMsg( HeartbeatRepMsg _item )
	{
		super( _item );
		seq_num = _item.getHBSequenceNum();
	}

	public void encode( DataOutputStream _dos ) throws java.io.IOException
	{
		super.encode( _dos );
		_dos.writeInt( seq_num );
	}

	public Message decode( DataInputStream _dis ) throws IOException, ClassNotFoundException, UnknownMessageException
	{
		super.decode( _dis );
		seq_num = _dis.readInt();
		return( this );
	}

	public Object clone()
	{
		return( new HeartbeatRepMsg( this ) );
	}

	public void setHBSequenceNum( int _seq_num )
	{
		seq_num = _seq_num;
	}

	public int getHBSequenceNum()
	{
		return( seq_num );
	}

}
