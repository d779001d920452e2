/*
 * Pairs a seat position with a String of the cards on hand, as protobuf fields 1 and 2. The class
 * acts as its own protostuff schema through the shared DEFAULT_INSTANCE. writeTo emits only
 * non-null fields, mergeFrom reads them back by number, and getFieldName with __fieldMap maps
 * between names and numbers. equals, hashCode and toString compare, hash and print both fields.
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

public final class PB_MauBinh_Player implements Externalizable, Message<PB_MauBinh_Player>, Schema<PB_MauBinh_Player>
{

    public static Schema<PB_MauBinh_Player> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_MauBinh_Player getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_MauBinh_Player DEFAULT_INSTANCE = new PB_MauBinh_Player();

    /**
     * Inverse of the switch in getFieldName; both must list position as 1 and onHandCards as 2.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("position", 1);
        __fieldMap.put("onHandCards", 2);
    }

    private Integer position;
    /**
     * Stored and sent as one string; this class does not parse or check its content.
     */
    private String onHandCards;


    public PB_MauBinh_Player()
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

    public String getOnHandCards()
    {
        return onHandCards;
    }

    public void setOnHandCards(String onHandCards)
    {
        this.onHandCards = onHandCards;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Fields missing from the stream keep their current values because this merges into the
        // existing object.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_MauBinh_Player> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_MauBinh_Player newMessage()
    {
        return new PB_MauBinh_Player();
    }

    public Class<PB_MauBinh_Player> typeClass()
    {
        return PB_MauBinh_Player.class;
    }

    public String messageName()
    {
        return PB_MauBinh_Player.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_MauBinh_Player.class.getName();
    }

    public boolean isInitialized(PB_MauBinh_Player message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_MauBinh_Player message) throws IOException
    {
        // Reads until readFieldNumber returns 0; a field seen twice keeps its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    // readString decodes the field as UTF-8 text, the protobuf string encoding.
                    message.onHandCards = input.readString();
                    break;
                default:
                    // Unlisted numbers are skipped rather than treated as errors.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_MauBinh_Player message) throws IOException
    {
        if(message.position != null)
            output.writeInt32(1, message.position, false);

        // A null card string writes nothing, while an empty string is written and reads back as
        // empty, so the two cases stay distinct.
        if(message.onHandCards != null)
            output.writeString(2, message.onHandCards, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1:
                return "position";
            case 2:
                return "onHandCards";
            default:
                return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Returns 0 for names not in the map; getFieldNumber("onHandCards") gives 2.
        return number == null ? 0 : number.intValue();
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        PB_MauBinh_Player that = (PB_MauBinh_Player) o;
        // Objects.equals treats null fields as equal, so a message with a null card string differs
        // from one holding an empty string.
        return Objects.equals(position, that.position) &&
                Objects.equals(onHandCards, that.onHandCards);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(position, onHandCards);
    }

    @Override
    public String toString()
    {
        return "PB_MauBinh_Player{" +
                "position=" + position +
                ", onHandCards=" + onHandCards +
                '}';
    }
}
