package game.client.core.event.common;

import game.client.api.data.topup.GoldBoardUser;
import game.client.api.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The richest-players board, gold and coin entries in one list. The no-argument form is used when
 * the server sent no payload and holds an empty list.
 */
public class GoldLeaderBoardEvent implements Event {

    /**
     * Final reference, but the list itself is mutable and shared with whoever passed it in.
     */
    private final List<GoldBoardUser> goldBoardUsers;

    public GoldLeaderBoardEvent() {
        // A fresh ArrayList per event, so no two empty events share a list.
        this(new ArrayList<GoldBoardUser>());
    }

    public GoldLeaderBoardEvent(List<GoldBoardUser> goldBoardUsers) {
        this.goldBoardUsers = goldBoardUsers;
    }

    public List<GoldBoardUser> getGoldBoardUsers() {
        return goldBoardUsers;
    }

    @Override
    public String toString() {
        return "GoldLeaderBoardEvent[goldBoardUsers=" + goldBoardUsers + "]";
    }
}
