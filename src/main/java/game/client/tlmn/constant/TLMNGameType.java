/*
 * Ties each game type to a string code and looks up a type from its code.
 */
package game.client.tlmn.constant;

public enum TLMNGameType {
    Choithuong("1"), ChoiDemLa("2");

    private final String stringValue;

    TLMNGameType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public static TLMNGameType fromString(String s) {
        if (Choithuong.getStringValue().equals(s)) {
            return Choithuong;
        } else {
            return ChoiDemLa;
        }
    }
}
