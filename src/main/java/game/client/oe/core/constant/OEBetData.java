package game.client.oe.core.constant;

/**
 * One chip put down: the bet type and the chip value, decoded from a single bet byte (see
 * OEDecoder.decodeBetData); either is null when its code is unknown.
 */
public class OEBetData {

    private final OEBetType betType;

    private final OEBetValue betValue;

    public OEBetData(OEBetType betType, OEBetValue betValue) {
        this.betType = betType;
        this.betValue = betValue;
    }

    public OEBetType getBetType() {
        return betType;
    }

    public OEBetValue getBetValue() {
        return betValue;
    }

    @Override
    public String toString() {
        // An unknown part prints as "null" by string concatenation, e.g. "null,null" when both
        // codes were unknown.
        return betType + "," + betValue;
    }
}
