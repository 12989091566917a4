/*
 * Holds the phone's contacts as a serializable string array that is set and read whole.
 */
package lorvenor.textdeygolite.model;

import java.io.Serializable;

// The phone's contacts as "Name:\nNumber\n" entries
public class Contacts implements Serializable {
	private static final long serialVersionUID = 1L;
	private String[] contacts;

	public String[] getContacts() {
		return contacts;
	}

	public void setContacts(String[] contacts) {
		this.contacts = contacts;
	}
}
