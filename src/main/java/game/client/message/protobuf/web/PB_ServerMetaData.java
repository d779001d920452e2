/*
 * Bundles one PB_Server with a mainternanceMessage string and four nested messages, and serves as
 * its own protostuff Schema. writeTo writes each non-null member under its number, handing each
 * nested one to that type's getSchema(), and mergeFrom rebuilds them the same way, so each nested
 * type must offer a static getSchema. Numbers 1, 2, 3, 5, 6 and 7 are used. Java serialization
 * reuses this schema through GraphIOUtil.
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

public final class PB_ServerMetaData
        implements
            Externalizable,
            Message<PB_ServerMetaData>,
            Schema<PB_ServerMetaData>
{

    public static Schema<PB_ServerMetaData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ServerMetaData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared instance doubles as schema and default value; the schema methods touch only the
     * message passed in, so sharing it carries no state between calls.
     */
    static final PB_ServerMetaData DEFAULT_INSTANCE = new PB_ServerMetaData();

    private PB_Server server;
    private String mainternanceMessage;
    private PB_Promotion promotion;
    private PB_VersionUpdate versionUpdate;
    private PB_SupportInfo supportInfo;
    private PB_SMSInfo forgetPasswordSMS;

    /**
     * Public no-arg constructor used by newMessage and by Externalizable before readExternal fills
     * the object.
     */
    public PB_ServerMetaData()
    {
    }

    public PB_Server getServer()
    {
        return server;
    }

    public void setServer(PB_Server server)
    {
        this.server = server;
    }

    public String getMainternanceMessage()
    {
        return mainternanceMessage;
    }

    public void setMainternanceMessage(String mainternanceMessage)
    {
        this.mainternanceMessage = mainternanceMessage;
    }

    public PB_Promotion getPromotion()
    {
        return promotion;
    }

    public void setPromotion(PB_Promotion promotion)
    {
        this.promotion = promotion;
    }

    public PB_VersionUpdate getVersionUpdate()
    {
        return versionUpdate;
    }

    public void setVersionUpdate(PB_VersionUpdate versionUpdate)
    {
        this.versionUpdate = versionUpdate;
    }

    public PB_SupportInfo getSupportInfo()
    {
        return supportInfo;
    }

    public void setSupportInfo(PB_SupportInfo supportInfo)
    {
        this.supportInfo = supportInfo;
    }

    public PB_SMSInfo getForgetPasswordSMS()
    {
        return forgetPasswordSMS;
    }

    public void setForgetPasswordSMS(PB_SMSInfo forgetPasswordSMS)
    {
        this.forgetPasswordSMS = forgetPasswordSMS;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-prefixed graph-format message into this object; members absent from the
        // stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_ServerMetaData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_ServerMetaData newMessage()
    {
        return new PB_ServerMetaData();
    }

    public Class<PB_ServerMetaData> typeClass()
    {
        return PB_ServerMetaData.class;
    }

    public String messageName()
    {
        return PB_ServerMetaData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_ServerMetaData.class.getName();
    }

    /**
     * Always true: no member is required, so a message with only a server set, or nothing set, is
     * still written and read.
     */
    public boolean isInitialized(PB_ServerMetaData message)
    {
        return true;
    }

    /**
     * Reads numbered fields until 0 marks the end. Nested members go through mergeObject with the
     * current value, so if field 1 arrives twice the second is merged into the first server rather
     * than replacing it, while a repeated string field 2 simply replaces the earlier one.
     */
    public void mergeFrom(Input input, PB_ServerMetaData message) throws IOException
    {
        while (true)
        {
            int number = input.readFieldNumber(this);
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    message.server = input.mergeObject(message.server, PB_Server.getSchema());
                    break;
                case 2:
                    message.mainternanceMessage = input.readString();
                    break;
                case 3:
                    message.promotion = input.mergeObject(message.promotion, PB_Promotion.getSchema());
                    break;
                // Number 4 has no case here, so it falls to handleUnknownField like any other
                // number not listed.
                case 5:
                    message.versionUpdate = input.mergeObject(message.versionUpdate, PB_VersionUpdate.getSchema());
                    break;
                case 6:
                    message.supportInfo = input.mergeObject(message.supportInfo, PB_SupportInfo.getSchema());
                    break;
                case 7:
                    message.forgetPasswordSMS = input.mergeObject(message.forgetPasswordSMS, PB_SMSInfo.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Writes members in number order, skipping nulls; each nested object is encoded by its own
     * type's schema.
     */
    public void writeTo(Output output, PB_ServerMetaData message) throws IOException
    {
        if (message.server != null)
            output.writeObject(1, message.server, PB_Server.getSchema(), false);

        if (message.mainternanceMessage != null)
            output.writeString(2, message.mainternanceMessage, false);

        if (message.promotion != null)
            output.writeObject(3, message.promotion, PB_Promotion.getSchema(), false);

        if (message.versionUpdate != null)
            output.writeObject(5, message.versionUpdate, PB_VersionUpdate.getSchema(), false);

        if (message.supportInfo != null)
            output.writeObject(6, message.supportInfo, PB_SupportInfo.getSchema(), false);

        if (message.forgetPasswordSMS != null)
            output.writeObject(7, message.forgetPasswordSMS, PB_SMSInfo.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }

    /**
     * Equality goes member by member with Objects.equals, so it depends on each nested type's own
     * equals; hashCode uses the same six members.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PB_ServerMetaData that = (PB_ServerMetaData) o;
        return Objects.equals(server, that.server) && Objects.equals(mainternanceMessage, that.mainternanceMessage)
                && Objects.equals(promotion, that.promotion) && Objects.equals(versionUpdate, that.versionUpdate)
                && Objects.equals(supportInfo, that.supportInfo)
                && Objects.equals(forgetPasswordSMS, that.forgetPasswordSMS);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(server, mainternanceMessage, promotion, versionUpdate, supportInfo, forgetPasswordSMS);
    }
}
