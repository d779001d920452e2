/*
 * Turns a Tai Xiu server message, given as a short command type and a protobuf payload, into a
 * list of client events. decodeTXEvent compares the type with six server-to-client command codes,
 * reads the bytes into the matching protobuf message with protostuff, and copies its fields into a
 * plain info object through one of the private converters. Join, update and new-game messages
 * share one state message and one converter and differ only in the event class they fill.
 */
package game.client.api.serializer.tx;

import game.client.ClientCommands;
import game.client.api.event.Event;
import game.client.core.event.common.TaiXiuBetEvent;
import game.client.core.event.common.TaiXiuBetInfo;
import game.client.core.event.common.TaiXiuFinishGameEvent;
import game.client.core.event.common.TaiXiuFinishGameInfo;
import game.client.core.event.common.TaiXiuGameInfo;
import game.client.core.event.common.TaiXiuGameStateEvent;
import game.client.core.event.common.TaiXiuLogInfo;
import game.client.core.event.common.TaiXiuLogsEvent;
import game.client.core.event.common.TaiXiuNewGameEvent;
import game.client.core.event.common.TaiXiuUpdateStateEvent;
import game.client.message.protobuf.ingame.taixiu.PB_TX_BetResult;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Finish;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Log;
import game.client.message.protobuf.ingame.taixiu.PB_TX_Logs;
import game.client.message.protobuf.ingame.taixiu.PB_TX_State;

import io.protostuff.ProtobufIOUtil;

import java.util.ArrayList;
import java.util.List;

public class TaiXiuGameEventProtobufDecoder {

    /**
     * Each type test is a separate if, not an else-if, so every branch whose code equals the type
     * adds its own event. A type matching none returns an empty list. When data is null the event
     * is still added, but with no info object set on it.
     */
    public List<Event> decodeTXEvent(short type, byte[] data) {
        List<Event> list = new ArrayList<Event>();
        byte[] content = data;
        if (ClientCommands.ServerToClient.TX_JOIN.getShortValue() == type) {
            TaiXiuGameStateEvent event = new TaiXiuGameStateEvent();
            PB_TX_State tx = new PB_TX_State();
            if (content != null) {
                // mergeFrom fills the freshly built message from the bytes using the message's own
                // schema. Fields absent from the payload keep the message's defaults.
                ProtobufIOUtil.mergeFrom(content, tx, tx.cachedSchema());
                // The overload of fromTX is chosen by the static type of tx, so here the
                // PB_TX_State version builds a TaiXiuGameInfo.
                event.setGameInfo(fromTX(tx));
            }
            list.add(event);
        } if (ClientCommands.ServerToClient.TX_BET.getShortValue() == type) {
            TaiXiuBetEvent event = new TaiXiuBetEvent();
            PB_TX_BetResult tx = new PB_TX_BetResult();
            if (content != null) {
                ProtobufIOUtil.mergeFrom(content, tx, tx.cachedSchema());
                // Uses the PB_TX_BetResult overload, which carries balance and per-side bet totals
                // rather than dice or history.
                event.setBetInfo(fromTX(tx));
            }
            list.add(event);
        } if (ClientCommands.ServerToClient.TX_UPDATE.getShortValue() == type) {
            TaiXiuUpdateStateEvent event = new TaiXiuUpdateStateEvent();
            PB_TX_State tx = new PB_TX_State();
            if (content != null) {
                ProtobufIOUtil.mergeFrom(content, tx, tx.cachedSchema());
                // An update carries the same state message as a join, so it reuses the state
                // converter.
                event.setGameInfo(fromTX(tx));
            }
            list.add(event);
        } if (ClientCommands.ServerToClient.TX_FINISH.getShortValue() == type) {
            TaiXiuFinishGameEvent event = new TaiXiuFinishGameEvent();
            PB_TX_Finish tx = new PB_TX_Finish();
            if (content != null) {
                ProtobufIOUtil.mergeFrom(content, tx, tx.cachedSchema());
                // The finish converter copies dice, balance and per-side return and win amounts
                // into TaiXiuFinishGameInfo.
                event.setGameInfo(fromTX(tx));
            }
            list.add(event);
        } if (ClientCommands.ServerToClient.TX_NEW.getShortValue() == type) {
            TaiXiuNewGameEvent event = new TaiXiuNewGameEvent();
            PB_TX_State tx = new PB_TX_State();
            if (content != null) {
                ProtobufIOUtil.mergeFrom(content, tx, tx.cachedSchema());
                event.setGameInfo(fromTX(tx));
            }
            list.add(event);
        } if (ClientCommands.ServerToClient.TX_LOGS.getShortValue() == type) {
            TaiXiuLogsEvent event = new TaiXiuLogsEvent();
            PB_TX_Logs tx = new PB_TX_Logs();
            if (content != null) {
                ProtobufIOUtil.mergeFrom(content, tx, tx.cachedSchema());
                // Only the repeated log list is converted; any other field of PB_TX_Logs is
                // dropped.
                event.setTaiXiuLogInfos(fromTXLogs(tx.getLogsList()));
            }
            list.add(event);
        }

        return list;
    }

