/*
 * Carries fourteen optional values under field numbers 1 to 14, made up of strings, 32-bit and
 * 64-bit integers and two flags. It is its own protostuff schema through the shared
 * DEFAULT_INSTANCE. writeTo writes each non-null value in field-number order. mergeFrom assigns
 * whichever numbers arrive and leaves the rest unchanged, which means null on a new instance. Java
 * serialization goes through the same schema via GraphIOUtil's length-delimited form.
 */
package game.client.message.protobuf.zone;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Auth_Response implements Externalizable, Message<PB_Auth_Response>, Schema<PB_Auth_Response>
{

	public static Schema<PB_Auth_Response> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_Auth_Response getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Shared by getSchema, getDefaultInstance and cachedSchema, so calling its setters would
	 * change what every caller of those sees.
	 */
	static final PB_Auth_Response DEFAULT_INSTANCE = new PB_Auth_Response();

	/**
	 * This is field 1, read and written as a string. It stays null when the field is absent.
	 */
	private String sessionId;
	/**
	 * This is field 2, a 32-bit integer. Field 3 (username) and field 4 (fullname) are strings.
	 */
	private Integer userId;
	private String username;
	private String fullname;
	/**
	 * Gold (field 5) and coin (field 6) are Long values sent as int64. An amount such as
	 * 3,000,000,000 therefore passes through without the overflow it would cause in a 32-bit int.
	 */
	private Long gold;
	private Long coin;
	private String avatar;
	/**
	 * This is field 8, also int64. Field 7 (avatar) and field 9 (mobile) are strings.
	 */
	private Long fbId;
	private String mobile;
	/**
	 * Fields 10 to 12 are 32-bit integers. No range check is made on them or on any other numeric
	 * field here.
	 */
	private Integer vipLevel;
	private Integer expLevel;
	private Integer vipPercent;
	/**
	 * Fields 13 and 14 are booleans. Null means the flag was not sent, which is distinct from
	 * false.
	 */
	private Boolean transferXuDisabled;
	private Boolean giftCodeDisabled;

	/**
	 * Externalizable needs this public no-argument constructor so that Java serialization can
	 * create the instance that readExternal fills.
	 */
	public PB_Auth_Response()
	{

	}

	// getters and setters

	// sessionId

	public String getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	// userId

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	// username

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	// fullname

	public String getFullname()
	{
		return fullname;
	}

	public void setFullname(String fullname)
	{
		this.fullname = fullname;
	}

	// gold

	public Long getGold()
	{
		return gold;
	}

	public void setGold(Long gold)
	{
		this.gold = gold;
	}

	// coin

	public Long getCoin()
	{
		return coin;
	}

	public void setCoin(Long coin)
	{
		this.coin = coin;
	}

	// avatar

	public String getAvatar()
	{
		return avatar;
	}

	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}

	// fbId

	public Long getFbId()
	{
		return fbId;
	}

	public void setFbId(Long fbId)
	{
		this.fbId = fbId;
	}

	// mobile

	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	// vipLevel

	public Integer getVipLevel()
	{
		return vipLevel;
	}

	public void setVipLevel(Integer vipLevel)
	{
		this.vipLevel = vipLevel;
	}

	// expLevel

	public Integer getExpLevel()
	{
		return expLevel;
	}

	public void setExpLevel(Integer expLevel)
	{
		this.expLevel = expLevel;
	}

	// vipPercent

	public Integer getVipPercent()
	{
		return vipPercent;
	}

	public void setVipPercent(Integer vipPercent)
	{
		this.vipPercent = vipPercent;
	}

	// transferXuDisabled

	public Boolean getTransferXuDisabled()
	{
		return transferXuDisabled;
	}

	public void setTransferXuDisabled(Boolean transferXuDisabled)
	{
		this.transferXuDisabled = transferXuDisabled;
	}

	// giftCodeDisabled

	public Boolean getGiftCodeDisabled()
	{
		return giftCodeDisabled;
	}

	public void setGiftCodeDisabled(Boolean giftCodeDisabled)
	{
		this.giftCodeDisabled = giftCodeDisabled;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges into this instance, so values that are already set survive unless the stream
		// carries the same field.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Auth_Response> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	public PB_Auth_Response newMessage()
	{
		return new PB_Auth_Response();
	}

	public Class<PB_Auth_Response> typeClass()
	{
		return PB_Auth_Response.class;
	}

	public String messageName()
	{
		return PB_Auth_Response.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_Auth_Response.class.getName();
	}

	/**
	 * No field is required, so a response with only some values set, or with none, still passes.
	 */
	public boolean isInitialized(PB_Auth_Response message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_Auth_Response message) throws IOException
	{
		// Reads tags until readFieldNumber returns 0. If a number repeats, the later value
		// replaces the earlier one.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					// readString decodes the field's UTF-8 bytes into a Java String.
					message.sessionId = input.readString();
					break;
				case 2:
					message.userId = input.readInt32();
					break;
				case 3:
					message.username = input.readString();
					break;
				case 4:
					message.fullname = input.readString();
					break;
				case 5:
					// readInt64 fills the Long fields 5, 6 and 8. The Integer fields use readInt32
					// instead, and each must match the type that writeTo uses for the same number.
					message.gold = input.readInt64();
					break;
				case 6:
					message.coin = input.readInt64();
					break;
				case 7:
					message.avatar = input.readString();
					break;
				case 8:
					message.fbId = input.readInt64();
					break;
				case 9:
					message.mobile = input.readString();
					break;
				case 10:
					message.vipLevel = input.readInt32();
					break;
				case 11:
					message.expLevel = input.readInt32();
					break;
				case 12:
					message.vipPercent = input.readInt32();
					break;
				case 13:
					message.transferXuDisabled = input.readBool();
					break;
				case 14:
					message.giftCodeDisabled = input.readBool();
					break;
				default:
				// Unknown numbers are handed to handleUnknownField, and decoding then continues
				// with the next tag.
				input.handleUnknownField(number, this);
			}
		}

	}

	public void writeTo(Output output, PB_Auth_Response message) throws IOException
	{
		// Each check is independent. A response holding only sessionId and userId writes fields 1
		// and 2 and nothing else.
		if(message.sessionId != null)
			output.writeString(1, message.sessionId, false);

		if(message.userId != null)
			output.writeInt32(2, message.userId, false);

		if(message.username != null)
			output.writeString(3, message.username, false);

		if(message.fullname != null)
			output.writeString(4, message.fullname, false);

		if(message.gold != null)
			output.writeInt64(5, message.gold, false);

		if(message.coin != null)
			output.writeInt64(6, message.coin, false);

		if(message.avatar != null)
			output.writeString(7, message.avatar, false);

		if(message.fbId != null)
			output.writeInt64(8, message.fbId, false);

		if(message.mobile != null)
			output.writeString(9, message.mobile, false);

		if(message.vipLevel != null)
			output.writeInt32(10, message.vipLevel, false);

		if(message.expLevel != null)
			output.writeInt32(11, message.expLevel, false);

		if(message.vipPercent != null)
			output.writeInt32(12, message.vipPercent, false);

		// A flag set to false is still written, because only null is skipped.
		if(message.transferXuDisabled != null)
			output.writeBool(13, message.transferXuDisabled, false);

		if(message.giftCodeDisabled != null)
			output.writeBool(14, message.giftCodeDisabled, false);

	}

	/**
	 * Every number gives null and every name gives 0, so no field names are mapped.
	 */
	public String getFieldName(int number)
	{
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

}
