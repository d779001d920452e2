/*
 * Describes a room snapshot: nested room data and countdown objects, an integer state, and three
 * lists of seat positions, ready-player numbers and player records. As in the other messages, the
 * class doubles as its own protostuff schema through the shared DEFAULT_INSTANCE, and mergeFrom
 * and writeTo must agree on field numbers 1 to 6. The lists are repeated fields. writeTo emits one
 * tagged entry per non-null element, and mergeFrom appends one element per entry it reads,
 * creating each list on first use.
 */
package game.client.message.protobuf.ingame.lieng;

import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PB_RoomData;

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

public final class PB_Lieng_RoomState implements Externalizable, Message<PB_Lieng_RoomState>, Schema<PB_Lieng_RoomState>{

    public static Schema<PB_Lieng_RoomState> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Lieng_RoomState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_Lieng_RoomState DEFAULT_INSTANCE = new PB_Lieng_RoomState();

    private PB_RoomData roomData;
    private Integer state;
    /**
     * The list getters return these exact list objects and the setters store the caller's
     * reference, so the caller and the message share the same lists.
     */
    private List<PBPlayerPosition> positions;
    private List<Integer> readyPlayers;
    private List<PB_Lieng_Player> players;
    private PBCountdown countDown;

    public PB_Lieng_RoomState() { }

    // getters and setters

    // roomData

    public PB_RoomData getRoomData()
    {
        return roomData;
    }

    public void setRoomData(PB_RoomData roomData)
    {
        this.roomData = roomData;
    }

    // state

    public Integer getState()
    {
        return state;
    }

    public void setState(Integer state)
    {
        this.state = state;
    }

    // positions
    public List<PBPlayerPosition> getPositionsList()
    {
        return positions;
    }

    public void setPositionsList(List<PBPlayerPosition> positions)
    {
        this.positions = positions;
    }

    // readyPlayers

    public List<Integer> getReadyPlayersList()
    {
        return readyPlayers;
    }

    public void setReadyPlayersList(List<Integer> readyPlayers)
    {
        this.readyPlayers = readyPlayers;
    }

    // players

    public List<PB_Lieng_Player> getPlayersList()
    {
        return players;
    }

    public void setPlayersList(List<PB_Lieng_Player> players)
    {
        this.players = players;
    }

    // countDown

    public PBCountdown getCountDown()
    {
        return countDown;
    }

    public void setCountDown(PBCountdown countDown)
    {
        this.countDown = countDown;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merging into this means lists that already hold elements keep them, and incoming entries
        // are appended after them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Lieng_RoomState> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Lieng_RoomState newMessage()
    {
        return new PB_Lieng_RoomState();
    }

    public Class<PB_Lieng_RoomState> typeClass()
    {
        return PB_Lieng_RoomState.class;
    }

    public String messageName()
    {
        return PB_Lieng_RoomState.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Lieng_RoomState.class.getName();
    }

    public boolean isInitialized(PB_Lieng_RoomState message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Lieng_RoomState message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Merges into any existing room data, so repeated field-1 entries combine
                    // rather than replace.
                    message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
                    break;

                case 2:
                    message.state = input.readInt32();
                    break;

                case 3:
                    // The list is created lazily, so a message with no field-3 entries keeps a
                    // null list; writing an empty list and reading it back therefore yields null,
                    // not an empty list.
                    if(message.positions == null)
                        message.positions = new ArrayList<PBPlayerPosition>();
                    // Passing null makes mergeObject build a new PBPlayerPosition for each entry
                    // instead of merging into an earlier element.
                    message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;

                case 4:
                    if(message.readyPlayers == null)
                        message.readyPlayers = new ArrayList<Integer>();
                    // Each field-4 entry adds one Integer in arrival order; reading entries 4:3
                    // then 4:7 gives the list [3, 7].
                    message.readyPlayers.add(input.readInt32());
                    break;

                case 5:
                    if(message.players == null)
                        message.players = new ArrayList<PB_Lieng_Player>();
                    message.players.add(input.mergeObject(null, PB_Lieng_Player.getSchema()));
                    break;

                case 6:
                    message.countDown = input.mergeObject(message.countDown, PBCountdown.getSchema());
                    break;

                default:
                    // Unknown field numbers are skipped instead of failing the read.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Lieng_RoomState message) throws IOException
    {
        if (message.roomData != null)
            output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);

        if (message.state != null)
            output.writeInt32(2, message.state, false);

        // A null list writes nothing, and null elements inside a list are dropped, so a list [a,
        // null, b] reads back as [a, b].
        if (message.positions != null)
        {
            for(PBPlayerPosition message2 : message.positions)
            {
                if(message2 != null)
                    output.writeObject(3, message2, PBPlayerPosition.getSchema(), true);
            }
        }

        if (message.readyPlayers != null)
        {
            for(Integer message2 : message.readyPlayers)
            {
                if(message2 != null)
                    output.writeInt32(4, message2, true);
            }
        }

        if (message.players != null)
        {
            for(PB_Lieng_Player message2 : message.players)
            {
                if(message2 != null)
                    output.writeObject(5, message2, PB_Lieng_Player.getSchema(), true);
            }
        }

        // Written last, but mergeFrom accepts fields in any order because it switches on each tag
        // as it arrives.
        if (message.countDown != null)
            output.writeObject(6, message.countDown, PBCountdown.getSchema(), false);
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
