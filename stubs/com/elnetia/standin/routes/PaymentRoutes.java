/*
 * Stand-in (not the real back end): the stand-in server's payment routes (deposit, withdraw, channels, crypto
 * wallets, Pix, AstroPay, transaction history). Nothing is paid for real: a deposit raises the signed-in user's
 * wallet balance (State.User), a withdrawal lowers it and is refused over the balance, and each one is kept in the
 * user's transaction history. Amounts on the wire are in minor units (10000 = 1), as the app sends them.
 *   GET  pocket/v1/crypto/wallets                 the user's crypto currency and withdrawal addresses
 *   POST pocket/v1/crypto/wallets/add             {address, name}: 77401 bad address, 77402 bad or taken name
 *   POST pocket/v1/crypto/wallets/update          {walletId, walletName}
 *   POST pocket/v1/crypto/wallets/delete?walletId=
 *   POST pocket/v1/crypto/wallets/switch?currency=   the account's currency (the reconfirm page's FIAT switch)
 *   GET  pocket/v1/crypto/currency/reconfirm?currency=   POST pocket/v1/crypto/currency/refresh
 *   GET  pocket/v1/currencies?country=            GET pocket/v1/crypto/fees?walletId=
 *   GET  pocket/v1/crypto/deposit/wallets         GET pocket/v1/crypto/deposits/new?payChId=
 *   GET  pocket/v1/exchangeRate?from=&to=         GET pocket/v1/trades/{tradeId}
 *   POST patron/account/withdraw/bank           {bankCode, type, accountNumber (10 digits, else 11002)}: the bank
 *                                                 account withdrawals go to
 *   GET  pocket/v1/sportybank/bvn?bvn=&payerId=&customerId=   11 digits: {bvn, verified}; else 11001
 *   GET  pocket/v1/sportybank/config?keyword=     {keyword: its back-office config}
 *   POST pocket/v1/sportybank/accounts/request    {accountNumber (10 digits, else 11002), bankCode (else 11003)}: links it
 *   GET  pocket/v1/sportybank/accounts?mobile=    the accounts the user of that number linked
 *   GET  pocket/v1/astropay/methods
 *   GET  pocket/v1/pix/keyTypes, pix/cpf?userId=, pix/pending?page=&userId=, pix/trades/{tradeId}?userId=
 *   GET  pocket/v1/assets                         {balance (minor units), auditStatus (AUDIT, 0 unless set)}
 *   GET  pocket/v1/withdraw/info                  {hasInfo, maxWithdrawAmount, message}: the balance may all go
 *   POST pocket/v1/withdraw                       {phone, amount, payChId, express, remark}: lowers the balance;
 *                                                 61200 over the balance, 61400 no positive amount; to a saved
 *                                                 crypto wallet (payChId its walletId) the trade carries its crypto side
 *   POST pocket/v1/deposit                        {mobile, amount, buss (channel id), payChCode}: raises the balance;
 *                                                 61400 no positive amount, 65001 over 1,000,000.00 a deposit
 *                                                 payChCode BOLETO (and cpf): a Boleto, pending (10) until paid, its
 *                                                 gatewayResponse {cpf, deadline, pdfLink, barcode}
 *   GET  pocket/v1/wallet/barcodeGenerator/{barcode}?width=&height=   the Boleto's barcode, a PNG
 *   GET  standin/boleto/{tradeId}/pdf             the Boleto's voucher (its pdfLink)
 *   POST standin/boleto/pay?tradeId=              the bank's side (no screen calls it): pays the Boleto (20, balance raised)
 *   GET  pocket/v1/wht/config                     the withholding tax: {enabled, rate, threshold}
 *   GET  pocket/v1/wht/tax?amount=                {amount, taxRate, taxAmount, netAmount}: rate x amount from the
 *                                                 threshold on (2 decimals, half up), none under it
 *   POST pocket/v1/manual/claim                   {chTxId, payCh}: a deposit claimed by the channel's transaction id
 *                                                 (two letters, eight digits): credits 10.00 once, 90 when claimed before
 *   GET  pocket/v1/trades?category=&start=&end=&cursor=&pageSize=   the history, newest first: category 0 all,
 *                                                 1 deposits, 2 withdrawals; start/end epoch millis of the first and last
 *                                                 day; a page after the cursor
 *   GET  pocket/v1/trades/{tradeId}/status
 *   GET  pocket/v1/channels?type=1|2              the channels of the user's country (by the phone's prefix)
 *   GET  pocket/v1/assets/payment                 the user's mobile-money account
 *   GET  pocket/v1/channels/available?currency=&country=&type=1|2   the international pay pages' channels, by type
 *                                                 (a tab each): Bank (transfer), Ewallet (AstroPay), Crypto (its
 *                                                 channels are the user's crypto wallets)
 *   GET  pocket/v1/deposit/history/status         {hasDeposit}: whether the user has deposited (withdrawals open then)
 *   POST ads/v1/spots                             {adSpots: [{spotId}]}: the ads of those spots (State.ads)
 * The back-office configs of the pay pages (pay hints, switched-off channels, number prefixes, withdrawal fees)
 * are set in State.configs, which the config routes answer. A Ugandan mobile-money user signs in as
 * 256772000001 / standin1; Tanzanian ones as 255752000001 (Vodacom) and 255700000001 (no channel's prefix); those of
 * the international pages as 5511900000001 and 5511900000002, those of the crypto wallets as 5511900000003 and
 * 5511900000004 (none has a withdrawal PIN, a deposit or a crypto wallet at first); the one of the bank withdrawals
 * and the transfer PIN as 2348000000009.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.StandIn;
import com.elnetia.standin.State;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public class PaymentRoutes implements Server.Routes {
    /** Minor units per unit of money on the wire. */
    public static final BigDecimal UNIT = BigDecimal.valueOf(10000);

    private static final Pattern CRYPTO_ADDRESS = Pattern.compile("^(T[1-9A-HJ-NP-Za-km-z]{33}|0x[0-9a-fA-F]{40})$");
    /** The withholding tax on withdrawals: 5% from 100.00 on. */
    static final double WHT_RATE = 0.05;
    static final double WHT_THRESHOLD = 100;
    private static final AtomicLong IDS = new AtomicLong(70000);
    private static final Map<String, Wallets> WALLETS = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> TRADES = new ConcurrentHashMap<>();
    /** The channels' payments that a deposit claim can find: IDs of two letters and eight digits, each of 10.00. */
    private static final Pattern CHANNEL_TX = Pattern.compile("^[A-Z]{2}[0-9]{8}$");
    private static final long CLAIM_AMOUNT = 100000;
    private static final Map<String, String> CLAIMED = new ConcurrentHashMap<>();
    /** The users the Boletos were issued to, by trade id. */
    private static final Map<String, State.User> BOLETOS = new ConcurrentHashMap<>();
    /** The KYC audit status of a user's withdrawals, by user id (0, the default: nothing asked; 1 materials pending). */
    public static final Map<String, Integer> AUDIT = new ConcurrentHashMap<>();
    /** The bank accounts each user linked (sportybank), by user id. */
    static final Map<String, List<Map<String, Object>>> BANK_ACCOUNTS = new ConcurrentHashMap<>();

    /** A user's crypto side: the chosen currency, the saved addresses and the deposits not yet reported; and the
     *  account's currency once the user confirmed one on the reconfirm page (null: the stand-in's currency). */
    static final class Wallets {
        String currency = "USDT";
        String fiat;
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<String> unreported = new ArrayList<>();
    }

    static Wallets wallets(State.User u) {
        return WALLETS.computeIfAbsent(u.id, id -> new Wallets());
    }

    /** The user's transactions, newest first. */
    public static List<Map<String, Object>> trades(State.User u) {
        return TRADES.computeIfAbsent(u.id, id -> new ArrayList<>());
    }

    /**
     * Records a deposit (raises the balance) or a withdrawal (lowers it); answers the trade, or null when a
     * withdrawal is over the balance. Types: 1 deposit, 2 withdrawal.
     */
    public static synchronized Map<String, Object> trade(State.User u, int type, long minorAmount, String channel,
                                                         Map<String, Object> crypto) {
        BigDecimal amount = BigDecimal.valueOf(minorAmount).divide(UNIT, 2, RoundingMode.HALF_UP);
        if (type == 2) {
            if (!u.bet(amount)) return null;
        } else {
            u.win(amount);
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("tradeId", "T" + IDS.incrementAndGet());
        t.put("type", type);
        t.put("status", type == 2 ? 20 : 30);
        t.put("channel", channel);
        t.put("payAmount", minorAmount);
        t.put("initAmount", minorAmount);
        t.put("balance", u.balance().multiply(UNIT).longValue());
        t.put("acceptTime", System.currentTimeMillis());
        t.put("crypto", crypto);
        trades(u).add(0, t);
        return t;
    }

    /**
     * A Boleto issued for a deposit of [minor]: pending (10) and not yet in the balance, with the gateway's JSON (the
     * payer's CPF, the deadline three days on, the voucher's link and the barcode's digits). It is paid (20, the
     * balance raised) when the bank's side posts standin/boleto/pay.
     */
    private static synchronized Map<String, Object> boleto(State.User u, long minor, String cpf) {
        String id = "T" + IDS.incrementAndGet();
        Map<String, Object> gateway = new LinkedHashMap<>();
        gateway.put("cpf", cpf == null ? "12345678909" : cpf);
        gateway.put("deadline", day(System.currentTimeMillis(), 3));
        gateway.put("pdfLink", StandIn.baseUrl() + "standin/boleto/" + id + "/pdf");
        gateway.put("barcode", String.format("23790%010d%017d", minor / 100, Long.parseLong(id.substring(1))));
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("tradeId", id);
        t.put("type", 1);
        t.put("status", 10);
        t.put("channel", "BOLETO");
        t.put("payAmount", minor);
        t.put("initAmount", minor);
        t.put("phoneNo", u.phone);
        t.put("acceptTime", System.currentTimeMillis());
        t.put("gatewayResponse", Server.GSON.toJson(gateway));
        trades(u).add(0, t);
        BOLETOS.put(id, u);
        return t;
    }

    private static synchronized void payBoleto(State.User u, Map<String, Object> t) {
        if (!Integer.valueOf(10).equals(t.get("status"))) return;
        u.win(BigDecimal.valueOf((Long) t.get("payAmount")).divide(UNIT, 2, RoundingMode.HALF_UP));
        t.put("status", 20);
        t.put("balance", u.balance().multiply(UNIT).longValue());
    }

    /** The barcode's digits as bars: a wide bar for an odd digit, a narrow one for an even digit. */
    private static byte[] barcodePng(String digits, int height) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(digits.length() * 5 + 10, height,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), height);
        g.setColor(java.awt.Color.BLACK);
        for (int i = 0; i < digits.length(); i++) g.fillRect(5 + i * 5, 0, (digits.charAt(i) - '0') % 2 == 1 ? 3 : 1, height);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /** A one-page PDF voucher naming the trade and its amount. */
    private static byte[] boletoPdf(String tradeId, long minor) {
        String text = "BT /F1 14 Tf 40 100 Td (Boleto " + tradeId + ": "
                + BigDecimal.valueOf(minor).divide(UNIT, 2, RoundingMode.HALF_UP) + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    /** A channel of the international pay pages. */
    private static Map<String, Object> globalChannel(int id, String name, String shownName) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("provide_name", shownName);
        return m;
    }

    static Map<String, Object> find(State.User u, String tradeId) {
        for (Map<String, Object> t : trades(u)) if (t.get("tradeId").equals(tradeId)) return t;
        return null;
    }

    /** The user's country, by the calling code of the number. */
    static String country(State.User u) {
        if (u.phone.startsWith("256")) return "ug";
        if (u.phone.startsWith("255")) return "tz";
        if (u.phone.startsWith("260")) return "zm";
        if (u.phone.startsWith("254")) return "ke";
        return State.get().country;
    }

    /** The mobile-money channels of a country: id, name and the number prefixes it serves. */
    static List<Object[]> channels(String country) {
        List<Object[]> list = new ArrayList<>();
        switch (country) {
            case "ug":
                list.add(new Object[] {21, "MTN", new String[] {"25677", "25678", "25676"}});
                list.add(new Object[] {22, "Airtel", new String[] {"25670", "25675", "25674"}});
                break;
            case "zm":
                list.add(new Object[] {31, "MTN", new String[] {"26096", "26076"}});
                list.add(new Object[] {32, "Airtel", new String[] {"26097", "26077"}});
                list.add(new Object[] {33, "Zamtel", new String[] {"26095", "26075"}});
                break;
            case "tz":
                list.add(new Object[] {40, "Vodacom", new String[] {"25575", "25576"}});
                list.add(new Object[] {41, "Tigo", new String[] {"25565", "25571"}});
                list.add(new Object[] {42, "Airtel", new String[] {"25568", "25578"}});
                list.add(new Object[] {43, "Halotel", new String[] {"25562"}});
                break;
            default:
                break;
        }
        return list;
    }

    private static void defaultConfigs() {
        Map<String, String> c = State.get().configs;
        List<Map<String, Object>> prefixes = new ArrayList<>();
        for (String country : new String[] {"ug", "zm", "tz"}) {
            for (Object[] ch : channels(country)) prefixes.add(Map.of("payChId", ch[0], "prefixNumbers", List.of((String[]) ch[2])));
        }
        c.putIfAbsent("phone_number_prefix", Server.GSON.toJson(prefixes));
        Map<String, Object> hint = new LinkedHashMap<>();
        hint.put("methodId", "mobile_money_withdraw");
        hint.put("descriptionLines", List.of("Withdrawals are paid to the mobile money account of your registered number.",
                "Each withdrawal is processed within a few minutes.", ""));
        hint.put("alert", "");
        // the deposit page's tabs: mobile money (method 1) and paybill (method 2; an alert would show it first)
        Map<String, Object> mobileMoney = Map.of("methodId", "1", "alert", "", "descriptionLines",
                List.of("Enter the amount and approve the request on your phone."));
        Map<String, Object> paybill = Map.of("methodId", "2", "alert", "", "descriptionLines", List.of(
                "Go to the mobile money menu and choose Pay Bill.", "Enter business number 100200.",
                "Enter your registered phone number as the account number.", "Enter the amount and confirm."));
        c.putIfAbsent("paych.alert.content", Server.GSON.toJson(Map.of("entityList", List.of(hint, mobileMoney, paybill))));
        c.putIfAbsent("deposit.range.free.threshold", "50");
        c.putIfAbsent("paych.disable.alert.content", "[]");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("feeAmount", 20000);
        config.put("feeFree", 0);
        config.put("feeType", 0);
        config.put("drawRanges", List.of(
                Map.of("lower", 0, "upper", 1000000, "feeType", 0, "amount", 10000, "ratio", 0),
                Map.of("lower", 1000001, "upper", 100000000000L, "feeType", 1, "amount", 0, "ratio", 0.01)));
        config.put("freeDrawThreshold", "0");
        c.putIfAbsent("paych.withdraw.config", Server.GSON.toJson(config));
        // the deposit bounty of MTN Uganda: quick picks 10 (+1), 50 (+5), 100 (+10); 2% cash back from 20 to 500
        Map<String, Object> bounty = new LinkedHashMap<>();
        bounty.put("quickInputs", List.of(Map.of("amount", 100000, "bounty", 10000), Map.of("amount", 500000, "bounty", 50000),
                Map.of("amount", 1000000, "bounty", 100000)));
        bounty.put("ranges", List.of(Map.of("lower", 200000, "upper", 5000000, "feeType", 1, "amount", 0, "ratio", 0.02)));
        bounty.put("minAmountForCashBack", 200000);
        c.putIfAbsent("ng_deposit_bank_transfer_notification", "Transfers from other banks may take up to 10 minutes.");
        c.putIfAbsent("ng_deposit_bank_transfer_tips", Server.GSON.toJson(List.of(
                "Transfer to the account number shown.", "Use your own bank account.")));
        c.putIfAbsent("deposit.bounty.config", Server.GSON.toJson(Map.of("21", bounty)));
    }

    @Override
    public void register(Server.Router router) {
        State.get().addUser(new State.User("10002", "Stand-in Uganda", "256772000001", "ug@standin.test", "standin1",
                new BigDecimal("500.00")));
        // Tanzania: a Vodacom number (its account names the channel) and a number of no channel's prefix
        State.get().addUser(new State.User("10003", "Stand-in Tanzania", "255752000001", "tz@standin.test", "standin1",
                new BigDecimal("500.00")));
        State.get().addUser(new State.User("10004", "Stand-in Tanzania 2", "255700000001", "tz2@standin.test", "standin1",
                new BigDecimal("500.00")));
        // two players of the international pay pages, with no withdrawal PIN and no deposit yet
        State.get().addUser(new State.User("10005", "Stand-in Brazil", "5511900000001", "br1@standin.test", "standin1",
                new BigDecimal("500.00")));
        State.get().addUser(new State.User("10006", "Stand-in Brazil 2", "5511900000002", "br2@standin.test", "standin1",
                new BigDecimal("500.00")));
        // two players of the crypto wallets (no PIN, no deposit and no wallet at first)
        State.get().addUser(new State.User("10007", "Stand-in Brazil 3", "5511900000003", "br3@standin.test", "standin1",
                new BigDecimal("500.00")));
        State.get().addUser(new State.User("10008", "Stand-in Brazil 4", "5511900000004", "br4@standin.test", "standin1",
                new BigDecimal("500.00")));
        // a Nigerian player of the bank withdrawals and the transfer PIN (paystack)
        State.get().addUser(new State.User("10009", "Stand-in Nigeria", "2348000000009", "ng@standin.test", "standin1",
                new BigDecimal("500.00")));
        defaultConfigs();
        router.post("ads/v1/spots", call -> {
            List<Map<String, Object>> spots = new ArrayList<>();
            com.google.gson.JsonElement asked = call.json().get("adSpots");
            if (asked != null && asked.isJsonArray()) {
                for (com.google.gson.JsonElement spot : asked.getAsJsonArray()) {
                    String id = spot.getAsJsonObject().get("spotId").getAsString();
                    spots.add(Map.of("spotId", id, "ads", State.get().ads(id)));
                }
            }
            return Server.Reply.ok(Map.of("adSpots", spots));
        });
        router.get("pocket/v1/assets", call -> signedIn(call, u -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", u.balance().multiply(UNIT).longValue());
            data.put("auditStatus", AUDIT.getOrDefault(u.id, 0));
            return Server.Reply.ok(data);
        }));
        router.get("pocket/v1/withdraw/info", call -> signedIn(call, u -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hasInfo", true);
            data.put("maxWithdrawAmount", u.balance().multiply(UNIT).longValue());
            data.put("message", "Your whole balance can be withdrawn.");
            return Server.Reply.ok(data);
        }));
        router.post("pocket/v1/withdraw", call -> signedIn(call, u -> {
            String amount = call.param("amount");
            long minor = amount == null ? 0 : new BigDecimal(amount).longValue();
            // a refused withdrawal still carries its (unstarted) trade, as the pages read the code inside it
            if (minor <= 0) return refused(61400, "Please enter a valid amount");
            String payChId = call.param("payChId");
            Map<String, Object> wallet = payChId == null ? null : address(u, payChId);
            Map<String, Object> t = trade(u, 2, minor, (wallet == null ? "MOBILE_MONEY:" : "CRYPTO:") + payChId,
                    wallet == null ? null : cryptoWithdrawal(u, wallet, minor));
            if (t == null) return refused(61200, "Insufficient balance");
            return Server.Reply.ok(t);
        }));
        router.post("pocket/v1/deposit", call -> signedIn(call, u -> {
            String amount = call.param("amount");
            long minor = amount == null ? 0 : new BigDecimal(amount).longValue();
            if (minor <= 0) return refused(61400, "Please enter a valid amount");
            if (minor > 1000000L * UNIT.longValue()) return refused(65001, "Deposit limit reached");
            if ("BOLETO".equals(call.param("payChCode"))) return Server.Reply.ok(boleto(u, minor, call.param("cpf")));
            Map<String, Object> t = trade(u, 1, minor, "MOBILE_MONEY:" + call.param("buss"), null);
            return Server.Reply.ok(t);
        }));
        router.get("pocket/v1/wht/config", call -> Server.Reply.ok(Map.of("enabled", true, "rate", WHT_RATE,
                "threshold", WHT_THRESHOLD)));
        router.get("pocket/v1/wht/tax", call -> {
            String amount = call.param("amount");
            if (amount == null) return Server.Reply.fail(400, "amount missing");
            BigDecimal value = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
            BigDecimal tax = value.compareTo(BigDecimal.valueOf(WHT_THRESHOLD)) >= 0
                    ? value.multiply(BigDecimal.valueOf(WHT_RATE)).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", value);
            data.put("taxRate", WHT_RATE);
            data.put("taxAmount", tax);
            data.put("netAmount", value.subtract(tax));
            return Server.Reply.ok(data);
        });
        router.post("pocket/v1/manual/claim", call -> signedIn(call, u -> {
            String id = call.param("chTxId");
            Map<String, Object> claim = new LinkedHashMap<>();
            if (id == null || !CHANNEL_TX.matcher(id).matches()) {
                claim.put("isMatch", 0);
                claim.put("finalStatus", 0);
                claim.put("reason", "Not found. No payment with this transaction ID reached us; check the ID and try again.");
            } else if (CLAIMED.putIfAbsent(id, u.id) != null) {
                claim.put("isMatch", 1);
                claim.put("finalStatus", 90);
                claim.put("reason", "Already credited. This payment is already in a balance.");
            } else {
                trade(u, 1, CLAIM_AMOUNT, "MANUAL:" + id, null);
                claim.put("isMatch", 1);
                claim.put("finalStatus", 30);
                claim.put("reason", "Deposit found. The payment was credited to your balance.");
            }
            return Server.Reply.ok(claim);
        }));
        router.get("pocket/v1/trades", call -> signedIn(call, u -> {
            int category = call.param("category") == null ? 0 : Integer.parseInt(call.param("category"));
            // the range is of whole days: from the start's day to the end's day, both included
            long start = call.param("start") == null ? Long.MIN_VALUE : day(Long.parseLong(call.param("start")), 0);
            long end = call.param("end") == null ? Long.MAX_VALUE : day(Long.parseLong(call.param("end")), 1) - 1;
            int size = call.param("pageSize") == null ? 20 : Integer.parseInt(call.param("pageSize"));
            String cursor = call.param("cursor");
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> t : trades(u)) {
                long time = (Long) t.get("acceptTime");
                if ((category == 0 || category == (Integer) t.get("type")) && time >= start && time <= end) matching.add(t);
            }
            int from = 0;
            if (cursor != null) {
                while (from < matching.size() && !matching.get(from).get("tradeId").equals(cursor)) from++;
                from++;
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = from; i < Math.min(matching.size(), from + size); i++) {
                Map<String, Object> t = new LinkedHashMap<>(matching.get(i));
                t.put("cursor", t.get("tradeId"));
                items.add(t);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            page.put("hasPrevious", from > 0);
            page.put("hasNext", from + size < matching.size());
            return Server.Reply.ok(page);
        }));
        router.get("pocket/v1/trades/{tradeId}/status", call -> signedIn(call, u -> {
            Map<String, Object> t = find(u, call.param("tradeId"));
            return t == null ? Server.Reply.fail(19999, "Transaction not yet available") : Server.Reply.ok(t);
        }));
        router.get("pocket/v1/channels", call -> signedIn(call, u -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] ch : channels(country(u))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("payChId", ch[0]);
                m.put("channelShowName", ch[1]);
                m.put("channelSendName", ((String) ch[1]).toUpperCase());
                m.put("minAmount", 10000);
                m.put("maxAmount", 100000000);
                list.add(m);
            }
            return Server.Reply.ok(Map.of("channels", list));
        }));
        router.get("pocket/v1/channels/available", call -> signedIn(call, u -> {
            List<Map<String, Object>> types = new ArrayList<>();
            types.add(Map.of("type", "Bank", "list", List.of(globalChannel(51, "BANK_TRANSFER", "Bank transfer"))));
            types.add(Map.of("type", "Ewallet", "list", List.of(globalChannel(52, "ASTROPAY", "AstroPay"))));
            // the pages fill the Crypto tab's channels from the user's crypto wallets
            types.add(Map.of("type", "Crypto", "list", List.of()));
            return Server.Reply.ok(Map.of("types", types));
        }));
        router.get("pocket/v1/deposit/history/status", call -> signedIn(call, u -> {
            boolean deposited = false;
            for (Map<String, Object> t : trades(u)) deposited |= (Integer) t.get("type") == 1;
            return Server.Reply.ok(Map.of("hasDeposit", deposited));
        }));
        router.get("pocket/v1/assets/payment", call -> signedIn(call, u -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] ch : channels(country(u))) {
                for (String prefix : (String[]) ch[2]) {
                    if (u.phone.startsWith(prefix)) list.add(Map.of("channel", ch[1], "phone", u.phone));
                }
            }
            return Server.Reply.ok(Map.of("mobileMoneys", list));
        }));
        router.get("pocket/v1/crypto/wallets", call -> signedIn(call, u -> {
            Wallets w = wallets(u);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("currency", w.currency);
            data.put("wallets", w.addresses);
            return Server.Reply.ok(data);
        }));
        router.post("pocket/v1/crypto/wallets/add", call -> signedIn(call, u -> {
            String address = call.param("address");
            String name = call.param("name");
            Wallets w = wallets(u);
            if (address == null || !CRYPTO_ADDRESS.matcher(address.trim()).matches()) {
                return Server.Reply.fail(77401, "Please enter a valid wallet address");
            }
            if (name == null || name.trim().isEmpty() || name.trim().length() > 20) {
                return Server.Reply.fail(77402, "Please enter a wallet name of 1 to 20 characters");
            }
            for (Map<String, Object> a : w.addresses) {
                if (name.trim().equalsIgnoreCase((String) a.get("name"))) {
                    return Server.Reply.fail(77402, "This wallet name is already in use");
                }
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("walletId", "W" + IDS.incrementAndGet());
            a.put("name", name.trim());
            a.put("address", address.trim());
            a.put("currency", w.currency);
            a.put("status", "ACTIVE");
            a.put("default", w.addresses.isEmpty());
            w.addresses.add(a);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resendDelay", 60);
            data.put("resendLimit", 3);
            return Server.Reply.ok(data);
        }));
        router.post("pocket/v1/crypto/wallets/update", call -> signedIn(call, u -> {
            Map<String, Object> a = address(u, call.param("walletId"));
            String name = call.param("walletName");
            // refusals carry an object as data, as the app reads this answer's data as a JSON object
            if (a == null) return refused(77404, "Wallet not found");
            if (name == null || name.trim().isEmpty()) return refused(77402, "Please enter a wallet name");
            a.put("name", name.trim());
            return Server.Reply.ok(new LinkedHashMap<>());
        }));
        router.post("pocket/v1/crypto/wallets/delete", call -> signedIn(call, u -> {
            Map<String, Object> a = address(u, call.param("walletId"));
            if (a == null) return refused(77404, "Wallet not found");
            wallets(u).addresses.remove(a);
            return Server.Reply.ok(new LinkedHashMap<>());
        }));
        router.post("pocket/v1/crypto/wallets/switch", call -> signedIn(call, u -> {
            String currency = call.param("currency");
            if (currency != null && !currency.isEmpty()) wallets(u).fiat = currency;
            return Server.Reply.ok(new LinkedHashMap<>());
        }));
        router.get("pocket/v1/crypto/currency/reconfirm", call -> signedIn(call, u -> {
            String currency = call.param("currency");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("needReconfirm", currency == null || !currency.equalsIgnoreCase(fiat(u)));
            data.put("currency", fiat(u));
            return Server.Reply.ok(data);
        }));
        router.post("pocket/v1/crypto/currency/refresh", call -> signedIn(call, u ->
                Server.Reply.ok(Map.of("currency", currency(fiat(u))))));
        router.get("pocket/v1/currencies", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String country = call.param("country");
            String[] codes = "br".equalsIgnoreCase(country) ? new String[] {"BRL", "USD"}
                    : "ng".equalsIgnoreCase(country) ? new String[] {"NGN", "USD"} : new String[] {"USD", "EUR"};
            for (String c : codes) list.add(currency(c));
            return Server.Reply.ok(list);
        });
        router.get("pocket/v1/crypto/fees", call -> signedIn(call, u -> {
            String walletId = call.param("walletId");
            if (walletId != null && address(u, walletId) == null) return Server.Reply.fail(77404, "Wallet not found");
            String currency = wallets(u).currency;
            List<Map<String, Object>> fees = new ArrayList<>();
            fees.add(fee(currency, "1.00", "STANDARD", 30));
            fees.add(fee(currency, "2.50", "FAST", 5));
            return Server.Reply.ok(Map.of("fees", fees));
        }));
        router.get("pocket/v1/crypto/deposit/wallets", call -> signedIn(call, u -> {
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("network", "TRC20");
            address.put("address", "T" + String.format("%33s", u.id).replace(' ', 'A'));
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("currency", wallets(u).currency);
            wallet.put("addressList", List.of(address));
            return Server.Reply.ok(Map.of("walletAddressList", List.of(wallet)));
        }));
        router.get("pocket/v1/crypto/deposits/new", call -> signedIn(call, u -> {
            Wallets w = wallets(u);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (w.unreported) {
                for (String id : w.unreported) {
                    Map<String, Object> t = find(u, id);
                    list.add(Map.of("tradeId", id, "status", t == null ? "" : String.valueOf(t.get("status"))));
                }
                w.unreported.clear();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hasNewDeposits", !list.isEmpty());
            data.put("transactions", list);
            return Server.Reply.ok(data);
        }));
        router.get("pocket/v1/exchangeRate", call -> {
            BigDecimal from = usdRate(call.param("from"));
            BigDecimal to = usdRate(call.param("to"));
            if (from == null || to == null) return Server.Reply.fail(400, "Unknown currency");
            return Server.Reply.ok(Map.of("rate", to.divide(from, 6, RoundingMode.HALF_UP).doubleValue()));
        });
        router.get("pocket/v1/trades/{tradeId}", call -> signedIn(call, u -> {
            Map<String, Object> t = find(u, call.param("tradeId"));
            if (t == null) return Server.Reply.fail(19999, "Transaction not yet available");
            if (!"BOLETO".equals(t.get("channel")) || !Integer.valueOf(10).equals(t.get("status"))) return Server.Reply.ok(t);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bizCode", 10000);
            m.put("message", "Your Boleto has not been paid yet. A payment takes up to 3 working days to reach us.");
            m.put("data", t);
            return Server.Reply.json(200, m);
        }));
        // a Boleto's barcode (its digits drawn as bars) and its voucher, both for the signed-in user who was issued it
        router.get("pocket/v1/wallet/barcodeGenerator/{barcode}", call -> signedIn(call, u -> {
            String barcode = call.param("barcode");
            if (!barcode.matches("\\d+")) return Server.Reply.fail(400, "Bad barcode");
            int height = call.param("height") == null ? 80 : Integer.parseInt(call.param("height"));
            return Server.Reply.bytes(200, "image/png", barcodePng(barcode, height));
        }));
        router.get("standin/boleto/{tradeId}/pdf", call -> {
            String id = call.param("tradeId");
            Map<String, Object> t = BOLETOS.containsKey(id) ? find(BOLETOS.get(id), id) : null;
            if (t == null) return Server.Reply.text(404, "text/plain", "No such Boleto");
            return Server.Reply.bytes(200, "application/pdf", boletoPdf(id, (Long) t.get("initAmount")));
        });
        router.post("standin/boleto/pay", call -> {
            String id = call.param("tradeId");
            State.User u = id == null ? null : BOLETOS.get(id);
            Map<String, Object> t = u == null ? null : find(u, id);
            if (t == null) return Server.Reply.fail(19999, "No such Boleto");
            payBoleto(u, t);
            return Server.Reply.ok(t);
        });
        router.post("patron/account/withdraw/bank", call -> signedIn(call, u -> {
            String number = call.param("accountNumber");
            if (number == null || !number.matches("\\d{10}")) {
                return refused(11002, "Please enter a valid account number");
            }
            String bank = call.param("bankCode");
            if (bank == null || bank.isEmpty()) return refused(11003, "Please choose a bank");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bankCode", bank);
            data.put("accountNumber", number);
            data.put("type", call.param("type"));
            return Server.Reply.ok(data);
        }));
        router.get("pocket/v1/sportybank/bvn", call -> signedIn(call, u -> {
            String bvn = call.param("bvn");
            if (bvn == null || !bvn.matches("\\d{11}")) return Server.Reply.fail(11001, "Please enter a valid BVN");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bvn", bvn);
            data.put("verified", true);
            return Server.Reply.ok(data);
        }));
        router.get("pocket/v1/sportybank/config", call -> {
            String keyword = call.param("keyword");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put(keyword == null ? "" : keyword, keyword == null ? "" : State.get().config(keyword));
            return Server.Reply.ok(data);
        });
        router.post("pocket/v1/sportybank/accounts/request", call -> signedIn(call, u -> {
            String number = call.param("accountNumber");
            String bank = call.param("bankCode");
            if (number == null || !number.matches("\\d{10}")) {
                return Server.Reply.fail(11002, "Please enter a valid account number");
            }
            if (bank == null || bank.isEmpty()) return Server.Reply.fail(11003, "Please choose a bank");
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("accountNumber", number);
            account.put("bankCode", bank);
            account.put("accountName", u.nickname);
            List<Map<String, Object>> accounts = BANK_ACCOUNTS.computeIfAbsent(u.id, id -> new ArrayList<>());
            synchronized (accounts) {
                accounts.removeIf(a -> a.get("accountNumber").equals(number) && a.get("bankCode").equals(bank));
                accounts.add(account);
            }
            return Server.Reply.ok(account);
        }));
        router.get("pocket/v1/sportybank/accounts", call -> signedIn(call, u -> {
            List<Map<String, Object>> accounts = u.phone.equals(call.param("mobile"))
                    ? BANK_ACCOUNTS.getOrDefault(u.id, List.of()) : List.of();
            synchronized (accounts) {
                return Server.Reply.ok(Map.of("accounts", new ArrayList<>(accounts)));
            }
        }));
        router.get("pocket/v1/astropay/methods", call -> {
            List<Map<String, Object>> methods = new ArrayList<>();
            methods.add(Map.of("id", "AP_CARD", "name", "AstroPay Card"));
            methods.add(Map.of("id", "AP_WALLET", "name", "AstroPay Wallet"));
            return Server.Reply.ok(Map.of("paymentMethods", methods));
        });
        router.get("pocket/v1/pix/keyTypes", call -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (String t : new String[] {"CPF", "EVP", "EMAIL", "PHONE"}) {
                types.add(Map.of("isDefault", t.equals("CPF"), "key", t, "value", t.equals("EVP") ? "Random key" : t));
            }
            return Server.Reply.ok(types);
        });
        router.get("pocket/v1/pix/cpf", call -> signedIn(call, u -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("meetsKyc", false);
            data.put("maskedCpf", null);
            data.put("minRequiredKycTierLevel", 2);
            data.put("kycPendingApproval", false);
            return Server.Reply.ok(data);
        }));
        router.get("pocket/v1/pix/pending", call -> signedIn(call, u -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : trades(u)) {
                if ("PIX".equals(t.get("channel")) && Integer.valueOf(10).equals(t.get("status"))) {
                    list.add(Map.of("tradeId", t.get("tradeId")));
                }
            }
            return Server.Reply.ok(list);
        }));
        router.get("pocket/v1/pix/trades/{tradeId}", call -> signedIn(call, u -> {
            Map<String, Object> t = find(u, call.param("tradeId"));
            return t == null ? Server.Reply.fail(19999, "Transaction not yet available") : Server.Reply.ok(t);
        }));
    }

    /** The start of the day of [millis], plus [days] days. */
    private static long day(long millis, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    private static Server.Reply refused(int bizCode, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bizCode", bizCode);
        m.put("message", message);
        m.put("data", Map.of("status", 0));
        return Server.Reply.json(200, m);
    }

    interface UserHandler {
        Object handle(State.User u) throws Exception;
    }

    static Object signedIn(Server.Call call, UserHandler h) throws Exception {
        State.User u = call.user();
        return u == null ? CommonRoutes.signedOut() : h.handle(u);
    }

    /** The on-chain side of a withdrawal to a saved crypto wallet: the address, the amount in the wallet's currency
     *  (one unit per unit of money), the network fee and the transaction's page on the stand-in's explorer. */
    private static Map<String, Object> cryptoWithdrawal(State.User u, Map<String, Object> wallet, long minor) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("network", "TRC20");
        c.put("withdrawTo", wallet.get("address"));
        c.put("currency", wallets(u).currency);
        c.put("amount", BigDecimal.valueOf(minor).divide(UNIT, 8, RoundingMode.HALF_UP).doubleValue());
        c.put("fee", 1.0);
        c.put("linkToTransactionExplorer", StandIn.baseUrl() + "standin/explorer/" + IDS.incrementAndGet());
        return c;
    }

    private static Map<String, Object> address(State.User u, String walletId) {
        for (Map<String, Object> a : wallets(u).addresses) if (a.get("walletId").equals(walletId)) return a;
        return null;
    }

    /** The account's currency: the one confirmed on the reconfirm page, else the stand-in's. */
    private static String fiat(State.User u) {
        String fiat = wallets(u).fiat;
        return fiat != null ? fiat : State.get().currency;
    }

    private static Map<String, Object> currency(String code) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("code", code);
        c.put("name", code);
        c.put("flag", null);
        c.put("default", code.equals(State.get().currency));
        return c;
    }

    private static Map<String, Object> fee(String currency, String amount, String type, int minutes) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("currency", currency);
        f.put("amount", amount);
        f.put("feeType", type);
        f.put("expectedTime", minutes);
        return f;
    }

    /** Units of a currency per US dollar. */
    private static BigDecimal usdRate(String code) {
        if (code == null) return null;
        switch (code.toUpperCase()) {
            case "USD": case "USDT": case "USDC": return BigDecimal.ONE;
            case "BRL": return new BigDecimal("5.00");
            case "NGN": return new BigDecimal("1500");
            case "EUR": return new BigDecimal("0.92");
            default: return null;
        }
    }
}
