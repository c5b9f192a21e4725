/*
 * Stand-in server: account methods (password login, SMS verify code, code login / sign-up,
 * password reset by SMS).
 */
package server;

import com.google.gson.JsonObject;

/** user.action and newuser.action methods. */
public class AccountHandlers {

    /** Code of a failed login with a banned number (VerifyPhoneSecondActivity shows its dialog). */
    public static final int BANNED = 1005;

    static void register(StubServer server) {
        server.on("user.action", "login", AccountHandlers::loginWithPassword);
        // The app sends these three with (empty) session fields; they need no session.
        server.on("newuser.action", "sendVcode", AccountHandlers::sendVcode);
        server.on("newuser.action", "checkVcode", AccountHandlers::checkVcode);
        server.on("newuser.action", "login", AccountHandlers::loginWithCode);
        server.on("user.action", "password_mms", AccountHandlers::sendPasswordCode);
        server.on("user.action", "update_password_sms", AccountHandlers::updatePasswordBySms);
    }

    /** {mobile, password (MD5 hex)} → the user with a new token. */
    static Reply loginWithPassword(Call call, Store store) {
        String mobile = call.str("mobile");
        String password = call.str("password");
        JsonObject user = store.userByMobile(mobile);
        String stored = Store.str(user, "password");
        if (user == null || stored == null || password == null || !stored.equalsIgnoreCase(password)) {
            return Reply.fail(0, "手机号或密码错误");
        }
        if (Store.isBanned(user)) {
            return Reply.fail(BANNED, "该号码已被禁用");
        }
        return loggedIn(store, user);
    }

    /** {mobile, vType} → a new code is "sent"; data 1 when the number has an account, else 0. */
    static Reply sendVcode(Call call, Store store) {
        String mobile = call.str("mobile");
        if (mobile == null || mobile.isEmpty()) {
            return Reply.fail(0, "请输入手机号");
        }
        store.sendCode(mobile);
        return Reply.ok(store.userByMobile(mobile) != null ? 1 : 0);
    }

    /** {mobile, vNumber} → code 1 when vNumber is the code sent to that number. */
    static Reply checkVcode(Call call, Store store) {
        String mobile = call.str("mobile");
        if (!store.checkCode(mobile, call.str("vNumber"))) {
            return Reply.fail(0, "验证码错误");
        }
        return Reply.ok(store.userByMobile(mobile) != null ? 1 : 0);
    }

    /**
     * {mobile, vNumber, nickname?} → a known number logs in; a new one needs a nickname and gets an
     * account (a landlord, as this is the landlord app); a banned number gets 1005.
     */
    static Reply loginWithCode(Call call, Store store) {
        String mobile = call.str("mobile");
        if (!store.checkCode(mobile, call.str("vNumber"))) {
            return Reply.fail(0, "验证码错误");
        }
        JsonObject user = store.userByMobile(mobile);
        if (user != null && Store.isBanned(user)) {
            return Reply.fail(BANNED, "该号码已被禁用");
        }
        if (user == null) {
            String nickname = call.str("nickname", "").trim();
            if (nickname.isEmpty()) {
                return Reply.fail(0, "请填写昵称");
            }
            user = store.createUser(mobile, nickname, 1);
        }
        store.useCode(mobile);
        return loggedIn(store, user);
    }

    /** {mobile} → a code is "sent" to a number that has an account, for the password reset. */
    static Reply sendPasswordCode(Call call, Store store) {
        String mobile = call.str("mobile");
        if (store.userByMobile(mobile) == null) {
            return Reply.fail(0, "该手机号未注册");
        }
        store.sendCode(mobile);
        return Reply.ok();
    }

    /** {mobile, code, password (MD5 hex)} → the password is set when code is the one sent; data = the user. */
    static Reply updatePasswordBySms(Call call, Store store) {
        String mobile = call.str("mobile");
        JsonObject user = store.userByMobile(mobile);
        if (user == null) {
            return Reply.fail(0, "该手机号未注册");
        }
        if (!store.checkCode(mobile, call.str("code"))) {
            return Reply.fail(0, "验证码错误");
        }
        String password = call.str("password", "");
        if (password.isEmpty()) {
            return Reply.fail(0, "请输入新密码");
        }
        user.addProperty("password", password);
        store.useCode(mobile);
        return Reply.ok(Store.userJson(user, null));
    }

    private static Reply loggedIn(Store store, JsonObject user) {
        String token = store.openSession(Store.str(user, "id"));
        return Reply.ok(Store.userJson(user, token));
    }
}
