// Stand-in for the SmartFox client library (SmartFoxServer 2X Java client API), which no package
// registry serves. Written from the calls in game.client.core.commander.login.SFSLoginCommander and
// holding only the members that class uses.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/**
 * A request to log in to a zone of the server as the given user, with extra parameters for the
 * server's login handler. The password may be null when the parameters carry the credentials.
 */
public class LoginRequest {

    private final String userName;
    private final String password;
    private final String zoneName;
    private final ISFSObject params;

    /**
     * Only stores the values; SmartFox's own LoginRequest also packs them into the message it
     * sends.
     */
    public LoginRequest(String userName, String password, String zoneName, ISFSObject params) {
        this.userName = userName;
        this.password = password;
        this.zoneName = zoneName;
        this.params = params;
    }

    /** Names the user and zone only; the password and parameters may hold credentials. */
    @Override
    public String toString() {
        return "LoginRequest[userName=" + userName + ", zoneName=" + zoneName
                + ", password=" + (password == null ? "none" : "set")
                + ", params=" + (params == null ? "none" : "set") + "]";
    }
}
