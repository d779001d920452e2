/*
 * Holds ten optional fields for one message entry, with an id, title, content, creation time, seen
 * and system flags, and sender details, as a protostuff message that is its own schema. Fields 1
 * to 10 map one-to-one to the ten boxed members, with int32 for id, int64 for createDate and
 * senderFbId, bool for the two flags and string for the rest. mergeFrom fills whichever fields
 * appear and writeTo emits the non-null ones in field order, so null means "not sent". PB_Messages
 * reuses getSchema() to carry a list of these entries.
 */
package game.client.message.protobuf.message;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Message  implements Externalizable, Message<PB_Message>, Schema<PB_Message>
{

    public static Schema<PB_Message> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_Message getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared by getSchema, getDefaultInstance and cachedSchema; the schema methods never read its
     * fields, but values set on it are visible to every caller of getDefaultInstance.
     */
    static final PB_Message DEFAULT_INSTANCE = new PB_Message();

    
    private Integer id;
    private String title;
    private String content;
    /**
     * Carried as a signed 64-bit int64 exactly as given; the code applies no conversion to it.
     */
    private Long createDate;
    /**
     * Boolean rather than boolean so that an unset flag stays null and is left out by writeTo,
     * distinct from an explicit false.
     */
    private Boolean seen;
    private Boolean system;
    private String senderName;
    private String senderFullname;
    private String senderAvatar;
    private Long senderFbId;

    public PB_Message()
    {
        
    }

    // getters and setters

    // id

    public Integer getId()
    {
        return id;
    }


    public void setId(Integer id)
    {
        this.id = id;
    }


    // title

    public String getTitle()
    {
        return title;
    }


    public void setTitle(String title)
    {
        this.title = title;
    }


    // content

    public String getContent()
    {
        return content;
    }


    public void setContent(String content)
    {
        this.content = content;
    }


    // createDate

    public Long getCreateDate()
    {
        return createDate;
    }


    public void setCreateDate(Long createDate)
    {
        this.createDate = createDate;
    }


    // seen

    public Boolean getSeen()
    {
        return seen;
    }


    public void setSeen(Boolean seen)
    {
        this.seen = seen;
    }


    // system

    public Boolean getSystem()
    {
        return system;
    }


    public void setSystem(Boolean system)
    {
        this.system = system;
    }


    // senderName

    public String getSenderName()
    {
        return senderName;
    }


    public void setSenderName(String senderName)
    {
        this.senderName = senderName;
    }


    // senderFullname

    public String getSenderFullname()
    {
        return senderFullname;
    }


    public void setSenderFullname(String senderFullname)
    {
        this.senderFullname = senderFullname;
    }


    // senderAvatar

    public String getSenderAvatar()
    {
        return senderAvatar;
    }


    public void setSenderAvatar(String senderAvatar)
    {
        this.senderAvatar = senderAvatar;
    }


    // senderFbId

    public Long getSenderFbId()
    {
        return senderFbId;
    }


    public void setSenderFbId(Long senderFbId)
    {
        this.senderFbId = senderFbId;
    }


    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so calling it on an instance that already has values keeps any
        // field the stream does not carry.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Message> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_Message newMessage()
    {
        return new PB_Message();
    }

    public Class<PB_Message> typeClass()
    {
        return PB_Message.class;
    }

    public String messageName()
    {
        return PB_Message.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_Message.class.getName();
    }

    public boolean isInitialized(PB_Message message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_Message message) throws IOException
    {
        // Each case stores the decoded value directly; a field sent twice ends with the later
        // value, so seen = true then seen = false leaves seen false.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readInt32();
                    break;
                case 2:
                    message.title = input.readString();
                    break;
                case 3:
                    message.content = input.readString();
                    break;
                case 4:
                    message.createDate = input.readInt64();
                    break;
                case 5:
                    message.seen = input.readBool();
                    break;
                case 6:
                    message.system = input.readBool();
                    break;
                case 7:
                    message.senderName = input.readString();
                    break;
                case 8:
                    message.senderFullname = input.readString();
                    break;
                case 9:
                    message.senderAvatar = input.readString();
                    break;
                case 10:
                    message.senderFbId = input.readInt64();
                    break;
                default:
                    // Unknown field numbers, such as 11, are handed back to the input to skip.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_Message message) throws IOException
    {
        // Writes follow field numbers 1 to 10 in order; a field set to 0, false or an empty string
        // is still written because only null is skipped.
        if(message.id != null)
             output.writeInt32(1, message.id, false);

        if(message.title != null)
             output.writeString(2, message.title, false);

        if(message.content != null)
             output.writeString(3, message.content, false);

        if(message.createDate != null)
             output.writeInt64(4, message.createDate, false);

        if(message.seen != null)
             output.writeBool(5, message.seen, false);

        if(message.system != null)
             output.writeBool(6, message.system, false);

        if(message.senderName != null)
             output.writeString(7, message.senderName, false);

        if(message.senderFullname != null)
             output.writeString(8, message.senderFullname, false);

        if(message.senderAvatar != null)
             output.writeString(9, message.senderAvatar, false);

        if(message.senderFbId != null)
             output.writeInt64(10, message.senderFbId, false);
    }

    /**
     * mergeFrom and writeTo work by field number only, so they never call either lookup.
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
