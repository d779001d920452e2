/*
 * Records one player's result as a protostuff message that is its own schema: an int position, an
 * on-hand cards string, a rank and a list of PB_Phom groups. writeTo emits position, onHandCards
 * and rank as fields 1 to 3 when they are non-null, then each non-null phom as repeated field 4.
 * mergeFrom reverses this by tag until readFieldNumber returns 0. Instances are decoded as
 * repeated entries of PB_Phom_Finish, and Java serialization reuses the schema through
 * GraphIOUtil.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_Phom_FinishHand implements Externalizable, Message<PB_Phom_FinishHand>, Schema<PB_Phom_FinishHand>
{

  public static Schema<PB_Phom_FinishHand> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_Phom_FinishHand getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final PB_Phom_FinishHand DEFAULT_INSTANCE = new PB_Phom_FinishHand();

  /**
   * A plain Integer here, unlike the PBPlayerPosition message in PB_PhomPlayer; null leaves out
   * field 1.
   */
  private Integer position;
  private String onHandCards;
  private Integer rank;
  /**
   * Null until it is set or until the first field-4 entry is decoded.
   */
  private List<PB_Phom> phoms;

  // getters and setters
  
  // position
  
  public Integer getPosition()
  {
    return position;
  }
  
  public void setPosition(Integer position)
  {
    this.position = position;
  }
  
  // onHandCards
  
  public String getOnHandCards()
  {
    return onHandCards;
  }
  
  public void setOnHandCards(String onHandCards)
  {
    this.onHandCards = onHandCards;
  }
  
  // rank
  
  public Integer getRank()
  {
    return rank;
  }
  
  public void setRank(Integer rank)
  {
    this.rank = rank;
  }
  
  // phoms
  
  public List<PB_Phom> getPhomsList()
  {
    return phoms;
  }
  
  
  public void setPhomsList(List<PB_Phom> phoms)
  {
    this.phoms = phoms;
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

  public Schema<PB_Phom_FinishHand> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Phom_FinishHand newMessage()
  {
    return new PB_Phom_FinishHand();
  }

  public Class<PB_Phom_FinishHand> typeClass()
  {
    return PB_Phom_FinishHand.class;
  }

  public String messageName()
  {
    return PB_Phom_FinishHand.class.getSimpleName();
  }

  public String messageFullName()
  {
    return PB_Phom_FinishHand.class.getName();
  }

  public boolean isInitialized(PB_Phom_FinishHand message)
  {
    // No field is required, so a message with every field null still passes, and writeTo emits no
    // fields for it.
    return true;
  }

  public void mergeFrom(Input input, PB_Phom_FinishHand message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Scalars overwrite, so if field 1 appears twice the last value wins.
          message.position = input.readInt32();
          break;
        case 2:
          message.onHandCards = input.readString();
          break;
        case 3:
          message.rank = input.readInt32();
          break;
        case 4:
          // Phoms accumulate across occurrences: two field-4 entries decoded into a fresh hand
          // give a two-element list.
          if(message.phoms == null)
            message.phoms = new ArrayList<PB_Phom>();
          message.phoms.add(input.mergeObject(null, PB_Phom.getSchema()));
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Phom_FinishHand message) throws IOException
  {
    if(message.position != null)
      output.writeInt32(1, message.position, false);

    if(message.onHandCards != null)
      output.writeString(2, message.onHandCards, false);

    if(message.rank != null)
      output.writeInt32(3, message.rank, false);

    if(message.phoms != null)
    {
      for(PB_Phom phom : message.phoms)
      {
        // Null phoms are skipped, so [a, null, b] is written as two field-4 entries.
        if(phom != null)
          output.writeObject(4, phom, PB_Phom.getSchema(), true);
      }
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
