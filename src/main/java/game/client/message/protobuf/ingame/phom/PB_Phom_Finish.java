/*
 * Wraps a list of PB_Phom_FinishHand entries as a protostuff message that is its own schema. The
 * entries travel as repeated field 2: writeTo emits each non-null hand, and mergeFrom appends each
 * decoded one, creating the list on first use. It is embedded as field 1 of PB_Phom_DealCards, and
 * Java serialization goes through the same schema via GraphIOUtil.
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

public final class PB_Phom_Finish implements Externalizable, Message<PB_Phom_Finish>, Schema<PB_Phom_Finish>
{

  public static Schema<PB_Phom_Finish> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_Phom_Finish getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final PB_Phom_Finish DEFAULT_INSTANCE = new PB_Phom_Finish();

  /**
   * Null until it is set or until a field-2 entry arrives; a null or empty list writes nothing.
   */
  private List<PB_Phom_FinishHand> players;
  
  public PB_Phom_Finish()
  {
    
  }
  
  // getters and setters

  // players

  public List<PB_Phom_FinishHand> getPlayersList()
  {
    return players;
  }


  public void setPlayersList(List<PB_Phom_FinishHand> players)
  {
    this.players = players;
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

  public Schema<PB_Phom_Finish> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_Phom_Finish newMessage()
  {
    return new PB_Phom_Finish();
  }

  public Class<PB_Phom_Finish> typeClass()
  {
    return PB_Phom_Finish.class;
  }

  public String messageName()
  {
    return PB_Phom_Finish.class.getSimpleName();
  }

  public String messageFullName()
  {
    return PB_Phom_Finish.class.getName();
  }

  public boolean isInitialized(PB_Phom_Finish message)
  {
    return true;
  }

  public void mergeFrom(Input input, PB_Phom_Finish message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        // Hands use tag 2; any other tag, including 1, goes to handleUnknownField and never lands
        // in players.
        case 2:
          if(message.players == null)
            message.players = new ArrayList<PB_Phom_FinishHand>();
          // mergeObject with null builds a fresh hand for each entry. Because entries are
          // appended, merging into a non-empty message extends the existing list.
          message.players.add(input.mergeObject(null, PB_Phom_FinishHand.getSchema()));
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_Phom_Finish message) throws IOException
  {
    if(message.players != null)
    {
      for(PB_Phom_FinishHand player : message.players)
      {
        // Null hands are not written, so they are absent when the list is read back.
        if(player != null)
          output.writeObject(2, player, PB_Phom_FinishHand.getSchema(), true);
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
