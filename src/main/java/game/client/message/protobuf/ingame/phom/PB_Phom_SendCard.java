/*
 * Carries a send-card update and encodes it with protostuff, with the class serving as its own
 * schema. writeTo emits finish, sendPosition, each non-null PB_Phom_SendCardData and pickPosition
 * under numbers 1 to 4. mergeFrom reads those numbers back until the end marker. It merges into an
 * existing finish, appends each field-3 entry to a lazily created list and overwrites the
 * integers. Java serialization reuses the same pair through readExternal and writeExternal.
 */
package game.client.message.protobuf.ingame.phom;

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

public final class PB_Phom_SendCard implements Externalizable, Message<PB_Phom_SendCard>, Schema<PB_Phom_SendCard>
{
    public static Schema<PB_Phom_SendCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_SendCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves as the schema for every PB_Phom_SendCard. mergeFrom and writeTo touch only the
     * message passed in.
     */
    static final PB_Phom_SendCard DEFAULT_INSTANCE = new PB_Phom_SendCard();

    private PB_Phom_Finish finish;
    private Integer sendPosition;
    /**
     * A list of nested PB_Phom_SendCardData objects, unlike the string field of a similar name in
     * PB_Phom_Reveal. It stays null until the first field-3 entry is read.
     */
    private List<PB_Phom_SendCardData> sendCards;
    private Integer pickPosition;

    public PB_Phom_SendCard()
    {

    }

    public PB_Phom_Finish getFinish()
    {
        return finish;
    }

    public void setFinish(PB_Phom_Finish finish)
    {
        this.finish = finish;
    }

    public Integer getSendPosition()
    {
        return sendPosition;
    }

    public void setSendPosition(Integer sendPosition)
    {
        this.sendPosition = sendPosition;
    }

    /**
     * Returns the stored list, or null, so changes by the caller go straight into the next write.
     */
    public List<PB_Phom_SendCardData> getSendCardsList()
    {
        return sendCards;
    }

    public void setSendCardsList(List<PB_Phom_SendCardData> sendCardPositionList)
    {
        this.sendCards = sendCardPositionList;
    }

    public Integer getPickPosition()
    {
        return pickPosition;
    }

    public void setPickPosition(Integer pickPosition)
    {
        this.pickPosition = pickPosition;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance, so existing sendCards entries are kept and incoming field-3
        // entries are appended after them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Phom_SendCard> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Phom_SendCard newMessage()
    {
        return new PB_Phom_SendCard();
    }

    public Class<PB_Phom_SendCard> typeClass()
    {
        return PB_Phom_SendCard.class;
    }

    public String messageName()
    {
        return PB_Phom_SendCard.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Phom_SendCard.class.getName();
    }

    public boolean isInitialized(PB_Phom_SendCard message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Phom_SendCard message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, and that is the loop's only exit.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // Merging into the current finish value means a second field 1 updates the
                    // existing object instead of replacing it.
                    message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
                    break;

                case 2:
                    message.sendPosition = input.readInt32();
                    break;

                case 3:
                    // An empty list is never written, so after a round trip it comes back as null.
                    if (message.sendCards == null)
                        message.sendCards = new ArrayList<>();
                    // Passing null makes each entry decode into a new PB_Phom_SendCardData, which
                    // is appended in wire order.
                    message.sendCards.add(input.mergeObject(null, PB_Phom_SendCardData.getSchema()));
                    break;

                case 4:
                    message.pickPosition = input.readInt32();
                    break;

                default:
                    // Unknown field numbers go to the input's own handling instead of ending the
                    // read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Phom_SendCard message) throws IOException
    {
        if (message.finish != null)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);

        if (message.sendPosition != null)
            output.writeInt32(2, message.sendPosition, false);

        if (message.sendCards != null)
        {
            for (PB_Phom_SendCardData sendCard : message.sendCards)
            {
                // Null elements are skipped, so [a, null, b] reads back as [a, b].
                if (sendCard != null)
                    output.writeObject(3, sendCard, PB_Phom_SendCardData.getSchema(), true);
            }
        }

        // pickPosition is field 4 in this message, field 3 in PB_Phom_PickCard and field 6 in
        // PB_Phom_Reveal, so the numbers cannot be copied between these classes.
        if (message.pickPosition != null)
            output.writeInt32(4, message.pickPosition, false);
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
