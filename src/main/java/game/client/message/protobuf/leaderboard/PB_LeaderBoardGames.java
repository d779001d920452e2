/*
 * Wraps an ordered list of game entries as repeated field 1 and acts as its own protostuff schema
 * through the shared DEFAULT_INSTANCE. mergeFrom builds each PB_LeaderBoardGame through that
 * class's schema and appends it. writeTo hands each non-null entry to the same schema, so the
 * nesting of games and their items is driven from here. Java serialization uses the same methods
 * through GraphIOUtil.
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

public final class PB_LeaderBoardGames implements Externalizable, Message<PB_LeaderBoardGames>, Schema<PB_LeaderBoardGames> {


  static final PB_LeaderBoardGames DEFAULT_INSTANCE = new PB_LeaderBoardGames();

    /**
     * Null until set or until the first field 1 is read; an empty list writes nothing and reads
     * back as null.
     */
    private List<PB_LeaderBoardGame> games;
  
  public PB_LeaderBoardGames()
  {
    
  }
  
  public static Schema<PB_LeaderBoardGames> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_LeaderBoardGames getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public List<PB_LeaderBoardGame> getGamesList()
  {
    return games;
  }

  public void setGamesList(List<PB_LeaderBoardGame> games)
  {
    this.games = games;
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
    
    PB_LeaderBoardGames other = ((PB_LeaderBoardGames)obj);
    
    // Objects.equals treats two null lists as equal and compares non-null lists element by element
    // in order.
    return !(!Objects.equals(games, other.games));
  }

  @Override
  public int hashCode()
  {
    // Built from the same single field as equals, so equal messages hash alike.
    return Objects.hash(games);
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
  public Schema<PB_LeaderBoardGames> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public PB_LeaderBoardGames newMessage()
  {
    return new PB_LeaderBoardGames();
  }

  @Override
  public Class<PB_LeaderBoardGames> typeClass()
  {
    return PB_LeaderBoardGames.class;
  }

  @Override
  public String messageName()
  {
    return PB_LeaderBoardGames.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return PB_LeaderBoardGames.class.getName();
  }

  @Override
  public boolean isInitialized(PB_LeaderBoardGames message)
  {   
    // No field is required, so every message passes, including one whose list is null.
    return true;
  }

  @Override
  public void mergeFrom(Input input, PB_LeaderBoardGames message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          if(message.games == null)
            message.games = new ArrayList<PB_LeaderBoardGame>();
          // Each field 1 occurrence becomes one new game, appended in stream order.
          message.games.add(input.mergeObject(null, PB_LeaderBoardGame.getSchema()));
          break;

        default:
          // Unknown field numbers are skipped instead of failing the read.
          input.handleUnknownField(number, this);
      }   
    }
  }


  public void writeTo(Output output, PB_LeaderBoardGames message) throws IOException
  {
    if(message.games != null)
    {
      for(PB_LeaderBoardGame item : message.games)
      {
        // Null entries are skipped, so they vanish after a round trip and the list shrinks.
        if(item != null)
          output.writeObject(1, item, PB_LeaderBoardGame.getSchema(), true);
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
