/**
 * Checked exception that carries only a text message, passed unchanged to Exception.
 */
public class InvalidFormatException extends Exception {
	public InvalidFormatException(String _msg) {
		super(_msg);
	}
}
