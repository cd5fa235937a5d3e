/*
 * Stand-in (not the real back end): the stand-in server's international account routes (sign-in, sign-up, e-mail
 * code, password reset):
 *   POST patron/account/int/login            {email | phone + phoneCountryCode, password} -> session
 *                                            unknown account 12003, wrong password 11601, sign-up not verified 11613
 *   POST patron/account/int/register         {email, password, country, currency, language} -> {token}; mails a code
 *                                            e-mail taken 12005, malformed e-mail 19000
 *   POST patron/account/int/register/resend  {email} -> {data: {token}}; mails a new code (no sign-up 12003)
 *   POST patron/account/int/register/verify  {token, code} -> session of the new account; wrong code 12004, no sign-up 19002
 *   POST patron/account/int/resetPwd/check   {email} -> {token}; mails a code (unknown e-mail 12003)
 *   POST patron/account/int/resetPwd/verify  {token, code} -> {token} of the new password; wrong code 12004
 *   POST patron/account/int/resetPwd/complete {token, password} -> {success}; the password is now this one
 *   GET  patron/account/int/countries        sign-up countries with their currencies, languages and KYC fields (Brazil asks
 *                                            for the CPF, R0013); State.country's is the default
 *   POST patron/account/int/kyc/check        {requirementId, value}: a CPF must have 11 digits that are not all the same
 *                                            and be used by no other sign-up (else 15100)
 *   GET  patron/account/int/mobilePrefixes   dialling codes of the log-in field; State.country's is the default
 *   GET  patron/captcha/config?type=         the captcha setting of a request type: no captcha asked here
 *   GET  patron/account/kyc/submissions?token=  the signed-in user's submitted identity details (from the KYC
 *                                            values their sign-up sent); a token of no session 19000
 *   GET  patron/account/email/verified       (signed in) whether the account's e-mail is verified (it has one); else 19000
 *   GET  patron/account/2fa/info             (signed in) {enable}: on once a code sent to the account's mobile was verified
 *   POST patron/account/2fa/code/send        (signed in) {mobile} -> {remainSendTimes}; texts a code to the mobile (read
 *                                            it at standin/mail?to=<mobile>); more than 3 sends to a mobile 12403
 *   POST patron/account/2fa/code/verify      (signed in) {mobile, code}; wrong code 12404, after 5 wrong codes 12405
 *   POST patron/account/resetPwd/session     {phoneCountryCode, phone} -> {token}; texts a code to the phone (read it at
 *                                            standin/mail?to=<dialling code><phone>); no account for the phone 12003
 *   POST patron/account/resetPwd/verify      {otpToken, otpCode}: the session's code; wrong code 12004, no session 19002
 *   POST patron/account/resetPwd/complete    {token, password} -> {userId}; the session's code not verified yet 19003
 *   GET  msg/otp/channels                the channels a code can go through: SMS, EMAIL
 *   POST msg/otp/send, msg/otp/generate  {phoneCountryCode + phone | mobilePrefix + mobile | mobileCountryCode +
 *                                            mobileNumber, otpType, ...; channel EMAIL + email} -> {otpToken}; texts a
 *                                            code to the phone (standin/mail?to=<dialling code><phone>) or mails it; the
 *                                            token is a phone session as above (resetPwd/verify, name/update check it);
 *                                            no account for the phone (or e-mail) 12003
 *   POST patron/account/name/update      (signed in) {otpToken, otpCode}: the code texted to the account's phone; the
 *                                            name is now the verified one (status 20) -> {firstName, lastName}; wrong
 *                                            code 12004, no session (or another account's) 19002
 *   POST patron/account/pin/reset            (signed in) pin=: the account's withdrawal PIN is now this one (4 digits,
 *                                            not all the same, else 19000); {pinSet: true}
 *   The older OTP calls (a session's code is texted to its phone: standin/mail?to=<dialling code><phone>):
 *   GET  patron/otp/preRegister?region=&code=&mobile=<MD5 of the number>  {registered}
 *   POST patron/otp/session/register     {phoneCountryCode, phone} -> {token}; a phone of an account 12002
 *   POST patron/otp/session/account?type=20|30&phoneCountryCode=&phone=  (reactivation | deactivation) -> {token}
 *   POST patron/otp/session, patron/otp/request?phone=  {phoneCountryCode, phone} -> {token}
 *                                            (these three: no account for the phone 12003)
 *   POST patron/otp/verify               {token, otpCode, bizType, verifyCodeSource} -> {token}
 *   POST patron/otp/complete             {otpToken, otpCode, ...} -> {simpleToken, registrationStatus: 10} (a sign-up's)
 *   POST patron/otp/pin/reset            {token, otpCode} -> {token}: the account's withdrawal PIN is cleared
 *   POST patron/otp/account/deactivate   {token, code, reason}; patron/otp/account/reactivate {token, code} -> {userId}
 *   POST patron/otp/unify?token=&otpCode=&source=
 *                                            (these: wrong code 12004 "The code is incorrect", no session 19002)
 *   GET  patron/otp/transfer?key=        {key, status: 20}; POST patron/otp/token?token= -> {token}
 *   GET  patron/account/pin/status?usage=   (signed in) {status, usage}: ENABLED once a PIN is set, else DISABLED
 *   POST patron/account/pin/verify          (signed in) sessionId=, type=, paymentPwd=: {sessionId} when paymentPwd is
 *                                            the account's PIN, else 19001
 *   GET  patron/account/personal/profile (signed in) {nickname, avatarUrl, personalPageEnabled, userId, shareCode}: the
 *                                            user's personal page (its share code, the user id, names it in links)
 *                                            (the picture is one of the stand-in's images, standin/image/avatar-<id>)
 *   POST patron/account/personal/page    (signed in) enable=: the page public or hidden; the profile as it is now
 *   POST patron/account/nickname         (signed in) nickname= -> the nickname saved: 3 to 16 letters, digits or '_',
 *                                            else 19000; another user's nickname 12006
 *   POST patron/account/email/update     (signed in, behind the change_email captcha) email= -> the new e-mail;
 *                                            malformed 19000, another account's e-mail 12005
 *   GET  promotion/v1/activities         the campaigns {activityItemPageable: {entityList: [{id, title, imageUrl, linkUrl,
 *                                            status}]}}: an ended one (status 90) first, then a running one (10); with
 *                                            config promotion.allEnded = true, both ended
 *   GET  ng/main/res/{name}, ke/main/res/{name}  the date-of-birth success page's pictures: a 1x1 placeholder GIF
 *   Name confirmation against the verified identity (first name: the nickname's first word, last name: the rest; its
 *   NIN: "000000" + user id; a verification token is the NIN):
 *   GET  patron/account/name/status      (signed in) {status}: 10 not confirmed, 20 confirmed
 *   POST patron/account/name/confirm     (signed in) {firstName, lastName}: must match the verified names (any case), else
 *                                            15101; -> {code: 10000, message, firstName, lastName}
 *   GET  patron/account/name/account     (signed in) the confirmed name as above; none yet 15102
 *   GET  patron/account/name/check?token=  {matched, accountName, verifiedName}
 *   GET  patron/account/name/profile|detail|response?token=  the identity {nin, firstName, lastName, dateOfBirth};
 *                                            unknown token 19002
 *   GET  patron/account/name/userInfo?userId=  {userId, nickname, nameConfirmed}
 *   GET  patron/account/name/details?nin=  the identity of that NIN; unknown 19002
 *   GET  msg/captcha/image?siteKey=          the in-house captcha: {image: a PNG data URI of 5 digits, key}; no site key 12021.
 *                                            The answer is put in the outbox too (standin/mail?to=captcha:<key>)
 *   POST msg/captcha/verify                  {key, input} -> {token}; one answer per image: wrong 12020, unknown key 12021
 *   GET  standin/mail?to=                    the last mail the stand-in sent to an address ({to, subject, code}): the
 *                                            stand-in's outbox, where a user (or a test) reads the code it issued
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public class AccountRoutes implements Server.Routes {
    private static final byte[] PLACEHOLDER_GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            0x2E, 0x7D, 0x32, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0x02, 0x02, 0x44, 0x01, 0x00, 0x3B};
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** A code sent by mail, for a sign-up or a password reset, under its token. */
    private static final class Pending {
        final String email;
        final Map<String, String> form;
        volatile String code;

        Pending(String email, Map<String, String> form) {
            this.email = email;
            this.form = form;
        }
    }

    private final Map<String, Pending> signUps = new ConcurrentHashMap<>();
    private final Map<String, Pending> resets = new ConcurrentHashMap<>();
    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> outbox = new ConcurrentHashMap<>();
    private final AtomicLong userIds = new AtomicLong(20000);
    private final java.util.Set<String> usedCpfs = ConcurrentHashMap.newKeySet();
    private final Map<String, String> kycByUser = new ConcurrentHashMap<>();
    private final Map<String, Pending> twoFaCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> twoFaSends = new ConcurrentHashMap<>();
    private final Map<String, Integer> twoFaWrong = new ConcurrentHashMap<>();
    private final java.util.Set<String> twoFaUsers = ConcurrentHashMap.newKeySet();
    private final Map<String, String> pins = new ConcurrentHashMap<>();
    private final Map<String, Pending> phoneResets = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> nicknames = new ConcurrentHashMap<>();
    private final Map<String, String> emails = new ConcurrentHashMap<>();
    private final java.util.Set<String> publicPages = ConcurrentHashMap.newKeySet();
    private final java.util.Set<String> confirmedNames = ConcurrentHashMap.newKeySet();
    private final java.util.Set<String> deactivated = ConcurrentHashMap.newKeySet();

    @Override
    public void register(Server.Router router) {
        router.post("patron/account/int/login", call -> {
            String email = call.param("email");
            String phone = call.param("phone");
            String account = email != null ? email : (call.param("phoneCountryCode") == null ? "" : call.param("phoneCountryCode")) + phone;
            String password = call.param("password");
            if (email != null && pendingSignUp(email) != null) {
                return failWith(11613, "Please verify your e-mail first", Map.of("token", pendingSignUp(email)));
            }
            if (userFor(email, phone) == null) return Server.Reply.fail(12003, "No account is registered with this e-mail");
            String token = password == null ? null : State.get().login(account, password);
            if (token == null && password != null) token = State.get().login(account, md5(password));
            if (token == null) return Server.Reply.fail(11601, "Incorrect account or password");
            return Server.Reply.ok(session(token));
        });
        router.post("patron/account/int/register", call -> {
            String email = call.param("email");
            if (email == null || !EMAIL.matcher(email).matches()) return Server.Reply.fail(19000, "Invalid e-mail");
            if (userFor(email, null) != null) return Server.Reply.fail(12005, "This e-mail is already registered");
            Map<String, String> form = new LinkedHashMap<>();
            for (String k : new String[] {"email", "password", "country", "currency", "language"}) form.put(k, call.param(k));
            com.google.gson.JsonElement kyc = call.json().get("kyc");
            if (kyc != null && kyc.isJsonObject() && kyc.getAsJsonObject().has("R0013")) {
                form.put("cpf", kyc.getAsJsonObject().get("R0013").getAsString());
            }
            String existing = pendingSignUp(email);
            String token = existing != null ? existing : UUID.randomUUID().toString();
            signUps.put(token, new Pending(email, form));
            mail(signUps.get(token), "Verify your e-mail");
            return Server.Reply.ok(Map.of("token", token));
        });
        router.post("patron/account/int/register/resend", call -> {
            String token = pendingSignUp(call.param("email"));
            if (token == null) return Server.Reply.fail(12003, "No sign-up for this e-mail");
            mail(signUps.get(token), "Your new code");
            return Server.Reply.ok(Map.of("data", Map.of("token", token)));
        });
        router.post("patron/account/int/register/verify", call -> {
            Pending p = signUps.get(String.valueOf(call.param("token")));
            if (p == null) return Server.Reply.fail(19002, "No sign-up for this token");
            if (!p.code.equals(call.param("code"))) return Server.Reply.fail(12004, "Incorrect code");
            signUps.values().remove(p);
            String id = String.valueOf(userIds.incrementAndGet());
            // An e-mail account has no phone; it gets a number of its own outside any dialling code in use (the
            // stand-in's phone log-in reads every user's number).
            State.get().addUser(new State.User(id, p.email.substring(0, p.email.indexOf('@')), "000" + id, p.email,
                    p.form.get("password"), java.math.BigDecimal.ZERO));
            if (p.form.get("cpf") != null) kycByUser.put(id, p.form.get("cpf"));
            String token = State.get().login(p.email, p.form.get("password"));
            Map<String, Object> s = session(token);
            for (String k : new String[] {"country", "currency", "language"}) {
                if (p.form.get(k) != null) s.put(k.equals("country") ? "countryCode" : k, p.form.get(k));
            }
            return Server.Reply.ok(s);
        });
        router.post("patron/account/int/resetPwd/check", call -> {
            String email = call.param("email");
            if (email == null || userFor(email, null) == null) return Server.Reply.fail(12003, "No account is registered with this e-mail");
            String token = null;
            for (Map.Entry<String, Pending> e : resets.entrySet()) if (e.getValue().email.equalsIgnoreCase(email)) token = e.getKey();
            if (token == null) {
                token = UUID.randomUUID().toString();
                resets.put(token, new Pending(email, Map.of()));
            }
            mail(resets.get(token), "Reset your password");
            return Server.Reply.ok(Map.of("token", token));
        });
        router.post("patron/account/int/resetPwd/verify", call -> {
            Pending p = resets.get(String.valueOf(call.param("token")));
            if (p == null) return Server.Reply.fail(19002, "No reset for this token");
            if (!p.code.equals(call.param("code"))) return Server.Reply.fail(12004, "Incorrect code");
            resets.values().remove(p);
            String next = UUID.randomUUID().toString();
            resetTokens.put(next, p.email);
            return Server.Reply.ok(Map.of("token", next));
        });
        router.post("patron/account/int/resetPwd/complete", call -> {
            String email = resetTokens.remove(String.valueOf(call.param("token")));
            String password = call.param("password");
            if (email == null) return Server.Reply.fail(19002, "No reset for this token");
            if (password == null || password.isEmpty()) return Server.Reply.fail(19000, "No password");
            State.User u = userFor(email, null);
            State.get().addUser(new State.User(u.id, u.nickname, u.phone, u.email, password, u.balance()));
            return Server.Reply.ok(Map.of("success", true));
        });
        router.get("patron/account/int/countries", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(country("ng", "Nigeria", new String[] {"NGN"}, new String[] {"en"}));
            list.add(country("gh", "Ghana", new String[] {"GHS"}, new String[] {"en"}));
            Map<String, Object> brazil = country("br", "Brazil", new String[] {"BRL", "USDT"}, new String[] {"pt", "en"});
            Map<String, Object> cpf = new LinkedHashMap<>();
            cpf.put("requirementId", "R0013");
            cpf.put("key", "R0013");
            cpf.put("type", "text");
            cpf.put("pattern", "\\d{11}");
            cpf.put("required", true);
            brazil.put("kycFields", List.of(cpf));
            list.add(brazil);
            list.add(country("ke", "Kenya", new String[] {"KES"}, new String[] {"en", "sw"}));
            return Server.Reply.ok(list);
        });
        router.post("patron/account/int/kyc/check", call -> {
            String value = String.valueOf(call.param("value"));
            boolean cpf = "R0013".equals(call.param("requirementId"));
            if (cpf && (!value.matches("\\d{11}") || value.chars().distinct().count() == 1 || !usedCpfs.add(value))) {
                return Server.Reply.fail(15100, "This CPF is not valid or is already used");
            }
            return Server.Reply.ok(null);
        });
        router.get("patron/account/int/mobilePrefixes", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String[][] prefixes = {{"234", "ng"}, {"233", "gh"}, {"55", "br"}, {"254", "ke"}};
            for (String[] p : prefixes) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dialCode", p[0]);
                m.put("countryCode", p[1]);
                m.put("default", p[1].equals(State.get().country));
                list.add(m);
            }
            return Server.Reply.ok(list);
        });
        router.get("patron/captcha/config", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("enable", false);
            m.put("providerId", 0);
            m.put("providerName", "none");
            m.put("siteKey", null);
            m.put("captchaUuid", UUID.randomUUID().toString());
            return Server.Reply.ok(m);
        });
        router.get("patron/account/kyc/submissions", call -> {
            State.User u = State.get().userByToken(call.param("token"));
            if (u == null) return Server.Reply.fail(19000, "Not signed in");
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> email = new LinkedHashMap<>();
            email.put("requirementId", "email");
            email.put("requirementName", "Email");
            email.put("value", u.email);
            email.put("status", 30);
            email.put("isDisplay", true);
            list.add(email);
            String cpf = kycByUser.get(u.id);
            if (cpf != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("requirementId", "R0013");
                m.put("requirementName", "CPF");
                m.put("value", cpf);
                m.put("status", 10);
                m.put("isDisplay", true);
                list.add(m);
            }
            return Server.Reply.ok(list);
        });
        router.get("patron/account/email/verified", call -> call.user() == null
                ? Server.Reply.fail(19000, "Not signed in")
                : Server.Reply.ok(call.user().email != null && !call.user().email.isEmpty()));
        router.get("patron/account/2fa/info", call -> call.user() == null
                ? Server.Reply.fail(19000, "Not signed in")
                : Server.Reply.ok(Map.of("enable", twoFaUsers.contains(call.user().id))));
        router.post("patron/account/2fa/code/send", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            String mobile = String.valueOf(call.param("mobile"));
            if (!mobile.matches("\\+?\\d{7,15}")) return Server.Reply.fail(19000, "Invalid mobile number");
            int sends = twoFaSends.merge(mobile, 1, Integer::sum);
            if (sends > 3) return Server.Reply.fail(12403, "Too many codes sent to this number, try again later");
            Pending p = new Pending(mobile, Map.of("user", call.user().id));
            mail(p, "Your verification code");
            twoFaCodes.put(mobile, p);
            twoFaWrong.remove(mobile);
            return Server.Reply.ok(Map.of("remainSendTimes", 3 - sends));
        });
        router.post("patron/account/2fa/code/verify", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            String mobile = String.valueOf(call.param("mobile"));
            Pending p = twoFaCodes.get(mobile);
            if (p == null || !call.user().id.equals(p.form.get("user"))) return Server.Reply.fail(19002, "No code was sent to this number");
            if (twoFaWrong.getOrDefault(mobile, 0) >= 5) return Server.Reply.fail(12405, "Too many wrong codes, send a new one");
            if (!p.code.equals(call.param("code"))) {
                twoFaWrong.merge(mobile, 1, Integer::sum);
                return Server.Reply.fail(12404, "The code is incorrect");
            }
            twoFaCodes.remove(mobile);
            twoFaUsers.add(call.user().id);
            return Server.Reply.ok(null);
        });
        router.post("patron/account/resetPwd/session", call -> {
            String phone = call.param("phone");
            State.User u = phone == null || phone.isEmpty() ? null : userFor(null, phone);
            if (u == null) return Server.Reply.fail(12003, "No account uses this phone number");
            Pending p = new Pending(call.param("phoneCountryCode") + phone, new ConcurrentHashMap<>(Map.of("user", u.id)));
            mail(p, "Your password reset code");
            String token = UUID.randomUUID().toString();
            phoneResets.put(token, p);
            return Server.Reply.ok(Map.of("token", token));
        });
        router.post("patron/account/resetPwd/verify", call -> {
            Pending p = phoneResets.get(String.valueOf(call.param("otpToken")));
            if (p == null) return Server.Reply.fail(19002, "No reset for this token");
            if (!p.code.equals(call.param("otpCode"))) return Server.Reply.fail(12004, "The code is incorrect");
            p.form.put("verified", "true");
            return Server.Reply.ok(null);
        });
        router.post("patron/account/resetPwd/complete", call -> {
            Pending p = phoneResets.get(String.valueOf(call.param("token")));
            String password = call.param("password");
            if (p == null) return Server.Reply.fail(19002, "No reset for this token");
            if (!"true".equals(p.form.get("verified"))) return Server.Reply.fail(19003, "Verify the code sent to your phone first");
            if (password == null || password.isEmpty()) return Server.Reply.fail(19000, "No password");
            phoneResets.remove(String.valueOf(call.param("token")));
            State.User u = State.get().user(p.form.get("user"));
            State.get().addUser(new State.User(u.id, u.nickname, u.phone, u.email, password, u.balance()));
            return Server.Reply.ok(Map.of("userId", u.id));
        });
        for (String path : new String[] {"msg/otp/send", "msg/otp/generate"}) {
            router.post(path, call -> {
                String phone = firstOf(call, "phone", "mobile", "mobileNumber");
                String prefix = firstOf(call, "phoneCountryCode", "mobilePrefix", "mobileCountryCode");
                boolean byEmail = "EMAIL".equals(call.param("channel"));
                String email = call.param("email");
                State.User u = byEmail ? (email == null ? null : userFor(email, null))
                        : phone == null || phone.isEmpty() ? null : userFor(null, phone);
                if (u == null) return Server.Reply.fail(12003, byEmail ? "No account uses this e-mail" : "No account uses this phone number");
                Pending p = new Pending(byEmail ? email : (prefix == null ? "" : prefix) + phone,
                        new ConcurrentHashMap<>(Map.of("user", u.id, "otpType", String.valueOf(call.param("otpType")))));
                mail(p, "Your verification code");
                String token = UUID.randomUUID().toString();
                phoneResets.put(token, p);
                return Server.Reply.ok(Map.of("otpToken", token));
            });
        }
        router.get("msg/otp/channels", call -> Server.Reply.ok(List.of(
                Map.of("channel", "SMS", "name", "SMS"), Map.of("channel", "EMAIL", "name", "E-mail"))));
        router.post("patron/account/name/update", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            Pending p = phoneResets.get(String.valueOf(call.param("otpToken")));
            if (p == null || !call.user().id.equals(p.form.get("user"))) return Server.Reply.fail(19002, "No code was sent for this account");
            if (!p.code.equals(call.param("otpCode"))) return Server.Reply.fail(12004, "The code is incorrect");
            phoneResets.remove(String.valueOf(call.param("otpToken")));
            confirmedNames.add(call.user().id);
            Map<String, Object> id = identity(call.user());
            return Server.Reply.ok(Map.of("firstName", id.get("firstName"), "lastName", id.get("lastName")));
        });
        router.get("patron/otp/preRegister", call -> {
            String md5 = String.valueOf(call.param("mobile"));
            boolean registered = false;
            for (int id = 10000; id < 40000 && !registered; id++) {
                State.User u = State.get().user(String.valueOf(id));
                if (u == null || u.phone.length() <= 3) continue;
                registered = md5.equalsIgnoreCase(md5(u.phone)) || md5.equalsIgnoreCase(md5(u.phone.substring(3)));
            }
            return Server.Reply.ok(Map.of("registered", registered));
        });
        router.post("patron/otp/session/register", call -> {
            String phone = call.param("phone");
            if (phone == null || phone.isEmpty()) return Server.Reply.fail(19000, "Enter a phone number");
            if (userFor(null, phone) != null) return Server.Reply.fail(12002, "This phone number is already registered");
            return Server.Reply.ok(Map.of("token", otpSession(call.param("phoneCountryCode"), phone, "", "register")));
        });
        router.post("patron/otp/session/account", call -> otpSessionOfAccount(call, "20".equals(call.param("type")) ? "reactivate" : "deactivate"));
        router.post("patron/otp/session", call -> otpSessionOfAccount(call, "otp"));
        router.post("patron/otp/request", call -> otpSessionOfAccount(call, "otp"));
        router.post("patron/otp/verify", call -> otpChecked(call, "token", "otpCode", false, p -> Map.of("token", call.param("token"))));
        router.post("patron/otp/complete", call -> otpChecked(call, "otpToken", "otpCode", true,
                p -> Map.of("simpleToken", call.param("otpToken"), "registrationStatus", 10)));
        router.post("patron/otp/pin/reset", call -> otpChecked(call, "token", "otpCode", true, p -> {
            pins.remove(p.form.get("user"));
            return Map.of("token", call.param("token"));
        }));
        router.post("patron/otp/account/deactivate", call -> otpChecked(call, "token", "code", true, p -> {
            deactivated.add(p.form.get("user"));
            return null;
        }));
        router.post("patron/otp/account/reactivate", call -> otpChecked(call, "token", "code", true, p -> {
            deactivated.remove(p.form.get("user"));
            return Map.of("userId", p.form.get("user"));
        }));
        router.post("patron/otp/unify", call -> otpChecked(call, "token", "otpCode", true, p -> null));
        router.get("patron/otp/transfer", call -> Server.Reply.ok(Map.of("key", String.valueOf(call.param("key")), "status", 20)));
        router.post("patron/otp/token", call -> Server.Reply.ok(Map.of("token", String.valueOf(call.param("token")))));
        router.get("patron/account/pin/status", call -> call.user() == null
                ? Server.Reply.fail(19000, "Not signed in")
                : Server.Reply.ok(Map.of("status", pins.containsKey(call.user().id) ? "ENABLED" : "DISABLED",
                        "usage", String.valueOf(call.param("usage")))));
        router.post("patron/account/pin/reset", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            String pin = String.valueOf(call.param("pin"));
            if (!pin.matches("\\d{4}") || pin.chars().distinct().count() == 1) {
                // no data field at all: the app reads this answer's data as a JSON object, which a null is not
                return Server.Reply.json(200, Map.of("bizCode", 19000, "message", "The PIN must be 4 digits, not all the same"));
            }
            pins.put(call.user().id, pin);
            return Server.Reply.ok(Map.of("pinSet", true));
        });
        router.post("patron/account/pin/verify", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            String pin = pins.get(call.user().id);
            if (pin == null || !pin.equals(call.param("paymentPwd"))) {
                return Server.Reply.json(200, Map.of("bizCode", 19001, "message", "The PIN is not right"));
            }
            return Server.Reply.ok(Map.of("sessionId", String.valueOf(call.param("sessionId"))));
        });
        router.get("patron/account/personal/profile", call -> call.user() == null
                ? Server.Reply.fail(19000, "Not signed in")
                : Server.Reply.ok(profile(call.user())));
        router.post("patron/account/personal/page", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            if (Boolean.parseBoolean(call.param("enable"))) publicPages.add(call.user().id);
            else publicPages.remove(call.user().id);
            return Server.Reply.ok(profile(call.user()));
        });
        router.post("patron/account/nickname", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            String nickname = call.param("nickname") == null ? "" : call.param("nickname").trim();
            if (!nickname.matches("\\w{3,16}")) {
                return Server.Reply.fail(19000, "A nickname has 3 to 16 letters, digits or underscores");
            }
            for (Map.Entry<String, String> e : nicknames.entrySet()) {
                if (!e.getKey().equals(call.user().id) && e.getValue().equalsIgnoreCase(nickname)) {
                    return Server.Reply.fail(12006, "This nickname is taken");
                }
            }
            nicknames.put(call.user().id, nickname);
            return Server.Reply.ok(nickname);
        });
        router.post("patron/account/email/update", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            String email = call.param("email") == null ? "" : call.param("email").trim();
            if (!EMAIL.matcher(email).matches()) return Server.Reply.fail(19000, "Please enter a valid e-mail address");
            State.User other = userFor(email, null);
            if (other != null && !other.id.equals(call.user().id)) {
                return Server.Reply.fail(12005, "This e-mail is used by another account");
            }
            emails.put(call.user().id, email);
            return Server.Reply.ok(email);
        });
        router.get("promotion/v1/activities", call -> {
            boolean allEnded = Boolean.parseBoolean(State.get().config("promotion.allEnded"));
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(campaign("A001", "Welcome Week", 90));
            list.add(campaign("A002", "First Deposit Bonus", allEnded ? 90 : 10));
            return Server.Reply.ok(Map.of("activityItemPageable", Map.of("entityList", list)));
        });
        router.get("ng/main/res/{name}", call -> Server.Reply.bytes(200, "image/gif", PLACEHOLDER_GIF));
        router.get("ke/main/res/{name}", call -> Server.Reply.bytes(200, "image/gif", PLACEHOLDER_GIF));
        router.get("patron/account/name/status", call -> call.user() == null
                ? Server.Reply.fail(19000, "Not signed in")
                : Server.Reply.ok(Map.of("status", confirmedNames.contains(call.user().id) ? 20 : 10)));
        router.post("patron/account/name/confirm", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            Map<String, Object> id = identity(call.user());
            com.google.gson.JsonObject body = call.json();
            String first = body.has("firstName") && !body.get("firstName").isJsonNull() ? body.get("firstName").getAsString().trim() : "";
            String last = body.has("lastName") && !body.get("lastName").isJsonNull() ? body.get("lastName").getAsString().trim() : "";
            if (!first.equalsIgnoreCase((String) id.get("firstName")) || !last.equalsIgnoreCase((String) id.get("lastName"))) {
                return Server.Reply.fail(15101, "The name does not match your verified identity");
            }
            confirmedNames.add(call.user().id);
            return Server.Reply.ok(confirmedName(id));
        });
        router.get("patron/account/name/account", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            if (!confirmedNames.contains(call.user().id)) return Server.Reply.fail(15102, "No name confirmed yet");
            return Server.Reply.ok(confirmedName(identity(call.user())));
        });
        router.get("patron/account/name/check", call -> {
            State.User u = userOfNin(call.param("token"));
            if (u == null) return Server.Reply.fail(19002, "Unknown verification");
            Map<String, Object> id = identity(u);
            String verified = id.get("firstName") + " " + id.get("lastName");
            String account = nicknames.getOrDefault(u.id, u.nickname);
            return Server.Reply.ok(Map.of("matched", verified.equalsIgnoreCase(account), "accountName", account,
                    "verifiedName", verified));
        });
        for (String path : new String[] {"profile", "detail", "response"}) {
            router.get("patron/account/name/" + path, call -> {
                State.User u = userOfNin(call.param("token"));
                return u == null ? Server.Reply.fail(19002, "Unknown verification") : Server.Reply.ok(identity(u));
            });
        }
        router.get("patron/account/name/userInfo", call -> {
            State.User u = State.get().user(String.valueOf(call.param("userId")));
            if (u == null) return Server.Reply.fail(12003, "No such user");
            return Server.Reply.ok(Map.of("userId", u.id, "nickname", nicknames.getOrDefault(u.id, u.nickname),
                    "nameConfirmed", confirmedNames.contains(u.id)));
        });
        router.get("patron/account/name/details", call -> {
            State.User u = userOfNin(call.param("nin"));
            return u == null ? Server.Reply.fail(19002, "Unknown verification") : Server.Reply.ok(identity(u));
        });
        router.get("msg/captcha/image", call -> {
            String site = call.param("siteKey");
            if (site == null || site.isEmpty()) return Server.Reply.fail(12021, "No captcha for this site");
            String key = UUID.randomUUID().toString();
            String answer = String.format(Locale.ROOT, "%05d", State.get().random.nextInt(100_000));
            captchas.put(key, answer);
            outbox.put("captcha:" + key, Map.of("to", "captcha:" + key, "subject", "Captcha answer", "code", answer));
            return Server.Reply.ok(Map.of("image", "data:image/png;base64," + digitsPng(answer), "key", key));
        });
        router.post("msg/captcha/verify", call -> {
            String answer = captchas.remove(String.valueOf(call.param("key")));
            if (answer == null) return Server.Reply.fail(12021, "This captcha has expired");
            if (!answer.equals(call.param("input"))) return Server.Reply.fail(12020, "The characters do not match, try again");
            return Server.Reply.ok(Map.of("token", UUID.randomUUID().toString()));
        });
        router.get("standin/mail", call -> {
            Map<String, Object> m = outbox.get(String.valueOf(call.param("to")).toLowerCase(Locale.ROOT));
            return m == null ? Server.Reply.fail(404, "no mail") : Server.Reply.ok(m);
        });
    }

    /** The user's verified identity: the nickname's first word and the rest, its NIN "000000" + id. */
    private static Map<String, Object> identity(State.User u) {
        String name = u.nickname == null ? "" : u.nickname.trim();
        int space = name.indexOf(' ');
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nin", "000000" + u.id);
        m.put("firstName", space < 0 ? name : name.substring(0, space));
        m.put("lastName", space < 0 ? "" : name.substring(space + 1).trim());
        m.put("dateOfBirth", "1990-01-01");
        return m;
    }

    private static Map<String, Object> confirmedName(Map<String, Object> identity) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 10000);
        m.put("message", "Name confirmed");
        m.put("firstName", identity.get("firstName"));
        m.put("lastName", identity.get("lastName"));
        return m;
    }

    private static State.User userOfNin(String nin) {
        return nin == null || !nin.startsWith("000000") ? null : State.get().user(nin.substring(6));
    }

    private static Map<String, Object> campaign(String id, String title, int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("imageUrl", com.elnetia.standin.StandIn.baseUrl() + "standin/image/campaign-" + id);
        m.put("linkUrl", com.elnetia.standin.StandIn.baseUrl() + "promotion/" + id);
        m.put("status", status);
        return m;
    }

    private Map<String, Object> profile(State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", nicknames.getOrDefault(u.id, u.nickname));
        m.put("avatarUrl", com.elnetia.standin.StandIn.baseUrl() + "standin/image/avatar-" + u.id);
        m.put("personalPageEnabled", publicPages.contains(u.id));
        m.put("userId", u.id);
        m.put("shareCode", u.id);
        return m;
    }

    private static Server.Reply failWith(int bizCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bizCode", bizCode);
        m.put("message", message);
        m.put("data", data);
        return Server.Reply.json(200, m);
    }

    private String pendingSignUp(String email) {
        if (email == null) return null;
        for (Map.Entry<String, Pending> e : signUps.entrySet()) {
            if (e.getValue().email.equalsIgnoreCase(email)) return e.getKey();
        }
        return null;
    }

    // A user by e-mail, or by the digits of a phone number (the national part, with or without its dialling code).
    private static State.User userFor(String email, String phone) {
        for (int id = 10000; id < 40000; id++) {
            State.User u = State.get().user(String.valueOf(id));
            if (u == null) continue;
            if (email != null && email.equalsIgnoreCase(u.email)) return u;
            if (phone != null && !phone.isEmpty() && !u.phone.isEmpty() && u.phone.endsWith(phone.replaceAll("[^0-9]", ""))) return u;
        }
        return null;
    }

    /** A code texted to the phone for an OTP session of [kind]; its token. */
    private String otpSession(String prefix, String phone, String user, String kind) {
        Pending p = new Pending((prefix == null ? "" : prefix) + phone, new ConcurrentHashMap<>(Map.of("user", user, "kind", kind)));
        mail(p, "Your verification code");
        String token = UUID.randomUUID().toString();
        phoneResets.put(token, p);
        return token;
    }

    private Server.Reply otpSessionOfAccount(Server.Call call, String kind) {
        String phone = call.param("phone");
        State.User u = phone == null || phone.isEmpty() ? null : userFor(null, phone);
        if (u == null) return Server.Reply.json(200, Map.of("bizCode", 12003, "message", "No account uses this phone number"));
        return Server.Reply.ok(Map.of("token", otpSession(call.param("phoneCountryCode"), phone, u.id, kind)));
    }

    /** Checks an OTP session's code; the answer's data from [done] once it matches (a used session is closed). */
    private Server.Reply otpChecked(Server.Call call, String tokenName, String codeName, boolean close,
            java.util.function.Function<Pending, Object> done) {
        String token = String.valueOf(call.param(tokenName));
        Pending p = phoneResets.get(token);
        // refusals carry no data field: some of these calls read the answer's data as a JSON object, which a null is not
        if (p == null) return Server.Reply.json(200, Map.of("bizCode", 19002, "message", "This code has expired, request a new one"));
        if (!p.code.equals(call.param(codeName))) return Server.Reply.json(200, Map.of("bizCode", 12004, "message", "The code is incorrect"));
        if (close) phoneResets.remove(token);
        return Server.Reply.ok(done.apply(p));
    }

    private static String firstOf(Server.Call call, String... names) {
        for (String name : names) {
            String v = call.param(name);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    private void mail(Pending p, String subject) {
        p.code = String.format(Locale.ROOT, "%06d", State.get().random.nextInt(1_000_000));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("to", p.email);
        m.put("subject", subject);
        m.put("code", p.code);
        outbox.put(p.email.toLowerCase(Locale.ROOT), m);
    }

    private static Map<String, Object> session(String token) {
        State.User u = State.get().userByToken(token);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessToken", token);
        m.put("refreshToken", token);
        m.put("userId", u.id);
        m.put("countryCode", State.get().country);
        m.put("currency", State.get().currency);
        m.put("language", "en");
        m.put("phoneCountryCode", 234);
        m.put("elroRo", Map.of("endDate", 0));
        m.put("userCert", 0);
        return m;
    }

    private static Map<String, Object> country(String code, String name, String[] currencies, String[] languages) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("default", code.equals(State.get().country));
        List<Map<String, Object>> cs = new ArrayList<>();
        for (int i = 0; i < currencies.length; i++) cs.add(item(currencies[i], currencies[i], i == 0));
        List<Map<String, Object>> ls = new ArrayList<>();
        for (int i = 0; i < languages.length; i++) ls.add(item(languages[i], new Locale(languages[i]).getDisplayLanguage(Locale.ENGLISH), i == 0));
        m.put("currencyVOList", cs);
        m.put("languageVOList", ls);
        return m;
    }

    private static Map<String, Object> item(String code, String name, boolean isDefault) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("default", isDefault);
        return m;
    }

    // The digits drawn as seven segments (no fonts needed), in a PNG, Base64-encoded.
    private static String digitsPng(String digits) {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rects = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(20 * digits.length() + 10, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            int on = segments[digits.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((on >> s & 1) == 1) g.fillRect(8 + 20 * i + rects[s][0], 7 + rects[s][1], rects[s][2], rects[s][3]);
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
