package game.client.core.event.common;

import game.client.GameUtils;
import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.event.Event;
import game.client.core.ui.TXIconGroup;
import game.client.core.ui.component.Loading;
import game.client.tx.TaiXiuGamePopup;

import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Applies the Tai Xiu events to the Tai Xiu popup and to the floating Tai Xiu icon. The popup can
 * be open over any screen, so every state hands its events here with the game it shows and, at a
 * table, the table's stake and the gold locked in the running game (both null outside a table);
 * the popup keeps that much gold out of what the player may bet. Events that are not
 * {@link TxEvent}s are ignored.
 */
public final class TaiXiuEventProcessor {

    /**
     * Static methods only; never instantiated.
     */
    private TaiXiuEventProcessor() {
    }

    /**
     * tableMoney and lockMoney are null outside a table; they reach the popup only through toLong.
     */
    public static void processEvent(Event event, GameType gameType, Number tableMoney, Number lockMoney) {
        if (!(event instanceof TxEvent)) {
            return;
        }
        Configuration configuration = GameUtils.getConfiguration();
        // Without a configured popup nothing is done, not even the icon update.
        if (configuration == null || configuration.get(TaiXiuGamePopup.class) == null) {
            return;
        }
        TaiXiuGamePopup popup = configuration.get(TaiXiuGamePopup.class);
        // The round figures are only drawn while the popup is on a stage; the finish animation
        // reads the stage size.
        boolean open = popup.getStage() != null;

        if (event instanceof TaiXiuGameStateEvent) {
            // The answer to the player's join: open the popup over the current screen.
            Loading loading = configuration.get(Loading.class);
            // Loading is hidden even when the popup was already open.
            if (loading != null) {
                loading.hideLoading();
            }
            // A state event while the popup is open only refreshes the state; the stake and locked
            // gold given to show are not applied again.
            if (!open) {
                popup.show(configuration.get(Stage.class), gameType, toLong(tableMoney), toLong(lockMoney));
            }
            TaiXiuGameInfo info = ((TaiXiuGameStateEvent) event).getGameInfo();
            if (info != null) {
                popup.setState(info);
                updateIconTime(configuration, info);
            }
        } else if (event instanceof TaiXiuNewGameEvent) {
            TaiXiuGameInfo info = ((TaiXiuNewGameEvent) event).getGameInfo();
            if (info != null) {
                // A closed popup is not updated, but the icon still gets the time, so it keeps
                // counting while the popup is hidden.
                if (open) {
                    popup.newGame(info);
                }
                updateIconTime(configuration, info);
            }
        } else if (event instanceof TaiXiuUpdateStateEvent) {
            TaiXiuGameInfo info = ((TaiXiuUpdateStateEvent) event).getGameInfo();
            if (info != null) {
                if (open) {
                    popup.updateState(info);
                }
                updateIconTime(configuration, info);
            }
        } else if (event instanceof TaiXiuBetEvent) {
            TaiXiuBetInfo info = ((TaiXiuBetEvent) event).getBetInfo();
            // Bets reach only an open popup; the icon shows no bet.
            if (info != null && open) {
                popup.setBet(info);
            }
        } else if (event instanceof TaiXiuFinishGameEvent) {
            TaiXiuFinishGameInfo info = ((TaiXiuFinishGameEvent) event).getGameInfo();
            if (info != null) {
                if (open) {
                    popup.finish(info);
                }
                TXIconGroup icon = icon(configuration);
                // A finish without dice leaves the icon alone.
                if (icon != null && info.getDices() != null) {
                    // The icon shows the winning side for a few seconds: 1 for Tai, 2 for Xiu.
                    icon.updateTX(configuration, isTai(info.getDices()) ? 1 : 2);
                }
            }
        } else if (event instanceof TaiXiuLogsEvent) {
            List<TaiXiuLogInfo> logs = ((TaiXiuLogsEvent) event).getTaiXiuLogInfos();
            // The popup asks for more history from the first entry it holds, so an empty answer
            // keeps the history it has.
            if (logs != null && !logs.isEmpty()) {
                // Applied even when the popup is closed, unlike the round events.
                popup.setTaiXiuLogInfos(new TaiXiuLogInfos(logs));
            }
        }
    }

    /**
     * Tai wins with a dice total above 10; each of the three dice takes three bits, lowest first.
     */
    static boolean isTai(int dices) {
        // Each die takes values 0 to 7 and bits above the ninth are ignored. For dice 4, 5, 6 the
        // value is 4 + 5*8 + 6*64 = 428, and the total is 15.
        int total = (dices & 7) + ((dices >> 3) & 7) + ((dices >> 6) & 7);
        // Exactly 10, such as dice 3, 3, 4, counts as Xiu.
        return total > 10;
    }

    private static void updateIconTime(Configuration configuration, TaiXiuGameInfo info) {
        TXIconGroup icon = icon(configuration);
        // A null remaining time leaves the icon's clock as it was.
        if (icon != null && info.getRemainSeconds() != null) {
            icon.updateTXTime(info.getRemainSeconds());
        }
    }

    private static TXIconGroup icon(Configuration configuration) {
        SystemDataStore systemDataStore = configuration.get(SystemDataStore.class);
        // The icon lives in the SystemDataStore, not the configuration; without a store there is
        // no icon to update.
        return systemDataStore == null ? null : systemDataStore.getData(TXIconGroup.class);
    }

    private static Long toLong(Number money) {
        // Keeps null as null, so outside a table show gets no stake and no locked gold.
        return money == null ? null : money.longValue();
    }
}
