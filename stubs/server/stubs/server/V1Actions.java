/*
 * Stand-in server, API v1 (see StubServer): GET auth.page opens a session (JSESSIONID and
 * PelnenexSession cookies); POST json takes {actionName, action, hash} and answers, after the
 * four-character prefix that the app's converter strips, {resultName, result}, where resultName is
 * the action's class with Result for Action, or ErrorResult with an ErrorCode. A secured action
 * carries the session as its sharedSecret. Each action reads or changes the State.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stubs.server.State.find;
import static stubs.server.State.list;
import static stubs.server.State.str;

/**
 * Answers the app's v1 calls from the shared State. The constructor registers one handler for each
 * action's simple class name, and handle() sends each POST to it after these checks, in this
 * order: a handler exists, the session cookie names a known session, any sharedSecret equals that
 * session's id, and a user is signed in unless the action is in OPEN. A Failure thrown by a check
 * or by a handler becomes an ErrorResult inside a 200 reply. Handlers change the user's JSON
 * objects in place and return either those live objects or deep copies with the token and
 * bank-side fields removed; StubServer.handle makes these calls while holding the lock on the
 * State. A reply is marked endedSession only when an error answers a session cookie whose session
 * is gone or was opened before the previous load, so that such calls are not recorded.
 */
final class V1Actions {

    private static final String ERROR_RESULT = "com.pelnenex.gwt.server.support.json.ErrorResult";
    /** Actions that run without a logged-in user (sign-up, device log-in, public pages). */
    private static final Set<String> OPEN = new HashSet<>(java.util.Arrays.asList(
            "AuthorizeDeviceAction", "LoginDeviceAction", "DeAuthorizeDeviceNotLoggedInAction",
            "IsEmailAvailableAction", "SignUpAction", "SendActivationEmailAction", "GetTermsAndConditionsAction",
            "BankRequestAction", "ContactSupportAction"));

    /** A v1 action's handler: the action's fields, the session; gives the result's fields. */
    private interface Handler {
        JsonObject run(JsonObject action, State.Session session, JsonObject user) throws Failure;
    }

    /** Ends an action with an ErrorResult. */
    static final class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final State state;
    private final Map<String, Handler> handlers = new HashMap<>();

    V1Actions(State state) {
        this.state = state;
        auth();
        categories();
        accounts();
        transactions();
        budgets();
        views();
        trends();
        upcoming();
        user();
    }

    static JsonObject parseRequest(String body) {
        // the app's Gson writes non-executable JSON: strip its prefix
        String json = body.startsWith(")]}'") ? body.substring(4) : body;
        return JsonParser.parseString(json).getAsJsonObject();
    }

