/*
 * Holds a list of PB_LR_CardItem entries as repeated field 1 and reads and writes it with
 * protostuff, acting as its own schema. Each entry is encoded as a nested message through
 * PB_LR_CardItem.getSchema(), so the card layout lives in that class. mergeFrom appends entries as
 * they arrive and writeTo walks the list in order, so entry order survives a round trip.
 */
package game.client.message.protobuf.lucky;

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

public final class PB_LR_Config  implements Externalizable, Message<PB_LR_Config>, Schema<PB_LR_Config>
{

    public static Schema<PB_LR_Config> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_LR_Config getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PB_LR_Config DEFAULT_INSTANCE = new PB_LR_Config();

    
    private List<PB_LR_CardItem> cards;

    public PB_LR_Config()
    {
        
    }

    // getters and setters

    // cards

    public List<PB_LR_CardItem> getCardsList()
    {
        return cards;
    }


    /**
     * The list is stored as given, not copied, so later changes the caller makes to that list show
     * up in the next writeTo.
     */
    public void setCardsList(List<PB_LR_CardItem> cards)
    {
        this.cards = cards;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_LR_Config> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_LR_Config newMessage()
    {
        return new PB_LR_Config();
    }

    public Class<PB_LR_Config> typeClass()
    {
        return PB_LR_Config.class;
    }

    public String messageName()
    {
        return PB_LR_Config.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_LR_Config.class.getName();
    }

    public boolean isInitialized(PB_LR_Config message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_LR_Config message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created on the first card read, so a message with no cards stays
                    // null rather than empty; reading into an object that already has cards
                    // appends to them.
                    if(message.cards == null)
                        message.cards = new ArrayList<PB_LR_CardItem>();
                    // mergeObject with null builds a fresh card through the card schema and fills
                    // it from the nested message.
                    message.cards.add(input.mergeObject(null, PB_LR_CardItem.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_LR_Config message) throws IOException
    {
        if(message.cards != null)
        {
            for(PB_LR_CardItem cards : message.cards)
            {
                // Null entries are skipped, so a list of card A, null, card B is read back as two
                // cards; true marks field 1 as repeated.
                if(cards != null)
                    output.writeObject(1, cards, PB_LR_CardItem.getSchema(), true);
            }
        }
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
