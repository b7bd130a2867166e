/*
 * Stand-in for javax.comm, which no registry serves: only what
 * SerialPort_Communication calls.
 */
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener
{
	void serialEvent(SerialPortEvent event);
}
