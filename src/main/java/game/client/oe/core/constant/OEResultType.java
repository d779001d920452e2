/*
 * Lists the round outcomes by their 3-bit result code (1 to 5, as unpacked by
 * OEDecoder.decodeResults), each with its parity side and the bet types it pays. THREE_RED, for
 * example, pays ODD and THREE_RED, while TWO_WHITE pays only EVEN.
 */
package game.client.oe.core.constant;

import game.client.phom.arrange.Sets;

import java.util.Collections;
import java.util.Set;

public enum OEResultType {
    ALL_WHITE(1, OEType.EVEN, Sets.newHashSet(OEBetType.EVEN, OEBetType.ALL_WHITE)),
    THREE_WHITE(2, OEType.ODD,  Sets.newHashSet(OEBetType.ODD, OEBetType.THREE_WHITE)),
    TWO_WHITE(3, OEType.EVEN,   Sets.newHashSet(OEBetType.EVEN)),
    THREE_RED(4, OEType.ODD,    Sets.newHashSet(OEBetType.ODD, OEBetType.THREE_RED)),
    ALL_RED(5, OEType.EVEN,     Sets.newHashSet(OEBetType.EVEN, OEBetType.ALL_RED)),
    ;

    private int intValue;
    private OEType type;
    private Set<OEBetType> winTypes;

    OEResultType(int value, OEType type, Set<OEBetType> winTypes) {
        intValue = value;
        this.type = type;
        // Wrapped as unmodifiable so callers of getWinTypes can't change the set shared by every
        // use of the constant.
        this.winTypes = Collections.unmodifiableSet(winTypes);
    }

    public OEType getType() {
        return type;
    }

    public Set<OEBetType> getWinTypes() {
        return winTypes;
    }

    public int getIntValue() {
        return intValue;
    }

    public static OEResultType fromIntValue(int value) {
        for (OEResultType test : values()) {
            if (test.intValue == value) return test;
        }
        return null;
    }
}
