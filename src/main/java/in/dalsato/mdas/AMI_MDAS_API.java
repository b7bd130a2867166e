package in.dalsato.mdas;

import in.dalsato.params.ModemConfigurationParams;
import in.dalsato.params.ModemStatusParams;
import in.dalsato.params.OnDemandParams;
import in.dalsato.params.POTANotificationParams;
import in.dalsato.params.SendConfigurationParams;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Builds one text command per modem as "$" + uniqueId + a command code, sometimes with an
 * argument, and sends it by SMS through the shared serial modem. Every method overwrites
 * command_To_MODEM and mobileNumber, so these fields only hold the last command sent.
 */
public class AMI_MDAS_API
{
	boolean isFileExist;
	File configFile = null;
	SerialPort_Communication serialPortCommunication = null;
	String mobileNumber = "";
	String command_To_MODEM = "";
	String finalCommand = "";
	String response_To_Send = "";	
	// use of logger event
	static final Logger logger = Logger.getLogger(AMI_MDAS_API.class);

	/** 
	 * This method is used to send the repeat data command to the MODEM
	 * @param String mobilenumber of MODEM
	 * @return int (0 for success, non-zero for failure)
	 */
	

   public int sendRepeatData(String mobilenumber,String uniqueId)
	{
		// Single-modem methods return the SendSMS status: 0 sent, 1 write error, 2 no modem or no
		// ">" prompt, 3 no "OK" after the text, -1 if the send thread never set a status.
		logger.info("Method sendRepeatData(String mobilenumber) called");
		
		// For example, uniqueId "A1" gives "$A1REPT". A null uniqueId is concatenated as the text
		// "null".
		command_To_MODEM="$"+uniqueId+"REPT";
		mobileNumber=mobilenumber;
		logger.info("Modem Mobile Number :"+mobileNumber+" "+
				"Command To Modem :"+command_To_MODEM);
		return (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber);
	}
	

   
   
	
	/** 
	 * This method is used to sending command to the MODEM for set the MODEM status. 
	 * @return Status of the Operation(Fail,Success)
	 * @param MODEM status action (0 for Freeze data, 1 for Restart Communication, 2 for reset)
	 * @param Modem mobile number, in String Format.
	 * 
	 */
	
	
	
    public int setModemStatus(int actionToDo,String mobilenumber,String uniqueId)
	{
		logger.info("Method setModemStatus(int actionToDo, String mobilenumber) called");
				
		// "$$$" is the fallback: any actionToDo other than 0, 1 or 2 still sends "$$$" to the
		// modem.
		command_To_MODEM="$$$";
		if(actionToDo==0) // 0 for Freeze date
		{
			command_To_MODEM="$"+uniqueId+"FN0";
		}
		else if(actionToDo==1) // 1 for Restart MODEM Communication
		{
			command_To_MODEM="$"+uniqueId+"FN6";
		}
		else if(actionToDo==2) // 2 for reset
		{
			command_To_MODEM="$"+uniqueId+"RST";
		}
		mobileNumber=mobilenumber;

		logger.info("Modem Mobile Number :"+mobileNumber+" "+
				"Command To Modem :"+command_To_MODEM);
		return (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber);
	}
	

    

	/** 
	 * This method is used to sending command to the MODEM for set the MODEM status. 
	 * @return Map<String,Integer>(Map<Mobile Number, Modem Response>)
	 * @param MODEM status data type with action MODEM status action (0 for Freeze data, 1 for Restart Communication, 2 for reset)
	 * 
	 */
	
	
	
