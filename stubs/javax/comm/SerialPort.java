/*
 * Stand-in for javax.comm, which no registry serves: only what
 * SerialPort_Communication calls. The serial work is handed on to jSerialComm.
 */
package javax.comm;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

public class SerialPort
{
	public static final int DATABITS_8 = 8;
	public static final int STOPBITS_1 = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT;
	public static final int PARITY_NONE = com.fazecast.jSerialComm.SerialPort.NO_PARITY;

	private com.fazecast.jSerialComm.SerialPort port;
	private SerialPortEventListener listener;
	private volatile boolean notifyOnDataAvailable = false;

	SerialPort(com.fazecast.jSerialComm.SerialPort port)
	{
		this.port = port;
		// a read blocks until data arrives, a write until all is written
		port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING
				| com.fazecast.jSerialComm.SerialPort.TIMEOUT_WRITE_BLOCKING, 0, 0);
	}

	public InputStream getInputStream()
	{
		return port.getInputStream();
	}

	/**
	 * Gets the output stream; closing it leaves the port open.
	 *
	 * @return the output stream
	 */
	public OutputStream getOutputStream()
	{
		return port.getOutputStream();
	}

	/**
	 * Adds the listener, that gets its events on a daemon thread, so that a program
	 * still ends when its main returns.
	 *
	 * @param listener the listener
	 * @throws TooManyListenersException when the port has a listener already
	 */
	public void addEventListener(SerialPortEventListener listener) throws TooManyListenersException
	{
		if (this.listener != null)
		{
			throw new TooManyListenersException();
		}
		this.listener = listener;
		Thread events = new Thread(this::deliverEvents, "javax.comm events " + port.getSystemPortPath());
		events.setDaemon(true);
		events.start();
	}

	public void notifyOnDataAvailable(boolean enable)
	{
		notifyOnDataAvailable = enable;
	}

	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
			throws UnsupportedCommOperationException
	{
		if (!port.setComPortParameters(baudrate, dataBits, stopBits, parity))
		{
			throw new UnsupportedCommOperationException(port.getSystemPortPath() + ": " + baudrate + " "
					+ dataBits + " " + stopBits + " " + parity);
		}
	}

	private void deliverEvents()
	{
		while (port.isOpen())
		{
			// This stub only ever raises DATA_AVAILABLE, unlike javax.comm, which also raises line
			// events such as CTS, DSR and break.
			if (notifyOnDataAvailable && port.bytesAvailable() > 0)
			{
				listener.serialEvent(new SerialPortEvent(this, SerialPortEvent.DATA_AVAILABLE));
			}
			else
			{
				try
				{
					Thread.sleep(10);
				} catch (InterruptedException e)
				{
					return;
				}
			}
		}
	}
}
