/*
 * Each callback here is called at once, on the caller's thread, before the method returns;
 * loginGoogle and install do nothing.
 */
package game.client.desktop.stub;

import game.client.login.openid.OpenIDLogin;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the platform's Facebook sign-in, which a desktop has not: every sign-in fails with a
 * message, and likes, shares, votes and invites report that nothing was done.
 */
public class DesktopOpenIDLogin implements OpenIDLogin {

    private static final String NO_FACEBOOK = "Facebook sign-in is not available on this desktop build";

    @Override
    public void loginFacebook(FacebookAccessTokenCallBack callBack) {
        callBack.getException(NO_FACEBOOK);
    }

    @Override
    public void loginGoogle() {
    }

    @Override
    public void loginFacebook(String appId, FacebookAccessTokenCallBack callBack) {
        callBack.getException(NO_FACEBOOK);
    }

    @Override
    public String checkFbAccessToken() {
        return null;
    }

    @Override
    public boolean checkValidToken(String accessToken) {
        return false;
    }

    @Override
    public boolean isLike(String accessToken, String id) {
        return false;
    }

    @Override
    public void vote(VoteCallBack callBack) {
        callBack.doVote(false);
    }

    @Override
    public void like(String id, FacebookLikeCallBack callBack, String appId) {
        callBack.doLike(false);
    }

    @Override
    public void share(FacebookShareCallBack callBack, String url, String templateId, String promotionID,
                      String shareTitle) {
        callBack.doShare(false);
    }

    @Override
    public void invite(FacebookInviteCallBack callBack, String accessToken, String message, List<Long> fbIdList,
                       int fbInviteId) {
        callBack.doInvite(Collections.<String>emptyList());
    }

    @Override
    public void install() {
    }
}
