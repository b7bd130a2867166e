package in.dalsato.params;

/**
 * The Class POTANotificationParams.
 */
public class POTANotificationParams {
	
	/** The mobilenumber. */
	private String mobilenumber;
	
	/** The date to set for Poll on Time operation. */
	private String date;
	
	/** The unique id. */
	private String uniqueId;
	
	/**
	 * Gets the mobilenumber.
	 *
	 * @return the mobilenumber
	 */
	public String getMobilenumber() {
		return mobilenumber;
	}
	
	/**
	 * Sets the mobilenumber.
	 *
	 * @param mobilenumber the new mobilenumber
	 */
	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}
	
	/**
	 * Gets the date.
	 *
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	
	/**
	 * Sets the date.
	 *
	 * @param date the new date
	 */
	public void setDate(String date) {
		// Kept as text and put after POTA in the SMS as given, so "28" sends $M62POTA28; no range
		// or format check is made here.
		this.date = date;
	}
	
	/**
	 * Gets the unique id.
	 *
	 * @return the unique id
	 */
	public String getUniqueId() {
		return uniqueId;
	}
	
	/**
	 * Sets the unique id.
	 *
	 * @param uniqueId the new unique id
	 */
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

}
