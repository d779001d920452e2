package game.client.message.protobuf.ingame.sam;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Sam_ThrowCards implements Externalizable, Message<PB_Sam_ThrowCards>, Schema<PB_Sam_ThrowCards> {

    public static Schema<PB_Sam_ThrowCards> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Sam_ThrowCards getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static final PB_Sam_ThrowCards DEFAULT_INSTANCE = new PB_Sam_ThrowCards();


    //哪个位置的人出牌
    private Integer throwPosition;
    // 出的牌
    private String throwCards;
    // 下一个位置人
    private Integer nextPosition;
    //结算信息
    private PB_Sam_Finish finish;
    private Boolean oneCard;

    public PB_Sam_ThrowCards() {

    }

    public Integer getThrowPosition() {
        return throwPosition;
    }

    public void setThrowPosition(Integer ThrowPosition) {
        this.throwPosition = ThrowPosition;
    }

    public String getThrowCards() {
        return throwCards;
    }

    public void setThrowCards(String ThrowCards) {
        this.throwCards = ThrowCards;
    }

    public Integer getNextPosition() {
        return nextPosition;
    }

    public void setNextPosition(Integer NextPosition) {
        this.nextPosition = NextPosition;
    }

    public PB_Sam_Finish getFinish() {
        return finish;
    }

    public void setFinish(PB_Sam_Finish Finish) {
        this.finish = Finish;
    }

    public Boolean getOneCard() {
        return oneCard;
    }

    public void setOneCard(Boolean OneCard) {
        this.oneCard = OneCard;
    }

        // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Java serialization writes this message length-delimited through the same schema, so both
        // paths share one wire layout.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<PB_Sam_ThrowCards> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public PB_Sam_ThrowCards newMessage() {
        return new PB_Sam_ThrowCards();
    }

    @Override
    public Class<PB_Sam_ThrowCards> typeClass() {
        return PB_Sam_ThrowCards.class;
    }

    @Override
    public String messageName() {
        return PB_Sam_ThrowCards.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PB_Sam_ThrowCards.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Sam_ThrowCards message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Sam_ThrowCards message) throws IOException {
        // Fields are matched by number, so renumbering any case breaks decoding of data written
        // with the old numbers.
        for (int number = input.readFieldNumber(this) ; ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.throwPosition = input.readInt32();
                    break;
                case 2:
                    message.throwCards = input.readString();
                    break;
                case 3:
                    message.nextPosition = input.readInt32();
                    break;
                case 4:
                    // The settlement block is merged into any existing one; a message without
                    // field 4 leaves it null.
                    message.finish = input.mergeObject(message.finish, PB_Sam_Finish.getSchema());
                    break;

                case 5:
                    message.oneCard = input.readBool();
                    break;
                default:
                    // Unknown numbers are passed to the input rather than failing, so extra fields
                    // from a newer sender are tolerated.
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Only non-null fields are written; a null oneCard is left out, and the reader can tell it
     * apart from false.
     */
    public void writeTo(Output output, PB_Sam_ThrowCards message) throws IOException {
        if (message.throwPosition != null) {
            output.writeInt32(1, message.throwPosition, false);
        }

        if (message.throwCards != null) {
            output.writeString(2, message.throwCards, false);
        }

        if (message.nextPosition != null) {
            output.writeInt32(3, message.nextPosition, false);
        }

        if (message.finish != null) {
            output.writeObject(4, message.finish, PB_Sam_Finish.getSchema(), false);
        }

        if (message.oneCard != null) {
            output.writeBool(5, message.oneCard, false);
        }
    }

    @Override
    public String getFieldName(int number) {
        // Without a name mapping, only formats that key fields by number can decode this type.
        return null;
    }

    @Override
    public int getFieldNumber(String name) {
        return 0;
    }
}
