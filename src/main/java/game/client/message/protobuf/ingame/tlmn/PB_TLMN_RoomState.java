/*
 * Holds a snapshot of a room and serializes it with protostuff, acting as its own Message and
 * Schema. The snapshot covers nested room data, a state code, two position lists, ready-player
 * ids, two strings, a countdown and a player list. writeTo emits each non-null field under numbers
 * 1 to 9, and mergeFrom maps the same numbers back, so both methods must keep one number per
 * field. Java serialization goes through readExternal and writeExternal, which give this object to
 * GraphIOUtil as both message and schema.
 */
package game.client.message.protobuf.ingame.tlmn;

import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PB_RoomData;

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
public final class PB_TLMN_RoomState implements Externalizable,Message<PB_TLMN_RoomState>,Schema<PB_TLMN_RoomState>{

	public static Schema<PB_TLMN_RoomState> getSchema(){
		return DEFAULT_INSTANCE;
	}

	public static PB_TLMN_RoomState getDefaultInstance(){
		return DEFAULT_INSTANCE;
	}

	/**
	 * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; the schema
	 * methods write into their message argument rather than into this, so using it as a schema
	 * leaves its own fields untouched.
	 */
	static final PB_TLMN_RoomState DEFAULT_INSTANCE = new PB_TLMN_RoomState();

	private PB_RoomData roomData ;
	/**
	 * Boxed so that null means absent: writeTo skips it, and a read that lacks field 2 leaves it
	 * null rather than 0.
	 */
	private Integer state ;
	/**
	 * The list fields stay null until mergeFrom reads a first element, and getters hand out the
	 * list itself, so callers must allow for null.
	 */
	private List<PBPlayerPosition> positions ;
	private List<Integer> readyPlayers ;
	private String onHandCards ;
	private String lastThrownCards ;
	private PBCountdown countdown ;
	private List<PB_TLMN_Player> players ;
	private List<PBPlayerPosition> pendingPositions ;

	public PB_TLMN_RoomState(){

	}
	// getters and setters

	// roomData

	public PB_RoomData getRoomData(){
		return roomData;
	}
	public void setRoomData(PB_RoomData roomData){
		this.roomData = roomData;
	}

	// state

	public Integer getState(){
		return state;
	}
	public void setState(Integer state){
		this.state = state;
	}

	// positions

	public List<PBPlayerPosition> getPositionsList(){
		return positions;
	}

	public void setPositionsList(List<PBPlayerPosition> positions){
		this.positions = positions;
	}

	// readyPlayers

	public List<Integer> getReadyPlayersList(){
		return readyPlayers;
	}

	public void setReadyPlayersList(List<Integer> readyPlayers){
		this.readyPlayers = readyPlayers;
	}

	// onHandCards

	public String getOnHandCards(){
		return onHandCards;
	}
	public void setOnHandCards(String onHandCards){
		this.onHandCards = onHandCards;
	}

	// lastThrownCards

	public String getLastThrownCards(){
		return lastThrownCards;
	}
	public void setLastThrownCards(String lastThrownCards){
		this.lastThrownCards = lastThrownCards;
	}

	// countdown

	public PBCountdown getCountdown(){
		return countdown;
	}
	public void setCountdown(PBCountdown countdown){
		this.countdown = countdown;
	}

	// players

	public List<PB_TLMN_Player> getPlayersList(){
		return players;
	}

	public void setPlayersList(List<PB_TLMN_Player> players){
		this.players = players;
	}

	// pendingPositions

	public List<PBPlayerPosition> getPendingPositionsList(){
		return pendingPositions;
	}

	public void setPendingPositionsList(List<PBPlayerPosition> pendingPositions){
		this.pendingPositions = pendingPositions;
	}

	// java serialization

