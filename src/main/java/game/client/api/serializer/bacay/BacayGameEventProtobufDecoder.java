/*
 * Turns Ba Cay server messages into client events. decodeBacayEvent compares the command id with
 * ServerToClient values and passes the payload to the private decoder for that message. Most
 * decoders fill a protostuff message from the bytes with ProtobufIOUtil and copy its fields into
 * an event, decoding card strings through the char card encryptor; chicken and startBet instead
 * read a single raw byte. Seat records pass through parseGameUser, which both restart and
 * room-state decoding share. The room-state decoder is the largest, and the room state decides
 * which fields it copies.
 */
package game.client.api.serializer.bacay;

import game.client.ClientCommands.ServerToClient;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.bacay.core.constant.BacayCountDown;
import game.client.bacay.core.constant.BacayRoomData;
import game.client.bacay.core.constant.BacayRoomState;
import game.client.bacay.event.BacayGameStateEvent;
import game.client.bacay.event.game.BacayChuongNewEvent;
import game.client.bacay.event.game.BacayChuongSelectEvent;
import game.client.bacay.event.game.BacayDealCardsEvent;
import game.client.bacay.event.game.BacayGameFinishedEvent;
import game.client.bacay.event.game.BacayGameRestartedEvent;
import game.client.bacay.event.game.BacayGameStartedEvent;
import game.client.bacay.event.game.BacayRevealHandEvent;
import game.client.bacay.event.game.BacayRevealOneCardEvent;
import game.client.bacay.event.game.BacayStartBetEvent;
import game.client.bacay.event.game.BacayUserBetEvent;
import game.client.bacay.event.game.BacayUserGopGaEvent;
import game.client.bacay.event.game.BacayUserInviteBoundEvent;
import game.client.bacay.event.game.BacayUserReplyBoundEvent;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Bet;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_BienGioi;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_DealCards;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Finish_Hand;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_NewChuong;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Player;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_Reveal;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_RoomState;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_SelectChuong;
import game.client.message.protobuf.ingame.bacay.PB_Bacay_SelectChuong_Hand;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so one instance can decode any number of messages.
 */
public class BacayGameEventProtobufDecoder {

	public BacayGameEventProtobufDecoder() {
		super();
	}

	/**
	 * Decodes a Ba Cay server command into events.
	 *
	 * @param command server command id
	 * @param bytes command payload
	 * @return the decoded events, or null for an unknown command
	 */
	public List<Event> decodeBacayEvent(short command, byte[] bytes) {
		// Each branch compares the command with a server command's short value. Every branch
		// except room state wraps one event with Arrays.asList, which gives a fixed-size list that
		// callers cannot add to.
		if (ServerToClient.BACAY_BET_CMD.getShortValue() == command) {
			return Arrays.asList(v2Bet(bytes));
		} else if (ServerToClient.BACAY_ROOM_STATE_CMD.getShortValue() == command) {
			return v2RoomState(bytes);
		} else if (ServerToClient.BACAY_DEALCARD_CMD.getShortValue() == command) {
			return Arrays.asList(v2DealCards(bytes));
		} else if (ServerToClient.BACAY_FINISHED_CMD.getShortValue() == command) {
			return Arrays.asList(v2GameFinished(bytes));
		} else if (ServerToClient.BACAY_NEW_CHUONG_CMD.getShortValue() == command) {
			return Arrays.asList(v2NewChuong(bytes));
		} else if (ServerToClient.BACAY_RESTART.getShortValue() == command) {
			return Arrays.asList(restartGame(bytes));
		} else if (ServerToClient.BACAY_REVEAL_ALL_CMD.getShortValue() == command) {
			return Arrays.asList(v2Reveal(bytes));
		} else if (ServerToClient.BACAY_REVEAL_ONE_CMD.getShortValue() == command) {
			// Both reveal commands share v2Reveal, which chooses the event type from the number of
			// decoded cards, not from the command.
			return Arrays.asList(v2Reveal(bytes));
		} else if (ServerToClient.BACAY_SELECT_CHUONG_CMD.getShortValue() == command) {
			return Arrays.asList(v2SelectChuong(bytes));
		} else if (ServerToClient.BACAY_BET_STARTED_CMD.getShortValue() == command) {
			return Arrays.asList(startBet(bytes));
		} else if (ServerToClient.BACAY_STARTED_CMD.getShortValue() == command) {
			return Arrays.asList(startedGame(bytes));
		} else if (ServerToClient.BACAY_BIENGIOI_INVITE.getShortValue() == command) {
			return Arrays.asList(inviteBound(bytes));
		} else if (ServerToClient.BACAY_BIENGIOI_REPLY.getShortValue() == command) {
			return Arrays.asList(replyBound(bytes));
		} else if (ServerToClient.BACAY_CHICKEN.getShortValue() == command) {
			return Arrays.asList(chicken(bytes));
		}
		// An unknown command yields null rather than an empty list, so callers must check for
		// null.
		return null;
	}

