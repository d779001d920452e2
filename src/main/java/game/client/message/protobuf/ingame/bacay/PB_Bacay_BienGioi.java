/*
 * Carries four values, inviter, invitee, amount and an accepted flag, as a protostuff message that
 * also acts as its own schema. Field numbers run 1 to 4 in that order, and writeTo and mergeFrom
 * must keep them in step with each other. Nulls are left out on write and stay null on read, so a
 * receiver can tell an unset accepted flag from false. The static DEFAULT_INSTANCE is the schema
 * shared by all instances, and Java serialization reuses the same encoding through GraphIOUtil.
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

public final class PB_Bacay_BienGioi implements Externalizable, Message<PB_Bacay_BienGioi>, Schema<PB_Bacay_BienGioi> {


    public static Schema<PB_Bacay_BienGioi> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_BienGioi getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema object returned by getSchema and cachedSchema. The schema methods act only on
     * their message argument.
     */
    static final PB_Bacay_BienGioi DEFAULT_INSTANCE = new PB_Bacay_BienGioi();

    private Integer inviter;
    private Integer invitee;
    private Integer amount;
    /**
     * Boxed so that null means not sent, as distinct from an explicit false.
     */
    private Boolean accepted;

    public PB_Bacay_BienGioi() {

    }

    public Integer getInviter() {
        return inviter;
    }

    public void setInviter(Integer inviter) {
        this.inviter = inviter;
    }

    public Integer getInvitee() {
        return invitee;
    }

    public void setInvitee(Integer invitee) {
        this.invitee = invitee;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object rather than resetting it, so values absent from the stream are
        // kept.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Bacay_BienGioi> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Bacay_BienGioi newMessage() {
        return new PB_Bacay_BienGioi();
    }

    public Class<PB_Bacay_BienGioi> typeClass() {
        return PB_Bacay_BienGioi.class;
    }

    public String messageName() {
        return PB_Bacay_BienGioi.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Bacay_BienGioi.class.getName();
    }

    public boolean isInitialized(PB_Bacay_BienGioi message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Bacay_BienGioi message) throws IOException {
        // Loops until field number 0 marks the end. For example, a stream with 1=3 and 4=true sets
        // inviter to 3 and accepted to true, and leaves invitee and amount null.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.inviter = input.readInt32();
                    break;
                case 2:
                    message.invitee = input.readInt32();
                    break;
                case 3:
                    message.amount = input.readInt32();
                    break;
                case 4:
                    message.accepted = input.readBool();
                    break;
                default:
                    // Numbers other than 1 to 4 go to the Input's unknown-field handling instead
                    // of failing here.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Bacay_BienGioi message) throws IOException {
        // Each field is written only when non-null, and the final false marks it as not repeated.
        if (message.inviter != null)
            output.writeInt32(1, message.inviter, false);

        if (message.invitee != null)
            output.writeInt32(2, message.invitee, false);

        if (message.amount != null)
            output.writeInt32(3, message.amount, false);

        // Boolean.FALSE is still written here, because only null is skipped.
        if (message.accepted != null)
            output.writeBool(4, message.accepted, false);
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
