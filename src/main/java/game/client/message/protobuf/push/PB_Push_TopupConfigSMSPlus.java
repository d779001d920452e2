/*
 * Holds only a list of value entries, read and written with protostuff by this class acting as its
 * own schema. mergeFrom appends one decoded entry for each field-2 occurrence. Field 1 has no
 * case, so if it arrives it goes to unknown-field handling. writeTo emits every non-null entry
 * under field 2, and Java serialization reuses the same pair through GraphIOUtil.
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

public final class PB_Push_TopupConfigSMSPlus implements Externalizable, Message<PB_Push_TopupConfigSMSPlus>, Schema<PB_Push_TopupConfigSMSPlus> {


  public static Schema<PB_Push_TopupConfigSMSPlus> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static PB_Push_TopupConfigSMSPlus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The shared schema and default object; values set on it are seen by all getDefaultInstance
   * callers.
   */
  static final PB_Push_TopupConfigSMSPlus DEFAULT_INSTANCE = new PB_Push_TopupConfigSMSPlus();

  /**
   * Null until it is set or the first entry is decoded.
   */
  private List<PB_Push_TopupConfigSMSPlusValue> values;

  public PB_Push_TopupConfigSMSPlus() {

  }

  /**
   * Returns the stored list itself, so caller edits are written later.
   */
  public List<PB_Push_TopupConfigSMSPlusValue> getValuesList() {
    return values;
  }

  public void setValuesList(List<PB_Push_TopupConfigSMSPlusValue> values) {
    this.values = values;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException {
    // Merges a length-delimited graph-format payload into this instance, which is also used as the
    // schema.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PB_Push_TopupConfigSMSPlus> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Push_TopupConfigSMSPlus newMessage() {
    return new PB_Push_TopupConfigSMSPlus();
  }

  public Class<PB_Push_TopupConfigSMSPlus> typeClass() {
    return PB_Push_TopupConfigSMSPlus.class;
  }

  public String messageName() {
    return PB_Push_TopupConfigSMSPlus.class.getSimpleName();
  }

  public String messageFullName() {
    return PB_Push_TopupConfigSMSPlus.class.getName();
  }

  public boolean isInitialized(PB_Push_TopupConfigSMSPlus message) {
    return true;
  }

  public void mergeFrom(Input input, PB_Push_TopupConfigSMSPlus message) throws IOException {
    while (true) {
      int number = input.readFieldNumber(this);
      switch (number) {
        case 0:
          return;
        // The list is carried under field number 2, and the same number is used in writeTo; the
        // two must stay in step.
        case 2:
          if (message.values == null)
            message.values = new ArrayList<PB_Push_TopupConfigSMSPlusValue>();
          // Each occurrence adds a freshly decoded entry, so repeated merges accumulate entries
          // instead of replacing them.
          message.values.add(input.mergeObject(null, PB_Push_TopupConfigSMSPlusValue.getSchema()));
          break;
        default:
          // Field 1 and any other unlisted number end up here and are skipped by the input.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Push_TopupConfigSMSPlus message) throws IOException {
    if (message.values != null) {
      for (PB_Push_TopupConfigSMSPlusValue obj : message.values) {
        // Null entries are skipped: [a, null, b] is encoded as two entries and decodes to [a, b].
        if (obj != null) {
          output.writeObject(2, obj, PB_Push_TopupConfigSMSPlusValue.getSchema(), true);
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
