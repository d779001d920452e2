/*
 * Decodes the login response and builds the session Token from it. The Token is stored in the
 * shared DataStore, and the response event itself is returned as the only queued event. Avatar
 * URL, display avatar, balances and permission flags are all set on the Token here, so later
 * readers of Token.class see this login's account state.
 */
package game.client.core.event.login;

import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.dto.Avatar;
import game.client.api.dto.BalanceSequence;
import game.client.api.dto.Token;
import game.client.api.dto.UserRef;
import game.client.api.event.Event;
import game.client.api.event.EventDecoder;
import game.client.core.codec.GameClientSerializer;

import java.util.Arrays;
import java.util.List;

public class AuthResponseEventDecoder implements EventDecoder {

  private final GameClientSerializer gameSerializer;
  private final DataStore dataStore;

  public AuthResponseEventDecoder(Configuration configuration, GameClientSerializer gameSerializer, DataStore dataStore) {
    this.gameSerializer = gameSerializer;
    this.dataStore = dataStore;
  }

  @Override
  public List<Event> decodeEvent(short cmd, byte[] data) {
    AuthResponseEvent evt = this.gameSerializer.decodeAuthResponse(data);
    String avatarUrl = "";
    // A positive Facebook id takes priority, and the avatar becomes the Graph picture URL for that
    // id at 256 by 256. Otherwise the server's avatar string is used, and if reading it throws,
    // the URL stays empty.
    if (evt.getFbId() > 0L) {
      avatarUrl = "https://graph.facebook.com/" + evt.getFbId() + "/picture?type=square&width=256&height=256";
    } else {
      try {
        avatarUrl = evt.getAvatar();
      } catch (Exception e) {
      }
    }
    UserRef ref = new UserRef(evt.getUserId(), evt.getUsername(), evt.getFullname(), evt.getMobile());
    Token token = new Token(ref, avatarUrl, evt.getGold(), evt.getCoin(), evt.getSessionId(), null);
    if (token.getUsername() != null) {
      Avatar avatar = new Avatar(token.getUsername());
      if (token.getFullname() != null)
        avatar.setFullname(token.getFullname());
      else
        avatar.setFullname(token.getUsername());
      avatar.setAvatar(token.getAvatarStr());
      // The third balance component is fixed at zero; only gold and coin come from the response.
      avatar.setMoney(new BalanceSequence(token.getGold(), token.getCoin(), 0L));
      token.setAvatar(avatar);
    }
    if (evt.getFbId() > 0L) {
      token.setCanChangeAvatar(false);
    }
    // Facebook accounts and usernames containing "khach" cannot change password; a missing
    // username is not checked for "khach".
    if (evt.getFbId() > 0L || (evt.getUsername() != null && evt.getUsername().contains("khach"))) {
      token.setCanChangePass(false);
    }
    // The two disabled flags are copied only when the response carries them; otherwise the Token
    // keeps its own values.
    if (evt.getGiftCodeDisabled() != null) {
      token.setGiftCodeDisabled(evt.getGiftCodeDisabled());
    }
    if (evt.getTransferXuDisabled() != null) {
      token.setTransferXuDisabled(evt.getTransferXuDisabled());
    }

    this.dataStore.putData(Token.class, token);

    return Arrays.asList(new Event[] { evt });
  }
}
