/*
 * Carries an Integer card type and a string card value, and is its own protostuff schema. writeTo
 * writes each field only when it is non-null, as tags 1 and 2. mergeFrom reads into the supplied
 * message until tag 0. Java Externalizable support routes through the same methods, with a length
 * prefix written by GraphIOUtil.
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

public final class M_GetCard
    implements Externalizable, Message<M_GetCard>, Schema<M_GetCard>
{

    public static Schema<M_GetCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static M_GetCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema. Its schema
     * methods read and write the message they are given.
     */
    static final M_GetCard DEFAULT_INSTANCE = new M_GetCard();

    /**
     * Null marks the field as unset, both on the wire and after a read.
     */
    private Integer cardType;
    private String cardValue;

    public M_GetCard()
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

    // cardValue

    public String getCardValue()
    {
        return cardValue;
    }


    public void setCardValue(String cardValue)
    {
        this.cardValue = cardValue;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        M_GetCard that = (M_GetCard) o;
        // Both fields are compared with Objects.equals, so null values compare equal. This agrees
        // with the Objects.hash call in hashCode.
        return Objects.equals(cardType, that.cardType)
            && Objects.equals(cardValue, that.cardValue);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(cardType,cardValue);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited message into this object, keeping prior values for fields the
        // stream omits.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<M_GetCard> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public M_GetCard newMessage()
    {
        return new M_GetCard();
    }

    public Class<M_GetCard> typeClass()
    {
        return M_GetCard.class;
    }

    public String messageName()
    {
        return M_GetCard.class.getSimpleName();
    }

    public String messageFullName()
    {
        return M_GetCard.class.getName();
    }

    public boolean isInitialized(M_GetCard message)
    {
        return true;
    }

    public void mergeFrom(Input input, M_GetCard message) throws IOException
    {
        // Reading stops only at tag 0. A tag seen more than once leaves the last value in the
        // field.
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
                    message.cardValue = input.readString();
                    break;
                default:
                    // Unlisted tags are handed to the input, and the loop continues afterwards.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    public void writeTo(Output output, M_GetCard message) throws IOException
    {
        // The value is unboxed only after the null check. A message with both fields null writes
        // nothing.
        if(message.cardType != null)
            output.writeInt32(1, message.cardType, false);

        if(message.cardValue != null)
            output.writeString(2, message.cardValue, false);
    }

    public String getFieldName(int number)
    {
        // No names are mapped, so callers can identify fields only by tag number.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

}
