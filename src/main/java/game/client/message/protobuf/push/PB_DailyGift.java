/*
 * Carries one daily-gift push as four optional fields and serves as its own protostuff schema, so
 * the same class holds the data and encodes it. writeTo emits each non-null field under a fixed
 * number: rewards is 1, dayNumber is 2, show is 3 and message is 4. mergeFrom reads those numbers
 * back until the input reports 0. Java serialization runs through readExternal and writeExternal,
 * which pass this one instance to GraphIOUtil as both message and schema. getSchema,
 * getDefaultInstance and cachedSchema all return the shared DEFAULT_INSTANCE.
 */
package game.client.message.protobuf.push;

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

public final class PB_DailyGift implements Externalizable, Message<PB_DailyGift>, Schema<PB_DailyGift>
{

    public static Schema<PB_DailyGift> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_DailyGift getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This single instance is returned by getSchema, getDefaultInstance and cachedSchema. It is
     * also a mutable message, so setters called on it change what every one of those callers sees.
     */
    static final PB_DailyGift DEFAULT_INSTANCE = new PB_DailyGift();

    /**
     * Stays null until it is set or until the first field-1 entry is read. mergeFrom adds to this
     * list rather than replacing it, so a list passed to the setter must support add if the
     * instance is later merged into.
     */
    private List<Integer> rewards;
    private Integer dayNumber;
    private Boolean show;
    private String message;

    /**
     * Externalizable requires a public no-argument constructor. Java serialization calls it before
     * readExternal fills the fields.
     */
    public PB_DailyGift()
    {

    }

    // getters and setters

    // rewards

    public List<Integer> getRewardsList()
    {
        return rewards;
    }

    public void setRewardsList(List<Integer> rewards)
    {
        this.rewards = rewards;
    }

    // dayNumber

    public Integer getDayNumber()
    {
        return dayNumber;
    }

    public void setDayNumber(Integer dayNumber)
    {
        this.dayNumber = dayNumber;
    }

    // show

    public Boolean getShow()
    {
        return show;
    }

    public void setShow(Boolean show)
    {
        this.show = show;
    }

    // message

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_DailyGift that = (PB_DailyGift) o;
        // A null list and an empty list are not equal here. If rewards is set to an empty list, no
        // field-1 entry is written, and the list is only created on the first read. After a round
        // trip rewards is null, so equals on the before and after instances returns false.
        return Objects.equals(rewards, that.rewards) && Objects.equals(dayNumber, that.dayNumber) && Objects.equals(show, that.show) && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(rewards, dayNumber, show, message);
    }

    @Override
    public String toString()
    {
        return "PB_DailyGift{" + "rewards=" + rewards + ", dayNumber=" + dayNumber + ", show=" + show + ", message=" + message + '}';
    }

    //Serialization
    @Override
    public void readExternal(ObjectInput input) throws IOException
    {
        // Reads a length-prefixed message in protostuff graph form and merges it into this
        // instance. Rewards already present are kept, and the decoded ones are appended after
        // them.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }

    // schema methods

    @Override
    public Schema<PB_DailyGift> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_DailyGift newMessage()
    {
        return new PB_DailyGift();
    }

    @Override
    public Class<PB_DailyGift> typeClass()
    {
        return PB_DailyGift.class;
    }

    @Override
    public String messageName()
    {
        return PB_DailyGift.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_DailyGift.class.getName();
    }

    @Override
    public boolean isInitialized(PB_DailyGift schema)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_DailyGift message) throws IOException
    {
        // readFieldNumber returns 0 once the message ends, which is the only way out of this loop.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // Each field-1 tag carries one reward. For incoming tags 1:5, 2:3, 1:7 the
                    // rewards list ends as [5, 7] and dayNumber ends as 3. A scalar number that
                    // repeats keeps the last value read.
                    if(message.rewards == null)
                        message.rewards = new ArrayList<Integer>();
                    message.rewards.add(input.readInt32());
                    break;
                case 2:
                    message.dayNumber = input.readInt32();
                    break;
                case 3:
                    message.show = input.readBool();
                    break;
                case 4:
                    message.message = input.readString();
                    break;
                default:
                    // A number not listed above goes to the input's own handler instead of failing
                    // the whole read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_DailyGift message) throws IOException
    {
        // Null entries are skipped, so [5, null, 7] goes out as two field-1 values and comes back
        // as [5, 7]. The true flag marks each value as part of a repeated field.
        if(message.rewards != null)
        {
            for(Integer field : message.rewards)
            {
                if(field != null)
                    output.writeInt32(1, field, true);
            }
        }

        // Null scalars are left out entirely. After a round trip they stay null instead of
        // becoming 0, false or an empty string.
        if(message.dayNumber != null)
            output.writeInt32(2, message.dayNumber, false);

        if(message.show != null)
            output.writeBool(3, message.show, false);

        if(message.message != null)
            output.writeString(4, message.message, false);
    }

    @Override
    public String getFieldName(int number)
    {
        // Field names are not mapped: every number gives null here and every name gives 0 below.
        // Reading and writing in this class go by number only.
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }

}
