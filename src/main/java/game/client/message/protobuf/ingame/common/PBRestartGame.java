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
import java.util.ArrayList;
import java.util.List;

/**
 * 重新开始游戏
 *
 * Sent when a new round starts; lists the seat records of the players still at the table.
 */
public final class PBRestartGame implements Externalizable, Message<PBRestartGame>, Schema<PBRestartGame>
{

    /**
     * The shared default instance doubles as this message's schema, so it must never be mutated or
     * handed out as a real message.
     */
    public static Schema<PBRestartGame> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBRestartGame getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The same object serves as schema, default and cached schema, so its list must stay null.
     */
    static final PBRestartGame DEFAULT_INSTANCE = new PBRestartGame();
    

    /**
     * Null and empty lists both encode to nothing, and both decode back to null, never to an empty
     * list.
     */
    private List<PBPlayerPosition> positions;

    public PBRestartGame()
    {
        
    }

    // getters and setters

    // positions

    public List<PBPlayerPosition> getPositionsList()
    {
        // Returns the stored list itself, not a copy. Changes made through it alter this message.
        return positions;
    }

    public void setPositionsList(List<PBPlayerPosition> positions)
    {
        // Keeps the caller's list, so later edits to that list change what writeTo sends.
        this.positions = positions;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merging appends. Reading into a message that already holds two seats and gets three more
        // leaves five.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PBRestartGame> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PBRestartGame newMessage()
    {
        // A fresh object with a null list, never the shared default.
        return new PBRestartGame();
    }

    public Class<PBRestartGame> typeClass()
    {
        return PBRestartGame.class;
    }

    public String messageName()
    {
        return PBRestartGame.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBRestartGame.class.getName();
    }

    public boolean isInitialized(PBRestartGame message)
    {
        return true;
    }

    /**
     * Each field 1 appends one seat record to a list created on first use, so the list stays null
     * when no seats arrive.
     */
    public void mergeFrom(Input input, PBRestartGame message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // A field number of 0 marks the end of the message.
                case 0:
                    return;
                case 1:
                    if(message.positions == null)
                        message.positions = new ArrayList<PBPlayerPosition>();
                    // A null target makes every entry a new record, so two seat records never
                    // merge into one.
                    message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;
                default:
                    // Unknown field numbers are skipped by the input rather than failing the decode.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Seat records are written in list order as repeated field 1.
     */
    public void writeTo(Output output, PBRestartGame message) throws IOException
    {
        if(message.positions != null)
        {
            // The true flag marks field 1 as repeated, with one nested message per seat.
            for(PBPlayerPosition position : message.positions)
            {
                // Null entries are dropped, so the decoded list can be shorter than the one
                // written.
                if(position != null)
                    output.writeObject(1, position, PBPlayerPosition.getSchema(), true);
            }
        }
    }

    /**
     * Names are not mapped, so only number-keyed formats can use this schema.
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
