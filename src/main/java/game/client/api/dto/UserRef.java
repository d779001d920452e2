/*
 * Carries the logged-in user's identity as four final fields, set once by the constructor and only
 * read afterwards.
 */
package game.client.api.dto;

import java.io.Serializable;

/**
 * The identity of the logged-in user: id, username, full name and mobile number.
 */
public class UserRef implements Serializable {

	/**
	 * Written with each serialized copy; a copy carrying a different id fails to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private final int userId;
	private final String username;
	private final String fullname;
	private final String mobile;

	/**
	 * Arguments are stored unchecked, nulls included.
	 */
	public UserRef(int userId, String username, String fullname, String mobile) {
		this.userId = userId;
		this.username = username;
		this.fullname = fullname;
		this.mobile = mobile;
	}

	public int getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public String getFullname() {
		return fullname;
	}

	public String getMobile() {
		return mobile;
	}
}
