package com.calretec.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server, run on this machine (loopback) for the start command and the
 * tests; the manifest's settings point the app at it. Accounts and tokens (AccountRoutes), the
 * product maps and the bill server (PayRoutes), referral codes and events (ReferralRoutes) are
 * kept in memory.
 */
public class GameServer {
    public static final int PORT = 18470;
    /** access token to user id, shared by every route that needs the signed-in user */
    public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            // already served by an earlier start in this JVM
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AccountRoutes.register(server);
        PayRoutes.register(server);
        ReferralRoutes.register(server);
        server.start();
        System.out.println("GameServer: listening on 127.0.0.1:" + port);
    }

    public static String userOfToken(String accessToken) {
        return accessToken == null ? null : TOKENS.get(accessToken);
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** the query string and a form-encoded body, as one map */
    public static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), map);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(body(exchange), map);
        }
        return map;
    }

    private static void parse(String encoded, Map<String, String> map) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