    public Map<String,Integer> setModemStatus(List<ModemStatusParams> modemStatus)
	{
		logger.info("Method setModemStatus(List<ModemStatusParams> modemStatus) called");
		
		// The map is keyed by mobile number. When a number repeats, every entry is still sent, but
		// only the last status stays in the map. An empty list sends nothing and returns an empty
		// map.
		Map<String,Integer> result=new HashMap<String,Integer>(modemStatus.size());
		
		// Each entry is a full blocking send, so a batch takes up to about 27 seconds per modem
		// (three 9 second waits).
		for(ModemStatusParams data:modemStatus)
		{
			mobileNumber=data.getMobilenumber();
		    int actionToDo=data.getActionToDo();
		    String uniqueId=data.getUniqueId();
			command_To_MODEM="$$$";
			if(actionToDo==0) // 0 for Freeze date
			{
				// Same action codes and "$$$" fallback as the single-modem overload.
				command_To_MODEM="$"+uniqueId+"FN0";
			}
			else if(actionToDo==1) // 1 for Restart MODEM Communication
			{
				command_To_MODEM="$"+uniqueId+"FN6";
			}
			else if(actionToDo==2) // 2 for reset
			{
				command_To_MODEM="$"+uniqueId+"RST";
			}
			logger.info("Modem Mobile Number :"+mobileNumber+" "+
					"Command To Modem :"+command_To_MODEM);
			 //put "Mobile Number","Modem Response"
			
			result.put(mobileNumber,(new SendSMS()).sendSMS(command_To_MODEM, mobileNumber));
		}

		return result;
	}
	

	/** 
	 * This method is used to sending Poll command and get MODEM latest configuration file
	 * @param String mobilenumber of MODEM
	 * @return status (0 for success, non-zero for failure)
	 */
	
	
	
    public int get_MODEM_ConfigurationFile(String mobilenumber,String uniqueId)
	{
		logger.info("Method get_MODEM_ConfigurationFile(String mobilenumber) called");

		command_To_MODEM="$"+uniqueId+"RDCFG"; //-- reading config files from modem
		mobileNumber=mobilenumber;
		logger.info("Modem Mobile Number :"+mobileNumber+" "+
				"Command To Modem :"+command_To_MODEM);
		return (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber);
	}
	

    

	/** 
	 * This method is used to sending Poll command and get MODEM latest configuration file
	 * @param String[] mobilenumbers of MODEM
	 * @return Map<String,Integer>(Map<Mobile Number, Modem Response>)
	 */
	
	
    public Map<String,Integer> get_MODEM_ConfigurationFile(String[] mobilenumbers,String [] uniqueId)
	{
		logger.info("Method get_MODEM_ConfigurationFile(String[] mobilenumbers) called");
		
		// uniqueId is indexed in step with mobilenumbers. If it is shorter, the loop throws
		// ArrayIndexOutOfBoundsException after the earlier modems were already sent to, and no map
		// is returned.
		Map<String,Integer> result=new HashMap<String,Integer>(mobilenumbers.length);
		for(int i=0;i<mobilenumbers.length;i++)
		{

			mobileNumber=mobilenumbers[i];	
			
			command_To_MODEM="$"+uniqueId[i]+"RDCFG"; //-- reading config files from modem
			logger.info("Modem Mobile Number :"+mobileNumber+" "+
					"Command To Modem :"+command_To_MODEM);	
			
			result.put(mobileNumber, (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber));
		}
		
		return result;
	}
	

    
	/** 
	 * This method is used to sending Poll command and get MODEM latest configuration file
	 * @param List<ModemConfigurationParams> modemConfiguration
	 * @return Map<String,Integer>(Map<Mobile Number, Modem Response>)
	 */
	

    public Map<String,Integer> get_MODEM_ConfigurationFile(List<ModemConfigurationParams> modemConfiguration)
	{
		logger.info("Method get_MODEM_ConfigurationFile(List<ModemConfigurationParams> modemConfiguration) called");
		
		// As in the other batch methods, a repeated mobile number keeps only its last status.
		Map<String,Integer> result=new HashMap<String,Integer>(modemConfiguration.size());
		for(ModemConfigurationParams data:modemConfiguration)
		{
			mobileNumber=data.getMobilenumber();
			String uniqueId=data.getUniqueId();
			command_To_MODEM="$"+uniqueId+"RDCFG"; //-- reading config files from modem
			logger.info("Modem Mobile Number :"+mobileNumber+" "+
					"Command To Modem :"+command_To_MODEM);
			 //put "Mobile Number","Modem Response"
			result.put(mobileNumber, (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber));
	}
		return result;
	}
	/** 
	 * This method is used to send On demand meter reading command to the MODEM
	 * @return Status of the Operation(Fail,Success)
	 * @param meter reading data type to read i.e. CD for Current, LS for Load Survey data, IP for install profile, and TD for tariff description
	 * @param number of days in case to read Load Survey data of number of days. For other data pass any valid integer number
	 * @param MODEM mobile number
	 */
	

	

