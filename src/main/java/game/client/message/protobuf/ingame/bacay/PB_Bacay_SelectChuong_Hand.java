package game.client.message.protobuf.ingame.bacay;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One seat's draw while the banker (chuong) is being chosen: the seat and its card, encoded with
 * the char card encryptor. Repeated as field 2 of PB_Bacay_SelectChuong.
 */
public final class PB_Bacay_SelectChuong_Hand implements Externalizable, Message<PB_Bacay_SelectChuong_Hand>, Schema<PB_Bacay_SelectChuong_Hand>
{

    /**
     * The shared default instance doubles as this message's schema, so it must never be mutated or
     * handed out as a real message.
     */
    public static Schema<PB_Bacay_SelectChuong_Hand> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Bacay_SelectChuong_Hand getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created during static initialisation; getSchema, getDefaultInstance and cachedSchema all
     * return this one object.
     */
    static final PB_Bacay_SelectChuong_Hand DEFAULT_INSTANCE = new PB_Bacay_SelectChuong_Hand();
    

    private Integer position;
    private String card;

    /**
     * Externalizable needs a public no-argument constructor, and newMessage uses it; both fields
     * start null, meaning absent.
     */
    public PB_Bacay_SelectChuong_Hand()
    {
        
    }

    // getters and setters

    // position

    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }

    // card

    public String getCard()
    {
        return card;
    }

    public void setCard(String card)
    {
        this.card = card;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited message with this object as its own schema, merging into the
        // current fields rather than clearing them first.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Bacay_SelectChuong_Hand> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Bacay_SelectChuong_Hand newMessage()
    {
        // A fresh instance, so decoding never writes into the shared default.
        return new PB_Bacay_SelectChuong_Hand();
    }

    public Class<PB_Bacay_SelectChuong_Hand> typeClass()
    {
        return PB_Bacay_SelectChuong_Hand.class;
    }

    public String messageName()
    {
        return PB_Bacay_SelectChuong_Hand.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Bacay_SelectChuong_Hand.class.getName();
    }

    public boolean isInitialized(PB_Bacay_SelectChuong_Hand message)
    {
        // No field is required, so a message with neither seat nor card still counts as complete.
        return true;
    }

    /**
     * Loops until field number 0 ends the message; field 1 is the seat, field 2 the encoded card.
     */
    public void mergeFrom(Input input, PB_Bacay_SelectChuong_Hand message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // If a field number comes twice, the later value overwrites the earlier one.
                    message.position = input.readInt32();
                    break;
                case 2:
                    message.card = input.readString();
                    break;
                default:
                    // Unknown field numbers are skipped by the input rather than failing the decode.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Null fields are omitted; a hand without a card tells the reader no card was shown.
     */
    public void writeTo(Output output, PB_Bacay_SelectChuong_Hand message) throws IOException
    {
        if(message.position != null)
            output.writeInt32(1, message.position, false);

        if(message.card != null)
            output.writeString(2, message.card, false);
    }

    /**
     * Names are not mapped, so only number-keyed formats can use this schema.
     */
    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        // 0 is never a valid field number, so no name resolves to a field.
        return 0;
    }
    
}
