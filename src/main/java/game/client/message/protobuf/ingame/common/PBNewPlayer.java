/*
 * Wraps a single nested seat record and serializes it with protostuff, with the class acting as
 * both message and schema through one shared DEFAULT_INSTANCE. Decoding hands the nested record to
 * PBPlayerPosition's schema via mergeObject. Encoding writes it with writeObject under field 1, so
 * both directions depend on that schema's field layout.
 */
package game.client.message.protobuf.ingame.common;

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
 * 新玩家加入
 *
 * Sent when a player sits down while the table is waiting; carries that player's seat record.
 */
public final class PBNewPlayer implements Externalizable, Message<PBNewPlayer>, Schema<PBNewPlayer>
{

    public static Schema<PBNewPlayer> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBNewPlayer getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * All three schema accessors return this instance, so a seat set on it through setPosition
     * would be seen by every caller.
     */
    static final PBNewPlayer DEFAULT_INSTANCE = new PBNewPlayer();
    

    /**
     * Stays null until a field 1 is read; mergeFrom passes the current value to mergeObject, so a
     * second field 1 updates this record rather than replacing it.
     */
    private PBPlayerPosition position;

    public PBNewPlayer()
    {
        
    }

    // getters and setters

    // position

    public PBPlayerPosition getPosition()
    {
        return position;
    }

    public void setPosition(PBPlayerPosition position)
    {
        this.position = position;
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

    public Schema<PBNewPlayer> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBNewPlayer newMessage()
    {
        // Gives a fresh empty instance whenever the library needs to build a message from scratch
        // instead of merging into an existing one.
        return new PBNewPlayer();
    }

    public Class<PBNewPlayer> typeClass()
    {
        return PBNewPlayer.class;
    }

    public String messageName()
    {
        return PBNewPlayer.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBNewPlayer.class.getName();
    }

    public boolean isInitialized(PBNewPlayer message)
    {
        // No field is required, so a message without a seat still counts as complete.
        return true;
    }

    /**
     * Loops until field number 0 ends the message; a repeated field 1 is merged into the seat already
     * read.
     */
    public void mergeFrom(Input input, PBNewPlayer message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * A null seat writes nothing, leaving an empty message.
     */
    public void writeTo(Output output, PBNewPlayer message) throws IOException
    {
        if(message.position != null)
            output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        // No name lookup exists: every number maps to null.
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
    
}
