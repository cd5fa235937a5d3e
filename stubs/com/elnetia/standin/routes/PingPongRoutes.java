/*
 * Stand-in (not the real back end): the stand-in server's ping-pong game, a multiplier game whose rounds HeroRoutes
 * runs on ping-pong's own paths, socket and topics. Rounds run one after another while anyone plays: WAITING (bets for
 * the round are taken), ONGOING (the multiplier rises from 1.00 on the multiplier topic until the rally ends at the
 * round's point, drawn from the SHA-256 of the round's server seed), END_WAIT. A bet placed while a round runs is for
 * the next one. A bet is cashed out at the multiplier of the moment (or at its auto cash-out) and pays stake x
 * multiplier; a bet still running when the rally ends is lost.
 *   websocket games/ping-pong/v1/game (STOMP; CONNECT carries sf-access-token)
 *     SEND /app/ping-pong/bet/place {stake, autoCashout, betIndex, requestId}   takes the stake from the wallet
 *     SEND /app/ping-pong/bet/cashout {betId, roundId, multiplier}              pays the bet
 *     topics /topic/<country>/ping-pong/{multiplier, lastRoundMultiplier, round_info, round_bet/<currency>}
 *     and, to the player's own socket only, room1_info (the bet taken, cashed out, lost) and exception (a refusal)
 *   REST ping-pong/v1/...: user/validate, user/wallet_info, user/available, user/settings, user/active_room,
 *     v2/game/details (stake limits), round, round/previous-multipliers, round/{id}/seeds, bet/history[/archived],
 *     bet/active-user-bets, v2/bet/active-round-bets, v2/bet/waiting-round-bets, bet/top-wins,
 *     bet/round-big-coefficient, promotion/gifts (and the two paths its interface writes with a double slash,
 *     v1//bet/history/archived and v1//bet/round-big-coefficient).
 * Ping-pong's multiplier message carries the rally's multiplier of the moment as "multiplier" in every phase: the
 * game's cash-out is sent only once it has one, and asks for that multiplier.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Broker;
import com.elnetia.standin.Server;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PingPongRoutes extends HeroRoutes {
    public PingPongRoutes() {
        super("ping-pong");
    }

    @Override
    public void register(Server.Router router) {
        super.register(router);
        router.get(game + "/v1//bet/history/archived", call -> Server.Reply.ok(List.of()));
        router.get(game + "/v1//bet/round-big-coefficient", this::roundBigCoefficient);
    }

    @Override
    void multiplier(Round r, long countdown) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageType", r.phase);
        m.put("roundId", r.roundId);
        m.put("currentMultiplier", r.current.toPlainString());
        m.put("multiplier", r.current.toPlainString());
        m.put("countdown", countdown);
        Broker.get().publish(topic("multiplier"), Server.GSON.toJson(m));
    }
}
