// Stand-in for the game server's lobby services, which are not part of this project and cannot be
// had: what the server pushes after a login and the answers to the lobby pop-ups' requests.
package game.client.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.message.M_CardCharging;
import game.client.message.M_ChangePass;
import game.client.message.M_GetCard;
import game.client.message.PB_Announcement;
import game.client.message.PB_ConfigBacay;
import game.client.message.PB_ConfigCommon;
import game.client.message.PB_ConfigGame;
import game.client.message.PB_ConfigLieng;
import game.client.message.PB_ConfigMauBinh;
import game.client.message.PB_ConfigPhom;
import game.client.message.PB_ConfigSam;
import game.client.message.PB_ConfigTL;
import game.client.message.PB_ConfigTX;
import game.client.message.PB_ConfigXD;
import game.client.message.PB_Push_Announcements;
import game.client.message.PB_Push_UserGameStats;
import game.client.message.PB_Push_UserGameStatsList;
import game.client.message.protobuf.freecoin.PB_FreeCoinInfo;
import game.client.message.protobuf.freecoin.PB_FreeCoin_Config;
import game.client.message.protobuf.freecoin.PB_FreeCoin_UserDetails;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGame;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGameItem;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGames;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGoldCoin;
import game.client.message.protobuf.leaderboard.PB_LeaderBoardGoldCoinItem;
import game.client.message.protobuf.lucky.PB_LR_CardItem;
import game.client.message.protobuf.lucky.PB_LR_Config;
import game.client.message.protobuf.lucky.PB_LR_History;
import game.client.message.protobuf.message.PB_Message;
import game.client.message.protobuf.message.PB_Messages;
import game.client.message.protobuf.push.PB_BuyCoin;
import game.client.message.protobuf.push.PB_BuyCoinFromGold;
import game.client.message.protobuf.push.PB_DailyGift;
import game.client.message.protobuf.push.PB_Push_TopupConfig;
import game.client.message.protobuf.push.PB_Push_TopupConfigCard;
import game.client.message.protobuf.push.PB_Push_TopupConfigCardValue;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogle;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogleItem;
import game.client.message.protobuf.web.PB_Topup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The lobby side of a {@link Session}: the game timings (GAME_CONFIG), top-up and cash-out offers,
 * free-coin state, the player's stats, the leaderboards, the announcements and the daily gift
 * pushed after a login, and card top-up, buying coin, cash-out and its cancelling, password
 * change, the inbox, free coins and gift codes. Refusals go out as ERROR, successes as a notice
 * (ADMIN_MESSAGE) with the balance change ($_CMD).
 */
final class Popups {

	private final Session session;

	Popups(Session session) {
		this.session = session;
	}

	/** Card top-up: face value -> gold; cash-out: card value -> gold cost; gold -> coin offers. */
	static final int[][] TOPUP_CARDS = {{10000, 10000}, {20000, 20000}, {50000, 50000}, {100000, 100000}, {200000, 200000}, {500000, 500000}};
	static final int[][] CASHOUT_CARDS = {{10000, 12000}, {20000, 24000}, {50000, 60000}, {100000, 120000}};
	static final int[][] COIN_OFFERS = {{12000, 10000}, {60000, 50000}, {120000, 100000}};
	/** In-app purchase packs (item cost in VND -> gold), offered in place of cards with -Dstandin.iap=true. */
	static final int[][] IAP_PACKS = {{22000, 20000}, {109000, 100000}, {219000, 200000}};
	static final boolean IAP = Boolean.getBoolean("standin.iap");
	/** Title, content: the announcements; the titles run in the marquee. */
	static final String[][] ANNOUNCEMENTS = {
		{"Chào mừng đến stand-in", "Stand-in chơi mọi bàn với bạn, bằng nước đi đơn giản nhất."},
		{"Nạp thẻ nhận vàng", "Thẻ cào nạp trên stand-in được cộng vàng bằng mệnh giá thẻ."},
		{"Tài Xỉu mở cả ngày", "Mỗi ván Tài Xỉu của stand-in kéo dài " + TaiXiu.BET_SECONDS + " giây."}};
	static final int FREECOIN = 2000;
	static final int GIFT_CODE_COIN = 5000;
	static final int[] DAILY_GIFTS = {1000, 2000, 3000, 4000, 5000};
	static final int CASHOUT_SECONDS = 30;

