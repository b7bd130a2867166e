/*
 * Stand-in for javax.comm, which no registry serves: only what
 * SerialPort_Communication calls.
 */
package javax.comm;

public class PortInUseException extends Exception
{
	public PortInUseException(String message)
	{
		super(message);
	}
}
