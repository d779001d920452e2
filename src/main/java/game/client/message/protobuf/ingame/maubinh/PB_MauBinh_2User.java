/*
 * Records a winner seat, a loser seat and a chiCount as protobuf fields 1, 2 and 3. The class
 * serves as its own protostuff schema through the shared DEFAULT_INSTANCE. mergeFrom and writeTo
 * handle the wire form, while getFieldName and getFieldNumber, backed by __fieldMap, translate
 * between field names and numbers. Value-based equals, hashCode and toString cover all three
 * fields.
 */
package game.client.message.protobuf.ingame.maubinh;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Objects;

public final class PB_MauBinh_2User implements Externalizable, Message<PB_MauBinh_2User>, Schema<PB_MauBinh_2User>
{

    public static Schema<PB_MauBinh_2User> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_MauBinh_2User getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_MauBinh_2User DEFAULT_INSTANCE = new PB_MauBinh_2User();

    /**
     * Must hold the same name and number pairs as getFieldName, so that
     * getFieldNumber(getFieldName(n)) returns n for n from 1 to 3.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("winnerPosition", 1);
        __fieldMap.put("loserPosition", 2);
        __fieldMap.put("chiCount", 3);
    }

    /**
     * Boxed so each field can be absent; mergeFrom leaves a field null when its number is not in
     * the input, and writeTo then skips it.
     */
    private Integer winnerPosition;
    private Integer loserPosition;
    private Integer chiCount;

    /**
     * Java deserialization through Externalizable calls this public no-argument constructor before
     * readExternal.
     */
    public PB_MauBinh_2User()
    {

    }

    // getters and setters

    public Integer getWinnerPosition()
    {
        return winnerPosition;
    }

    public void setWinnerPosition(Integer winnerPosition)
    {
        this.winnerPosition = winnerPosition;
    }

    public Integer getLoserPosition()
    {
        return loserPosition;
    }

    public void setLoserPosition(Integer loserPosition)
    {
        this.loserPosition = loserPosition;
    }

    public Integer getChiCount()
    {
        return chiCount;
    }

    public void setChiCount(Integer chiCount)
    {
        this.chiCount = chiCount;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads the length-delimited graph form through the same schema methods that mergeFrom and
        // writeTo implement.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_MauBinh_2User> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_MauBinh_2User newMessage()
    {
        return new PB_MauBinh_2User();
    }

    public Class<PB_MauBinh_2User> typeClass()
    {
        return PB_MauBinh_2User.class;
    }

    public String messageName()
    {
        return PB_MauBinh_2User.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_MauBinh_2User.class.getName();
    }

    public boolean isInitialized(PB_MauBinh_2User message)
    {
        // No field is required, so a message is accepted even with all three fields null.
        return true;
    }

    public void mergeFrom(Input input, PB_MauBinh_2User message) throws IOException
    {
        // Each tag is handled as it arrives, so fields may come in any order; readFieldNumber
        // returning 0 ends the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.winnerPosition = input.readInt32();
                    break;
                case 2:
                    message.loserPosition = input.readInt32();
                    break;
                case 3:
                    message.chiCount = input.readInt32();
                    break;
                default:
                    // Unknown numbers are skipped, so messages with extra fields can still be
                    // read.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_MauBinh_2User message) throws IOException
    {
        // Writes the fields in number order; false marks each one as a single, non-repeated value.
        if(message.winnerPosition != null)
            output.writeInt32(1, message.winnerPosition, false);

        if(message.loserPosition != null)
            output.writeInt32(2, message.loserPosition, false);

        if(message.chiCount != null)
            output.writeInt32(3, message.chiCount, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1:
                return "winnerPosition";
            case 2:
                return "loserPosition";
            case 3:
                return "chiCount";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, which matches no data case in mergeFrom; "loserPosition" gives 2.
        return number == null ? 0 : number.intValue();
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        PB_MauBinh_2User that = (PB_MauBinh_2User) o;
        // Null-aware comparison of all three fields, kept in step with hashCode so equal messages
        // hash the same; adding a field means updating both methods.
        return Objects.equals(winnerPosition, that.winnerPosition) &&
                Objects.equals(loserPosition, that.loserPosition) &&
                Objects.equals(chiCount, that.chiCount);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(winnerPosition, loserPosition, chiCount);
    }

    @Override
    public String toString()
    {
        return "PB_MauBinh_2User{" +
                "winnerPosition=" + winnerPosition +
                ", loserPosition=" + loserPosition +
                ", chiCount=" + chiCount +
                '}';
    }
}
