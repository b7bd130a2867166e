/*
 * Stand-in for javax.comm, which no registry serves: only what
 * SerialPort_Communication calls.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception
{
	public UnsupportedCommOperationException(String message)
	{
		super(message);
	}
}
