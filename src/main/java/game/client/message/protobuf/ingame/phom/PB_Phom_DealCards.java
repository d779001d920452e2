/*
 * Packs a PB_Phom_Finish, a cards string and a first position into a protostuff message that is
 * its own schema. writeTo emits the nested finish as field 1, cards as field 2 and firstPosition
 * as int32 field 3, each only when non-null. mergeFrom reads the same tags and merges field 1 into
 * any existing finish. Java serialization delegates to this schema through GraphIOUtil's
 * length-delimited encoding.
 */
package game.client.message.protobuf.ingame.phom;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Phom_DealCards implements Externalizable, Message<PB_Phom_DealCards>, Schema<PB_Phom_DealCards>
{

  public static Schema<PB_Phom_DealCards> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_Phom_DealCards getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared object returned as both the schema and the default instance.
   */
  static final PB_Phom_DealCards DEFAULT_INSTANCE = new PB_Phom_DealCards();

  /**
   * Nested message encoded with PB_Phom_Finish's schema; when null, field 1 is left out.
   */
  private PB_Phom_Finish finish;
  private String cards;
  /**
   * Null means field 3 is absent; a value of 0 is still written, because only null is checked.
   */
  private Integer firstPosition;

  // getters and setters

  // finish

  public PB_Phom_Finish getFinish()
  {
    return finish;
  }

  public void setFinish(PB_Phom_Finish finish)
  {
    this.finish = finish;
  }

  // cards

  public String getCards()
  {
    return cards;
  }

  public void setCards(String cards)
  {
    this.cards = cards;
  }

  // firstPosition


  public Integer getFirstPosition() {
    return firstPosition;
  }

  public void setFirstPosition(Integer firstPosition) {
    this.firstPosition = firstPosition;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException
  {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PB_Phom_DealCards> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Phom_DealCards newMessage()
  {
    return new PB_Phom_DealCards();
  }

  public Class<PB_Phom_DealCards> typeClass()
  {
    return PB_Phom_DealCards.class;
  }

  public String messageName()
  {
    return PB_Phom_DealCards.class.getSimpleName();
  }

  public String messageFullName()
  {
    return PB_Phom_DealCards.class.getName();
  }

  public boolean isInitialized(PB_Phom_DealCards message)
  {
    return true;
  }

  public void mergeFrom(Input input, PB_Phom_DealCards message) throws IOException
  {
    // Reads tags until readFieldNumber returns 0 at the end of the message.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Passing the current finish lets a second field-1 occurrence merge into it, adding more
          // hands to its players list rather than replacing it.
          message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
          break;
        case 2:
          message.cards = input.readString();
          break;
        case 3:
          message.firstPosition = input.readInt32();
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Phom_DealCards message) throws IOException
  {
    if(message.finish != null)
      output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);

    if(message.cards != null)
      output.writeString(2, message.cards, false);

    if (message.firstPosition != null)
    {
      // The null check above prevents an unboxing NullPointerException here.
      output.writeInt32(3, message.firstPosition, false);
    }
    
  }

  public String getFieldName(int number)
  {
    return null;
  }

  public int getFieldNumber(String name)
  {
    return 0;
  }

}
