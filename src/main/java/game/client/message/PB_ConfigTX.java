/*
 * Holds two optional whole-number settings for a TX room, where null means unset. The class acts
 * as its own protostuff schema. writeTo encodes any non-null value under tag 1 or 2, and mergeFrom
 * reads those tags back until the input returns 0. The shared DEFAULT_INSTANCE is what the schema
 * accessors return, and newMessage supplies empty objects for decoding. Java serialization runs
 * through the same schema via readExternal and writeExternal.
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

/**
 * Configuration settings for a TX game room
 *
 */
public final class PB_ConfigTX implements Externalizable, Message<PB_ConfigTX>, Schema<PB_ConfigTX>
{

    public static Schema<PB_ConfigTX> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigTX getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created at class initialization, so getSchema, getDefaultInstance and cachedSchema all
     * return this same non-null object.
     */
    static final PB_ConfigTX DEFAULT_INSTANCE = new PB_ConfigTX();

    /**
     * Time limit from game start to game finish
     */
    private Integer startToFinishSeconds;

    /**
     * Time limit from game finish to the next game
     */
    private Integer finishToRestartSeconds;

    public Integer getStartToFinishSeconds()
    {
        return startToFinishSeconds;
    }

    public void setStartToFinishSeconds(Integer startToFinishSeconds)
    {
        this.startToFinishSeconds = startToFinishSeconds;
    }

    public Integer getFinishToRestartSeconds()
    {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(Integer finishToRestartSeconds)
    {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Returns false for null or a different class, so the cast below cannot fail.
        if (o == null || getClass() != o.getClass()) return false;
        PB_ConfigTX that = (PB_ConfigTX) o;
        // Both fields are compared with Objects.equals, so two instances with the same fields
        // unset are equal.
        return Objects.equals(startToFinishSeconds, that.startToFinishSeconds) && Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals checks, keeping the two methods consistent.
        return Objects.hash(startToFinishSeconds, finishToRestartSeconds);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-prefixed graph message into this object, so a field the stream omits
        // keeps its existing value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes the length-prefixed graph form that readExternal reads back, with this object as
        // its own schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ConfigTX> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_ConfigTX newMessage()
    {
        // Both fields start null until mergeFrom assigns them.
        return new PB_ConfigTX();
    }

    public Class<PB_ConfigTX> typeClass()
    {
        return PB_ConfigTX.class;
    }

    public String messageName()
    {
        return PB_ConfigTX.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_ConfigTX.class.getName();
    }

    public boolean isInitialized(PB_ConfigTX message)
    {
        return true;
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

    public void mergeFrom(Input input, PB_ConfigTX message) throws IOException
    {
        // Reads tags until 0 marks the end of the message. A tag that repeats keeps its last
        // value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                // Both tags carry int32 values and must match writeTo. For example, input holding
                // tag 2 with value 10 sets only finishToRestartSeconds to 10.
                case 1:
                    message.startToFinishSeconds = input.readInt32();
                    break;
                case 2:
                    message.finishToRestartSeconds = input.readInt32();
                    break;
                default:
                    // Unrecognized tags are passed to the input's handling so that reading can
                    // continue with the next tag.
                    input.handleUnknownField(number, this);
                    break;
            }   
        }
    }


    public void writeTo(Output output, PB_ConfigTX message) throws IOException
    {
        // A null field is skipped, so an empty object encodes to no fields at all. The false
        // argument marks the value as not repeated.
        if(message.startToFinishSeconds != null)
             output.writeInt32(1, message.startToFinishSeconds, false);
        if(message.finishToRestartSeconds != null)
            output.writeInt32(2, message.finishToRestartSeconds, false);
    }


}
