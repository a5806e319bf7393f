/**
 * ProcessMsg subtype whose clone returns a new instance built by its private copy constructor.
 */
public class ProcessStartMsg extends ProcessMsg implements Cloneable
{
	public ProcessStartMsg()
	{
		super();
	}

	private ProcessStartMsg( ProcessStartMsg _item )
	{
		super( _item );
	}

	public Object clone()
	{
		return( new ProcessStartMsg( this ) );
	}

}
