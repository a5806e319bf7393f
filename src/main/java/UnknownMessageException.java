/**
 * Checked exception whose only content is the message text given to its constructor.
 */
public class UnknownMessageException extends Exception {
	public UnknownMessageException(String _msg) {
		super(_msg);
	}
}
