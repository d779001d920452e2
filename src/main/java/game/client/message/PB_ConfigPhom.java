/*
 * Holds seven optional settings for a Phom room: five whole numbers and two flags. The class is
 * also its own protostuff schema, so one type both stores the values and encodes them. Each field
 * is boxed, and null means unset. writeTo emits only the non-null fields under tags 1 to 7.
 * mergeFrom reads tags back into the matching fields until the input signals the end with tag 0.
 * getSchema, getDefaultInstance and cachedSchema all hand out the shared DEFAULT_INSTANCE as the
 * codec, while newMessage supplies blank instances to decode into. Java serialization goes through
 * the same schema via readExternal and writeExternal.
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
 * Configuration settings for a Phom game room.
 *
 */
public final class PB_ConfigPhom implements Externalizable, Message<PB_ConfigPhom>, Schema<PB_ConfigPhom>
{

    public static Schema<PB_ConfigPhom> getSchema()
    {
        // The shared instance serves as the schema because this class implements Schema for its
        // own type.
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigPhom getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Built during class initialization, so the static accessors above return a non-null object as
     * soon as the class is loaded.
     */
    static final PB_ConfigPhom DEFAULT_INSTANCE = new PB_ConfigPhom();

    /**
     * Time limit for player to either pick up or take a card.
     */
    private Integer pickOrTakeTurnSeconds;

    /**
     * Time limit for player to throw a card.
     */
    private Integer throwTurnSeconds;

    /**
     * Time limit for player to reveal phom cards.
     */
    private Integer revealPhomTurnSeconds;

    /**
     * Time limit for player to send a card.
     */
    private Integer sendCardSeconds;

    /**
     * Time limit for starting a new game.
     */
    private Integer restartSeconds;

    /**
     * Enables "Continue" button on results page.
     */
    private Boolean enableContinue;

    /**
     * Enables a "Ready" button before a match.
     */
    private Boolean enableReady;


    public Integer getPickOrTakeTurnSeconds()
    {
        return pickOrTakeTurnSeconds;
    }

    public void setPickOrTakeTurnSeconds(Integer pickOrTakeTurnSeconds)
    {
        this.pickOrTakeTurnSeconds = pickOrTakeTurnSeconds;
    }

    public Integer getThrowTurnSeconds()
    {
        return throwTurnSeconds;
    }

    public void setThrowTurnSeconds(Integer throwTurnSeconds)
    {
        this.throwTurnSeconds = throwTurnSeconds;
    }

    public Integer getRevealPhomTurnSeconds()
    {
        return revealPhomTurnSeconds;
    }

    public void setRevealPhomTurnSeconds(Integer revealPhomTurnSeconds)
    {
        this.revealPhomTurnSeconds = revealPhomTurnSeconds;
    }

    public Integer getSendCardSeconds()
    {
        return sendCardSeconds;
    }

    public void setSendCardSeconds(Integer sendCardSeconds)
    {
        this.sendCardSeconds = sendCardSeconds;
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
        // Identity is a shortcut, and the getClass test rejects null and every other type before
        // the cast.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_ConfigPhom that = (PB_ConfigPhom) o;
        // All seven fields are compared with Objects.equals, so a field that is null on both sides
        // counts as equal, and an unset field never equals a set one.
        return Objects.equals(pickOrTakeTurnSeconds, that.pickOrTakeTurnSeconds) && Objects.equals(throwTurnSeconds, that.throwTurnSeconds) && Objects.equals(revealPhomTurnSeconds, that.revealPhomTurnSeconds) && Objects.equals(sendCardSeconds, that.sendCardSeconds) && Objects.equals(restartSeconds, that.restartSeconds) && Objects.equals(enableContinue, that.enableContinue) && Objects.equals(enableReady, that.enableReady);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal instances get equal hash
        // codes.
        return Objects.hash(pickOrTakeTurnSeconds, throwTurnSeconds, revealPhomTurnSeconds, sendCardSeconds, restartSeconds, enableContinue, enableReady);
    }

    @Override
    public String toString()
    {
        // Unset fields print as null, for example PB_ConfigPhom{pickOrTakeTurnSeconds=null,
        // throwTurnSeconds=20, ...}.
        StringBuilder sb = new StringBuilder("PB_ConfigPhom{");
        sb.append("pickOrTakeTurnSeconds=").append(pickOrTakeTurnSeconds);
        sb.append(", throwTurnSeconds=").append(throwTurnSeconds);
        sb.append(", revealPhomTurnSeconds=").append(revealPhomTurnSeconds);
        sb.append(", sendCardSeconds=").append(sendCardSeconds);
        sb.append(", restartSeconds=").append(restartSeconds);
        sb.append(", enableContinue=").append(enableContinue);
        sb.append(", enableReady=").append(enableReady);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-prefixed protostuff graph message and merges it into this object, so
        // any field the stream does not carry keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object with its own schema as a length-prefixed graph message, the form
        // readExternal expects to read back.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ConfigPhom> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_ConfigPhom newMessage()
    {
        // Returns a blank instance with every field null, which protostuff then fills through
        // mergeFrom.
        return new PB_ConfigPhom();
    }

    public Class<PB_ConfigPhom> typeClass()
    {
        return PB_ConfigPhom.class;
    }

    public String messageName()
    {
        return PB_ConfigPhom.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_ConfigPhom.class.getName();
    }

    public boolean isInitialized(PB_ConfigPhom message)
    {
        // No field is required, so even an instance whose fields are all null counts as complete.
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

    public void mergeFrom(Input input, PB_ConfigPhom message) throws IOException
    {
        // Reads tag after tag until readFieldNumber returns 0. Each known tag assigns its field,
        // so if a tag appears twice the last value wins, and fields whose tags never appear are
        // left untouched.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // Tag 0 is how protostuff reports the end of the message, and it is the loop's
                // only normal exit.
                case 0:
                    return;
                // These tag numbers must match writeTo: 1 to 5 are int32 values and 6 and 7 are
                // booleans. For example, bytes written for throwTurnSeconds=20 arrive as tag 2 and
                // set only that field.
                case 1:
                    message.pickOrTakeTurnSeconds = input.readInt32();
                    break;
                case 2:
                    message.throwTurnSeconds = input.readInt32();
                    break;
                case 3:
                    message.revealPhomTurnSeconds = input.readInt32();
                    break;
                case 4:
                    message.sendCardSeconds = input.readInt32();
                    break;
                case 5:
                    message.restartSeconds = input.readInt32();
                    break;								
                case 6:
                    message.enableContinue = input.readBool();
                    break;
				case 7:
                    message.enableReady = input.readBool();
                    break;						
                default:
                    // Any tag outside 1 to 7 is passed to the input to handle, so extra tags do
                    // not stop the remaining known fields from being read.
                    input.handleUnknownField(number, this);
                    break;
            }   
        }
    }


    public void writeTo(Output output, PB_ConfigPhom message) throws IOException
    {
        // Null fields are skipped rather than written, so an all-null instance encodes no fields
        // and decodes back to all nulls. The false argument marks each value as not repeated.
        if(message.pickOrTakeTurnSeconds != null)
             output.writeInt32(1, message.pickOrTakeTurnSeconds, false);
        if(message.throwTurnSeconds != null)
             output.writeInt32(2, message.throwTurnSeconds, false);
		if(message.revealPhomTurnSeconds != null)
             output.writeInt32(3, message.revealPhomTurnSeconds, false);
        if(message.sendCardSeconds != null)
             output.writeInt32(4, message.sendCardSeconds, false);
        if(message.restartSeconds != null)
             output.writeInt32(5, message.restartSeconds, false);
		// A flag is written whenever it is set, including when it is false, so after decoding an
		// explicit false stays distinct from an unset null.
		if(message.enableContinue != null)
             output.writeBool(6, message.enableContinue, false);			 
        if(message.enableReady != null)
             output.writeBool(7, message.enableReady, false);
    }


}
