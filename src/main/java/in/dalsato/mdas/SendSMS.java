/*
 * Sends one SMS on a helper thread and blocks the caller, checking every 100 ms, until that thread
 * ends and returns its status.
 */
package in.dalsato.mdas;

public class SendSMS
{
	public int sendSMS(String commandToModem,String mobileNumber)
	{
		SerialPort_Communication serialPortObj = SerialPort_Communication.getInstance();
		SMSThread sms = new SMSThread(serialPortObj, commandToModem, mobileNumber);
		sms.start();
		while(sms.isAlive())
		{
			try
			{
				Thread.sleep(100);
			}catch(Exception e)
			{}
		}
		return  sms.getSmsStatus();
	}
	
	
	

}
