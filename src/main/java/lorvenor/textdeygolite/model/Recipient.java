/*
 * Holds a single phone number as a Serializable object that DB stores and matches ignoring case;
 * addContact replaces the number rather than adding one.
 */
package lorvenor.textdeygolite.model;

// Class models a message recipient
public class Recipient implements java.io.Serializable {
	private String contact;

	public Recipient(String phoneNumber) {
		contact = phoneNumber;
	}

	public String getContact() {
		return contact;
	}

	public void addContact(String phoneNumber) {
		this.contact = phoneNumber;
	}

	@Override
	public String toString() {
		return "Recipient [contact=" + contact + "]";
	}

}
