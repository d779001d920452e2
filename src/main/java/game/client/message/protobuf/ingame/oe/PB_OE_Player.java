/*
 * Pairs a seat, held as a nested PBPlayerPosition message, with a list of PB_OE_PlayerBet entries,
 * and is also its own protostuff schema. Encoding hands off to the nested types' schemas: writeTo
 * writes the position as field 1 and each non-null bet as a repeated field 2, and mergeFrom
 * rebuilds both in whatever order they arrive. Java serialization goes through the same pair via
 * GraphIOUtil. The bets list is stored and returned by reference, so changes made through
 * getBetsList, or to a list after setBetsList, show up in the message.
 */
package game.client.message.protobuf.ingame.oe;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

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

// Player with position and bets
public final class PB_OE_Player implements Externalizable, Message<PB_OE_Player>, Schema<PB_OE_Player>
{
    public static Schema<PB_OE_Player> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_OE_Player getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * One instance shared as schema and default; changing its fields would affect every caller.
     */
    static final PB_OE_Player DEFAULT_INSTANCE = new PB_OE_Player();

    private PBPlayerPosition position;
    /**
     * Null until set or until the first field 2 is read. It may hold null entries, which writeTo
     * skips.
     */
    private List<PB_OE_PlayerBet> bets;

    public PB_OE_Player()
    {
        
    }

    // getters and setters

    public PBPlayerPosition getPosition()
    {
        return position;
    }

    public void setPosition(PBPlayerPosition position)
    {
        this.position = position;
    }

    public List<PB_OE_PlayerBet> getBetsList()
    {
        return bets;
    }

    public void setBetsList(List<PB_OE_PlayerBet> bets)
    {
        this.bets = bets;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_OE_Player> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_OE_Player newMessage()
    {
        return new PB_OE_Player();
    }

    public Class<PB_OE_Player> typeClass()
    {
        return PB_OE_Player.class;
    }

    public String messageName()
    {
        return PB_OE_Player.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_OE_Player.class.getName();
    }

    public boolean isInitialized(PB_OE_Player message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_OE_Player message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Passes the current position to mergeObject, so a second field 1 merges into
                    // the existing object instead of replacing it.
                    message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                    break;
                case 2:
                    // Each field 2 occurrence appends one bet. Reading into a message that already
                    // holds bets adds to the list and does not clear it.
                    if(message.bets == null)
                        message.bets = new ArrayList<PB_OE_PlayerBet>();
                    // Passing null makes mergeObject build a fresh PB_OE_PlayerBet for each entry.
                    message.bets.add(input.mergeObject(null, PB_OE_PlayerBet.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_OE_Player message) throws IOException
    {
        if(message.position != null)
            output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);

        if(message.bets != null)
        {
            for(PB_OE_PlayerBet bet : message.bets)
            {
                // Null entries are dropped, so a list [a, null, b] is read back as [a, b].
                if(bet != null)
                    output.writeObject(2, bet, PB_OE_PlayerBet.getSchema(), true);
            }
        }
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
