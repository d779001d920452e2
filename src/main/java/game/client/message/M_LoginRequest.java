/*
 * Carries the optional values of a login request, twelve fields of integer, long and string type,
 * and maps them to and from protostuff tags 1 to 12. The class implements both Message and Schema,
 * and its shared DEFAULT_INSTANCE answers getSchema and cachedSchema. writeTo puts each non-null
 * field on the wire under its tag, and mergeFrom reads tags until the end marker and routes each
 * one to its field. readExternal and writeExternal reuse that pair through GraphIOUtil, so Java
 * serialization and direct protostuff use share one field numbering.
 */
package game.client.message;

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

public final class M_LoginRequest implements Externalizable, Message<M_LoginRequest>, Schema<M_LoginRequest>
{

	public static Schema<M_LoginRequest> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static M_LoginRequest getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Used only as the schema. Its schema methods act on the message passed in, not on this
	 * instance's fields.
	 */
	static final M_LoginRequest DEFAULT_INSTANCE = new M_LoginRequest();

	/**
	 * Every field is boxed so that null means the value was not sent. Tags follow declaration
	 * order, from 1 for loginType through 12 for mobile.
	 */
	private Integer loginType;
	private String imei;
	private String model;
	private String appId;
	private Integer appVersion;
	private Integer deviceType;
	private String deviceAccount;
	/**
	 * The only 64-bit field, so it is read with readInt64 and written with writeInt64, unlike the
	 * int32 fields.
	 */
	private Long fbId;
	private String fbToken;
	private String username;
	private String password;
	private String mobile;

	/**
	 * Externalizable needs this public no-argument constructor to create an empty object before
	 * readExternal fills it. newMessage uses it too.
	 */
	public M_LoginRequest()
	{
	}

	// getters and setters

	// loginType

	public Integer getLoginType()
	{
		return loginType;
	}


	public void setLoginType(Integer loginType)
	{
		this.loginType = loginType;
	}

	// imei

	public String getImei()
	{
		return imei;
	}


	public void setImei(String imei)
	{
		this.imei = imei;
	}

	// model

	public String getModel()
	{
		return model;
	}


	public void setModel(String model)
	{
		this.model = model;
	}

	// appId

	public String getAppId()
	{
		return appId;
	}


	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	// appVersion

	public Integer getAppVersion()
	{
		return appVersion;
	}


	public void setAppVersion(Integer appVersion)
	{
		this.appVersion = appVersion;
	}

	// deviceType

	public Integer getDeviceType()
	{
		return deviceType;
	}


	public void setDeviceType(Integer deviceType)
	{
		this.deviceType = deviceType;
	}

	// deviceAccount

	public String getDeviceAccount()
	{
		return deviceAccount;
	}


	public void setDeviceAccount(String deviceAccount)
	{
		this.deviceAccount = deviceAccount;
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

	// fbToken

	public String getFbToken()
	{
		return fbToken;
	}


	public void setFbToken(String fbToken)
	{
		this.fbToken = fbToken;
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

	// password

	public String getPassword()
	{
		return password;
	}


	public void setPassword(String password)
	{
		this.password = password;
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

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Reads one length-prefixed message in graph format and merges it into this object. Any
		// field missing from the stream keeps its current value.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<M_LoginRequest> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public M_LoginRequest newMessage()
	{
		return new M_LoginRequest();
	}

	public Class<M_LoginRequest> typeClass()
	{
		return M_LoginRequest.class;
	}

	public String messageName()
	{
		return M_LoginRequest.class.getSimpleName();
	}

	public String messageFullName()
	{
		return M_LoginRequest.class.getName();
	}

	public boolean isInitialized(M_LoginRequest message)
	{
		// No field is mandatory, so a message with every field null still passes.
		return true;
	}

	public void mergeFrom(Input input, M_LoginRequest message) throws IOException
	{
		// Loops until readFieldNumber returns 0 at the end of the message. For example, a stream
		// with tag 10 then tag 11 sets username, then password, then sees 0 and returns, leaving
		// the other ten fields as they were. A repeated tag overwrites the earlier value.
		for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					message.loginType = input.readInt32();
					break;
				case 2:
					message.imei = input.readString();
					break;
				case 3:
					message.model = input.readString();
					break;
				case 4:
					message.appId = input.readString();
					break;
				case 5:
					message.appVersion = input.readInt32();
					break;
				case 6:
					message.deviceType = input.readInt32();
					break;
				case 7:
					message.deviceAccount = input.readString();
					break;
				case 8:
					// Tag 8 must be read as int64 to match writeTo. Reading it as int32 would
					// misread values beyond the 32-bit range.
					message.fbId = input.readInt64();
					break;
				case 9:
					message.fbToken = input.readString();
					break;
				case 10:
					message.username = input.readString();
					break;
				case 11:
					message.password = input.readString();
					break;
				case 12:
					message.mobile = input.readString();
					break;
				default:
					// Unknown tags go to the input's skip handling, so extra fields from a sender
					// do not stop decoding.
					input.handleUnknownField(number, this);
			}
		}
	}


	public void writeTo(Output output, M_LoginRequest message) throws IOException
	{
		// The null checks decide which tags appear and keep unboxing from failing on an absent
		// value. Each false argument marks a single, non-repeated field.
		if (message.loginType != null)
			output.writeInt32(1, message.loginType, false);

		if (message.imei != null)
			output.writeString(2, message.imei, false);

		if (message.model != null)
			output.writeString(3, message.model, false);

		if (message.appId != null)
			output.writeString(4, message.appId, false);

		if (message.appVersion != null)
			output.writeInt32(5, message.appVersion, false);

		if (message.deviceType != null)
			output.writeInt32(6, message.deviceType, false);

		if (message.deviceAccount != null)
			output.writeString(7, message.deviceAccount, false);

		// The Long is unboxed to long only after this check, since unboxing a null would throw.
		if (message.fbId != null)
			output.writeInt64(8, message.fbId, false);

		if (message.fbToken != null)
			output.writeString(9, message.fbToken, false);

		if (message.username != null)
			output.writeString(10, message.username, false);

		if (message.password != null)
			output.writeString(11, message.password, false);

		if (message.mobile != null)
			output.writeString(12, message.mobile, false);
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
		M_LoginRequest that = (M_LoginRequest) o;
		// Two requests are equal only if all twelve fields match under null-aware comparison.
		// hashCode uses the same fields, which keeps it consistent with equals.
		return Objects.equals(loginType, that.loginType) &&
				Objects.equals(imei, that.imei) &&
				Objects.equals(model, that.model) &&
				Objects.equals(appId, that.appId) &&
				Objects.equals(appVersion, that.appVersion) &&
				Objects.equals(deviceType, that.deviceType) &&
				Objects.equals(deviceAccount, that.deviceAccount) &&
				Objects.equals(fbId, that.fbId) &&
				Objects.equals(fbToken, that.fbToken) &&
				Objects.equals(username, that.username) &&
				Objects.equals(password, that.password) &&
				Objects.equals(mobile, that.mobile);
	}

	@Override
	public int hashCode() {
		return Objects.hash(loginType, imei, model, appId, appVersion, deviceType, deviceAccount, fbId, fbToken, username, password, mobile);
	}
}