	/** Names of the client's CardType values. */
	private static final String[] TELCOS = {"", "Viettel", "Mobi", "Vina", "Mega", "Momo", "Bank"};

	void sendGameConfig() {
		PB_ConfigGame c = new PB_ConfigGame();
		PB_ConfigCommon common = new PB_ConfigCommon();
		common.setStartGameCountdownSeconds(Table.START_COUNTDOWN);
		c.setCommonConfig(common);
		PB_ConfigTL tl = new PB_ConfigTL();
		tl.setTurnSeconds(20);
		tl.setFinishToRestartSeconds(Table.RESTART);
		tl.setEnableContinue(false);
		tl.setEnableReady(false);
		c.setTlConfig(tl);
		PB_ConfigPhom phom = new PB_ConfigPhom();
		phom.setPickOrTakeTurnSeconds(20);
		phom.setThrowTurnSeconds(20);
		phom.setRevealPhomTurnSeconds(PhomGame.REVEAL_SECONDS);
		phom.setSendCardSeconds(15);
		phom.setRestartSeconds(Table.RESTART);
		phom.setEnableContinue(false);
		phom.setEnableReady(false);
		c.setPhomConfig(phom);
		PB_ConfigSam sam = new PB_ConfigSam();
		sam.setAnnounceSamSeconds(SamGame.ANNOUNCE_SECONDS);
		sam.setTurnSeconds(20);
		sam.setRestartSeconds(Table.RESTART);
		sam.setEnableContinue(false);
		c.setSamConfig(sam);
		PB_ConfigBacay bacay = new PB_ConfigBacay();
		bacay.setBetToDealSeconds(BaCayGame.BET_SECONDS);
		bacay.setDealToFinishSeconds(BaCayGame.PLAY_SECONDS);
		bacay.setFinishToRestartSeconds(Table.RESTART);
		bacay.setSelectChuongSeconds(5);
		bacay.setEnableContinue(false);
		c.setBacayConfig(bacay);
		PB_ConfigLieng lieng = new PB_ConfigLieng();
		lieng.setTurnSeconds(20);
		lieng.setFinishToRestartSeconds(Table.RESTART);
		lieng.setEnableContinue(false);
		c.setLiengConfig(lieng);
		PB_ConfigTX tx = new PB_ConfigTX();
		tx.setStartToFinishSeconds(TaiXiu.BET_SECONDS);
		tx.setFinishToRestartSeconds(TaiXiu.RESULT_SECONDS);
		c.setTxConfig(tx);
		PB_ConfigXD xd = new PB_ConfigXD();
		xd.setStartToBetSeconds(XocDiaGame.START_SECONDS);
		xd.setBetSeconds(XocDiaGame.BET_SECONDS);
		xd.setMasterTimeSeconds(XocDiaGame.MASTER_SECONDS);
		xd.setFinishToRestartSeconds(Table.RESTART);
		xd.setEnableContinue(false);
		c.setXdConfig(xd);
		PB_ConfigMauBinh mb = new PB_ConfigMauBinh();
		mb.setPlaySeconds(MauBinhGame.PLAY_SECONDS);
		mb.setFinishToRestartSeconds(Table.RESTART);
		c.setMbConfig(mb);
		session.send(ServerToClient.GAME_CONFIG, c);
	}

