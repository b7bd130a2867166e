package in.dalsato.params;

/**
 * The Class ModemStatusParams.
 */
public class ModemStatusParams
{
	
	/** The mobilenumber. */
	private String mobilenumber;
	
	/** The action to do. */
	private int actionToDo;
	
	/** The unique id. */
	private String uniqueId;

	/**
	 * Gets the action to do.
	 *
	 * @return the action to do
	 */
	public int getActionToDo() 
	{
		// Returns 0 until setActionToDo is called, so an unset value looks the same as an explicit
		// 0.
		return actionToDo;
	}

	/**
	 * Sets the action to do.
	 *
	 * @param actionToDo the new action to do
	 */
	public void setActionToDo(int actionToDo) 
	{
		// Any int is accepted, negatives included; nothing here checks it against a set of
		// actions.
		this.actionToDo = actionToDo;
	}

	/**
	 * Gets the mobilenumber.
	 *
	 * @return the mobilenumber
	 */
	public String getMobilenumber() 
	{
		return mobilenumber;
	}

	/**
	 * Sets the mobilenumber.
	 *
	 * @param mobilenumber the new mobilenumber
	 */
	public void setMobilenumber(String mobilenumber) 
	{
		this.mobilenumber = mobilenumber;
	}

	/**
	 * Gets the unique id.
	 *
	 * @return the unique id
	 */
	public String getUniqueId() 
	{
		return uniqueId;
	}

	/**
	 * Sets the unique id.
	 *
	 * @param uniqueId the new unique id
	 */
	public void setUniqueId(String uniqueId) 
	{
		this.uniqueId = uniqueId;
	}
	

}
