/*
 * Stand-in (not the real back end): the stand-in server's little state. A user who can log in (with a token per
 * session), a wallet balance that a bet lowers and a win raises, game rounds that open and end with a drawn result,
 * the caller's country for the geo check, back-office config values and ad spots, and the free-bet gifts the back
 * office grants a user for a game.
 */
package com.elnetia.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public final class State {
    private static final State INSTANCE = new State();

    public static State get() {
        return INSTANCE;
    }

    /** The country the geo check answers for this caller (ISO code, lower case). */
    public volatile String country = "ng";
    public volatile String currency = "NGN";
    /** Back-office configs by key (a key not set answers an empty value, and the app keeps its default). */
    public final Map<String, String> configs = new ConcurrentHashMap<>();
    /** Ads by spot id; each ad is a JSON-ready map. */
    public final Map<String, List<Map<String, Object>>> ads = new ConcurrentHashMap<>();

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, Round> rounds = new ConcurrentHashMap<>();
    private final AtomicLong roundIds = new AtomicLong(1000);
    /** Each user's free-bet gifts, by user id then gift id, oldest first. */
    private final Map<String, Map<String, Gift>> gifts = new ConcurrentHashMap<>();
    public final Random random = new Random();

    private State() {
        // the player the games' tests share, one wallet for a whole run of them
        addUser(new User("10001", "Stand-in Player", "2348000000001", "player@standin.test", "standin1", new BigDecimal("100000.00")));
    }

    /** A user of the stand-in back end. */
    public static final class User {
        public final String id;
        public final String nickname;
        public final String phone;
        public final String email;
        final String password;
        private BigDecimal balance;

        public User(String id, String nickname, String phone, String email, String password, BigDecimal balance) {
            this.id = id;
            this.nickname = nickname;
            this.phone = phone;
            this.email = email;
            this.password = password;
            this.balance = balance.setScale(2, RoundingMode.HALF_UP);
        }

        public synchronized BigDecimal balance() {
            return balance;
        }

        /** Takes the stake from the balance; false (nothing taken) when the balance is short or the stake not positive. */
        public synchronized boolean bet(BigDecimal stake) {
            if (stake.signum() <= 0 || balance.compareTo(stake) < 0) return false;
            balance = balance.subtract(stake);
            return true;
        }

        /** Adds a win to the balance. */
        public synchronized void win(BigDecimal amount) {
            if (amount.signum() > 0) balance = balance.add(amount).setScale(2, RoundingMode.HALF_UP);
        }

        /** The user as account endpoints answer it. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", id);
            m.put("patronId", id);
            m.put("nickname", nickname);
            m.put("phone", phone);
            m.put("email", email);
            m.put("balance", balance());
            m.put("currency", get().currency);
            m.put("country", get().country);
            return m;
        }
    }

    public void addUser(User u) {
        users.put(u.id, u);
    }

    /** Checks a login (phone, email or user id; the password as typed or as its MD5) and opens a session: the token,
     *  or null when the credentials are wrong. */
    public String login(String account, String password) {
        if (account == null || password == null) return null;
        for (User u : users.values()) {
            String digits = account.replaceAll("[^0-9]", "");
            boolean phone = digits.length() >= 8 && u.phone != null && u.phone.length() > 3
                    && (u.phone.endsWith(digits) || digits.endsWith(u.phone.substring(3)));
            boolean who = account.equals(u.id) || account.equalsIgnoreCase(u.email) || phone;
            if (who && (password.equals(u.password) || password.equalsIgnoreCase(md5(u.password)))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, u);
                return token;
            }
        }
        return null;
    }

    public void logout(String token) {
        if (token != null) tokens.remove(token);
    }

    /** A new token for a live session (the old one stops working), or null. */
    public String refresh(String token) {
        User u = userByToken(token);
        if (u == null) return null;
        tokens.remove(token);
        String fresh = UUID.randomUUID().toString();
        tokens.put(fresh, u);
        return fresh;
    }

    public User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public User user(String id) {
        return users.get(id);
    }

    /** A game round: opened with an id, ended with a drawn result. */
    public static final class Round {
        public final String game;
        public final long id;
        public final long openedAt = System.currentTimeMillis();
        private volatile String result;
        private final Map<String, BigDecimal> stakes = new ConcurrentHashMap<>();

        Round(String game, long id) {
            this.game = game;
            this.id = id;
        }

        public boolean ended() { return result != null; }
        public String result() { return result; }
        public Map<String, BigDecimal> stakes() { return stakes; }

        /** Takes a user's stake into this open round; false when the round is over or the balance is short. */
        public boolean bet(User u, BigDecimal stake) {
            if (ended() || !u.bet(stake)) return false;
            stakes.merge(u.id, stake, BigDecimal::add);
            return true;
        }

        /** Takes a user's stake into this open round, the part the named gift covers from that gift (used up, once)
         *  and the rest from the balance: the part the gift paid (zero when none is named), or null when the round is
         *  over, the gift is not one the user holds for the game, or the balance is short. */
        public BigDecimal betWithGift(User u, BigDecimal stake, String giftId) {
            if (giftId == null) return bet(u, stake) ? BigDecimal.ZERO : null;
            synchronized (u) {
                Gift gift = get().gifts.getOrDefault(u.id, Map.of()).get(giftId);
                if (ended() || stake.signum() <= 0 || gift == null
                        || !(game.equals(gift.game) || game.startsWith(gift.game + "/"))) return null;
                BigDecimal fromGift = gift.amount.min(stake);
                BigDecimal rest = stake.subtract(fromGift);
                if (rest.signum() > 0 && !u.bet(rest)) return null;
                get().gifts.get(u.id).remove(giftId);
                stakes.merge(u.id, stake, BigDecimal::add);
                return fromGift;
            }
        }
    }

    /** A free-bet gift the back office granted a user for one game. */
    public static final class Gift {
        public final String id = UUID.randomUUID().toString();
        public final String game;
        public final BigDecimal amount;
        public final long expireTime = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;

        Gift(String game, BigDecimal amount) {
            this.game = game;
            this.amount = amount.setScale(2, RoundingMode.HALF_UP);
        }
    }

    /** Grants the user a gift of the amount for the game (as the back office does): the gift's id. */
    public String grantGift(String userId, String game, BigDecimal amount) {
        Gift gift = new Gift(game, amount);
        giftsOf(userId).put(gift.id, gift);
        return gift.id;
    }

    private Map<String, Gift> giftsOf(String userId) {
        return gifts.computeIfAbsent(userId, id -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** Takes the user's gift of the game by its id (used up): null when the user holds no such gift. */
    public Gift takeGift(String userId, String game, String giftId) {
        Map<String, Gift> held = giftsOf(userId);
        synchronized (held) {
            Gift gift = held.get(giftId);
            return gift != null && gift.game.equals(game) ? held.remove(giftId) : null;
        }
    }

    /** Gives the user back a gift taken for a bet that was refused. */
    public void returnGift(String userId, Gift gift) {
        giftsOf(userId).put(gift.id, gift);
    }

    /** The gifts the user holds for the game. */
    public List<Gift> gifts(String userId, String game) {
        List<Gift> held = new ArrayList<>();
        Map<String, Gift> all = giftsOf(userId);
        synchronized (all) {
            for (Gift g : all.values()) if (g.game.equals(game)) held.add(g);
        }
        return held;
    }

    /** The game's current round (a first one is opened on demand). */
    public Round round(String game) {
        return rounds.computeIfAbsent(game, g -> new Round(g, roundIds.incrementAndGet()));
    }

    /** Ends the current round with a result drawn by the game's rule (given the random source), pays each stake by the
     *  payout rule (stake -> amount won, zero for a loss), opens the next round; answers the ended one. */
    public synchronized Round endRound(String game, Function<Random, String> draw,
                                       java.util.function.BiFunction<String, BigDecimal, BigDecimal> payout) {
        Round r = round(game);
        r.result = draw.apply(random);
        for (Map.Entry<String, BigDecimal> s : r.stakes.entrySet()) {
            User u = users.get(s.getKey());
            if (u != null) u.win(payout.apply(r.result, s.getValue()));
        }
        rounds.put(game, new Round(game, roundIds.incrementAndGet()));
        return r;
    }

    /** The configured value of a back-office config key ("" when none). */
    public String config(String key) {
        return configs.getOrDefault(key, "");
    }

    public List<Map<String, Object>> ads(String spotId) {
        return ads.getOrDefault(spotId, new ArrayList<>());
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
