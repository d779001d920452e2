/*
 * Pairs a position with a cards string and serializes them as tags 1 and 2 with protostuff. The
 * class doubles as its own Schema, and PB_Lieng_Finish uses that schema to read and write each
 * entry of its hands list. Java serialization reaches the same writeTo and mergeFrom through
 * GraphIOUtil.
 */
package game.client.message.protobuf.ingame.lieng;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Lieng_Hand implements Externalizable, Message<PB_Lieng_Hand>, Schema<PB_Lieng_Hand>{


    public static Schema<PB_Lieng_Hand> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Lieng_Hand getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned as the schema by every accessor and used by PB_Lieng_Finish for each hand, so it
     * must stay a plain empty instance for those reads and writes to behave the same.
     */
    static final PB_Lieng_Hand DEFAULT_INSTANCE = new PB_Lieng_Hand();

            

    /**
     * Null marks an absent value. A position of 0 or an empty cards string is still written and
     * read back as set.
     */
    private Integer position;
    private String cards;

    public PB_Lieng_Hand()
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

    // cards

    public String getCards()
    {
        return cards;
    }


    public void setCards(String cards)
    {
        this.cards = cards;
    }


    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);   
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Lieng_Hand> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_Hand newMessage() {
        return new PB_Lieng_Hand();
    }

    public Class<PB_Lieng_Hand> typeClass()
    {
        return PB_Lieng_Hand.class;
    }

    public String messageName() 
    {
        return PB_Lieng_Hand.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_Lieng_Hand.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Hand message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Lieng_Hand message) throws IOException
    {
        
    		// Ends when readFieldNumber returns 0, which for a hand nested in a finish is the end
    		// of that nested message.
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
                    message.cards = input.readString();
                    break;
                default:
                    // Unknown tags are skipped.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Only non-null fields are written, position first.
     */
    public void writeTo(Output output, PB_Lieng_Hand message) throws IOException
    {
        if(message.position != null)
            output.writeInt32(1, message.position, false);
        if(message.cards != null)
            output.writeString(2, message.cards, false);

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
