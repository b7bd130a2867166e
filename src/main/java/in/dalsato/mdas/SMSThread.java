package in.dalsato.mdas;

class SMSThread
extends Thread
{
	SerialPort_Communication sr = null;
	String messageToSend = null;
	String mobileNumber = null;
	private int smsStatus = -1;

	public SMSThread(SerialPort_Communication sr, String messageToSend,
			String mobileNumber)
	{
		this.sr = sr;
		this.messageToSend = messageToSend;
		this.mobileNumber = mobileNumber;
	}

	public void run()
	{
		setSmsStatus(sr.sendSMS(messageToSend, mobileNumber));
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