	private Event chicken(byte[] bytes) {
		// This payload is not protobuf: its first byte is the seat, widened from a signed byte, so
		// values above 127 come out negative. An empty array throws
		// ArrayIndexOutOfBoundsException.
		int playerPosition = bytes[0];
		BacayUserGopGaEvent bacayUserGopGaEvent = new BacayUserGopGaEvent();
		bacayUserGopGaEvent.setPosition(playerPosition);
		return bacayUserGopGaEvent;
	}

	private Event inviteBound(byte[] bytes) {
		PB_Bacay_BienGioi bc = new PB_Bacay_BienGioi();
		ProtobufIOUtil.mergeFrom(bytes, bc, bc.cachedSchema());
		return new BacayUserInviteBoundEvent(bc.getInviter(), bc.getInvitee(), bc.getAmount());
	}

	private Event replyBound(byte[] bytes) {
		PB_Bacay_BienGioi bc = new PB_Bacay_BienGioi();
		ProtobufIOUtil.mergeFrom(bytes, bc, bc.cachedSchema());
		// A missing accepted flag counts as a refusal, which avoids unboxing a null Boolean.
		boolean accepted = bc.getAccepted() != null ? bc.getAccepted() : false;
		return new BacayUserReplyBoundEvent(bc.getInviter(), bc.getInvitee(), bc.getAmount(),accepted);
	}

	private Event startedGame(byte[] bytes) {
		// The payload is not read.
		return new BacayGameStartedEvent();
	}

	private Event startBet(byte[] bytes) {
		BacayStartBetEvent event = new BacayStartBetEvent();
		// The first raw byte is passed through as the bet time.
		event.setTimebet(bytes[0]);
		return event;
	}

