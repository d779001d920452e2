/*
 * Holds four optional settings for a TL room: two whole numbers and two flags, with null meaning a
 * value was never set. The same class serves as its protostuff schema, so writeTo and mergeFrom
 * translate between these fields and tags 1 to 4. Decoding stops when the input returns tag 0.
 * DEFAULT_INSTANCE is the single object handed out as the schema, while newMessage creates blank
 * objects for decoding. Java serialization delegates to the same schema through the Externalizable
 * methods.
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
 * Configuration settings for a TL game room.
 *
 */
public final class PB_ConfigTL implements Externalizable, Message<PB_ConfigTL>, Schema<PB_ConfigTL>
{

    public static Schema<PB_ConfigTL> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigTL getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Assigned when the class initializes, so every static accessor returns the same non-null
     * object.
     */
    static final PB_ConfigTL DEFAULT_INSTANCE = new PB_ConfigTL();

    /**
     * Time limit for player's turn
     */
    private Integer turnSeconds;

    /**
     * Time limit from play finished to restart
     */
    private Integer finishToRestartSeconds;

    /**
     * Enables "Continue" button on results page
     */
    private Boolean enableContinue;

    /**
     * Enables a "Ready" button before a match
     */
    private Boolean enableReady;

    public Integer getTurnSeconds()
    {
        return turnSeconds;
    }

    public void setTurnSeconds(Integer turnSeconds)
    {
        this.turnSeconds = turnSeconds;
    }

    public Integer getFinishToRestartSeconds()
    {
        return finishToRestartSeconds;
    }

    public void setFinishToRestartSeconds(Integer finishToRestartSeconds)
    {
        this.finishToRestartSeconds = finishToRestartSeconds;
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
        // The getClass comparison makes the test exact, and a null argument returns false before
        // the cast is reached.
        if (o == null || getClass() != o.getClass()) return false;
        PB_ConfigTL pb_configTL = (PB_ConfigTL) o;
        // All four fields must match under Objects.equals, where two nulls compare equal.
        return Objects.equals(turnSeconds, pb_configTL.turnSeconds) && Objects.equals(finishToRestartSeconds, pb_configTL.finishToRestartSeconds) && Objects.equals(enableContinue, pb_configTL.enableContinue) && Objects.equals(enableReady, pb_configTL.enableReady);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so objects that are equal produce the same hash.
        return Objects.hash(turnSeconds, finishToRestartSeconds, enableContinue, enableReady);
    }

    @Override
    public String toString()
    {
        // Renders unset fields as null, for example PB_ConfigTL{turnSeconds=30,
        // finishToRestartSeconds=null, ...}.
        StringBuilder sb = new StringBuilder("PB_ConfigTL{");
        sb.append("turnSeconds=").append(turnSeconds);
        sb.append(", finishToRestartSeconds=").append(finishToRestartSeconds);
        sb.append(", enableContinue=").append(enableContinue);
        sb.append(", enableReady=").append(enableReady);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Decodes one length-prefixed graph message into this instance, leaving fields absent from
        // the stream unchanged.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Emits the length-prefixed format that readExternal consumes, with this object acting as
        // its own schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_ConfigTL> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_ConfigTL newMessage()
    {
        // Starts with all four fields null, ready for mergeFrom to fill.
        return new PB_ConfigTL();
    }

    public Class<PB_ConfigTL> typeClass()
    {
        return PB_ConfigTL.class;
    }

    public String messageName()
    {
        return PB_ConfigTL.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_ConfigTL.class.getName();
    }

    public boolean isInitialized(PB_ConfigTL message)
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

    public void mergeFrom(Input input, PB_ConfigTL message) throws IOException
    {
        // Loops over incoming tags until readFieldNumber yields 0, which ends the message. A later
        // copy of the same tag replaces the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                // Tags 1 and 2 are int32 and tags 3 and 4 are booleans. This numbering must stay
                // aligned with writeTo, or values would land in the wrong fields.
                case 1:
                    message.turnSeconds = input.readInt32();
                    break;
                case 2:
                    message.finishToRestartSeconds = input.readInt32();
                    break;
                case 3:
                    message.enableContinue = input.readBool();
                    break;				
				case 4:
                    message.enableReady = input.readBool();
                    break;
                // Tags other than 1 to 4 go to the input's unknown-field handling, after which the
                // loop reads the next tag.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_ConfigTL message) throws IOException
    {
        // Null fields are left out of the output, so they stay null after a round trip. The false
        // argument marks each value as not repeated.
        if(message.turnSeconds != null)
             output.writeInt32(1, message.turnSeconds, false);
        if(message.finishToRestartSeconds != null)
             output.writeInt32(2, message.finishToRestartSeconds, false);
		// The flags are checked for null, not for true, so an explicit false is written and
		// survives decoding.
		if(message.enableContinue != null)
             output.writeBool(3, message.enableContinue, false);	
        if(message.enableReady != null)
             output.writeBool(4, message.enableReady, false);		
    }


}
