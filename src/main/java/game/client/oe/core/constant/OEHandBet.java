/*
 * Tracks how many times one bet type has been placed, capped at MAX_BET by bet and betX2, which
 * return false and leave the count unchanged when the cap would be passed. The two-argument
 * constructor, which OEDecoder uses, sets the count without that check.
 */
package game.client.oe.core.constant;

import java.util.Objects;

public class OEHandBet {
    public static final int MAX_BET = 20;
    private final OEBetType type;

    private int times;

    public OEHandBet(OEBetType type) {
        this.type = type;
    }
    public OEHandBet(OEBetType type, int betValue) {
        this.type = type;
        times = betValue;
    }
    public boolean bet(int value) {
        if (times + value > MAX_BET) return false;
        times += value;
        return true;
    }
    public boolean betX2() {
        // At 10, doubling gives 20 and succeeds; at 11 it would give 22 and is refused.
        if (times*2 > MAX_BET) return false;
        times *= 2;
        return true;
    }
    public void betReset() {
        times = 0;
    }

    public OEHandBet(OEHandBet other) {
        this.type = other.type;
        this.times = other.times;
    }

    public OEBetType getType() {
        return type;
    }

    public int getTimes() {
        return times;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OEHandBet) {
            OEHandBet other = (OEHandBet) obj;

            return other.type == type && other.times == this.times;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, times);
    }

    @Override
    public String toString() {
        return type +","+times;
    }
}
