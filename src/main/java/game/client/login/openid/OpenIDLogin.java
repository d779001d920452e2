/*
 * Declares the social login and sharing operations a client can call: Facebook login with or
 * without an app id, Google login, like, share, invite, vote and install. Most of these return
 * nothing and report their outcome through one of the nested callback interfaces.
 * checkFbAccessToken, checkValidToken and isLike instead return their answer directly.
 */
package game.client.login.openid;

import java.util.List;

public interface OpenIDLogin {
    void loginFacebook(FacebookAccessTokenCallBack callBack);

    void loginGoogle();

    void loginFacebook(String appId, FacebookAccessTokenCallBack callBack);

    String checkFbAccessToken();

    boolean checkValidToken(String accessToken);

    boolean isLike(String accessToken, String id);

    void vote(VoteCallBack callBack);

    void like(String id, FacebookLikeCallBack callBack, String appId);

    void share(FacebookShareCallBack callBack, String url, String templateId, String promotionID,
               String shareTitle);

    void invite(FacebookInviteCallBack callBack, String accessToken, String message, List<Long> fbIdList, int fbInviteId);

    void install();

    /**
     * Receives the outcome of a Facebook login: getToken carries the user id, access token and
     * email, and getException carries an error message.
     */
    public interface FacebookAccessTokenCallBack {
        public void getToken(String userId, String accessToken, String email);

        public void getException(String message);
    }

    public interface FacebookInviteCallBack {

        public void doInvite(List<String> listInvite);
    }

    public interface FacebookLikeCallBack {

        public void doLike(boolean isLike);
    }

    public interface FacebookShareCallBack {

        public void doShare(boolean isShare);
    }

    public interface VoteCallBack {

        public void doVote(boolean isVoted);
    }
}
