package game.client.oe.core.constant;

/**
 * One action of a seat (a bet or a bet reset) as sent in the bet, update and reset messages. The
 * bet data is present only for a Bet action.
 */
public class OEActionPosition {

    private final OEActionType actionType;

    private final int position;

    private final OEBetData betData;

    public OEActionPosition(OEActionType actionType, int position, OEBetData betData) {
        this.actionType = actionType;
        this.position = position;
        this.betData = betData;
    }

    public OEActionType getActionType() {
        return actionType;
    }

    public int getPosition() {
        return position;
    }

    public OEBetData getBetData() {
        return betData;
    }

    @Override
    public String toString() {
        // Prints as action@position, with "(type,value)" appended only when bet data is set, so a
        // reset prints without parentheses.
        return actionType + "@" + position + (betData != null ? "(" + betData + ")" : "");
    }
}
