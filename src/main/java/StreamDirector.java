/*
 * Thread that drains an input stream line by line, echoing each line to standard output prefixed
 * with the type label and ">", copying it to an optional output stream, and appending it to a
 * string.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

public class StreamDirector extends Thread
{
	private InputStream is;
	private String type;
	private OutputStream os;
	private String outputStr;	

	public StreamDirector(InputStream is, String type)
	{
		this( is, type, null );
	}

	public StreamDirector(InputStream is, String type, OutputStream redirect)
	{
		this.is = is;
		this.type = type;
		this.os = redirect;
		outputStr = "";
	}
	public void run()
	{
		try
		{
			PrintWriter pw = null;
			if (os != null)
				pw = new PrintWriter(os);

			InputStreamReader isr = new InputStreamReader( is );
			BufferedReader br = new BufferedReader( isr );
			String line=null;
			while ( ( line = br.readLine()) != null)
			{
				if (pw != null)
					pw.println(line);

				System.out.println(type + ">" + line);
				// Lines are joined without separators, so "a" then "b" give "ab".
				outputStr += line;
			}
			if (pw != null)
				pw.flush();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}

	/**
	 * Holds only what run has read so far; the full text is there once the thread has finished.
	 */
	public String getOutputStr() {
		return outputStr;
	}
}
