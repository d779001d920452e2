/*
 * A protostuff message that is also its own schema. DEFAULT_INSTANCE is returned by getSchema,
 * getDefaultInstance and cachedSchema. newMessage makes the empty objects the runtime fills;
 * mergeFrom reads them and writeTo writes them. Java serialization passes this object as both
 * message and schema to GraphIOUtil and uses length-delimited framing. All eight fields are boxed,
 * so null means the value was never set or sent.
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

/**
 * One cash-out (reward card) request: its code and name, the card's code, serial, type and value,
 * the request time in epoch milliseconds and its status. Repeated as field 1 of PB_LR_Histories
 * and sent alone when a single request changes.
 */
public final class PB_LR_History implements Externalizable, Message<PB_LR_History>, Schema<PB_LR_History>
{

    public static Schema<PB_LR_History> getSchema()
    {
        // One shared object can serve as the schema because the schema methods act on the message
        // they are given, not on their own fields.
        return DEFAULT_INSTANCE;
    }

    public static PB_LR_History getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This one object is returned by all three accessors above, so a field set on it would show up
     * in every default instance.
     */
    static final PB_LR_History DEFAULT_INSTANCE = new PB_LR_History();
    

    private String code;
    private String name;
    private String cardCode;
    private String cardSerial;
    /**
     * The integer fields are boxed so that null (field absent) stays distinct from a sent zero.
     */
    private Integer cardType;
    private Integer cardValue;
    private Long timestamp;
    private Integer status;

    public PB_LR_History()
    {
        
    }

    // getters and setters

    // code

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    // name

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    // cardCode

    public String getCardCode()
    {
        return cardCode;
    }

    public void setCardCode(String cardCode)
    {
        this.cardCode = cardCode;
    }

    // cardSerial

    public String getCardSerial()
    {
        return cardSerial;
    }

    public void setCardSerial(String cardSerial)
    {
        this.cardSerial = cardSerial;
    }

    // cardType

    public Integer getCardType()
    {
        return cardType;
    }

    public void setCardType(Integer cardType)
    {
        this.cardType = cardType;
    }

    // cardValue

    public Integer getCardValue()
    {
        return cardValue;
    }

    public void setCardValue(Integer cardValue)
    {
        this.cardValue = cardValue;
    }

    // timestamp

    public Long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
    }

    // status

    public Integer getStatus()
    {
        return status;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // This merges into the current object, so fields that are absent from the stream keep
        // their earlier values. It expects the length prefix that writeExternal writes.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix and then the set fields, the form readExternal reads back.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_LR_History> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_LR_History newMessage()
    {
        // The runtime merges into this fresh object, whose fields all start null.
        return new PB_LR_History();
    }

    public Class<PB_LR_History> typeClass()
    {
        return PB_LR_History.class;
    }

    public String messageName()
    {
        // This is the bare class name, while messageFullName adds the package, giving
        // game.client.message.protobuf.lucky.PB_LR_History.
        return PB_LR_History.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_LR_History.class.getName();
    }

    public boolean isInitialized(PB_LR_History message)
    {
        // No field is required, so a message with every field null still counts as initialized.
        return true;
    }

    /**
     * Field numbers 1 to 8 map to code, name, cardCode, cardSerial, cardType, cardValue, timestamp,
     * status; a repeated field overwrites the earlier value.
     */
    public void mergeFrom(Input input, PB_LR_History message) throws IOException
    {
        // readFieldNumber returns 0 once the message ends, which case 0 turns into the return.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.code = input.readString();
                    break;
                case 2:
                    message.name = input.readString();
                    break;
                case 3:
                    message.cardCode = input.readString();
                    break;
                case 4:
                    message.cardSerial = input.readString();
                    break;
                case 5:
                    // The int32 read is autoboxed, so a field that is present is never null after
                    // reading.
                    message.cardType = input.readInt32();
                    break;
                case 6:
                    message.cardValue = input.readInt32();
                    break;
                case 7:
                    // The int64 is boxed into Long, giving the full 64-bit range for the
                    // millisecond time.
                    message.timestamp = input.readInt64();
                    break;
                case 8:
                    message.status = input.readInt32();
                    break;
                default:
                    // An unknown number is handed to the input together with this schema, and the
                    // loop then reads the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Only non-null fields are written, so an unset value differs from zero on the other end.
     */
    public void writeTo(Output output, PB_LR_History message) throws IOException
    {
        // The final false tells the output that the field is not repeated.
        if(message.code != null)
            output.writeString(1, message.code, false);

        if(message.name != null)
            output.writeString(2, message.name, false);

        if(message.cardCode != null)
            output.writeString(3, message.cardCode, false);

        if(message.cardSerial != null)
            output.writeString(4, message.cardSerial, false);

        if(message.cardType != null)
            output.writeInt32(5, message.cardType, false);

        if(message.cardValue != null)
            output.writeInt32(6, message.cardValue, false);

        // The timestamp goes out as int64 under number 7, matching readInt64 in mergeFrom.
        if(message.timestamp != null)
            output.writeInt64(7, message.timestamp, false);

        if(message.status != null)
            output.writeInt32(8, message.status, false);
    }

    public String getFieldName(int number)
    {
        // Every number gives null, so the fields above are read and written only by number.
        return null;
    }

    public int getFieldNumber(String name)
    {
        // Every name gives 0, the same value readFieldNumber uses to mark the end of a message.
        return 0;
    }
    
}
