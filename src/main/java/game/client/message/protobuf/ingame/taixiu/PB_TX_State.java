/*
 * Carries a snapshot of ten optional integer values and encodes it with protostuff. The class is
 * its own Message and Schema, so one shared DEFAULT_INSTANCE serves as the schema for every
 * instance. writeTo emits each non-null field under tag numbers 1 to 10 in ascending order.
 * mergeFrom reads tags until it sees 0 and assigns each value by its number. Java serialization
 * goes through the same pair of methods using length-delimited framing. Field-name lookup returns
 * null or 0, so the numeric tags alone identify fields.
 */
package game.client.message.protobuf.ingame.taixiu;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_TX_State implements Externalizable, Message<PB_TX_State>, Schema<PB_TX_State> {

    /**
     * Returned by getSchema, cachedSchema and getDefaultInstance; the schema methods only touch
     * the message argument, so this object's own fields play no part in encoding or decoding.
     */
    static final PB_TX_State DEFAULT_INSTANCE = new PB_TX_State();


    public static Schema<PB_TX_State> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_TX_State getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PB_TX_State() {

    }

    /**
     * Boxed types make null mean "not set": writeTo skips nulls, while a value of 0 is still
     * written because it is non-null, so 0 and absent stay distinct after a round trip.
     */
    private Integer id;
    private Integer totalTai;
    private Integer taiUserCount;
    private Integer totalXiu;
    private Integer xiuUserCount;
    private Integer remainSeconds;
    private Integer tai;
    private Integer xiu;
    private Integer dices;
    private Integer histories;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public Integer getTotalTai() {
        return totalTai;
    }

    public void setTotalTai(Integer totalTai) {
        this.totalTai = totalTai;
    }


    public Integer getTaiUserCount() {
        return taiUserCount;
    }

    public void setTaiUserCount(Integer taiUserCount) {
        this.taiUserCount = taiUserCount;
    }


    public Integer getTotalXiu() {
        return totalXiu;
    }

    public void setTotalXiu(Integer totalXiu) {
        this.totalXiu = totalXiu;
    }


    public Integer getXiuUserCount() {
        return xiuUserCount;
    }

    public void setXiuUserCount(Integer xiuUserCount) {
        this.xiuUserCount = xiuUserCount;
    }


    public Integer getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(Integer remainSeconds) {
        this.remainSeconds = remainSeconds;
    }


    public Integer getTai() {
        return tai;
    }

    public void setTai(Integer tai) {
        this.tai = tai;
    }


    public Integer getXiu() {
        return xiu;
    }

    public void setXiu(Integer xiu) {
        this.xiu = xiu;
    }


    public Integer getDices() {
        return dices;
    }

    public void setDices(Integer dices) {
        this.dices = dices;
    }


    public Integer getHistories() {
        return histories;
    }

    public void setHistories(Integer histories) {
        this.histories = histories;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this existing object, so a field already set here keeps its value unless the
        // stream carries that tag.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TX_State> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema method

    public PB_TX_State newMessage() {
        return new PB_TX_State();
    }

    public Class<PB_TX_State> typeClass() {
        return PB_TX_State.class;
    }

    public String messageName() {
        return PB_TX_State.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_TX_State.class.getName();
    }

    /**
     * No field is required, so a decoded message with any subset of tags is accepted as complete.
     */
    public boolean isInitialized(PB_TX_State message) {
        return true;
    }

    public void mergeFrom(Input input, PB_TX_State message) throws IOException {
        // readFieldNumber yields 0 at the end of the message, which is the only way out of the
        // loop; for a stream holding tags 6 and 9, only remainSeconds and dices change, and a tag
        // seen twice keeps the later value.
        for (int number = input.readFieldNumber(this); ; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.id = input.readInt32();
                    break;
                case 2:
                    message.totalTai = input.readInt32();
                    break;
                case 3:
                    message.taiUserCount = input.readInt32();
                    break;
                case 4:
                    message.totalXiu = input.readInt32();
                    break;
                case 5:
                    message.xiuUserCount = input.readInt32();
                    break;
                case 6:
                    message.remainSeconds = input.readInt32();
                    break;
                case 7:
                    message.tai = input.readInt32();
                    break;
                case 8:
                    message.xiu = input.readInt32();
                    break;
                case 9:
                    message.dices = input.readInt32();
                    break;
                case 10:
                    message.histories = input.readInt32();
                    break;

                default:
                    // Tags outside 1 to 10 go to the input's unknown-field handling instead of
                    // failing the switch.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_TX_State message) throws IOException {
        // The false flag marks each field as non-repeated; the tag numbers here must match the
        // case labels in mergeFrom, or values land in the wrong fields.
        if (message.id != null)
            output.writeInt32(1, message.id, false);

        if (message.totalTai != null)
            output.writeInt32(2, message.totalTai, false);

        if (message.taiUserCount != null)
            output.writeInt32(3, message.taiUserCount, false);

        if (message.totalXiu != null)
            output.writeInt32(4, message.totalXiu, false);

        if (message.xiuUserCount != null)
            output.writeInt32(5, message.xiuUserCount, false);

        if (message.remainSeconds != null)
            output.writeInt32(6, message.remainSeconds, false);

        if (message.tai != null)
            output.writeInt32(7, message.tai, false);

        if (message.xiu != null)
            output.writeInt32(8, message.xiu, false);

        if (message.dices != null)
            output.writeInt32(9, message.dices, false);

        if (message.histories != null)
            output.writeInt32(10, message.histories, false);
    }

    /**
     * Both name lookups return nothing useful, so name-keyed access cannot resolve any field.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
