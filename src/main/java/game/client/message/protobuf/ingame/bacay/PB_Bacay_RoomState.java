/*
 * Captures a card-game room's state and serializes it with protostuff, the class acting as its own
 * Schema. The state covers room data, a state number, seat positions, the ready seats, the
 * players, the chuong seat, four countdowns and a chickens value. writeTo emits eleven numbered
 * fields and skips nulls; mergeFrom reads them back until field 0 and appends to the three
 * repeated fields. Nested entries delegate to the PB_RoomData, PBPlayerPosition and
 * PB_Bacay_Player schemas, so the wire form depends on theirs. equals and hashCode cover all
 * eleven fields.
 */
package game.client.message.protobuf.ingame.bacay;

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
import java.util.Objects;

public final class PB_Bacay_RoomState
        implements Externalizable, Message<PB_Bacay_RoomState>, Schema<PB_Bacay_RoomState> {

    public static Schema<PB_Bacay_RoomState> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_RoomState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared instance is returned by getSchema, getDefaultInstance and cachedSchema. The
     * schema methods touch only the message argument, never this instance's fields.
     */
    static final PB_Bacay_RoomState DEFAULT_INSTANCE = new PB_Bacay_RoomState();

    
    private PB_RoomData roomData;
    /**
     * Each scalar here is a nullable Integer, where null means not sent; the countdown fields
     * carry no unit in this class.
     */
    private Integer state;
    private List<PBPlayerPosition> positions;
    /**
     * Holds seat numbers, one per field-4 entry; null elements are dropped on write.
     */
    private List<Integer> readyPlayers;
    private List<PB_Bacay_Player> players;
    private Integer chuongPosition;
    private Integer betCountdown;
    private Integer dealCardToFinishCountdown;
    private Integer selectChuongCountdown;
    private Integer finishedToRestartCountDown;
    private Integer chickens;

    public PB_Bacay_RoomState() {

    }

    public PB_RoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(PB_RoomData roomData) {
        this.roomData = roomData;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public List<PBPlayerPosition> getPositionsList() {
        return positions;
    }

    public void setPositionsList(List<PBPlayerPosition> positions) {
        this.positions = positions;
    }

    public List<Integer> getReadyPlayersList() {
        return readyPlayers;
    }

    public void setReadyPlayersList(List<Integer> readyPlayers) {
        this.readyPlayers = readyPlayers;
    }

    public List<PB_Bacay_Player> getPlayersList() {
        return players;
    }

    public void setPlayersList(List<PB_Bacay_Player> players) {
        this.players = players;
    }

    public Integer getChuongPosition() {
        return chuongPosition;
    }

    public void setChuongPosition(Integer chuongPosition) {
        this.chuongPosition = chuongPosition;
    }

    public Integer getBetCountdown() {
        return betCountdown;
    }

    public void setBetCountdown(Integer betCountdown) {
        this.betCountdown = betCountdown;
    }

    public Integer getDealCardToFinishCountdown() {
        return dealCardToFinishCountdown;
    }

    public void setDealCardToFinishCountdown(Integer dealCardToFinishCountdown) {
        this.dealCardToFinishCountdown = dealCardToFinishCountdown;
    }

    public Integer getSelectChuongCountdown() {
        return selectChuongCountdown;
    }

    public void setSelectChuongCountdown(Integer selectChuongCountdown) {
        this.selectChuongCountdown = selectChuongCountdown;
    }

    public Integer getFinishedToRestartCountDown() {
        return finishedToRestartCountDown;
    }

    public void setFinishedToRestartCountDown(Integer finishedToRestartCountDown) {
        this.finishedToRestartCountDown = finishedToRestartCountDown;
    }

    public Integer getChickens() {
        return chickens;
    }

    public void setChickens(Integer chickens) {
        this.chickens = chickens;
    }

    /**
     * Compares all eleven fields with Objects.equals, so two nulls match but a null never matches
     * a value. Lists match only with equal elements in the same order. PB_Bacay_Player as shown
     * does not override equals, so two players lists match only when they hold the same instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PB_Bacay_RoomState that = (PB_Bacay_RoomState) o;
        return Objects.equals(roomData, that.roomData) &&
                Objects.equals(state, that.state) &&
                Objects.equals(positions, that.positions) &&
                Objects.equals(readyPlayers, that.readyPlayers) &&
                Objects.equals(players, that.players) &&
                Objects.equals(chuongPosition, that.chuongPosition) &&
                Objects.equals(betCountdown, that.betCountdown) &&
                Objects.equals(dealCardToFinishCountdown, that.dealCardToFinishCountdown) &&
                Objects.equals(selectChuongCountdown, that.selectChuongCountdown) &&
                Objects.equals(finishedToRestartCountDown, that.finishedToRestartCountDown) &&
                Objects.equals(chickens, that.chickens);
    }

    /**
     * Hashes the same eleven fields that equals compares, so equal states give equal hashes.
     * Changing any field through a setter changes the hash too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(roomData, state, positions, readyPlayers, players,
                chuongPosition, betCountdown, dealCardToFinishCountdown,
                selectChuongCountdown, finishedToRestartCountDown, chickens);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_Bacay_RoomState> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Bacay_RoomState newMessage() {
        return new PB_Bacay_RoomState();
    }

    @Override
    public Class<PB_Bacay_RoomState> typeClass() {
        return PB_Bacay_RoomState.class;
    }

    @Override
    public String messageName() {
        return PB_Bacay_RoomState.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PB_Bacay_RoomState.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Bacay_RoomState message) {
        return true;
    }

    /**
     * Merges into message rather than replacing it. Scalars take the last value read, and roomData
     * merges into any existing object. Each occurrence of field 3, 4 or 5 appends one element, so
     * decoding into a state that already holds lists makes them longer.
     */
    @Override
    public void mergeFrom(Input input, PB_Bacay_RoomState message) throws IOException {
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Passing the current roomData lets a repeated field 1 merge into the earlier
                    // object.
                    message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
                    break;

                case 2:
                    message.state = input.readInt32();
                    break;

                case 3:
                    if (message.positions == null)
                        message.positions = new ArrayList<PBPlayerPosition>();
                    message.positions
                            .add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;

                case 4:
                    if (message.readyPlayers == null)
                        message.readyPlayers = new ArrayList<Integer>();
                    // Each field-4 occurrence carries one integer, so ready seats 3 and 5 arrive
                    // as two entries and give a list of two.
                    message.readyPlayers.add(input.readInt32());
                    break;

                case 5:
                    if (message.players == null)
                        message.players = new ArrayList<PB_Bacay_Player>();
                    message.players
                            .add(input.mergeObject(null, PB_Bacay_Player.getSchema()));
                    break;

                case 6:
                    message.chuongPosition = input.readInt32();
                    break;

                case 7:
                    message.betCountdown = input.readInt32();
                    break;

                case 8:
                    message.dealCardToFinishCountdown = input.readInt32();
                    break;

                case 9:
                    message.selectChuongCountdown = input.readInt32();
                    break;

                case 10:
                    message.finishedToRestartCountDown = input.readInt32();
                    break;

                case 11:
                    message.chickens = input.readInt32();
                    break;

                default:
                    // Any number outside 1 to 11 goes to handleUnknownField, and reading continues
                    // until field 0.
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Writes fields 1 to 11 in order and omits nulls. The repeated fields 3, 4 and 5 use the true
     * flag and write one entry per element.
     */
    @Override
    public void writeTo(Output output, PB_Bacay_RoomState message) throws IOException {
        if (message.roomData != null) {
            output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);
        }

        if (message.state != null) {
            output.writeInt32(2, message.state, false);
        }

        if (message.positions != null) {
            for (PBPlayerPosition playerPosition : message.positions) {
                if (playerPosition != null)
                    output.writeObject(3, playerPosition, PBPlayerPosition.getSchema(), true);
            }
        }

        // Null elements are skipped: [3, null, 5] writes entries 3 and 5 and reads back as [3, 5].
        // An empty list writes nothing and reads back as null.
        if (message.readyPlayers != null) {
            for (Integer readyPlayer : message.readyPlayers) {
                if (readyPlayer != null)
                    output.writeInt32(4, readyPlayer, true);
            }
        }

        if (message.players != null) {
            for (PB_Bacay_Player player : message.players) {
                if (player != null)
                    output.writeObject(5, player, PB_Bacay_Player.getSchema(), true);
            }
        }

        if (message.chuongPosition != null) {
            output.writeInt32(6, message.chuongPosition, false);
        }

        if (message.betCountdown != null) {
            output.writeInt32(7, message.betCountdown, false);
        }

        if (message.dealCardToFinishCountdown != null) {
            output.writeInt32(8, message.dealCardToFinishCountdown, false);
        }

        if (message.selectChuongCountdown != null) {
            output.writeInt32(9, message.selectChuongCountdown, false);
        }

        if (message.finishedToRestartCountDown != null) {
            output.writeInt32(10, message.finishedToRestartCountDown, false);
        }

        if (message.chickens != null) {
            output.writeInt32(11, message.chickens, false);
        }
    }

    /**
     * No name mapping: every number gives null and every name gives 0.
     */
    @Override
    public String getFieldName(int number) {
        return null;
    }

    @Override
    public int getFieldNumber(String name) {
        return 0;
    }

}