    public int send_OnDemandData_Request(String mobilenumber,String meterDataType,int number_of_loadsurvey_days,String uniqueId)throws Exception
	{
		logger.info("Method send_OnDemandData_Request(String mobilenumber, String meterDataType, int number_of_loadsurvey_days) called");
		
		command_To_MODEM="$$$";
		// meterDataType must not be null, because equals is called on it. CD and LS append the day
		// count: for example, uniqueId "A1", "LS" and 7 give "$A1DPLS7". IP and TD always append
		// 0, and any other type sends "$$$".
		if(meterDataType.equals("CD")) //Instant Reading
		{
			command_To_MODEM="$"+uniqueId+"DPCD"+number_of_loadsurvey_days;
		}
		else if(meterDataType.equals("LS")) //Load Survey Reading
		{
			command_To_MODEM="$"+uniqueId+"DPLS"+number_of_loadsurvey_days;
		}
		else if(meterDataType.equals("IP")) //Installation Profile
		{
			command_To_MODEM="$"+uniqueId+"DPIP"+0;
		}
		else if(meterDataType.equals("TD")) //Tariff Description
		{
			command_To_MODEM="$"+uniqueId+"DPTD"+0;
		}
		mobileNumber=mobilenumber;
		logger.info("Modem Mobile Number :"+mobileNumber+" "+
				"Command To Modem :"+command_To_MODEM);
		return (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber);
	}
	

    

	/** 
	 * This method is used to send on demand meter reading command to the MODEM
	 * @return Map<String,Integer>(Map<MODEM Mobile Number, MODEMs Response>)
	 * @param Array of meter reading data type to read i.e. CD for Current, LS for Load Survey data, IP for install profile, and TD for tariff description
	 * @param Array of number of days in case to read Load Survey data of number of days. For other data pass any valid integer number
	 * @param Array of MODEM mobile numbers
	 */
	


    public Map<String,Integer> send_OnDemandData_Request(String[] mobilenumbers,String[] meterDataType,int [] number_of_loadsurvey_days,String[] uniqueId)
	{
		logger.info("Method send_OnDemandData_Request(String[] mobilenumbers, String[] meterDataType, int[] number_of_loadsurvey_days) called");
		
		Map<String,Integer> result=new HashMap<String,Integer>(mobilenumbers.length);
		for(int i=0;i<mobilenumbers.length;i++)
		{
			command_To_MODEM="$$$";
			// All four arrays are read at index i, so each must be at least as long as
			// mobilenumbers.
			if(meterDataType[i].equals("CD"))
			{
				command_To_MODEM="$"+uniqueId[i]+"DPCD"+number_of_loadsurvey_days[i];
			}
			else if(meterDataType[i].equals("LS"))
			{
				command_To_MODEM="$"+uniqueId[i]+"DPLS"+number_of_loadsurvey_days[i];
			}
			else if(meterDataType[i].equals("IP"))
			{
				command_To_MODEM="$"+uniqueId[i]+"DPIP"+0;
			}
			else if(meterDataType[i].equals("TD"))
			{
				command_To_MODEM="$"+uniqueId[i]+"DPTD"+0;
			}
			
			mobileNumber=mobilenumbers[i];
			logger.info("Modem Mobile Number :"+mobileNumber+" "+
					"Command To Modem :"+command_To_MODEM);
			result.put(mobileNumber,(new SendSMS()).sendSMS(command_To_MODEM, mobileNumber));
		}
		
		return result;
	}
	


	/** 
	 * This method is used to send current data ("CD") meter reading command to the MODEM
	 * @return Status of the Operation(Fail,Success)
	 * @param MODEM mobile number
	 */

	