	void sendTopupConfig() {
		List<PB_BuyCoinFromGold> offers = new ArrayList<PB_BuyCoinFromGold>();
		for (int[] o : COIN_OFFERS) {
			PB_BuyCoinFromGold g = new PB_BuyCoinFromGold();
			g.setCoin(o[0]);
			g.setGoldCost(o[1]);
			offers.add(g);
		}
		PB_BuyCoin buyCoin = new PB_BuyCoin();
		buyCoin.setFromGoldsList(offers);
		PB_Push_TopupConfig topup = new PB_Push_TopupConfig();
		if (IAP) { // the gold form shows IAP packs only when there are no card offers (GoldGroup)
			List<PB_Push_TopupConfigIAPGoogleItem> packs = new ArrayList<PB_Push_TopupConfigIAPGoogleItem>();
			for (int[] v : IAP_PACKS) {
				PB_Push_TopupConfigIAPGoogleItem item = new PB_Push_TopupConfigIAPGoogleItem();
				item.setItem("standin.gold." + v[1]);
				item.setItemCost(v[0]);
				item.setGoldAmount(v[1]);
				packs.add(item);
			}
			PB_Push_TopupConfigIAPGoogle iap = new PB_Push_TopupConfigIAPGoogle();
			iap.setItemsList(packs);
			topup.setIapGoogle(iap);
		} else {
			List<PB_Push_TopupConfigCardValue> values = new ArrayList<PB_Push_TopupConfigCardValue>();
			for (int[] v : TOPUP_CARDS) {
				PB_Push_TopupConfigCardValue cv = new PB_Push_TopupConfigCardValue();
				cv.setCardAmount(v[0]);
				cv.setGoldAmount(v[1]);
				values.add(cv);
			}
			PB_Push_TopupConfigCard card = new PB_Push_TopupConfigCard();
			card.setValuesList(values);
			topup.setCard(card);
		}
		topup.setBuyCoin(buyCoin);
		session.send(ServerToClient.PUSH_TOPUP_CONFIG, topup);

		List<PB_LR_CardItem> items = new ArrayList<PB_LR_CardItem>();
		for (int[] v : CASHOUT_CARDS) {
			PB_LR_CardItem item = new PB_LR_CardItem();
			item.setCardValue(v[0]);
			item.setGoldCost(v[1]);
			items.add(item);
		}
		PB_LR_Config cashOut = new PB_LR_Config();
		cashOut.setCardsList(items);
		session.send(ServerToClient.LR_CFG, cashOut);
	}

	/** PUSH_ANNOUNCEMENTS: the lobby's announcements pop-up lists them, the marquee runs the titles. */
	void sendAnnouncements() {
		List<PB_Announcement> list = new ArrayList<PB_Announcement>();
		StringBuilder marquees = new StringBuilder();
		for (String[] a : ANNOUNCEMENTS) {
			PB_Announcement announcement = new PB_Announcement();
			announcement.setTitle(a[0]);
			announcement.setContent(a[1]);
			list.add(announcement);
			marquees.append(marquees.length() == 0 ? "" : "|").append(a[0]);
		}
		PB_Push_Announcements push = new PB_Push_Announcements();
		push.setAnnouncementsList(list);
		push.setMarquees(marquees.toString());
		session.send(ServerToClient.PUSH_ANNOUNCEMENTS, push);
	}

	void sendFreeCoinInfo() {
		PB_FreeCoin_Config config = new PB_FreeCoin_Config();
		// The pop-up (XuFreeGroup) shows the gold amounts, so the tasks pay gold.
		config.setFbLikeCoinAmount(0);
		config.setFbLikeGoldAmount(FREECOIN);
		config.setFbShareCoinAmount(0);
		config.setFbShareGoldAmount(FREECOIN);
		config.setFbShareCaption("Stand-in");
		config.setFbShareDesciption("Chơi bài cùng stand-in");
		config.setFbShareLink("http://" + GameServerStandIn.HOST + ":" + session.server.httpPort + "/meta");
		config.setRateAppCoinAmount(0);
		config.setRateAppGoldAmount(FREECOIN);
		// Left unset: the pop-up hides the gift-code and rating rows for any value of these flags.
		PB_FreeCoin_UserDetails details = new PB_FreeCoin_UserDetails();
		details.setLikedFb(session.account.likedFb);
		details.setSharedFb(session.account.sharedFb);
		details.setRatedApp(session.account.ratedApp);
		PB_FreeCoinInfo info = new PB_FreeCoinInfo();
		info.setFreeCoinConfig(config);
		info.setFreeCoinUserDetails(details);
		session.send(ServerToClient.PUSH_FREECOIN_INFO, info);
	}

	void sendUserStats() {
		List<PB_Push_UserGameStats> stats = new ArrayList<PB_Push_UserGameStats>();
		for (int game : Session.GAMES) {
			int[] s = session.account.stats.get(game);
			PB_Push_UserGameStats st = new PB_Push_UserGameStats();
			st.setGame(game);
			st.setLevel(session.account.level(game));
			st.setWin(s == null ? 0 : s[0]);
			st.setLose(s == null ? 0 : s[1]);
			stats.add(st);
		}
		PB_Push_UserGameStatsList list = new PB_Push_UserGameStatsList();
		list.setStatsList(stats);
		session.send(ServerToClient.PUSH_USER_STATS, list);
	}

