/*
 * Pairs two optional integers, coin in field 1 and goldCost in field 2, and serves as its own
 * protostuff Schema, so the shared DEFAULT_INSTANCE encodes every instance. Instances appear as
 * the repeated elements of PB_BuyCoin field 1, where each one is read into a fresh object created
 * by newMessage. Java serialization wraps the same schema in a length-delimited record.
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

public final class PB_BuyCoinFromGold implements Externalizable, Message<PB_BuyCoinFromGold>, Schema<PB_BuyCoinFromGold>
{
    public static Schema<PB_BuyCoinFromGold> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinFromGold getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_BuyCoinFromGold DEFAULT_INSTANCE = new PB_BuyCoinFromGold();

    /**
     * Boxed Integer so that null can stand for absent; writeTo omits null fields, while 0 is
     * passed to the output like any other value.
     */
    private Integer coin;
    private Integer goldCost;

    public PB_BuyCoinFromGold()
    {
        
    }

    // getters and setters

    // coin

    public Integer getCoin()
    {
        return coin;
    }

    public void setCoin(Integer coin)
    {
        this.coin = coin;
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

    public Schema<PB_BuyCoinFromGold> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_BuyCoinFromGold newMessage()
    {
        return new PB_BuyCoinFromGold();
    }

    public Class<PB_BuyCoinFromGold> typeClass()
    {
        return PB_BuyCoinFromGold.class;
    }

    public String messageName()
    {
        return PB_BuyCoinFromGold.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_BuyCoinFromGold.class.getName();
    }

    public boolean isInitialized(PB_BuyCoinFromGold message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoinFromGold message) throws IOException
    {
        // Reads until field number 0. A later occurrence of a number overwrites an earlier one,
        // and unknown numbers are skipped.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // readInt32 yields a primitive int that is autoboxed into the Integer field.
                    message.coin = input.readInt32();
                    break;
                case 2:
                    message.goldCost = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_BuyCoinFromGold message) throws IOException
    {
        // The null check comes before writeInt32 unboxes the value, which would otherwise throw
        // NullPointerException for an unset field.
        if(message.coin != null)
            output.writeInt32(1, message.coin, false);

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
