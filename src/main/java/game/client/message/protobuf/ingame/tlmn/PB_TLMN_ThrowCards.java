/*
 * Holds a string, two integer positions, a boolean, a list of nested hand messages and one nested
 * finish message, serialized with protostuff by the class acting as its own Message and Schema.
 * writeTo emits non-null fields under numbers 1 to 6, mergeFrom maps those numbers back and stops
 * when the input reports field 0. Java serialization routes through GraphIOUtil with this object
 * as both message and schema.
 */
package game.client.message.protobuf.ingame.tlmn;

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

@SuppressWarnings("serial")
public final class PB_TLMN_ThrowCards implements Externalizable,Message<PB_TLMN_ThrowCards>,Schema<PB_TLMN_ThrowCards>{

	public static Schema<PB_TLMN_ThrowCards> getSchema(){
		return DEFAULT_INSTANCE;
	}

	public static PB_TLMN_ThrowCards getDefaultInstance(){
		return DEFAULT_INSTANCE;
	}

	static final PB_TLMN_ThrowCards DEFAULT_INSTANCE = new PB_TLMN_ThrowCards();

	private String throwCards ;
	private Integer throwPosition ;

	/**
	 * Boxed so absent differs from false; writeTo checks only for null, so an explicit false is
	 * still sent.
	 */
	private Boolean newRound ;
	private Integer nextPosition ;
	private List<PB_TLMN_Hand> finishedHands ;
	private PB_TLMN_Finish finish ;

	public PB_TLMN_ThrowCards(){

	}
	// getters and setters

	// throwCards

	public String getThrowCards(){
		return throwCards;
	}
	public void setThrowCards(String throwCards){
		this.throwCards = throwCards;
	}

	// throwPosition

	public Integer getThrowPosition(){
		return throwPosition;
	}
	public void setThrowPosition(Integer throwPosition){
		this.throwPosition = throwPosition;
	}

	// newRound

	public Boolean getNewRound(){
		return newRound;
	}
	public void setNewRound(Boolean newRound){
		this.newRound = newRound;
	}

	// nextPosition

	public Integer getNextPosition(){
		return nextPosition;
	}
	public void setNextPosition(Integer nextPosition){
		this.nextPosition = nextPosition;
	}

	// finishedHands

	public List<PB_TLMN_Hand> getFinishedHandsList(){
		return finishedHands;
	}

	public void setFinishedHandsList(List<PB_TLMN_Hand> finishedHands){
		this.finishedHands = finishedHands;
	}

	// finish

	public PB_TLMN_Finish getFinish(){
		return finish;
	}
	public void setFinish(PB_TLMN_Finish finish){
		this.finish = finish;
	}

	// java serialization

	@Override
	public void readExternal(ObjectInput in) throws IOException{
		// Merges a length-delimited message into this object; if finishedHands is already set,
		// read hands are appended to it.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_TLMN_ThrowCards> cachedSchema(){
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_TLMN_ThrowCards newMessage(){
		return new PB_TLMN_ThrowCards();
	}

	@Override
	public Class<PB_TLMN_ThrowCards> typeClass(){
		return PB_TLMN_ThrowCards.class;
	}

	@Override
	public String messageName(){
		return PB_TLMN_ThrowCards.class.getSimpleName();
	}

	@Override
	public String messageFullName(){
		return PB_TLMN_ThrowCards.class.getName();
	}

	@Override
	public boolean isInitialized(PB_TLMN_ThrowCards message){
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_TLMN_ThrowCards message) throws IOException{
		// Fields may arrive in any order; a scalar seen more than once keeps its last value.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
			switch(number){
				case 0:
					return;
				case 1:
					message.throwCards = input.readString();
					break;
				case 2:
					message.throwPosition = input.readInt32();
					break;
				case 3:
					message.newRound = input.readBool();
					break;
				case 4:
					message.nextPosition = input.readInt32();
					break;
				case 5:
					if(message.finishedHands == null){
						message.finishedHands = new ArrayList<PB_TLMN_Hand>();
					}
					// With null as the existing object, mergeObject builds a new hand for each
					// field-5 entry, giving one list element per occurrence.
					message.finishedHands.add(input.mergeObject(null, PB_TLMN_Hand.getSchema()));
					break;

				case 6:
					// Merges into the current finish if set, keeping its nested values that the
					// input does not overwrite.
					message.finish = input.mergeObject(message.finish, PB_TLMN_Finish.getSchema());
					break;
				default:
					// Unlisted numbers are skipped by the input, so extra fields do not break
					// parsing.
					input.handleUnknownField(number, this);
			}
		}
	}


	@Override
	public void writeTo(Output output, PB_TLMN_ThrowCards message) throws IOException{
		if(message.throwCards != null){
			output.writeString(1, message.throwCards, false);
		}

		if(message.throwPosition != null){
			output.writeInt32(2, message.throwPosition, false);
		}

		if(message.newRound != null){
			output.writeBool(3, message.newRound, false);
		}

		if(message.nextPosition != null){
			output.writeInt32(4, message.nextPosition, false);
		}

		if(message.finishedHands != null){
			// Null hands are skipped: a list of three hands with one null writes two field-5
			// entries.
			for(PB_TLMN_Hand finishedHands : message.finishedHands){
				if(finishedHands != null){
					output.writeObject(5, finishedHands, PB_TLMN_Hand.getSchema(), true);
				}
			}
		}


		// finish is a single nested message, so its repeated flag is false, unlike the hand
		// entries above.
		if(message.finish != null){
			output.writeObject(6, message.finish, PB_TLMN_Finish.getSchema(), false);
		}

	}

	@Override
	public String getFieldName(int number){
		return null;
	}

	@Override
	public int getFieldNumber(String name){
		return 0;
	}

}
