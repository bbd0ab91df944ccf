package com.calretec.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the game's pay services, kept in memory. GET /sdkapi (the uniupayurl setting)
 * answers the product maps, URL-encoded: googlePayMap (game product id to Google product id) and
 * googleAmountMap (Google product id to price), each a string holding a JSON array. POST /bill/
 * (the bill server) takes a signed purchase report: the md5 of its values sorted by key plus the
 * salt must equal "signature"; a purchase token or game order is credited only once. It answers
 * {"result":0,"message":...} or a non-zero result with the reason.
 */
public class PayRoutes {
    private static final String SALT = "SIGNATURE_SALT_PLACEHOLDER";
    /** game product id, Google product id, price */
    private static final String[][] PRODUCTS = {
            {"1001", "com.calretec.idolworlds.gems30", "$0.99"},
            {"1002", "com.calretec.idolworlds.gems180", "$4.99"},
    };
    private static final Set<String> USED_TOKENS = new HashSet<>();
    private static final Set<String> PAID_ORDERS = new HashSet<>();

    public static void register(HttpServer server) {
        server.createContext("/sdkapi", PayRoutes::sdkApi);
        server.createContext("/bill/", PayRoutes::bill);
    }

    private static void sdkApi(HttpExchange exchange) throws IOException {
        try {
            JSONArray payMap = new JSONArray();
            JSONArray amountMap = new JSONArray();
            for (String[] product : PRODUCTS) {
                payMap.put(new JSONObject().put("uniugoodsid", product[0]).put("googleid", product[1]));
                amountMap.put(new JSONObject().put("googleid", product[1]).put("googleamount", product[2]));
            }
            JSONObject maps = new JSONObject()
                    .put("googlePayMap", payMap.toString())
                    .put("googleAmountMap", amountMap.toString());
            GameServer.reply(exchange, 200, URLEncoder.encode(maps.toString(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            GameServer.reply(exchange, 500, e.toString());
        }
    }

    private static void bill(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            GameServer.reply(exchange, 405, answer(1, "POST only"));
            return;
        }
        Map<String, String> report = new TreeMap<>(GameServer.form(exchange));
        String signature = report.remove("signature");
        StringBuilder values = new StringBuilder();
        for (String value : report.values()) {
            values.append(value);
        }
        String token = report.get("token");
        String order = report.get("cpOrder");
        String answer;
        if (signature == null || !signature.equals(md5(values.append(SALT).toString()))) {
            answer = answer(1, "bad signature");
        } else {
            answer = credit(token, order);
        }
        GameServer.reply(exchange, 200, answer);
    }

    private static synchronized String credit(String token, String order) {
        if (USED_TOKENS.contains(token)) {
            return answer(2, "purchase token already used");
        }
        if (PAID_ORDERS.contains(order)) {
            return answer(3, "order " + order + " already paid");
        }
        USED_TOKENS.add(token);
        PAID_ORDERS.add(order);
        return answer(0, "order " + order + " paid");
    }

    private static String answer(int result, String message) {
        try {
            return new JSONObject().put("result", result).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
