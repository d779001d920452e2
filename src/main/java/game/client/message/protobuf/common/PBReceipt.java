/*
 * Records a user's gold and coin figures as a six-field protostuff message that is its own schema.
 * writeTo writes userId and sequence as int32, gold and coin as int64, and coinAmount and
 * goldAmount as zigzag sint64, skipping nulls. For the values to round-trip, mergeFrom must read
 * each number with the matching type. Reading loops until the input returns field number 0 and
 * skips unknown numbers. Java serialization delegates to the same methods through GraphIOUtil.
 */
package game.client.message.protobuf.common;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 收据
 */
public final class PBReceipt implements Externalizable, Message<PBReceipt>, Schema<PBReceipt>
{

    public static Schema<PBReceipt> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBReceipt getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PBReceipt DEFAULT_INSTANCE = new PBReceipt();

    
    
    private Integer userId;
    
    /**
     * gold and coin use plain int64 encoding, while the two amount fields use sint64. The wire
     * type of each field must match in writeTo and mergeFrom.
     */
    private Long gold;
    
    private Long coin;
    
    private Long coinAmount;
    
    private Long goldAmount;
    
    private Integer sequence;
    
    public PBReceipt()
    {
        
    }

    // getters and setters

    // userId

    public Integer getUserId()
    {
        return userId;
    }


    public void setUserId(Integer userId)
    {
        this.userId = userId;
    }

    // gold

    public Long getGold()
    {
        return gold;
    }


    public void setGold(Long gold)
    {
        this.gold = gold;
    }

    // coin

    public Long getCoin()
    {
        return coin;
    }


    public void setCoin(Long coin)
    {
        this.coin = coin;
    }

    // coinAmount

    public Long getCoinAmount()
    {
        return coinAmount;
    }


    public void setCoinAmount(Long coinAmount)
    {
        this.coinAmount = coinAmount;
    }

    // goldAmount

    public Long getGoldAmount()
    {
        return goldAmount;
    }


    public void setGoldAmount(Long goldAmount)
    {
        this.goldAmount = goldAmount;
    }

    // sequence

    public Integer getSequence()
    {
        return sequence;
    }


    public void setSequence(Integer sequence)
    {
        this.sequence = sequence;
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

    public Schema<PBReceipt> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBReceipt newMessage()
    {
        return new PBReceipt();
    }

    public Class<PBReceipt> typeClass()
    {
        return PBReceipt.class;
    }

    public String messageName()
    {
        return PBReceipt.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBReceipt.class.getName();
    }

    /**
     * No field is required, so a receipt with every field null counts as complete.
     */
    public boolean isInitialized(PBReceipt message)
    {
        return true;
    }

    public void mergeFrom(Input input, PBReceipt message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.userId = input.readInt32();
                    break;
                case 2:
                    // int64 decodes a plain varint. A value written with writeSInt64 would decode
                    // to a different number here, so field 2 must use int64 on both sides.
                    message.gold = input.readInt64();
                    break;
                case 3:
                    message.coin = input.readInt64();
                    break;
                case 4:
                    // sint64 zigzag-encodes the value, so a negative amount stays short: -1 maps
                    // to 1 and takes one byte, whereas as int64 it would take ten bytes.
                    message.coinAmount = input.readSInt64();
                    break;
                case 5:
                    message.goldAmount = input.readSInt64();
                    break;
                case 6:
                    message.sequence = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBReceipt message) throws IOException
    {
        if(message.userId != null)
             output.writeInt32(1, message.userId, false);

        if(message.gold != null)
             output.writeInt64(2, message.gold, false);

        if(message.coin != null)
             output.writeInt64(3, message.coin, false);

        // Matches readSInt64 for field 4. Changing only one side alters the decoded number: -1
        // zigzag-encoded as 1 would read back as int64 1.
        if(message.coinAmount != null)
             output.writeSInt64(4, message.coinAmount, false);

        if(message.goldAmount != null)
             output.writeSInt64(5, message.goldAmount, false);

        // Fields are written in ascending number order, 1 through 6, and only null values are left
        // out.
        if(message.sequence != null)
             output.writeInt32(6, message.sequence, false);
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
