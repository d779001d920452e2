/*
 * Turns one server command id and its protobuf payload into an ordered list of client game events
 * for the phom table. decodePhomEvent picks a handler by command. Each handler fills a new message
 * with protostuff's ProtobufIOUtil.mergeFrom and decodes card strings through the char card
 * encryptor. It then appends events in a fixed order: the action itself, then any next-turn
 * events, then an optional reveal and a finished event when finish data is present. parseGameUser
 * and v2ParseGameUserFinish convert player records into CardGameUser objects for several handlers.
 * The class has no fields, so calls share no state.
 */
package game.client.api.serializer.phom;

import game.client.ClientCommands;
import game.client.api.CountDownInfo;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.api.event.Event;
import game.client.api.user.CardGameUser;
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PBRestartGame;
import game.client.message.protobuf.ingame.common.PB_RoomData;
import game.client.message.protobuf.ingame.phom.PB_Phom;
import game.client.message.protobuf.ingame.phom.PB_PhomPlayer;
import game.client.message.protobuf.ingame.phom.PB_Phom_DealCards;
import game.client.message.protobuf.ingame.phom.PB_Phom_Finish;
import game.client.message.protobuf.ingame.phom.PB_Phom_FinishHand;
import game.client.message.protobuf.ingame.phom.PB_Phom_PickCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_Reveal;
import game.client.message.protobuf.ingame.phom.PB_Phom_RoomState;
import game.client.message.protobuf.ingame.phom.PB_Phom_SendCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_SendCardData;
import game.client.message.protobuf.ingame.phom.PB_Phom_TakeCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_ThrowCard;
import game.client.phom.Phom;
import game.client.phom.SendCardInfo;
import game.client.phom.core.room.PhomRoomState;
import game.client.phom.core.room.PhomTurnState;
import game.client.phom.event.PhomDealCardsEvent;
import game.client.phom.event.PhomGameFinishedEvent;
import game.client.phom.event.PhomRestartGameEvent;
import game.client.phom.event.picktake.PhomPickCardEvent;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.picktake.PhomTakeCardEvent;
import game.client.phom.event.reveal.PhomRevealPhomEvent;
import game.client.phom.event.reveal.PhomRevealPhomTurnEvent;
import game.client.phom.event.send.PhomSendCardEvent;
import game.client.phom.event.send.PhomSendCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.event.table.PhomRoomData;
import game.client.phom.event.table.PhomTableStateEvent;
import game.client.phom.event.throwcard.PhomThrowCardEvent;
import game.client.phom.event.throwcard.PhomThrowCardTurnEvent;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decode phom server events from protobuf bytes
 * 
 * @see {@link game.client.ClientCommands}
 *
 */
public class PhomGameEventProtobufDecoder {

    /**
     * Compares command against each ServerToClient short value in turn, and the first match picks
     * the handler. A command that matches none returns null rather than an empty list, so callers
     * must check for null before iterating.
     */
    public List<Event> decodePhomEvent(short command, byte[] raw) {
        if (ClientCommands.ServerToClient.PH_THROW_CARD.getShortValue() == command) {
            return v2ThrowCard(raw);
        } else if (ClientCommands.ServerToClient.PH_PICK_CARD.getShortValue() == command) {
            return v2PickCard(raw);
        } else if (ClientCommands.ServerToClient.PH_TAKE_CARD.getShortValue() == command) {
            return v2TakeCard(raw);
        } else if (ClientCommands.ServerToClient.PH_DEAL_CARDS.getShortValue() == command) {
            return v2DealCards(raw);
        } else if (ClientCommands.ServerToClient.PH_FINISHED.getShortValue() == command) {
            return v2GameFinished(raw);
        } else if (ClientCommands.ServerToClient.PH_RESTART.getShortValue() == command) {
            return v2RestartGame(raw);
        } else if (ClientCommands.ServerToClient.PH_REVEAL_PHOMS.getShortValue() == command) {
            return v2RevealPhom(raw);
        } else if (ClientCommands.ServerToClient.PH_SEND_CARDS.getShortValue() == command) {
            return v2SendCard(raw);
        } else if (ClientCommands.ServerToClient.PH_ROOM_STATE_CMD.getShortValue() == command) {
            // Room state gives one snapshot event in a fixed-size list. If v2RoomState rejects the
            // state, the list holds a single null element instead of being empty.
            return Arrays.asList(new Event[]{v2RoomState(raw)});

        }

        return null;
    }


