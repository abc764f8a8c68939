/*
 * Stand-in server state (see StubServer): users with their devices, sessions, profile and
 * properties, bank connections, accounts, transactions, categories, budgets, alerts, upcoming
 * transactions, personalised views, beneficiaries and orders, held in memory as JSON trees in the
 * wire format of the app's DTOs, and the events waiting for polling. A data file (stubs/demo.json)
 * seeds it; a string "@-3d" in it is the date three days before today (epoch seconds, the app's
 * date format) and "@-3d:ymd" the same date as {year, month, day}.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public final class State {

    /** A v1 session: the PelnenexSession cookie, and the user once a device has logged in. */
    static final class Session {
        final String id;
        JsonObject user;
        String deviceId;
        /** The device token of the sign-in: a later sign-in of the device gives it a new one. */
        String deviceToken;
        /** How many loads of a data file came before the session opened. */
        final int loads;

        Session(String id, int loads) {
            this.id = id;
            this.loads = loads;
        }
    }

    /** The whole data file, as loaded and changed since. */
    public JsonObject root;
    final Map<String, Session> sessions = new HashMap<>();
    /** v2 and payment access tokens, each to its user. */
    final Map<String, JsonObject> accessTokens = new HashMap<>();
    final Map<String, JsonObject> refreshTokens = new HashMap<>();
    /** Bank authorisations under way (redirect channels): the state in the bank page's address, to its user and request. */
    final Map<String, JsonObject> authorizations = new HashMap<>();
    /** Events of each user for polling, in order; an event's number is its index + 1. */
    final Map<String, List<JsonObject>> events = new HashMap<>();
    /** The banks' work under way for each user (synchronisations): it ends when the user next polls. */
    final Map<String, List<Runnable>> bankWork = new HashMap<>();
    private long nextId;
    /** How many times a data file was loaded. */
    int loads;

    synchronized void load(String resource) {
        try (InputStream in = State.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalArgumentException("no data file " + resource);
            }
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        root = (JsonObject) resolveDates(root);
        // a new state ends the signed-in sessions of the apps before it (apps of earlier tests in the
        // same JVM): their v1 calls are answered as an unknown session's, as a real server does; a
        // session not signed in yet stays (the app about to be tested opened it). The v2 tokens stay,
        // held by the user of the same id (ended, an earlier test's app retried its v2 calls and failed
        // while the next test synchronised, and SyncJobTest missed its challenge in that run)
        sessions.values().removeIf(session -> session.user != null);
        loads++;
        accessTokens.replaceAll((token, user) -> userById(user.get("id").getAsString()));
        accessTokens.values().removeIf(java.util.Objects::isNull);
        refreshTokens.replaceAll((token, user) -> userById(user.get("id").getAsString()));
        refreshTokens.values().removeIf(java.util.Objects::isNull);
        events.clear();
        bankWork.clear();
        authorizations.clear();
        nextId = 1000;
        // what the users' connections raised before: each open one's account list, read (a device
        // that signs in polls the queue from its start)
        for (JsonElement u : users()) {
            for (JsonElement g : list(u.getAsJsonObject(), "accountGroups")) {
                if (!"Closed".equals(str(g.getAsJsonObject(), "status"))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("accountGroupId", str(g.getAsJsonObject(), "id"));
                    e.addProperty("updateType", "Success");
                    event(u.getAsJsonObject(), "accountListUpdateEvent", e);
                }
            }
        }
    }

    private static JsonElement resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            for (Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                e.setValue(resolveDates(e.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String s = element.getAsString();
            if (s.matches("@-?\\d+d(:ymd)?")) {
                LocalDate day = LocalDate.now().plusDays(Long.parseLong(s.substring(1, s.indexOf('d'))));
                return s.endsWith(":ymd") ? ymd(day) : seconds(day);
            }
        }
        return element;
    }

    static JsonPrimitive seconds(LocalDate day) {
        return new JsonPrimitive(String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
    }

    static JsonObject ymd(LocalDate day) {
        JsonObject o = new JsonObject();
        o.addProperty("year", day.getYear());
        o.addProperty("month", day.getMonthValue());
        o.addProperty("day", day.getDayOfMonth());
        return o;
    }

    /** The day of a date in the app's format (epoch seconds), or of a {year, month, day}. */
    static LocalDate day(JsonElement date) {
        if (date == null || date.isJsonNull()) {
            return null;
        }
        if (date.isJsonObject()) {
            JsonObject o = date.getAsJsonObject();
            return LocalDate.of(o.get("year").getAsInt(), o.get("month").getAsInt(), o.get("day").getAsInt());
        }
        return java.time.Instant.ofEpochSecond(date.getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String newToken() {
        return UUID.randomUUID().toString();
    }

    JsonArray users() {
        return root.getAsJsonArray("users");
    }

    JsonObject userById(String id) {
        return find(users(), id);
    }

    JsonObject userByEmail(String email) {
        for (JsonElement u : users()) {
            if (email != null && email.equalsIgnoreCase(u.getAsJsonObject().get("email").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's list of this name (accounts, transactions, ...), made when missing. */
    static JsonArray list(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonElement eid = e.getAsJsonObject().get("id");
            if (eid != null && id != null && eid.getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean remove(JsonArray list, String id) {
        JsonObject o = find(list, id);
        return o != null && list.remove(o);
    }

    static String str(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o == null ? null : o.get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    /** Adds an event for the user's polling (type as the app's event adapter names it). */
    void event(JsonObject user, String type, JsonObject fields) {
        List<JsonObject> queue = events.computeIfAbsent(user.get("id").getAsString(), k -> new ArrayList<>());
        JsonObject event = fields == null ? new JsonObject() : fields.deepCopy();
        event.addProperty("type", type);
        queue.add(event);
    }

    /** Bank work that ends after this request, when the user next asks for events. */
    void later(JsonObject user, Runnable work) {
        bankWork.computeIfAbsent(user.get("id").getAsString(), k -> new ArrayList<>()).add(work);
    }

    /** Ends the user's bank work under way: its outcomes and events are there from now on. */
    void endBankWork(JsonObject user) {
        List<Runnable> work = bankWork.remove(user.get("id").getAsString());
        if (work != null) {
            work.forEach(Runnable::run);
        }
    }

    List<JsonObject> events(JsonObject user) {
        return events.computeIfAbsent(user.get("id").getAsString(), k -> new ArrayList<>());
    }
}
