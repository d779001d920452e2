/*
 * Carries a snapshot of a room's state for this game and serializes it with protostuff, with the
 * class acting as its own schema. writeTo emits fields 1 to 11 in ascending order and skips nulls:
 * nested objects for room data and countdown, plain integers and a string, and four repeated
 * fields. mergeFrom reads numbered fields until the end marker. It merges the two single nested
 * objects into any existing value and appends every repeated entry to a list created on first use.
 * readExternal and writeExternal reuse the same pair, length-delimited, for Java serialization.
 */
package game.client.message.protobuf.ingame.phom;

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

public final class PB_Phom_RoomState implements Externalizable, Message<PB_Phom_RoomState>, Schema<PB_Phom_RoomState>
{

    public static Schema<PB_Phom_RoomState> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_RoomState getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The shared instance returned as the schema. mergeFrom and writeTo work only on their message
     * argument, so it holds no per-message state.
     */
    static final PB_Phom_RoomState DEFAULT_INSTANCE = new PB_Phom_RoomState();

    private PB_RoomData roomData;
    private Integer state;
    /**
     * positions and pendingPositions are separate lists of the same element type, kept apart by
     * field numbers 3 and 9.
     */
    private List<PBPlayerPosition> positions;
    /**
     * Plain integers, one per field-4 entry, not wrapped in a nested message.
     */
    private List<Integer> readyPlayers;
    private List<PB_PhomPlayer> players;
    private PBCountdown countDown;
    private Integer turnType;
    private String canSendCards;
    private List<PBPlayerPosition> pendingPositions;
    private Integer chicken;
    private Integer nocSize;

    public PB_Phom_RoomState()
    {

    }

    public PB_RoomData getRoomData()
    {
        return roomData;
    }

    public void setRoomData(PB_RoomData roomData)
    {
        this.roomData = roomData;
    }

    public Integer getState()
    {
        return state;
    }

    public void setState(Integer state)
    {
        this.state = state;
    }

    /**
     * Each list getter returns the stored list itself, or null when no entry of that field was
     * ever read or set.
     */
    public List<PBPlayerPosition> getPositionsList()
    {
        return positions;
    }

    public void setPositionsList(List<PBPlayerPosition> positionList)
    {
        this.positions = positionList;
    }

    public List<Integer> getReadyPlayersList()
    {
        return readyPlayers;
    }

    public void setReadyPlayersList(List<Integer> readyPlayersList)
    {
        readyPlayers = readyPlayersList;
    }

    public List<PB_PhomPlayer> getPlayersList()
    {
        return players;
    }

    public void setPlayersList(List<PB_PhomPlayer> playerList)
    {
        this.players = playerList;
    }

    public PBCountdown getCountDown()
    {
        return countDown;
    }

    public void setCountDown(PBCountdown countDown)
    {
        this.countDown = countDown;
    }

    public Integer getTurnType()
    {
        return turnType;
    }

    public void setTurnType(Integer turnType)
    {
        this.turnType = turnType;
    }

    public String getCanSendCards()
    {
        return canSendCards;
    }

    public void setCanSendCards(String canSendCards)
    {
        this.canSendCards = canSendCards;
    }

    public List<PBPlayerPosition> getPendingPositionsList()
    {
        return pendingPositions;
    }

    public void setPendingPositionsList(List<PBPlayerPosition> pendingPositionList)
    {
        this.pendingPositions = pendingPositionList;
    }

    public Integer getChicken()
    {
        return chicken;
    }

    public void setChicken(Integer chicken)
    {
        this.chicken = chicken;
    }

    public Integer getNocSize()
    {
        return nocSize;
    }

