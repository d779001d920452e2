/*
 * Describes one player's state as a protostuff message that serves as its own schema. It holds a
 * PBPlayerPosition, three card strings, a rank, a card count and a list of revealed PB_Phom
 * groups. writeTo emits fields 1 to 7 in tag order, skipping null values and null list elements,
 * and mergeFrom dispatches on each tag until the end marker. The nested position and phom entries
 * are encoded through their own static getSchema(), and Java serialization reuses this schema via
 * GraphIOUtil.
 */
package game.client.message.protobuf.ingame.phom;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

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

public final class PB_PhomPlayer implements Externalizable, Message<PB_PhomPlayer>, Schema<PB_PhomPlayer>
{

  public static Schema<PB_PhomPlayer> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_PhomPlayer getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final PB_PhomPlayer DEFAULT_INSTANCE = new PB_PhomPlayer();

  /**
   * Nested message; when read, it is merged into any existing instance rather than replaced.
   */
  private PBPlayerPosition position;
  private String thrownCards;
  private String takenCards;
  private Integer rank;
  /**
   * Null until it is set or until the first field-5 entry is decoded.
   */
  private List<PB_Phom> revealedPhoms;
  /**
   * Boxed like the other scalars: null is left out of the output and reads back as null, not 0.
   */
  private Integer numOfCards;
  private String onHandCards;

  // getters and setters

  // position

  public PBPlayerPosition getPosition()
  {
    return position;
  }

  public void setPosition(PBPlayerPosition position)
  {
    this.position = position;
  }

  // thrownCards

  public String getThrownCards()
  {
    return thrownCards;
  }

  public void setThrownCards(String thrownCards)
  {
    this.thrownCards = thrownCards;
  }

  // takenCards

  public String getTakenCards()
  {
    return takenCards;
  }

  public void setTakenCards(String takenCards)
  {
    this.takenCards = takenCards;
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

  // revealedPhoms

  public List<PB_Phom> getRevealedPhomsList()
  {
    return revealedPhoms;
  }


  public void setRevealedPhomsList(List<PB_Phom> revealedPhoms)
  {
    this.revealedPhoms = revealedPhoms;
  }

  // numOfCards

  public Integer getNumOfCards()
  {
    return numOfCards;
  }

  public void setNumOfCards(Integer numOfCards)
  {
    this.numOfCards = numOfCards;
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

  public Schema<PB_PhomPlayer> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_PhomPlayer newMessage()
  {
    return new PB_PhomPlayer();
  }

  public Class<PB_PhomPlayer> typeClass()
  {
    return PB_PhomPlayer.class;
  }

  public String messageName()
  {
    return PB_PhomPlayer.class.getSimpleName();
  }

  public String messageFullName()
  {
    return PB_PhomPlayer.class.getName();
  }

  public boolean isInitialized(PB_PhomPlayer message)
  {
    return true;
  }

  public void mergeFrom(Input input, PB_PhomPlayer message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // mergeObject receives the current position, so a second field-1 occurrence updates the
          // same object instead of creating a new one.
          message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
          break;
        case 2:
          message.thrownCards = input.readString();
          break;
        case 3:
          message.takenCards = input.readString();
          break;
        case 4:
          message.rank = input.readInt32();
          break;
        case 5:
          // Each field-5 occurrence adds one phom, appended after any phoms already present; a
          // message with three field-5 entries decoded into an empty player yields a three-element
          // list.
          if(message.revealedPhoms == null)
            message.revealedPhoms = new ArrayList<PB_Phom>();
          message.revealedPhoms.add(input.mergeObject(null, PB_Phom.getSchema()));
          break;
        case 6:
          message.numOfCards = input.readInt32();
          break;
        case 7:
          message.onHandCards = input.readString();
          break;
        default:
          // Tags other than 1 to 7 go to handleUnknownField instead of aborting the decode.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_PhomPlayer message) throws IOException
  {
    if(message.position != null)
      output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);

    if(message.thrownCards != null)
      output.writeString(2, message.thrownCards, false);

    if(message.takenCards != null)
      output.writeString(3, message.takenCards, false);

    if(message.rank != null)
      output.writeInt32(4, message.rank, false);

    if(message.revealedPhoms != null)
    {
      for(PB_Phom revealedPhom : message.revealedPhoms)
      {
        // Null phoms are dropped, so the list read back can be shorter than the one written; for
        // example, [p, null] becomes [p].
        if(revealedPhom != null)
          output.writeObject(5, revealedPhom, PB_Phom.getSchema(), true);
      }
    }

    if(message.numOfCards != null)
      output.writeInt32(6, message.numOfCards, false);

    if(message.onHandCards != null)
      output.writeString(7, message.onHandCards, false);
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
