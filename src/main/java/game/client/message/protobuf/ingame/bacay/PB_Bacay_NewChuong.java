/*
 * Carries a single position as a protostuff message that is also its own schema. The value travels
 * as field 2; it is written only when set and read back by mergeFrom. The static DEFAULT_INSTANCE
 * is the schema shared by all instances, and Java serialization reuses the same encoding via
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

public final class PB_Bacay_NewChuong implements Externalizable, Message<PB_Bacay_NewChuong>, Schema<PB_Bacay_NewChuong> {


    public static Schema<PB_Bacay_NewChuong> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_NewChuong getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Schema singleton returned by getSchema and cachedSchema; it is not meant to carry data.
     */
    static final PB_Bacay_NewChuong DEFAULT_INSTANCE = new PB_Bacay_NewChuong();

    private Integer position; // position của player làm chương

    public PB_Bacay_NewChuong() {

    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges a length-delimited stream into this object. A position that is already set stays
        // if field 2 is absent.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Bacay_NewChuong> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Bacay_NewChuong newMessage() {
        return new PB_Bacay_NewChuong();
    }

    public Class<PB_Bacay_NewChuong> typeClass() {
        return PB_Bacay_NewChuong.class;
    }

    public String messageName() {
        return PB_Bacay_NewChuong.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_NewChuong.class.getName();
    }

    public boolean isInitialized(PB_Bacay_NewChuong message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Bacay_NewChuong message) throws IOException {
        // Reads until field number 0. If field 2 appears twice the last value wins: 1 then 3
        // leaves 3.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 2:
                    message.position = input.readInt32();
                    break;
                default:
                    // Numbers other than 2 are handed to the Input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Bacay_NewChuong message) throws IOException {
        // A null position writes nothing, so an unset message encodes to no fields. The false
        // argument marks the field as not repeated.
        if (message.position != null)
            output.writeInt32(2, message.position, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
