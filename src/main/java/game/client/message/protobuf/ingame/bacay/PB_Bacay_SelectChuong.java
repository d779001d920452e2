/*
 * Carries a list of hands under field 2 and a chuong seat under field 3, and serializes them with
 * protostuff, the class acting as its own Schema. Each hand is written and read through the
 * PB_Bacay_SelectChuong_Hand schema, so its wire form follows that class. Field 1 is neither
 * written nor read. Java serialization reaches the same write and merge methods through
 * GraphIOUtil.
 */
package game.client.message.protobuf.ingame.bacay;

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

public final class PB_Bacay_SelectChuong
        implements Externalizable, Message<PB_Bacay_SelectChuong>, Schema<PB_Bacay_SelectChuong> {

    public static Schema<PB_Bacay_SelectChuong> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_SelectChuong getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared instance is returned as both the default instance and the schema. The schema
     * methods use only the message argument.
     */
    static final PB_Bacay_SelectChuong DEFAULT_INSTANCE = new PB_Bacay_SelectChuong();

    
    /**
     * Stays null until a field-2 entry is read or a list is set. Empty and null lists both write
     * nothing, so either one reads back as null.
     */
    private List<PB_Bacay_SelectChuong_Hand> hands;
    private Integer chuongPosition;

    public PB_Bacay_SelectChuong() {

    }

    public List<PB_Bacay_SelectChuong_Hand> getHandsList() {
        return hands;
    }

    public void setHandsList(List<PB_Bacay_SelectChuong_Hand> handsList) {
        this.hands = handsList;
    }

    public Integer getChuongPosition() {
        return chuongPosition;
    }

    public void setChuongPosition(Integer chuongPosition) {
        this.chuongPosition = chuongPosition;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_Bacay_SelectChuong> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Bacay_SelectChuong newMessage() {
        return new PB_Bacay_SelectChuong();
    }

    @Override
    public Class<PB_Bacay_SelectChuong> typeClass() {
        return PB_Bacay_SelectChuong.class;
    }

    @Override
    public String messageName() {
        return PB_Bacay_SelectChuong.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PB_Bacay_SelectChuong.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Bacay_SelectChuong message) {
        return true;
    }

    /**
     * Reads until field 0. Each field-2 occurrence appends a new hand built from null, after any
     * hands already present. Field 3 overwrites chuongPosition. Any other number, including 1,
     * goes to handleUnknownField.
     */
    @Override
    public void mergeFrom(Input input, PB_Bacay_SelectChuong message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 2:
                    if (message.hands == null)
                        message.hands = new ArrayList<PB_Bacay_SelectChuong_Hand>();
                    message.hands.add(
                            input.mergeObject(null, PB_Bacay_SelectChuong_Hand.getSchema()));
                    break;

                case 3:
                    message.chuongPosition = input.readInt32();
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Hands go first, one field-2 entry per non-null element, then chuongPosition if set. For
     * example, [h1, null, h2] writes two hands and reads back as [h1, h2].
     */
    @Override
    public void writeTo(Output output, PB_Bacay_SelectChuong message) throws IOException {
        if (message.hands != null) {
            for (PB_Bacay_SelectChuong_Hand hand : message.hands) {
                if (hand != null)
                    output.writeObject(2, hand, PB_Bacay_SelectChuong_Hand.getSchema(), true);
            }
        }

        if (message.chuongPosition != null) {
            output.writeInt32(3, message.chuongPosition, false);

        }
    }

    /**
     * No name mapping: every number gives null and every name gives 0.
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
