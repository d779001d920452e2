/*
 * Pairs a shortCode string in field 1 with a coin integer in field 2, acting as its own protostuff
 * Schema. Instances are the repeated elements of PB_BuyCoinFromSMS field 2, each built fresh
 * through newMessage while decoding. Both fields are optional: a null field is left out on write
 * and stays null on read if absent.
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

public final class PB_BuyCoinFromSMSValue implements Externalizable, Message<PB_BuyCoinFromSMSValue>, Schema<PB_BuyCoinFromSMSValue>
{

    public static Schema<PB_BuyCoinFromSMSValue> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinFromSMSValue getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned as the schema. The schema methods never read its own fields, so one
     * instance can encode any number of messages.
     */
    static final PB_BuyCoinFromSMSValue DEFAULT_INSTANCE = new PB_BuyCoinFromSMSValue();

    private String shortCode;
    private Integer coin;

    /**
     * Needed by Externalizable and by newMessage.
     */
    public PB_BuyCoinFromSMSValue()
    {
        
    }

    // getters and setters

    // shortCode

    public String getShortCode()
    {
        return shortCode;
    }

    public void setShortCode(String shortCode)
    {
        this.shortCode = shortCode;
    }

    // coin

    public Integer getCoin()
    {
        return coin;
    }

    public void setCoin(Integer coin)
    {
        this.coin = coin;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited record into this object, merging over any values already set.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_BuyCoinFromSMSValue> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_BuyCoinFromSMSValue newMessage()
    {
        return new PB_BuyCoinFromSMSValue();
    }

    public Class<PB_BuyCoinFromSMSValue> typeClass()
    {
        return PB_BuyCoinFromSMSValue.class;
    }

    public String messageName()
    {
        return PB_BuyCoinFromSMSValue.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_BuyCoinFromSMSValue.class.getName();
    }

    public boolean isInitialized(PB_BuyCoinFromSMSValue message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoinFromSMSValue message) throws IOException
    {
        // Reads tags until 0 marks the end. A repeated shortCode tag keeps the last value, and
        // unknown numbers are skipped, so data with extra fields still decodes.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.shortCode = input.readString();
                    break;
                case 2:
                    // The primitive int from readInt32 is autoboxed into the Integer field.
                    message.coin = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_BuyCoinFromSMSValue message) throws IOException
    {
        if(message.shortCode != null)
            output.writeString(1, message.shortCode, false);

        // Checked for null first, since writeInt32 takes an int and unboxing a null coin would
        // throw.
        if(message.coin != null)
            output.writeInt32(2, message.coin, false);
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
