package game.client.api.dto;

import java.io.Serializable;

/**
 * An entry of the user's history carried by a Token. The server does not send any yet, so Token
 * holds a null list and the entry has no content.
 */
public class UserHistoryRef implements Serializable {

	/**
	 * Fixed at 1; changing it stops earlier serialized Tokens from being read.
	 */
	private static final long serialVersionUID = 1L;
}