	@Override
	public void readExternal(ObjectInput in) throws IOException{
		// Merges a length-delimited message into this object; any list already present gets the
		// read elements appended rather than replaced.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_TLMN_RoomState> cachedSchema(){
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_TLMN_RoomState newMessage(){
		return new PB_TLMN_RoomState();
	}

	@Override
	public Class<PB_TLMN_RoomState> typeClass(){
		return PB_TLMN_RoomState.class;
	}

	@Override
	public String messageName(){
		return PB_TLMN_RoomState.class.getSimpleName();
	}

	@Override
	public String messageFullName(){
		return PB_TLMN_RoomState.class.getName();
	}

	@Override
	public boolean isInitialized(PB_TLMN_RoomState message){
		// No field is required, so a message with every field null still passes.
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_TLMN_RoomState message) throws IOException{
		// Fields are accepted in any order until the input reports number 0, which ends the
		// message; a scalar field seen twice keeps its last value.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
			switch(number){
				case 0:
					return;
				case 1:
					// Passing the current roomData merges into it, so nested values already set
					// survive unless the input overwrites them.
					message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
					break;

				case 2:
					message.state = input.readInt32();
					break;
				case 3:
					if(message.positions == null){
						message.positions = new ArrayList<PBPlayerPosition>();
					}
					// A null existing object makes mergeObject build a fresh element, so each
					// occurrence of field 3 adds one list entry.
					message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
					break;

				case 4:
					if(message.readyPlayers == null){
						message.readyPlayers = new ArrayList<Integer>();
					}
					message.readyPlayers.add(input.readInt32());
					break;
				case 5:
					message.onHandCards = input.readString();
					break;
				case 6:
					message.lastThrownCards = input.readString();
					break;
				case 7:
					message.countdown = input.mergeObject(message.countdown, PBCountdown.getSchema());
					break;
				case 8:
					if(message.players == null){
						message.players = new ArrayList<PB_TLMN_Player>();
					}
					message.players.add(input.mergeObject(null, PB_TLMN_Player.getSchema()));
					break;
				case 9:
					if(message.pendingPositions == null){
						message.pendingPositions = new ArrayList<PBPlayerPosition>();
					}
					message.pendingPositions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
					break;
				default:
					// Numbers not listed here are handed to the input to skip, so data carrying
					// extra fields still parses.
					input.handleUnknownField(number, this);
			}
		}
	}


	@Override
	public void writeTo(Output output, PB_TLMN_RoomState message) throws IOException{
		if(message.roomData != null){
			output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);
		}

		// The null check must come before the Integer is unboxed for writeInt32.
		if(message.state != null){
			output.writeInt32(2, message.state, false);
		}

		if(message.positions != null){
			for(PBPlayerPosition positions : message.positions){
				if(positions != null){
					output.writeObject(3, positions, PBPlayerPosition.getSchema(), true);
				}
			}
		}


		if(message.readyPlayers != null){
			// Null elements are skipped: for readyPlayers [3, null, 5] two field-4 values are
			// written, and reading them back yields [3, 5].
			for(Integer readyPlayers : message.readyPlayers){
				if(readyPlayers != null){
					output.writeInt32(4, readyPlayers, true);
				}
			}
		}


		if(message.onHandCards != null){
			output.writeString(5, message.onHandCards, false);
		}

		if(message.lastThrownCards != null){
			output.writeString(6, message.lastThrownCards, false);
		}

		if(message.countdown != null){
			output.writeObject(7, message.countdown, PBCountdown.getSchema(), false);
		}

		if(message.players != null){
			for(PB_TLMN_Player players : message.players){
				if(players != null){
					output.writeObject(8, players, PB_TLMN_Player.getSchema(), true);
				}
			}
		}


		// Field 9 holds the same element type as field 3, so mergeFrom must route number 9 to
		// pendingPositions, not positions.
		if(message.pendingPositions != null){
			for(PBPlayerPosition pendingPositions : message.pendingPositions){
				if(pendingPositions != null){
					output.writeObject(9, pendingPositions, PBPlayerPosition.getSchema(), true);
				}
			}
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
