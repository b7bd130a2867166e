/*
 * Stand-in for javax.comm, which no registry serves: only what
 * SerialPort_Communication calls. The serial work is handed on to jSerialComm.
 */
package javax.comm;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import com.fazecast.jSerialComm.SerialPortInvalidPortException;

public class CommPortIdentifier
{
	public static final int PORT_SERIAL = 1;

	private String name;

	private CommPortIdentifier(String name)
	{
		this.name = name;
	}

	/**
	 * Gets the ports named in the system property javax.comm.ports (separated by the
	 * path separator), else the serial ports that jSerialComm finds.
	 *
	 * @return the port identifiers
	 */
	public static Enumeration getPortIdentifiers()
	{
		Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
		String names = System.getProperty("javax.comm.ports");
		if (names != null)
		{
			for (String name : names.split(File.pathSeparator))
			{
				ports.add(new CommPortIdentifier(name));
			}
		}
		else
		{
			for (com.fazecast.jSerialComm.SerialPort port : com.fazecast.jSerialComm.SerialPort.getCommPorts())
			{
				ports.add(new CommPortIdentifier(port.getSystemPortPath()));
			}
		}
		return ports.elements();
	}

	/**
	 * This stub always returns PORT_SERIAL, unlike javax.comm, which also reports parallel ports
	 * as PORT_PARALLEL.
	 */
	public int getPortType()
	{
		return PORT_SERIAL;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Opens the port.
	 *
	 * @param appname the name of the application that opens it
	 * @param timeout the milliseconds to wait for the port (not used: jSerialComm opens at once)
	 * @return the open port
	 * @throws PortInUseException when the port cannot be opened
	 */
	public SerialPort open(String appname, int timeout) throws PortInUseException
	{
		try
		{
			com.fazecast.jSerialComm.SerialPort port = com.fazecast.jSerialComm.SerialPort.getCommPort(name);
			if (port.openPort())
			{
				return new SerialPort(port);
			}
		} catch (SerialPortInvalidPortException e)
		{
			// no such port: it cannot be opened
		}
		throw new PortInUseException(name);
	}
}