	/** The leaderboards rank every account of the stand-in: by gold, by coin, by wins per game. */
	void sendLeaderboards() {
		List<Account> all = new ArrayList<Account>(session.server.accountsByName.values());
		PB_LeaderBoardGoldCoin money = new PB_LeaderBoardGoldCoin();
		money.setGoldsList(moneyBoard(all, Account.GOLD));
		money.setCoinsList(moneyBoard(all, Account.COIN));
		session.send(ServerToClient.LEADERBOARD_GOLD, money);

		List<PB_LeaderBoardGame> games = new ArrayList<PB_LeaderBoardGame>();
		for (final int game : Session.GAMES) {
			Collections.sort(all, new Comparator<Account>() {
				@Override
				public int compare(Account a, Account b) {
					return wins(b, game) - wins(a, game);
				}
			});
			List<PB_LeaderBoardGameItem> items = new ArrayList<PB_LeaderBoardGameItem>();
			for (Account a : all.subList(0, Math.min(10, all.size()))) {
				int[] s = a.stats.get(game);
				PB_LeaderBoardGameItem item = new PB_LeaderBoardGameItem();
				item.setRank(items.size() + 1);
				item.setUsername(a.username);
				item.setFullname(a.username);
				item.setLevel(a.level(game));
				item.setWin(s == null ? 0 : s[0]);
				item.setLose(s == null ? 0 : s[1]);
				items.add(item);
			}
			PB_LeaderBoardGame board = new PB_LeaderBoardGame();
			board.setGame(game);
			board.setItemsList(items);
			games.add(board);
		}
		PB_LeaderBoardGames boards = new PB_LeaderBoardGames();
		boards.setGamesList(games);
		session.send(ServerToClient.LEADERBOARD_GAMES, boards);
	}

	private static int wins(Account a, int game) {
		int[] s = a.stats.get(game);
		return s == null ? 0 : s[0];
	}

	private static List<PB_LeaderBoardGoldCoinItem> moneyBoard(List<Account> all, final int currency) {
		List<Account> sorted = new ArrayList<Account>(all);
		Collections.sort(sorted, new Comparator<Account>() {
			@Override
			public int compare(Account a, Account b) {
				return Long.compare(b.balance(currency), a.balance(currency));
			}
		});
		List<PB_LeaderBoardGoldCoinItem> items = new ArrayList<PB_LeaderBoardGoldCoinItem>();
		for (Account a : sorted.subList(0, Math.min(10, sorted.size()))) {
			PB_LeaderBoardGoldCoinItem item = new PB_LeaderBoardGoldCoinItem();
			item.setRank(items.size() + 1);
			item.setUsername(a.username);
			item.setFullname(a.username);
			if (currency == Account.GOLD) {
				item.setGold(a.gold);
			} else {
				item.setCoin(a.coin);
			}
			items.add(item);
		}
		return items;
	}

	/** The first login of a day gives that day's gift (more on each day in a row) and shows it. */
	void dailyGift() {
		long today = System.currentTimeMillis() / 86400000L;
		boolean show = session.account.lastGiftDay != today;
		if (show) {
			session.account.giftDayNumber = session.account.lastGiftDay == today - 1 ? Math.min(session.account.giftDayNumber + 1, DAILY_GIFTS.length) : 1;
			session.account.lastGiftDay = today;
		}
		int reward = DAILY_GIFTS[session.account.giftDayNumber - 1];
		List<Integer> rewards = new ArrayList<Integer>();
		for (int r : DAILY_GIFTS) {
			rewards.add(r);
		}
		PB_DailyGift gift = new PB_DailyGift();
		gift.setRewardsList(rewards);
		// The pop-up takes dayNumber as the zero-based index of today's tile (PopupDaily.setData):
		// tiles before it are the days already given, the one at it is focused.
		gift.setDayNumber(session.account.giftDayNumber - 1);
		gift.setShow(show);
		gift.setMessage("Quà đăng nhập ngày " + session.account.giftDayNumber + ": " + reward + " vàng");
		session.send(ServerToClient.PUSH_DAILY_GIFT, gift);
		if (show) {
			session.pay(Account.GOLD, reward);
		}
	}

