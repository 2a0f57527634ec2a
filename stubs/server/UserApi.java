// Stands in for the app's own server: users, the phone check, SMS codes and log-in.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** Endpoints of UserService (log-in chain and profile), answered from the store. */
final class UserApi {

    /** The one-click sign-in stand-in's token: this prefix and the phone. */
    static final String ONE_KEY_TOKEN_PREFIX = "umverify:";

    private UserApi() {
    }

    static void register() {
        XbcServer.route("Users/checkUserName", UserApi::checkUserName);
        XbcServer.route("Verify/getInfo", UserApi::verifyInfo);
        XbcServer.route("sendsms/sendtst", UserApi::sendAfterVerify);
        XbcServer.route("Users/fastLogin", UserApi::fastLogin);
        XbcServer.route("Users/register", UserApi::register);
        XbcServer.route("Users/onekeyLogin", UserApi::oneKeyLogin);
        XbcServer.route("Users/userInfo", UserApi::userInfo);
        XbcServer.route("Users/resetUserInfo", UserApi::resetUserInfo);
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** 108: registered, 112: not yet. */
    static Reply checkUserName(Request r, Store s) {
        String phone = r.str("username");
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        JsonObject o = new JsonObject();
        o.addProperty("username", phone);
        return s.userByPhone(phone) != null
                ? Reply.of(108, "该手机号已注册", o)
                : Reply.of(112, "该手机号未注册", o);
    }

    /** The captcha's first step: a new challenge, as bare JSON. */
    static Reply verifyInfo(Request r, Store s) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("challenge", s.newChallenge());
        o.addProperty("gt", md5(s.smsToken));
        o.addProperty("new_captcha", true);
        return Reply.json(o);
    }

    /**
     * The captcha's second step: an issued, unused challenge with its answer (validate =
     * md5(challenge), seccode = md5(validate), lower-case hex, as the captcha stand-in gives), the
     * app's token (torz) and the phone (to). Then a new code is issued for the phone (status 101);
     * resData's "to" is the minutes it stays valid.
     */
    static Reply sendAfterVerify(Request r, Store s) {
        String phone = r.str("to");
        if (!s.smsToken.equals(r.str("torz"))) return Reply.fail("非法请求");
        String challenge = r.str("geetest_challenge");
        String validate = md5(challenge);
        if (!s.challenges.remove(challenge) || !validate.equals(r.str("geetest_validate"))
                || !md5(validate).equals(r.str("geetest_seccode"))) {
            return Reply.fail("安全验证未通过，请重试");
        }
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        // No SMS can be sent here: the code shows on this machine's console instead.
        System.out.println("sms to " + phone + ": " + s.issueSmsCode(phone).code);
        JsonObject o = new JsonObject();
        o.addProperty("to", String.valueOf(s.smsMinutes));
        o.add("code", null);
        return Reply.of(Reply.SENT, "验证码已发送", o);
    }

    /** A registered phone and its code. */
    static Reply fastLogin(Request r, Store s) {
        String phone = r.str("username");
        Store.User user = s.userByPhone(phone);
        if (user == null) return Reply.fail("该手机号未注册");
        String refused = s.useSmsCode(phone, r.str("code"));
        if (refused != null) return Reply.fail(refused);
        return Reply.of(Reply.SUCCESS, "登录成功", userEntity(user, 0));
    }

    /** A new phone and its code (smscode). */
    static Reply register(Request r, Store s) {
        String phone = r.str("username");
        if (!isPhone(phone)) return Reply.fail("请输入正确的手机号");
        if (s.userByPhone(phone) != null) return Reply.fail("该手机号已注册");
        if (!r.has("password")) return Reply.fail("请输入密码");
        String refused = s.useSmsCode(phone, r.str("smscode"));
        if (refused != null) return Reply.fail(refused);
        Store.User user = s.addUser(phone);
        user.password = md5(r.str("password"));
        user.source = r.str("source");
        user.position_city_id = r.str("position_city_id");
        user.users_type = r.num("users_type", 0);
        return Reply.of(Reply.SUCCESS, "注册成功", userEntity(user, 1));
    }

    /** The one-click token names the phone; an unknown phone is registered (is_new_user 1). */
    static Reply oneKeyLogin(Request r, Store s) {
        String token = r.str("token");
        String phone = token.startsWith(ONE_KEY_TOKEN_PREFIX) ? token.substring(ONE_KEY_TOKEN_PREFIX.length()) : "";
        if (!isPhone(phone) || !r.has("appkey")) return Reply.fail("一键登录验证失败");
        Store.User user = s.userByPhone(phone);
        int isNew = 0;
        if (user == null) {
            user = s.addUser(phone);
            user.source = r.str("source");
            isNew = 1;
        }
        return Reply.of(Reply.SUCCESS, "登录成功", userEntity(user, isNew));
    }

    /** UserDetailEntity of the user whose gid is sent. */
    static Reply userInfo(Request r, Store s) {
        Store.User user = s.user(r.str("gid"));
        return user == null ? Reply.fail("用户不存在") : Reply.of(Reply.FETCHED, "获取成功", user);
    }

    /** Sets nick_name and/or head_url; the reply in UserInfoEntity's shape. */
    static Reply resetUserInfo(Request r, Store s) {
        Store.User user = s.user(r.str("gid"));
        if (user == null) return Reply.fail("用户不存在");
        if (!r.has("nick_name") && !r.has("head_url")) return Reply.fail("没有要修改的内容");
        if (r.has("nick_name")) user.nick_name = r.str("nick_name");
        if (r.has("head_url")) user.head_url = r.str("head_url");
        JsonObject o = new JsonObject();
        o.addProperty("actionStatus", "OK");
        o.addProperty("errorCode", 0);
        o.addProperty("errorInfo", "");
        return Reply.of(Reply.SUCCESS, "修改成功", o);
    }

    static String md5(String text) {
        return Store.md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** UserEntity: gid, username, is_new_user. */
    static JsonObject userEntity(Store.User user, int isNewUser) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", user.gid);
        o.addProperty("username", user.username);
        o.addProperty("is_new_user", isNewUser);
        return o;
    }
}
