/*
 * Carries one entry of three optional values, a string and two ints, and encodes it field by field
 * with protostuff, the class being its own schema. mergeFrom assigns field 1 to item, field 2 to
 * itemCost and field 3 to goldAmount. writeTo writes back only the fields that are non-null, so
 * unset fields are absent on the wire and stay null after decoding. The list message decodes each
 * entry through getSchema and mergeObject, which creates new instances with newMessage.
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

public final class PB_Push_TopupConfigIAPGoogleItem implements Externalizable, Message<PB_Push_TopupConfigIAPGoogleItem>, Schema<PB_Push_TopupConfigIAPGoogleItem> {


  public static Schema<PB_Push_TopupConfigIAPGoogleItem> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static PB_Push_TopupConfigIAPGoogleItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Schema methods work only on their message argument, so values set on this shared object affect
   * getDefaultInstance callers and not encoding.
   */
  static final PB_Push_TopupConfigIAPGoogleItem DEFAULT_INSTANCE = new PB_Push_TopupConfigIAPGoogleItem();

  private String item;
  /**
   * Boxed so that null can mean "not set"; writeTo skips null fields.
   */
  private Integer itemCost;
  private Integer goldAmount;

  public PB_Push_TopupConfigIAPGoogleItem() {

  }

  public String getItem() {
    return item;
  }

  public void setItem(String item) {
    this.item = item;
  }

  public Integer getItemCost() {
    return itemCost;
  }

  public void setItemCost(Integer itemCost) {
    this.itemCost = itemCost;
  }

  public Integer getGoldAmount() {
    return goldAmount;
  }

  public void setGoldAmount(Integer goldAmount) {
    this.goldAmount = goldAmount;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PB_Push_TopupConfigIAPGoogleItem> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Push_TopupConfigIAPGoogleItem newMessage() {
    return new PB_Push_TopupConfigIAPGoogleItem();
  }

  public Class<PB_Push_TopupConfigIAPGoogleItem> typeClass() {
    return PB_Push_TopupConfigIAPGoogleItem.class;
  }

  public String messageName() {
    return PB_Push_TopupConfigIAPGoogleItem.class.getSimpleName();
  }

  public String messageFullName() {
    return PB_Push_TopupConfigIAPGoogleItem.class.getName();
  }

  public boolean isInitialized(PB_Push_TopupConfigIAPGoogleItem message) {
    // No field is required, so an instance with all three fields null still counts as complete.
    return true;
  }

  public void mergeFrom(Input input, PB_Push_TopupConfigIAPGoogleItem message) throws IOException {
    while (true) {
      int number = input.readFieldNumber(this);
      switch (number) {
        case 0:
          return;
        case 1:
          // If the same field number appears again, it overwrites the earlier value, so the last
          // occurrence wins.
          message.item = input.readString();
          break;
        case 2:
          // readInt32 returns an int, which is boxed on assignment. A wire value of 500 becomes
          // Integer 500.
          message.itemCost = input.readInt32();
          break;
        case 3:
          message.goldAmount = input.readInt32();
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Push_TopupConfigIAPGoogleItem message) throws IOException {
    if (message.item != null)
      output.writeString(1, message.item, false);
    // The null check comes before auto-unboxing for writeInt32, which would throw
    // NullPointerException on a missing value.
    if (message.itemCost != null)
      output.writeInt32(2, message.itemCost, false);
    if (message.goldAmount != null)
      output.writeInt32(3, message.goldAmount, false);
  }

  public String getFieldName(int number) {
    return null;
  }

  public int getFieldNumber(String name) {
    return 0;
  }

}