    /**
     * PH_RESTART Restart game phom
     */
    private List<Event> v2RestartGame(byte[] retVal) {
        List<Event> ls = new ArrayList<>();

        PBRestartGame request = new PBRestartGame();
        // mergeFrom fills the new message from the bytes using its cached schema. Fields the
        // payload does not carry stay unset, which is why later code null-checks getters before
        // use.
        ProtobufIOUtil.mergeFrom(retVal, request, request.cachedSchema());

        // The restart payload carries only seat records, and each becomes a CardGameUser with
        // name, money and avatar. An empty positions list gives a restart event with no users.
        List<CardGameUser> cardGameUsers = parseGameUser(request.getPositionsList());

        PhomRestartGameEvent restartGameEvent = new PhomRestartGameEvent(cardGameUsers);

        ls.add(restartGameEvent);
        return ls;
    }


    /**
     * PH_FINISHED Finish game phom
     */
    private List<Event> v2GameFinished(byte[] retVal) {
        List<Event> ls = new ArrayList<>();

        PB_Phom_Finish request = new PB_Phom_Finish();
        ProtobufIOUtil.mergeFrom(retVal, request, request.cachedSchema());

        // Only the finish hands are read here: each gives position, rank and on-hand cards. No
        // reveal event is built on this path.
        List<CardGameUser> cardGameUsers = v2ParseGameUserFinish(request.getPlayersList());

        PhomGameFinishedEvent restartGameEvent = new PhomGameFinishedEvent(cardGameUsers);

        ls.add(restartGameEvent);
        return ls;
    }

