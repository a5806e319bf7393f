/*
 * Connection request message carrying a requested version and an optional list of supported
 * versions after the base fields. The constructor, setVersion and the copy constructor each copy
 * the incoming array, and a null or empty array leaves the list null. encode writes the version, a
 * count and then the values; decode reads them back in that order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class ConnectReqMsg extends Message implements Cloneable
{
	// Version being requested
	private int version;
	// Array of supported versions offered by the caller, in order of preference
	private int[] supported_versions;

	public ConnectReqMsg()
		{ }

	public ConnectReqMsg( String _node, int _req_version, int[] _version_array )
	{
		super( _node );
		version = _req_version;
		if( ( null != _version_array ) &&
				( 0 < _version_array.length ) )
		{
			supported_versions = new int[ _version_array.length ];
			System.arraycopy( _version_array, 0, supported_versions, 0,
					_version_array.length );
		}
	}

	private ConnectReqMsg( ConnectReqMsg _item )
	{
		super( _item );
		version = _item.getVersion();
		int[]	items = _item.getSupportedVersions();

		if( null == items )
		{
			return;
		}

		if( 0 < items.length )
		{
			supported_versions = new int[ items.length ];
			System.arraycopy( items, 0, supported_versions, 0, items.length );
		}
	}

	public void encode( DataOutputStream _dos )	throws java.io.IOException
	{
		super.encode( _dos );

		// Encode the version supported and this processes version preferences
		_dos.writeInt( version );
		// A null list, including one built from an empty array, is written as a count of 0.
		if( null == supported_versions )
		{
			_dos.writeInt( 0 );
			return;
		}

		_dos.writeInt( supported_versions.length );
		for( int i = 0; i < supported_versions.length; i++ )
		{
			_dos.writeInt( supported_versions[i] );
		}
	}

	public Message decode( DataInputStream _dis ) throws IOException, ClassNotFoundException, UnknownMessageException
	{
		super.decode( _dis );

		version = _dis.readInt();
		int	array_size = _dis.readInt();
		// A zero or negative count leaves supported_versions as it was, which is null on a fresh
		// instance.
		if( 0 >= array_size )
		{
			return( this );
		}

		// Grow the array as values arrive, so storage follows the data actually read
		int[]	items = new int[ Math.min( array_size, 16 ) ];
		for(int i = 0; i < array_size; i++ )
		{
			// For a count of 40 the array starts at 16, grows to 32 when index 16 is reached, and
			// to 40 at index 32; the 2L product keeps the doubling from overflowing int.
			if( i == items.length )
			{
				items = Arrays.copyOf( items,
						(int)Math.min( array_size, 2L * items.length ) );
			}
			items[i] = _dis.readInt();
		}
		supported_versions = items;

		return( this );
	}

	public int getVersion()
	{
		return( version );
	}

	public int[] getSupportedVersions()
	{
		return( supported_versions );
	}

	public void setVersion( int _requesting_version, int[] _version_array )
	{
		version = _requesting_version;

		if( ( null != _version_array ) &&
			( 0 < _version_array.length ) )
		{
			supported_versions = new int[ _version_array.length ];
			System.arraycopy( _version_array, 0, supported_versions, 0,
					_version_array.length );
		}
	}

	public Object clone()
	{
		return( new ConnectReqMsg( this ) );
	}

}
