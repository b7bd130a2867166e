/*
 * Drives a GSM modem over a serial port with AT commands. getInstance lazily opens the first
 * serial port whose modem answers AT with OK, registers this object as that port's event listener,
 * and keeps it as a shared instance. sendSMS and checkModem write commands and then poll
 * modem_Response, which serialEvent fills from the input stream on the port's callback, until the
 * expected reply text appears or 9 seconds pass. Callers go through getInstance so that the port
 * and input stream exist before any send.
 */
package in.dalsato.mdas;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class SerialPort_Communication extends Thread implements SerialPortEventListener
{

	

	CommPortIdentifier portId;
	CommPortIdentifier saveportId;
	Enumeration portList;
	InputStream inputStream;
	private SerialPort serialPort;
	String result = "";
	String messageString = "AT";
	
	String mobileNumber = "";
	String meterid = null;
	OutputStream outputStream;
	DataOutputStream dataStream;
	boolean outputBufferEmptyFlag = false;
	boolean isATsend = false;
	boolean isPhoneSend = false;
	boolean isSampleMsgSend = false;
	
	/**
	 * Written by serialEvent on the port's callback and read by the wait loops; it is replaced by
	 * a new buffer before commands so that only fresh replies are matched.
	 */
	public StringBuffer modem_Response = new StringBuffer();
	/**
	 * Collects the text of initialization errors; recreated at the start of each initializePort
	 * call.
	 */
	static StringBuffer message;
	public boolean smsStatus = false;

	// use of logger event
	static final Logger logger = Logger.getLogger(SerialPort_Communication.class);

	private static SerialPort_Communication instance = null;

	private SerialPort_Communication()
	{
		// Create a singleton instance
	}

	public static synchronized SerialPort_Communication getInstance()
	{
		// A failed initialization leaves serialPort null, so the next call builds a fresh instance
		// and scans the ports again.
		if (instance == null || instance.getSerialPort() == null)
		{
			// Thread safe
			try
			{
				// A failure while loading the log4j configuration is ignored so that port setup
				// still goes ahead.
				PropertyConfigurator.configure("log4j.properties");
			} catch (Exception e)
			{

			}
			instance = new SerialPort_Communication();
			
			// The status code is only logged; the instance is returned whatever the result.
			int val = instance.initializePort();
			
			logger.info("Serial Port Initialization Status :" + val);

		}
		return instance;
	}

	public void run()
	{
		
	}

	/**
	 * Returns 9 when a modem answered, 8 when no serial port gave an OK, and 4, 5, 6 or 7 for port
	 * in use, I/O, listener and unsupported-operation failures, each also appended to message.
	 */
	public int initializePort()
	{
		
		message = new StringBuffer();
		boolean portFound = false;
		String defaultPort = "";

		try
		{
			portList = CommPortIdentifier.getPortIdentifiers();
			System.out
					.println("***************************************************");
			System.out.println();

			while (portList.hasMoreElements())
			{
				portId = (CommPortIdentifier) portList.nextElement();

				if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
				{
					defaultPort = portId.getName();

					// The port is opened with a 2000 ms timeout; the listener and data-available
					// notification are set before checkModem so that the modem's reply reaches
					// modem_Response.
					setSerialPort((SerialPort) portId.open(defaultPort, 2000));

					inputStream = getSerialPort().getInputStream();

					getSerialPort().addEventListener(this);

					getSerialPort().notifyOnDataAvailable(true);

					// 4800 baud, 8 data bits, 1 stop bit, no parity.
					getSerialPort().setSerialPortParams(4800,
							SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
							SerialPort.PARITY_NONE);

					System.out.println("Found port: " + portId.getName());
					
					boolean isModemFound = checkModem();
					if (isModemFound)
					{
						System.out
								.println("Modem is Started and it is ready to Send Sms");
						logger
								.info("Modem is Started and it is ready to Send Sms");
						portFound = true;
						// The scan stops at the first port whose modem replies OK; otherwise it
						// moves on, and serialPort keeps the last port it opened.
						break;
					} 
				}
			}
			System.out.println();
			System.out
					.println("***************************************************");

			if (portFound)
			{
				System.out.println("Port Is Listening on :4800");
				logger.info("Port Is Listening on :4800");
				return 9; // success
			}

			else
			{
				System.err
						.println("Modem is not connected on Serial Port, Please connect Your Serial Modem");
				logger
						.fatal("Modem is not connected on Serial Port, Please connect Your Serial Modem");
				return 8;
			}
		} catch (PortInUseException e)
		{
			System.err.println("Port already in use");
			logger.fatal("Port already in use");
			message.append("Port already in use");
			return 4;
		}
		catch (IOException e)
		{
			System.err.println("IOException");
			logger.fatal("IOException");
			message.append("IOException");
			return 5;
		} catch (TooManyListenersException e)
		{
			System.err.println("Too ManyListeners Exception");
			logger.fatal("Too ManyListeners Exception");
			message.append("Too ManyListeners Exception");
			return 6;
		} catch (UnsupportedCommOperationException e)
		{
			System.err.println("UnsupportedCommOperationException");
			logger.fatal("UnsupportedCommOperationException");
			message.append("UnsupportedCommOperationException");
			return 7;
		}
	}

	/**
	 * Clears the reply buffer, sends AT plus a carriage return (0x0D), and waits up to 9000 ms in
	 * 100 ms steps for OK. The output stream is closed at the end, so sendSMS fetches it again
	 * afterward.
	 */
	public boolean checkModem() throws IOException
	{
		modem_Response = new StringBuffer();

		outputStream = getSerialPort().getOutputStream();
		
		
		messageString = "AT" + (char) Integer.parseInt("0D", 16);
		
	
		outputStream.write(messageString.getBytes()); 
		
		int milliSeconds = 0;
		boolean modemStatus = true;

		while (true)
		{
			// The match is on a substring, so OK anywhere in the collected reply counts.
			if (modem_Response.toString().contains("OK"))
			{
				logger.info("Modem Reply Status OK");
				break;
			} else if (milliSeconds < 9000)
			{
				try
				{
					Thread.sleep(100);
					milliSeconds += 100;
				} catch (Exception tx)
				{

				}
			} else
			{
				logger.fatal("Modem is not replying with OK in 9 seconds, Modem Reply Status false");
				modemStatus = false;
				break;
			}

		}
		
		try
		{
			outputStream.flush();
			outputStream.close();
		} catch (Exception tx)
		{
			
		}
		
		return modemStatus;
	}

	/**
	 * Returns 0 when the modem confirms with OK, 1 on an I/O error, 2 when there is no port, no OK
	 * to AT or no '>' prompt within 9 s, and 3 when no OK arrives within 9 s after the text. Being
	 * synchronized, it lets only one send at a time use the port and the shared buffers.
	 */
	public synchronized int sendSMS(String messageToSend, String mobileNumber)
	{
		int status = 0;
		try
		{

			if (getSerialPort() != null && checkModem())
			{
				// Resetting the buffer drops the OK from checkModem, so the later OK wait only
				// sees replies to this message.
				modem_Response = new StringBuffer();
				outputStream = getSerialPort().getOutputStream();
				
				// writing at+cmgs =<mobilnumber>
				// Character r (return )=13
				boolean modemStatus = true;
				
				
				// AT+CMGS with the number in quotes, ended by a carriage return, asks the modem
				// for the '>' prompt before the message text.
				messageString = "AT+CMGS=\""+ mobileNumber+ "\""+ (char) Integer.parseInt("0D", 16);

				outputStream.write(messageString.getBytes());

				int milliSeconds = 0;
				while (true)
				{
					if (modem_Response.toString().contains(">"))
					{

						break;
					} else if (milliSeconds < 9000)
					{
						try
						{
							Thread.sleep(100);
						} catch (Exception tx)
						{
							
						}
						milliSeconds += 100;
					} else
					{
						modemStatus = false;
						break;
					}

				}
				if (modemStatus)
				{
					// writing message to be sent
					messageToSend =messageToSend+ (char) Integer.parseInt("1A", 16);
					// The text ends with Ctrl-Z (0x1A), which tells the modem to send it.
					outputStream.write(messageToSend.getBytes());
					// writing 26 to wait return from modem
					milliSeconds = 0;
					while (true)
					{

						if (modem_Response.toString().contains("OK"))
						{
							break;
						} else if (milliSeconds < 9000)
						{
							try
							{
								Thread.sleep(100);
							} catch (Exception tx)
							{

							}
							milliSeconds += 100;
						} else
						{
							modemStatus = false;
							break;
						}
					}
					if (modemStatus)
					{
			
						// Sent successfully
						status = 0;
					}
					else
					{
						
						 status = 3;//Message not sent: OK not found within 9 seconds after message sending
					}
				}
				else
				{

					 status = 2;//Message not sent: prompt (">") does not come in 9 seconds
				}

			} 
			else
			{

				status = 2;// if modem does not connected with port or modem sends incorrect
												// value on sending at command(means at!=OK)
			}

		} catch (IOException ex)
		{				

			status = 1;// Error on outputStream-->writing
		} finally
		{
			

			try
			{
				// Runs on every path; errors from flush or close are ignored, so the status set
				// above is returned unchanged.
				outputStream.flush();
				outputStream.close();
			} catch (Exception tx)
			{
			
			}
			
		}
		return status;
	}

	/**
	 * Called on the port's event callback rather than the sending thread. It reads in 100-byte
	 * chunks until read returns -1 and appends each chunk to modem_Response, which the wait loops
	 * poll.
	 */
	public void serialEvent(SerialPortEvent event)
	{
		switch (event.getEventType())
		{
			case SerialPortEvent.DATA_AVAILABLE:
				{

					int numBytes = 0;
					byte[] buf = new byte[100];
	
					try
					{
						while ((numBytes = inputStream.read(buf)) != -1)
						{
							modem_Response.append(new String(buf,0, numBytes));
							
						}
					} catch (Exception e)
					{
						System.out.println("read Error :" + e.getMessage());
					} 

				break;
			}
			default:
				break;
		}
	}


	public SerialPort getSerialPort() {
		return serialPort;
	}

	public void setSerialPort(SerialPort serialPort) {
		this.serialPort = serialPort;
	} 
}
