package lorvenor.textdeygolite.activities;

// A contact's name or one of its numbers, with the contact ID that joins them
public class ContactListModel {
	private long id;
	private String name;
	private String number;

	public ContactListModel(String name, long id) {
		this.name = name;
		this.id = id;
	}

	public ContactListModel(long id, String number) {
		this.id = id;
		this.number = number;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}
}