	/**
	 * Builds a user for the revealed seat. Exactly one decoded card gives a
	 * BacayRevealOneCardEvent. A missing card string, or any other count such as three cards,
	 * gives a BacayRevealHandEvent.
	 */
	private Event v2Reveal(byte[] bytes) {
		PB_Bacay_Reveal bacayReveal = new PB_Bacay_Reveal();
		ProtobufIOUtil.mergeFrom(bytes, bacayReveal, bacayReveal.cachedSchema());
		Integer position = bacayReveal.getPosition();
		String handCards = bacayReveal.getCards();
		List cards = null;
		CardGameUser gameUser = new CardGameUser();
		gameUser.setPosition(position);

		if (handCards != null) {
			// Copies the decoded cards into a new ArrayList that the user holds.
			cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(handCards));
			gameUser.setCardsList(cards);
		}
		if (cards != null && cards.size() == 1) {
			BacayRevealOneCardEvent revealOneEvent = new BacayRevealOneCardEvent();
			revealOneEvent.setGameUser(gameUser);
			return revealOneEvent;
		} else {
			BacayRevealHandEvent revealHandEvent = new BacayRevealHandEvent();
			revealHandEvent.setGameUser(gameUser);
			return revealHandEvent;
		}

	}

	/**
	 * Rebuilds the seat list from the restart message's player positions; no cards are involved.
	 */
	private Event restartGame(byte[] bytes) {
		PBRestartGame bcRestarGame = new PBRestartGame();
		ProtobufIOUtil.mergeFrom(bytes, bcRestarGame, bcRestarGame.cachedSchema());
		List<PBPlayerPosition> positions = bcRestarGame.getPositionsList();
		List<CardGameUser> gameUsers = parseGameUser(positions);
		BacayGameRestartedEvent event = new BacayGameRestartedEvent();
		event.setGameUsers(gameUsers);
		return event;
	}

	private Event v2GameFinished(byte[] bytes) {
		PB_Bacay_Finish bcGameFinish = new PB_Bacay_Finish();
		ProtobufIOUtil.mergeFrom(bytes, bcGameFinish, bcGameFinish.cachedSchema());
		BacayGameFinishedEvent event = new BacayGameFinishedEvent();
		// Final hands come from parseV2GameUserFinish, and the chicken win is copied straight from
		// the message.
		event.setGameUsers(parseV2GameUserFinish(bcGameFinish.getHandsList()));
		event.setChickenWin(bcGameFinish.getChickenWin());
		return event;

	}

	/**
	 * Builds one user per hand in list order, with its position and remaining cards. A null or
	 * empty list gives an empty list, never null. A hand with no card string leaves the user's
	 * card list as CardGameUser sets it by default.
	 */
	private List<CardGameUser> parseV2GameUserFinish(List<PB_Bacay_Finish_Hand> listHand) {
		List<CardGameUser> gameUsers = new ArrayList<CardGameUser>();
		if (listHand != null && listHand.size() > 0)
			for (PB_Bacay_Finish_Hand hand : listHand) {
				int position = hand.getPosition();
				String handCards = hand.getRemainCards();
				CardGameUser gameUser = new CardGameUser();

				if (handCards != null) {
					gameUser.setCardsList(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(handCards)));
				}
				gameUser.setPosition(position);
				gameUsers.add(gameUser);
			}
		return gameUsers;
	}

	/**
	 * The users are set on the event only when the hand list is non-empty, and the chuong position
	 * only when it is present. Otherwise both keep the event's own defaults.
	 */
	private Event v2SelectChuong(byte[] bytes) {
		BacayChuongSelectEvent event = new BacayChuongSelectEvent();

		PB_Bacay_SelectChuong bcChuongSelect = new PB_Bacay_SelectChuong();
		ProtobufIOUtil.mergeFrom(bytes, bcChuongSelect, bcChuongSelect.cachedSchema());
		List<PB_Bacay_SelectChuong_Hand> listhand = bcChuongSelect.getHandsList();

		List<CardGameUser> gameUsers = new ArrayList<CardGameUser>();
		Integer chuongPosition = bcChuongSelect.getChuongPosition();

		if (listhand != null && listhand.size() > 0) {
			for (PB_Bacay_SelectChuong_Hand hand : listhand) {
				Integer position = hand.getPosition();
				String card = hand.getCard();
				CardGameUser gameUser = new CardGameUser();
				gameUser.setPosition(position);

				// Each hand carries the card shown for choosing the chuong, and the decoded cards
				// become that seat's card list.
				if (card != null)
					gameUser.setCardsList(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(card)));

				gameUsers.add(gameUser);
			}
			event.setGameUsers(gameUsers);
		}
		if (chuongPosition != null) {
			event.setChuongPosition(chuongPosition);
		}

		return event;
	}

	/**
	 * Copies only the seat of the new chuong into the event.
	 */
	private Event v2NewChuong(byte[] bytes) {
		PB_Bacay_NewChuong player = new PB_Bacay_NewChuong();
		ProtobufIOUtil.mergeFrom(bytes, player, player.cachedSchema());
		BacayChuongNewEvent event = new BacayChuongNewEvent();
		Integer chuongPosition = player.getPosition();
		event.setChuongPosition(chuongPosition);
		return event;

	}

	/**
	 * Decodes the local player's dealt hand. A missing card string gives an event with an
	 * immutable empty list instead of null.
	 */
	private Event v2DealCards(byte[] bytes) {
		PB_Bacay_DealCards bcDeal = new PB_Bacay_DealCards();
		ProtobufIOUtil.mergeFrom(bytes, bcDeal, bcDeal.cachedSchema());
		String listCardEnd = bcDeal.getOnHandCards();
		if (listCardEnd != null) {
			List cards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(listCardEnd));
			return new BacayDealCardsEvent(cards);
		}
		return new BacayDealCardsEvent(Collections.emptyList());
	}

	private Event v2Bet(byte[] bytes) {
		PB_Bacay_Bet bacayBet = new PB_Bacay_Bet();
		ProtobufIOUtil.mergeFrom(bytes, bacayBet, bacayBet.cachedSchema());
		Integer amount = bacayBet.getAmount();
		Integer position = bacayBet.getPosition();
		BacayUserBetEvent event = new BacayUserBetEvent();
		// Amount and position are set only when present, so an absent field keeps the event's
		// default.
		if (amount != null)
			event.setAmount(amount);
		if (position != null)
			event.setPosition(position);
		return event;
	}

	/**
	 * Returns a one-element list holding a BacayGameStateEvent, or null when the state value
	 * matches no BacayRoomState. Room data is copied first, whatever the state; the rest depends
	 * on the state.
	 */
	private List<Event> v2RoomState(byte[] bytes) {
		List<Event> events = new ArrayList<Event>();
		PB_Bacay_RoomState roomState = new PB_Bacay_RoomState();
		ProtobufIOUtil.mergeFrom(bytes, roomState, roomState.cachedSchema());
		BacayRoomState roomStateReal = BacayRoomState.fromValue(roomState.getState());
		BacayGameStateEvent gameStateEvent = new BacayGameStateEvent();
		if (roomState.getRoomData() != null) {
			PB_RoomData pBRoomData = roomState.getRoomData();

			BacayRoomData bacayRoomData = new BacayRoomData();
			bacayRoomData.setGameRule(pBRoomData.getGameRule());
			bacayRoomData.setOwnerPosition(pBRoomData.getOwnerPosition());
			bacayRoomData.setRoomStakes(pBRoomData.getRoomStakes());
			gameStateEvent.setRoomData(bacayRoomData);
		}

		// An unrecognised state drops the whole message, including room data that was already
		// parsed.
		if (roomStateReal == null)
			return null;

		gameStateEvent.setBacayRoomState(roomStateReal);

		// WAITING, STARTING and RESTARTING carry seats and ready flags. PLAYING and ENDED carry
		// countdowns, the chuong and per-player cards and bets. Any other state gets only room
		// data and the state itself.
		switch (roomStateReal) {
			case WAITING:
			case STARTING:
			case RESTARTING:
				// 3 trang thai nay giong nhau
				List<CardGameUser> gameUserStarts = parseGameUser(roomState.getPositionsList());
				gameStateEvent.setCardGameUsers(gameUserStarts);

				Integer chuongPositionStart = roomState.getChuongPosition();
				if (chuongPositionStart != null) {
					gameStateEvent.setChuongPosition(chuongPositionStart);
				}

				if (roomState.getReadyPlayersList() != null) {
					// A seat is marked ready when its position appears anywhere in the ready
					// players list.
					for (CardGameUser gameUser : gameUserStarts) {
						for (Integer position : roomState.getReadyPlayersList()) {
							if (position == gameUser.getPosition()) {
								gameUser.setReady(true);
							}
						}
					}
				}

				break;
			case PLAYING:
			case ENDED:
				// Each countdown is copied only when present, so absent ones keep BacayCountDown's
				// defaults.
				BacayCountDown bacayCountDown = new BacayCountDown();
				// Count Down
				Integer betCountdown = roomState.getBetCountdown();
				if (betCountdown != null) {
					bacayCountDown.setBetCountDown(betCountdown);
				}
				Integer finishedToRestartCountDown = roomState.getFinishedToRestartCountDown();
				if (finishedToRestartCountDown != null) {
					bacayCountDown.setFinishedToRestartCountDown(finishedToRestartCountDown);
				}
				Integer selectChuongCountdown = roomState.getSelectChuongCountdown();
				if (selectChuongCountdown != null) {
					bacayCountDown.setSelectChuongCountDown(selectChuongCountdown);
				}
				Integer dealCardToFinishCountdown = roomState.getDealCardToFinishCountdown();
				if (dealCardToFinishCountdown != null) {
					bacayCountDown.setDealCardToFinishCountdown(dealCardToFinishCountdown);
				}
				gameStateEvent.setCountDown(bacayCountDown);

				// chuong position
				Integer chuongPosition = roomState.getChuongPosition();
				if (chuongPosition != null) {
					gameStateEvent.setChuongPosition(chuongPosition);
				}

				// players list
				List<PB_Bacay_Player> listPlayer = roomState.getPlayersList();
				List<PBPlayerPosition> listPosition = new ArrayList<PBPlayerPosition>();

				// Per-player data is built only when the players list is non-empty. Otherwise this
				// state gets no users, maps or chicken positions.
				if (listPlayer != null && listPlayer.size() > 0) {
					// The three maps are keyed by seat number and hold the bet amount, the
					// revealed cards, and the cards shown for choosing the chuong.
					Map<Integer, Integer> positionBetMap = new HashMap<Integer, Integer>(listPlayer.size());
					Map positionCardMap = new HashMap<>(listPlayer.size());
					Map positionHandCardMap = new HashMap<>(listPlayer.size());

					for (PB_Bacay_Player player : listPlayer) {
						// The nested PBPlayerPosition records are collected so parseGameUser can
						// build the users after the loop.
						listPosition.add(player.getPosition());
						positionBetMap.put(player.getPosition().getPosition(), player.getBetAmount());

						String handString = player.getOnHandCards();
						List onHandCards;
						if (handString != null) {
							onHandCards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(handString));

							// Only a player whose on-hand string decodes to at least one card sets
							// the event's hand cards. If several players do, the last one in the
							// list wins.
							if (onHandCards.size() > 0) {
								gameStateEvent.setHandCards(onHandCards);
							}
						}
						String revealCard = player.getRevealedCards();

						if (revealCard != null) {
							List reveallCards = new ArrayList<>(
									CardEncryptors.getCharCardEncryptor().decode(revealCard));
							// A seat with no revealed-card string gets no entry, so a missing key
							// means nothing was revealed.
							positionCardMap.put(player.getPosition().getPosition(), reveallCards);
						}

						String selectChuongCards = player.getSelectChuongCards();
						if (selectChuongCards != null) {
							List cardsSelectChuong = new ArrayList<>(
									CardEncryptors.getCharCardEncryptor().decode(selectChuongCards));
							positionHandCardMap.put(player.getPosition().getPosition(), cardsSelectChuong);
						}
					}

					/**
					 * Chicken positions: indexes of the set bits in the binary string
					 */
					if (roomState.getChickens() != null) {
						List<Integer> chickenPositions = new ArrayList<Integer>();
						// Bit i (counted from the lowest bit) set means seat i paid: 4 gives "100",
						// which yields 2.
						String binrayString = Integer.toBinaryString(roomState.getChickens());
						// Reading from the end of the string maps index i to bit i. For example, 5
						// becomes "101" and yields seats 0 and 2, and 0 yields none. A negative
						// value gives a 32-character string, so bit 31 also counts.
						for (int i = 0; i < binrayString.length(); i++) {
							if (binrayString.charAt(binrayString.length() - 1 - i) == '1') {
								chickenPositions.add(i);
							}
						}
						gameStateEvent.setChickens(chickenPositions);
					}

					// parse list position
					List<CardGameUser> gameUsers = parseGameUser(listPosition);
					/**
					 * Check Ready player
					 */
					if (roomState.getReadyPlayersList() != null) {
						// Unlike the waiting branch, this scan stops at the first matching ready
						// position.
						for (CardGameUser gameUser : gameUsers) {
							for (Integer position : roomState.getReadyPlayersList()) {
								if (position == gameUser.getPosition()) {
									gameUser.setReady(true);
									break;
								}
							}
						}
					}
					// The users and the three maps are set only inside the non-empty players
					// branch.
					gameStateEvent.setCardGameUsers(gameUsers);
					gameStateEvent.setPositionCardMap(positionCardMap);
					gameStateEvent.setPositionBetMap(positionBetMap);
					gameStateEvent.setPositionChuongCardMap(positionHandCardMap);

				}
				break;
			default:
				break;
		}
		// Once the state is recognised, the event is added for every state, including those
		// handled by the default case.
		events.add(gameStateEvent);
		return events;
	}

	/**
	 * Converts seat records into users in list order; null or empty input gives an empty list.
	 * Each user gets the id, name, full name, seat, money and avatar, plus the win and lose counts
	 * when present.
	 */
	private List<CardGameUser> parseGameUser(List<PBPlayerPosition> listPosition) {
		List<CardGameUser> gameUsers = new ArrayList<CardGameUser>();
		if (listPosition != null && listPosition.size() > 0)
			for (PBPlayerPosition position : listPosition) {
				String userName = position.getUsername();
				int positionNum = position.getPosition();
				Long money = position.getGold();
				// Gold takes priority, and coin is used only when gold is absent, so money stays
				// null if both are missing.
				if (money == null)
					money = position.getCoin();
				// When a Facebook id is present, the avatar is a Facebook Graph square picture URL
				// 128 pixels wide and high built from it. Otherwise the message's own avatar is
				// used.
				String avatar = position.getFbId() != null
						? "https://graph.facebook.com/" + position.getFbId() + "/picture?type=square&width=128&height=128"
						: position.getAvatar();
				String fullName = position.getFullname();
				CardGameUser gameUser = new CardGameUser();
				gameUser.setUserId(position.getUserId());
				gameUser.setPlayerName(userName);
				gameUser.setFullName(fullName);
				gameUser.setPosition(positionNum);
				gameUser.setMoney(money);
				gameUser.setAvatar(avatar);
				// The lose and win counts are set only when present, so absent counts keep
				// CardGameUser's defaults.
				if(position.getLoseCount() != null)
					gameUser.setLoseCount(position.getLoseCount());
				if(position.getWinCount() != null)
					gameUser.setWinCount(position.getWinCount());
				gameUsers.add(gameUser);
			}
		return gameUsers;
	}
}
