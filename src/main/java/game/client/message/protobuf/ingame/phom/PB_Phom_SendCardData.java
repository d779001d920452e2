/*
 * Holds an optional card string and two optional integer targets, and converts them to and from
 * the protobuf wire format through protostuff. The class is its own Schema: getSchema and
 * cachedSchema hand out the shared DEFAULT_INSTANCE, whose mergeFrom and writeTo read and write
 * only the message passed in, never the instance's own fields. Java serialization goes through
 * readExternal and writeExternal, which pass this object as both message and schema to GraphIOUtil
 * with a length prefix, so tags 1 to 3 govern both paths.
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

public final class PB_Phom_SendCardData implements Externalizable, Message<PB_Phom_SendCardData>, Schema<PB_Phom_SendCardData>
{

    public static Schema<PB_Phom_SendCardData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_SendCardData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This instance is shared as the schema and as the default message, so any field set on it is
     * seen by every caller of getDefaultInstance.
     */
    static final PB_Phom_SendCardData DEFAULT_INSTANCE = new PB_Phom_SendCardData();

    private String cards;
    /**
     * Wrapper types let null mean absent: writeTo skips a null field, while a value of 0 is still
     * written under its tag.
     */
    private Integer toPlayer;
    private Integer toPhom;

    /**
     * Externalizable requires this public no-argument constructor, and newMessage uses it as well.
     */
    public PB_Phom_SendCardData()
    {
        
    }

    // getters and setters

    // cards

    public String getCards()
    {
        return cards;
    }


    public void setCards(String cards)
    {
        this.cards = cards;
    }

    // toPlayer

    public Integer getToPlayer()
    {
        return toPlayer;
    }


    public void setToPlayer(Integer toPlayer)
    {
        this.toPlayer = toPlayer;
    }

    // toPhom

    public Integer getToPhom()
    {
        return toPhom;
    }


    public void setToPhom(Integer toPhom)
    {
        this.toPhom = toPhom;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed message and merges it into this object, so fields already set
        // here and missing from the stream keep their values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Phom_SendCardData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Phom_SendCardData newMessage()
    {
        return new PB_Phom_SendCardData();
    }

    public Class<PB_Phom_SendCardData> typeClass()
    {
        return PB_Phom_SendCardData.class;
    }

    public String messageName()
    {
        return PB_Phom_SendCardData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Phom_SendCardData.class.getName();
    }

    /**
     * This always returns true, so a message with every field null still counts as complete.
     */
    public boolean isInitialized(PB_Phom_SendCardData message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Phom_SendCardData message) throws IOException
    {
        // The loop reads tags until readFieldNumber returns 0 at the end of the message. Tags
        // missing from the input leave those fields as they were; for example, merging an input
        // that holds only tag 2 = 5 into a message with cards set keeps cards and sets toPlayer to
        // 5.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.cards = input.readString();
                    break;
                case 2:
                    message.toPlayer = input.readInt32();
                    break;
                case 3:
                    message.toPhom = input.readInt32();
                    break;
                default:
                    // Any tag other than 1 to 3 goes to handleUnknownField, so unexpected fields
                    // are skipped and the read carries on.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_Phom_SendCardData message) throws IOException
    {
        // The false argument marks each field as non-repeated, and a null field writes nothing at
        // all.
        if(message.cards != null)
            output.writeString(1, message.cards, false);
            
        if(message.toPlayer != null)
             output.writeInt32(2, message.toPlayer, false);
             
        if(message.toPhom != null)
             output.writeInt32(3, message.toPhom, false);
             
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
