/**
 * Message subtype whose protected constructors, plain and copying, pass straight to Message's.
 */
public class HeartbeatMsg extends Message implements Cloneable
{
	protected HeartbeatMsg()
	{
		super();
	}

	protected HeartbeatMsg( HeartbeatMsg _item )
	{
		super( _item );
	}

}
