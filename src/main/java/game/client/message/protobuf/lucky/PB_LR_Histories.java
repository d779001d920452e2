/*
 * Wraps a list of PB_LR_History records as repeated field 1 of a protostuff message that is its
 * own schema. On read, each occurrence of field 1 is a nested message decoded with
 * PB_LR_History.getSchema() and appended; on write, each non-null element is emitted in list order
 * under the same field. The list reference is shared with callers through getHistoriesList and
 * setHistoriesList.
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

public final class PB_LR_Histories  implements Externalizable, Message<PB_LR_Histories>, Schema<PB_LR_Histories>
{

    public static Schema<PB_LR_Histories> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_LR_Histories getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The same instance is returned by getSchema, getDefaultInstance and cachedSchema; it works as
     * a schema for any message because mergeFrom and writeTo touch only the message argument,
     * never this object's own list.
     */
    static final PB_LR_Histories DEFAULT_INSTANCE = new PB_LR_Histories();

    
    private List<PB_LR_History> histories;

    public PB_LR_Histories()
    {
        
    }

    // getters and setters

    // histories

    public List<PB_LR_History> getHistoriesList()
    {
        return histories;
    }


    public void setHistoriesList(List<PB_LR_History> histories)
    {
        this.histories = histories;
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

    public Schema<PB_LR_Histories> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_LR_Histories newMessage()
    {
        return new PB_LR_Histories();
    }

    public Class<PB_LR_Histories> typeClass()
    {
        return PB_LR_Histories.class;
    }

    public String messageName()
    {
        return PB_LR_Histories.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_LR_Histories.class.getName();
    }

    public boolean isInitialized(PB_LR_Histories message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_LR_Histories message) throws IOException
    {
        // Reading stops when readFieldNumber returns 0, which protostuff uses for the end of the
        // message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Input with no field 1 at all leaves histories null, so callers of
                    // getHistoriesList must expect null as well as an empty list.
                    if(message.histories == null)
                        message.histories = new ArrayList<PB_LR_History>();
                    message.histories.add(input.mergeObject(null, PB_LR_History.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_LR_Histories message) throws IOException
    {
        if(message.histories != null)
        {
            for(PB_LR_History histories : message.histories)
            {
                if(histories != null)
                    output.writeObject(1, histories, PB_LR_History.getSchema(), true);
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
