/*
 * Groups six nested payment configuration messages and serves as their protostuff schema. writeTo
 * writes each non-null sub-message as a nested object under its field number. mergeFrom reads each
 * one back with that sub-message's own schema, which handles the inner fields. Field numbers run 1
 * to 5 and then 7, with the same mapping in both directions. Java serialization routes through the
 * same schema in GraphIOUtil's delimited form.
 */
package game.client.message;

import game.client.message.protobuf.push.PB_Push_TopupConfigCard;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPApple;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogle;
import game.client.message.protobuf.push.PB_Push_TopupConfigSMS;
import game.client.message.protobuf.push.PB_SMSPlus;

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

public final class PB_Push_TopupConfig implements Externalizable, Message<PB_Push_TopupConfig>, Schema<PB_Push_TopupConfig>
{

	public static Schema<PB_Push_TopupConfig> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_Push_TopupConfig getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final PB_Push_TopupConfig DEFAULT_INSTANCE = new PB_Push_TopupConfig();

	/**
	 * Each sub-message is null until set or read, and a null one is left out of the wire data. The
	 * getters return the held object itself, so edits made through it change this message.
	 */
	private PB_Push_TopupConfigSMS sms;
	private PB_Push_TopupConfigCard card;
	private PB_Push_TopupConfigIAPGoogle iapGoogle;
	private PB_Push_TopupConfigIAPApple iapApple;
	private PB_BuyCoin buyCoin;
	private PB_SMSPlus smsPlus;

	public PB_Push_TopupConfig()
	{
		
	}

	// getters and setters

	// sms

	public PB_Push_TopupConfigSMS getSms()
	{
		return sms;
	}

	public void setSms(PB_Push_TopupConfigSMS sms)
	{
		this.sms = sms;
	}

	// card

	public PB_Push_TopupConfigCard getCard()
	{
		return card;
	}

	public void setCard(PB_Push_TopupConfigCard card)
	{
		this.card = card;
	}

	// iapGoogle

	public PB_Push_TopupConfigIAPGoogle getIapGoogle()
	{
		return iapGoogle;
	}

	public void setIapGoogle(PB_Push_TopupConfigIAPGoogle iapGoogle)
	{
		this.iapGoogle = iapGoogle;
	}

	// iapApple

	public PB_Push_TopupConfigIAPApple getIapApple()
	{
		return iapApple;
	}

	public void setIapApple(PB_Push_TopupConfigIAPApple iapApple)
	{
		this.iapApple = iapApple;
	}


	// buyCoin

	public PB_BuyCoin getBuyCoin() {
		return buyCoin;
	}

	public void setBuyCoin(PB_BuyCoin buyCoin) {
		this.buyCoin = buyCoin;
	}

	public PB_SMSPlus getSmsPlus() {
		return smsPlus;
	}

	public void setSmsPlus(PB_SMSPlus smsPlus) {
		this.smsPlus = smsPlus;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Merges into this object. Sub-messages absent from the stream keep their current values,
		// and those present are merged into existing objects as mergeFrom does.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Push_TopupConfig> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_Push_TopupConfig newMessage()
	{
		return new PB_Push_TopupConfig();
	}

	public Class<PB_Push_TopupConfig> typeClass()
	{
		return PB_Push_TopupConfig.class;
	}

	public String messageName()
	{
		return PB_Push_TopupConfig.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_Push_TopupConfig.class.getName();
	}

	public boolean isInitialized(PB_Push_TopupConfig message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_Push_TopupConfig message) throws IOException
	{
		// The loop ends only when readFieldNumber returns 0, which marks the end of this message's
		// fields.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					return;
				case 1:
					// Passing the current value makes mergeObject fill the existing sub-message
					// instead of replacing it; with null it builds a new one. If field 1 appears
					// twice, the second entry's inner fields are merged over the first's.
					message.sms = input.mergeObject(message.sms, PB_Push_TopupConfigSMS.getSchema());
					break;

				case 2:
					message.card = input.mergeObject(message.card, PB_Push_TopupConfigCard.getSchema());
					break;

				case 3:
					message.iapGoogle = input.mergeObject(message.iapGoogle, PB_Push_TopupConfigIAPGoogle.getSchema());
					break;

				case 4:
					message.iapApple = input.mergeObject(message.iapApple, PB_Push_TopupConfigIAPApple.getSchema());
					break;

				case 5:
					message.buyCoin = input.mergeObject(message.buyCoin, PB_BuyCoin.getSchema());
					break;

				// There is no case for 6, so a field 6 in the input goes to handleUnknownField
				// like any other unrecognised number.
				case 7:
					message.smsPlus = input.mergeObject(message.smsPlus, PB_SMSPlus.getSchema());
					break;
				default:
					input.handleUnknownField(number, this);
			}   
		}
	}


	public void writeTo(Output output, PB_Push_TopupConfig message) throws IOException
	{
		// The false flag marks each sub-message as a single, non-repeated field. Each number here
		// must match its case in mergeFrom, including the jump from 5 to 7.
		if(message.sms != null)
			 output.writeObject(1, message.sms, PB_Push_TopupConfigSMS.getSchema(), false);


		if(message.card != null)
			 output.writeObject(2, message.card, PB_Push_TopupConfigCard.getSchema(), false);


		if(message.iapGoogle != null)
			 output.writeObject(3, message.iapGoogle, PB_Push_TopupConfigIAPGoogle.getSchema(), false);


		if(message.iapApple != null)
			 output.writeObject(4, message.iapApple, PB_Push_TopupConfigIAPApple.getSchema(), false);

		if(message.buyCoin != null)
			output.writeObject(5, message.buyCoin, PB_BuyCoin.getSchema(), false);

		if(message.smsPlus != null)
			output.writeObject(7, message.smsPlus, PB_SMSPlus.getSchema(), false);
	}

	public String getFieldName(int number)
	{
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PB_Push_TopupConfig that = (PB_Push_TopupConfig) o;
		// All six sub-messages are compared with their own equals, with two nulls counting as
		// equal, and hashCode below covers the same six.
		return Objects.equals(sms, that.sms) &&
				Objects.equals(card, that.card) &&
				Objects.equals(iapGoogle, that.iapGoogle) &&
				Objects.equals(iapApple, that.iapApple) &&
				Objects.equals(buyCoin, that.buyCoin) &&
				Objects.equals(smsPlus, that.smsPlus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(sms, card, iapGoogle, iapApple, buyCoin, smsPlus);
	}
}
