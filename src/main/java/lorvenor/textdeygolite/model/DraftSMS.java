package lorvenor.textdeygolite.model;

import java.io.Serializable;

// Class models a message draft: time in epoch milliseconds, message and comma-separated recipient numbers
public class DraftSMS implements Serializable {
	private static final long serialVersionUID = 1L;
	private String time;
	private String message;
	private String recipient;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
}
