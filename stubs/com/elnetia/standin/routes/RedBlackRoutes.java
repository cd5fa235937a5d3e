/*
 * Stand-in (not the real back end): the stand-in server's routes for the red-black card game. A round is up to five
 * turns; on each turn the player stakes on red or black, a card is drawn, and a right pick pays twice the stake.
 *   POST red-black/v1/user/validate            may the signed-in user play (a balance of at least the minimum stake)
 *   GET  red-black/v1/game/isAvailable         the game is open, with its stake chips
 *   POST red-black/v1/round/initialize         the user's open round (a new one when none is open)
 *   POST red-black/v1/round/bet_amount {roundId}   the round's last turn and the stake limits
 *   POST red-black/v1/bet/place_bet {turnId, betAmount, betCardDecision, roundId, giftId}   takes the stake (the part a
 *                                              named gift covers from that gift, once), draws the card, pays a win
 *   POST red-black/v1/round/end {roundId}      ends the round: its turns
 *   GET  red-black/v1/bet/user_history[/archived]?offset&limit   the user's bets, newest first (the archive is empty)
 *   GET  red-black/v1/promotion/gifts          the user's gifts (CommonRoutes.gifts)
 *   GET  games-common/v1/chat-room/get?gameName, lobby/v1/exit-recommendations?game   the game's chat room, other games
 *   GET  cms/{language}/{page}                 the View games' CMS page: one object of key to value (texts fall back to
 *                                              the app's own); the images each game draws from its own page
 *                                              (red-black's, with its onboarding's two pages, spin-to-win's, spin-da-bottle's, fruit hunt's) are placeholders
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class RedBlackRoutes implements Server.Routes {
    public static final int MAX_TURNS = 5;
    public static final BigDecimal MIN_STAKE = new BigDecimal("10");
    public static final BigDecimal MAX_STAKE = new BigDecimal("10000");
    public static final BigDecimal DEFAULT_STAKE = new BigDecimal("100");
    /** The images red-black loads from its own CMS page. */
    static final String[] GAME_IMAGES = {"table_android_png", "cards_group_png", "red_button_png", "black_button_png",
        "card_back_png", "card_front_png", "deck_png", "next_hand_png", "another_round_png", "new_round_png",
        "level_indicator_png", "win_trophy_png", "chip_png"};
    /** The images each View game loads from its own CMS page (the app reads page "sg_game_name" as the page of the game being played, red-black's where none is). */
    static final Map<String, List<String>> GAME_PAGES = Map.of(
        "sg_game_name", List.of(GAME_IMAGES),
        "sg_red_black", Stream.concat(Stream.of(GAME_IMAGES), Stream.of("onboarding_image_1", "onboarding_image_2")).toList(),
        "sg_soldevo", List.of("table_webp", "wheel_webp", "red_bar_png", "howtoplay_webp", "spin_to_win_bg_webp", "spin-to-win"),
        "sg_spin_da_bottle", List.of("bottle_png", "table_png", "howtoplay_webp", "background_htp_png", "spin-da-bottle"),
        "sg_spin_da_bottle_special_theme", List.of("bottle_png", "table_png", "howtoplay_webp", "background_htp_png", "spin-da-bottle"),
        "fruit-hunt", QuameRaRoutes.images());
    /** Business codes of a refused bet. */
    public static final int STAKE_OUT_OF_LIMITS = 80002;
    public static final int INSUFFICIENT_BALANCE = 80001;
    public static final int WRONG_TURN = 80003;

    private static final String[] SUITS = {"HEARTS", "DIAMONDS", "SPADES", "CLUBS"};
    private static final String[] VALUES = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};

    /** A user's open round. */
    static final class Session {
        final String roundId = UUID.randomUUID().toString();
        int turn;
        final List<Map<String, Object>> cards = new ArrayList<>();
        final List<Map<String, Object>> turns = new ArrayList<>();
    }

    static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.get("cms/{language}/{page}", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            for (String image : GAME_PAGES.getOrDefault(call.param("page"), List.of())) page.put(image, MediaRoutes.imageUrl(image));
            return Server.Reply.json(200, page);
        });
        router.post("red-black/v1/user/validate", call -> CommonRoutes.validatePlayer(call, MIN_STAKE));
        router.get("red-black/v1/game/isAvailable", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isGameAvailable", true);
            return Server.Reply.ok(m);
        });
        router.post("red-black/v1/round/initialize", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            Session s = SESSIONS.compute(u.id, (id, open) -> open == null || open.turn >= MAX_TURNS ? new Session() : open);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roundId", s.roundId);
            m.put("turnId", s.turn);
            m.put("betAmountVO", limits(u));
            m.put("betChipList", List.of(10, 50, 100, 500, 1000));
            return Server.Reply.ok(m);
        });
        router.post("red-black/v1/round/bet_amount", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            Session s = session(u, call.param("roundId"));
            if (s == null) return Server.Reply.fail(WRONG_TURN, "No such round");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("turnId", s.turn);
            m.put("betAmountVO", limits(u));
            return Server.Reply.ok(m);
        });
        router.post("red-black/v1/bet/place_bet", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            Session s = session(u, call.param("roundId"));
            String turn = call.param("turnId");
            if (s == null || turn == null || Integer.parseInt(turn) != s.turn + 1 || s.turn >= MAX_TURNS) {
                return Server.Reply.fail(WRONG_TURN, "This turn is not open");
            }
            String amount = call.param("betAmount");
            BigDecimal stake = amount == null ? BigDecimal.ZERO : new BigDecimal(amount);
            if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
                return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            }
            String game = "red-black/" + u.id;
            BigDecimal fromGift = State.get().round(game).betWithGift(u, stake, call.param("giftId"));
            if (fromGift == null) return Server.Reply.fail(INSUFFICIENT_BALANCE, "Insufficient balance");
            String pick = String.valueOf(call.param("betCardDecision"));
            State.Round r = State.get().endRound(game,
                    random -> SUITS[random.nextInt(SUITS.length)] + ":" + VALUES[random.nextInt(VALUES.length)],
                    (result, staked) -> pick.equals(color(result)) ? staked.multiply(BigDecimal.valueOf(2)) : BigDecimal.ZERO);
            boolean win = pick.equals(color(r.result()));
            BigDecimal payout = win ? stake.multiply(BigDecimal.valueOf(2)) : BigDecimal.ZERO;
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("color", color(r.result()));
            card.put("suit", r.result().split(":")[0]);
            card.put("value", r.result().split(":")[1]);
            s.turn++;
            s.cards.add(card);
            Map<String, Object> played = new LinkedHashMap<>();
            played.put("turnId", s.turn);
            played.put("userCard", card);
            played.put("decision", pick);
            played.put("stakeAmount", stake);
            played.put("payoutAmount", payout);
            s.turns.add(played);
            Map<String, Object> bet = new LinkedHashMap<>();
            bet.put("id", r.id);
            bet.put("ticketId", String.valueOf(r.id));
            bet.put("decision", pick);
            bet.put("userCard", card);
            bet.put("stakeAmount", stake);
            bet.put("giftAmount", fromGift);
            bet.put("actualDebitedAmount", stake.subtract(fromGift));
            bet.put("payoutAmount", payout);
            bet.put("actualCreditedAmount", payout);
            bet.put("winStatus", win);
            bet.put("createTime", r.openedAt);
            HISTORY.computeIfAbsent(u.id, id -> new ArrayList<>()).add(0, bet);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("turnId", s.turn);
            m.put("winStatus", win);
            m.put("userCard", card);
            m.put("userHistory", new ArrayList<>(s.cards));
            m.put("payoutAmount", payout);
            m.put("maxPayoutMessage", null);
            return Server.Reply.ok(m);
        });
        router.post("red-black/v1/round/end", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            Session s = session(u, call.param("roundId"));
            if (s == null) return Server.Reply.fail(WRONG_TURN, "No such round");
            SESSIONS.remove(u.id);
            return Server.Reply.ok(s.turns);
        });
        router.get("red-black/v1/bet/user_history", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> all = HISTORY.getOrDefault(u.id, List.of());
            return Server.Reply.ok(CommonRoutes.page(all, call));
        });
        router.get("red-black/v1/bet/user_history/archived", call -> Server.Reply.ok(List.of()));
        router.get("red-black/v1/promotion/gifts", CommonRoutes::gifts);
        router.get("games-common/v1/chat-room/get", call -> {
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("chatRoomId", "room-" + call.param("gameName"));
            room.put("botUserId", "bot-" + call.param("gameName"));
            return Server.Reply.ok(List.of(room));
        });
        router.get("lobby/v1/exit-recommendations", call -> Server.Reply.ok(List.of()));
    }

    static String color(String result) {
        String suit = result.split(":")[0];
        return suit.equals("HEARTS") || suit.equals("DIAMONDS") ? "RED" : "BLACK";
    }

    private static Session session(State.User u, String roundId) {
        Session s = SESSIONS.get(u.id);
        return s != null && s.roundId.equals(roundId) ? s : null;
    }

    private static Map<String, Object> limits(State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("minAmount", MIN_STAKE);
        m.put("maxAmount", MAX_STAKE);
        m.put("defaultAmount", DEFAULT_STAKE.min(u.balance().max(MIN_STAKE)));
        return m;
    }
}
