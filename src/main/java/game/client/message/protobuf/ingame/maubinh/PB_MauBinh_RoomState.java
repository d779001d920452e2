/*
 * Carries a snapshot of one room and is its own protostuff schema, like the PB_MauBinh_Result it
 * embeds. The snapshot holds room data, an integer state, a list of positions, the hand cards as
 * one string, an optional PB_MauBinh_Result and a countdown. Each field is a nullable object, so
 * null means absent: writeTo emits only non-null fields in tag order 1 to 6. mergeFrom fills them
 * back until the input reports field 0. readExternal and writeExternal pass Java serialization
 * through the same schema in protostuff's graph format.
 */
package game.client.message.protobuf.ingame.maubinh;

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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class PB_MauBinh_RoomState implements Externalizable, Message<PB_MauBinh_RoomState>, Schema<PB_MauBinh_RoomState> {




    public static Schema<PB_MauBinh_RoomState> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_MauBinh_RoomState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema instance returned by getSchema, getDefaultInstance and cachedSchema; setting
     * fields on it affects every caller of those methods.
     */
    static final PB_MauBinh_RoomState DEFAULT_INSTANCE = new PB_MauBinh_RoomState();

    private PB_RoomData roomData;
    /**
     * Boxed so that absence and zero differ: state 0 is written under tag 2 and decodes as 0,
     * while null is omitted and decodes as null. The same holds for countdown.
     */
    private Integer state;
    private List<PBPlayerPosition> positions;
    private String onHandCards;
    private PB_MauBinh_Result result;
    private Integer countdown;



    public PB_MauBinh_RoomState() {

    }

    // getters and setters

    // roomData

    public PB_RoomData getRoomData() {
        return roomData;
    }


    public void setRoomData(PB_RoomData roomData) {
        this.roomData = roomData;
    }

    // state

    public Integer getState() {
        return state;
    }


    public void setState(Integer state) {
        this.state = state;
    }

    // positions


    public List<PBPlayerPosition> getPositionsList() {
        // Returns the stored list itself, so a caller's edits change this message.
        return positions;
    }


    public void setPositionsList(List<PBPlayerPosition> positions) {
        this.positions = positions;
    }

    // onHandCards

    public String getOnHandCards() {
        return onHandCards;
    }


    public void setOnHandCards(String onHandCards) {
        this.onHandCards = onHandCards;
    }

    // result

    public PB_MauBinh_Result getResult() {
        return result;
    }


    public void setResult(PB_MauBinh_Result result) {
        this.result = result;
    }

    // countdown

    public Integer getCountdown() {
        return countdown;
    }


    public void setCountdown(Integer countdown) {
        this.countdown = countdown;
    }


    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this instance, so existing values are kept unless the stream overwrites
        // them, and positions are appended.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<PB_MauBinh_RoomState> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_MauBinh_RoomState newMessage() {
        return new PB_MauBinh_RoomState();
    }

    @Override
    public Class<PB_MauBinh_RoomState> typeClass() {
        return PB_MauBinh_RoomState.class;
    }

    @Override
    public String messageName() {
        return PB_MauBinh_RoomState.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PB_MauBinh_RoomState.class.getName();
    }

    @Override
    public boolean isInitialized(PB_MauBinh_RoomState message) {
        // No field is required, so any partly filled snapshot counts as complete.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_MauBinh_RoomState message) throws IOException {
        while (true) {
            // A return of 0 marks the end of the message and exits the loop.
            int number = input.readFieldNumber(this);
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Merges into an existing roomData rather than replacing it, so a second tag-1
                    // field updates the same object.
                    message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
                    break;
                case 2:
                    // Plain values are overwritten, so when tag 2 appears twice the last value
                    // wins.
                    message.state = input.readInt32();
                    break;
                case 3:
                    if (message.positions == null) {
                        message.positions = new ArrayList<>();
                    }
                    // Each tag-3 field adds a newly built position; the list is created only when
                    // the first one arrives.
                    message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
                    break;
                case 4:
                    message.onHandCards = input.readString();
                    break;
                case 5:
                    // Merging into an existing result appends to that result's lists. Decoding
                    // twice into the same instance therefore doubles its entries.
                    message.result = input.mergeObject(message.result, PB_MauBinh_Result.getSchema());
                    break;
                case 6:
                    message.countdown = input.readInt32();
                    break;
                default:
                    // Any tag above 6 is skipped by the input, so extra fields from a sender do
                    // not break decoding.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_MauBinh_RoomState message) throws IOException {
        if (message.roomData != null) {
            output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);
        }


        if (message.state != null) {
            // Unboxes the non-null state; the false flag marks a single, non-repeated field.
            output.writeInt32(2, message.state, false);
        }


        if (message.positions != null) {
            for (PBPlayerPosition positions : message.positions) {
                // Null positions are skipped, so they vanish after a round trip.
                if (positions != null)
                    output.writeObject(3, positions, PBPlayerPosition.getSchema(), true);
            }
        }


        if (message.onHandCards != null) {
            output.writeString(4, message.onHandCards, false);
        }


        if (message.result != null) {
            output.writeObject(5, message.result, PB_MauBinh_Result.getSchema(), false);
        }


        if (message.countdown != null) {
            output.writeInt32(6, message.countdown, false);
        }

    }


    /**
     * Name-to-tag table read by getFieldNumber; it must agree with getFieldName and mergeFrom.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<>();
    static {
        __fieldMap.put("roomData", 1);
        __fieldMap.put("state", 2);
        __fieldMap.put("positions", 3);
        __fieldMap.put("onHandCards", 4);
        __fieldMap.put("result", 5);
        __fieldMap.put("countdown", 6);
    }

    public int getFieldNumber(String name) {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, a tag no field uses.
        return number == null ? 0 : number.intValue();
    }

    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "roomData";
            case 2:
                return "state";
            case 3:
                return "positions";
            case 4:
                return "onHandCards";
            case 5:
                return "result";
            case 6:
                return "countdown";
            default:
                return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PB_MauBinh_RoomState that = (PB_MauBinh_RoomState) o;
        // The nested result is compared with its own equals, so two snapshots match only if every
        // list inside both results matches in order.
        return Objects.equals(roomData, that.roomData) && Objects.equals(state, that.state) && Objects.equals(positions, that.positions) && Objects.equals(onHandCards, that.onHandCards) && Objects.equals(result, that.result) && Objects.equals(countdown, that.countdown);
    }

    @Override
    public int hashCode() {
        // Built from the same six fields as equals so equal snapshots hash alike.
        return Objects.hash(roomData, state, positions, onHandCards, result, countdown);
    }

    @Override
    public String toString() {
        return "PB_MauBinh_RoomState{" +
                "roomData=" + roomData +
                ", state=" + state +
                ", positions=" + positions +
                ", onHandCards=" + onHandCards +
                ", result=" + result +
                ", countdown=" + countdown +
                '}';
    }
}
