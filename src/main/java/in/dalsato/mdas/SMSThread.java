/*
 * Runs one SMS send on its own thread through the shared serial link and keeps the integer result
 * so the caller can read it after the thread ends.
 */
package in.dalsato.mdas;

class SMSThread
extends Thread
{
	SerialPort_Communication serialPortCommunication = null;
	String messageToSend = null;
	String mobileNumber = null;
	/**
	 * Stays -1 until run has stored the status from sendSMS.
	 */
	private int smsStatus = -1;

	public SMSThread(SerialPort_Communication serialPortCommunication, String messageToSend,
			String mobileNumber)
	{
		this.serialPortCommunication = serialPortCommunication;
		this.messageToSend = messageToSend;
		this.mobileNumber = mobileNumber;
	}

	public void run()
	{
		setSmsStatus(serialPortCommunication.sendSMS(messageToSend, mobileNumber));
	}

	public int getSmsStatus()
	{
		return smsStatus;
	}

	public void setSmsStatus(int smsStatus)
	{
		this.smsStatus = smsStatus;
	}
}