    public int send_OnDemandData_Request(String mobilenumber,String uniqueId)throws Exception
	{
		logger.info("Method send_OnDemandData_Request(String mobilenumber) called");

		// Unlike the "CD" branch of the four-argument overload, no day count is appended here:
		// "A1" gives "$A1DPCD".
		command_To_MODEM="$"+uniqueId+"DPCD";

		mobileNumber=mobilenumber;
		
		logger.info("Modem Mobile Number :"+mobileNumber+" "+
				"Command To Modem :"+command_To_MODEM);
		return (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber);
	}
    
	/** 
	 * This method is used to send on demand meter reading command to the MODEM
	 * @return Map<String,Integer> Map<MODEMs Mobile Number, Modem response after operation>
	 * @param List<OnDemandParams> onDemand
	 */

	

    public Map<String,Integer> send_OnDemandData_Request(List<OnDemandParams> onDemand)
	{
		logger.info("Method send_OnDemandData_Request(List<OnDemandParams> onDemand) called");

		Map<String,Integer> result=new HashMap<String,Integer>(onDemand.size());
		String meterDataType=null;
		String uniqueid=null;
		for(OnDemandParams data:onDemand)
		{
			mobileNumber=data.getMobilenumber();
			meterDataType=data.getMeterDataType();
			int number_of_loadsurvey_days=data.getNumber_of_loadsurvey_days();
			uniqueid=data.getUniqueId();

			command_To_MODEM="$$$";
			// Same command rules as the single-modem overload. A null meter data type throws
			// NullPointerException and stops the batch, after the earlier modems were already sent
			// to.
			if(meterDataType.equals("CD")) //Instant Reading
			{
				command_To_MODEM="$"+uniqueid+"DPCD"+number_of_loadsurvey_days;
			}
			else if(meterDataType.equals("LS")) //Load Survey Reading
			{
				command_To_MODEM="$"+uniqueid+"DPLS"+number_of_loadsurvey_days;
			}
			else if(meterDataType.equals("IP")) //Installation Profile
			{
				command_To_MODEM="$"+uniqueid+"DPIP"+0;
			}
			else if(meterDataType.equals("TD")) //Tariff Description
			{
				command_To_MODEM="$"+uniqueid+"DPTD"+0;
			}
			logger.info("Modem Mobile Number :"+mobileNumber+" "+
					"Command To Modem :"+command_To_MODEM);
			result.put(mobileNumber, (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber));
		}
		
		return result;
	}
	

	
    
	/** 
	 * This method is used to send current data ("CD") meter reading command to the MODEMs
	 * @return Map<String,Integer> Map<MODEMs Mobile Number, Modem response after operation>
	 * @param String[] mobilenumbers
	 */
	
    public Map<String,Integer> send_OnDemandData_Request(String[] mobilenumbers,String[] uniqueId)
	{
		logger.info("Method send_OnDemandData_Request(String[] mobilenumbers) called");

		Map<String,Integer> result=new HashMap<String,Integer>(mobilenumbers.length);
		for(int i=0;i<mobilenumbers.length;i++)
		{
			mobileNumber=mobilenumbers[i];
				// uniqueId must be at least as long as mobilenumbers.
				command_To_MODEM="$"+uniqueId[i]+"DPCD";				
			logger.info("Modem Mobile Number :"+mobileNumber+" "+
					"Command To Modem :"+command_To_MODEM);
			result.put(mobileNumber, (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber));
		}
		
		return result;
	}
	

	
	/** 
	 * This method is used for Poll On Time Activation,set day for Poll on Time operation
	 * @return Status of the Operation(Fail,Success)
	 * @param modem_mobile_number and date to set 
	 */
	

    public int send_Notification_For_POTA(String mobilenumber,String date,String uniqueId)
	{
		logger.info("Method send_Notification_For_POTA(String mobilenumber, String date) called");

		// The date is appended exactly as given, with no checking or formatting.
		command_To_MODEM="$"+uniqueId+"POTA"+date;
		mobileNumber=mobilenumber;
		logger.info("Modem Mobile Number :"+mobileNumber+" "+
				"Command To Modem :"+command_To_MODEM);
		
		return (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber);
	}
	

    
	/** 
	 * This method is used for Poll On Time Activation,set day for Poll on Time operation
	 * @return Map<String, Integer>(Map<ModemMobile Number, ModemResponse>)
	 * @param List<POTANotificationParams>pota(ModemMobile Number, date)
	 */
	

	

