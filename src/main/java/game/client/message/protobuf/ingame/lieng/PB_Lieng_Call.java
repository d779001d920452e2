/*
 * Holds up to five optional values: a position, a bet amount, a next position, a raise flag and a
 * nested PB_Lieng_Finish. It converts them to and from protostuff's tagged binary form. The class
 * acts as its own Schema. writeTo emits tags 1 to 5 in order and skips null fields, and mergeFrom
 * reads tags until it gets 0. Java serialization goes through the same two methods by way of
 * GraphIOUtil, and the nested finish is handed to PB_Lieng_Finish's schema in both directions.
 */
package game.client.message.protobuf.ingame.lieng;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Lieng_Call implements Externalizable, Message<PB_Lieng_Call>, Schema<PB_Lieng_Call>{


    public static Schema<PB_Lieng_Call> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Lieng_Call getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared object serves getSchema, getDefaultInstance and cachedSchema. It is mutable, so
     * anything set on it through the setters is seen by every caller that holds it.
     */
    static final PB_Lieng_Call DEFAULT_INSTANCE = new PB_Lieng_Call();

            

    /**
     * Boxed types let null mean the value is absent. writeTo skips only nulls, so a position set
     * to 0 is still written under tag 1 and reads back as 0, while an unset one reads back as
     * null.
     */
    private Integer position;
    private Long betAmount;
    private Integer nextPosition;
    private Boolean raiseDisabled;
    private PB_Lieng_Finish finish;

    public PB_Lieng_Call()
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

    // betAmount

    public Long getBetAmount()
    {
        return betAmount;
    }


    public void setBetAmount(Long betAmount)
    {
        this.betAmount = betAmount;
    }

    // nextPosition

    public Integer getNextPosition()
    {
        return nextPosition;
    }


    public void setNextPosition(Integer nextPosition)
    {
        this.nextPosition = nextPosition;
    }

    // raiseDisabled

    public Boolean getRaiseDisabled()
    {
        return raiseDisabled;
    }


    public void setRaiseDisabled(Boolean raiseDisabled)
    {
        this.raiseDisabled = raiseDisabled;
    }

    // finish

    public PB_Lieng_Finish getFinish()
    {
        return finish;
    }


    public void setFinish(PB_Lieng_Finish finish)
    {
        this.finish = finish;
    }


    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object rather than replacing it, so fields the stream lacks keep their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);   
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Lieng_Call> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_Call newMessage() {
        return new PB_Lieng_Call();
    }

    public Class<PB_Lieng_Call> typeClass()
    {
        return PB_Lieng_Call.class;
    }

    public String messageName() 
    {
        return PB_Lieng_Call.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_Lieng_Call.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Call message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Lieng_Call message) throws IOException
    {
        
    		// readFieldNumber returns 0 at the end of the message, and that is the only exit. A
    		// scalar tag that appears twice keeps the last value read.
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
                    message.betAmount = input.readInt64();
                    break;
                case 3:
                    message.nextPosition = input.readInt32();
                    break;
                case 4:
                    message.raiseDisabled = input.readBool();
                    break;
                case 5:
                    // The current finish is passed in, so a repeated tag 5 merges into the same
                    // object. A finish already holding 2 hands plus one with 3 more in the stream
                    // ends with 5 hands, because PB_Lieng_Finish appends.
                    message.finish = input.mergeObject(message.finish, PB_Lieng_Finish.getSchema());
                    break;
                default:
                    // Unknown tags are skipped by the input, so a tag beyond 5 does not stop the
                    // read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_Lieng_Call message) throws IOException
    {
        if(message.position != null)
            output.writeInt32(1, message.position, false);
        if(message.betAmount != null)
            output.writeInt64(2, message.betAmount, false);
        if(message.nextPosition != null)
            output.writeInt32(3, message.nextPosition, false);
        if(message.raiseDisabled != null)
            output.writeBool(4, message.raiseDisabled, false);

        if(message.finish != null)
            output.writeObject(5, message.finish, PB_Lieng_Finish.getSchema(), false);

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
