/*
 * Runs a shell child that prints two lines and checks how StreamDirector copies its standard
 * output.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class StreamDirectorTest
{
	@Test
	public void copiesChildOutputLineByLine() throws Exception
	{
		Process child = new ProcessBuilder( "sh", "-c", "echo first; echo second" ).start();
		ByteArrayOutputStream redirect = new ByteArrayOutputStream();
		StreamDirector director = new StreamDirector( child.getInputStream(), "child", redirect );
		director.start();
		director.join();
		child.waitFor();

		// The redirect gets each line followed by the platform line separator, while getOutputStr
		// holds the lines joined with none.
		assertEquals( String.format( "first%nsecond%n" ), redirect.toString() );
		assertEquals( "firstsecond", director.getOutputStr() );
	}
}