	/**
	 * Card top-up: the face value is the one after '|' in the serial when the form sends it,
	 * otherwise that of the card when the stand-in gave it out (the card view of the cash-out
	 * history sends none), otherwise the smallest card. A card goes in once; the gold is credited
	 * and the top-up goes in the history.
	 */
	void topupCard(M_CardCharging req) {
		String code = req.getCardCode() == null ? "" : req.getCardCode().trim();
		String serial = req.getCardSerial() == null ? "" : req.getCardSerial().trim();
		if (code.isEmpty() || serial.isEmpty()) {
			session.error("Vui lòng nhập mã thẻ và số serial.");
			return;
		}
		if (!serial.matches(".*[0-9].*")) { // Momo and bank transfers name the channel here
			session.error("Stand-in chỉ nạp thẻ cào, không nạp qua " + serial + ".");
			return;
		}
		int amount = TOPUP_CARDS[0][0];
		int bar = serial.indexOf('|');
		if (bar >= 0) {
			String digits = serial.substring(bar + 1).replaceAll("[^0-9]", "");
			amount = digits.isEmpty() ? 0 : Integer.parseInt(digits);
			serial = serial.substring(0, bar);
		} else {
			PB_LR_History issued = issuedCard(code, serial);
			if (issued != null) {
				amount = issued.getCardValue();
			}
		}
		int gold = 0;
		for (int[] v : TOPUP_CARDS) {
			if (v[0] == amount) {
				gold = v[1];
			}
		}
		if (gold == 0) {
			session.error("Mệnh giá " + amount + " không có.");
			return;
		}
		if (!session.server.usedCards.add(code + "/" + serial)) {
			session.error("Thẻ " + serial + " đã được nạp rồi.");
			return;
		}
		session.pay(Account.GOLD, gold);
		PB_Topup topup = new PB_Topup();
		topup.setType(2); // card
		topup.setDate(System.currentTimeMillis());
		topup.setAmount(gold);
		topup.setBalance(session.account.gold);
		session.account.topups.add(topup);
		session.send(ServerToClient.Z_TOPUP_HISTORY, topup);
		session.notice("Nạp thẻ " + telco(req.getCardType()) + " " + amount + " (serial " + serial + ") thành công: +" + gold + " vàng.");
	}

	/** A card that a cash-out of the stand-in gave out, by its code and serial. */
	private PB_LR_History issuedCard(String code, String serial) {
		for (Account a : session.server.accountsByName.values()) {
			for (PB_LR_History h : a.cashOuts) {
				if (code.equals(h.getCardCode()) && serial.equals(h.getCardSerial())) {
					return h;
				}
			}
		}
		return null;
	}

	private static String telco(Integer cardType) {
		return cardType != null && cardType > 0 && cardType < TELCOS.length ? TELCOS[cardType] : "loại " + cardType;
	}

	/** Buying coin: the body is the coin of one of the offers, paid with its gold cost. */
	void buyCoin(int coin) {
		for (int[] o : COIN_OFFERS) {
			if (o[0] == coin) {
				if (session.account.gold < o[1]) {
					session.error("Bạn không đủ " + o[1] + " vàng để đổi.", 2);
					return;
				}
				session.pay(Account.GOLD, -o[1], Account.COIN, coin);
				session.notice("Đổi " + o[1] + " vàng lấy " + coin + " xu thành công.");
				return;
			}
		}
		session.error("Không có gói " + coin + " xu.");
	}

