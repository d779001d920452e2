/*
 * Holds one seat position and a chiCount, carried as protobuf fields 1 and 3; number 2 is not used
 * by this message. The class is its own protostuff schema through DEFAULT_INSTANCE. Unlike the
 * Lieng messages, it maps field names to numbers both ways, through getFieldName and the static
 * __fieldMap. It also defines value equality, hashing and a readable toString over both fields.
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

public final class PB_MauBinh_1User implements Externalizable, Message<PB_MauBinh_1User>, Schema<PB_MauBinh_1User>
{

    public static Schema<PB_MauBinh_1User> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_MauBinh_1User getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_MauBinh_1User DEFAULT_INSTANCE = new PB_MauBinh_1User();

    /**
     * Name-to-number lookup for getFieldNumber; it must list the same pairs as the switch in
     * getFieldName, or a name and its number would not round-trip.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("position", 1);
        __fieldMap.put("chiCount", 3);
    }

    /**
     * Both fields are boxed so null means not set, and writeTo omits null fields.
     */
    private Integer position;
    private Integer chiCount;

    public PB_MauBinh_1User()
    {

    }

    // getters and setters

    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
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
        // Merges into this object, so a field absent from the stream keeps its current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_MauBinh_1User> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_MauBinh_1User newMessage()
    {
        return new PB_MauBinh_1User();
    }

    public Class<PB_MauBinh_1User> typeClass()
    {
        return PB_MauBinh_1User.class;
    }

    public String messageName()
    {
        return PB_MauBinh_1User.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_MauBinh_1User.class.getName();
    }

    public boolean isInitialized(PB_MauBinh_1User message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_MauBinh_1User message) throws IOException
    {
        // Loops until readFieldNumber returns 0 at the end of the message; if a number appears
        // twice, the last value read wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 3:
                    message.chiCount = input.readInt32();
                    break;
                default:
                    // Field 2 and any other unlisted number land here and are skipped.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_MauBinh_1User message) throws IOException
    {
        if(message.position != null)
            output.writeInt32(1, message.position, false);

        if(message.chiCount != null)
            output.writeInt32(3, message.chiCount, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1:
                return "position";
            case 3:
                return "chiCount";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, since 0 is never a valid protobuf field number;
        // getFieldNumber("chiCount") gives 3, while getFieldNumber("other") gives 0.
        return number == null ? 0 : number.intValue();
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        PB_MauBinh_1User that = (PB_MauBinh_1User) o;
        // Objects.equals treats two null fields as equal, so two empty messages compare equal;
        // hashCode uses the same two fields, so equal objects hash alike.
        return Objects.equals(position, that.position) &&
                Objects.equals(chiCount, that.chiCount);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(position, chiCount);
    }

    @Override
    public String toString()
    {
        return "PB_MauBinh_1User{" +
                "position=" + position +
                ", chiCount=" + chiCount +
                '}';
    }
}
