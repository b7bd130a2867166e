package in.dalsato.params;

/**
 * The Class SendConfigurationParams.
 */
public class SendConfigurationParams 
{
	
	/** The mobilenumber. */
	private String mobilenumber;
	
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
		// No check is made here, so null, empty or badly formed numbers are kept as given; the
		// getter returns null until this is called.
		this.mobilenumber = mobilenumber;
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
