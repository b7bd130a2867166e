/*
 * Sends one fixed message to one number via SendSMS and prints the returned status.
 */
package test;

import in.dalsato.mdas.SendSMS;

public class MDASTest 
{
	public static void main(String[] args) 
	{
		SendSMS sms=new SendSMS();
		int status=sms.sendSMS("Hello, How r U?","9000000001");//Send SMS Function
		System.out.println("Result for Send Configuration :" +status);
	}
}