    /**
     * Converts finish hands into users in input order, and null or empty input gives an empty
     * list. setCardsList is called only when a hand carries a card string.
     */
    private List<CardGameUser> v2ParseGameUserFinish(List<PB_Phom_FinishHand> playersList) {

        List<CardGameUser> list = new ArrayList<>();
        if (playersList != null && playersList.size() > 0) {
            for (PB_Phom_FinishHand userDto : playersList) {

                int pos = userDto.getPosition();
                String cards = userDto.getOnHandCards();
                CardGameUser user = new CardGameUser();
                if (cards != null) {
                    // The decoded cards are copied into a new ArrayList, so the user holds a list
                    // of its own.
                    List<Card> onCards = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));

                    user.setCardsList(onCards);
                }

                Integer rank = userDto.getRank();

                user.setPosition(pos);
                user.setRank(rank.intValue());

                list.add(user);
            }
        }

        return list;
    }

    /**
     * PH_DEAL_CARDS Declare deal cards
     */
    private List<Event> v2DealCards(byte[] retVal) {
        List<Event> events = new ArrayList<>();

        PB_Phom_DealCards dealCards = new PB_Phom_DealCards();
        ProtobufIOUtil.mergeFrom(retVal, dealCards, dealCards.cachedSchema());

        // A null card string still produces a deal event, built with the no-argument constructor,
        // so the deal is announced even without card data.
        String cards = dealCards.getCards();

        if (cards != null) {
            List<Card> cardsList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
            // first falls back to seat 0 when firstPosition is absent. Example: firstPosition 2
            // gives PhomDealCardsEvent(cards, 2) followed by PhomThrowCardTurnEvent(2). A missing
            // one gives (cards, 0) and no turn event.
            int first = 0;

            if (dealCards.getFirstPosition() != null) {
                first = dealCards.getFirstPosition().intValue();
            }

            events.add(new PhomDealCardsEvent(cardsList, first));
        } else {
            events.add(new PhomDealCardsEvent());
        }

        // A throw turn is added only when the server names a first position; the fallback 0 above
        // is not used for it.
        if (dealCards.getFirstPosition() != null) {
            events.add(new PhomThrowCardTurnEvent(dealCards.getFirstPosition().intValue()));
        }

        // Finish game
        if (dealCards.getFinish() != null) {
            // A deal can end the game at once. Finish data adds a reveal event, if some hand has
            // phoms, before the finished event. The throw, pick, take and send handlers use the
            // same sequence.
            List<PB_Phom_FinishHand> playersList = dealCards.getFinish().getPlayersList();
            PhomRevealPhomEvent v2ParsePhomList = v2ParsePhomList(playersList);
            if (v2ParsePhomList != null) {
                events.add(v2ParsePhomList);
            }
            List<CardGameUser> cardGameUsers = v2ParseGameUserFinish(playersList);
            PhomGameFinishedEvent gameFinishedEvent = new PhomGameFinishedEvent(cardGameUsers);
            events.add(gameFinishedEvent);
        }
        return events;
    }


    /**
     * Parse phom list; returns the reveal event of the first player that has phoms, or null
     */
    private PhomRevealPhomEvent v2ParsePhomList(List<PB_Phom_FinishHand> playersList) {
        // Scans hands in order and stops at the first hand with at least one phom, so later hands'
        // phoms are not included. Example: hands at seats 0 (none), 2 (two phoms) and 3 (one) give
        // one event for seat 2 with two phoms. Returns null when no hand has phoms, and callers
        // then add nothing.
        for (PB_Phom_FinishHand finishHand : playersList) {
            Integer position = finishHand.getPosition();
            List<PB_Phom> phoms = finishHand.getPhomsList();

            if (phoms != null && phoms.size() > 0) {
                List<Phom> revealPhoms = new ArrayList<>(phoms.size());

                for (PB_Phom pbphom : phoms) {
                    String cards = pbphom.getCards();
                    List<Card> cardsList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));

                    int phomId = pbphom.getPhomId();
                    // The phomId is kept with its cards, the same kind of id that SendCardInfo
                    // carries as the target phom.
                    revealPhoms.add(new Phom(phomId, cardsList));

                }

                PhomRevealPhomEvent phomEvent = new PhomRevealPhomEvent();
                // The position is set only when present; otherwise the event keeps whatever
                // position it was built with.
                if (position != null) {
                    phomEvent.setPlayerPosition(position);
                }
                phomEvent.setPhoms(revealPhoms);

                return phomEvent;
            }
        }
        return null;
    }

    /**
     * PH_SEND_CARDS Declare send card result
     */
    private List<Event> v2SendCard(byte[] retVal) {
        List<Event> ls = new ArrayList<>();
        PB_Phom_SendCard sendCard = new PB_Phom_SendCard();
        ProtobufIOUtil.mergeFrom(retVal, sendCard, sendCard.cachedSchema());

        // The send event is built first but added only when a sender position exists, so send
        // infos without a sender are dropped.
        PhomSendCardEvent sendCardEvent = new PhomSendCardEvent();
        Integer sendPosition = sendCard.getSendPosition();
        List<PB_Phom_SendCardData> sendCards = sendCard.getSendCardsList();

        if (sendCards != null && sendCards.size() > 0) {
            List<SendCardInfo> list = new ArrayList<>(sendCards.size());
            for (PB_Phom_SendCardData pbSendcard : sendCards) {

                int toPlayer = pbSendcard.getToPlayer();
                String cards = pbSendcard.getCards();
                // Entries without a card string are skipped, so the info list can be shorter than
                // the payload list, or even empty.
                if (cards != null) {

                    List<Card> cardsList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
                    int toPhom = pbSendcard.getToPhom();
                    SendCardInfo info = new SendCardInfo();
                    // toPlayer and toPhom locate the target: the destination seat and the id of
                    // the phom there that receives the cards.
                    info.setDestPosition(toPlayer);
                    info.setPhomId(toPhom);
                    info.setCards(cardsList);
                    list.add(info);
                }
            }

            sendCardEvent.setSendCardInfos(list);
        }

        if (sendPosition != null) {
            // Declare send card
            sendCardEvent.setSenderPosition(sendPosition);
            ls.add(sendCardEvent);
        }

        // The pick-or-take turn goes to pickPosition. Every handler in this decoder passes false
        // as the second argument.
        if (sendCard.getPickPosition() != null) {
            // New turn
            PhomPickOrTakeCardTurnEvent phomPickOrTakeCardTurnEvent = new PhomPickOrTakeCardTurnEvent(sendCard.getPickPosition().intValue(), false);
            ls.add(phomPickOrTakeCardTurnEvent);
        }

        // Finish game
        if (sendCard.getFinish() != null) {
            // Finish handling repeats the v2DealCards sequence: an optional reveal event, then the
            // finished event.
            List<PB_Phom_FinishHand> playersList = sendCard.getFinish().getPlayersList();
            PhomRevealPhomEvent v2ParsePhomList = v2ParsePhomList(playersList);
            if (v2ParsePhomList != null) {
                ls.add(v2ParsePhomList);
            }
            List<CardGameUser> cardGameUsers = v2ParseGameUserFinish(playersList);
            PhomGameFinishedEvent gameFinishedEvent = new PhomGameFinishedEvent(cardGameUsers);
            ls.add(gameFinishedEvent);
        }

        return ls;
    }

    /**
     * PH_REVEAL_PHOMS reveal cards
     */
    private List<Event> v2RevealPhom(byte[] retVal) {
        List<Event> ls = new ArrayList<>();

        PB_Phom_Reveal reveal = new PB_Phom_Reveal();
        ProtobufIOUtil.mergeFrom(retVal, reveal, reveal.cachedSchema());

        PhomRevealPhomEvent phomRevealPhomEvent = new PhomRevealPhomEvent();
        // revealPosition is used twice: as the revealing seat, and as the seat given the following
        // send-card turn.
        Integer revealPosition = reveal.getRevealPosition();

        List<PB_Phom> phomsList = reveal.getPhomsList();

        // An empty phom list adds no reveal event, but send-turn, pick-turn and finish events can
        // still follow.
        if (phomsList != null && phomsList.size() > 0) {
            List<Phom> phoms = new ArrayList<>(phomsList.size());
            for (PB_Phom pbPhom : phomsList) {

                String cards = pbPhom.getCards();
                List<Card> cardsToPhom = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));

                int phomId = pbPhom.getPhomId();
                phoms.add(new Phom(phomId, cardsToPhom));
            }

            phomRevealPhomEvent.setPhoms(phoms);
            if (revealPosition != null) {
                phomRevealPhomEvent.setPlayerPosition(revealPosition);
            }

            ls.add(phomRevealPhomEvent);
        }

        if (reveal.getSendCardTurn() != null) {
            PhomSendCardTurnEvent sendCardTurnEvent = new PhomSendCardTurnEvent();
            sendCardTurnEvent.setPosition(revealPosition);
            if (reveal.getSendCards() != null) {
                List<Card> cardsToPhom = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(reveal.getSendCards()));
                // An empty decode leaves cardsToSend unset instead of storing an empty list, so an
                // empty string and a missing string look the same in the event.
                if (!cardsToPhom.isEmpty()) {
                    sendCardTurnEvent.setCardsToSend(cardsToPhom);
                }
            }
            ls.add(sendCardTurnEvent);
        }

        if (reveal.getPickPosition() != null) {
            // New turn
            PhomPickOrTakeCardTurnEvent phomPickOrTakeCardTurnEvent = new PhomPickOrTakeCardTurnEvent(reveal.getPickPosition().intValue(), false);
            ls.add(phomPickOrTakeCardTurnEvent);
        }

        // Finish game
        if (reveal.getFinish() != null) {
            // Only the finished event is added here. The finish hands are not scanned with
            // v2ParsePhomList as the other handlers do.
            List<PB_Phom_FinishHand> playersList = reveal.getFinish().getPlayersList();
            List<CardGameUser> cardGameUsers = v2ParseGameUserFinish(playersList);
            PhomGameFinishedEvent gameFinishedEvent = new PhomGameFinishedEvent(cardGameUsers);
            ls.add(gameFinishedEvent);
        }

        return ls;
    }

    /**
     * PH_PICK_CARD Declare pick card from deck cards
     */
    private List<Event> v2PickCard(byte[] retVal) {
        List<Event> ls = new ArrayList<>();
        PB_Phom_PickCard pickCard = new PB_Phom_PickCard();
        ProtobufIOUtil.mergeFrom(retVal, pickCard, pickCard.cachedSchema());

        // pickPosition gates both events below, so the seat that picked is also given the next
        // throw turn.
        Integer pickPosition = pickCard.getPickPosition();
        String cards = pickCard.getPickCard();

        if (pickPosition != null) {
            Card ca = null;
            List<Card> cardsList;
            // Decodes only when there is a card string, and keeps the first decoded card. A
            // missing string or an empty result gives a pick event whose card is null.
            if (cards != null && !(cardsList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards))).isEmpty()) {
                ca = cardsList.get(0);
            }

            PhomPickCardEvent e = new PhomPickCardEvent(pickPosition.intValue(), ca);
            ls.add(e);
        }

        if (pickPosition != null) {
            PhomThrowCardTurnEvent e = new PhomThrowCardTurnEvent(pickPosition.intValue());
            ls.add(e);
        }

        // Finish game
        if (pickCard.getFinish() != null) {
            List<PB_Phom_FinishHand> playersList = pickCard.getFinish().getPlayersList();
            PhomRevealPhomEvent v2ParsePhomList = v2ParsePhomList(playersList);
            if (v2ParsePhomList != null) {
                ls.add(v2ParsePhomList);
            }
            List<CardGameUser> cardGameUsers = v2ParseGameUserFinish(playersList);
            PhomGameFinishedEvent gameFinishedEvent = new PhomGameFinishedEvent(cardGameUsers);
            ls.add(gameFinishedEvent);
        }

        return ls;
    }

    /**
     * PH_THROW_CARD Declare throw card
     */
    private List<Event> v2ThrowCard(byte[] retVal) {
        List<Event> ls = new ArrayList<>();
        PB_Phom_ThrowCard throwCard = new PB_Phom_ThrowCard();
        ProtobufIOUtil.mergeFrom(retVal, throwCard, throwCard.cachedSchema());

        // throwPosition is unboxed for the throw event and also passed to the reveal and send
        // turns. Those turns therefore go to the seat that just threw.
        Integer throwPosition = throwCard.getThrowPosition();
        Integer pickPosition = throwCard.getPickPosition();
        String cards = throwCard.getThrowCard();

        if (cards != null) {
            List<Card> cardsList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));
            Card ca = null;
            if (!cardsList.isEmpty()) {
                ca = cardsList.get(0);
            }

            // Only the first decoded card is used. A string that decodes to nothing yields a throw
            // event with a null card.
            PhomThrowCardEvent e = new PhomThrowCardEvent(throwPosition.intValue(), ca);
            ls.add(e);
        }


        // One payload can carry several turns. They are appended in the order reveal turn, send
        // turn, then pick-or-take turn.
        if (throwCard.getRevealTurn() != null) {
            PhomRevealPhomTurnEvent e = new PhomRevealPhomTurnEvent();
            e.setPosition(throwPosition);
            ls.add(e);
        }

        if (throwCard.getSendCardTurn() != null) {
            PhomSendCardTurnEvent e = new PhomSendCardTurnEvent();
            e.setPosition(throwPosition);
            if (throwCard.getSendCards() != null) {
                // An empty decode leaves cardsToSend unset, matching the same handling in
                // v2RevealPhom.
                List<Card> cardsToPhom = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(throwCard.getSendCards()));
                if (!cardsToPhom.isEmpty()) {
                    e.setCardsToSend(cardsToPhom);
                }
            }
            ls.add(e);
        }

        // pickPosition names the next seat to get a pick-or-take turn.
        if (pickPosition != null) {
            PhomPickOrTakeCardTurnEvent e = new PhomPickOrTakeCardTurnEvent(pickPosition.intValue(), false);

            ls.add(e);
        }

        // Finish game
        if (throwCard.getFinish() != null) {
            List<PB_Phom_FinishHand> playersList = throwCard.getFinish().getPlayersList();
            PhomRevealPhomEvent v2ParsePhomList = v2ParsePhomList(playersList);
            if (v2ParsePhomList != null) {
                ls.add(v2ParsePhomList);
            }
            List<CardGameUser> cardGameUsers = v2ParseGameUserFinish(playersList);
            PhomGameFinishedEvent gameFinishedEvent = new PhomGameFinishedEvent(cardGameUsers);
            ls.add(gameFinishedEvent);
        }

        return ls;
    }

    /**
     * PH_TAKE_CARD Declare take card
     */
    private List<Event> v2TakeCard(byte[] retVal) {
        List<Event> ls = new ArrayList<>();

        PB_Phom_TakeCard takeCard = new PB_Phom_TakeCard();
        ProtobufIOUtil.mergeFrom(retVal, takeCard, takeCard.cachedSchema());
        List<Card> cardsList;

        String cardsTake = takeCard.getTakeCard();
        Card cTake = null;
        // The assignment inside the condition reuses cardsList for both the taken and the moved
        // card. Each condition decodes its own string, and the second one overwrites cardsList
        // only after cTake has been chosen.
        if (cardsTake != null && !(cardsList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardsTake))).isEmpty()) {
            cTake = cardsList.get(0);
        }

        Integer moveFrom = takeCard.getMoveFrom();
        Integer moveTo = takeCard.getMoveTo();
        String cardsMoveCard = takeCard.getMoveCard();

        Card cMove = null;
        if (cardsMoveCard != null && !(cardsList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cardsMoveCard))).isEmpty()) {
            cMove = cardsList.get(0);
        }
        // takePosition is unboxed directly, and both position arguments of the take event get this
        // same seat.
        int takePosition = takeCard.getTakePosition();
        PhomTakeCardEvent takeCardEvent = new PhomTakeCardEvent(takePosition, takePosition, cTake);
        // moveFrom, moveTo and moveCard are set only when present, so the event can describe a
        // take with no move attached.
        if (moveFrom != null) {
            takeCardEvent.setMoveFrom(moveFrom);
        }

        if (moveTo != null) {
            takeCardEvent.setMoveTo(moveTo);
        }

        if (cMove != null) {
            takeCardEvent.setMoveCard(cMove);
        }

        ls.add(takeCardEvent);

        // Unlike in v2PickCard, the throw turn here does not depend on an optional field: the
        // taking seat always gets the next throw turn.
        PhomThrowCardTurnEvent phomThrowCardTurnEvent = new PhomThrowCardTurnEvent(takePosition);
        ls.add(phomThrowCardTurnEvent);

        // Finish game
        if (takeCard.getFinish() != null) {
            List<PB_Phom_FinishHand> playersList = takeCard.getFinish().getPlayersList();
            PhomRevealPhomEvent v2ParsePhomList = v2ParsePhomList(playersList);
            if (v2ParsePhomList != null) {
                ls.add(v2ParsePhomList);
            }
            List<CardGameUser> cardGameUsers = v2ParseGameUserFinish(playersList);
            PhomGameFinishedEvent gameFinishedEvent = new PhomGameFinishedEvent(cardGameUsers);
            ls.add(gameFinishedEvent);
        }

        return ls;
    }

    /**
     * PH_ROOM_STATE table event handler
     */
    private PhomTableStateEvent v2RoomState(byte[] retVal) {
        // Parse event
        PB_Phom_RoomState roomState = new PB_Phom_RoomState();
        ProtobufIOUtil.mergeFrom(retVal, roomState, roomState.cachedSchema());
        // fromValue maps the numeric state. An unrecognized value gives null, and the whole
        // snapshot is dropped.
        PhomRoomState state = PhomRoomState.fromValue(roomState.getState());
        if (state == null) {
            return null;
        }
        PhomTableStateEvent e = new PhomTableStateEvent(state);
        // Chicken and room data are applied before the state switch, but the event is still
        // discarded if the switch reaches its default branch.
        if (roomState.getChicken() != null) {
            e.setChicken(roomState.getChicken());
        }

        if (roomState.getRoomData() != null) {
            PB_RoomData data = roomState.getRoomData();

            PhomRoomData phomRoomData = new PhomRoomData();

            phomRoomData.setGameRule(data.getGameRule());
            phomRoomData.setOwnerPosition(data.getOwnerPosition());
            phomRoomData.setRoomStakes(data.getRoomStakes());
            e.setRoomData(phomRoomData);
        }

        // WAITING, RESTARTING and STARTING carry plain seat lists, while PLAYING and ENDED carry
        // full player hands. Any other state returns null.
        switch (state) {
            case WAITING:
            case RESTARTING:
            case STARTING:
                List<PBPlayerPosition> waitPlayers = roomState.getPositionsList();
                List<PBPlayerPosition> pendingPlayers = roomState.getPendingPositionsList();

                // Parse player
                List<CardGameUser> cardGameUsers = parseGameUser(waitPlayers);
                List<CardGameUser> pendingGameUsers = parseGameUser(pendingPlayers);

                // Set ready player
                if (roomState.getReadyPlayersList() != null) {
                    // Marks users whose seat appears in the ready list. Example: ready [1,3] with
                    // users at seats 0, 1 and 2 marks only seat 1, and seat 3 has no user and is
                    // ignored.
                    for (CardGameUser cGameUser : cardGameUsers) {
                        for (Integer pos : roomState.getReadyPlayersList()) {
                            if (pos == cGameUser.getPosition()) {
                                cGameUser.setReady(true);
                            }
                        }
                    }
                }

                e.setCardGameUsers(cardGameUsers);
                e.setCardGameUsersPending(pendingGameUsers);

                break;
            case PLAYING:
            case ENDED:
                List<PB_PhomPlayer> pbPhomPlayerList = roomState.getPlayersList();
                List<PBPlayerPosition> playersPosition = new ArrayList<>();

                // Pending players are parsed from their own list and are not matched against ready
                // seats.
                e.setCardGameUsersPending(parseGameUser(roomState.getPendingPositionsList()));

                List<HandInfo> hands = new ArrayList<>(pbPhomPlayerList.size());
                for (PB_PhomPlayer pbPhomPlayer : pbPhomPlayerList) {
                    // Each player's seat record is collected here, so the user list is built in
                    // the same order as the hands.
                    playersPosition.add(pbPhomPlayer.getPosition());

                    // HandInfo gets an empty string as its first argument, and the seat number
                    // comes from the nested position record.
                    HandInfo handInfo = new HandInfo("", pbPhomPlayer.getPosition().getPosition());

                    String cardsThrown = pbPhomPlayer.getThrownCards();
                    if (cardsThrown != null) {
                        handInfo.setThrownCards(CardEncryptors.getCharCardEncryptor().decode(cardsThrown));
                    }

                    String cardsTaked = pbPhomPlayer.getTakenCards();
                    if (cardsTaked != null) {
                        handInfo.setTakenCards(CardEncryptors.getCharCardEncryptor().decode(cardsTaked));
                    }

                    String cardsInHand = pbPhomPlayer.getOnHandCards();
                    // On-hand cards are decoded when present. Otherwise only the count is kept: a
                    // hand with numOfCards 9 and no card string stores 9 and no cards.
                    if (cardsInHand != null) {
                        handInfo.setOnHandCards(CardEncryptors.getCharCardEncryptor().decode(cardsInHand));
                    } else {
                        handInfo.setOnHandCardsNum(pbPhomPlayer.getNumOfCards());
                    }

                    List<PB_Phom> revealedPhoms = pbPhomPlayer.getRevealedPhomsList();

                    // Revealed phoms are set only when the list is non-empty, so a hand with none
                    // has setRevealPhoms never called.
                    if (revealedPhoms != null && revealedPhoms.size() > 0) {
                        List<Phom> phoms = new ArrayList<>(revealedPhoms.size());

                        for (PB_Phom pbPhom : revealedPhoms) {
                            String cards = pbPhom.getCards();
                            List<Card> cardsList = new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(cards));

                            int phomId = pbPhom.getPhomId();
                            phoms.add(new Phom(phomId, cardsList));

                        }

                        handInfo.setRevealPhoms(phoms);

                    }

                    hands.add(handInfo);
                }

                e.setHands(hands);


                // Parse player
                List<CardGameUser> players = parseGameUser(playersPosition);

                // Set ready player
                if (roomState.getReadyPlayersList() != null) {
                    // Same ready marking as in the waiting branch, except the inner loop stops at
                    // the first match for each user.
                    for (CardGameUser cGameUser : players) {
                        for (Integer pos : roomState.getReadyPlayersList()) {
                            if (pos == cGameUser.getPosition()) {
                                cGameUser.setReady(true);
                                break;
                            }
                        }
                    }
                }

                e.setCardGameUsers(players);

                PBCountdown pbCountdown = roomState.getCountDown();

                if (pbCountdown != null) {
                    // The countdown keeps the position and seconds from the payload, and is set
                    // only when the payload carries one.
                    e.setCountDownInfo(new CountDownInfo(pbCountdown.getPosition(), pbCountdown.getSeconds()));
                }

                Integer turnType = roomState.getTurnType();
                if (turnType != null) {
                    e.setPhomTurnState(PhomTurnState.fromValue(turnType));
                }


                String canSendCards = roomState.getCanSendCards();
                if (canSendCards != null) {
                    // A canSendCards string sets canTake true along with the decoded cards, even
                    // when it decodes to an empty list.
                    e.setCanTake(true);
                    e.setSendCards(new ArrayList<>(CardEncryptors.getCharCardEncryptor().decode(canSendCards)));
                }

                break;

            default:
                return null;
        }

        return e;
    }

    /**
     * @param pbPlayers Player in game
     */
    private List<CardGameUser> parseGameUser(List<PBPlayerPosition> pbPlayers) {
        // Converts seat records into users in input order. Null or empty input gives an empty
        // list.
        List<CardGameUser> cardGameUsers = new ArrayList<>();
        int position;
        // Parse user info
        if (pbPlayers != null && pbPlayers.size() > 0) {
            for (PBPlayerPosition player : pbPlayers) {
                String userName = player.getUsername();
                position = player.getPosition();
                Long gold = player.getGold();
                // Money falls back to coin when gold is absent. If both are absent, money is set
                // to null.
                if (gold == null) {
                    gold = player.getCoin();
                }

                String avatar;
                String fbid = player.getFbId();
                // A present fbId takes priority over the stored avatar. The avatar then becomes a
                // 128 by 128 square profile-picture URL built from that id.
                if (fbid != null) {
                    avatar = "https://graph.facebook.com/" + player.getFbId() + "/picture?type=square&width=128&height=128";
                } else {
                    avatar = player.getAvatar();
                }

                String fullname = player.getFullname();

                CardGameUser cardGameUser = new CardGameUser();
                cardGameUser.setUserId(player.getUserId());
                cardGameUser.setPlayerName(userName);
                cardGameUser.setPosition(position);
                cardGameUser.setMoney(gold);
                cardGameUser.setFullName(fullname);
                cardGameUser.setAvatar(avatar);

                // Lose and win counts are set only when present; otherwise the user keeps the
                // values it was created with.
                if (player.getLoseCount() != null) {
                    cardGameUser.setLoseCount(player.getLoseCount());
                }
                if (player.getWinCount() != null) {
                    cardGameUser.setWinCount(player.getWinCount());
                }
                cardGameUsers.add(cardGameUser);
            }
        }
        return cardGameUsers;
    }
}
