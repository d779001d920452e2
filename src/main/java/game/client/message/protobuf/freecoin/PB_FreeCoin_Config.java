/*
 * Holds the free-coin reward settings as eleven optional protostuff fields. They cover coin and
 * gold amounts for liking, sharing and rating, the caption, description and link text used for
 * sharing, and two Boolean switches. Reading happens in mergeFrom, which maps wire field numbers 1
 * to 11 onto the fields. writeTo emits the same numbers for every field that is not null, so the
 * numbering in the two methods must be kept in step. The class doubles as its own Schema through
 * DEFAULT_INSTANCE, and PB_FreeCoinInfo reaches that schema via getSchema when nesting this
 * message as its field 1.
 */
package game.client.message.protobuf.freecoin;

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

public final class PB_FreeCoin_Config
        implements Externalizable, Message<PB_FreeCoin_Config>, Schema<PB_FreeCoin_Config>
{

    public static Schema<PB_FreeCoin_Config> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_FreeCoin_Config getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * getSchema, cachedSchema and getDefaultInstance all return this single shared object. The
     * message embedding this config decodes nested copies by calling newMessage on it, so each
     * decoded config is a separate object.
     */
    static final PB_FreeCoin_Config DEFAULT_INSTANCE = new PB_FreeCoin_Config();

    
    /**
     * Each field is boxed so that null can mark it as absent. A null field is skipped by writeTo
     * and stays null after reading when the sender omitted it; a zero amount is a real value and
     * is always sent.
     */
    private Integer fbLikeCoinAmount;
    private Integer fbLikeGoldAmount;
    private Integer fbShareCoinAmount;
    private Integer fbShareGoldAmount;
    private String fbShareCaption;
    private String fbShareDesciption;
    private String fbShareLink;
    private Integer rateAppGoldAmount;
    private Integer rateAppCoinAmount;
    /**
     * Boolean.FALSE and null differ here: false is written to the wire explicitly, while null is
     * left out entirely.
     */
    private Boolean disableGiftCode;
    private Boolean disableRateApp;

    public PB_FreeCoin_Config()
    {
        
    }

    

    // getters and setters

    // fbLikeCoinAmount

    public Integer getFbLikeCoinAmount()
    {
        return fbLikeCoinAmount;
    }


    public void setFbLikeCoinAmount(Integer fbLikeCoinAmount)
    {
        this.fbLikeCoinAmount = fbLikeCoinAmount;
    }

    // fbLikeGoldAmount

    public Integer getFbLikeGoldAmount()
    {
        return fbLikeGoldAmount;
    }


    public void setFbLikeGoldAmount(Integer fbLikeGoldAmount)
    {
        this.fbLikeGoldAmount = fbLikeGoldAmount;
    }

    // fbShareCoinAmount

    public Integer getFbShareCoinAmount()
    {
        return fbShareCoinAmount;
    }


    public void setFbShareCoinAmount(Integer fbShareCoinAmount)
    {
        this.fbShareCoinAmount = fbShareCoinAmount;
    }

    // fbShareGoldAmount

    public Integer getFbShareGoldAmount()
    {
        return fbShareGoldAmount;
    }


    public void setFbShareGoldAmount(Integer fbShareGoldAmount)
    {
        this.fbShareGoldAmount = fbShareGoldAmount;
    }

    // fbShareCaption

    public String getFbShareCaption()
    {
        return fbShareCaption;
    }


    public void setFbShareCaption(String fbShareCaption)
    {
        this.fbShareCaption = fbShareCaption;
    }

    // fbShareDesciption

    public String getFbShareDesciption()
    {
        return fbShareDesciption;
    }


    public void setFbShareDesciption(String fbShareDesciption)
    {
        this.fbShareDesciption = fbShareDesciption;
    }

    // fbShareLink

    public String getFbShareLink()
    {
        return fbShareLink;
    }


    public void setFbShareLink(String fbShareLink)
    {
        this.fbShareLink = fbShareLink;
    }

    // rateAppGoldAmount

    public Integer getRateAppGoldAmount()
    {
        return rateAppGoldAmount;
    }


    public void setRateAppGoldAmount(Integer rateAppGoldAmount)
    {
        this.rateAppGoldAmount = rateAppGoldAmount;
    }

    // rateAppCoinAmount

    public Integer getRateAppCoinAmount()
    {
        return rateAppCoinAmount;
    }


    public void setRateAppCoinAmount(Integer rateAppCoinAmount)
    {
        this.rateAppCoinAmount = rateAppCoinAmount;
    }

    // disableGiftCode

    public Boolean getDisableGiftCode()
    {
        return disableGiftCode;
    }


    public void setDisableGiftCode(Boolean disableGiftCode)
    {
        this.disableGiftCode = disableGiftCode;
    }

    // disableRateApp

    public Boolean getDisableRateApp()
    {
        return disableRateApp;
    }


    public void setDisableRateApp(Boolean disableRateApp)
    {
        this.disableRateApp = disableRateApp;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // The same field layout is used whether this object travels through Java serialization or
        // through a direct protostuff call, so both paths read the same bytes.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<PB_FreeCoin_Config> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_FreeCoin_Config newMessage()
    {
        return new PB_FreeCoin_Config();
    }

    @Override
    public Class<PB_FreeCoin_Config> typeClass()
    {
        return PB_FreeCoin_Config.class;
    }

    @Override
    public String messageName()
    {
        return PB_FreeCoin_Config.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return PB_FreeCoin_Config.class.getName();
    }

    @Override
    public boolean isInitialized(PB_FreeCoin_Config message)
    {
        // None of the fields is required, so an empty message is accepted by protostuff.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_FreeCoin_Config message) throws IOException
    {
        // Fields may arrive in any order and may repeat, and reading stops when readFieldNumber
        // returns 0. For example, if field 1 carries 5 and then 7, fbLikeCoinAmount ends as 7,
        // because a later value overwrites an earlier one.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // readInt32 returns a primitive int that is autoboxed into the Integer field.
                    // A value that is received therefore can never leave the field null.
                    message.fbLikeCoinAmount = input.readInt32();
                    break;
                case 2:
                    message.fbLikeGoldAmount = input.readInt32();
                    break;
                case 3:
                    message.fbShareCoinAmount = input.readInt32();
                    break;
                case 4:
                    message.fbShareGoldAmount = input.readInt32();
                    break;
                case 5:
                    // Fields 5 to 7 are read as strings. The spelling fbShareDesciption is the
                    // name in use across the getter, the setter and both wire methods.
                    message.fbShareCaption = input.readString();
                    break;
                case 6:
                    message.fbShareDesciption = input.readString();
                    break;
                case 7:
                    message.fbShareLink = input.readString();
                    break;
                case 8:
                    message.rateAppGoldAmount = input.readInt32();
                    break;
                case 9:
                    message.rateAppCoinAmount = input.readInt32();
                    break;
                case 10:
                    message.disableGiftCode = input.readBool();
                    break;
                case 11:
                    message.disableRateApp = input.readBool();
                    break;
                // A field number outside 1 to 11 is passed to handleUnknownField and not stored,
                // so it is dropped from this object and never written back out.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, PB_FreeCoin_Config message) throws IOException
    {
        // Each write call passes the field's own number and false as the repeated flag, because
        // every field here holds a single value. Null checks come first because unboxing a null
        // Integer would throw.
        if(message.fbLikeCoinAmount != null)
            output.writeInt32(1, message.fbLikeCoinAmount, false);


        if(message.fbLikeGoldAmount != null)
            output.writeInt32(2, message.fbLikeGoldAmount, false);


        if(message.fbShareCoinAmount != null)
            output.writeInt32(3, message.fbShareCoinAmount, false);


        if(message.fbShareGoldAmount != null)
            output.writeInt32(4, message.fbShareGoldAmount, false);


        if(message.fbShareCaption != null)
            output.writeString(5, message.fbShareCaption, false);


        if(message.fbShareDesciption != null)
            output.writeString(6, message.fbShareDesciption, false);


        if(message.fbShareLink != null)
            output.writeString(7, message.fbShareLink, false);


        if(message.rateAppGoldAmount != null)
            output.writeInt32(8, message.rateAppGoldAmount, false);


        if(message.rateAppCoinAmount != null)
            output.writeInt32(9, message.rateAppCoinAmount, false);


        // Only a null check guards this write, so an explicit false is still sent as field 10.
        if(message.disableGiftCode != null)
            output.writeBool(10, message.disableGiftCode, false);


        if(message.disableRateApp != null)
            output.writeBool(11, message.disableRateApp, false);

    }

    @Override
    public String getFieldName(int number)
    {
        // No field names are mapped, so a lookup by number gives null and a lookup by name gives
        // 0.
        return null;
    }

    @Override
    public int getFieldNumber(String name)
    {
        return 0;
    }

    @Override
    public int hashCode()
    {
        // The hash covers the same eleven fields, in the same order, that equals compares, so two
        // configs that are equal always hash alike.
        return Objects.hash(
            fbLikeCoinAmount,
            fbLikeGoldAmount,
            fbShareCoinAmount,
            fbShareGoldAmount,
            fbShareCaption,
            fbShareDesciption,
            fbShareLink,
            rateAppGoldAmount,
            rateAppCoinAmount,
            disableGiftCode,
            disableRateApp
        );
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (obj == null || obj.getClass() != getClass())
            return false;

        PB_FreeCoin_Config that = (PB_FreeCoin_Config) obj;
        // Two configs are equal only if all eleven fields match. Two nulls count as a match, while
        // null and 0 do not.
        return Objects.equals(this.fbLikeCoinAmount, that.fbLikeCoinAmount) &&
                Objects.equals(this.fbLikeGoldAmount, that.fbLikeGoldAmount) &&
                Objects.equals(this.fbShareCoinAmount, that.fbShareCoinAmount) &&
                Objects.equals(this.fbShareGoldAmount, that.fbShareGoldAmount) &&
                Objects.equals(this.fbShareCaption, that.fbShareCaption) &&
                Objects.equals(this.fbShareDesciption, that.fbShareDesciption) &&
                Objects.equals(this.fbShareLink, that.fbShareLink) &&
                Objects.equals(this.rateAppGoldAmount, that.rateAppGoldAmount) &&
                Objects.equals(this.rateAppCoinAmount, that.rateAppCoinAmount) &&
                Objects.equals(this.disableGiftCode, that.disableGiftCode) &&
                Objects.equals(this.disableRateApp, that.disableRateApp) &&
                true;
    }

}
