/*
 * Holds one seat's data for a card-game room message and converts it to and from the protostuff
 * wire form, with the class serving as its own Schema. writeTo emits each non-null field under a
 * fixed number from 1 to 6, and mergeFrom reads numbered fields back until it sees 0. The nested
 * position goes through the PBPlayerPosition schema and each bienGiois entry through the
 * PB_Bacay_BienGioi schema, so the wire form also depends on those classes. Java serialization
 * reaches the same two schema methods through readExternal and writeExternal.
 */
package game.client.message.protobuf.ingame.bacay;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class PB_Bacay_Player
        implements Externalizable, Message<PB_Bacay_Player>, Schema<PB_Bacay_Player> {

    public static Schema<PB_Bacay_Player> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_Player getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared instance is returned by getSchema, getDefaultInstance and cachedSchema. The
     * schema methods read and write only the message passed to them, never this instance's own
     * fields.
     */
    static final PB_Bacay_Player DEFAULT_INSTANCE = new PB_Bacay_Player();

    
    /**
     * Each field is a nullable reference, where null means absent; writeTo leaves any null field
     * off the wire, and it stays null after a read that does not carry it.
     */
    private PBPlayerPosition position;
    private Integer betAmount;
    private String onHandCards;
    private String selectChuongCards;
    private String revealedCards;
    /**
     * Stays null until a field-6 entry is read or a list is set. An empty list and null both write
     * nothing, so either one comes back as null after a round trip.
     */
    private List<PB_Bacay_BienGioi> bienGiois;

    public PB_Bacay_Player() {

    }

    public PBPlayerPosition getPosition() {
        return position;
    }

    public void setPosition(PBPlayerPosition position) {
        this.position = position;
    }

    public Integer getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(Integer betAmount) {
        this.betAmount = betAmount;
    }

    public String getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(String onHandCards) {
        this.onHandCards = onHandCards;
    }

    public String getSelectChuongCards() {
        return selectChuongCards;
    }

    public void setSelectChuongCards(String selectChuongCards) {
        this.selectChuongCards = selectChuongCards;
    }

    public String getRevealedCards() {
        return revealedCards;
    }

    public void setRevealedCards(String revealedCards) {
        this.revealedCards = revealedCards;
    }

    public List<PB_Bacay_BienGioi> getBienGioisList() {
        return bienGiois;
    }

    public void setBienGioisList(List<PB_Bacay_BienGioi> bienGiois) {
        this.bienGiois = bienGiois;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Reads one length-delimited message in protostuff graph form and merges it into this
        // object, which also acts as the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_Bacay_Player> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Bacay_Player newMessage() {
        return new PB_Bacay_Player();
    }

    @Override
    public Class<PB_Bacay_Player> typeClass() {
        return PB_Bacay_Player.class;
    }

    @Override
    public String messageName() {
        return PB_Bacay_Player.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PB_Bacay_Player.class.getName();
    }

    /**
     * Always reports ready, because no field here is required.
     */
    @Override
    public boolean isInitialized(PB_Bacay_Player message) {
        return true;
    }

    /**
     * Merges onto message rather than replacing it. Numbers and strings take the last value read,
     * position merges into any existing object, and each field-6 entry is appended to bienGiois.
     */
    @Override
    public void mergeFrom(Input input, PB_Bacay_Player message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                // Field number 0 marks the end of the message and ends the loop.
                case 0:
                    return;
                case 1:
                    // Passing the current position lets a repeated field 1 merge into the earlier
                    // object instead of replacing it.
                    message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                    break;

                case 2:
                    message.betAmount = input.readInt32();
                    break;

                case 3:
                    message.onHandCards = input.readString();
                    break;

                case 4:
                    message.selectChuongCards = input.readString();
                    break;

                case 5:
                    message.revealedCards = input.readString();
                    break;

                case 6:
                    if (message.bienGiois == null)
                        message.bienGiois = new ArrayList<PB_Bacay_BienGioi>();
                    // Each entry starts from null, so every occurrence builds a new object. Three
                    // field-6 entries add three elements after any that are already in the list.
                    message.bienGiois
                            .add(input.mergeObject(null, PB_Bacay_BienGioi.getSchema()));
                    break;

                default:
                    // Any number outside 1 to 6 goes to handleUnknownField with this schema, and
                    // the loop then continues.
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Fields are written in ascending number order, each one only when non-null. The false flag
     * marks single-valued fields, and true marks the repeated field 6.
     */
    @Override
    public void writeTo(Output output, PB_Bacay_Player message) throws IOException {
        if (message.position != null) {
            output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);
        }

        if (message.betAmount != null) {
            output.writeInt32(2, message.betAmount, false);
        }

        if (message.onHandCards != null) {
            output.writeString(3, message.onHandCards, false);
        }

        if (message.selectChuongCards != null) {
            output.writeString(4, message.selectChuongCards, false);
        }

        if (message.revealedCards != null) {
            output.writeString(5, message.revealedCards, false);
        }

        if (message.bienGiois != null) {
            // Null entries are skipped, so a list [a, null, b] writes two field-6 entries and
            // reads back as [a, b].
            for (PB_Bacay_BienGioi bienGioi : message.bienGiois) {
                if (bienGioi != null)
                    output.writeObject(6, bienGioi, PB_Bacay_BienGioi.getSchema(), true);
            }
        }
    }

    /**
     * No names are mapped: every number gives null here and every name gives 0, so fields cannot
     * be looked up by name.
     */
    @Override
    public String getFieldName(int number) {
        return null;
    }

    @Override
    public int getFieldNumber(String name) {
        return 0;
    }

}
