/*
 * Holds one player's bet as an optional int32 type and bet value and is the element type of
 * PB_OE_Player's bets list. It is also its own protostuff schema. writeTo writes type as field 1
 * and bet as field 2 and skips nulls. mergeFrom reads them back by number until readFieldNumber
 * returns 0. Java serialization runs through the same pair with a length prefix.
 */
package game.client.message.protobuf.ingame.oe;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

// 玩家下注
public final class PB_OE_PlayerBet implements Externalizable, Message<PB_OE_PlayerBet>, Schema<PB_OE_PlayerBet>
{
	public static Schema<PB_OE_PlayerBet> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_OE_PlayerBet getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Shared schema and default instance; its fields should stay unset.
	 */
	static final PB_OE_PlayerBet DEFAULT_INSTANCE = new PB_OE_PlayerBet();

	private Integer type;
	private Integer bet;

	public PB_OE_PlayerBet()
	{
		
	}

	// getters and setters

	// type

	public Integer getType()
	{
		return type;
	}

	public void setType(Integer type)
	{
		this.type = type;
	}

	// bet

	public Integer getBet()
	{
		return bet;
	}

	public void setBet(Integer bet)
	{
		this.bet = bet;
	}

	// java serialization

	@Override
	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_OE_PlayerBet> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public PB_OE_PlayerBet newMessage()
	{
		return new PB_OE_PlayerBet();
	}

	public Class<PB_OE_PlayerBet> typeClass()
	{
		return PB_OE_PlayerBet.class;
	}

	public String messageName()
	{
		return PB_OE_PlayerBet.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_OE_PlayerBet.class.getName();
	}

	public boolean isInitialized(PB_OE_PlayerBet message)
	{
		// No field is required, so any message is accepted.
		return true;
	}

	public void mergeFrom(Input input, PB_OE_PlayerBet message) throws IOException
	{
		// Here type is field 1 and bet is field 2, while PB_OE_Bet uses 2 and 3. Bytes written by
		// one and read with the other's schema would land in the wrong fields.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					message.type = input.readInt32();
					break;
				case 2:
					message.bet = input.readInt32();
					break;
				default:
					// Unknown numbers are skipped rather than stored.
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PB_OE_PlayerBet message) throws IOException
	{
		if(message.type != null)
			output.writeInt32(1, message.type, false);

		if(message.bet != null)
			output.writeInt32(2, message.bet, false);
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
