/*
 * Holds a cards string and a next position, and reads and writes them as tags 1 and 2 in
 * protostuff's binary form. The class is its own Schema. mergeFrom fills fields from incoming
 * tags, writeTo emits the non-null ones, and readExternal and writeExternal route Java
 * serialization through both via GraphIOUtil.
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

public final class PB_Lieng_DealCards implements Externalizable, Message<PB_Lieng_DealCards>, Schema<PB_Lieng_DealCards>{


    public static Schema<PB_Lieng_DealCards> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Lieng_DealCards getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This single instance is returned as the schema by every static and instance accessor, so
     * state set on it is shared.
     */
    static final PB_Lieng_DealCards DEFAULT_INSTANCE = new PB_Lieng_DealCards();

            

    /**
     * The string goes on the wire unparsed. A null is omitted, while an empty string is still
     * written under tag 1 and reads back as empty, not null.
     */
    private String cards;
    private Integer nextPosition;

    public PB_Lieng_DealCards()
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

    // nextPosition

    public Integer getNextPosition()
    {
        return nextPosition;
    }


    public void setNextPosition(Integer nextPosition)
    {
        this.nextPosition = nextPosition;
    }


    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Expects the length-prefixed graph form that writeExternal produces, and adds to the
        // current field values instead of clearing them first.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);   
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Lieng_DealCards> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_DealCards newMessage() {
        return new PB_Lieng_DealCards();
    }

    public Class<PB_Lieng_DealCards> typeClass()
    {
        return PB_Lieng_DealCards.class;
    }

    public String messageName() 
    {
        return PB_Lieng_DealCards.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_Lieng_DealCards.class.getName();
    }

    public boolean isInitialized(PB_Lieng_DealCards message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Lieng_DealCards message) throws IOException
    {
        
    		// The loop ends only when readFieldNumber returns 0. Every other tag is handled and
    		// then the next one is read.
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
                    message.nextPosition = input.readInt32();
                    break;
                default:
                    // Tags other than 1 and 2 are skipped rather than failing the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * The order of the checks fixes tag order on the wire: cards always precede nextPosition when
     * both are set.
     */
    public void writeTo(Output output, PB_Lieng_DealCards message) throws IOException
    {
        if(message.cards != null)
            output.writeString(1, message.cards, false);
        if(message.nextPosition != null)
            output.writeInt32(2, message.nextPosition, false);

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
