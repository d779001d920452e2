/*
 * Holds one entry with a rank, two name strings, gold and coin amounts, an avatar string and an
 * fbId, and acts as its own protostuff schema through the shared DEFAULT_INSTANCE.
 * PB_LeaderBoardGoldCoin decodes each entry by calling mergeObject with this schema and encodes it
 * with writeObject. Fields map to numbers 1 to 7 in the same order in mergeFrom and writeTo.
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
import java.util.Objects;

public final class PB_LeaderBoardGoldCoinItem implements Externalizable, Message<PB_LeaderBoardGoldCoinItem>, Schema<PB_LeaderBoardGoldCoinItem> {


  static final PB_LeaderBoardGoldCoinItem DEFAULT_INSTANCE = new PB_LeaderBoardGoldCoinItem();

  /**
   * Every field is boxed so null can mean absent; writeTo skips nulls and mergeFrom leaves unread
   * fields null, so absence survives a round trip.
   */
  private Integer rank;
  private String username;
  private String fullname;
  /**
   * gold, coin and fbId are int64 on the wire, so values above the int range survive.
   */
  private Long gold;
  private Long coin;
  private String avatar;
  private Long fbId;
  
  public PB_LeaderBoardGoldCoinItem()
  {
    
  }
  
  public static Schema<PB_LeaderBoardGoldCoinItem> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_LeaderBoardGoldCoinItem getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public Integer getRank()
  {
    return rank;
  }

  public void setRank(Integer rank)
  {
    this.rank = rank;
  }

  public String getUsername()
  {
    return username;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  public String getFullname()
  {
    return fullname;
  }

  public void setFullname(String fullname)
  {
    this.fullname = fullname;
  }

  public Long getGold()
  {
    return gold;
  }

  public void setGold(Long gold)
  {
    this.gold = gold;
  }

  public Long getCoin()
  {
    return coin;
  }

  public void setCoin(Long coin)
  {
    this.coin = coin;
  }

  public String getAvatar()
  {
    return avatar;
  }

  public void setAvatar(String avatar)
  {
    this.avatar = avatar;
  }

  public Long getFbId()
  {
    return fbId;
  }

  public void setFbId(Long fbId)
  {
    this.fbId = fbId;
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
    
    PB_LeaderBoardGoldCoinItem other = ((PB_LeaderBoardGoldCoinItem)obj);
    
    // All seven fields must match; Objects.equals treats two nulls as equal.
    return !(!Objects.equals(rank, other.rank)||!Objects.equals(username, other.username)||!Objects.equals(fullname, other.fullname)||
        !Objects.equals(gold, other.gold)||!Objects.equals(coin, other.coin)||!Objects.equals(avatar, other.avatar)||!Objects.equals(fbId, other.fbId));
  }

  @Override
  public int hashCode()
  {
    // Uses the same seven fields as equals, keeping the two consistent.
    return Objects.hash(rank,username,fullname,gold,coin,avatar,fbId);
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
  public Schema<PB_LeaderBoardGoldCoinItem> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public PB_LeaderBoardGoldCoinItem newMessage()
  {
    // PB_LeaderBoardGoldCoin decodes each entry through mergeObject with a null target, which asks
    // this schema for a fresh instance per entry.
    return new PB_LeaderBoardGoldCoinItem();
  }

  @Override
  public Class<PB_LeaderBoardGoldCoinItem> typeClass()
  {
    return PB_LeaderBoardGoldCoinItem.class;
  }

  @Override
  public String messageName()
  {
    return PB_LeaderBoardGoldCoinItem.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return PB_LeaderBoardGoldCoinItem.class.getName();
  }

  @Override
  public boolean isInitialized(PB_LeaderBoardGoldCoinItem message)
  {   
    return true;
  }

  @Override
  public void mergeFrom(Input input, PB_LeaderBoardGoldCoinItem message) throws IOException
  {
    // Loops until readFieldNumber returns 0, which marks the end of this nested entry.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Each number matches the one writeTo uses; a repeated scalar field overwrites, so the
          // last value in the stream wins.
          message.rank = input.readInt32();
          break;
        case 2:
          message.username = input.readString();
          break;
        case 3:
          message.fullname = input.readString();
          break;
        case 4:
          message.gold = input.readInt64();
          break;
        case 5:
          message.coin = input.readInt64();
          break;
        case 6:
          message.avatar = input.readString();
          break;
        case 7:
          message.fbId = input.readInt64();
          break;

        default:
          // Unknown numbers are skipped, so extra fields do not break decoding.
          input.handleUnknownField(number, this);
      }   
    }
  }


  public void writeTo(Output output, PB_LeaderBoardGoldCoinItem message) throws IOException
  {
    // In protobuf format a rank of 3 is written as tag byte 8 followed by varint 3; a negative
    // int32 takes ten bytes as a sign-extended varint.
    if(message.rank != null)
      output.writeInt32(1, message.rank, false);
     
    if(message.username != null)
      output.writeString(2, message.username, false);
     
    if(message.fullname != null)
      output.writeString(3, message.fullname, false);
    
    // In protobuf format the tag byte for field 4 as int64 is 32.
    if(message.gold != null)
      output.writeInt64(4, message.gold, false);
    
    if(message.coin != null)
      output.writeInt64(5, message.coin, false);
     
    if(message.avatar != null)
      output.writeString(6, message.avatar, false);
    
    // fbId is last, as field 7; an entry with every field null contributes no field bytes.
    if(message.fbId != null)
      output.writeInt64(7, message.fbId, false);
     
  }

  
  public String getFieldName(int number)
  {
    // Returns null for every number; fields are matched only by number in mergeFrom and writeTo.
    return null;
  }

  public int getFieldNumber(String name)
  {
    return 0;
  }
  
}
