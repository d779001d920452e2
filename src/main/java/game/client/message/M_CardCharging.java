/*
 * Carries a request with an int type and two strings, and acts as its own protostuff schema. One
 * class therefore holds the values and also reads and writes them. writeTo emits only the non-null
 * fields, under tags 1 to 3. mergeFrom reads tags until it gets 0 and leaves fields that were
 * absent untouched. Java serialization runs through the same schema methods inside a
 * length-delimited frame.
 */
package game.client.message;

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

public final class M_CardCharging
    implements Externalizable, Message<M_CardCharging>, Schema<M_CardCharging>
{

    public static Schema<M_CardCharging> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static M_CardCharging getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * getSchema, getDefaultInstance and cachedSchema all return this one instance. Its schema
     * methods read from or write into the message passed to them, not their own fields.
     */
    static final M_CardCharging DEFAULT_INSTANCE = new M_CardCharging();

    /**
     * Null means unset: writeTo leaves null fields off the wire, and a parse that lacks the tag
     * keeps them null.
     */
    private Integer cardType;
    private String cardSerial;
    private String cardCode;

    public M_CardCharging()
    {
        
    }

    // getters and setters

    // cardType

    public Integer getCardType()
    {
        return cardType;
    }


    public void setCardType(Integer cardType)
    {
        this.cardType = cardType;
    }

    // cardSerial

    public String getCardSerial()
    {
        return cardSerial;
    }


    public void setCardSerial(String cardSerial)
    {
        this.cardSerial = cardSerial;
    }

    // cardCode

    public String getCardCode()
    {
        return cardCode;
    }


    public void setCardCode(String cardCode)
    {
        this.cardCode = cardCode;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        M_CardCharging that = (M_CardCharging) o;
        // All three fields are compared with Objects.equals, so two messages are equal when the
        // same fields are null. hashCode hashes the same three fields to stay consistent with
        // this.
        return Objects.equals(cardType, that.cardType)
            && Objects.equals(cardSerial, that.cardSerial)
            && Objects.equals(cardCode, that.cardCode);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(cardType,cardSerial,cardCode);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length prefix and then the fields into this object, merging over any values it
        // already holds.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<M_CardCharging> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public M_CardCharging newMessage()
    {
        return new M_CardCharging();
    }

    public Class<M_CardCharging> typeClass()
    {
        return M_CardCharging.class;
    }

    public String messageName()
    {
        return M_CardCharging.class.getSimpleName();
    }

    public String messageFullName()
    {
        return M_CardCharging.class.getName();
    }

    public boolean isInitialized(M_CardCharging message)
    {
        return true;
    }

    public void mergeFrom(Input input, M_CardCharging message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which ends the loop. If a tag
        // appears twice, the later value wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.cardType = input.readInt32();
                    break;
                case 2:
                    message.cardSerial = input.readString();
                    break;
                case 3:
                    message.cardCode = input.readString();
                    break;
                default:
                    // A tag this schema does not know goes to the input to handle, and the loop
                    // then goes on reading.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, M_CardCharging message) throws IOException
    {
        // The null check comes before the unboxing. The false flag tells the output that the value
        // is not part of a repeated field.
        if(message.cardType != null)
            output.writeInt32(1, message.cardType, false);

        if(message.cardSerial != null)
            output.writeString(2, message.cardSerial, false);

        if(message.cardCode != null)
            output.writeString(3, message.cardCode, false);
    }

    public String getFieldName(int number)
    {
        // No field names are mapped: every number gives null and every name gives 0, so only tag
        // numbers identify fields.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

}
