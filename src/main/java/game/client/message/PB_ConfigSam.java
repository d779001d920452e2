/*
 * Holds five optional settings for a Sam room: three whole numbers and two flags, each boxed so
 * that null means unset. The class doubles as its own protostuff schema. writeTo encodes the
 * non-null fields under tags 1 to 5, and mergeFrom assigns the fields back from those tags until
 * it reads the end marker 0. The static DEFAULT_INSTANCE is the object returned as the schema, and
 * newMessage gives protostuff empty objects to decode into. readExternal and writeExternal route
 * Java serialization through that same schema.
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
 * Configuration settings for a Sam game room
 *
 */
public final class PB_ConfigSam implements Externalizable, Message<PB_ConfigSam>, Schema<PB_ConfigSam>
{

    public static Schema<PB_ConfigSam> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigSam getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Initialized with the class, so getSchema, getDefaultInstance and cachedSchema never return
     * null.
     */
    static final PB_ConfigSam DEFAULT_INSTANCE = new PB_ConfigSam();

    /**
     * Time to announce SAM
     */
    private Integer announceSamSeconds;

    /**
     * Time limit for each player's turn
     */
    private Integer turnSeconds;

    /**
     * Time limit for starting a new game
     */
    private Integer restartSeconds;

    /**
     * Enables "Continue" button on results page
     */
    private Boolean enableContinue;

    /**
     * Enables a "Ready" button before a match
     */
    private  Boolean enableReady;

    public Integer getAnnounceSamSeconds()
    {
        return announceSamSeconds;
    }

    public void setAnnounceSamSeconds(Integer announceSamSeconds)
    {
        this.announceSamSeconds = announceSamSeconds;
    }

    public Integer getTurnSeconds()
    {
        return turnSeconds;
    }

    public void setTurnSeconds(Integer turnSeconds)
    {
        this.turnSeconds = turnSeconds;
    }

    public Integer getRestartSeconds()
    {
        return restartSeconds;
    }

    public void setRestartSeconds(Integer restartSeconds)
    {
        this.restartSeconds = restartSeconds;
    }

    public Boolean getEnableContinue()
    {
        return enableContinue;
    }

    public void setEnableContinue(Boolean enableContinue)
    {
        this.enableContinue = enableContinue;
    }

    public Boolean getEnableReady()
    {
        return enableReady;
    }

    public void setEnableReady(Boolean enableReady)
    {
        this.enableReady = enableReady;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Rejects null and any other class before casting, so the field comparisons below only
        // ever run on two PB_ConfigSam objects.
        if (o == null || getClass() != o.getClass()) return false;
        PB_ConfigSam that = (PB_ConfigSam) o;
        // Each of the five fields is compared null-tolerantly, so two instances that both leave a
        // field unset still match on it.
        return Objects.equals(announceSamSeconds, that.announceSamSeconds) && Objects.equals(turnSeconds, that.turnSeconds) && Objects.equals(restartSeconds, that.restartSeconds) && Objects.equals(enableContinue, that.enableContinue) && Objects.equals(enableReady, that.enableReady);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps the two consistent when
        // these objects are used as map keys.
        return Objects.hash(announceSamSeconds, turnSeconds, restartSeconds, enableContinue, enableReady);
    }

    @Override
    public String toString()
    {
        // Prints all five fields in declaration order, with null for any that are unset.
        StringBuilder sb = new StringBuilder("PB_ConfigSam{");
        sb.append("announceSamSeconds=").append(announceSamSeconds);
        sb.append(", turnSeconds=").append(turnSeconds);
        sb.append(", restartSeconds=").append(restartSeconds);
        sb.append(", enableContinue=").append(enableContinue);
        sb.append(", enableReady=").append(enableReady);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-prefixed graph-format message into this object; fields the stream does
        // not mention keep their earlier values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Produces the length-prefixed form that readExternal reads back, using this object as
        // both the message and its schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ConfigSam> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_ConfigSam newMessage()
    {
        // A new object with every field null, used as the target that mergeFrom fills.
        return new PB_ConfigSam();
    }

    public Class<PB_ConfigSam> typeClass()
    {
        return PB_ConfigSam.class;
    }

    public String messageName()
    {
        return PB_ConfigSam.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_ConfigSam.class.getName();
    }

    public boolean isInitialized(PB_ConfigSam message)
    {
        // There are no required fields, so validation always passes.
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

    public void mergeFrom(Input input, PB_ConfigSam message) throws IOException
    {
        // Keeps reading field tags until the input returns 0 at the end of the message. A repeated
        // tag overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                // Tags 1 to 3 carry int32 values and tags 4 and 5 carry booleans, the same
                // numbering writeTo uses. For example, input holding only tag 2 with value 15 sets
                // turnSeconds to 15 and leaves the other four fields as they were.
                case 1:
                    message.announceSamSeconds = input.readInt32();
                    break;
                case 2:
                    message.turnSeconds = input.readInt32();
                    break;
                case 3:
                    message.restartSeconds = input.readInt32();
                    break;
                case 4:
                    message.enableContinue = input.readBool();
                    break;
                case 5:
                    message.enableReady = input.readBool();
                    break;	
                default:
                    // Unrecognized tags go to the input's own handling instead of aborting, so the
                    // known fields that follow are still read.
                    input.handleUnknownField(number, this);
                    break;
            }   
        }
    }


    public void writeTo(Output output, PB_ConfigSam message) throws IOException
    {
        // Only non-null fields are written, so an unset field is absent from the bytes and stays
        // null when decoded into a new instance. The false argument marks the value as not
        // repeated.
        if(message.announceSamSeconds != null)
             output.writeInt32(1, message.announceSamSeconds, false);
        if(message.turnSeconds != null)
             output.writeInt32(2, message.turnSeconds, false);
		if(message.restartSeconds != null)
             output.writeInt32(3, message.restartSeconds, false);
        // A false flag is still written, because the check is for null, not for true.
        if(message.enableContinue != null)
             output.writeBool(4, message.enableContinue, false);
        if(message.enableReady != null)
             output.writeBool(5, message.enableReady, false);
    }


}
