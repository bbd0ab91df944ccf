package com.calretec.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game server's account service, kept in memory: accounts with a name and
 * password (player1/secret1 and player2/secret2 are there from the start), guest accounts,
 * access and refresh tokens, user info and linking a guest account to a name and password.
 * Replies are {"code":0,"data":{...}} or {"code":N,"message":"..."}.
 */
public class AccountRoutes {
    static final int WRONG_PASSWORD = 102;
    static final int BAD_TOKEN = 101;
    static final int INVALID_USERNAME = 116;
    static final int USERNAME_ODD_CHARACTER = 117;
    static final int USERNAME_TAKEN = 601;

    static class Account {
        String id;
        String userName;
        String password;
    }

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    /** refresh token to user id */
    private static final Map<String, String> REFRESH_TOKENS = new HashMap<>();
    private static int nextId = 10001;

    static {
        newAccount("player1", "secret1");
        newAccount("player2", "secret2");
    }

    public static void register(HttpServer server) {
        server.createContext("/account/signin", AccountRoutes::signIn);
        server.createContext("/account/guest", AccountRoutes::guest);
        server.createContext("/account/refresh", AccountRoutes::refresh);
        server.createContext("/account/userinfo", AccountRoutes::userInfo);
        server.createContext("/account/link", AccountRoutes::link);
        server.createContext("/terms", exchange -> GameServer.reply(exchange, 200, "Terms of service and privacy policy."));
    }

    private static synchronized Account newAccount(String userName, String password) {
        Account account = new Account();
        account.id = String.valueOf(nextId++);
        account.userName = userName != null ? userName : "Guest" + account.id;
        account.password = password;
        ACCOUNTS.put(account.id, account);
        return account;
    }

    private static synchronized Account byName(String userName) {
        for (Account account : ACCOUNTS.values()) {
            if (account.userName.equals(userName)) {
                return account;
            }
        }
        return null;
    }

    private static synchronized Account byAccessToken(HttpExchange exchange) {
        String id = GameServer.userOfToken(exchange.getRequestHeaders().getFirst("access-token"));
        return id == null ? null : ACCOUNTS.get(id);
    }

    private static void signIn(HttpExchange exchange) throws IOException {
        Map<String, String> form = GameServer.form(exchange);
        Account account = byName(form.get("userName"));
        if (account == null || account.password == null || !account.password.equals(form.get("password"))) {
            error(exchange, 400, WRONG_PASSWORD, "wrong user name or password");
            return;
        }
        tokens(exchange, account, newRefreshToken(account));
    }

    private static void guest(HttpExchange exchange) throws IOException {
        Account account = newAccount(null, null);
        tokens(exchange, account, newRefreshToken(account));
    }

    private static void refresh(HttpExchange exchange) throws IOException {
        String refreshToken = GameServer.form(exchange).get("refreshToken");
        String id;
        synchronized (AccountRoutes.class) {
            id = refreshToken == null ? null : REFRESH_TOKENS.get(refreshToken);
        }
        if (id == null) {
            error(exchange, 401, BAD_TOKEN, "unknown refresh token");
            return;
        }
        tokens(exchange, ACCOUNTS.get(id), refreshToken);
    }

    private static void userInfo(HttpExchange exchange) throws IOException {
        Account account = byAccessToken(exchange);
        if (account == null) {
            // a 200 whose code tells the error, as DDianleSDK.getUserInfo reads it
            error(exchange, 200, BAD_TOKEN, "unknown access token");
            return;
        }
        JSONObject data = json("id", account.id, "userName", account.userName);
        GameServer.reply(exchange, 200, json("code", 0, "data", data).toString());
    }

    /** a guest account gets a name (6 to 20 Latin letters or digits, not taken) and a password */
    private static void link(HttpExchange exchange) throws IOException {
        Map<String, String> form = GameServer.form(exchange);
        String userName = form.get("userName");
        Account account = byAccessToken(exchange);
        if (account == null) {
            error(exchange, 401, BAD_TOKEN, "unknown access token");
        } else if (!userName.matches("[A-Za-z0-9]*")) {
            error(exchange, 400, USERNAME_ODD_CHARACTER, "user name has a character other than a Latin letter or a digit");
        } else if (userName.length() < 6 || userName.length() > 20) {
            error(exchange, 400, INVALID_USERNAME, "user name must have 6 to 20 characters");
        } else {
            synchronized (AccountRoutes.class) {
                if (byName(userName) != null) {
                    error(exchange, 400, USERNAME_TAKEN, "user name taken");
                    return;
                }
                account.userName = userName;
                account.password = form.get("password");
            }
            GameServer.reply(exchange, 200, json("code", 0).toString());
        }
    }

    private static synchronized String newRefreshToken(Account account) {
        String refreshToken = UUID.randomUUID().toString();
        REFRESH_TOKENS.put(refreshToken, account.id);
        return refreshToken;
    }

    private static void tokens(HttpExchange exchange, Account account, String refreshToken) throws IOException {
        String accessToken = UUID.randomUUID().toString();
        GameServer.TOKENS.put(accessToken, account.id);
        JSONObject data = json("accessToken", accessToken, "refreshToken", refreshToken,
                "id", account.id, "userName", account.userName);
        GameServer.reply(exchange, 200, json("code", 0, "data", data).toString());
    }

    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        GameServer.reply(exchange, status, json("code", code, "message", message).toString());
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
