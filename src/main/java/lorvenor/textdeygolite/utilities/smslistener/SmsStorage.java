package lorvenor.textdeygolite.utilities.smslistener;

interface SmsStorage {

	/**
	 * @return if this is the first SMS intercepted
	 */
	boolean isFirstSmsIntercepted();

	/**
	 * @return the id of the last intercepted SMS
	 */
	int getLastSmsIntercepted();

	/**
	 * Save the id of the last intercepted SMS
	 * 
	 * @param id
	 *            of the last intercepted SMS
	 */
	void updateLastSmsIntercepted(int id);

}
