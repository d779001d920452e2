package game.client.api.serializer;

import game.client.api.user.CardGameUser;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the seat records of the in-game protobuf messages into card game users, for the game
 * decoders that share the common seat message.
 */
public final class PlayerPositions {

    /**
     * Only static helpers, so no instances are made.
     */
    private PlayerPositions() {
    }

    /**
     * Builds users from seat records; gold wins over coin (the money stays null when neither is
     * sent), and a Facebook id replaces the avatar with the 128x128 Facebook picture of that id.
     *
     * @param positions seats of the players; null gives an empty list
     */
    public static List<CardGameUser> toGameUsers(List<PBPlayerPosition> positions) {
        // Always a new list, empty when positions is null, so callers may modify it.
        List<CardGameUser> users = new ArrayList<>();
        if (positions != null) {
            for (PBPlayerPosition position : positions) {
                CardGameUser user = new CardGameUser();
                user.setUserId(position.getUserId());
                user.setPlayerName(position.getUsername());
                user.setFullName(position.getFullname());
                user.setPosition(position.getPosition());
                user.setMoney(position.getGold() != null ? position.getGold() : position.getCoin());
                if (position.getFbId() != null) {
                    user.setAvatar("https://graph.facebook.com/" + position.getFbId()
                            + "/picture?type=square&width=128&height=128");
                } else {
                    user.setAvatar(position.getAvatar());
                }
                // Counts are set only when sent, so left-out ones keep the user's defaults.
                if (position.getWinCount() != null) {
                    user.setWinCount(position.getWinCount());
                }
                if (position.getLoseCount() != null) {
                    user.setLoseCount(position.getLoseCount());
                }
                // Users keep the order of the seat records.
                users.add(user);
            }
        }
        return users;
    }
}
