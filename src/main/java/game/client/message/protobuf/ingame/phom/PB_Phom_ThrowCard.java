/*
 * Holds seven optional fields: a nested PB_Phom_Finish, a thrown card string with its position,
 * two boolean flags, a card string sent with those flags, and a pick position. It converts them to
 * and from the protobuf wire format through protostuff. The class is its own Schema: the shared
 * DEFAULT_INSTANCE is returned by getSchema and cachedSchema, and its mergeFrom and writeTo touch
 * only the message argument. readExternal and writeExternal put Java serialization on the same
 * tags 1 to 7, length-prefixed through GraphIOUtil.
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

public final class PB_Phom_ThrowCard implements Externalizable,
        Message<PB_Phom_ThrowCard>, Schema<PB_Phom_ThrowCard>
{

    public static Schema<PB_Phom_ThrowCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_ThrowCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This instance is shared as the schema and as the default message, so any field set on it is
     * visible to every caller of getDefaultInstance.
     */
    static final PB_Phom_ThrowCard DEFAULT_INSTANCE = new PB_Phom_ThrowCard();

    /**
     * Nested message carried under tag 1 and encoded with PB_Phom_Finish's own schema.
     */
    private PB_Phom_Finish finish;
    private String throwCard;
    private Integer throwPosition;
    /**
     * Boolean wrappers carry three states: null is left out on write, while false is still written
     * under tag 4 or 5 and read back as false.
     */
    private Boolean revealTurn;
    private Boolean sendCardTurn;
    private String sendCards;
    /**
     * Like the other Integer fields, null means absent, while 0 is written and read back as 0.
     */
    private Integer pickPosition;

    /**
     * Externalizable needs this public no-argument constructor, and newMessage uses it too.
     */
    public PB_Phom_ThrowCard()
    {

    }

    // getters and setters

    // finish

    public PB_Phom_Finish getFinish()
    {
        return finish;
    }

    public void setFinish(PB_Phom_Finish finish)
    {
        this.finish = finish;
    }

    // throwCard

    public String getThrowCard()
    {
        return throwCard;
    }

    public void setThrowCard(String throwCard)
    {
        this.throwCard = throwCard;
    }

    // throwPosition

    public Integer getThrowPosition()
    {
        return throwPosition;
    }

    public void setThrowPosition(Integer throwPosition)
    {
        this.throwPosition = throwPosition;
    }

    // revealTurn

    public Boolean getRevealTurn()
    {
        return revealTurn;
    }

    public void setRevealTurn(Boolean revealTurn)
    {
        this.revealTurn = revealTurn;
    }

    // sendCardTurn

    public Boolean getSendCardTurn()
    {
        return sendCardTurn;
    }

    public void setSendCardTurn(Boolean sendCardTurn)
    {
        this.sendCardTurn = sendCardTurn;
    }

    // sendCards

    public String getSendCards()
    {
        return sendCards;
    }

    public void setSendCards(String sendCards)
    {
        this.sendCards = sendCards;
    }

    // pickPosition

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
        // Merges a length-prefixed message from the stream into this object, so fields the stream
        // does not carry keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix followed by the fields that are not null, in the layout that
        // readExternal expects back.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Phom_ThrowCard> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Phom_ThrowCard newMessage()
    {
        return new PB_Phom_ThrowCard();
    }

    public Class<PB_Phom_ThrowCard> typeClass()
    {
        return PB_Phom_ThrowCard.class;
    }

    public String messageName()
    {
        return PB_Phom_ThrowCard.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Phom_ThrowCard.class.getName();
    }

    /**
     * This always returns true, so a message with every field null is accepted.
     */
    public boolean isInitialized(PB_Phom_ThrowCard message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Phom_ThrowCard message)
            throws IOException
    {
        // Tags are read until readFieldNumber returns 0, and each tag overwrites only its own
        // field. For example, an input with tag 2 = a card string and tag 7 = 3 sets throwCard and
        // pickPosition and leaves the other five fields untouched.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // When finish already exists, mergeObject merges into it; a repeated tag 1
                    // therefore combines its fields instead of replacing the object.
                    message.finish = input.mergeObject(message.finish,
                            PB_Phom_Finish.getSchema());
                    break;

                case 2:
                    message.throwCard = input.readString();
                    break;

                case 3:
                    message.throwPosition = input.readInt32();
                    break;

                case 4:
                    message.revealTurn = input.readBool();
                    break;

                case 5:
                    message.sendCardTurn = input.readBool();
                    break;

                case 6:
                    message.sendCards = input.readString();
                    break;

                case 7:
                    message.pickPosition = input.readInt32();
                    break;

                default:
                    // Tags outside 1 to 7 go to handleUnknownField, which skips them so that
                    // reading continues.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Phom_ThrowCard message)
            throws IOException
    {
        // Fields are written in ascending tag order and each one is skipped when null; the false
        // argument marks them as non-repeated.
        if (message.finish != null)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(),
                    false);

        if (message.throwCard != null)
            output.writeString(2, message.throwCard, false);

        if (message.throwPosition != null)
            output.writeInt32(3, message.throwPosition, false);

        if (message.revealTurn != null)
            output.writeBool(4, message.revealTurn, false);

        if (message.sendCardTurn != null)
            output.writeBool(5, message.sendCardTurn, false);

        if (message.sendCards != null)
            output.writeString(6, message.sendCards, false);

        if (message.pickPosition != null)
            output.writeInt32(7, message.pickPosition, false);

    }

    /**
     * Fields have no name mapping, so only their numeric tags identify them.
     */
    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }
}
