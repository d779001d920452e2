/*
 * Carries a Facebook user id and access token as a serializable data object, with plain accessors
 * and no checks on either value.
 */
package game.client.api.dto;

import game.client.api.data.IData;

import java.io.Serializable;

public class FacebookData implements Serializable, IData {

    private String fbID;
    private String fbToken;

    public String getFbID() {
        return fbID;
    }

    public void setFbID(String fbID) {
        this.fbID = fbID;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }

    public String getFbToken() {
        return fbToken;
    }


}
