/*
 * Carries one bet as three optional int32 values, position, type and bet, and is also its own
 * protostuff schema. getSchema, getDefaultInstance and cachedSchema all return the shared
 * DEFAULT_INSTANCE, and writeTo and mergeFrom act on the message passed in, not on the schema
 * object's own fields. Java serialization goes through GraphIOUtil with a length prefix, so it
 * uses the same mergeFrom and writeTo pair as protobuf encoding. A null field is left off the wire
 * and is still null after reading.
 */
package game.client.message.protobuf.ingame.oe;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

// 下注
public final class PB_OE_Bet implements Externalizable, Message<PB_OE_Bet>, Schema<PB_OE_Bet>
{

    public static Schema<PB_OE_Bet> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_OE_Bet getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * One instance shared by every caller; setting fields on it would change what
     * getDefaultInstance returns everywhere.
     */
    static final PB_OE_Bet DEFAULT_INSTANCE = new PB_OE_Bet();

    private Integer position;
    private Integer type;
    private Integer bet;

    public PB_OE_Bet()
    {
        
    }

    // getters and setters

    // position
    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }

    // type
    public Integer getType()
    {
        return type;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    // bet
    public Integer getBet()
    {
        return bet;
    }

    public void setBet(Integer bet)
    {
        this.bet = bet;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so a field the stream does not carry keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_OE_Bet> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_OE_Bet newMessage()
    {
        return new PB_OE_Bet();
    }

    public Class<PB_OE_Bet> typeClass()
    {
        return PB_OE_Bet.class;
    }

    public String messageName()
    {
        return PB_OE_Bet.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_OE_Bet.class.getName();
    }

    public boolean isInitialized(PB_OE_Bet message)
    {
        // No field is required, so every message passes, even one whose three fields are all null.
        return true;
    }

    public void mergeFrom(Input input, PB_OE_Bet message) throws IOException
    {
        // Numbers must match writeTo: 1 is position, 2 is type, 3 is bet. readFieldNumber returns
        // 0 at the end of the message, which ends the loop. If a number repeats, the later value
        // wins: 3=5 followed by 3=8 leaves bet at 8.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    message.type = input.readInt32();
                    break;
                case 3:
                    message.bet = input.readInt32();
                    break;
                default:
                    // Skips fields with numbers this schema does not know, so extra fields from a
                    // sender do not stop the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_OE_Bet message) throws IOException
    {
        // The false flag marks a single, non-repeated value. A null field is not written.
        if(message.position != null)
            output.writeInt32(1, message.position, false);

        if(message.type != null)
            output.writeInt32(2, message.type, false);

        if(message.bet != null)
            output.writeInt32(3, message.bet, false);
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
