/*
 * Carries one raise event as five optional fields: two seat numbers, a bet amount, a flag and a
 * nested PB_Lieng_Finish. The class is its own protostuff schema. getSchema, getDefaultInstance
 * and cachedSchema all hand out the one DEFAULT_INSTANCE. Because mergeFrom and writeTo only touch
 * the message passed in, that shared instance keeps no state of its own while acting as schema.
 * Java serialization goes through the same schema via GraphIOUtil, so both paths use field numbers
 * 1 to 5.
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

public final class PB_Lieng_Raise implements Externalizable, Message<PB_Lieng_Raise>, Schema<PB_Lieng_Raise>
{

    public static Schema<PB_Lieng_Raise> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Lieng_Raise getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Built by the public no-argument constructor, so all of its fields start as null.
     */
    static final PB_Lieng_Raise DEFAULT_INSTANCE = new PB_Lieng_Raise();

    /**
     * Every field is a boxed type so null can mean absent; writeTo skips null fields, and
     * mergeFrom leaves a field null when its number never appears in the input.
     */
    private Integer position;
    private Long betAmount;
    private Integer nextPosition;
    private Boolean raiseDisabled;
    private PB_Lieng_Finish finish;

    /**
     * Externalizable needs a public no-argument constructor so Java deserialization can create the
     * object before readExternal fills it.
     */
    public PB_Lieng_Raise()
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

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so a field missing from the stream keeps whatever value it held
        // before.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Lieng_Raise> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Lieng_Raise newMessage()
    {
        return new PB_Lieng_Raise();
    }

    public Class<PB_Lieng_Raise> typeClass()
    {
        return PB_Lieng_Raise.class;
    }

    public String messageName()
    {
        return PB_Lieng_Raise.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Lieng_Raise.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Raise message)
    {
        // No field is required, so a message with every field null still counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PB_Lieng_Raise message) throws IOException
    {
        // Reads tags until readFieldNumber returns 0, which marks the end of the message; if a
        // scalar number appears twice, the second value overwrites the first.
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
                    // Merges into the existing finish object rather than replacing it, so a second
                    // field-5 entry adds to the first instead of discarding it.
                    message.finish = input.mergeObject(message.finish, PB_Lieng_Finish.getSchema());
                    break;
                default:
                    // Unknown field numbers are skipped, so input carrying extra fields still
                    // reads.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Lieng_Raise message) throws IOException
    {
        // The false argument marks each field as non-repeated; these numbers must match the cases
        // in mergeFrom or values land in the wrong field.
        if (message.position != null)
            output.writeInt32(1, message.position, false);

        if (message.betAmount != null)
            output.writeInt64(2, message.betAmount, false);

        if (message.nextPosition != null)
            output.writeInt32(3, message.nextPosition, false);

        if (message.raiseDisabled != null)
            output.writeBool(4, message.raiseDisabled, false);

        if (message.finish != null)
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
