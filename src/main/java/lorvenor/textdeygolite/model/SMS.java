package lorvenor.textdeygolite.model;

import java.io.Serializable;

// Class models a message shown in a box; it travels between screens as an Intent extra
public class SMS implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String number;
	private String message;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
