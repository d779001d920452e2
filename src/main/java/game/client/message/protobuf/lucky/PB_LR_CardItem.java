/*
 * Carries two optional 32-bit integers, a card value and a gold cost, as a protostuff message that
 * is also its own schema. mergeFrom reads tagged fields 1 and 2 into the boxed fields until the
 * input reports field number 0, and writeTo emits only non-null fields, so null means "not sent".
 * PB_LR_Config reads and writes each of its card entries through this class's getSchema().
 */
package game.client.message.protobuf.lucky;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_LR_CardItem  implements Externalizable, Message<PB_LR_CardItem>, Schema<PB_LR_CardItem>
{

    public static Schema<PB_LR_CardItem> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_LR_CardItem getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared object is returned by getSchema, getDefaultInstance and cachedSchema; anything
     * set on it through the setters is seen by every caller of getDefaultInstance.
     */
    static final PB_LR_CardItem DEFAULT_INSTANCE = new PB_LR_CardItem();

    
    private Integer cardValue;
    private Integer goldCost;

    public PB_LR_CardItem()
    {
        
    }

    // getters and setters

    // cardValue

    public Integer getCardValue()
    {
        return cardValue;
    }


    public void setCardValue(Integer cardValue)
    {
        this.cardValue = cardValue;
    }


    // goldCost

    public Integer getGoldCost()
    {
        return goldCost;
    }


    public void setGoldCost(Integer goldCost)
    {
        this.goldCost = goldCost;
    }


    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_LR_CardItem> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_LR_CardItem newMessage()
    {
        return new PB_LR_CardItem();
    }

    public Class<PB_LR_CardItem> typeClass()
    {
        return PB_LR_CardItem.class;
    }

    public String messageName()
    {
        return PB_LR_CardItem.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_LR_CardItem.class.getName();
    }

    public boolean isInitialized(PB_LR_CardItem message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_LR_CardItem message) throws IOException
    {
        // Each read is merged: a field missing from the input keeps its old value, and a field
        // repeated on the wire ends with its last value. For example, tag 1 = 5 then tag 1 = 7
        // leaves cardValue at 7 and goldCost unchanged.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.cardValue = input.readInt32();
                    break;
                case 2:
                    message.goldCost = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_LR_CardItem message) throws IOException
    {
        // A zero value is still written because only null is skipped; the false flag marks a
        // single, non-repeated field.
        if(message.cardValue != null)
             output.writeInt32(1, message.cardValue, false);

        if(message.goldCost != null)
             output.writeInt32(2, message.goldCost, false);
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
