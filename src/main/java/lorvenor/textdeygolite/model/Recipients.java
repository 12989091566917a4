/*
 * Keeps phone numbers in memory in a Vector, with no link to DB storage.
 */
package lorvenor.textdeygolite.model;

import java.util.Vector;

public class Recipients {

	public Vector<String> phoneNumbers = new Vector<String>();

	// Returns vector of numbers
	public Vector<String> getNumbers() {
		// Returns the live vector, so changes by the caller affect this object.
		return phoneNumbers;
	}

	public String getNumber(int idx) {
		return phoneNumbers.elementAt(idx);
	}

	// Add phone number
	public void addNumber(String phoneNumbers) {
		this.phoneNumbers.add(phoneNumbers);
	}

	// Remove phone number
	public void removeNumber(String phoneNumbers) {
		// Removes only the first equal entry; an absent number is ignored.
		this.phoneNumbers.remove(phoneNumbers);
	}
}