    public Map<String,Integer> send_Notification_For_POTA(List<POTANotificationParams> pota)
	{
		logger.info("Method send_Notification_For_POTA(List<POTANotificationParams> pota) called");

		Map<String,Integer> result=new HashMap<String,Integer>(pota.size());
		// A repeated mobile number keeps only its last status. An empty list returns an empty map.
		for(POTANotificationParams data:pota)
		{
				mobileNumber=data.getMobilenumber();
				String uniqueId=data.getUniqueId();
			
				String date=data.getDate();
				
				command_To_MODEM="$"+uniqueId+"POTA"+date;
				logger.info("Modem Mobile Number :"+mobileNumber+" "+
						"Command To Modem :"+command_To_MODEM);
				//put //"Mobile Number","Modem Response after operation"
				result.put(mobileNumber,(new SendSMS()).sendSMS(command_To_MODEM, mobileNumber));
		}
		
		return result;
	}
	

    
	/** 
	 * This method is used to sending the configuration command to the MODEM
	 * @param String mobilenumber of MODEM
	 * @return Status of Operation(Fail,Success)
	 */
	

    public int sendConfigurationSMS(String mobilenumber, String uniqueId) 
	{
		logger.info("Method sendConfigurationSMS(String mobilenumber) called");

		// For example, uniqueId "A1" gives "$A1CONFIG".
		command_To_MODEM="$"+uniqueId+"CONFIG";
		mobileNumber=mobilenumber;
		logger.info("Modem Mobile Number :"+mobileNumber+" "+
				"Command To Modem :"+command_To_MODEM);
		return (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber);
	}
	

   
	/** 
	 * This method is used to sending the configuration command to the MODEMs
	 * @param List<SendConfigurationParams> sendConfiguration (Mobile Number)
	 * @return Map<String,Integer>(Map<MODEM mobile number, Modem Response>)
	 */
	

    public Map<String,Integer> sendConfigurationSMS(List<SendConfigurationParams> sendConfiguration) 
	{
		logger.info("Method ssendConfigurationSMS(List<SendConfigurationParams> modemStatus) called");
		
		Map<String,Integer> result=new HashMap<String,Integer>(sendConfiguration.size());
		// A repeated mobile number keeps only its last status.
		for(SendConfigurationParams data:sendConfiguration)
		{
			mobileNumber=data.getMobilenumber();
			String uniqueId=data.getUniqueId();
			command_To_MODEM="$"+uniqueId+"CONFIG";
			logger.info("Modem Mobile Number :"+mobileNumber+" "+
					"Command To Modem :"+command_To_MODEM);
			result.put(mobileNumber, (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber));
		}

		return result;
	}
	

	
	/** 
	 * This method is used to sending the configuration command to the MODEMs
	 * @param String[]mobilenumbers of MODEM
	 * @return Map<String,Integer>(Map<MODEM mobile number, Modem Response>)
	 */


    public Map<String,Integer> sendConfigurationSMS(String[] mobilenumbers,String[] uniqueId) 
	{
		logger.info("Method sendConfigurationSMS(String[] mobilenumbers) called");
		
		Map<String,Integer> result=new HashMap<String,Integer>(mobilenumbers.length);
		// uniqueId must be at least as long as mobilenumbers.
		for(int i=0;i<mobilenumbers.length;i++)
		{

				command_To_MODEM="$"+uniqueId[i]+"CONFIG";
				mobileNumber=mobilenumbers[i];
				logger.info("Modem Mobile Number :"+mobileNumber+" "+
						"Command To Modem :"+command_To_MODEM);
				result.put(mobileNumber, (new SendSMS()).sendSMS(command_To_MODEM, mobileNumber));
		}
		
		return result;
	}
}
