package com.calretec.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Referral and special-event routes of the game server stand-in, kept in memory. The user is the
 * one whose token comes in the access-token header. Success: 200 {"code":0,"data":...}; errors:
 * the HTTP status with {"code":status,"message":...}.
 * POST /referral/join (campaignCode): the user's referral code for the campaign, made on first join.
 * POST /referral/checkin (campaignCode, gameCode, refCode): the user checks in another user's code,
 * once per campaign.
 * GET /event/list?gameCode=: the game's special events, with whether the user claimed each.
 * POST /event/claim (eventId): the event's reward, once per user.
 */
public class ReferralRoutes {
    private static final String[][] EVENTS = {
            // game code, event id, name, reward
            {"idolworlds", "spring_gala", "Spring Gala", "300 diamonds"},
            {"idolworlds", "fan_meeting", "Fan Meeting", "1 golden ticket"},
    };
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** campaign + " " + user -> that user's code, and campaign + " " + code -> its owner */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> OWNERS = new ConcurrentHashMap<>();
    /** campaign + " " + user -> the code the user checked in */
    private static final Map<String, String> CHECK_INS = new ConcurrentHashMap<>();
    /** user + " " + event id */
    private static final Set<String> CLAIMS = ConcurrentHashMap.newKeySet();

    static void register(HttpServer server) {
        server.createContext("/referral/join", exchange -> answer(exchange, ReferralRoutes::join));
        server.createContext("/referral/checkin", exchange -> answer(exchange, ReferralRoutes::checkIn));
        server.createContext("/event/list", exchange -> answer(exchange, ReferralRoutes::events));
        server.createContext("/event/claim", exchange -> answer(exchange, ReferralRoutes::claim));
    }

    private interface Route {
        JsonElement handle(String user, Map<String, String> form);
    }

    private static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void answer(HttpExchange exchange, Route route) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            String user = GameServer.userOfToken(exchange.getRequestHeaders().getFirst("access-token"));
            if (user == null) {
                throw new Refused(401, "not signed in");
            }
            JsonElement data = route.handle(user, GameServer.form(exchange));
            reply.addProperty("code", 0);
            reply.add("data", data);
        } catch (Refused e) {
            status = e.status;
            reply.addProperty("code", status);
            reply.addProperty("message", e.getMessage());
        }
        GameServer.reply(exchange, status, reply.toString());
    }

    private static synchronized JsonElement join(String user, Map<String, String> form) {
        String campaign = form.get("campaignCode");
        String code = CODES.get(campaign + " " + user);
        if (code == null) {
            do {
                StringBuilder made = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    made.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
                }
                code = made.toString();
            } while (OWNERS.containsKey(campaign + " " + code));
            CODES.put(campaign + " " + user, code);
            OWNERS.put(campaign + " " + code, user);
        }
        JsonObject data = new JsonObject();
        data.addProperty("campaignCode", campaign);
        data.addProperty("refCode", code);
        return data;
    }

    private static synchronized JsonElement checkIn(String user, Map<String, String> form) {
        String campaign = form.get("campaignCode");
        String code = String.valueOf(form.get("refCode")).trim().toUpperCase();
        String owner = OWNERS.get(campaign + " " + code);
        if (owner == null) {
            throw new Refused(404, "unknown referral code");
        }
        if (owner.equals(user)) {
            throw new Refused(400, "this is your own referral code");
        }
        if (CHECK_INS.containsKey(campaign + " " + user)) {
            throw new Refused(409, "already checked in to this campaign");
        }
        CHECK_INS.put(campaign + " " + user, code);
        JsonObject data = new JsonObject();
        data.addProperty("campaignCode", campaign);
        data.addProperty("gameCode", form.get("gameCode"));
        data.addProperty("refCode", code);
        return data;
    }

    private static JsonElement events(String user, Map<String, String> form) {
        JsonArray data = new JsonArray();
        for (String[] event : EVENTS) {
            if (event[0].equals(form.get("gameCode"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", event[1]);
                item.addProperty("name", event[2]);
                item.addProperty("reward", event[3]);
                item.addProperty("claimed", CLAIMS.contains(user + " " + event[1]));
                data.add(item);
            }
        }
        if (data.isEmpty()) {
            throw new Refused(404, "no events for this game");
        }
        return data;
    }

    private static JsonElement claim(String user, Map<String, String> form) {
        String eventId = form.get("eventId");
        for (String[] event : EVENTS) {
            if (event[1].equals(eventId)) {
                if (!CLAIMS.add(user + " " + eventId)) {
                    throw new Refused(409, "reward already claimed");
                }
                JsonObject data = new JsonObject();
                data.addProperty("eventId", eventId);
                data.addProperty("reward", event[3]);
                return data;
            }
        }
        throw new Refused(404, "unknown event");
    }
}
