/*
 * Holds a list of item entries and encodes or decodes it in protostuff's tagged format, with the
 * class acting as its own schema. mergeFrom appends one entry for each field-1 occurrence,
 * decoding it through the item class's schema. writeTo sends every non-null entry back under field
 * 1. readExternal and writeExternal route Java serialization through the same pair by way of
 * GraphIOUtil.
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

public final class PB_Push_TopupConfigIAPGoogle implements Externalizable, Message<PB_Push_TopupConfigIAPGoogle>, Schema<PB_Push_TopupConfigIAPGoogle> {


  public static Schema<PB_Push_TopupConfigIAPGoogle> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static PB_Push_TopupConfigIAPGoogle getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The same object is returned by getSchema, getDefaultInstance and cachedSchema. Items set on it
   * are therefore seen by every caller of getDefaultInstance.
   */
  static final PB_Push_TopupConfigIAPGoogle DEFAULT_INSTANCE = new PB_Push_TopupConfigIAPGoogle();

  /**
   * Stays null until it is set or the first field-1 entry is decoded, so a message with no entries
   * decodes to null rather than to an empty list.
   */
  private List<PB_Push_TopupConfigIAPGoogleItem> items;

  public PB_Push_TopupConfigIAPGoogle() {

  }

  /**
   * Returns the stored list itself, so a caller's changes to it show up in later writes.
   */
  public List<PB_Push_TopupConfigIAPGoogleItem> getItemsList() {
    return items;
  }

  public void setItemsList(List<PB_Push_TopupConfigIAPGoogleItem> items) {
    this.items = items;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException {
    // Reads a length-delimited graph-format payload and merges it into this instance; the instance
    // also serves as the schema.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PB_Push_TopupConfigIAPGoogle> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Push_TopupConfigIAPGoogle newMessage() {
    return new PB_Push_TopupConfigIAPGoogle();
  }

  public Class<PB_Push_TopupConfigIAPGoogle> typeClass() {
    return PB_Push_TopupConfigIAPGoogle.class;
  }

  public String messageName() {
    return PB_Push_TopupConfigIAPGoogle.class.getSimpleName();
  }

  public String messageFullName() {
    return PB_Push_TopupConfigIAPGoogle.class.getName();
  }

  public boolean isInitialized(PB_Push_TopupConfigIAPGoogle message) {
    return true;
  }

  public void mergeFrom(Input input, PB_Push_TopupConfigIAPGoogle message) throws IOException {
    while (true) {
      // A field number of zero marks the end of the message, and case 0 leaves the loop on it.
      int number = input.readFieldNumber(this);
      switch (number) {
        case 0:
          return;
        case 1:
          if (message.items == null)
            message.items = new ArrayList<PB_Push_TopupConfigIAPGoogleItem>();
          // Each occurrence appends a new item and never replaces one. Merging a two-item payload
          // into a message that already holds two items leaves four.
          message.items.add(input.mergeObject(null, PB_Push_TopupConfigIAPGoogleItem.getSchema()));
          break;
        default:
          // Unrecognised field numbers are handed back to the input to skip, so extra fields do
          // not stop decoding.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Push_TopupConfigIAPGoogle message) throws IOException {
    if (message.items != null) {
      for (PB_Push_TopupConfigIAPGoogleItem obj : message.items) {
        // Null entries are dropped. A list [a, null, b] is written as two field-1 entries and
        // decodes to [a, b].
        if (obj != null) {
          output.writeObject(1, obj, PB_Push_TopupConfigIAPGoogleItem.getSchema(), true);
        }
      }
    }
  }

  public String getFieldName(int number) {
    // No name mapping is kept: every number yields null, and getFieldNumber yields 0 for every
    // name.
    return null;
  }

  public int getFieldNumber(String name) {
    return 0;
  }

}
