package lorvenor.textdeygolite.entities;

import java.io.Serializable;

// Stored login details: the email or phone used to sign in, its password and the account's phone ID
public class AutoLogin implements Serializable {
	private static final long serialVersionUID = 1L;
	private String username;
	private String tokenValue;
	private String phoneID;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTokenValue() {
		return tokenValue;
	}

	public void setTokenValue(String tokenValue) {
		this.tokenValue = tokenValue;
	}

	public String getPhoneID() {
		return phoneID;
	}

	public void setPhoneID(String phoneID) {
		this.phoneID = phoneID;
	}
}
