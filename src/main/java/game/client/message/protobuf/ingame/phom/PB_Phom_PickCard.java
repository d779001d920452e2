/*
 * Carries one pick-card update and converts it to and from protostuff's numbered wire fields. The
 * class is both the message and its own schema: writeTo emits each non-null field under a fixed
 * number, and mergeFrom reads numbered fields back into a message until the end marker.
 * readExternal and writeExternal send Java serialization through that same pair as a
 * length-delimited graph. A single shared default instance stands in as the schema, and the two
 * conversion methods change only their message argument.
 */
package game.client.message.protobuf.ingame.phom;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Phom_PickCard implements Externalizable, Message<PB_Phom_PickCard>, Schema<PB_Phom_PickCard>
{

    public static Schema<PB_Phom_PickCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_PickCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema alike. mergeFrom and writeTo use
     * it only as the schema and never read or write its own fields.
     */
    static final PB_Phom_PickCard DEFAULT_INSTANCE = new PB_Phom_PickCard();

    /**
     * Boxed so that null means absent: writeTo skips a null field, and mergeFrom leaves a field
     * untouched when its number does not appear.
     */
    private PB_Phom_Finish finish;
    private Integer pickPosition;
    private String pickCard;

    public PB_Phom_PickCard()
    {

    }

    public PB_Phom_Finish getFinish()
    {
        return finish;
    }

    public void setFinish(PB_Phom_Finish finish)
    {
        this.finish = finish;
    }

    public String getPickCard()
    {
        return pickCard;
    }

    public void setPickCard(String pickCard)
    {
        this.pickCard = pickCard;
    }

    public Integer getPickPosition()
    {
        return pickPosition;
    }

    public void setPickPosition(Integer pickPosition)
    {
        this.pickPosition = pickPosition;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so a field that was already set and is missing from the stream
        // keeps its old value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Phom_PickCard> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Phom_PickCard newMessage()
    {
        return new PB_Phom_PickCard();
    }

    public Class<PB_Phom_PickCard> typeClass()
    {
        return PB_Phom_PickCard.class;
    }

    public String messageName()
    {
        return PB_Phom_PickCard.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Phom_PickCard.class.getName();
    }

    public boolean isInitialized(PB_Phom_PickCard message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Phom_PickCard message) throws IOException
    {
        // readFieldNumber gives 0 at the end of the message, and that is the only way out of the
        // loop. Fields may arrive in any order, so listing case 3 before case 2 changes nothing.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // Passing the current value lets a second field 1 merge into the existing
                    // PB_Phom_Finish instead of replacing it.
                    message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
                    break;

                case 3:
                    message.pickPosition = input.readInt32();
                    break;

                case 2:
                    message.pickCard = input.readString();
                    break;

                default:
                    // Numbers this schema does not know go to the input's unknown-field handling
                    // instead of stopping the read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Phom_PickCard message) throws IOException
    {
        if (message.finish != null)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);

        // pickCard is field 2 and pickPosition is field 3, which is the reverse of declaration
        // order. Renumbering either one breaks agreement with peers that use these numbers.
        if (message.pickCard != null)
            output.writeString(2, message.pickCard, false);

        if (message.pickPosition != null)
            output.writeInt32(3, message.pickPosition, false);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
}
