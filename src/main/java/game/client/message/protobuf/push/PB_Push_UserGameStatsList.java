/*
 * Wraps a list of game stat records for transport, writing each record as nested message field 1
 * through the record's own schema. writeTo emits one field-1 entry per non-null element. mergeFrom
 * appends one freshly built record for each entry it meets until the end marker, creating the list
 * on first use. Java serialization goes through the same schema methods in length-delimited form.
 */
package game.client.message.protobuf.push;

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

public final class PB_Push_UserGameStatsList implements Externalizable, Message<PB_Push_UserGameStatsList>, Schema<PB_Push_UserGameStatsList>
{

    public static Schema<PB_Push_UserGameStatsList> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Push_UserGameStatsList getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    static final PB_Push_UserGameStatsList DEFAULT_INSTANCE = new PB_Push_UserGameStatsList();
	
    
    /**
     * Stays null until set or until the first field 1 is read; an empty list and a null list both
     * write nothing, so on a fresh object both read back as null.
     */
    private List<PB_Push_UserGameStats> stats;
    

    public PB_Push_UserGameStatsList() 
    {
        
    }

    // getters and setters

    // stats

    public List<PB_Push_UserGameStats> getStatsList()
    {
        // Returns the stored list itself, so changes made through it show up in the next write.
        return stats;
    }

    public void setStatsList(List<PB_Push_UserGameStats> stats)
    {
        this.stats = stats;
    }

    
    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merging into an object that already holds records appends the records read after them
        // rather than replacing the list.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Push_UserGameStatsList> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PB_Push_UserGameStatsList newMessage()
    {
        return new PB_Push_UserGameStatsList();
    }

    public Class<PB_Push_UserGameStatsList> typeClass()
    {
        return PB_Push_UserGameStatsList.class;
    }

    public String messageName() 
    {
        return PB_Push_UserGameStatsList.class.getSimpleName();
    }

    public String messageFullName() 
    {
        return PB_Push_UserGameStatsList.class.getName();
    }

    public boolean isInitialized(PB_Push_UserGameStatsList message) 
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Push_UserGameStatsList message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created lazily here; each occurrence of field 1 adds one
                    // element, so three entries yield a list of three in stream order.
                    if(message.stats == null)
                        message.stats = new ArrayList<PB_Push_UserGameStats>();
                    // Passing null makes the library create a new record through the nested
                    // schema's newMessage and fill it from the embedded bytes.
                    message.stats.add(input.mergeObject(null, PB_Push_UserGameStats.getSchema()));

                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_Push_UserGameStatsList message) throws IOException
    {
        if(message.stats != null)
        {
            for(PB_Push_UserGameStats stats : message.stats)
            {
                // Null elements are skipped, so a list [a, null, b] reads back as [a, b]; true
                // marks the field as repeated.
                if(stats != null)
                    output.writeObject(1, stats, PB_Push_UserGameStats.getSchema(), true);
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
