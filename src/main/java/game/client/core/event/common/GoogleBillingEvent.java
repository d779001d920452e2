package game.client.core.event.common;

import game.client.api.event.Event;

/**
 * The server's answer to an in-app purchase or payment request: the product and a token, which for
 * bank and wallet payments holds the transfer details separated by "|".
 */
public class GoogleBillingEvent implements Event {

    /**
     * toString prints only the product, never the token.
     */
    private String token;
    /**
     * Only set and printed; there is no getter.
     */
    private String productid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    @Override
    public String toString() {
        return "GoogleBillingEvent[productid=" + productid + "]";
    }
}
