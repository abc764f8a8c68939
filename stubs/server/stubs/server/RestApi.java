/*
 * Stand-in server, REST side (see StubServer): the OAuth token and JWT sign-in of the auth host,
 * the widget session of the embed host, the API v2 (providers, keys, connections with their
 * credentials, synchronisation and challenges, accounts v3, balance history,
 * investments, user deletion) and the payments API (token, beneficiaries, provider search,
 * orders, their authorisation and reporting). Calls other than the token need a bearer token
 * that the token call gave; each reads or changes the State.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import static stubs.server.State.find;
import static stubs.server.State.list;
import static stubs.server.State.str;

final class RestApi {

    private final State state;

    RestApi(State state) {
        this.state = state;
    }

    private static StubServer.Reply json(int code, Object body) {
        return StubServer.Reply.json(code, body);
    }

    /**
     * Each error carries a fresh id, and its description is the code with underscores turned to
     * spaces, e.g. invalid_token gives "invalid token".
     */
    private static StubServer.Reply error(int code, String error) {
        // the app's ApiErrorBody
        return json(code, obj("error", error, "id", State.newToken(), "error_description", error.replace('_', ' ')));
    }

    /**
     * Parses a form-encoded string, whether a query or a POST body, into a map; null or empty
     * input gives an empty map. A pair with no '=' maps its key to the empty string, e.g.
     * "a=1&b&a=2" gives {a: "1,2", b: ""}.
     */
    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                // a key given several times (a list, as Retrofit sends one) keeps all its values, comma-joined
                map.merge(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8), (x, y) -> x + "," + y);
            }
        }
        return map;
    }

    private static JsonObject body(String body) {
        // A null or empty body gives an empty object, so routes can read fields without a null
        // check; a body that is not a JSON object makes getAsJsonObject throw.
        return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    /**
     * The order of these checks decides what needs a token: the two public files and the grant
     * need none, the sign-in and the embed host read a token from the body, and only after them is
     * the header's user required.
     */
    StubServer.Reply handle(String host, String method, String path, String query, String body, Headers headers) {
        Map<String, String> q = form(query);
        if (path.equals("/.well-known/assetlinks.json")) {
            // the banks' pages here link to no app: the app opens them in a web view
            return json(200, new JsonArray());
        }
        if (path.equals("/auth/bannedDomains.json")) {
            // the e-mail domains that sign-up refuses (throwaway addresses)
            return json(200, state.root.get("bannedDomains"));
        }
        // Any path ending in /token on any host is the grant, and its parameters come from the
        // form body, not from the query.
        if (path.endsWith("/token") && method.equals("POST")) {
            return token(form(body));
        }
        String auth = headers.getFirst("Authorization");
        // The header's token with its "Bearer " prefix stripped; a missing header or an unknown
        // token leaves user null, which fails at the check below.
        JsonObject user = auth == null ? null : state.accessTokens.get(auth.replaceFirst("^Bearer ", ""));
        if (host.equals(StubServer.AUTH_HOST) && path.equals("/signin")) {
            JsonObject b = body(body);
            // The sign-in trades a known access token for a redirect to redirect_uri with a fresh
            // code appended, e.g. redirect_uri cb gives cb?code=<token>, plus a fresh session
            // cookie.
            if (state.accessTokens.get(str(b, "access_token")) == null) {
                return error(401, "invalid_token");
            }
            StubServer.Reply reply = json(200, obj("redirect", str(b, "redirect_uri") + "?code=" + State.newToken()));
            reply.cookies.add("connect.sid=" + State.newToken() + "; Path=/; Secure");
            return reply;
        }
        if (host.equals(StubServer.EMBED_HOST) && path.equals("/authorize")) {
            // The bank page is opened by a browser with no token: its state parameter alone names
            // the pending authorisation that bankPage looks up.
            return bankPage(q.get("state"));
        }
        if (host.equals(StubServer.EMBED_HOST)) {
            JsonObject b = body(body);
            // Every other embed host call opens a widget session; str is given both the snake_case
            // and camelCase key names, and the reply has two separate fresh tokens under
            // session_id and sessionId.
            if (state.accessTokens.get(str(b, "access_token", "accessToken")) == null) {
                return error(401, "invalid_token");
            }
            return json(200, obj("session_id", State.newToken(), "sessionId", State.newToken()));
        }
        if (user == null) {
            return error(401, "invalid_token");
        }
        if (host.equals(StubServer.PAY_HOST)) {
            return payments(user, method, path, q, body);
        }
        return v2(user, method, path, q, body);
    }

    /**
     * Builds an object from alternating key and value arguments, so the argument count must be
     * even. A JsonElement, Number or Boolean keeps its JSON type, anything else is stored as its
     * toString, and a null value leaves the key out, which is how the optional fields below
     * disappear.
     */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) pairs[i], v.toString());
            }
        }
        return o;
    }

    // ---- OAuth: a device's id and token (from AuthorizeDeviceAction) give an access token

    private StubServer.Reply token(Map<String, String> f) {
        // Either the refresh grant, which finds the user by refresh token, or the password grant,
        // where username and password must equal the deviceId and token of one of a user's
        // devices.
        JsonObject user = null;
        if ("refresh_token".equals(f.get("grant_type"))) {
            user = state.refreshTokens.get(f.get("refresh_token"));
        } else {
            // The scan does not stop at a match, so if two users have a matching device the later
            // one in the list is kept.
            for (JsonElement u : state.users()) {
                for (JsonElement d : list(u.getAsJsonObject(), "devices")) {
                    JsonObject device = d.getAsJsonObject();
                    if (str(device, "deviceId").equals(f.get("username")) && f.get("password") != null
                            && f.get("password").equals(str(device, "token"))) {
                        user = u.getAsJsonObject();
                    }
                }
            }
        }
        if (user == null) {
            return error(400, "invalid_grant");
        }
        // Each grant issues a new pair and does not remove the user's earlier tokens, so they keep
        // working.
        String access = State.newToken();
        String refresh = State.newToken();
        state.accessTokens.put(access, user);
        state.refreshTokens.put(refresh, user);
        // expires_in goes out as the string "3600", and scope echoes the request's or defaults to
        // all_manage.
        return json(200, obj("access_token", access, "refresh_token", refresh, "token_type", "Bearer",
                "expires_in", "3600", "scope", f.getOrDefault("scope", "all_manage")));
    }

    // ---- API v2

    private static final Pattern SEGMENTS = Pattern.compile("/+");

    private static JsonObject page(int page, int limit, int total, String path) {
        // Ceiling division with a floor of 1, e.g. total 101 and limit 50 give (101 + 49) / 50 = 3
        // pages, and total 0 still gives 1. The page count is written under both snake_case and
        // camelCase keys.
        int pages = Math.max(1, (total + limit - 1) / limit);
        return obj("page", page, "limit", limit, "total", total, "total_pages", pages, "totalPages", pages,
                "self", path);
    }

    private static JsonObject links(String path, int page, int pages) {
        JsonObject links = obj("self", obj("href", path + "?page=" + page), "first", obj("href", path + "?page=1"),
                "last", obj("href", path + "?page=" + pages));
        // next is present only before the last page, e.g. page 2 of 3 links to ?page=3 and page 3
        // of 3 has no next.
        if (page < pages) {
            links.add("next", obj("href", path + "?page=" + (page + 1)));
        }
        return links;
    }

    private static int intOf(Map<String, String> q, String name, int fallback) {
        try {
            // A missing or non-numeric parameter gives the fallback, e.g. page=abc gives 1.
            return q.containsKey(name) ? Integer.parseInt(q.get(name)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One page of a list, in the {name: [...], _links, _page} form of the app's paginated classes. */
    private static StubServer.Reply paged(String name, JsonArray all, Map<String, String> q, String path) {
        // page and limit are floored at 1, so page=0 or a negative limit cannot make the start
        // index negative.
        int page = Math.max(1, intOf(q, "page", 1));
        int limit = Math.max(1, intOf(q, "limit", 50));
        JsonArray items = new JsonArray();
        // Copies the slice from (page - 1) * limit up to page * limit, cut at the list's end, e.g.
        // page 2 with limit 50 of 120 items gives indices 50 to 99, and page 4 gives an empty
        // list.
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            items.add(all.get(i));
        }
        JsonObject p = page(page, limit, all.size(), path);
        // total_pages is read back from the page object so the links' last page and _page always
        // agree.
        return json(200, obj(name, items, "_links", links(path, page, p.get("total_pages").getAsInt()), "_page", p));
    }

    /**
     * Looks the id up in the data file's providers; callers treat null as no such provider.
     */
    private JsonObject provider(String id) {
        return find(state.root.getAsJsonArray("providers"), id);
    }

    /** A provider as the app sees it: without what only the bank knows. */
    private static JsonObject published(JsonObject provider) {
        // The copy keeps the data file's provider whole, since credentialsOk, challenge and
        // connect later read the removed fields from it.
        JsonObject copy = provider.deepCopy();
        copy.remove("acceptedCredentials");
        copy.remove("challenge");
        copy.remove("accounts");
        return copy;
    }

    /**
     * Maps a group's v1 status to its v2 status; statuses not listed here, such as
     * ChallengeRequired, AuthFailed and ChallengeFailed, become FAILED in connection().
     */
    private static final Map<String, String> SYNC_TO_V2 = new HashMap<>();

    static {
        SYNC_TO_V2.put("Success", "SUCCESS");
        SYNC_TO_V2.put("PartialSuccess", "PARTIAL_SUCCESS");
        SYNC_TO_V2.put("Running", "RUNNING");
        SYNC_TO_V2.put("Closed", "CLOSED");
        SYNC_TO_V2.put("Never", "NONE");
        SYNC_TO_V2.put("None", "NONE");
    }

    /** A bank connection (an account group of v1) in the v2 Connection form. */
    private JsonObject connection(JsonObject group) {
        String status = SYNC_TO_V2.getOrDefault(str(group, "status"), "FAILED");
        JsonObject provider = provider(str(group, "providerId"));
        JsonArray channels = new JsonArray();
        // A provider missing from the data file, or one without channel_definitions, gives a
        // connection with no channels.
        JsonElement definitions = provider == null ? null : provider.get("channel_definitions");
        if (definitions != null) {
            for (JsonElement d : definitions.getAsJsonArray()) {
                JsonObject def = d.getAsJsonObject();
                JsonArray credentials = new JsonArray();
                for (JsonElement c : def.getAsJsonArray("credentials")) {
                    // Only credentials the group has stored are listed, masked so every character
                    // but the last two becomes '*', e.g. "123456" gives "****56".
                    String value = str(group.getAsJsonObject("credentials"), str(c.getAsJsonObject(), "id"));
                    if (value != null) {
                        credentials.add(obj("id", str(c.getAsJsonObject(), "id"),
                                "masked_value", value.replaceAll(".(?=.{2})", "*")));
                    }
                }
                // A pending challenge shows as USER_ACTION_REQUIRED, CLOSED and NONE show as
                // EMPTY, and any other connection status is copied into the channel.
                channels.add(obj("channel_definition_id", str(def, "id"), "mode", str(def, "mode"),
                        "status", "ChallengeRequired".equals(str(group, "status")) ? "USER_ACTION_REQUIRED"
                                : status.equals("CLOSED") || status.equals("NONE") ? "EMPTY" : status,
                        "account_types", def.get("account_types"), "credentials", credentials,
                        "last_success_date", group.has("lastSuccess") ? group.get("lastSuccess").getAsLong() : null,
                        "last_end_date", group.has("lastEnd") ? group.get("lastEnd").getAsLong() : null,
                        "eligible_accounts", true));
            }
        }
        return obj("id", str(group, "id"), "name", str(group, "name"), "logo_url", str(group, "logoUrl"),
                "provider_id", str(group, "providerId"), "status", status, "auto_sync", true,
                "creation_date", group.has("creationDate") ? group.get("creationDate").getAsLong() : null,
                "channels", channels, "constraints", obj("close", true, "close_accounts", true,
                        "close_last_account", true, "delete", true, "delete_accounts", true,
                        "delete_last_account", true, "rename_accounts", true, "rename", true, "update_credentials", true));
    }

    /**
     * Maps the data file's account types to v3; an unlisted type gives null, which obj leaves out,
     * so such an account has no type field.
     */
    private static final Map<String, String> TYPE_TO_V3 = new HashMap<>();

    static {
        TYPE_TO_V3.put("Checkings", "CASH_ACCOUNT");
        TYPE_TO_V3.put("Savings", "SAVINGS");
        TYPE_TO_V3.put("Loan", "LOAN");
        TYPE_TO_V3.put("CreditCard", "CARD");
    }

    private static JsonObject amount(double value, String currency) {
        // Rounds to cents, e.g. 12.3456 * 100 = 1234.56 rounds to 1235, giving 12.35.
        return obj("amount", Math.round(value * 100) / 100.0, "currency", currency);
    }

    /** An account in the v3 AccountWebService form. */
    private static JsonObject accountV3(JsonObject a) {
        // Currency falls back to EUR when the account has none; currentBalance must be present, as
        // its getAsDouble is called unguarded below.
        String currency = str(a, "currency") == null ? "EUR" : str(a, "currency");
        // Only Closed maps to CLOSED; every other status, including the Success set by reopen,
        // shows as ACTIVE.
        String status = "Closed".equals(str(a, "status")) ? "CLOSED" : "ACTIVE";
        JsonObject o = obj("id", str(a, "id"), "connection_id", str(a, "accountGroupId"), "name", str(a, "name"),
                "account_number", str(a, "accountNumber"), "iban", str(a, "iban"),
                "balance", obj("amount", amount(a.get("currentBalance").getAsDouble(), currency),
                        "date", a.get("currentBalanceDate")),
                "type", TYPE_TO_V3.get(str(a, "type")), "status", status, "creation_date", a.get("creationDate"),
                "usage", "CORPORATE".equalsIgnoreCase(str(a, "usage")) ? "CORPORATE" : "PERSONAL",
                "last_channel_definition_id", str(a, "lastChannelDefinitionId"));
        // Loans get an initial balance of 0 when initialLoanedAmount is absent, and next_payment
        // only when nextDebitAmount is present, since obj drops the null.
        if ("Loan".equals(str(a, "type"))) {
            o.add("loan", obj("initial_balance", amount(a.has("initialLoanedAmount") ? a.get("initialLoanedAmount").getAsDouble() : 0, currency),
                    "start_date", a.get("startDate"), "end_date", a.get("endDate"), "interest_rate", a.get("currentInterestRate"),
                    "debited_account_id", str(a, "debitedAccountId"), "next_payment", a.has("nextDebitAmount")
                            ? obj("amount", amount(a.get("nextDebitAmount").getAsDouble(), currency), "date", a.get("nextDebitDate")) : null));
        } else if ("Savings".equals(str(a, "type"))) {
            o.add("savings", obj("yield_rate", a.get("yieldRate"), "pivot_account_id", str(a, "pivotAccountId"),
                    "family", a.get("savingsFamily"), "type", a.get("savingsType")));
        } else if ("CreditCard".equals(str(a, "type"))) {
            o.add("card", obj("payable_account_id", str(a, "payableAccountId")));
        }
        return o;
    }

    /** Runs a synchronisation of a connection: a challenge when its bank asks one, else fresh dates. */
    private void synchronize(JsonObject user, JsonObject group) {
        // The plain synchronisation; the three-argument form also serves account list reads.
        synchronize(user, group, "synchronizationUpdateEvent");
    }

    /**
     * A synchronisation (event synchronizationUpdateEvent) or a reading of the bank's account list
     * (accountListUpdateEvent); a bank that asks a challenge gets it first, as an Update of that
     * event with the ChallengeRequested operation and the channel to answer on.
     */
    private void synchronize(JsonObject user, JsonObject group, String event) {
        JsonObject provider = provider(str(group, "providerId"));
        // Whether a challenge comes is decided by the data file: a provider with a challenge entry
        // asks one on every synchronisation before it can finish.
        boolean challenge = provider != null && provider.has("challenge");
        // the bank reads after the request: the connection runs until the user next polls
        group.addProperty("status", "Running");
        // The outcome is handed to state.later for this user rather than run in this request; the
        // choice between challenge and finish was already fixed above.
        state.later(user, () -> {
            if (challenge) {
                challenge(user, group, provider, event);
            } else {
                finishSync(user, group, event);
            }
        });
    }

    /** The bank asks the credentials of its channel marked challenge (their keys in the operation's values). */
    private void challenge(JsonObject user, JsonObject group, JsonObject provider, String event) {
        // Only the first channel definition is used; the provider must have channel_definitions
        // and a challenge object with an answer.
        JsonObject channel = provider.getAsJsonArray("channel_definitions").get(0).getAsJsonObject();
        JsonArray asked = new JsonArray();
        for (JsonElement c : channel.getAsJsonArray("credentials")) {
            // A credential counts as asked when its challenge field parses as true; its key, not
            // its id, goes into the operation's values.
            if (Boolean.parseBoolean(str(c.getAsJsonObject(), "challenge"))) {
                asked.add(str(c.getAsJsonObject(), "key"));
            }
        }
        // The expected answer and the event to report are kept on the group, so that user_input
        // can check the answer and close this same synchronisation.
        group.addProperty("status", "ChallengeRequired");
        group.addProperty("challengeEvent", event);
        group.add("challengeAnswer", provider.getAsJsonObject("challenge").get("answer"));
        state.event(user, event, obj("accountGroupId", str(group, "id"), "updateType", "Update",
                "operationUpdate", obj("type", "ChallengeRequested", "values", asked), "channelDefinitionId", str(channel, "id")));
    }

    /** The bank answered: the time it ran on the connection and its accounts' balances, and the event of what was run. */
    private void finishSync(JsonObject user, JsonObject group, String event) {
        // Epoch seconds as a string, the one value written to every date field below.
        String now = String.valueOf(Instant.now().getEpochSecond());
        // Only this group's accounts get a fresh balance date; their balances are left as they
        // are.
        for (JsonElement account : list(user, "accounts")) {
            if (str(group, "id").equals(str(account.getAsJsonObject(), "accountGroupId"))) {
                account.getAsJsonObject().addProperty("currentBalanceDate", now);
            }
        }
        group.addProperty("status", "Success");
        group.addProperty("lastStart", now);
        group.addProperty("lastEnd", now);
        group.addProperty("lastSuccess", now);
        group.addProperty("lastSuccessfulUpdate", now);
        state.event(user, event, obj("accountGroupId", str(group, "id"), "updateType", "Success"));
    }

    /** A new connection of the user to the bank, with the bank's accounts of the data file; gives its id. */
    private String connect(JsonObject user, JsonObject provider, JsonObject values) {
        // The group starts as Never, which v2 shows as NONE, and stores the credentials it was
        // created with for later merges and masking.
        String id = state.newId();
        JsonObject created = obj("id", id, "name", str(provider, "name"), "providerId", str(provider, "id"),
                "logoUrl", str(provider, "logo_url"), "status", "Never", "fid", id, "mainGroup", false,
                "creationDate", State.seconds(LocalDate.now()), "credentials", values);
        list(user, "accountGroups").add(created);
        if (provider.has("accounts")) {
            for (JsonElement a : provider.getAsJsonArray("accounts")) {
                // Each account is a deep copy of the provider's template with a fresh id, so
                // connecting the same bank twice gives separate accounts.
                JsonObject account = a.getAsJsonObject().deepCopy();
                account.addProperty("id", state.newId());
                account.addProperty("accountGroupId", id);
                account.add("creationDate", State.seconds(LocalDate.now()));
                account.add("currentBalanceDate", State.seconds(LocalDate.now()));
                // the new account joins the user's first view
                for (JsonElement view : list(user, "views")) {
                    account.addProperty("viewId", str(view.getAsJsonObject(), "id"));
                    list(view.getAsJsonObject(), "accountIds").add(str(account, "id"));
                    break;
                }
                list(user, "accounts").add(account);
            }
        }
        // The account list event goes out at once, then a synchronisation starts, which for a
        // provider with a challenge asks it first.
        state.event(user, "accountListUpdateEvent", obj("accountGroupId", id, "updateType", "Success"));
        synchronize(user, created);
        return id;
    }

    /**
     * The bank's page of a redirect channel, as the user's browser opens it: the user consents, the
     * connection is made (or renewed) and the browser goes back to the app's link.
     */
    private StubServer.Reply bankPage(String token) {
        // remove makes the state token single-use: a second visit to the same page finds no
        // request and answers 404.
        JsonObject request = token == null ? null : state.authorizations.remove(token);
        JsonObject user = request == null ? null : state.userById(str(request, "userId"));
        JsonObject provider = request == null ? null : provider(str(request, "providerId"));
        if (user == null || provider == null) {
            return error(404, "not_found");
        }
        // connectionId came from the authorize_url request's params; when it names an existing
        // group the page renews it with a synchronisation, otherwise it creates a connection with
        // no credentials.
        JsonObject renewed = find(list(user, "accountGroups"), str(request, "connectionId"));
        String id;
        if (renewed != null) {
            synchronize(user, renewed);
            id = str(renewed, "id");
        } else {
            id = connect(user, provider, new JsonObject());
        }
        // Without a redirect_url in the request the browser goes to the aisp path on the v1 host.
        String back = str(request, "redirectUrl") != null ? str(request, "redirectUrl")
                : "https://" + StubServer.V1_HOST + "/oauth2/aisp";
        // A URL that already has a query gets &connection_id=…&state=…, one without gets
        // ?connection_id=…&state=…; the reply is a bodiless 302.
        return withLocation(json(302, null), back + (back.contains("?") ? "&" : "?") + "connection_id=" + id + "&state=" + token);
    }

    /** Whether the credentials given are those the provider of the data file accepts. */
    private static boolean credentialsOk(JsonObject provider, JsonObject values) {
        // Every key the provider accepts must be present with exactly that string; extra keys
        // given are ignored, and the provider must have an acceptedCredentials object.
        JsonObject accepted = provider.getAsJsonObject("acceptedCredentials");
        for (String key : accepted.keySet()) {
            if (!accepted.get(key).getAsString().equals(str(values, key))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject values(JsonElement credentials) {
        // Turns [{id, value}, …] into {id: value}; a later duplicate id overwrites the earlier
        // one, and a missing or non-array input gives an empty object.
        JsonObject values = new JsonObject();
        if (credentials != null && credentials.isJsonArray()) {
            for (JsonElement c : credentials.getAsJsonArray()) {
                values.add(str(c.getAsJsonObject(), "id"), c.getAsJsonObject().get("value"));
            }
        }
        return values;
    }

    private StubServer.Reply v2(JsonObject user, String method, String path, Map<String, String> q, String body) {
        // One leading slash is dropped and runs of slashes collapse, e.g. /v2.1//connections/5
        // gives [v2.1, connections, 5].
        String[] p = SEGMENTS.split(path.replaceFirst("^/", ""));
        // Numeric segments and the segment after each named collection become {id}, e.g. POST
        // /v2.1/connections/12/channels/abc gives POST v2.1/connections/{id}/channels/{id}. The
        // last replace turns connections/{id} back into connections/synchronize when the third
        // segment is synchronize, which the connections rule had rewritten.
        String route = method + " " + String.join("/", p).replaceAll("/\\d+(?=/|$)", "/{id}")
                .replaceAll("connections/[^/]+", "connections/{id}").replaceAll("providers/[^/]+", "providers/{id}")
                .replaceAll("channels/[^/]+", "channels/{id}").replaceAll("credentials/[^/]+", "credentials/{id}")
                .replaceAll("channel_definitions/[^/]+", "channel_definitions/{id}").replaceAll("keys/[^/]+", "keys/{id}")
                .replaceAll("accounts/[^/]+/(close|reopen)", "accounts/{id}/$1").replaceAll("users/[^/]+", "users/{id}")
                .replace("connections/{id}", p.length > 2 && p[2].equals("synchronize") ? "connections/synchronize" : "connections/{id}");
        JsonArray groups = list(user, "accountGroups");
        JsonObject b = body(body);
        // The group is looked up only on connections paths; an unknown id, or the word
        // synchronize, gives null, which the routes that need a group answer with 404.
        JsonObject group = p.length > 2 && p[1].equals("connections") ? find(groups, p[2]) : null;
        switch (route) {
            case "GET v2.1/providers": {
                JsonArray found = new JsonArray();
                for (JsonElement e : state.root.getAsJsonArray("providers")) {
                    JsonObject pr = e.getAsJsonObject();
                    // Both filters are optional: q is a case-insensitive name substring and
                    // country_code an exact, case-insensitive match.
                    if ((q.get("q") == null || str(pr, "name").toLowerCase(Locale.ROOT).contains(q.get("q").toLowerCase(Locale.ROOT)))
                            && (q.get("country_code") == null || q.get("country_code").equalsIgnoreCase(str(pr, "country_code")))) {
                        found.add(published(pr));
                    }
                }
                return json(200, found);
            }
            case "GET v2.1/providers/{id}": {
                JsonObject pr = provider(p[2]);
                return pr == null ? error(404, "not_found") : json(200, published(pr));
            }
            case "POST v2.1/providers/{id}/channel_definitions/{id}/authorize_url": {
                if (provider(p[2]) == null) {
                    return error(404, "not_found");
                }
                // the bank's page, which sends the user back to the app's link when done
                String token = State.newToken();
                // Records who asked for which provider and channel under a fresh token, which
                // bankPage later consumes; params carries a connection id only when an existing
                // connection is being renewed.
                state.authorizations.put(token, obj("userId", str(user, "id"), "providerId", p[2],
                        "channelDefinitionId", p[4], "connectionId", str(b, "params"),
                        "redirectUrl", str(b.getAsJsonObject("widget_params"), "redirect_url")));
                return withLocation(json(201, null), "https://" + StubServer.EMBED_HOST + "/authorize?state=" + token);
            }
            case "POST v2.1/keys": {
                String id = state.newId();
                java.security.KeyPairGenerator generator;
                try {
                    // Generates a key pair of the requested JCA algorithm, RSA when none is named,
                    // and stores only the public key as Base64 of its encoded form.
                    generator = java.security.KeyPairGenerator.getInstance(str(b, "type") == null ? "RSA" : str(b, "type"));
                } catch (java.security.NoSuchAlgorithmException e) {
                    return error(400, "invalid_key_type");
                }
                generator.initialize(2048);
                list(user, "keys").add(obj("id", id, "public_key",
                        java.util.Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded())));
                return withLocation(json(201, null), "/v2.1/keys/" + id);
            }
            case "GET v2.1/keys/{id}": {
                JsonObject key = find(list(user, "keys"), p[2]);
                return key == null ? error(404, "not_found") : json(200, key);
            }
            case "GET v2.1/connections": {
                JsonArray all = new JsonArray();
                for (JsonElement g : groups) {
                    all.add(connection(g.getAsJsonObject()));
                }
                return json(200, all);
            }
            case "GET v2.1/connections/{id}":
                return group == null ? error(404, "not_found") : json(200, connection(group));
            // A connection needs a known provider and a key that this user created through POST
            // v2.1/keys.
            case "POST v2.1/connections": {
                JsonObject provider = provider(str(b, "provider_id"));
                if (provider == null || find(list(user, "keys"), str(b, "key_id")) == null) {
                    return error(400, "invalid_request");
                }
                JsonObject values = new JsonObject();
                // Each channel replaces values, so only the last channel's credentials are checked
                // and stored.
                for (JsonElement c : b.getAsJsonArray("channels")) {
                    values = values(c.getAsJsonObject().get("credentials"));
                }
                // Wrong credentials answer 403 before anything is created.
                if (!credentialsOk(provider, values)) {
                    return error(403, "auth_failed");
                }
                return withLocation(json(201, null), "/v2.1/connections/" + connect(user, provider, values));
            }
            case "PUT v2.1/connections/{id}/channels/{id}": {
                if (group == null) {
                    return error(404, "not_found");
                }
                // The sent credentials are merged over the stored ones by id, so an update may
                // send only what changed; the check runs on the merged set. On failure the group
                // becomes AuthFailed, shown as FAILED in v2, and keeps its old credentials.
                JsonObject values = values(b.get("credentials"));
                JsonObject merged = group.getAsJsonObject("credentials") == null ? new JsonObject()
                        : group.getAsJsonObject("credentials").deepCopy();
                values.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
                if (!credentialsOk(provider(str(group, "providerId")), merged)) {
                    group.addProperty("status", "AuthFailed");
                    return error(403, "auth_failed");
                }
                group.add("credentials", merged);
                synchronize(user, group);
                return json(204, null);
            }
            case "POST v2.1/connections/{id}/channels/{id}/user_input": {
                // Only a group waiting on a challenge accepts input; in any other state this
                // answers 404.
                if (group == null || !"ChallengeRequired".equals(str(group, "status"))) {
                    return error(404, "not_found");
                }
                boolean right = false;
                for (JsonElement c : b.getAsJsonArray("credentials")) {
                    // The answer is right when any sent value equals the stored one.
                    right |= str(group, "challengeAnswer").equals(str(c.getAsJsonObject(), "value"));
                }
                // The challenge is used up either way, so a wrong answer cannot be retried: the
                // group becomes ChallengeFailed and a Failure update is posted on the event that
                // asked the challenge.
                group.remove("challengeAnswer");
                String event = group.has("challengeEvent") ? str(group, "challengeEvent") : "synchronizationUpdateEvent";
                group.remove("challengeEvent");
                if (!right) {
                    group.addProperty("status", "ChallengeFailed");
                    state.event(user, event, obj("accountGroupId", str(group, "id"), "updateType", "Failure"));
                    return error(403, "challenge_failed");
                }
                finishSync(user, group, event);
                return json(204, null);
            }
            case "PUT v2.1/connections/{id}": {
                if (group == null || str(b, "name") == null || str(b, "name").trim().isEmpty()) {
                    // An unknown group answers 404, a missing or blank name 400.
                    return error(group == null ? 404 : 400, "invalid_request");
                }
                group.addProperty("name", str(b, "name"));
                return json(204, null);
            }
            case "POST v2.1/connections/synchronize": {
                JsonArray links = new JsonArray();
                // Every group that is not Closed is synchronised, and the 202 reply lists their
                // links.
                for (JsonElement g : groups) {
                    if (!"Closed".equals(str(g.getAsJsonObject(), "status"))) {
                        synchronize(user, g.getAsJsonObject());
                        links.add("/v2.1/connections/" + str(g.getAsJsonObject(), "id"));
                    }
                }
                return json(202, obj("connection_links", links));
            }
            case "POST v2.1/connections/{id}/synchronize":
                if (group == null || "Closed".equals(str(group, "status"))) {
                    return error(group == null ? 404 : 409, "not_synchronizable");
                }
                // type=LIST_ACCOUNTS reports the outcome on accountListUpdateEvent instead of the
                // synchronisation event.
                synchronize(user, group, "LIST_ACCOUNTS".equals(q.get("type")) ? "accountListUpdateEvent" : "synchronizationUpdateEvent");
                return json(204, null);
            case "DELETE v2.1/connections/{id}": {
                if (group == null) {
                    return error(404, "not_found");
                }
                // Removes the group, then its accounts and each account's transactions; both loops
                // walk backwards so that remove does not skip the element after a removed one.
                groups.remove(group);
                JsonArray accounts = list(user, "accounts");
                for (int i = accounts.size() - 1; i >= 0; i--) {
                    if (p[2].equals(str(accounts.get(i).getAsJsonObject(), "accountGroupId"))) {
                        String accountId = str(accounts.get(i).getAsJsonObject(), "id");
                        accounts.remove(i);
                        JsonArray txs = list(user, "transactions");
                        for (int j = txs.size() - 1; j >= 0; j--) {
                            if (accountId.equals(str(txs.get(j).getAsJsonObject(), "bankAccountId"))) {
                                txs.remove(j);
                            }
                        }
                    }
                }
                state.event(user, "accountListUpdateEvent", obj("accountGroupId", p[2], "updateType", "Success"));
                return json(204, null);
            }
            case "POST v2.1/connections/{id}/close":
            case "POST v2.1/connections/{id}/reopen":
                if (group == null) {
                    return error(404, "not_found");
                }
                // Reopen sets Success whatever the status was before.
                group.addProperty("status", route.endsWith("close") ? "Closed" : "Success");
                return json(204, null);
            case "POST v3/accounts/{id}/close":
            case "POST v3/accounts/{id}/reopen": {
                JsonObject account = find(list(user, "accounts"), p[2]);
                if (account == null) {
                    return error(404, "not_found");
                }
                // Reopen stores Success, which accountV3 shows as ACTIVE, and drops the close
                // date.
                account.addProperty("status", route.endsWith("close") ? "Closed" : "Success");
                if (route.endsWith("close")) {
                    account.add("closeDate", State.seconds(LocalDate.now()));
                } else {
                    account.remove("closeDate");
                }
                return json(204, null);
            }
            case "DELETE v2.1/users/{id}": {
                // A user may delete only itself. Its tokens are dropped by object identity, and
                // sessions that pointed at it are kept with their user cleared.
                if (!p[2].equals(str(user, "id"))) {
                    return error(403, "forbidden");
                }
                state.users().remove(user);
                state.accessTokens.values().removeIf(u -> u == user);
                state.refreshTokens.values().removeIf(u -> u == user);
                state.sessions.values().forEach(s -> {
                    if (s.user == user) {
                        s.user = null;
                    }
                });
                return json(204, null);
            }
            case "GET v3/accounts": {
                JsonArray all = new JsonArray();
                String ids = q.get("connection_ids");
                for (JsonElement a : list(user, "accounts")) {
                    // connection_ids is a comma-separated list matched exactly against each
                    // account's group id.
                    if (ids == null || java.util.Arrays.asList(ids.split(",")).contains(str(a.getAsJsonObject(), "accountGroupId"))) {
                        all.add(accountV3(a.getAsJsonObject()));
                    }
                }
                return paged("accounts", all, q, "/v3/accounts");
            }
            case "GET v3/accounts/balance_history":
                return paged("balance_history", balanceHistory(user, q), q, "/v3/accounts/balance_history");
            case "GET v3/investments": {
                JsonArray all = new JsonArray();
                String ids = q.get("account_ids");
                for (JsonElement i : list(user, "investments")) {
                    // account_ids is a comma-separated list matched exactly against each
                    // investment's account_id.
                    if (ids == null || java.util.Arrays.asList(ids.split(",")).contains(str(i.getAsJsonObject(), "account_id"))) {
                        all.add(i);
                    }
                }
                return paged("investments", all, q, "/v3/investments");
            }
            default:
                return error(404, "not_found");
        }
    }

    private static StubServer.Reply withLocation(StubServer.Reply reply, String location) {
        reply.headers.put("Location", location);
        return reply;
    }

    /** Each account's balance at the end of each month (sampling) of the period, going back from today's. */
    private JsonArray balanceHistory(JsonObject user, Map<String, String> q) {
        // Only the first ten characters, the yyyy-MM-dd part, of a given date are read; the period
        // defaults to the six months up to today.
        LocalDate end = q.get("end_date") != null ? LocalDate.parse(q.get("end_date").substring(0, 10)) : LocalDate.now();
        LocalDate start = q.get("start_date") != null ? LocalDate.parse(q.get("start_date").substring(0, 10))
                : end.minusMonths(6);
        String ids = q.get("account_ids");
        String connections = q.get("connection_ids");
        JsonArray history = new JsonArray();
        for (JsonElement e : list(user, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            // An account is skipped when either given filter leaves it out.
            if (ids != null && !java.util.Arrays.asList(ids.split(",")).contains(str(a, "id"))
                    || connections != null && !java.util.Arrays.asList(connections.split(",")).contains(str(a, "accountGroupId"))) {
                continue;
            }
            // One entry for each calendar month from the start's month through the end's month,
            // the first starting on day 1.
            for (LocalDate from = start.withDayOfMonth(1); !from.isAfter(end); from = from.plusMonths(1)) {
                // Each month ends on its last day, except the final one, which is cut at the end
                // date.
                LocalDate to = from.withDayOfMonth(from.lengthOfMonth()).isAfter(end) ? end : from.withDayOfMonth(from.lengthOfMonth());
                // Walks back from the current balance by undoing every transaction dated after the
                // month's end, e.g. a current 100 with a later +30 credit gives 70.
                double balance = a.get("currentBalance").getAsDouble();
                for (JsonElement t : list(user, "transactions")) {
                    if (str(a, "id").equals(str(t.getAsJsonObject(), "bankAccountId"))
                            && State.day(t.getAsJsonObject().get("date")).isAfter(to)) {
                        balance -= t.getAsJsonObject().get("amount").getAsDouble();
                    }
                }
                history.add(obj("account_id", str(a, "id"), "connection_id", str(a, "accountGroupId"),
                        "balance", amount(balance, str(a, "currency") == null ? "EUR" : str(a, "currency")),
                        "start_date", State.seconds(from), "end_date", State.seconds(to)));
            }
        }
        return history;
    }

    // ---- payments: beneficiaries (aliases), provider search, orders

    /** Now, as the payments API writes its dates: ISO 8601 text, which the app's Gson date adapter reads there. */
    private static String now() {
        // Seconds precision, so the text has no fraction.
        return java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /** The ISO 13616 check of an IBAN. */
    static boolean validIban(String iban) {
        // Spaces are ignored and case is folded; the pattern asks for two letters, two digits and
        // 10 to 30 letters or digits, so 14 to 34 characters in all.
        if (iban == null) {
            return false;
        }
        String s = iban.replace(" ", "").toUpperCase(Locale.ROOT);
        if (!s.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}")) {
            return false;
        }
        StringBuilder digits = new StringBuilder();
        // The first four characters move to the end and each letter becomes a two-digit number
        // from A=10 to Z=35, e.g. FR becomes 1527; the result must leave 1 when divided by 97.
        for (char c : (s.substring(4) + s.substring(0, 4)).toCharArray()) {
            digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    private JsonObject accountByIban(JsonObject user, String iban) {
        for (JsonElement e : list(user, "accounts")) {
            String own = str(e.getAsJsonObject(), "iban");
            // Matches ignoring spaces and case; a null IBAN on either side never matches.
            if (own != null && iban != null && own.replace(" ", "").equalsIgnoreCase(iban.replace(" ", ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private StubServer.Reply payments(JsonObject user, String method, String path, Map<String, String> q, String body) {
        // A trailing slash is also dropped here, so /v1/alias/ routes the same as /v1/alias.
        String[] p = SEGMENTS.split(path.replaceFirst("^/", "").replaceFirst("/$", ""));
        JsonArray aliases = list(user, "beneficiaries");
        JsonArray orders = list(user, "orders");
        // The segment after alias, orders or authorize becomes {id}, e.g. v1/running/orders/9
        // gives v1/running/orders/{id}, whose id is then p[3].
        String route = method + " " + String.join("/", p).replaceAll("(alias|orders|authorize)/[^/]+", "$1/{id}");
        JsonObject b = body(body);
        switch (route) {
            case "GET v1/alias": {
                // the token's user owns the beneficiaries, whatever reference the app gives
                return paged("aliases", aliases, q, "/v1/alias");
            }
            case "POST v1/alias": {
                String iban = str(b.getAsJsonObject("account"), "iban");
                // A beneficiary needs a valid IBAN and a label that is not blank.
                if (!validIban(iban) || str(b, "label") == null || str(b, "label").trim().isEmpty()) {
                    return error(400, "invalid_beneficiary");
                }
                // The IBAN is stored without spaces, and a bank code not in the data file gives a
                // null bic, which obj leaves out.
                JsonObject alias = obj("id", state.newId(), "user_reference", str(b, "user_reference"),
                        "label", str(b, "label"), "account", obj("schema", "SEPA", "iban", iban.replace(" ", "")),
                        "bic", bic(iban));
                aliases.add(alias);
                return json(201, alias);
            }
            case "DELETE v1/alias/{id}":
                return State.remove(aliases, p[2]) ? json(204, null) : error(404, "not_found");
            case "POST v1/providers/search": {
                JsonArray result = new JsonArray();
                // One result for each payer, with the payment providers whose bic equals the one
                // found for the payer's IBAN; an unknown bank code gives an empty provider list.
                for (JsonElement payer : b.getAsJsonArray("payer")) {
                    String bic = bic(str(payer.getAsJsonObject(), "iban"));
                    JsonArray providers = new JsonArray();
                    for (JsonElement pp : state.root.getAsJsonArray("paymentProviders")) {
                        if (bic != null && bic.equals(str(pp.getAsJsonObject(), "bic"))) {
                            providers.add(pp);
                        }
                    }
                    result.add(obj("payer", payer, "providers", providers));
                }
                // The whole result is one page with limit at least 1, so an empty result does not
                // divide by zero in page().
                return json(200, obj("result", result, "_links", links("/v1/providers/search", 1, 1),
                        "_page", page(1, Math.max(1, result.size()), result.size(), "/v1/providers/search")));
            }
            case "POST v1/orders": {
                JsonObject payer = b.getAsJsonObject("payer");
                JsonObject beneficiary = b.getAsJsonObject("beneficiary");
                double amount;
                try {
                    // amount is a string field; a missing or unparsable value gives -1, which the
                    // check below rejects.
                    amount = Double.parseDouble(str(b, "amount"));
                } catch (RuntimeException e) {
                    amount = -1;
                }
                // The beneficiary either names an existing alias by alias_id or carries a valid
                // IBAN, and the payer's IBAN must be one of the user's own accounts.
                boolean toAlias = beneficiary != null && find(aliases, str(beneficiary, "alias_id")) != null;
                if (amount <= 0 || payer == null || accountByIban(user, str(payer, "iban")) == null
                        || !(toAlias || beneficiary != null && validIban(str(beneficiary, "iban")))) {
                    return error(400, "invalid_order");
                }
                String id = state.newId();
                JsonObject instruction = obj("amount", str(b, "amount"), "currency", str(b, "currency"),
                        "label", str(b, "label"), "beneficiary", beneficiary, "payments", new JsonArray());
                JsonArray instructions = new JsonArray();
                instructions.add(instruction);
                JsonArray history = new JsonArray();
                history.add(obj("order_status", "NEW", "change_date", now()));
                // A NEW order with one instruction and no payments yet; its auth_url points at
                // this server's authorize route on the pay host.
                JsonObject order = obj("id", id, "user_reference", str(b, "user_reference"), "bic", bic(str(payer, "iban")),
                        "instant_payment", str(b, "instant_payment"), "email", str(b, "email"),
                        "start_date", b.get("start_date"), "frequency", str(b, "frequency"), "end_date", b.get("end_date"),
                        "order_status", "NEW", "payer", payer, "creation_date", now(),
                        "auth_url", "https://" + StubServer.PAY_HOST + "/v1/authorize/" + id,
                        "redirect_url", str(b, "redirect_url"), "instructions", instructions, "history", history);
                orders.add(order);
                return json(201, order);
            }
            case "GET v1/authorize/{id}": {
                JsonObject order = find(orders, p[2]);
                if (order == null) {
                    return error(404, "not_found");
                }
                // the bank takes the order at once and sends the user back to the app
                if ("NEW".equals(str(order, "order_status"))) {
                    // Only a NEW order is executed, so opening the authorize link again does not
                    // debit twice; it still redirects.
                    execute(user, order);
                }
                // Without a redirect_url on the order the browser goes to the pisp path on the v1
                // host.
                String back = str(order, "redirect_url") != null ? str(order, "redirect_url")
                        : "https://" + StubServer.V1_HOST + "/oauth2/pisp";
                return withLocation(json(302, null), back + (back.contains("?") ? "&" : "?") + "order_id=" + str(order, "id"));
            }
            case "GET v1/running/orders/{id}": {
                JsonObject order = find(orders, p[3]);
                return order == null ? error(404, "not_found") : json(200, order);
            }
            case "GET v1/reporting/orders": {
                JsonArray found = new JsonArray();
                String statuses = q.get("order_status");
                // Walks the orders backwards so the newest come first; both filters are optional,
                // and order_status takes a comma-separated list.
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject o = orders.get(i).getAsJsonObject();
                    if ((statuses == null || java.util.Arrays.asList(statuses.split(",")).contains(str(o, "order_status")))
                            && (q.get("user_reference") == null || q.get("user_reference").equals(str(o, "user_reference")))) {
                        found.add(o);
                    }
                }
                return paged("orders", found, q, "/v1/reporting/orders");
            }
            default:
                return error(404, "not_found");
        }
    }

    /** The BIC of the bank that the IBAN's bank code names in the data file, if any. */
    private String bic(String iban) {
        if (!validIban(iban)) {
            return null;
        }
        // The bank code is the five characters after the check digits once spaces are removed,
        // e.g. FR7612345… gives 12345.
        String bankCode = iban.replace(" ", "").substring(4, 9);
        JsonObject banks = state.root.getAsJsonObject("bankCodes");
        return banks != null && banks.has(bankCode) ? banks.get(bankCode).getAsString() : null;
    }

    /** An authorised order: the payer's account is debited, and an own beneficiary account credited. */
    private void execute(JsonObject user, JsonObject order) {
        // Only the first instruction is executed, its amount parsed from the stored string.
        JsonObject instruction = order.getAsJsonArray("instructions").get(0).getAsJsonObject();
        double amount = Double.parseDouble(str(instruction, "amount"));
        JsonObject from = accountByIban(user, str(order.getAsJsonObject("payer"), "iban"));
        JsonObject beneficiary = instruction.getAsJsonObject("beneficiary");
        String toIban = str(beneficiary, "iban");
        // An alias beneficiary has no iban of its own, so the alias's stored IBAN is used.
        if (toIban == null) {
            JsonObject alias = find(list(user, "beneficiaries"), str(beneficiary, "alias_id"));
            toIban = alias == null ? null : str(alias.getAsJsonObject("account"), "iban");
        }
        JsonObject to = accountByIban(user, toIban);
        String label = str(instruction, "label");
        // The payer is always debited; the beneficiary is credited only when its IBAN is one of
        // the user's own accounts, as a transfer between them.
        book(user, from, -amount, label);
        if (to != null) {
            book(user, to, amount, label);
        }
        order.addProperty("order_status", "AUTHORIZED");
        order.getAsJsonArray("history").add(obj("order_status", "AUTHORIZED", "change_date", now()));
        instruction.getAsJsonArray("payments").add(obj("status", "EXECUTED", "amount", str(instruction, "amount"),
                "currency", str(instruction, "currency"), "execution_date", now(),
                "creation_date", now()));
        // The order id must parse as a long, and the event names the payer account's group.
        state.event(user, "initiatePaymentUpdateEvent", obj("paymentRequestId", Long.parseLong(str(order, "id")),
                "accountGroupId", from.get("accountGroupId"), "updateType", "SUCCESS"));
    }

    private void book(JsonObject user, JsonObject account, double amount, String label) {
        // Rounds the new balance to cents, e.g. 100.0 plus -12.5 gives 87.5.
        account.addProperty("currentBalance", Math.round((account.get("currentBalance").getAsDouble() + amount) * 100) / 100.0);
        // The transaction is dated today with the signed amount and the data file's
        // transferCategoryId as its category.
        list(user, "transactions").add(obj("id", state.newId(), "date", State.seconds(LocalDate.now()),
                "budgetDate", State.seconds(LocalDate.now()), "label", label, "originalLabel", label,
                "amount", amount, "bankAccountId", str(account, "id"), "duplicate", false, "status", "BOOKED",
                "categoryId", state.root.get("transferCategoryId")));
    }
}