    static String actionName(String body) {
        try {
            String name = parseRequest(body).get("actionName").getAsString();
            return name.substring(name.lastIndexOf('.') + 1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    StubServer.Reply handle(String method, String path, String body, Headers headers) {
        String sessionId = cookie(headers, "PelnenexSession");
        if (path.endsWith("/auth.page")) {
            State.Session session = state.sessions.get(sessionId);
            if (session == null) {
                session = new State.Session(State.newToken(), state.loads);
                state.sessions.put(session.id, session);
            }
            StubServer.Reply reply = new StubServer.Reply(200, "<html><body>ok</body></html>", "text/html");
            reply.cookies.add("JSESSIONID=" + State.newToken() + "; Path=/; Secure");
            reply.cookies.add("PelnenexSession=" + session.id + "; Path=/; Secure");
            return reply;
        }
        if (!method.equals("POST") || !path.endsWith("/json")) {
            return StubServer.Reply.json(404, null);
        }
        JsonObject request = parseRequest(body);
        String actionName = request.get("actionName").getAsString();
        String simple = actionName.substring(actionName.lastIndexOf('.') + 1);
        JsonObject action = request.has("action") && request.get("action").isJsonObject()
                ? request.getAsJsonObject("action") : new JsonObject();
        String resultName = actionName.replaceAll("Action$", "Result");
        JsonObject result;
        boolean ended = false;
        try {
            Handler handler = handlers.get(simple);
            if (handler == null) {
                throw new Failure("ErrNoHandler", "no handler for " + actionName);
            }
            State.Session session = state.sessions.get(sessionId);
            // a call of a session that a new state ended, or opened before the last two loads (the
            // app under test opens its session before its test loads the state): an earlier test's app
            ended = sessionId != null && (session == null || session.loads < state.loads - 1);
            if (session == null) {
                throw new Failure("ErrInvalidSession", "no session");
            }
            String secret = str(action, "sharedSecret");
            if (secret != null && !secret.equals(session.id)) {
                throw new Failure("ErrInvalidSecret", "shared secret is not the session's");
            }
            if (session.user == null && !OPEN.contains(simple)) {
                throw new Failure("ErrInvalidSession", "not logged in");
            }
            result = handler.run(action, session, session.user);
        } catch (Failure f) {
            resultName = ERROR_RESULT;
            result = new JsonObject();
            result.addProperty("errorCode", f.code);
            result.addProperty("errorMessage", f.getMessage());
            result.addProperty("failedAction", actionName);
        }
        JsonObject response = new JsonObject();
        response.addProperty("resultName", resultName);
        response.add("result", result);
        StubServer.Reply reply = new StubServer.Reply(200, ")]}'\n" + response, "application/json; charset=utf-8");
        // only a refused call of an earlier test's app goes unrecorded
        reply.endedSession = ended && resultName.equals(ERROR_RESULT);
        return reply;
    }

    private static String cookie(Headers headers, String name) {
        List<String> all = headers.get("Cookie");
        if (all != null) {
            for (String header : all) {
                for (String part : header.split(";")) {
                    String p = part.trim();
                    if (p.startsWith(name + "=")) {
                        return p.substring(name.length() + 1);
                    }
                }
            }
        }
        return null;
    }

    private void on(String action, Handler handler) {
        handlers.put(action, handler);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v
                    : v == null ? JsonNull.INSTANCE
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject need(JsonArray list, String id, String what) throws Failure {
        JsonObject o = find(list, id);
        if (o == null) {
            throw new Failure("ErrNotFound", what + " " + id + " not found");
        }
        return o;
    }

    private static double num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    // ---- sign-up, devices, sessions, terms

    private JsonObject profile(JsonObject user) {
        return user.getAsJsonObject("profile");
    }

    private boolean termsToAccept(JsonObject user) {
        return user.get("termsVersion").getAsInt() < state.root.getAsJsonObject("terms").get("version").getAsInt();
    }

    /** The log-in fields that AuthorizeDevice and LoginDevice results share. */
    private JsonObject login(JsonObject user, String status) {
        return obj("blocked", false, "askForTermsAndConditions", termsToAccept(user), "status", status,
                "dealInfo", user.get("dealInfo"), "permissions", user.get("permissions"),
                "userProfileInfo", profile(user), "requestedKeys", new JsonArray(),
                "groupId", user.get("id").getAsString());
    }

    /** A sign-in attempt, under the identifier the app's connection history matches: the device's id. */
    private void attempt(JsonObject user, String deviceId, boolean success, String channel) {
        list(user, "loginAttempts").add(obj("id", state.newId(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "success", success, "loginIdentifier", deviceId, "IPAddress", "127.0.0.1", "blocking", false,
                "loginChannel", channel, "userId", user.get("id").getAsString()));
    }

    private JsonObject device(JsonObject user, String deviceId) {
        for (JsonElement d : list(user, "devices")) {
            if (deviceId != null && deviceId.equals(str(d.getAsJsonObject(), "deviceId"))) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userOfDevice(String deviceId, String token) {
        for (JsonElement u : state.users()) {
            JsonObject d = device(u.getAsJsonObject(), deviceId);
            if (d != null && token != null && token.equals(str(d, "token"))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** A sign-in the server refuses, with its status. */
    private static JsonObject refused(String status, boolean blocked) {
        return obj("status", status, "blocked", blocked, "isActivated", false,
                "askForTermsAndConditions", false, "requestedKeys", new JsonArray());
    }

    private void auth() {
        on("AuthorizeDeviceAction", (a, s, u) -> {
            String login = str(a, "login", "identifier", "email");
            JsonObject user = state.userByEmail(login);
            if (user == null || !user.get("password").getAsString().equals(str(a, "password"))) {
                if (user != null) {
                    attempt(user, str(a, "deviceId"), false, "AuthorizeDevice");
                }
                return refused("InvalidCredentials", false);
            }
            if (user.has("blocked") && user.get("blocked").getAsBoolean()) {
                return refused("Blocked", true);
            }
            String deviceId = str(a, "deviceId");
            for (JsonElement other : state.users()) {
                // a device another user has authorised is in use
                if (other != user && device(other.getAsJsonObject(), deviceId) != null) {
                    return refused("DeviceAlreadyInUse", false);
                }
            }
            JsonObject device = device(user, deviceId);
            String status = device != null ? "DeviceAlreadyAuthorized" : "Success";
            if (device == null) {
                device = obj("id", state.newId(), "deviceId", deviceId, "creationDate", State.seconds(LocalDate.now()));
                list(user, "devices").add(device);
            }
            device.addProperty("name", str(a, "deviceName", "name"));
            device.addProperty("type", str(a, "deviceType", "deviceFamily", "type"));
            device.addProperty("token", State.newToken());
            device.add("lastConnection", State.seconds(LocalDate.now()));
            s.user = user;
            s.deviceId = deviceId;
            s.deviceToken = str(device, "token");
            attempt(user, deviceId, true, "AuthorizeDevice");
            JsonObject r = login(user, status);
            r.addProperty("token", str(device, "token"));
            r.addProperty("firstName", str(profile(user), "firstName"));
            r.addProperty("lastName", str(profile(user), "lastName"));
            // a new user logs in before confirming the e-mail address
            r.add("isActivated", user.get("activated"));
            return r;
        });
        on("LoginDeviceAction", (a, s, u) -> {
            JsonObject user = userOfDevice(str(a, "deviceId"), str(a, "token"));
            if (user == null) {
                return obj("status", "InvalidCredentials", "blocked", false, "askForTermsAndConditions", false);
            }
            s.user = user;
            s.deviceId = str(a, "deviceId");
            s.deviceToken = str(a, "token");
            device(user, s.deviceId).add("lastConnection", State.seconds(LocalDate.now()));
            attempt(user, s.deviceId, true, "AuthenticateDevice");
            return login(user, "Success");
        });
        on("DeAuthorizeDeviceNotLoggedInAction", (a, s, u) -> {
            JsonObject user = userOfDevice(str(a, "deviceId"), str(a, "token"));
            if (user != null) {
                list(user, "devices").remove(device(user, str(a, "deviceId")));
            }
            if (s.user != null && s.user == user) {
                s.user = null;
            }
            return obj("success", user != null);
        });
        on("CheckSessionAction", (a, s, u) -> new JsonObject());
        on("AcceptTermsAndConditionsAction", (a, s, u) -> {
            u.add("termsVersion", state.root.getAsJsonObject("terms").get("version"));
            return new JsonObject();
        });
        on("GetAuthorizedDevicesAction", (a, s, u) -> {
            JsonArray devices = new JsonArray();
            for (JsonElement d : list(u, "devices")) {
                JsonObject copy = d.getAsJsonObject().deepCopy();
                copy.remove("token");
                copy.remove("notificationToken");
                copy.addProperty("current", str(copy, "deviceId").equals(s.deviceId));
                devices.add(copy);
            }
            return obj("devices", devices);
        });
        on("AddDeviceNotificationTokenAction", (a, s, u) -> {
            JsonObject device = device(u, str(a, "deviceId") != null ? str(a, "deviceId") : s.deviceId);
            if (device != null) {
                device.addProperty("notificationToken", str(a, "notificationToken"));
            }
            return obj("result", device != null);
        });
        on("IsEmailAvailableAction", (a, s, u) ->
                obj("status", state.userByEmail(str(a, "email")) == null ? "Success" : "AlreadyUsed"));
        on("SignUpAction", (a, s, u) -> {
            String email = str(a, "email");
            if (state.userByEmail(email) != null) {
                return obj("status", "EmailAlreadyExistFailure", "fields", new JsonArray());
            }
            String password = str(a, "password");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password == null || password.length() < 8
                    || !Boolean.TRUE.toString().equals(str(a, "acceptTermsAndConditions"))) {
                return obj("status", "FieldFailure", "fields", new JsonArray());
            }
            String id = state.newId();
            JsonObject user = obj("id", id, "email", email, "password", password, "activated", false,
                    "termsVersion", state.root.getAsJsonObject("terms").get("version"),
                    "secretQuestion", str(a, "question"), "secretAnswer", str(a, "answer"),
                    "properties", new JsonObject(), "permissions", new JsonArray(), "dealInfo", JsonNull.INSTANCE,
                    "profile", obj("id", id, "email", email, "secretQuestion", str(a, "question"), "firstName", str(a, "firstName"),
                            "lastName", str(a, "lastName"), "zipCode", str(a, "zipCode"), "emailVerified", false,
                            "sponsorCode", "S" + id, "sponsoredCount", 0,
                            "partnerOffers", Boolean.TRUE.toString().equals(str(a, "acceptPartnerOffers"))));
            state.users().add(user);
            // every account stands in one of the user's views (DeleteCytaVoAction moves them to another): a new
            // user has a first one, which the accounts of its banks join
            list(user, "views").add(obj("id", state.newId(), "name", "Personnel",
                    "color", state.root.getAsJsonArray("colors").get(0), "accountIds", new JsonArray()));
            if (str(a, "sponsorCode") != null) {
                addSponsor(user, str(a, "sponsorCode"));
            }
            list(user, "sentEmails").add(obj("kind", "activation", "to", email));
            return obj("status", "Success", "fields", new JsonArray());
        });
        on("SendActivationEmailAction", (a, s, u) -> {
            // the signed-in user's pending address (UpdateEmailAction) is verified as the user's own
            boolean pending = u != null && str(a, "email") != null && str(a, "email").equals(str(profile(u), "unverifiedEmail"));
            JsonObject user = pending ? u : state.userByEmail(str(a, "email"));
            if (user != null) {
                list(user, "sentEmails").add(obj("kind", "activation", "to", pending ? str(a, "email") : str(user, "email")));
            }
            return obj("status", user != null);
        });
        on("EmailFriendAction", (a, s, u) -> {
            String to = str(a, "destinationEmail");
            String message = str(a, "customMessage");
            boolean badEmail = to == null || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
            boolean tooLong = message != null && message.length() > 1000;
            if (!badEmail && !tooLong) {
                list(u, "sentEmails").add(obj("kind", "invite", "to", to, "message", message));
            }
            return obj("status", badEmail && tooLong ? "InvalidEmailAndCustomMessageTooLong"
                    : badEmail ? "InvalidEmail" : tooLong ? "CustomMessageTooLong" : "Success");
        });
        on("EventRegisterAction", (a, s, u) -> {
            JsonArray running = new JsonArray();
            for (JsonElement e : state.events(u)) {
                if ("synchronizationUpdateEvent".equals(str(e.getAsJsonObject(), "type"))) {
                    JsonObject copy = e.getAsJsonObject().deepCopy();
                    copy.remove("type");
                    running.add(copy);
                }
            }
            return obj("queueId", Integer.parseInt(u.get("id").getAsString()), "synchronizationUpdateEvents", running);
        });
        on("GetNextEventsAction", (a, s, u) -> {
            // the bank's work ends when the user's device polls, not when an app of a device signed
            // in before (gone, or with an older token) still does
            JsonObject device = device(u, s.deviceId);
            if (device != null && str(device, "token") != null && str(device, "token").equals(s.deviceToken)) {
                state.endBankWork(u);
            }
            long min = (long) num(a, "minEventNumber");
            JsonArray events = new JsonArray();
            List<JsonObject> queue = state.events(u);
            for (int i = 0; i < queue.size(); i++) {
                // the app asks again from the number of the last event it got
                if (i + 1 > min) {
                    JsonObject e = queue.get(i).deepCopy();
                    e.addProperty("eventNumber", i + 1);
                    events.add(e);
                }
            }
            return obj("events", events);
        });
        on("ContactSupportAction", (a, s, u) -> {
            if (str(a, "email") == null || str(a, "message") == null || str(a, "message").trim().isEmpty()) {
                return obj("status", "InvalidParameters");
            }
            list(state.root, "supportMessages").add(a.deepCopy());
            return obj("status", "Success");
        });
        on("BankRequestAction", (a, s, u) -> {
            list(state.root, "bankRequests").add(a.deepCopy());
            return new JsonObject();
        });
        on("ValidatePurchaseAction", (a, s, u) ->
                // no purchase is ever valid here: the store stand-in answers unpaid
                obj("status", "InvalidPurchase"));
    }

    // ---- user profile, e-mail, secret question, properties, sponsorship, offers

    private void addSponsor(JsonObject user, String code) {
        for (JsonElement e : state.users()) {
            JsonObject sponsor = e.getAsJsonObject();
            if (sponsor != user && code.equalsIgnoreCase(str(profile(sponsor), "sponsorCode"))) {
                JsonObject p = profile(sponsor);
                p.addProperty("sponsoredCount", p.get("sponsoredCount").getAsInt() + 1);
                profile(user).addProperty("sponsorUserDefined", true);
                user.addProperty("sponsorId", str(sponsor, "id"));
                return;
            }
        }
    }

    private void user() {
        on("GetUserProfileAction", (a, s, u) -> obj("userProfileInfo", profile(u),
                "lastConnection", State.seconds(LocalDate.now()), "sessionTimeout", 600, "adminSession", false));
        on("UpdateEmailAction", (a, s, u) -> {
            String email = str(a, "newEmail");
            String status;
            if (!u.get("password").getAsString().equals(str(a, "password"))) {
                status = "INVALID_PASSWORD";
            } else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                status = "INVALID_NEW_EMAIL";
            } else if (state.userByEmail(email) != null) {
                status = "ALREADY_EXISTS";
            } else {
                status = "SUCCESS";
                profile(u).addProperty("unverifiedEmail", email);
                list(u, "sentEmails").add(obj("kind", "verification", "to", email));
            }
            int value = status.equals("SUCCESS") ? 1 : status.equals("INVALID_PASSWORD") ? -1
                    : status.equals("INVALID_NEW_EMAIL") ? 0 : 2;
            return obj("result", value, "resultStatus", status);
        });
        on("UpdateSecretQuestionAction", (a, s, u) -> {
            String status;
            if (!u.get("password").getAsString().equals(str(a, "password"))) {
                status = "INVALID_PASSWORD";
            } else if (str(a, "question") == null || str(a, "question").trim().isEmpty()) {
                status = "INVALID_QUESTION";
            } else if (str(a, "answer") == null || str(a, "answer").trim().isEmpty()) {
                status = "INVALID_ANSWER";
            } else {
                status = "SUCCESS";
                u.addProperty("secretQuestion", str(a, "question"));
                u.addProperty("secretAnswer", str(a, "answer"));
                profile(u).addProperty("secretQuestion", str(a, "question"));
            }
            return obj("resultStatus", status);
        });
        on("GetUserPropertiesAction", (a, s, u) -> obj("userProperties", u.getAsJsonObject("properties")));
        on("UpdateUserPropertiesAction", (a, s, u) -> {
            JsonObject properties = u.getAsJsonObject("properties");
            if (a.has("propertiesToUpdate") && a.get("propertiesToUpdate").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("propertiesToUpdate").entrySet()) {
                    properties.add(e.getKey(), e.getValue());
                }
            }
            if (a.has("propertiesToDelete") && a.get("propertiesToDelete").isJsonArray()) {
                for (JsonElement key : a.getAsJsonArray("propertiesToDelete")) {
                    properties.remove(key.getAsString());
                }
            }
            return obj("status", "Success");
        });
        on("AddSponsorCodeAction", (a, s, u) -> {
            String code = str(a, "sponsorCode");
            if (code == null || u.has("sponsorId") || code.equalsIgnoreCase(str(profile(u), "sponsorCode"))) {
                return obj("status", "Error");
            }
            addSponsor(u, code);
            return obj("status", u.has("sponsorId") ? "Success" : "Error");
        });
        on("GetLoginAttemptsAction", (a, s, u) -> {
            JsonArray all = list(u, "loginAttempts");
            int start = (int) num(a, "startRow");
            int max = a.has("maxRows") && !a.get("maxRows").isJsonNull() ? a.get("maxRows").getAsInt() : all.size();
            JsonArray page = new JsonArray();
            // newest first
            for (int i = all.size() - 1 - start; i >= 0 && page.size() < max; i--) {
                page.add(all.get(i));
            }
            return obj("loginAttempts", page);
        });
        on("GetOffersAction", (a, s, u) -> {
            JsonObject offers = state.root.getAsJsonObject("offers").deepCopy();
            JsonArray sold = new JsonArray();
            // the offers of the store the app asks for
            for (JsonElement o : offers.getAsJsonArray("offers")) {
                if (str(a, "dealSource") == null || str(a, "dealSource").equals(str(o.getAsJsonObject(), "dealSource"))) {
                    sold.add(o);
                }
            }
            offers.add("offers", sold);
            return offers;
        });
    }

    // ---- categories

    private JsonArray categories(JsonObject user) {
        return list(user, "categories");
    }

    /** The category and every category below it. */
    private Set<String> withChildren(JsonObject user, String categoryId) {
        Set<String> ids = new HashSet<>();
        ids.add(categoryId);
        for (JsonElement e : categories(user)) {
            JsonObject c = e.getAsJsonObject();
            if (categoryId.equals(str(c, "parentId")) || categoryId.equals(str(c, "themeId"))) {
                ids.add(str(c, "id"));
            }
        }
        return ids;
    }

    private int countIn(JsonArray items, String field, Set<String> ids) {
        int n = 0;
        for (JsonElement e : items) {
            if (ids.contains(str(e.getAsJsonObject(), field))) {
                n++;
            }
        }
        return n;
    }

    private void moveItems(JsonObject user, Set<String> from, String to) {
        for (JsonElement e : list(user, "transactions")) {
            if (from.contains(str(e.getAsJsonObject(), "categoryId"))) {
                e.getAsJsonObject().addProperty("categoryId", to);
            }
        }
        for (JsonElement e : list(user, "upcoming")) {
            if (from.contains(str(e.getAsJsonObject(), "categoryId"))) {
                e.getAsJsonObject().addProperty("categoryId", to);
            }
        }
    }

    private void categories() {
        on("GetCategoriesAction", (a, s, u) -> {
            // The next colour is the palette's first that the fewest categories use: there is always one.
            Map<String, Integer> uses = new HashMap<>();
            for (JsonElement e : categories(u)) {
                uses.merge(str(e.getAsJsonObject(), "color"), 1, Integer::sum);
            }
            String next = null;
            for (JsonElement c : state.root.getAsJsonArray("colors")) {
                String code = str(c.getAsJsonObject(), "code");
                if (next == null || uses.getOrDefault(code, 0) < uses.getOrDefault(next, 0)) {
                    next = code;
                }
            }
            return obj("catInfos", categories(u), "nextColor", next);
        });
        on("AddCategoryAction", (a, s, u) -> {
            String parentId = str(a, "parentId", "categoryId", "parentCategoryId");
            JsonObject parent = parentId == null ? null : find(categories(u), parentId);
            String name = str(a, "name");
            if (name == null || name.trim().isEmpty() || (parentId != null && parent == null)) {
                return obj("status", "Error");
            }
            String id = state.newId();
            String type = parent == null ? "Theme" : "Theme".equals(str(parent, "type")) ? "Category" : "SubCategory";
            JsonObject c = obj("id", id, "key", "custom." + id, "name", name, "type", type,
                    "color", str(a, "color") != null ? str(a, "color") : str(parent, "color"),
                    "icon", str(a, "icon"), "custom", true, "masked", false, "disabled", false);
            if (parent != null) {
                c.addProperty("parentId", parentId);
                c.addProperty("themeId", "Theme".equals(str(parent, "type")) ? parentId : str(parent, "themeId"));
            }
            categories(u).add(c);
            return obj("status", "Success", "categoryId", id);
        });
        on("EditCategoryAction", (a, s, u) -> {
            JsonObject c = find(categories(u), str(a, "categoryId", "id"));
            if (c == null || !c.get("custom").getAsBoolean()) {
                return obj("status", "Error");
            }
            if (str(a, "name") != null) {
                c.addProperty("name", str(a, "name"));
            }
            if (str(a, "icon") != null) {
                c.addProperty("icon", str(a, "icon"));
            }
            if (str(a, "color") != null) {
                c.addProperty("color", str(a, "color"));
            }
            return obj("status", "Success");
        });
        on("DeleteCategoryAction", (a, s, u) -> {
            String id = str(a, "categoryId", "id");
            String target = str(a, "targetId", "destinationId", "targetCategoryId");
            JsonObject c = find(categories(u), id);
            if (c == null || !c.get("custom").getAsBoolean() || (target != null && find(categories(u), target) == null)) {
                return obj("status", "Error");
            }
            Set<String> ids = withChildren(u, id);
            moveItems(u, ids, target != null ? target : str(c, "parentId"));
            for (String each : ids) {
                State.remove(categories(u), each);
            }
            return obj("status", "Success");
        });
        on("HideCategoryAction", (a, s, u) -> {
            String id = str(a, "categoryId");
            String target = str(a, "destinationId");
            JsonObject c = find(categories(u), id);
            if (c == null || (target != null && find(categories(u), target) == null)) {
                return obj("status", "Error");
            }
            c.addProperty("masked", true);
            if (target != null) {
                moveItems(u, withChildren(u, id), target);
            }
            return obj("status", "Success");
        });
        on("ShowCategoryAction", (a, s, u) -> {
            JsonObject c = find(categories(u), str(a, "categoryId"));
            if (c == null) {
                return obj("status", "Error");
            }
            c.addProperty("masked", false);
            return obj("status", "Success");
        });
        on("CountItemsForCategoryAction", (a, s, u) -> {
            Set<String> ids = withChildren(u, str(a, "categoryId"));
            int tx = countIn(list(u, "transactions"), "categoryId", ids);
            int up = countIn(list(u, "upcoming"), "categoryId", ids);
            return obj("transactionCount", tx, "upcomingTransactionCount", up, "totalCount", tx + up);
        });
    }

    // ---- bank connections and accounts

    private JsonArray accounts(JsonObject user) {
        return list(user, "accounts");
    }

    private JsonObject group(JsonObject user, JsonObject g) {
        JsonObject copy = g.deepCopy();
        // what only the bank knows stays here
        copy.remove("credentials");
        copy.remove("challengeAnswer");
        copy.remove("challengeEvent");
        JsonObject bankAccounts = new JsonObject();
        double balance = 0;
        for (JsonElement e : accounts(user)) {
            JsonObject account = e.getAsJsonObject();
            if (str(g, "id").equals(str(account, "accountGroupId"))) {
                JsonObject a = account.deepCopy();
                a.addProperty("accountGroupName", str(g, "name"));
                a.add("accountGroupStatus", g.get("status"));
                bankAccounts.add(str(account, "id"), a);
                balance += num(account, "currentBalance");
            }
        }
        copy.add("bankAccounts", bankAccounts);
        copy.addProperty("balance", Math.round(balance * 100) / 100.0);
        return copy;
    }

    private void accounts() {
        on("GetAccountGroupsAction", (a, s, u) -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : list(u, "accountGroups")) {
                groups.add(group(u, g.getAsJsonObject()));
            }
            return obj("accountGroups", groups);
        });
        on("GetAccountGroupAction", (a, s, u) ->
                obj("accountGroup", group(u, need(list(u, "accountGroups"), str(a, "accountGroupId"), "connection"))));
        on("EditBankAccountAction", (a, s, u) -> {
            JsonObject given = a.getAsJsonObject("bankAccount");
            JsonObject account = need(accounts(u), str(given, "id"), "account");
            for (String key : new String[]{"name", "usage", "includedInAssets", "includedInBudget", "includedInSavings",
                    "includedInTrends", "includedInForecast", "specializedType", "viewId"}) {
                if (given.has(key) && !given.get(key).isJsonNull()) {
                    account.add(key, given.get(key));
                }
            }
            state.event(u, "accountListUpdateEvent", obj("accountGroupId", str(account, "accountGroupId"),
                    "updateType", "Success"));
            return obj("bankAccount", account);
        });
        on("DeleteBankAccountAction", (a, s, u) -> {
            String id = str(a, "bankAccountId");
            need(accounts(u), id, "account");
            State.remove(accounts(u), id);
            JsonArray txs = list(u, "transactions");
            for (int i = txs.size() - 1; i >= 0; i--) {
                if (id.equals(str(txs.get(i).getAsJsonObject(), "bankAccountId"))) {
                    txs.remove(i);
                }
            }
            state.event(u, "accountListUpdateEvent", obj("accountGroupId", str(a, "accountGroupId"),
                    "updateType", "Success"));
            return new JsonObject();
        });
        on("GetAlertsAction", (a, s, u) -> {
            JsonArray alerts = new JsonArray();
            for (JsonElement e : list(u, "alerts")) {
                if (!e.getAsJsonObject().has("hidden")) {
                    JsonObject alert = e.getAsJsonObject().deepCopy();
                    String path = ALERT_LINKS.get(str(alert, "type"));
                    if (path != null) {
                        alert.addProperty("itemUrl", APP_SCHEME + path + str(alert, "itemId"));
                    }
                    alerts.add(alert);
                }
            }
            return obj("alerts", alerts);
        });
        on("HideAlertAction", (a, s, u) -> {
            for (JsonElement id : a.getAsJsonArray("alertIds")) {
                JsonObject alert = find(list(u, "alerts"), id.getAsString());
                if (alert != null) {
                    alert.addProperty("hidden", true);
                }
            }
            return new JsonObject();
        });
        on("GetDatesInitialInfoAction", (a, s, u) -> {
            LocalDate first = LocalDate.now();
            for (JsonElement e : list(u, "transactions")) {
                LocalDate d = State.day(e.getAsJsonObject().get("date"));
                if (d.isBefore(first)) {
                    first = d;
                }
            }
            LocalDate today = LocalDate.now();
            // the first day the user may analyse: the user's own when the data gives one, else the first with data
            return obj("startData", State.ymd(first.withDayOfMonth(1)),
                    "startEnabled", u.has("startEnabled") ? u.get("startEnabled") : State.ymd(first.withDayOfMonth(1)),
                    "endEnabled", State.ymd(today.withDayOfMonth(today.lengthOfMonth())),
                    "startSelected", State.ymd(today.withDayOfMonth(1)),
                    "endSelected", State.ymd(today.withDayOfMonth(today.lengthOfMonth())), "maxYears", 5);
        });
    }

    // ---- transactions: list, filters, search, edit, categorise

    /** The app's link scheme, which the server puts in front of each alert's link. */
    private static final String APP_SCHEME = "pelnenex://";
    /** An alert's link by its type: to its transaction, its account's transactions or its connection's settings. */
    private static final Map<String, String> ALERT_LINKS = new HashMap<>();

    static {
        for (String type : new String[]{"HighDeposit", "HighSpending", "BankFee"}) {
            ALERT_LINKS.put(type, "transaction?id=");
        }
        ALERT_LINKS.put("HighBalance", "transactions?accountId=");
        ALERT_LINKS.put("LowBalance", "transactions?accountId=");
        for (String type : new String[]{"PasswordChangeRequired", "TooManyAttempts", "UserActionRequired", "TokenExpired"}) {
            ALERT_LINKS.put(type, "settings/accounts?groupId=");
        }
    }

    private static final Map<String, String> V3_TYPES = new HashMap<>();

    static {
        V3_TYPES.put("CASH_ACCOUNT", "Checkings");
        V3_TYPES.put("SAVINGS", "Savings");
        V3_TYPES.put("LOAN", "Loan");
        V3_TYPES.put("CARD", "CreditCard");
    }

    private static LocalDate parseDay(String s) {
        if (s == null) {
            return null;
        }
        for (String pattern : new String[]{"M/d/yy", "yyyy-MM-dd", "dd/MM/yyyy"}) {
            try {
                return LocalDate.parse(s, DateTimeFormatter.ofPattern(pattern, Locale.FRENCH));
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** Accounts of the selected personalised views, or null for all. */
    private Set<String> viewAccounts(JsonObject user, JsonObject a) {
        if (!a.has("selectedViewIds") || !a.get("selectedViewIds").isJsonArray()
                || a.getAsJsonArray("selectedViewIds").size() == 0) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        for (JsonElement v : a.getAsJsonArray("selectedViewIds")) {
            JsonObject view = find(list(user, "views"), v.getAsString());
            if (view != null) {
                for (JsonElement id : view.getAsJsonArray("accountIds")) {
                    ids.add(id.getAsString());
                }
            }
        }
        return ids;
    }

    private static boolean flag(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && o.get(name).getAsBoolean();
    }

    private List<JsonObject> search(JsonObject u, JsonObject a) {
        Set<String> views = viewAccounts(u, a);
        Set<String> types = new HashSet<>();
        if (a.has("accountTypes") && a.get("accountTypes").isJsonArray()) {
            for (JsonElement t : a.getAsJsonArray("accountTypes")) {
                types.add(t.getAsString());
            }
        }
        if (str(a, "accountType") != null) {
            types.add(V3_TYPES.get(str(a, "accountType")));
        }
        Set<String> categoryIds = str(a, "categoryId") == null ? null : flag(a, "loadSubCategories")
                ? withChildren(u, str(a, "categoryId")) : new HashSet<>(java.util.Collections.singleton(str(a, "categoryId")));
        List<String> labels = new ArrayList<>();
        if (a.has("labels") && a.get("labels").isJsonArray()) {
            for (JsonElement l : a.getAsJsonArray("labels")) {
                labels.add(l.getAsString().toLowerCase(Locale.ROOT));
            }
        }
        boolean budgetDate = flag(a, "useBudgetDate");
        LocalDate start = parseDay(str(a, "startDate"));
        LocalDate end = parseDay(str(a, "endDate"));
        Double min = a.has("minAmount") && !a.get("minAmount").isJsonNull() ? a.get("minAmount").getAsDouble() : null;
        Double max = a.has("maxAmount") && !a.get("maxAmount").isJsonNull() ? a.get("maxAmount").getAsDouble() : null;
        Double amount = a.has("amount") && !a.get("amount").isJsonNull() ? a.get("amount").getAsDouble() : null;
        Set<String> included = strings(a, "includedStatuses");
        Set<String> excluded = strings(a, "excludedStatuses");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(u, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            String accountId = str(t, "bankAccountId");
            JsonObject account = find(accounts(u), accountId);
            if (account == null
                    || (str(a, "accountId") != null && !str(a, "accountId").equals(accountId))
                    || (str(a, "accountReference") != null && !str(a, "accountReference").equals(str(account, "reference")))
                    || (!types.isEmpty() && !types.contains(str(account, "type")))
                    || (views != null && !views.contains(accountId))
                    || (flag(a, "useBudgetAccounts") && !flag(account, "includedInBudget"))
                    || (flag(a, "useSavingsAccounts") && !flag(account, "includedInSavings"))
                    || (flag(a, "useAssetsAccounts") && !flag(account, "includedInAssets"))
                    || (categoryIds != null && !categoryIds.contains(str(t, "categoryId")))
                    || (flag(a, "excludeDuplicates") && flag(t, "duplicate"))
                    || (flag(a, "loadOnlyTaggedTransactions") && (!t.has("tagIds") || t.getAsJsonArray("tagIds").size() == 0))
                    || (str(a, "tagId") != null && !(t.has("tagIds") && t.getAsJsonArray("tagIds").contains(new JsonPrimitive(str(a, "tagId")))))
                    || (included != null && !included.contains(str(t, "status")))
                    || (excluded != null && excluded.contains(str(t, "status")))
                    || (str(a, "extCustomType") != null && !str(a, "extCustomType").equals(str(t, "extCustomType")))) {
                continue;
            }
            double value = num(t, "amount");
            if ("Income".equals(str(a, "categoryType")) && value < 0 || "Spending".equals(str(a, "categoryType")) && value > 0) {
                continue;
            }
            // amounts searched as positive numbers match debits and credits alike
            double compared = (min == null || min >= 0) && (max == null || max >= 0) ? Math.abs(value) : value;
            if (min != null && compared < min || max != null && compared > max
                    || amount != null && Math.abs(Math.abs(value) - Math.abs(amount)) > 0.005) {
                continue;
            }
            LocalDate day = State.day(t.get(budgetDate && t.has("budgetDate") ? "budgetDate" : "date"));
            if (start != null && day.isBefore(start) || end != null && day.isAfter(end)) {
                continue;
            }
            if (!labels.isEmpty()) {
                String text = (str(t, "label") + " " + str(t, "originalLabel") + " " + str(t, "notes")).toLowerCase(Locale.ROOT);
                boolean match = false;
                for (String label : labels) {
                    match |= flag(a, "labelExactMatchesOnly") ? label.equalsIgnoreCase(str(t, "label")) : text.contains(label);
                }
                if (!match) {
                    continue;
                }
            }
            found.add(t);
        }
        found.sort(Comparator.comparing((JsonObject t) -> t.get("date").getAsLong()).reversed()
                .thenComparing(t -> str(t, "id")));
        return found;
    }

    private static Set<String> strings(JsonObject a, String name) {
        if (!a.has(name) || !a.get(name).isJsonArray() || a.getAsJsonArray(name).size() == 0) {
            return null;
        }
        Set<String> set = new HashSet<>();
        for (JsonElement e : a.getAsJsonArray(name)) {
            set.add(e.getAsString());
        }
        return set;
    }

    private void transactions() {
        on("GetTransactionsAction", (a, s, u) -> {
            List<JsonObject> found = search(u, a);
            double credits = 0;
            double debits = 0;
            for (JsonObject t : found) {
                double v = num(t, "amount");
                credits += v > 0 ? v : 0;
                debits += v < 0 ? v : 0;
            }
            int start = (int) num(a, "startRow");
            int rows = (int) num(a, "numRows");
            JsonArray page = new JsonArray();
            for (int i = start; i < found.size() && (rows <= 0 || i < start + rows); i++) {
                page.add(found.get(i));
            }
            JsonObject r = obj("transactions", page, "availableCount", found.size(), "visibleCount", found.size());
            if (flag(a, "includeAvailableSums")) {
                r.addProperty("credits", Math.round(credits * 100) / 100.0);
                r.addProperty("debits", Math.round(debits * 100) / 100.0);
            }
            return r;
        });
        on("GetTransactionAction", (a, s, u) -> {
            JsonObject t = find(list(u, "transactions"), str(a, "transactionId"));
            if (t == null && str(a, "reference") != null) {
                for (JsonElement e : list(u, "transactions")) {
                    if (str(a, "reference").equals(str(e.getAsJsonObject(), "reference"))) {
                        t = e.getAsJsonObject();
                    }
                }
            }
            if (t == null) {
                throw new Failure("ErrNotFound", "transaction not found");
            }
            return obj("transaction", t);
        });
        on("UpdateTransactionAction", (a, s, u) -> {
            JsonObject t = find(list(u, "transactions"), str(a, "txId"));
            String category = str(a, "newCatId");
            if (t == null || (category != null && find(categories(u), category) == null)) {
                return obj("status", "BadParameterFailure");
            }
            if (str(a, "newLabel") != null) {
                t.addProperty("label", str(a, "newLabel"));
            }
            if (category != null) {
                t.addProperty("categoryId", category);
            }
            if (str(a, "newCheckNumber") != null) {
                t.addProperty("checkNumber", str(a, "newCheckNumber"));
            }
            for (String[] pair : new String[][]{{"duplicateTransaction", "duplicate"}, {"checked", "checked"},
                    {"notes", "notes"}, {"tagIDs", "tagIds"}}) {
                if (a.has(pair[0]) && !a.get(pair[0]).isJsonNull()) {
                    t.add(pair[1], a.get(pair[0]));
                }
            }
            if (num(a, "budgetYear") > 0) {
                t.add("budgetDate", State.seconds(LocalDate.of((int) num(a, "budgetYear"), (int) num(a, "budgetMonth"),
                        (int) num(a, "budgetDay"))));
            }
            return obj("status", "Success", "transaction", t);
        });
        on("UpdateMultipleTransactionsAction", (a, s, u) -> {
            String category = str(a, "categoryId");
            String tag = str(a, "tagId");
            if (category != null && find(categories(u), category) == null) {
                throw new Failure("ErrNotFound", "category " + category + " not found");
            }
            JsonArray changed = new JsonArray();
            for (JsonElement id : a.getAsJsonArray("transactionIds")) {
                JsonObject t = need(list(u, "transactions"), id.getAsString(), "transaction");
                if (category != null) {
                    t.addProperty("categoryId", category);
                }
                if (tag != null) {
                    JsonArray tags = list(t, "tagIds");
                    tags.remove(new JsonPrimitive(tag));
                    if (!flag(a, "delete")) {
                        tags.add(tag);
                    }
                }
                changed.add(t);
            }
            return obj("transactionInfos", changed);
        });
    }

    // ---- budgets and targets

    private LocalDate periodStart(JsonObject target, LocalDate today) {
        String unit = str(target, "intervalUnit");
        if ("year".equals(unit)) {
            return today.withDayOfYear(1);
        }
        if ("week".equals(unit)) {
            return today.minusDays(today.getDayOfWeek().getValue() - 1);
        }
        return today.withDayOfMonth(1);
    }

    private double spent(JsonObject user, JsonObject target, LocalDate from, LocalDate to) {
        Set<String> ids = flag(target, "includeSubCategories") ? withChildren(user, str(target, "categoryId"))
                : new HashSet<>(java.util.Collections.singleton(str(target, "categoryId")));
        double sum = 0;
        for (JsonElement e : list(user, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            LocalDate day = State.day(t.get(t.has("budgetDate") ? "budgetDate" : "date"));
            if (ids.contains(str(t, "categoryId")) && !day.isBefore(from) && !day.isAfter(to)
                    && (str(target, "bankAccountId") == null || str(target, "bankAccountId").equals(str(t, "bankAccountId")))) {
                sum += num(t, "amount");
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    private JsonObject withCurrent(JsonObject user, JsonObject target) {
        JsonObject copy = target.deepCopy();
        LocalDate today = LocalDate.now();
        copy.addProperty("currentAmount", spent(user, target, periodStart(target, today), today));
        return copy;
    }

    private JsonObject suggestion(JsonObject user, JsonObject target) {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        double total = spent(user, target, first.minusMonths(3), first.minusDays(1));
        JsonObject copy = target.deepCopy();
        copy.addProperty("suggestedAmount", Math.round(total / 3 * 100) / 100.0);
        return copy;
    }

    private void budgets() {
        on("GetBudgetTargetsAction", (a, s, u) -> {
            JsonArray targets = new JsonArray();
            for (JsonElement e : list(u, "budgetTargets")) {
                JsonObject t = e.getAsJsonObject();
                if (str(a, "accountId") == null || str(a, "accountId").equals(str(t, "bankAccountId"))) {
                    targets.add(withCurrent(u, t));
                }
            }
            return obj("budgetTargets", targets);
        });
        on("AddBudgetTargetAction", (a, s, u) -> {
            JsonObject target = a.getAsJsonObject("budgetTarget").deepCopy();
            if (find(categories(u), str(target, "categoryId")) == null) {
                throw new Failure("ErrNotFound", "category not found");
            }
            target.addProperty("id", state.newId());
            if (!target.has("startDate") || target.get("startDate").isJsonNull()) {
                target.add("startDate", State.ymd(LocalDate.now().withDayOfMonth(1)));
            }
            list(u, "budgetTargets").add(target);
            return obj("budgetTarget", withCurrent(u, target));
        });
        on("EditBudgetTargetAction", (a, s, u) -> {
            JsonObject given = a.getAsJsonObject("budgetTarget");
            JsonObject target = need(list(u, "budgetTargets"), str(given, "id"), "budget target");
            for (String key : given.keySet()) {
                if (!given.get(key).isJsonNull() && !key.equals("currentAmount") && !key.equals("suggestedAmount")) {
                    target.add(key, given.get(key));
                }
            }
            return obj("budgetTarget", withCurrent(u, target));
        });
        on("DeleteBudgetTargetAction", (a, s, u) -> {
            need(list(u, "budgetTargets"), str(a, "budgetTargetId"), "budget target");
            State.remove(list(u, "budgetTargets"), str(a, "budgetTargetId"));
            return new JsonObject();
        });
        on("GetBudgetTargetSuggestionAction", (a, s, u) -> {
            // the action carries the target's fields
            JsonObject target = a.deepCopy();
            target.remove("sharedSecret");
            return obj("budgetTarget", suggestion(u, target));
        });
    }

    // ---- personalised views

    private void views() {
        on("GetAlvoLixAction", (a, s, u) -> obj("alvoLix", list(u, "views")));
        on("GetAlvoLixColorsAction", (a, s, u) -> obj("colors", state.root.getAsJsonArray("colors"),
                "allViewsColor", state.root.getAsJsonArray("colors").get(0)));
        on("AddCytaVoAction", (a, s, u) -> {
            JsonObject view = a.getAsJsonObject("cytaVo").deepCopy();
            if (str(view, "name") == null || str(view, "name").trim().isEmpty()) {
                return obj("status", "Error");
            }
            view.addProperty("id", state.newId());
            list(u, "views").add(view);
            return obj("status", "Success", "cytaVo", view);
        });
        on("EditCytaVoAction", (a, s, u) -> {
            JsonObject given = a.getAsJsonObject("cytaVo");
            JsonObject view = find(list(u, "views"), str(given, "id"));
            if (view == null || str(given, "name") == null || str(given, "name").trim().isEmpty()) {
                return obj("status", "Error");
            }
            for (String key : given.keySet()) {
                view.add(key, given.get(key));
            }
            return obj("status", "Success", "cytaVo", view);
        });
        on("DeleteCytaVoAction", (a, s, u) -> {
            String id = str(a, "cytaVoId");
            if (!State.remove(list(u, "views"), id)) {
                return obj("status", "Error");
            }
            for (JsonElement e : accounts(u)) {
                if (id.equals(str(e.getAsJsonObject(), "viewId"))) {
                    e.getAsJsonObject().addProperty("viewId", str(a, "destinationViewId"));
                }
            }
            return obj("status", "Success");
        });
    }

    // ---- trends and totals

    private LocalDate startOf(JsonObject a) {
        if (a.has("startPelnenexDate") && a.get("startPelnenexDate").isJsonObject()) {
            return State.day(a.get("startPelnenexDate"));
        }
        return num(a, "startYear") > 0 ? LocalDate.of((int) num(a, "startYear"), (int) num(a, "startMonth"),
                Math.max(1, (int) num(a, "startDay"))) : LocalDate.now().withDayOfMonth(1).minusMonths(5);
    }

    private LocalDate endOf(JsonObject a) {
        if (a.has("endPelnenexDate") && a.get("endPelnenexDate").isJsonObject()) {
            return State.day(a.get("endPelnenexDate"));
        }
        return num(a, "endYear") > 0 ? LocalDate.of((int) num(a, "endYear"), (int) num(a, "endMonth"),
                Math.max(1, (int) num(a, "endDay"))) : LocalDate.now();
    }

    private List<JsonObject> inPeriod(JsonObject u, JsonObject a, LocalDate from, LocalDate to) {
        Set<String> views = viewAccounts(u, a);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(u, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject account = find(accounts(u), str(t, "bankAccountId"));
            LocalDate day = State.day(t.get(t.has("budgetDate") ? "budgetDate" : "date"));
            // over the accounts the user's settings count: in the savings for the monthly amounts (the
            // savings capacity), in the budget for the rest
            if (account != null && !day.isBefore(from) && !day.isAfter(to) && !flag(t, "duplicate")
                    && flag(account, "Month".equals(str(a, "per")) ? "includedInSavings" : "includedInBudget")
                    && (views == null || views.contains(str(t, "bankAccountId")))
                    && (str(a, "accountId") == null || str(a, "accountId").equals(str(t, "bankAccountId")))
                    && (str(a, "accountReference") == null || str(a, "accountReference").equals(str(account, "reference")))) {
                found.add(t);
            }
        }
        return found;
    }

    private static void add(JsonObject map, String key, double value) {
        double old = map.has(key) ? map.get(key).getAsDouble() : 0;
        map.addProperty(key, Math.round((old + value) * 100) / 100.0);
    }

    private static final String UNCATEGORIZED = "0";

    private void trends() {
        on("GetTotalsAndCountsAction", (a, s, u) -> {
            LocalDate from = startOf(a);
            LocalDate to = endOf(a);
            JsonObject totals = new JsonObject(), counts = new JsonObject(), credits = new JsonObject(),
                    creditCounts = new JsonObject(), debits = new JsonObject(), debitCounts = new JsonObject();
            Map<LocalDate, JsonObject[]> byMonth = new TreeMap<>();
            for (JsonObject t : inPeriod(u, a, from, to)) {
                String per = str(a, "per");
                LocalDate month = State.day(t.get(t.has("budgetDate") ? "budgetDate" : "date")).withDayOfMonth(1);
                String key = "Month".equals(per) ? String.valueOf(month.getYear() * 100 + month.getMonthValue())
                        : "Label".equals(per) ? String.valueOf(Math.abs(str(t, "label").hashCode()))
                        : str(t, "categoryId") == null ? UNCATEGORIZED : str(t, "categoryId");
                double v = num(t, "amount");
                add(totals, key, v);
                add(counts, key, 1);
                add(v >= 0 ? credits : debits, key, v);
                add(v >= 0 ? creditCounts : debitCounts, key, 1);
                JsonObject[] m = byMonth.computeIfAbsent(month, k -> new JsonObject[]{new JsonObject(),
                        new JsonObject(), new JsonObject(), new JsonObject(), obj("categorizedIncome", 0, "uncategorizedIncome", 0,
                        "categorizedSpending", 0, "uncategorizedSpending", 0)});
                String category = str(t, "categoryId") == null ? UNCATEGORIZED : str(t, "categoryId");
                add(m[v >= 0 ? 2 : 0], category, 1);
                add(m[v >= 0 ? 3 : 1], category, v);
                String kind = (category.equals(UNCATEGORIZED) ? "uncategorized" : "categorized") + (v >= 0 ? "Income" : "Spending");
                add(m[4], kind, v);
            }
            for (JsonObject c : new JsonObject[]{counts, creditCounts, debitCounts}) {
                for (String k : c.keySet()) {
                    c.addProperty(k, c.get(k).getAsInt());
                }
            }
            JsonArray byCategories = new JsonArray();
            JsonArray monthly = new JsonArray();
            for (Map.Entry<LocalDate, JsonObject[]> e : byMonth.entrySet()) {
                JsonObject[] m = e.getValue();
                byCategories.add(obj("pelnenexDate", State.ymd(e.getKey()), "debitsCountsByCategory", m[0],
                        "debitsSumsByCategory", m[1], "creditsCountsByCategory", m[2], "creditsSumsByCategory", m[3]));
                JsonObject amounts = m[4];
                amounts.add("month", State.seconds(e.getKey()));
                amounts.add("pelnenexDate", State.ymd(e.getKey()));
                monthly.add(amounts);
            }
            return obj("totals", totals, "counts", counts, "credits", credits, "creditCounts", creditCounts,
                    "debits", debits, "debitCounts", debitCounts, "monthlyAmountsByCategories", byCategories,
                    "monthlyAmounts", monthly);
        });
    }

    // ---- upcoming transactions and occurrences

    private JsonObject upcomingByAccount(JsonObject u, String accountId) {
        JsonObject byAccount = new JsonObject();
        for (JsonElement e : list(u, "upcoming")) {
            JsonObject ut = e.getAsJsonObject();
            if (accountId == null || accountId.equals(str(ut, "accountId"))) {
                list(byAccount, str(ut, "accountId")).add(ut);
            }
        }
        return byAccount;
    }

    private JsonObject occurrenceOwner(JsonObject u, String occurrenceId) {
        for (JsonElement e : list(u, "upcoming")) {
            if (find(list(e.getAsJsonObject(), "modifiedOccurrences"), occurrenceId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void upcoming() {
        on("GetUpcomingTransactionsAction", (a, s, u) -> obj("transactions", upcomingByAccount(u, str(a, "accountId"))));
        on("FindUpcomingTransactionsAction", (a, s, u) -> obj("transactions",
                upcomingByAccount(u, str(a, "accountId", "bankAccountId"))));
        on("AddUpcomingTransactionAction", (a, s, u) -> {
            JsonObject ut = a.getAsJsonObject("upcomingTransaction").deepCopy();
            need(accounts(u), str(ut, "accountId"), "account");
            ut.addProperty("id", state.newId());
            ut.addProperty("createdByUser", true);
            list(u, "upcoming").add(ut);
            return obj("upcomingTransaction", ut);
        });
        on("EditUpcomingTransactionAction", (a, s, u) -> {
            JsonObject given = a.getAsJsonObject("upcomingTransaction");
            JsonObject ut = need(list(u, "upcoming"), str(given, "id"), "upcoming transaction");
            for (String key : given.keySet()) {
                ut.add(key, given.get(key));
            }
            return obj("upcomingTransaction", ut);
        });
        on("DeleteUpcomingTransactionAction", (a, s, u) -> {
            need(list(u, "upcoming"), str(a, "id"), "upcoming transaction");
            State.remove(list(u, "upcoming"), str(a, "id"));
            return new JsonObject();
        });
        on("AddTransactionOccurrenceAction", (a, s, u) -> {
            JsonObject ut = need(list(u, "upcoming"), str(a, "id"), "upcoming transaction");
            JsonObject occurrence = a.getAsJsonObject("occurrence").deepCopy();
            occurrence.addProperty("id", state.newId());
            list(ut, "modifiedOccurrences").add(occurrence);
            return obj("occurrence", occurrence);
        });
        on("EditTransactionOccurrenceAction", (a, s, u) -> {
            JsonObject given = a.getAsJsonObject("occurrence");
            JsonObject ut = occurrenceOwner(u, str(given, "id"));
            if (ut == null) {
                throw new Failure("ErrNotFound", "occurrence not found");
            }
            JsonObject occurrence = find(ut.getAsJsonArray("modifiedOccurrences"), str(given, "id"));
            for (String key : given.keySet()) {
                occurrence.add(key, given.get(key));
            }
            return obj("occurrence", occurrence);
        });
    }
}
