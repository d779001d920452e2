/*
 * Holds one card top-up entry: a card amount and a gold amount, stored as optional 32-bit integers
 * under field numbers 1 and 2. It acts as its own protostuff schema through the shared
 * DEFAULT_INSTANCE. mergeFrom sets a field for each number it reads, and writeTo writes each field
 * that is not null. PB_Push_TopupConfigCard reads and writes these entries as its repeated
 * elements.
 */
package game.client.message.protobuf.push;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Push_TopupConfigCardValue implements Externalizable, Message<PB_Push_TopupConfigCardValue>, Schema<PB_Push_TopupConfigCardValue>
{

    public static Schema<PB_Push_TopupConfigCardValue> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_TopupConfigCardValue getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Push_TopupConfigCardValue DEFAULT_INSTANCE = new PB_Push_TopupConfigCardValue();

    /**
     * Externalizable and newMessage both rely on this public no-argument constructor to create an
     * empty entry.
     */
    public PB_Push_TopupConfigCardValue()
    {

    }

    /**
     * These are boxed so that null can mark an absent field. A value of 0 is a real value and is
     * written like any other number.
     */
    private Integer cardAmount;
    private Integer goldAmount;

    // getters and setters


    public Integer getCardAmount()
    {
        return cardAmount;
    }

    public void setCardAmount(Integer cardAmount)
    {
        this.cardAmount = cardAmount;
    }


    public Integer getGoldAmount()
    {
        return goldAmount;
    }

    public void setGoldAmount(Integer goldAmount)
    {
        this.goldAmount = goldAmount;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges one length-delimited message from the stream into this entry. Amounts that are
        // missing from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Push_TopupConfigCardValue> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Push_TopupConfigCardValue newMessage()
    {
        return new PB_Push_TopupConfigCardValue();
    }

    public Class<PB_Push_TopupConfigCardValue> typeClass()
    {
        return PB_Push_TopupConfigCardValue.class;
    }

    public String messageName()
    {
        return PB_Push_TopupConfigCardValue.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Push_TopupConfigCardValue.class.getName();
    }

    /**
     * Neither amount is required, so an entry with both null still counts as complete.
     */
    public boolean isInitialized(PB_Push_TopupConfigCardValue message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_TopupConfigCardValue message) throws IOException
    {
        // Reading stops when readFieldNumber returns 0, which marks the end of this entry's data.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // A repeated number overwrites the earlier value. For example, reading field 1
                    // as 10 and then as 20 leaves cardAmount at 20.
                    message.cardAmount = input.readInt32();
                    break;

                case 2:
                    message.goldAmount = input.readInt32();
                    break;

                default:
                    // Any number other than 1 or 2 is skipped by the input, and its value is
                    // dropped.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Push_TopupConfigCardValue message) throws IOException
    {
        // The amount is unboxed only after the null check, so a missing amount writes nothing. The
        // false flag marks each field as single, not repeated.
        if (message.cardAmount != null)
            output.writeInt32(1, message.cardAmount, false);


        if (message.goldAmount != null)
            output.writeInt32(2, message.goldAmount, false);

    }

    /**
     * Fields have no names here: every number maps to null and every name maps to 0.
     */
    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
}
