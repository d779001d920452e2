/*
 * Carries one entry of an optional string and an optional int, encoded with protostuff by the
 * class acting as its own schema. mergeFrom maps field 1 to shortCode and field 2 to gold. writeTo
 * writes back only the fields that are non-null. The list message decodes instances through
 * getSchema and mergeObject, and Java serialization reuses the same methods via GraphIOUtil.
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

public final class PB_Push_TopupConfigSMSValue implements Externalizable, Message<PB_Push_TopupConfigSMSValue>, Schema<PB_Push_TopupConfigSMSValue> {


  public static Schema<PB_Push_TopupConfigSMSValue> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static PB_Push_TopupConfigSMSValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared schema and default object; values set on it are seen by every getDefaultInstance
   * caller.
   */
  static final PB_Push_TopupConfigSMSValue DEFAULT_INSTANCE = new PB_Push_TopupConfigSMSValue();

  private String shortCode;
  /**
   * Boxed so that null can mean "not set", which writeTo uses to leave the field out.
   */
  private Integer gold;

  public PB_Push_TopupConfigSMSValue() {

  }

  public String getShortCode() {
    return shortCode;
  }

  public void setShortCode(String shortCode) {
    this.shortCode = shortCode;
  }

  public Integer getGold() {
    return gold;
  }

  public void setGold(Integer gold) {
    this.gold = gold;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException {
    // Merges a length-delimited graph-format payload into this instance, which acts as the schema
    // too.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PB_Push_TopupConfigSMSValue> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Push_TopupConfigSMSValue newMessage() {
    return new PB_Push_TopupConfigSMSValue();
  }

  public Class<PB_Push_TopupConfigSMSValue> typeClass() {
    return PB_Push_TopupConfigSMSValue.class;
  }

  public String messageName() {
    return PB_Push_TopupConfigSMSValue.class.getSimpleName();
  }

  public String messageFullName() {
    return PB_Push_TopupConfigSMSValue.class.getName();
  }

  public boolean isInitialized(PB_Push_TopupConfigSMSValue message) {
    return true;
  }

  public void mergeFrom(Input input, PB_Push_TopupConfigSMSValue message) throws IOException {
    while (true) {
      // A return value of 0 means the message has ended.
      int number = input.readFieldNumber(this);
      switch (number) {
        case 0:
          return;
        case 1:
          // A repeated field 1 replaces the earlier value; the last one wins.
          message.shortCode = input.readString();
          break;
        case 2:
          // The int read is boxed on assignment, so a wire value of 100 becomes Integer 100.
          message.gold = input.readInt32();
          break;
        default:
          // Unknown field numbers are skipped by the input and do not fail the read.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Push_TopupConfigSMSValue message) throws IOException {
    // The false flag marks a single field. A null shortCode is left off the wire and decodes back
    // to null.
    if (message.shortCode != null)
      output.writeString(1, message.shortCode, false);
    // Checking for null before auto-unboxing avoids a NullPointerException when gold is unset.
    if (message.gold != null)
      output.writeInt32(2, message.gold, false);
  }

  public String getFieldName(int number) {
    return null;
  }

  public int getFieldNumber(String name) {
    return 0;
  }

}
