// Stand-in for the SmartFox client library (SmartFoxServer 2X Java client API), which no package
// registry serves. Written from the calls in game.client.core.commander.login.SFSLoginCommander and
// holding only the members that class uses.
package com.smartfoxserver.v2.entities.data;

/**
 * A set of named, typed values sent along with a request.
 */
public interface ISFSObject {

    /** Stores a text value under the key, replacing any value already there. */
    void putUtfString(String key, String value);

    /** Stores an integer value under the key, replacing any value already there. */
    void putInt(String key, int value);
}
