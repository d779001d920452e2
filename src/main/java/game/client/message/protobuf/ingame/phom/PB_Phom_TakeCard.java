/*
 * Holds six optional fields: a nested PB_Phom_Finish message, a take position with its card
 * string, and a move source and destination with their card string. It converts them to and from
 * the protobuf wire format through protostuff. The class serves as its own Schema through the
 * shared DEFAULT_INSTANCE, whose mergeFrom and writeTo work only on the message argument.
 * readExternal and writeExternal route Java serialization through the same tags 1 to 6 by passing
 * this object as both message and schema.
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

public final class PB_Phom_TakeCard implements Externalizable,
        Message<PB_Phom_TakeCard>, Schema<PB_Phom_TakeCard>
{

    public static Schema<PB_Phom_TakeCard> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_TakeCard getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This instance is shared as the schema and as the default message, so fields set on it would
     * show up for every caller of getDefaultInstance.
     */
    static final PB_Phom_TakeCard DEFAULT_INSTANCE = new PB_Phom_TakeCard();

    /**
     * Nested message, written under tag 1 as a sub-message through PB_Phom_Finish's own schema
     * rather than as a scalar.
     */
    private PB_Phom_Finish finish;
    /**
     * Integer and String wrappers let null mean absent: writeTo skips a null field, but a value of
     * 0 or an empty string is still written.
     */
    private Integer takePosition;
    private String takeCard;
    private Integer moveFrom;
    private Integer moveTo;
    private String moveCard;

    /**
     * Externalizable and newMessage both depend on this public no-argument constructor.
     */
    public PB_Phom_TakeCard()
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

    // takePosition

    public Integer getTakePosition()
    {
        return takePosition;
    }

    public void setTakePosition(Integer takePosition)
    {
        this.takePosition = takePosition;
    }

    // takeCard

    public String getTakeCard()
    {
        return takeCard;
    }

    public void setTakeCard(String takeCard)
    {
        this.takeCard = takeCard;
    }

    // moveFrom

    public Integer getMoveFrom()
    {
        return moveFrom;
    }

    public void setMoveFrom(Integer moveFrom)
    {
        this.moveFrom = moveFrom;
    }

    public Integer getMoveTo()
    {
        return moveTo;
    }

    public void setMoveTo(Integer moveTo)
    {
        this.moveTo = moveTo;
    }

    public String getMoveCard()
    {
        return moveCard;
    }

    public void setMoveCard(String moveCard)
    {
        this.moveCard = moveCard;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed message from the stream and merges it into this object; fields
        // missing from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Phom_TakeCard> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Phom_TakeCard newMessage()
    {
        return new PB_Phom_TakeCard();
    }

    public Class<PB_Phom_TakeCard> typeClass()
    {
        return PB_Phom_TakeCard.class;
    }

    public String messageName()
    {
        return PB_Phom_TakeCard.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Phom_TakeCard.class.getName();
    }

    /**
     * This always returns true, so no field is required.
     */
    public boolean isInitialized(PB_Phom_TakeCard message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Phom_TakeCard message)
            throws IOException
    {
        // Tags are read until readFieldNumber returns 0 at the end of the message, and each tag
        // overwrites only its own field. For example, an input holding tag 4 = 2 and tag 5 = 7
        // sets moveFrom and moveTo and leaves takeCard as it was.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // When finish is already set, mergeObject merges into that object rather than
                    // replacing it, so a second tag 1 combines with the first.
                    message.finish = input.mergeObject(message.finish,
                            PB_Phom_Finish.getSchema());
                    break;

                case 2:
                    message.takePosition = input.readInt32();
                    break;

                case 3:
                    message.takeCard = input.readString();
                    break;

                case 4:
                    message.moveFrom = input.readInt32();
                    break;

                case 5:
                    message.moveTo = input.readInt32();
                    break;

                case 6:
                    message.moveCard = input.readString();
                    break;
                default:
                    // Tags outside 1 to 6 go to handleUnknownField, which skips them so that
                    // reading continues.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_Phom_TakeCard message)
            throws IOException
    {
        // A null finish writes nothing, and a reader merging this output then keeps whatever
        // finish it already had.
        if (message.finish != null)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(),
                    false);

        // Fields are written in ascending tag order, each marked non-repeated by the false
        // argument.
        if (message.takePosition != null)
            output.writeInt32(2, message.takePosition, false);

        if (message.takeCard != null)
            output.writeString(3, message.takeCard, false);

        if (message.moveFrom != null)
            output.writeInt32(4, message.moveFrom, false);

        if (message.moveTo != null)
            output.writeInt32(5, message.moveTo, false);

        if (message.moveCard != null)
            output.writeString(6, message.moveCard, false);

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
