/*
 * Holds a game number and an ordered list of item entries, and serves as its own protostuff
 * schema. writeTo emits field 1, then one nested field 2 for each non-null item. mergeFrom loops
 * over field numbers until it reads 0. The shared DEFAULT_INSTANCE is the schema for every
 * instance, and Java serialization runs through GraphIOUtil with the object passed as both message
 * and schema.
 */
package game.client.message.protobuf.leaderboard;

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
import java.util.Objects;

public final class PB_LeaderBoardGame implements Externalizable, Message<PB_LeaderBoardGame>, Schema<PB_LeaderBoardGame> {


  /**
   * As a schema it reads and writes only the message passed in, so its own fields stay unused.
   */
  static final PB_LeaderBoardGame DEFAULT_INSTANCE = new PB_LeaderBoardGame();

    private Integer game;
  /**
   * Null until set or until the first field 2 is read; an empty list writes nothing and reads back
   * as null.
   */
  private List<PB_LeaderBoardGameItem> items;
  
  public PB_LeaderBoardGame()
  {
    
  }
  
  public static Schema<PB_LeaderBoardGame> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_LeaderBoardGame getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public Integer getGame()
  {
    return game;
  }

  public void setGame(Integer game)
  {
    this.game = game;
  }

  public List<PB_LeaderBoardGameItem> getItemsList()
  {
    return items;
  }

  public void setItemsList(List<PB_LeaderBoardGameItem> items)
  {
    this.items = items;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    
    PB_LeaderBoardGame other = ((PB_LeaderBoardGame)obj);
    
    return !(!Objects.equals(game, other.game)||!Objects.equals(items, other.items));
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(game,items);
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

  @Override
  public Schema<PB_LeaderBoardGame> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public PB_LeaderBoardGame newMessage()
  {
    // PB_LeaderBoardGames decodes each game by calling mergeObject with a null target, which takes
    // a fresh instance from here.
    return new PB_LeaderBoardGame();
  }

  @Override
  public Class<PB_LeaderBoardGame> typeClass()
  {
    return PB_LeaderBoardGame.class;
  }

  @Override
  public String messageName()
  {
    return PB_LeaderBoardGame.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return PB_LeaderBoardGame.class.getName();
  }

  @Override
  public boolean isInitialized(PB_LeaderBoardGame message)
  {   
    return true;
  }

  @Override
  public void mergeFrom(Input input, PB_LeaderBoardGame message) throws IOException
  {
    // readFieldNumber returns 0 at the end of the message, which is the only exit from the loop.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // A repeated field 1 overwrites, so the last value wins.
          message.game = input.readInt32();
          break;
          
        case 2:
          if(message.items == null)
            message.items = new ArrayList<PB_LeaderBoardGameItem>();
          // Appends, so merging into a message that already has items adds to them; mergeObject
          // with null builds each element from the item schema.
          message.items.add(input.mergeObject(null, PB_LeaderBoardGameItem.getSchema()));
          break;

        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  public void writeTo(Output output, PB_LeaderBoardGame message) throws IOException
  {
    if(message.game != null)
      output.writeInt32(1, message.game, false);
     
    
    if(message.items != null)
    {
      for(PB_LeaderBoardGameItem item : message.items)
      {
        // Null elements are dropped, so a, null, b reads back as a, b. In protobuf format each
        // item carries tag byte 18 (field 2, length-delimited).
        if(item != null)
          output.writeObject(2, item, PB_LeaderBoardGameItem.getSchema(), true);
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
