/*
 * One coin purchase record made of seven optional numeric fields, each boxed so that null means
 * absent. The class is its own protostuff schema. mergeFrom dispatches on field numbers 1 to 7
 * until the input reports 0, and writeTo emits only the non-null fields under the same numbers.
 * Field 4 uses zigzag sint32 on both sides while the others use plain int32 or int64, so changing
 * the encoding of any field on one side must be matched on the other, or values decode wrongly.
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

public final class PB_BuyCoinHistory implements Externalizable, Message<PB_BuyCoinHistory>, Schema<PB_BuyCoinHistory>
{

    public static Schema<PB_BuyCoinHistory> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_BuyCoinHistory getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned as the schema by getSchema and cachedSchema. It also serves as the default
     * instance, so its fields should stay unset.
     */
    static final PB_BuyCoinHistory DEFAULT_INSTANCE = new PB_BuyCoinHistory();

    
    private Integer type;
    
    private Integer coinAmount;
    
    private Long coin;
    
    private Integer goldAmount;
    
    private Long gold;
    
    private Long timestamp;
    
    private Integer value;

    /**
     * Externalizable needs this public no-argument constructor to rebuild an instance before
     * readExternal; newMessage uses it as well.
     */
    public PB_BuyCoinHistory()
    {
        
    }

    
    public Integer getType()
    {
        return type;
    }

    
    public void setType(Integer type)
    {
        this.type = type;
    }

    
    public Integer getCoinAmount()
    {
        return coinAmount;
    }

    
    public void setCoinAmount(Integer coinAmount)
    {
        this.coinAmount = coinAmount;
    }

    
    public Long getCoin()
    {
        return coin;
    }

    
    public void setCoin(Long coin)
    {
        this.coin = coin;
    }

    
    public Integer getGoldAmount()
    {
        return goldAmount;
    }

    
    public void setGoldAmount(Integer goldAmount)
    {
        this.goldAmount = goldAmount;
    }

    
    public Long getGold()
    {
        return gold;
    }

    
    public void setGold(Long gold)
    {
        this.gold = gold;
    }

    
    public Long getTimestamp()
    {
        return timestamp;
    }

    
    public void setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
    }

    
    public Integer getValue()
    {
        return value;
    }

    
    public void setValue(Integer value)
    {
        this.value = value;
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

    public Schema<PB_BuyCoinHistory> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_BuyCoinHistory newMessage()
    {
        return new PB_BuyCoinHistory();
    }

    public Class<PB_BuyCoinHistory> typeClass()
    {
        return PB_BuyCoinHistory.class;
    }

    public String messageName()
    {
        return PB_BuyCoinHistory.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_BuyCoinHistory.class.getName();
    }

    /**
     * No field is required, so a record with every field null passes.
     */
    public boolean isInitialized(PB_BuyCoinHistory message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_BuyCoinHistory message) throws IOException
    {
        // Each pass reads the next field number, and 0 ends the message. A number seen twice
        // overwrites the earlier value; a number not present leaves its field as it was, null on a
        // fresh record.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.type = input.readInt32();
                    break;
                case 2:
                    message.coinAmount = input.readInt32();
                    break;
                case 3:
                    message.coin = input.readInt64();
                    break;
                case 4:
                    // Zigzag decoding: a wire value of 5 becomes -3 and 4 becomes 2.
                    message.goldAmount = input.readSInt32();
                    break;
                case 5:
                    message.gold = input.readInt64();
                    break;
                case 6:
                    message.timestamp = input.readInt64();
                    break;
                case 7:
                    message.value = input.readInt32();
                    break;
                default:
                    // Unknown numbers go to handleUnknownField, which skips them, so input
                    // carrying extra fields still reads.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_BuyCoinHistory message) throws IOException
    {
        // The null check keeps an unset field off the wire and also prevents unboxing null. The
        // false flag marks a single, non-repeated value.
        if(message.type != null)
            output.writeInt32(1, message.type, false);

        if(message.coinAmount != null)
            output.writeInt32(2, message.coinAmount, false);

        if(message.coin != null)
            output.writeInt64(3, message.coin, false);

        // Zigzag keeps small negatives short: -3 is sent as 5 in one byte. A negative plain int32,
        // such as field 1 or 2, takes ten bytes.
        if(message.goldAmount != null)
            output.writeSInt32(4, message.goldAmount, false);

        if(message.gold != null)
            output.writeInt64(5, message.gold, false);

        if(message.timestamp != null)
            output.writeInt64(6, message.timestamp, false);

        if(message.value != null)
            output.writeInt32(7, message.value, false);
    }

    /**
     * Field names are not mapped; null comes back for every number.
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
