package game.client.phom.event;

import game.client.api.user.CardGameUser;

import java.util.List;

/**
 * End of a game: for each seat its rank (a PhomResultType code) and the cards left in its hand.
 */
public class PhomGameFinishedEvent extends PhomEvent {
    /**
     * One entry per seat. The list is kept as passed, with no copy made.
     */
    private final List<CardGameUser> result;

    public PhomGameFinishedEvent(List<CardGameUser> result) {
        this.result = result;
    }

    public List<CardGameUser> getResult() {
        return result;
    }
}
