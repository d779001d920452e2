/*
 * Two optional strings, shorcode and command, with value equality. The class is its own protostuff
 * schema, shared through one default instance. mergeFrom reads field 1 into shorcode and field 2
 * into command until the input reports 0, and writeTo writes whichever of the two is non-null.
 * equals and hashCode use both fields.
 */
package game.client.message.protobuf.web;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class PB_SMSInfo implements Externalizable, Message<PB_SMSInfo>, Schema<PB_SMSInfo> {

    public static Schema<PB_SMSInfo> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_SMSInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared as schema and default instance, so it should never be given values.
     */
    static final PB_SMSInfo DEFAULT_INSTANCE = new PB_SMSInfo();

    private String shorcode;

    private String command;

    /**
     * Public no-argument constructor needed by Externalizable and used by newMessage.
     */
    public PB_SMSInfo() {

    }


    public String getShorcode() {
        return shorcode;
    }


    public void setShorcode(String shorcode) {
        this.shorcode = shorcode;
    }


    public String getCommand() {
        return command;
    }


    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * True only for another PB_SMSInfo whose shorcode and command both match, with null equal only
     * to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_SMSInfo pb = (PB_SMSInfo) o;
        return Objects.equals(shorcode, pb.shorcode) &&
                Objects.equals(command, pb.command);
    }

    /**
     * Hashes the two fields equals compares, keeping equal objects in the same bucket.
     */
    @Override
    public int hashCode() {

        return Objects.hash(shorcode, command);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_SMSInfo> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_SMSInfo newMessage() {
        return new PB_SMSInfo();
    }

    public Class<PB_SMSInfo> typeClass() {
        return PB_SMSInfo.class;
    }

    public String messageName() {
        return PB_SMSInfo.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_SMSInfo.class.getName();
    }

    public boolean isInitialized(PB_SMSInfo message) {
        return true;
    }

    public void mergeFrom(Input input, PB_SMSInfo message) throws IOException {
        // Stops at field number 0. A repeated number overwrites the earlier string, and a missing
        // one leaves its field unchanged.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.shorcode = input.readString();
                    break;
                case 2:
                    message.command = input.readString();
                    break;
                default:
                    // Any number other than 1 or 2 is skipped by handleUnknownField.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_SMSInfo message) throws IOException {
        // Each string is written only when set; a null field reads back as null on a fresh
        // instance.
        if (message.shorcode != null)
            output.writeString(1, message.shorcode, false);

        if (message.command != null)
            output.writeString(2, message.command, false);
    }

    /**
     * No number maps to a name; null is returned.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
