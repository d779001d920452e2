/*
 * Wraps a list of receipts as a protostuff message that is its own schema, encoding each receipt
 * as one occurrence of repeated field 1. writeTo walks the list and writes every non-null receipt
 * with the receipt schema. mergeFrom appends one newly decoded receipt per field-1 occurrence
 * until readFieldNumber returns 0. Java serialization runs through the same methods via
 * GraphIOUtil.
 */
package game.client.message.protobuf.common;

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

/**
 * 收据列表
 */
public final class PBReceiptList implements Externalizable, Message<PBReceiptList>, Schema<PBReceiptList>
{

    public static Schema<PBReceiptList> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PBReceiptList getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final PBReceiptList DEFAULT_INSTANCE = new PBReceiptList();

    
    
    /**
     * Created lazily on the first field 1 read, so decoding a message with no receipts leaves it
     * null rather than empty.
     */
    private List<PBReceipt> receipts;
    
    public PBReceiptList()
    {
        
    }

    // getters and setters

    // receipts

    public List<PBReceipt> getReceiptsList()
    {
        // Returns the held list itself, so changes made through it show up in the next write.
        return receipts;
    }

    public void setReceiptsList(List<PBReceipt> receipts)
    {
        this.receipts = receipts;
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

    public Schema<PBReceiptList> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBReceiptList newMessage()
    {
        return new PBReceiptList();
    }

    public Class<PBReceiptList> typeClass()
    {
        return PBReceiptList.class;
    }

    public String messageName()
    {
        return PBReceiptList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBReceiptList.class.getName();
    }

    public boolean isInitialized(PBReceiptList message)
    {
        return true;
    }

    public void mergeFrom(Input input, PBReceiptList message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.receipts == null)
                        message.receipts = new ArrayList<PBReceipt>();
                    
                    // mergeObject with null asks the receipt schema for a new instance and fills
                    // it from the nested message. Merging into a non-empty list appends after the
                    // receipts already held: two held plus three read gives five.
                    message.receipts.add(input.mergeObject(null, PBReceipt.getSchema()));
                    break;
                default:
                    // Numbers other than 1 are skipped by the input, so only receipts end up in
                    // the list.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PBReceiptList message) throws IOException
    {
        if(message.receipts != null)
        {
            for(PBReceipt receipts : message.receipts)
            {
                // Null entries are skipped, so they are lost on a round trip and the later
                // receipts move up one position each.
                if(receipts != null)
                    output.writeObject(1, receipts, PBReceipt.getSchema(), true);
            }
        }
    }

    /**
     * Returns null for every number, so receipts are identified only by field number 1.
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