	/**
	 * Cash-out: the card's gold cost is taken at once and the request waits (status 1); it can be
	 * cancelled until it is done (status 2) CASHOUT_SECONDS later, when the card goes to the inbox.
	 */
	void cashOut(M_GetCard req) {
		int value;
		try {
			value = Integer.parseInt(req.getCardValue().replaceAll("[^0-9]", ""));
		} catch (RuntimeException e) {
			value = 0;
		}
		int cost = 0;
		for (int[] v : CASHOUT_CARDS) {
			if (v[0] == value) {
				cost = v[1];
			}
		}
		if (cost == 0) {
			session.error("Không đổi được thẻ mệnh giá " + req.getCardValue() + ".");
			return;
		}
		if (session.account.gold < cost) {
			session.error("Bạn cần " + cost + " vàng để đổi thẻ này.", 2);
			return;
		}
		final PB_LR_History h = new PB_LR_History();
		h.setCode(session.server.nextCashOutCode());
		h.setName("Thẻ " + telco(req.getCardType()) + " " + value);
		h.setCardType(req.getCardType());
		h.setCardValue(value);
		h.setTimestamp(System.currentTimeMillis());
		h.setStatus(1);
		session.account.cashOuts.add(h);
		session.pay(Account.GOLD, -cost);
		session.send(ServerToClient.CO_CARD, h);
		final Account owner = session.account;
		session.channel.eventLoop().schedule(new Runnable() {
			@Override
			public void run() {
				if (h.getStatus() != 1) {
					return;
				}
				h.setStatus(2);
				h.setCardSerial(digits(12));
				h.setCardCode(digits(14));
				PB_Message m = session.inbox(owner, "Đổi thưởng", h.getName() + ": mã thẻ " + h.getCardCode() + ", serial " + h.getCardSerial() + ".");
				if (session.channel.isActive() && session.account == owner) {
					session.send(ServerToClient.CO_CARD, h);
					if (session.inboxSent) {
						PB_Messages messages = new PB_Messages();
						messages.setMessagesList(Arrays.asList(m));
						session.send(ServerToClient.MESSAGE_NEW, messages);
					} else {
						session.sendInbox();
					}
				}
			}
		}, CASHOUT_SECONDS, TimeUnit.SECONDS);
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(session.random.nextInt(10));
		}
		return sb.toString();
	}

	void cancelCashOut(String code) {
		for (PB_LR_History h : session.account.cashOuts) {
			if (h.getCode().equals(code.trim())) {
				if (h.getStatus() != 1) {
					session.error("Yêu cầu " + code + " đã xong, không huỷ được.");
					return;
				}
				h.setStatus(3);
				int cost = 0;
				for (int[] v : CASHOUT_CARDS) {
					if (v[0] == h.getCardValue()) {
						cost = v[1];
					}
				}
				session.send(ServerToClient.LR_CANCEL_CARD, h);
				session.pay(Account.GOLD, cost);
				return;
			}
		}
		session.error("Không có yêu cầu " + code + ".");
	}

	void changePassword(M_ChangePass req) {
		if (session.account.password == null) {
			session.error("Tài khoản chơi ngay không có mật khẩu để đổi.");
		} else if (!session.account.password.equals(req.getOldPass())) {
			session.error("Mật khẩu cũ không đúng.");
		} else if (req.getNewPass() == null || req.getNewPass().length() < 3) {
			session.error("Mật khẩu mới cần ít nhất 3 ký tự.");
		} else {
			session.account.password = req.getNewPass();
			session.send(ServerToClient.PROFILE_CHANGE_PASSWORD, new byte[0]);
		}
	}

	void message(ClientToServer cmd, int id) {
		PB_Message m = session.account.message(id);
		if (m == null) {
			session.error("Không có thư " + id + ".");
		} else if (cmd == ClientToServer.Z_MESSAGE_SEEN) {
			m.setSeen(true);
			session.send(ServerToClient.MESSAGE_SEEN, Session.intBytes(id));
		} else {
			session.account.messages.remove(m);
			session.send(ServerToClient.MESSAGE_DELETE, Session.intBytes(id));
		}
	}

	void freeCoin(ClientToServer cmd) {
		String what;
		if (cmd == ClientToServer.Z_FREECOIN_LIKE) {
			what = session.account.likedFb ? null : "thích trang";
			session.account.likedFb = true;
		} else if (cmd == ClientToServer.Z_FREECOIN_SHARE) {
			what = session.account.sharedFb ? null : "chia sẻ";
			session.account.sharedFb = true;
		} else {
			what = session.account.ratedApp ? null : "đánh giá ứng dụng";
			session.account.ratedApp = true;
		}
		if (what == null) {
			session.error("Bạn đã nhận thưởng này rồi.");
			return;
		}
		sendFreeCoinInfo();
		session.pay(Account.GOLD, FREECOIN);
		session.notice("Thưởng " + what + ": +" + FREECOIN + " vàng.");
	}

	void giftCode(String code) {
		if (code.isEmpty()) {
			session.error("Vui lòng nhập mã quà tặng.");
		} else if (!session.account.giftCodes.add(code.toUpperCase())) {
			session.error("Mã " + code + " đã dùng rồi.");
		} else {
			session.pay(Account.COIN, GIFT_CODE_COIN);
			session.notice("Mã " + code + ": +" + GIFT_CODE_COIN + " xu.");
		}
	}
}
