/*
 * Snapshots a room's state. It holds stakes, state and countdown as int32, a repeated list of
 * PBPlayerPosition seats, a players payload of raw bytes, a 64-bit result and the master position.
 * Like the other messages in this package, it is its own protostuff schema: writeTo and mergeFrom
 * map the seven fields to numbers 1 through 7 and skip nulls, and Java serialization goes through
 * the same pair. It also defines value equality over all seven fields, so two snapshots with the
 * same content compare equal and hash alike.
 */
package game.client.message.protobuf.ingame.oe;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.protostuff.ByteString;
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
import java.util.Objects;

public final class PB_OE_RoomState implements Externalizable, Message<PB_OE_RoomState>, Schema<PB_OE_RoomState>
{
    public static Schema<PB_OE_RoomState> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_OE_RoomState getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared instance serves as schema and default; mutating it would leak into every caller.
     */
    static final PB_OE_RoomState DEFAULT_INSTANCE = new PB_OE_RoomState();

    private Integer stakes;
    private Integer state;
    private Integer countdown;
    /**
     * Null until set or until the first field 4 is read. Null entries are allowed but are not
     * written.
     */
    private List<PBPlayerPosition> positions;
    /**
     * Kept as raw bytes that this class never parses. equals and hashCode treat them as one value.
     */
    private ByteString players;
    /**
     * 64-bit, written as int64 field 6, unlike the int32 result in PB_OE_Result.
     */
    private Long result;
    private Integer masterPosition;

    public PB_OE_RoomState()
    {

    }

    // getters and setters

    public Integer getStakes()
    {
        return stakes;
    }

    public void setStakes(Integer stakes)
    {
        this.stakes = stakes;
    }

    public Integer getState()
    {
        return state;
    }

    public void setState(Integer state)
    {
        this.state = state;
    }

    public Integer getCountdown()
    {
        return countdown;
    }

    public void setCountdown(Integer countdown)
    {
        this.countdown = countdown;
    }

    public List<PBPlayerPosition> getPositionsList()
    {
        return positions;
    }

    public void setPositionsList(List<PBPlayerPosition> positions)
    {
        this.positions = positions;
    }

    // players
    public ByteString getPlayers()
    {
        return players;
    }

    public void setPlayers(ByteString players)
    {
        this.players = players;
    }

    // result
    public Long getResult()
    {
        return result;
    }

    public void setResult(Long result)
    {
        this.result = result;
    }

    // master position

    public Integer getMasterPosition()
    {
        return masterPosition;
    }

    public void setMasterPosition(Integer masterPosition)
    {
        this.masterPosition = masterPosition;
    }

    //for hashcode

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;

        if(o == null || this.getClass() != o.getClass())
            return false;

        PB_OE_RoomState tmp = (PB_OE_RoomState)o;

        // True only when all seven fields match. Objects.equals counts two nulls as equal, so two
        // empty messages are equal. positions is compared with List.equals, element by element and
        // in order.
        return !( !Objects.equals(stakes,tmp.stakes)
            ||   !Objects.equals(state,tmp.state)
            ||   !Objects.equals(countdown,tmp.countdown)
            ||   !Objects.equals(positions,tmp.positions)
            ||   !Objects.equals(players,tmp.players)
            ||   !Objects.equals(result,tmp.result)
            ||   !Objects.equals(masterPosition,tmp.masterPosition) );
    }

    @Override
    public int hashCode()
    {
        // Uses the same seven fields as equals, so equal messages get equal hashes. Changing a
        // field changes the hash, so a message should not be mutated while it is a key in a hash
        // map or set.
        return Objects.hash(stakes,state,countdown,positions,players,result,masterPosition);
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

    public Schema<PB_OE_RoomState> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_OE_RoomState newMessage()
    {
        return new PB_OE_RoomState();
    }

    public Class<PB_OE_RoomState> typeClass()
    {
        return PB_OE_RoomState.class;
    }

    public String messageName()
    {
        return PB_OE_RoomState.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_OE_RoomState.class.getName();
    }

    public boolean isInitialized(PB_OE_RoomState message)
    {
        // No field is required, so any snapshot is accepted.
        return true;
    }

    public void mergeFrom(Input input, PB_OE_RoomState message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.stakes = input.readInt32();
                    break;
                case 2:
                    message.state = input.readInt32();
                    break;
                case 3:
                    message.countdown = input.readInt32();
                    break;
                case 4:
                    // Each field 4 occurrence appends one position. Merging into a message that
                    // already has positions adds to them and does not replace them.
                    if(message.positions == null)
                        message.positions = new ArrayList<PBPlayerPosition>();
                    // A null first argument makes mergeObject build a new position for each entry.
                    message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;
                case 5:
                    // A later field 5 replaces the earlier bytes; it does not add to them.
                    message.players = input.readBytes();
                    break;
                case 6:
                    message.result = input.readInt64();
                    break;
                case 7:
                    message.masterPosition = input.readInt32();
                    break;    
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_OE_RoomState message) throws IOException
    {
        if(message.stakes != null)
            output.writeInt32(1, message.stakes, false);

        if(message.state != null)
            output.writeInt32(2, message.state, false);

        if(message.countdown != null)
            output.writeInt32(3, message.countdown, false);

        if(message.positions != null)
        {
            // Null entries are skipped, so a list of three with one null reads back as two.
            for(PBPlayerPosition pos : message.positions)
            {
                if(pos != null)
                    output.writeObject(4, pos, PBPlayerPosition.getSchema(), true);
            }
        }

        if(message.players != null)
            output.writeBytes(5, message.players, false); 

        if(message.result != null)
            output.writeInt64(6, message.result, false);

        if(message.masterPosition != null)
            output.writeInt32(7, message.masterPosition, false);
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
