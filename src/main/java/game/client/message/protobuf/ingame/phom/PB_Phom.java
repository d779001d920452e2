/*
 * Holds a phom id and a cards string as a protostuff message that is its own schema. writeTo emits
 * phomId as int32 field 1 and cards as string field 2, skipping whichever is null, and mergeFrom
 * reads them back by tag. It is nested as a repeated element inside PB_PhomPlayer and
 * PB_Phom_FinishHand. Its Java serialization goes through the same schema in GraphIOUtil's
 * length-delimited form.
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

/**
 * Phỏm
 */
public final class PB_Phom implements Externalizable, Message<PB_Phom>, Schema<PB_Phom>
{

  public static Schema<PB_Phom> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_Phom getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final PB_Phom DEFAULT_INSTANCE = new PB_Phom();

  /**
   * Boxed so that an unset id (null) can be told apart from 0; a null id is left out of the
   * encoding and reads back as null.
   */
  private Integer phomId;
  private String cards;

  public PB_Phom()
  {
    
  }
  
  // getters and setters

  // phomId

  public Integer getPhomId()
  {
    return phomId;
  }

  public void setPhomId(Integer phomId)
  {
    this.phomId = phomId;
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

  public Schema<PB_Phom> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Phom newMessage()
  {
    return new PB_Phom();
  }

  public Class<PB_Phom> typeClass()
  {
    return PB_Phom.class;
  }

  public String messageName()
  {
    return PB_Phom.class.getSimpleName();
  }

  public String messageFullName()
  {
    return PB_Phom.class.getName();
  }

  public boolean isInitialized(PB_Phom message)
  {
    return true;
  }

  public void mergeFrom(Input input, PB_Phom message) throws IOException
  {
    // The loop ends when readFieldNumber returns 0 at the end of the message; a later occurrence
    // of a tag overwrites the value from an earlier one.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.phomId = input.readInt32();
          break;
        case 2:
          message.cards = input.readString();
          break;
        default:
          // Unknown tags are handed to handleUnknownField instead of failing, so data carrying
          // extra fields still decodes.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Phom message) throws IOException
  {
    if(message.phomId != null)
      output.writeInt32(1, message.phomId, false);

    if(message.cards != null)
      output.writeString(2, message.cards, false);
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
