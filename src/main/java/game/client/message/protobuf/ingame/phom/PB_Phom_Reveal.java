/*
 * Carries a reveal update and encodes it with protostuff, with the class acting as its own schema.
 * writeTo writes the non-null scalars and each non-null PB_Phom under fixed numbers 1 to 6.
 * mergeFrom loops over incoming field numbers until the end marker: it merges the finish object,
 * appends one PB_Phom per field-3 entry and overwrites the scalars. Java serialization goes
 * through readExternal and writeExternal, which delegate to that same pair as a length-delimited
 * graph.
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

public final class PB_Phom_Reveal implements Externalizable, Message<PB_Phom_Reveal>, Schema<PB_Phom_Reveal>
{

    public static Schema<PB_Phom_Reveal> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_Reveal getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_Phom_Reveal DEFAULT_INSTANCE = new PB_Phom_Reveal();

    private PB_Phom_Finish finish;
    private Integer revealPosition;
    /**
     * Stays null until the first field-3 entry is read, so a message with no phoms decodes to
     * null, not to an empty list.
     */
    private List<PB_Phom> phoms;
    private Boolean sendCardTurn;
    private String sendCards;
    private Integer pickPosition;

    public PB_Phom_Reveal()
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

    public Integer getRevealPosition()
    {
        return revealPosition;
    }

    public void setRevealPosition(Integer revealPosition)
    {
        this.revealPosition = revealPosition;
    }

    /**
     * Returns the stored list itself, or null, so changes made by the caller show up in the next
     * writeTo.
     */
    public List<PB_Phom> getPhomsList()
    {
        return phoms;
    }

    public void setPhomsList(List<PB_Phom> phomList)
    {
        this.phoms = phomList;
    }

    public Boolean getSendCardTurn()
    {
        return sendCardTurn;
    }

    public void setSendCardTurn(Boolean isMyTurn)
    {
        this.sendCardTurn = isMyTurn;
    }

    public String getSendCards()
    {
        return sendCards;
    }

    public void setSendCards(String sendCards)
    {
        this.sendCards = sendCards;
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
        // Merging into an object that already holds phoms appends to them. With 2 existing entries
        // and 3 incoming field-3 entries, the list ends with 5.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Phom_Reveal> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Phom_Reveal newMessage()
    {
        return new PB_Phom_Reveal();
    }

    public Class<PB_Phom_Reveal> typeClass()
    {
        return PB_Phom_Reveal.class;
    }

    public String messageName()
    {
        return PB_Phom_Reveal.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Phom_Reveal.class.getName();
    }

    public boolean isInitialized(PB_Phom_Reveal message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Phom_Reveal message) throws IOException
    {
        // Ends only when readFieldNumber returns 0, which marks the end of the message.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
                    break;

                case 2:
                    message.revealPosition = input.readInt32();
                    break;

                case 3:
                    // The list is created lazily here. That is why an empty list survives a round
                    // trip only as null: writeTo emits nothing for it, and no field 3 arrives.
                    if (message.phoms == null)
                        message.phoms = new ArrayList<>();
                    // Each entry is decoded into a fresh PB_Phom, because null is passed as the
                    // target, and then appended in wire order.
                    message.phoms.add(input.mergeObject(null, PB_Phom.getSchema()));
                    break;

                case 4:
                    message.sendCardTurn = input.readBool();
                    break;

                case 5:
                    message.sendCards = input.readString();
                    break;

                case 6:
                    message.pickPosition = input.readInt32();
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Phom_Reveal message) throws IOException
    {
        if (message.finish != null)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);

        if (message.revealPosition != null)
            output.writeInt32(2, message.revealPosition, false);

        if (message.phoms != null)
        {
            for (PB_Phom phom : message.phoms)
            {
                // Null elements are dropped, so [a, null, b] is written as two field-3 entries and
                // reads back as [a, b].
                if (phom != null)
                    output.writeObject(3, phom, PB_Phom.getSchema(), true);
            }
        }

        if (message.sendCardTurn != null)
            output.writeBool(4, message.sendCardTurn, false);

        if (message.sendCards != null)
            output.writeString(5, message.sendCards, false);

        // pickPosition is field 6 here, while in PB_Phom_PickCard it is field 3. Each message type
        // keeps its own numbering.
        if (message.pickPosition != null)
            output.writeInt32(6, message.pickPosition, false);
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