    /**
     * Builds one TaiXiuLogInfo per protobuf log, in the input order. A null or empty input gives
     * an empty list rather than null, so callers can iterate the result directly.
     */
    private List<TaiXiuLogInfo> fromTXLogs(List<PB_TX_Log> logsList) {
        List<TaiXiuLogInfo> list = new ArrayList<TaiXiuLogInfo>();
        if (logsList != null && logsList.size() > 0) {
            for (PB_TX_Log pb_log : logsList) {
                TaiXiuLogInfo info = new TaiXiuLogInfo();
                info.setDate(pb_log.getDate());
                info.setId(pb_log.getId());
                info.setLose(pb_log.getLose());
                info.setResult(pb_log.getResult());
                info.setReturnTai(pb_log.getReturnTai());
                info.setReturnXiu(pb_log.getReturnXiu());
                info.setTai(pb_log.getTai());
                info.setXiu(pb_log.getXiu());
                info.setWin(pb_log.getWin());
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Copies eight bet-result fields one to one; nothing is derived or checked.
     */
    private TaiXiuBetInfo fromTX(PB_TX_BetResult tx) {
        TaiXiuBetInfo info = new TaiXiuBetInfo();
        info.setBalance(tx.getBalance());
        info.setBalanceSequence(tx.getBalanceSequence());
        info.setPlusTai(tx.getPlusTai());
        info.setPlusXiu(tx.getPlusXiu());
        info.setTaiUserCount(tx.getTaiUserCount());
        info.setXiuUserCount(tx.getXiuUserCount());
        info.setTotalTai(tx.getTotalTai());
        info.setTotalXiu(tx.getTotalXiu());
        return info;
    }

    /**
     * Copies the round state, including dice, history, id and remaining seconds, with no
     * conversion.
     */
    private TaiXiuGameInfo fromTX(PB_TX_State tx) {
        TaiXiuGameInfo info = new TaiXiuGameInfo();
        info.setDices(tx.getDices());
        info.setHistories(tx.getHistories());
        info.setId(tx.getId());
        info.setRemainSeconds(tx.getRemainSeconds());
        info.setTai(tx.getTai());
        info.setTaiUserCount(tx.getTaiUserCount());
        info.setTotalTai(tx.getTotalTai());
        info.setTotalXiu(tx.getTotalXiu());
        info.setXiu(tx.getXiu());
        info.setXiuUserCount(tx.getXiuUserCount());
        return info;
    }

    private TaiXiuFinishGameInfo fromTX(PB_TX_Finish tx) {
        TaiXiuFinishGameInfo info = new TaiXiuFinishGameInfo();
        info.setDices(tx.getDices());
        info.setBalance(tx.getBalance());
        info.setBalanceSequence(tx.getBalanceSequence());
        info.setReturnTai(tx.getReturnTai());
        info.setReturnXiu(tx.getReturnXiu());
        info.setWinTai(tx.getWinTai());
        info.setWinXiu(tx.getWinXiu());
        return info;
    }
}