    public void setNocSize(Integer nocSize)
    {
        this.nocSize = nocSize;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merging into a populated object appends to all four lists. Reading the same stream twice
        // into one instance doubles their contents.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Phom_RoomState> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Phom_RoomState newMessage()
    {
        return new PB_Phom_RoomState();
    }

    public Class<PB_Phom_RoomState> typeClass()
    {
        return PB_Phom_RoomState.class;
    }

    public String messageName()
    {
        return PB_Phom_RoomState.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Phom_RoomState.class.getName();
    }

    public boolean isInitialized(PB_Phom_RoomState message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Phom_RoomState message) throws IOException
    {
        // The loop exits only through case 0, which readFieldNumber returns at the end of the
        // message.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // Passing the existing roomData lets repeated occurrences of field 1 merge
                    // together. Contrast this with the repeated fields below, which always decode
                    // into fresh objects.
                    message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
                    break;

                case 2:
                    message.state = input.readInt32();
                    break;

                case 3:
                    // Lazy creation means a snapshot with no positions decodes to a null list, not
                    // an empty one.
                    if (message.positions == null)
                        message.positions = new ArrayList<>();
                    message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;

                case 4:
                	// Each field-4 occurrence carries one int that is appended in order. The
                	// writer emits one entry per element, so the reader never needs to split a run
                	// of values.
                	if (message.readyPlayers == null)
                		message.readyPlayers = new ArrayList<>();
                	message.readyPlayers.add(input.readInt32());
                    break;
                	
                case 5:
                    if (message.players == null)
                        message.players = new ArrayList<>();
                    message.players.add(input.mergeObject(null, PB_PhomPlayer.getSchema()));
                    break;

                case 6:
                    // Merged like roomData, so only one countdown object is kept however many
                    // times field 6 appears.
                    message.countDown = input.mergeObject(message.countDown, PBCountdown.getSchema());
                    break;

                case 7:
                    message.turnType = input.readInt32();
                    break;

                case 8:
                    message.canSendCards = input.readString();
                    break;

                case 9:
                    // A separate list from positions, even though it uses the same schema, because
                    // entries are routed by field number.
                    if (message.pendingPositions == null)
                        message.pendingPositions = new ArrayList<>();

                    message.pendingPositions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;

                case 10:
                    message.chicken = input.readInt32();
                    break;

                case 11:
                    message.nocSize = input.readInt32();
                    break;

                default:
                    // Unrecognised numbers go to the input's unknown-field handling, so extra
                    // fields from a sender do not abort the read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Null scalars and null nested objects are omitted entirely, and a reader then sees the field
     * as absent.
     */
    public void writeTo(Output output, PB_Phom_RoomState message) throws IOException
    {
        if (message.roomData != null)
            output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);

        if (message.state != null)
            output.writeInt32(2, message.state, false);

        if (message.positions != null)
        {
            for (PBPlayerPosition position : message.positions)
            {
                if (position != null)
                    output.writeObject(3, position, PBPlayerPosition.getSchema(), true);
            }
        }

        // readyPlayers is written as one field-4 entry per element. For example, [2, 0, 3] becomes
        // three entries and reads back as [2, 0, 3].
        if (message.readyPlayers != null) 
        {
            for (Integer prpos : message.readyPlayers) 
            {
                // Null elements are skipped, so [2, null, 3] reads back as [2, 3]. List positions
                // are therefore not kept across a round trip when nulls are present.
                if (prpos != null)
                    output.writeInt32(4, prpos, true);
            }
        }
        if (message.players != null)
        {
            for (PB_PhomPlayer player : message.players)
            {
                // The true flag marks field 5 as repeated. Each non-null player becomes its own
                // entry, and mergeFrom appends it as a fresh PB_PhomPlayer.
                if (player != null)
                    output.writeObject(5, player, PB_PhomPlayer.getSchema(), true);
            }
        }

        if (message.countDown != null)
            output.writeObject(6, message.countDown, PBCountdown.getSchema(), false);

        if (message.turnType != null)
            output.writeInt32(7, message.turnType, false);

        if (message.canSendCards != null)
            output.writeString(8, message.canSendCards, false);

        if (message.pendingPositions != null)
        {
            for (PBPlayerPosition pendingPosition : message.pendingPositions)
            {
                // Same null skipping as for positions, so pendingPositions loses null gaps in a
                // round trip.
                if (pendingPosition != null)
                    output.writeObject(9, pendingPosition, PBPlayerPosition.getSchema(), true);
            }
        }

        if (message.chicken != null)
            output.writeInt32(10, message.chicken, false);

        // Last field written. Adding a field means choosing a new number and handling it both here
        // and in mergeFrom.
        if (message.nocSize != null)
            output.writeInt32(11, message.nocSize, false);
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
