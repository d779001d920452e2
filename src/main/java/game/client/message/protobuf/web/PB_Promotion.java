/*
 * Three optional strings with value equality, serving as their own protostuff schema through one
 * shared instance. mergeFrom reads strings under field numbers 1 to 3 until the input reports 0,
 * and writeTo writes only the non-null ones under those numbers. equals and hashCode cover the
 * same three fields, so instances behave as value keys in hash-based collections as long as they
 * are not changed while stored.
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

public final class PB_Promotion implements Externalizable, Message<PB_Promotion>, Schema<PB_Promotion> {

    public static Schema<PB_Promotion> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Promotion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema and default instance; its fields should remain null.
     */
    static final PB_Promotion DEFAULT_INSTANCE = new PB_Promotion();


    private String webUrl;

    private String iconUrl;

    private String eventName;

    /**
     * Externalizable requires this public no-argument constructor; newMessage also calls it.
     */
    public PB_Promotion() {

    }


    public String getWebUrl() {
        return webUrl;
    }


    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }


    public String getIconUrl() {
        return iconUrl;
    }


    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }


    public String getEventName() {
        return eventName;
    }


    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Equal only to another PB_Promotion whose three strings all match; Objects.equals makes null
     * match only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PB_Promotion pb = (PB_Promotion) o;
        return Objects.equals(webUrl, pb.webUrl) &&
                Objects.equals(iconUrl, pb.iconUrl) &&
                Objects.equals(eventName, pb.eventName);
    }

    /**
     * Built from exactly the fields equals compares, so equal promotions hash alike. Changing a
     * field while the object is a HashMap key or HashSet member makes lookups miss it.
     */
    @Override
    public int hashCode() {

        return Objects.hash(webUrl, iconUrl, eventName);
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Promotion> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Promotion newMessage() {
        return new PB_Promotion();
    }

    public Class<PB_Promotion> typeClass() {
        return PB_Promotion.class;
    }

    public String messageName() {
        return PB_Promotion.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Promotion.class.getName();
    }

    public boolean isInitialized(PB_Promotion message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Promotion message) throws IOException {
        // Reads until field number 0. A string that repeats keeps its last value, and an absent
        // one stays as it was.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.webUrl = input.readString();
                    break;
                case 2:
                    message.iconUrl = input.readString();
                    break;
                case 3:
                    message.eventName = input.readString();
                    break;
                default:
                    // Numbers above 3, or any other unknown number, are skipped by
                    // handleUnknownField.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PB_Promotion message) throws IOException {
        // Null strings are left off the wire, so they read back as null on a fresh instance.
        if (message.webUrl != null)
            output.writeString(1, message.webUrl, false);

        if (message.iconUrl != null)
            output.writeString(2, message.iconUrl, false);

        if (message.eventName != null)
            output.writeString(3, message.eventName, false);
    }

    /**
     * Names are not mapped; null is returned for every number.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
