/*
 * Carries a position, a bet amount, a next position, a raise flag and a nested PB_Lieng_Finish,
 * encoded as tags 1 to 5 with protostuff. The tags and wire types match PB_Lieng_Call, so bytes
 * written by either class can be merged into the other. The class serves as its own Schema:
 * writeTo writes non-null fields in tag order, and mergeFrom consumes tags until it reaches 0.
 * Java serialization funnels through both methods via GraphIOUtil.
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

public final class PB_Lieng_Fold implements Externalizable, Message<PB_Lieng_Fold>, Schema<PB_Lieng_Fold>{


    public static Schema<PB_Lieng_Fold> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Lieng_Fold getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared by getSchema, getDefaultInstance and cachedSchema. Setting fields on it changes what
     * all of them return.
     */
    static final PB_Lieng_Fold DEFAULT_INSTANCE = new PB_Lieng_Fold();

            

    private Integer position;
    private Long betAmount;
    private Integer nextPosition;
    private Boolean raiseDisabled;
    /**
     * A null finish is left off the wire entirely. A non-null one is written as a nested message
     * under tag 5, even when its own hands list is null.
     */
    private PB_Lieng_Finish finish;

    public PB_Lieng_Fold()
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
        // Merges into the current state, so calling it on an instance that already has values
        // keeps any field missing from the stream.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);   
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Lieng_Fold> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_Fold newMessage() {
        return new PB_Lieng_Fold();
    }

    public Class<PB_Lieng_Fold> typeClass()
    {
        return PB_Lieng_Fold.class;
    }

    public String messageName() 
    {
        return PB_Lieng_Fold.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_Lieng_Fold.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Fold message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Lieng_Fold message) throws IOException
    {
        
    		// A 0 from readFieldNumber marks the end of the message and returns. A later duplicate
    		// scalar tag overwrites the earlier value.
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
                    // Merging into the existing finish means two tag-5 entries combine: their
                    // hands lists are appended, not replaced.
                    message.finish = input.mergeObject(message.finish, PB_Lieng_Finish.getSchema());
                    break;
                default:
                    // Tags outside 1 to 5 are skipped.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_Lieng_Fold message) throws IOException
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
