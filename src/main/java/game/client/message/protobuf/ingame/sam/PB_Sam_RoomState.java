package game.client.message.protobuf.ingame.sam;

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

/**
 * Room snapshot; every field may be null when the sender left it out, so readers must null-check
 * each getter.
 */
public final class PB_Sam_RoomState implements Externalizable, Message<PB_Sam_RoomState>, Schema<PB_Sam_RoomState> {

    public static Schema<PB_Sam_RoomState> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_RoomState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_Sam_RoomState DEFAULT_INSTANCE = new PB_Sam_RoomState();


    private PB_RoomData roomData;
    // 房间状态
    private Integer state;
    // 房间里的玩家
    private List<PBPlayerPosition> positions;
    // 房间里准备好的人
    private List<Integer> readyPlayers;
    // 手牌
    private String onHandCards;
    //最后打出的牌
    private String lastThrownCards;
    //sam 玩家
    private Integer samUser;
    //倒计时
    private PBCountdown countdown;
    //宣布 sam 的倒计时秒数
    private Integer announceSamCountdownSeconds;
    //房间里的玩家信息
    private List<PB_Sam_Player> players;
    //待加入的玩家信息
    private List<PBPlayerPosition> pendingPositions;

    public PB_Sam_RoomState() {

    }

    public PB_RoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(PB_RoomData RoomData) {
        this.roomData = RoomData;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer State) {
        this.state = State;
    }

    public List<PBPlayerPosition> getPositionsList() {
        return positions;
    }

    public void setPositionsList(List<PBPlayerPosition> positionsList) {
        this.positions = positionsList;
    }

    public List<Integer> getReadyPlayersList() {
        return readyPlayers;
    }

    public void setReadyPlayersList(List<Integer> readyPlayersList) {
        this.readyPlayers = readyPlayersList;
    }

    public String getOnHandCards() {
        return onHandCards;
    }

    public void setOnHandCards(String OnHandCards) {
        this.onHandCards = OnHandCards;
    }

    public String getLastThrownCards() {
        return lastThrownCards;
    }

    public void setLastThrownCards(String LastThrownCards) {
        this.lastThrownCards = LastThrownCards;
    }

    public Integer getSamUser() {
        return samUser;
    }

    public void setSamUser(Integer SamUser) {
        this.samUser = SamUser;
    }

    public PBCountdown getCountdown() {
        return countdown;
    }

    public void setCountdown(PBCountdown Countdown) {
        this.countdown = Countdown;
    }

    public Integer getAnnounceSamCountdownSeconds() {
        return announceSamCountdownSeconds;
    }

    public void setAnnounceSamCountdownSeconds(Integer AnnounceSamCountdownSeconds) {
        this.announceSamCountdownSeconds = AnnounceSamCountdownSeconds;
    }

    public List<PB_Sam_Player> getPlayersList() {
        return players;
    }

    public void setPlayersList(List<PB_Sam_Player> playersList) {
        this.players = playersList;
    }

    public List<PBPlayerPosition> getPendingPositionsList() {
        return pendingPositions;
    }

    public void setPendingPositionsList(List<PBPlayerPosition> pendingPositionsList) {
        this.pendingPositions = pendingPositionsList;
    }

        // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<PB_Sam_RoomState> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public PB_Sam_RoomState newMessage() {
        return new PB_Sam_RoomState();
    }

    @Override
    public Class<PB_Sam_RoomState> typeClass() {
        return PB_Sam_RoomState.class;
    }

    @Override
    public String messageName() {
        return PB_Sam_RoomState.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PB_Sam_RoomState.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Sam_RoomState message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Sam_RoomState message) throws IOException {
        // Lists are created only when their first element arrives, so a list sent with no elements
        // reads back as null, not empty.
        for (int number = input.readFieldNumber(this) ; ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // A second field 1 merges into the existing room data instead of replacing it;
                    // field 8 behaves the same way.
                    message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
                    break;
                case 2:
                    message.state = input.readInt32();
                    break;

                case 3:
                    if(message.positions == null) {
                        message.positions = new ArrayList<>();
                    }
                    // Each field 3 entry becomes one new position appended in arrival order, so
                    // the order written is the order read.
                    message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;

                case 4:
                    if(message.readyPlayers == null) {
                        message.readyPlayers = new ArrayList<>();
                    }
                    // Ready players arrive one int per field 4 entry; a list of [2, 5] reads back
                    // as [2, 5] in order.
                    message.readyPlayers.add(input.readInt32());
                    break;
                case 5:
                    message.onHandCards = input.readString();
                    break;
                case 6:
                    message.lastThrownCards = input.readString();
                    break;

                case 7:
                    message.samUser = input.readInt32();
                    break;
                case 8:
                    message.countdown = input.mergeObject(message.countdown, PBCountdown.getSchema());
                    break;
                case 9:
                    message.announceSamCountdownSeconds = input.readInt32();
                    break;
                case 10:
                    if(message.players == null) {
                        message.players = new ArrayList<>();
                    }
                    // Each field 10 entry is decoded with the player schema into a new object and
                    // appended, so duplicates are kept as separate entries.
                    message.players.add(input.mergeObject(null, PB_Sam_Player.getSchema()));
                    break;
                case 11:
                    if(message.pendingPositions == null) {
                        message.pendingPositions = new ArrayList<>();
                    }
                    message.pendingPositions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Scalars and strings are written only when non-null; lists are written one entry per element
     * under the same field number.
     */
    public void writeTo(Output output, PB_Sam_RoomState message) throws IOException {
        if (message.roomData != null)
            output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);

        if (message.state != null) {
            output.writeInt32(2, message.state, false);
        }

        if (message.positions != null) {
            // Null elements are skipped, so a list [a, null, b] reads back as [a, b] and indexes
            // after the gap shift down.
            for(PBPlayerPosition pos: message.positions) {
                if (pos != null)
                    output.writeObject(3, pos, PBPlayerPosition.getSchema(), true);
            }
        }

        if (message.readyPlayers != null) {
            for(Integer pos: message.readyPlayers) {
                if (pos != null)
                    output.writeInt32(4, pos, true);
            }
        }

        // An empty string is still written and reads back as "", which differs from null, meaning
        // not sent.
        if (message.onHandCards != null) {
            output.writeString(5, message.onHandCards, false);
        }

        if (message.lastThrownCards != null) {
            output.writeString(6, message.lastThrownCards, false);
        }

        if (message.samUser != null) {
            output.writeInt32(7, message.samUser, false);
        }

        if (message.countdown != null) {
            output.writeObject(8, message.countdown, PBCountdown.getSchema(), false);
        }

        if (message.announceSamCountdownSeconds != null) {
            output.writeInt32(9, message.announceSamCountdownSeconds, false);
        }

        if (message.players != null) {
            for(PB_Sam_Player pos: message.players) {
                if (pos != null)
                    output.writeObject(10, pos, PB_Sam_Player.getSchema(), true);
            }
        }

        if (message.pendingPositions != null) {
            for(PBPlayerPosition pos: message.pendingPositions) {
                if (pos != null)
                    output.writeObject(11, pos, PBPlayerPosition.getSchema(), true);
            }
        }
    }

    @Override
    public String getFieldName(int number) {
        // No name mapping is kept, so only formats that key fields by number can decode this
        // message.
        return null;
    }

    @Override
    public int getFieldNumber(String name) {
        return 0;
    }
}
