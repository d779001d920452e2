package game.client.oe.core.constant;

import java.util.List;

/**
 * The bets standing on one seat: the seat position and, per bet type, how many table stakes were
 * put on it.
 */
public class OEPositionBets {

    private final int position;

    private final List<OEHandBet> bets;

    public OEPositionBets(int position, List<OEHandBet> bets) {
        this.position = position;
        this.bets = bets;
    }

    public int getPosition() {
        return position;
    }

    public List<OEHandBet> getBets() {
        return bets;
    }

    @Override
    public String toString() {
        // Prints the seat, a colon, then the list as it prints itself.
        return position + ":" + bets;
    }
}
