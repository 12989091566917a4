/*
 * Tells whether a message was received or sent.
 */
package lorvenor.textdeygolite.utilities.smslistener;

public enum SmsType {
	RECEIVED, SENT
}
