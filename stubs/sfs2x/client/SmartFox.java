// Stand-in for the SmartFox client library (SmartFoxServer 2X Java client API), which no package
// registry serves. Written from the calls in game.client.core.commander.login.SFSLoginCommander and
// holding only the members that class uses.
package sfs2x.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.requests.LoginRequest;

/**
 * Client side of a SmartFox server connection. This stand-in has no network code, so it is never
 * connected: a sent request is only logged and goes nowhere.
 */
public class SmartFox {

    private static final Logger logger = LoggerFactory.getLogger(SmartFox.class);

    public SmartFox() {
    }

    /** Sends the request to the server; without a connection it is logged and dropped. */
    public void send(LoginRequest request) {
        logger.warn("No SmartFox server connected, request not sent: {}", request);
    }
}
