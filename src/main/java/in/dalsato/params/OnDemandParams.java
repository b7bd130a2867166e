/*
 * Carries an on-demand request's mobile number, unique id, meter data type and day count, each
 * stored and returned unchanged by its getter and setter, with no checks.
 */
package in.dalsato.params;

/**
 * The Class OnDemandParams.
 */
public class OnDemandParams {
	
	/** The mobilenumber. */
	private String mobilenumber;
	
	/** The number_of_loadsurvey_days. */
	private int number_of_loadsurvey_days;
	
	/** The unique id. */
	private String uniqueId;
	
	/** The meter data type. */
	private String meterDataType;

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getMeterDataType() {
		return meterDataType;
	}

	public void setMeterDataType(String meterDataType) {
		this.meterDataType = meterDataType;
	}

	/**
	 * Being a primitive int, this count reads as zero, not null, until set.
	 */
	public int getNumber_of_loadsurvey_days() {
		return number_of_loadsurvey_days;
	}

	public void setNumber_of_loadsurvey_days(int number_of_loadsurvey_days) {
		this.number_of_loadsurvey_days = number_of_loadsurvey_days;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	
}
