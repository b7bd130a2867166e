package in.dalsato.mdas;

import java.util.Date;

public class API_Utillities
{
	// Returns the current time as whole minutes since the epoch
	public static long get_CurrentDate_and_Time()
	{
		Date date=null;
		long timeInMillis=0;
		try
		{				
		    date=new Date();
		    timeInMillis=date.getTime();
		}
		catch(Exception e)
			{}
		
		// Integer division drops the seconds: 125,000 ms gives 2.
		return timeInMillis/60000;
	}


}
