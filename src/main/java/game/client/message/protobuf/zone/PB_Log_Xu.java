/*
 * Holds one balance-change record (timestamp, balance after, amount changed, a sign flag, a reason
 * text and a game code) and acts as its own protostuff schema, so one class both carries the data
 * and encodes and decodes it. writeTo emits each non-null field under its fixed tag, 1 to 6, and
 * mergeFrom reads tags back until tag 0 ends the message. Java serialization uses the same schema
 * through GraphIOUtil's length-delimited format, so both paths share one wire layout.
 */
package game.client.message.protobuf.zone;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Log_Xu implements Externalizable, Message<PB_Log_Xu>, Schema<PB_Log_Xu>{


    public static Schema<PB_Log_Xu> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Log_Xu getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; as a schema it
     * reads and writes only the message passed in, never its own fields.
     */
    static final PB_Log_Xu DEFAULT_INSTANCE = new PB_Log_Xu();

    

    /**
     * Boxed types let null mean absent: writeTo skips null fields, so a field that was never set
     * is still null after a round trip.
     */
    private Long timestamp;
    private Long balanceAfter;
    private Long changeAmount;
    private Boolean positive;
    private String reason;
    private Integer game;

    public PB_Log_Xu()
    {
        
    }

    // getters and setters

    // timestamp

    public Long getTimestamp()
    {
        return timestamp;
    }


    public void setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
    }

    // balanceAfter

    public Long getBalanceAfter()
    {
        return balanceAfter;
    }


    public void setBalanceAfter(Long balanceAfter)
    {
        this.balanceAfter = balanceAfter;
    }

    // changeAmount

    public Long getChangeAmount()
    {
        return changeAmount;
    }


    public void setChangeAmount(Long changeAmount)
    {
        this.changeAmount = changeAmount;
    }

    // positive

    public Boolean getPositive()
    {
        return positive;
    }


    public void setPositive(Boolean positive)
    {
        this.positive = positive;
    }

    // reason

    public String getReason()
    {
        return reason;
    }


    public void setReason(String reason)
    {
        this.reason = reason;
    }

    // game

    public Integer getGame()
    {
        return game;
    }


    public void setGame(Integer game)
    {
        this.game = game;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so fields missing from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Log_Xu> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Log_Xu newMessage()
    {
        return new PB_Log_Xu();
    }

    public Class<PB_Log_Xu> typeClass()
    {
        return PB_Log_Xu.class;
    }

    public String messageName() 
    {
        return PB_Log_Xu.class.getSimpleName();
    }
    
    public String messageFullName() 
    {
        return PB_Log_Xu.class.getName();
    }

    /**
     * No field is required, so every message counts as initialized.
     */
    public boolean isInitialized(PB_Log_Xu message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Log_Xu message) throws IOException
    {
        // Tag 0 means the input holds no more fields for this message; a repeated tag overwrites
        // the earlier value, and unknown tags go to handleUnknownField instead of failing here.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.timestamp = input.readInt64();
                    break;
                case 2:
                    message.balanceAfter = input.readInt64();
                    break;
                case 3:
                    message.changeAmount = input.readInt64();
                    break;
                case 4:
                    message.positive = input.readBool();
                    break;
                case 5:
                    message.reason = input.readString();
                    break;
                case 6:
                    message.game = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }   
        }
    }


    public void writeTo(Output output, PB_Log_Xu message) throws IOException
    {
        // The false argument is protostuff's repeated flag: each of these six fields holds a
        // single value.
        if(message.timestamp != null)
            output.writeInt64(1, message.timestamp, false);

        if(message.balanceAfter != null)
            output.writeInt64(2, message.balanceAfter, false);

        if(message.changeAmount != null)
            output.writeInt64(3, message.changeAmount, false);

        if(message.positive != null)
            output.writeBool(4, message.positive, false);

        if(message.reason != null)
            output.writeString(5, message.reason, false);

        if(message.game != null)
            output.writeInt32(6, message.game, false);
    }

    /**
     * Every number maps to null; mergeFrom and writeTo here work from tag numbers alone.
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
