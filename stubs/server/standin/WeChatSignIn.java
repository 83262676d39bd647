// Plain stand-in for WeChat's sign-in service (the OAuth part of WeChat's open API), which can't be had here. The
// WeChat app stand-in (WeChatApp) asks it for a one-time code when its user agrees to sign in to an app
// (GET sns/authorize?appid=&scope=&nickname=, the stand-in's own call); an app trades the code, within five minutes
// and for the same app id, for an access token (GET sns/oauth2/access_token?appid=&code=...; the secret sent is not
// checked) and reads the user with it (GET sns/userinfo?access_token=&openid=). A WeChat user is made on first
// sign-in from the nickname given; the profile fields it doesn't know are empty. Refusals answer {errcode, errmsg},
// as WeChat's API does.
package standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class WeChatSignIn {

    private static final long CODE_LIFE = 5 * 60 * 1000L;
    private static final long TOKEN_LIFE = 7200 * 1000L;

    private static class User {
        String openid;
        String unionid;
        String nickname;
    }

    /** What a code or a token grants: one app a user's profile, until a time. */
    private static class Grant {
        final String appid;
        final String scope;
        final User user;
        final long until;

        Grant(String appid, String scope, User user, long life) {
            this.appid = appid;
            this.scope = scope;
            this.user = user;
            until = System.currentTimeMillis() + life;
        }
    }

    private final Map<String, User> usersByNickname = new HashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> tokens = new HashMap<>();

    /** The answer to GET sns/... with these query parameters; null for a path it doesn't serve. */
    synchronized Map<String, Object> answer(String path, Map<String, String> query) {
        switch (path) {
            case "sns/authorize":
                return authorize(query);
            case "sns/oauth2/access_token":
                return accessToken(query);
            case "sns/userinfo":
                return userInfo(query);
            default:
                return null;
        }
    }

    private Map<String, Object> authorize(Map<String, String> query) {
        String nickname = query.get("nickname");
        if (query.get("appid") == null || nickname == null || nickname.isEmpty()) {
            return error(41002, "appid or nickname missing");
        }
        User user = usersByNickname.get(nickname);
        if (user == null) {
            user = new User();
            user.openid = "o" + randomText();
            user.unionid = "u" + randomText();
            user.nickname = nickname;
            usersByNickname.put(nickname, user);
        }
        String code = randomText();
        codes.put(code, new Grant(query.get("appid"), query.get("scope"), user, CODE_LIFE));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        return answer;
    }

    private Map<String, Object> accessToken(Map<String, String> query) {
        Grant grant = codes.remove(String.valueOf(query.get("code")));
        if (grant == null || grant.until < System.currentTimeMillis() || !grant.appid.equals(query.get("appid"))) {
            return error(40029, "invalid code");
        }
        String token = randomText();
        tokens.put(token, new Grant(grant.appid, grant.scope, grant.user, TOKEN_LIFE));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("openid", grant.user.openid);
        answer.put("scope", grant.scope);
        answer.put("unionid", grant.user.unionid);
        return answer;
    }

    private Map<String, Object> userInfo(Map<String, String> query) {
        Grant grant = tokens.get(String.valueOf(query.get("access_token")));
        if (grant == null || grant.until < System.currentTimeMillis()) {
            return error(40001, "invalid access_token");
        }
        if (!grant.user.openid.equals(query.get("openid"))) {
            return error(40003, "invalid openid");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("openid", grant.user.openid);
        answer.put("nickname", grant.user.nickname);
        answer.put("sex", 0);
        answer.put("province", "");
        answer.put("city", "");
        answer.put("country", "");
        answer.put("headimgurl", "");
        answer.put("unionid", grant.user.unionid);
        return answer;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", code);
        answer.put("errmsg", message);
        return answer;
    }

    private static String randomText() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
