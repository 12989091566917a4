package lorvenor.textdeygolite.model;

public class SenderID implements java.io.Serializable {
	String senderID;

	// Use to get senderID
	public String getSenderID() {
		return senderID;
	}

	// Use to update senderID
	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}
}
