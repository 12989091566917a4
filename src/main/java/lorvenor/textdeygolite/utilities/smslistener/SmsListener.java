package lorvenor.textdeygolite.utilities.smslistener;

public interface SmsListener {
	/**
	 * SMS sent event notification. Called whenever SMS has been sent
	 * 
	 * @param sms
	 *            the sent SMS (address, date, message and type)
	 */
	void onSmsSent(Sms sms);

	/**
	 * SMS received event notification. Called whenever SMS has been received
	 * 
	 * @param sms
	 *            the received SMS (address, date, message and type)
	 */
	void onSmsReceived(Sms sms);
}
