/*
 * Holds a version-update notice (version string, message text, URL and a force flag) and
 * serializes it with protostuff, with the class acting as its own schema. writeTo emits each
 * non-null field under a fixed tag number. mergeFrom reads tags back into the same fields until
 * the end marker 0, so the two tag tables must stay in step. The shared DEFAULT_INSTANCE is what
 * getSchema and cachedSchema return; its schema methods touch only the message passed in. Java
 * serialization goes through the same schema via GraphIOUtil.
 */
package game.client.message.protobuf.web;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class PB_VersionUpdate implements Externalizable, Message<PB_VersionUpdate>, Schema<PB_VersionUpdate>
{

    public static Schema<PB_VersionUpdate> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_VersionUpdate getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single shared instance used as the schema for every PB_VersionUpdate; any setter called on
     * it is seen by every caller of getDefaultInstance.
     */
    static final PB_VersionUpdate DEFAULT_INSTANCE = new PB_VersionUpdate();
    
    /**
     * Boxed types let null mean "absent": writeTo skips nulls, and a fresh message read from bytes
     * keeps null for any field that was not sent.
     */
    private String versionString;
    private String versionUpdateMessage;
    private String updateUrl;
    /**
     * Kept as Boolean so that unset (null, not written) differs from an explicit false, which
     * writeTo does emit as tag 4.
     */
    private Boolean forceUpdate;

    /**
     * Externalizable needs a public no-argument constructor; readExternal then fills the fields.
     */
    public PB_VersionUpdate()
    {
        
    }

    // getters and setters

    // versionString

    public String getVersionString()
    {
        return versionString;
    }

    public void setVersionString(String versionString)
    {
        this.versionString = versionString;
    }

    // versionUpdateMessage

    public String getVersionUpdateMessage()
    {
        return versionUpdateMessage;
    }

    public void setVersionUpdateMessage(String versionUpdateMessage)
    {
        this.versionUpdateMessage = versionUpdateMessage;
    }

    // updateUrl

    public String getUpdateUrl()
    {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl)
    {
        this.updateUrl = updateUrl;
    }

    // forceUpdate

    public Boolean getForceUpdate()
    {
        return forceUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate)
    {
        this.forceUpdate = forceUpdate;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so fields absent from the stream keep their current values
        // instead of being reset to null.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length-prefixed protostuff graph record, the format readExternal expects to
        // read back.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_VersionUpdate> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_VersionUpdate newMessage()
    {
        return new PB_VersionUpdate();
    }

    public Class<PB_VersionUpdate> typeClass()
    {
        return PB_VersionUpdate.class;
    }

    public String messageName()
    {
        return PB_VersionUpdate.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_VersionUpdate.class.getName();
    }

    public boolean isInitialized(PB_VersionUpdate message)
    {
        // No field is required, so a message with every field null still counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PB_VersionUpdate message) throws IOException
    {
        // readFieldNumber yields the next tag, and 0 once the message ends, which is the normal
        // way out of this otherwise endless loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // If a tag repeats, the later value replaces the earlier one: tag 1 sent as
                    // "1.0" then "1.1" leaves "1.1".
                    message.versionString = input.readString();
                    break;
                case 2:
                    message.versionUpdateMessage = input.readString();
                    break;
                case 3:
                    message.updateUrl = input.readString();
                    break;
                case 4:
                    message.forceUpdate = input.readBool();
                    break;
                default:
                    // Tags other than 1 to 4 are left for the input to skip, and the loop goes on
                    // with the next tag.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PB_VersionUpdate message) throws IOException
    {
        // The false argument marks each field as non-repeated; these tag numbers must match the
        // cases in mergeFrom, or a round trip puts values in the wrong fields.
        if(message.versionString != null)
             output.writeString(1, message.versionString, false);

        if(message.versionUpdateMessage != null)
             output.writeString(2, message.versionUpdateMessage, false);

        if(message.updateUrl != null)
             output.writeString(3, message.updateUrl, false);

        if(message.forceUpdate != null)
             output.writeBool(4, message.forceUpdate, false);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }


    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (that == null || this.getClass() != that.getClass()) {
            return false;
        }

        PB_VersionUpdate other = (PB_VersionUpdate) that;
        // Objects.equals treats two nulls as equal, so two messages that both lack a field match
        // on it.
        return Objects.equals(this.versionString, other.versionString) &&
            Objects.equals(this.versionUpdateMessage, other.versionUpdateMessage) &&
            Objects.equals(this.updateUrl, other.updateUrl) &&
            Objects.equals(this.forceUpdate, other.forceUpdate);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal messages get equal hash
        // codes.
        return Objects.hash(
            this.versionString,
            this.versionUpdateMessage,
            this.updateUrl,
            this.forceUpdate);
    }
    

}
