/*
 * Carries two ordered lists of the same entry type, coins as repeated field 1 and golds as
 * repeated field 2, and serves as its own protostuff schema through the shared DEFAULT_INSTANCE.
 * writeTo emits every non-null coin entry before any gold entry. mergeFrom reads field numbers
 * until 0 and appends each nested entry to the list its number selects. Java serialization routes
 * through the same two methods with GraphIOUtil.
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

public final class PB_LeaderBoardGoldCoin implements Externalizable, Message<PB_LeaderBoardGoldCoin>, Schema<PB_LeaderBoardGoldCoin> 
{
  static final PB_LeaderBoardGoldCoin DEFAULT_INSTANCE = new PB_LeaderBoardGoldCoin();

  /**
   * coins and golds share an element type, so only the field number keeps them apart; changing 1
   * or 2 in only one of mergeFrom and writeTo would cross the lists.
   */
  private List<PB_LeaderBoardGoldCoinItem> coins;
  private List<PB_LeaderBoardGoldCoinItem> golds;
  
  public PB_LeaderBoardGoldCoin()
  {
    
  }
  
  public static Schema<PB_LeaderBoardGoldCoin> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_LeaderBoardGoldCoin getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public List<PB_LeaderBoardGoldCoinItem> getCoinsList()
  {
    return coins;
  }

  public void setCoinsList(List<PB_LeaderBoardGoldCoinItem> coins)
  {
    this.coins = coins;
  }

  public List<PB_LeaderBoardGoldCoinItem> getGoldsList()
  {
    return golds;
  }

  public void setGoldsList(List<PB_LeaderBoardGoldCoinItem> golds)
  {
    this.golds = golds;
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
    
    PB_LeaderBoardGoldCoin other = ((PB_LeaderBoardGoldCoin)obj);
    
    // Both lists must match, in order; two nulls count as equal.
    return !(!Objects.equals(coins, other.coins)||!Objects.equals(golds, other.golds));
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(coins,golds);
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
  public Schema<PB_LeaderBoardGoldCoin> cachedSchema()
  {
    // The same object getSchema returns, so no per-instance schema is created.
    return DEFAULT_INSTANCE;
  }

  @Override
  public PB_LeaderBoardGoldCoin newMessage()
  {
    return new PB_LeaderBoardGoldCoin();
  }

  @Override
  public Class<PB_LeaderBoardGoldCoin> typeClass()
  {
    return PB_LeaderBoardGoldCoin.class;
  }

  @Override
  public String messageName()
  {
    return PB_LeaderBoardGoldCoin.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return PB_LeaderBoardGoldCoin.class.getName();
  }

  @Override
  public boolean isInitialized(PB_LeaderBoardGoldCoin message)
  {   
    return true;
  }

  @Override
  public void mergeFrom(Input input, PB_LeaderBoardGoldCoin message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Created lazily on the first field 1, so a stream with only golds leaves coins null
          // rather than empty.
          if(message.coins == null)
            message.coins = new ArrayList<PB_LeaderBoardGoldCoinItem>();
          message.coins.add(input.mergeObject(null, PB_LeaderBoardGoldCoinItem.getSchema()));
          break;
        case 2:
          if(message.golds == null)
            message.golds = new ArrayList<PB_LeaderBoardGoldCoinItem>();
          // Fields may arrive interleaved, for example 1, 2, 1, and each entry still lands in its
          // own list in arrival order.
          message.golds.add(input.mergeObject(null, PB_LeaderBoardGoldCoinItem.getSchema()));
          break;
        
        default:
          // Unknown field numbers are skipped rather than rejected.
          input.handleUnknownField(number, this);
      }   
    }
  }


  public void writeTo(Output output, PB_LeaderBoardGoldCoin message) throws IOException
  {
    if(message.coins != null)
    {
      for(PB_LeaderBoardGoldCoinItem item : message.coins)
      {
        // Null entries are skipped. In protobuf format each coin carries tag byte 10 (field 1,
        // length-delimited) and each gold carries 18.
        if(item != null)
          output.writeObject(1, item, PB_LeaderBoardGoldCoinItem.getSchema(), true);
      }
    }
    
    // Written after all coins, so a decoder sees every field 1 before any field 2.
    if(message.golds != null)
    {
      for(PB_LeaderBoardGoldCoinItem item : message.golds)
      {
        if(item != null)
          output.writeObject(2, item, PB_LeaderBoardGoldCoinItem.getSchema(), true);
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
