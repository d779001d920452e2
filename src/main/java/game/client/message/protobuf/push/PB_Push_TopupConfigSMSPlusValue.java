/*
 * Carries one value entry of two optional strings and two optional ints, encoded with protostuff
 * by the class acting as its own schema. mergeFrom maps fields 1 to 4 onto shortCode, command,
 * value and xu in that order. writeTo writes back only the non-null ones with the same numbers, so
 * a field that was never set is absent on the wire and null after decoding. The list message
 * creates and fills instances through getSchema, mergeObject and newMessage.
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

public final class PB_Push_TopupConfigSMSPlusValue implements Externalizable, Message<PB_Push_TopupConfigSMSPlusValue>, Schema<PB_Push_TopupConfigSMSPlusValue> {


  public static Schema<PB_Push_TopupConfigSMSPlusValue> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static PB_Push_TopupConfigSMSPlusValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Encoding uses only the message argument, so values set on this shared object affect
   * getDefaultInstance callers and not the wire format.
   */
  static final PB_Push_TopupConfigSMSPlusValue DEFAULT_INSTANCE = new PB_Push_TopupConfigSMSPlusValue();

  private String shortCode;
  private String command;
  /**
   * Boxed so that null means "not set"; writeTo omits null fields.
   */
  private Integer value;
  private Integer xu;

  public PB_Push_TopupConfigSMSPlusValue() {

  }

  public String getShortCode() {
    return shortCode;
  }

  public void setShortCode(String shortCode) {
    this.shortCode = shortCode;
  }

  public String getCommand() {
    return command;
  }

  public void setCommand(String command) {
    this.command = command;
  }

  public Integer getValue() {
    return value;
  }

  public void setValue(Integer value) {
    this.value = value;
  }

  public Integer getXu() {
    return xu;
  }

  public void setXu(Integer xu) {
    this.xu = xu;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PB_Push_TopupConfigSMSPlusValue> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Push_TopupConfigSMSPlusValue newMessage() {
    return new PB_Push_TopupConfigSMSPlusValue();
  }

  public Class<PB_Push_TopupConfigSMSPlusValue> typeClass() {
    return PB_Push_TopupConfigSMSPlusValue.class;
  }

  public String messageName() {
    return PB_Push_TopupConfigSMSPlusValue.class.getSimpleName();
  }

  public String messageFullName() {
    return PB_Push_TopupConfigSMSPlusValue.class.getName();
  }

  public boolean isInitialized(PB_Push_TopupConfigSMSPlusValue message) {
    // No field is required, so even an instance with all four fields null is accepted as complete.
    return true;
  }

  public void mergeFrom(Input input, PB_Push_TopupConfigSMSPlusValue message) throws IOException {
    while (true) {
      // Zero signals the end of the message and leaves the loop through case 0.
      int number = input.readFieldNumber(this);
      switch (number) {
        case 0:
          return;
        case 1:
          // A repeated field number overwrites the earlier value, so the last occurrence wins.
          message.shortCode = input.readString();
          break;
        case 2:
          message.command = input.readString();
          break;
        case 3:
          // The int read here is boxed on assignment. A wire value of 20 becomes Integer 20.
          message.value = input.readInt32();
          break;
        case 4:
          message.xu = input.readInt32();
          break;
        default:
          // Unlisted numbers are skipped by the input, so added fields do not break decoding.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Push_TopupConfigSMSPlusValue message) throws IOException {
    // Each field is checked separately. With only shortCode and xu set, fields 1 and 4 are
    // written, and decoding leaves command and value null.
    if (message.shortCode != null)
      output.writeString(1, message.shortCode, false);
    if (message.command != null)
      output.writeString(2, message.command, false);
    if (message.value != null)
      output.writeInt32(3, message.value, false);
    if (message.xu != null)
      output.writeInt32(4, message.xu, false);
  }

  public String getFieldName(int number) {
    return null;
  }

  public int getFieldNumber(String name) {
    return 0;
  }

}
