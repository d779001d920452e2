/*
 * Holds a command string and a list of value entries, encoded with protostuff by this class acting
 * as its own schema. mergeFrom sets command from field 1 and appends a decoded entry for each
 * field-2 occurrence, using the value class's schema. writeTo writes command if it is non-null,
 * then every non-null entry under field 2. Java serialization runs through the same two methods
 * via GraphIOUtil's delimited graph format.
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

public final class PB_Push_TopupConfigSMS implements Externalizable, Message<PB_Push_TopupConfigSMS>, Schema<PB_Push_TopupConfigSMS> {

  public static Schema<PB_Push_TopupConfigSMS> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static PB_Push_TopupConfigSMS getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared by getSchema, getDefaultInstance and cachedSchema. Fields set on it are visible to
   * every getDefaultInstance caller.
   */
  static final PB_Push_TopupConfigSMS DEFAULT_INSTANCE = new PB_Push_TopupConfigSMS();

  private String command;
  /**
   * Null until it is set or the first field-2 entry arrives, so an empty list on the wire decodes
   * to null.
   */
  private List<PB_Push_TopupConfigSMSValue> values;

  public PB_Push_TopupConfigSMS() {

  }

  public String getCommand() {
    return command;
  }

  public void setCommand(String command) {
    this.command = command;
  }

  /**
   * Returns the stored list itself, not a copy, so edits by the caller reach later writes.
   */
  public List<PB_Push_TopupConfigSMSValue> getValuesList() {
    return values;
  }

  public void setValuesList(List<PB_Push_TopupConfigSMSValue> values) {
    this.values = values;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PB_Push_TopupConfigSMS> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Push_TopupConfigSMS newMessage() {
    return new PB_Push_TopupConfigSMS();
  }

  public Class<PB_Push_TopupConfigSMS> typeClass() {
    return PB_Push_TopupConfigSMS.class;
  }

  public String messageName() {
    return PB_Push_TopupConfigSMS.class.getSimpleName();
  }

  public String messageFullName() {
    return PB_Push_TopupConfigSMS.class.getName();
  }

  public boolean isInitialized(PB_Push_TopupConfigSMS message) {
    return true;
  }

  public void mergeFrom(Input input, PB_Push_TopupConfigSMS message) throws IOException {
    while (true) {
      int number = input.readFieldNumber(this);
      switch (number) {
        case 0:
          return;
        case 1:
          // A repeated field 1 overwrites the earlier command; the last one wins.
          message.command = input.readString();
          break;
        case 2:
          if (message.values == null)
            message.values = new ArrayList<PB_Push_TopupConfigSMSValue>();
          // Appends rather than replaces, so merging into a message that already has values
          // accumulates them.
          message.values.add(input.mergeObject(null, PB_Push_TopupConfigSMSValue.getSchema()));
          break;
        default:
          // Unknown field numbers are skipped by the input rather than failing the decode.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Push_TopupConfigSMS message) throws IOException {
    if (message.command != null)
      output.writeString(1, message.command, false);
    if (message.values != null) {
      for (PB_Push_TopupConfigSMSValue obj : message.values) {
        // Null entries are left out, so [x, null] goes on the wire as one entry.
        if (obj != null) {
          // The true flag marks field 2 as repeated; each entry becomes its own field-2 element.
          output.writeObject(2, obj, PB_Push_TopupConfigSMSValue.getSchema(), true);
        }
      }
    }
  }

  public String getFieldName(int number) {
    return null;
  }

  public int getFieldNumber(String name) {
    return 0;
  }

}
