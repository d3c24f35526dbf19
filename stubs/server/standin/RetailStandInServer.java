// Stands in for the retail backend at https://retail-api.example/api/ (the app's request base
// URL, app.network3.BaseRequest.apiBaseUrl) and for the internet reachability check
// (https://google.com, GoogleReachabilityTask.reachabilityUrl). Plain JDK HTTP server on
// 127.0.0.1, state in memory, seeded from retail-seed.json beside this file.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replies in the API's envelope {"code":0,"message":"","data":...,"errors":{...}}; paged lists as
 * data = {"data":[...],"pagination":{currentPage,totalPages,limit,totalResult}}. A route is one
 * line in {@link #routes()}: method, path under /api/ ({name} = path parameter), whether it needs
 * a bearer token, and the handler.
 */
public final class RetailStandInServer {

    public static final Path DEFAULT_SEED = Paths.get("stubs/server/retail-seed.json");

    /** A request as a handler sees it. */
    public static final class Call {
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        /** The account whose bearer token came with the call (routes that require one). */
        public JsonObject account;
        /** A multipart form's file parts: field name -> {"type": content type, "bytes": contents}. */
        public final Map<String, Object[]> files = new HashMap<>();
        /** The request's headers (the reCAPTCHA token comes in "token"). */
        public com.sun.net.httpserver.Headers headers;
    }

    /** A reply: HTTP status and envelope. */
    public static final class Reply {
        public final int status;
        public final JsonObject envelope = new JsonObject();

        Reply(int status, int code, String message, JsonElement data, JsonObject errors) {
            this.status = status;
            envelope.addProperty("code", code);
            envelope.addProperty("message", message);
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
            envelope.add("errors", errors == null ? new JsonObject() : errors);
        }
    }

    interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean bearer;
        final Handler handler;

        Route(String method, String pattern, boolean bearer, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.bearer = bearer;
            this.handler = handler;
        }

        boolean matches(String method, String[] parts, Call call) {
            if (!this.method.equals(method) || parts.length != segments.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    call.path.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Codes sent by mail or SMS, oldest first: {"to": email or phone, "otp": code}. */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** Contact -> the reset code last sent to it and not yet used. */
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String> signUpCodes = new HashMap<>();

    /** In-memory state, from the seed file. */
    public final JsonObject data;
    /** Proximity push requests received (v1/push-notification-promotion), each with the promotion ids it would carry. */
    public final List<JsonObject> pushes = java.util.Collections.synchronizedList(new ArrayList<>());
    /** App logs received (v1/global/app-log). */
    public final List<JsonObject> appLogs = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Pictures sent with update-profile, by the name their URL ends with (served under files/avatars/). */
    public final Map<String, byte[]> pictures = new java.util.concurrent.ConcurrentHashMap<>();
    /** Bearer token -> account email (phone for an account that has only a phone). */
    public final Map<String, String> sessions = new HashMap<>();

    /** The navigation SDK's data (its own seed, navigation-seed.json). */
    public final NavigationData navigation;

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    /** The same routes over HTTPS, when the system property standin.keyStore names a PKCS12 key. */
    private HttpsServer httpsServer;

    public RetailStandInServer(Path seed) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        navigation = new NavigationData(NavigationData.DEFAULT_SEED);
        routes();
    }

    /** Starts a server seeded from {@link #DEFAULT_SEED} on a free port of 127.0.0.1. */
    public static RetailStandInServer start() throws IOException {
        RetailStandInServer stand = new RetailStandInServer(DEFAULT_SEED);
        stand.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stand.server.createContext("/", stand::serve);
        stand.server.start();
        String keyStore = System.getProperty("standin.keyStore");
        if (keyStore != null) {
            stand.httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            stand.httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(Paths.get(keyStore))));
            stand.httpsServer.createContext("/", stand::serve);
            stand.httpsServer.start();
            stand.navigation.filesRoot = stand.httpsRootUrl();
        }
        return stand;
    }

    public void stop() {
        server.stop(0);
        if (httpsServer != null) httpsServer.stop(0);
    }

    /** The HTTPS root ("https://127.0.0.1:port/"), the navigation SDK's server. */
    public String httpsRootUrl() {
        return "https://127.0.0.1:" + httpsServer.getAddress().getPort() + "/";
    }

    private static SSLContext sslContext(Path keyStore) throws IOException {
        try (InputStream in = Files.newInputStream(keyStore)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, "standin".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Root URL, the reachability check's stand-in ("http://127.0.0.1:port/"). */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The API base URL, ending with "/". */
    public String baseUrl() {
        return rootUrl() + "api/";
    }

    private void routes() {
        routes.add(new Route("GET", "v1/health", false, call -> ok(new JsonObject())));
        routes.add(new Route("GET", "v1/global/config_system", false, call -> ok(data.get("config"))));
        routes.add(new Route("POST", "v1/global/update-device-token", true, call -> {
            if (!call.body.has("device_token")) {
                JsonObject errors = new JsonObject();
                errors.addProperty("device_token", "The device token is required.");
                return error(422, "The given data was invalid.", errors);
            }
            call.account.add("device_token", call.body.get("device_token"));
            return ok(new JsonObject());
        }));
        routes.add(new Route("POST", "v2/login", false, this::login));
        routes.add(new Route("POST", "v2/logout", true, call -> {
            sessions.remove(call.headers.getFirst("Authorization").substring("Bearer ".length()));
            return ok(new JsonObject());
        }));
        routes.add(new Route("GET", "v2/profile", true, call -> ok(profile(call.account))));
        // account area: edit profile (multipart form; the picture part is kept and served under files/avatars/)
        routes.add(new Route("POST", "v2/update-profile", true, call -> {
            String phone = text(call.body, "phone", "");
            if (!phone.isEmpty() && !phone.matches("0[35789][0-9]{8}")) {
                JsonObject errors = new JsonObject();
                errors.addProperty("phone", "The phone format is invalid.");
                return error(422, "The given data was invalid.", errors);
            }
            Object[] picture = call.files.get("picture");
            if (picture != null && !(picture[0] instanceof String && ((String) picture[0]).startsWith("image/"))) {
                JsonObject errors = new JsonObject();
                errors.addProperty("picture", "The picture must be an image.");
                return error(422, "The given data was invalid.", errors);
            }
            if (picture != null) {
                String name = java.util.UUID.randomUUID() + (((String) picture[0]).endsWith("png") ? ".png" : ".jpeg");
                pictures.put(name, (byte[]) picture[1]);
                call.account.addProperty("picture", rootUrl() + "files/avatars/" + name);
            }
            for (String field : new String[] {"first_name", "last_name", "id_card_number", "address", "dob", "phone"}) {
                if (call.body.has(field)) call.account.add(field, call.body.get(field));
            }
            if (call.body.has("first_name")) call.account.add("name", call.body.get("first_name"));
            if (call.body.has("gender")) call.account.addProperty("gender", Integer.parseInt(text(call.body, "gender", "1")));
            JsonObject profile = profile(call.account);
            for (String field : new String[] {"nickname", "dob", "phone", "id_card_number", "address", "picture"}) {
                profile.addProperty(field, text(call.account, field, ""));
            }
            profile.addProperty("gender", call.account.has("gender") ? call.account.get("gender").getAsInt() : 1);
            return ok(profile);
        }));
        // account area: notification settings and interests (v1/global/configs); the profile reads them back
        routes.add(new Route("POST", "v1/global/configs", true, call -> {
            for (String setting : new String[] {"notification_sound", "receive_promotion", "receive_news", "receive_trend"}) {
                String value = text(call.body, setting, "on");
                if (!value.equals("on") && !value.equals("off")) {
                    JsonObject errors = new JsonObject();
                    errors.addProperty(setting, "The " + setting + " must be on or off.");
                    return error(422, "The given data was invalid.", errors);
                }
                if (call.body.has(setting)) call.account.addProperty(setting, value);
            }
            // The app sends the literal "null" when no interest is chosen
            if (call.body.has("category")) call.account.addProperty("category", text(call.body, "category", "").replace("null", ""));
            if (call.body.has("cities")) call.account.addProperty("cities", text(call.body, "cities", ""));
            return ok(profile(call.account));
        }));
        routes.add(new Route("GET", "v1/global/config_menu", false, call -> ok(data.get("menu"))));
        routes.add(new Route("GET", "v1/provinces", false, call -> ok(data.get("provinces"))));
        routes.add(new Route("GET", "v1/centers", false, call -> {
            JsonArray malls = new JsonArray();
            for (JsonElement mall : data.getAsJsonArray("malls")) {
                JsonObject province = mall.getAsJsonObject().getAsJsonObject("province");
                if (province.get("slug").getAsString().equals(call.query.get("province"))) malls.add(mall);
            }
            return ok(malls);
        }));
        routes.add(new Route("GET", "v1/centers/detail/{id}", false, call -> {
            JsonObject mall = find("malls", "id", call.path.get("id"));
            return mall == null ? error(404, "The center does not exist.", null) : ok(mall);
        }));
        routes.add(new Route("GET", "v1/centers/nearby", false, call -> ok(nearest(
                Double.parseDouble(call.query.get("lat")), Double.parseDouble(call.query.get("long"))))));
        routes.add(new Route("GET", "v1/stores", false, call -> {
            String search = call.query.getOrDefault("search", "").toLowerCase();
            List<JsonElement> stores = new ArrayList<>();
            for (JsonElement entry : data.getAsJsonArray("shops")) {
                JsonObject shop = entry.getAsJsonObject();
                if (shop.get("center").getAsString().equals(call.query.get("center"))
                        && shop.get("asset_category").getAsString().equals(call.query.get("asset_category"))
                        && shop.get("title").getAsString().toLowerCase().contains(search)) stores.add(shop);
            }
            return ok(paged(stores, Integer.parseInt(call.query.getOrDefault("page", "1")), Integer.parseInt(call.query.getOrDefault("limit", "20"))));
        }));
        // Global search (shops area): the mall's shops, promotions, news and trends by title, paged per type, with the four totals
        routes.add(new Route("GET", "v1/global/search", false, call -> {
            String center = call.query.getOrDefault("center", ""), search = call.query.getOrDefault("search", "").toLowerCase();
            JsonObject page = null, totals = new JsonObject();
            for (String[] type : new String[][] {{"store", "shops"}, {"promotion", "promotions"}, {"news", "news"}, {"trend", "trends"}}) {
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement entry : data.getAsJsonArray(type[1])) {
                    JsonObject item = entry.getAsJsonObject();
                    JsonElement centers = item.get("center");
                    if ((centers.isJsonArray() ? centers.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(center)) : centers.getAsString().equals(center))
                            && item.get("title").getAsString().toLowerCase().contains(search)) found.add(entry);
                }
                totals.addProperty("total_" + type[0], found.size());
                if (type[0].equals(call.query.get("type"))) page = paged(found, Integer.parseInt(call.query.getOrDefault("page", "1")), Integer.parseInt(call.query.getOrDefault("limit", "20")));
            }
            if (page == null) page = paged(new ArrayList<>(), 1, Integer.parseInt(call.query.getOrDefault("limit", "20")));
            for (String key : totals.keySet()) page.add(key, totals.get(key));
            return ok(page);
        }));
        // Account: change password (bearer) and forgot password (OTP into the outbox, then reset)
        routes.add(new Route("POST", "v2/change-password", true, call -> {
            JsonObject errors = new JsonObject();
            if (!call.account.get("password").getAsString().equals(text(call.body, "password", null))) {
                errors.addProperty("account", "The current password is incorrect.");
            }
            String password = text(call.body, "new_password", "");
            if (password.isEmpty() || !password.equals(text(call.body, "new_password_confirm", null))) {
                errors.addProperty("new_password", "The new password confirmation does not match.");
            }
            if (errors.size() > 0) return error(422, "The given data was invalid.", errors);
            call.account.addProperty("password", password);
            return ok(new JsonObject());
        }));
        routes.add(new Route("POST", "v2/send-otp-reset-pass", false, call -> {
            String token = call.headers.getFirst("token");
            // Only the token's form is checked here: it must start with "recaptcha." and contain
            // ".sendOtpResetPass.". No verification request is made, unlike reCAPTCHA, whose
            // tokens a server checks with the siteverify service, which also gives the token's
            // action and score.
            if (token == null || !token.startsWith("recaptcha.") || !token.contains(".sendOtpResetPass.")) {
                return error(403, "The reCAPTCHA check failed.", null);
            }
            String contact = text(call.body, "email", "");
            if (find("accounts", "email", contact) == null && find("accounts", "phone", contact) == null) {
                JsonObject errors = new JsonObject();
                errors.addProperty("email", "The account does not exist.");
                return error(422, "The account does not exist.", errors);
            }
            String otp = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
            JsonObject message = new JsonObject();
            message.addProperty("to", contact);
            message.addProperty("otp", otp);
            outbox.add(message);
            resetCodes.put(contact, otp);
            JsonObject sent = new JsonObject();
            sent.addProperty("email", contact);
            return ok(sent);
        }));
        routes.add(new Route("POST", "v2/reset-pass", false, call -> {
            String contact = text(call.body, "email", "");
            String otp = resetCodes.get(contact);
            if (otp == null || !otp.equals(text(call.body, "otp", null))) {
                JsonObject errors = new JsonObject();
                errors.addProperty("otp", "The code is incorrect.");
                return error(422, "The given data was invalid.", errors);
            }
            JsonObject account = account(contact);
            resetCodes.remove(contact);
            account.addProperty("password", text(call.body, "password", ""));
            Call login = new Call();
            login.body.addProperty("email", name(account));
            login.body.add("password", account.get("password"));
            return login(login);
        }));
        // Account: register with OTP (the reCAPTCHA token header is checked, the code goes into the outbox, then sign-up)
        routes.add(new Route("POST", "v2/send-otp-sign-up", false, call -> {
            String token = call.headers.getFirst("token");
            // As for password reset, a token passes here on its form alone: it must start with
            // "recaptcha." and contain ".sendOtpSignUp.". Real reCAPTCHA tokens are instead
            // verified with the siteverify service.
            if (token == null || !token.startsWith("recaptcha.") || !token.contains(".sendOtpSignUp.")) {
                return error(403, "The reCAPTCHA check failed.", null);
            }
            String contact = text(call.body, "email", "");
            if (contact.isEmpty() || find("accounts", "email", contact) != null || find("accounts", "phone", contact) != null) {
                JsonObject errors = new JsonObject();
                errors.addProperty("email", "The account already exists.");
                return error(422, "The account already exists.", errors);
            }
            String otp = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
            JsonObject message = new JsonObject();
            message.addProperty("to", contact);
            message.addProperty("otp", otp);
            outbox.add(message);
            signUpCodes.put(contact, otp);
            JsonObject sent = new JsonObject();
            sent.addProperty("email", contact);
            return ok(sent);
        }));
        routes.add(new Route("POST", "v2/sign-up", false, call -> {
            String contact = text(call.body, "email", "");
            String otp = signUpCodes.get(contact);
            if (otp == null || !otp.equals(text(call.body, "otp", null))) {
                JsonObject errors = new JsonObject();
                errors.addProperty("otp", "The code is incorrect.");
                return error(422, "The code is incorrect.", errors);
            }
            signUpCodes.remove(contact);
            JsonObject account = new JsonObject();
            account.addProperty(contact.contains("@") ? "email" : "phone", contact);
            account.addProperty("password", text(call.body, "password", ""));
            account.addProperty("first_name", text(call.body, "first_name", ""));
            account.addProperty("last_name", text(call.body, "last_name", ""));
            account.addProperty("name", text(call.body, "first_name", ""));
            account.addProperty("vg_id", String.format("VG%04d", data.getAsJsonArray("accounts").size() + 1));
            data.getAsJsonArray("accounts").add(account);
            JsonObject made = new JsonObject();
            made.add(contact.contains("@") ? "email" : "phone", account.get(contact.contains("@") ? "email" : "phone"));
            return ok(made);
        }));
        // Content: home tab (promotions of a mall, the latest app version)
        routes.add(new Route("GET", "v1/promotions", false, call -> {
            List<JsonElement> promotions = new ArrayList<>();
            String search = call.query.getOrDefault("search", "").toLowerCase(), brand = call.query.get("brand");
            for (JsonElement entry : data.getAsJsonArray("promotions")) {
                JsonObject promotion = entry.getAsJsonObject();
                if (promotion.getAsJsonArray("center").contains(new com.google.gson.JsonPrimitive(call.query.getOrDefault("center", "")))
                        && promotion.get("title").getAsString().toLowerCase().contains(search)
                        && (brand == null || brand.equals(promotion.get("brand").getAsString()))
                        && !promotion.get("id").getAsString().equals(call.query.get("entry_id"))) promotions.add(entry);
            }
            return ok(paged(promotions, Integer.parseInt(call.query.getOrDefault("page", "1")), Integer.parseInt(call.query.getOrDefault("limit", "20"))));
        }));
        routes.add(new Route("GET", "v1/app-versions/last-version", false, call -> {
            JsonObject last = null;
            for (JsonElement entry : data.getAsJsonArray("app_versions")) {
                JsonObject version = entry.getAsJsonObject();
                if (version.get("platform").getAsString().equals(call.query.get("platform"))) last = version;
            }
            if (last == null) return error(404, "No version for this platform.", null);
            JsonObject result = new JsonObject();
            result.add("lastVersion", last);
            return ok(result);
        }));
        // Content: news (list with search and paging, related by tags or brand, detail)
        routes.add(new Route("GET", "v1/news", false, call -> {
            String search = call.query.getOrDefault("search", "").toLowerCase(), entry = call.query.get("entry_id");
            List<String> tags = new ArrayList<>();
            for (String tag : call.query.getOrDefault("tags", "").split(",")) if (!tag.isBlank()) tags.add(tag.trim());
            String brand = call.query.getOrDefault("brand", "");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement entryNews : data.getAsJsonArray("news")) {
                JsonObject news = entryNews.getAsJsonObject();
                if (!news.getAsJsonArray("center").contains(new com.google.gson.JsonPrimitive(call.query.getOrDefault("center", "")))
                        || !news.get("title").getAsString().toLowerCase().contains(search)) continue;
                if (entry != null) {
                    boolean related = !brand.isBlank() && brand.equals(news.get("brand").getAsString());
                    for (JsonElement tag : news.getAsJsonArray("tag")) related |= tags.contains(tag.getAsString());
                    if (!related || entry.equals(news.get("id").getAsString())) continue;
                }
                found.add(news);
            }
            return ok(paged(found, Integer.parseInt(call.query.getOrDefault("page", "1")), Integer.parseInt(call.query.getOrDefault("limit", "20"))));
        }));
        routes.add(new Route("GET", "v1/news/{id}", false, call -> {
            JsonObject news = find("news", "id", call.path.get("id"));
            if (news == null) return error(404, "Not found.", null);
            JsonObject detail = news.deepCopy();
            JsonArray centers = new JsonArray();
            for (JsonElement slug : news.getAsJsonArray("center")) {
                JsonObject center = new JsonObject();
                center.add("title", find("malls", "slug", slug.getAsString()).get("title"));
                centers.add(center);
            }
            detail.add("center", centers);
            return ok(detail);
        }));
        // Vouchers (content area): the signed-in account's own; A = uses left, OU = used up
        routes.add(new Route("GET", "v1/vouchers", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement entry : data.getAsJsonArray("vouchers")) {
                JsonObject voucher = entry.getAsJsonObject();
                boolean left = voucher.get("remainingAmountOfUse").getAsInt() > 0;
                if (voucher.get("owner").getAsString().equals(name(call.account))
                        && left == "A".equals(call.query.get("voucherStatus"))) list.add(voucher);
            }
            return ok(list);
        }));
        routes.add(new Route("GET", "v1/vouchers/{code}", true, call -> {
            JsonObject voucher = ownVoucher(call, call.path.get("code"));
            return voucher == null ? error(404, "Voucher not found.", null) : ok(voucher);
        }));
        routes.add(new Route("POST", "v1/vouchers/redemptions", true, call -> {
            JsonObject voucher = ownVoucher(call, text(call.body, "code", ""));
            if (voucher == null) return error(404, "Voucher not found.", null);
            int quantity = Integer.parseInt(text(call.body, "quantity", "0"));
            int left = voucher.get("remainingAmountOfUse").getAsInt();
            if (left == 0) return new Reply(200, 4017218, "Voucher used up.", null, null);
            int place = placeCheck(voucher, text(call.body, "mall", ""), text(call.body, "sector", ""), text(call.body, "store", ""));
            if (place != 0) return new Reply(200, place, "The voucher does not apply at this " + (place == 4051662 ? "mall." : "store."), null, null);
            if (quantity < 1 || quantity > left) return new Reply(200, 4017528, "More uses than are left.", null, null);
            // amountOfUse is the count used (the card's "used N times"); a voucher used up gets its date of use
            voucher.addProperty("remainingAmountOfUse", left - quantity);
            voucher.addProperty("amountOfUse", voucher.get("amountOfUse").getAsInt() + quantity);
            if (left == quantity) voucher.addProperty("formatDateOfUse", new java.text.SimpleDateFormat("d.M.yyyy").format(new java.util.Date()));
            return ok(voucher);
        }));
        // Area "shops": a store's detail (is_rating / rating_by_user for the caller's account when a
        // token comes), its rating (one per account, the average recomputed) and the brand's promotions.
        routes.add(new Route("GET", "v1/stores/{id}", false, call -> {
            JsonObject shop = find("shops", "id", call.path.get("id"));
            return shop == null ? error(404, "The store does not exist.", null) : ok(storeFor(shop, call.account));
        }));
        routes.add(new Route("POST", "v1/stores/{id}/review", true, call -> {
            JsonObject shop = find("shops", "id", call.path.get("id"));
            if (shop == null) return error(404, "The store does not exist.", null);
            int star = call.body.has("star") ? Integer.parseInt(call.body.get("star").getAsString()) : 0;
            if (star < 1 || star > 5) return error(422, "The star must be 1 to 5.", null);
            if (!shop.has("reviews")) shop.add("reviews", new JsonObject());
            JsonObject reviews = shop.getAsJsonObject("reviews");
            String email = name(call.account);
            if (reviews.has(email)) return error(400, "You have already rated this store.", null);
            int count = shop.get("count_rating").getAsInt();
            double average = (shop.get("rating").getAsDouble() * count + star) / (count + 1);
            reviews.addProperty(email, star);
            shop.addProperty("count_rating", count + 1);
            shop.addProperty("rating", Math.round(average * 100) / 100.0);
            return ok(storeFor(shop, call.account));
        }));
        routes.add(new Route("GET", "v1/promotions/store", false, call -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement entry : data.getAsJsonArray("promotions")) {
                JsonObject promotion = entry.getAsJsonObject();
                if (promotion.getAsJsonArray("center").contains(new com.google.gson.JsonPrimitive(call.query.getOrDefault("center", "")))
                        && promotion.get("brand").getAsString().equals(call.query.get("brand"))) found.add(promotion);
            }
            return ok(paged(found, 1, Integer.parseInt(call.query.getOrDefault("limit", "4"))));
        }));
        // Content: home (promotions of the stores and brands a proximity push names, its search; the
        // push trigger and the app log as received, each push with the promotions it would carry)
        routes.add(new Route("GET", "v1/promotions/stores", false, call -> {
            List<JsonElement> found = new ArrayList<>();
            String search = call.query.getOrDefault("search", "").toLowerCase();
            for (JsonElement entry : storePromotions(call.query.get("center"), call.query.get("store_ids"), call.query.get("brands"))) {
                if (entry.getAsJsonObject().get("title").getAsString().toLowerCase().contains(search)) found.add(entry);
            }
            return ok(paged(found, Integer.parseInt(call.query.getOrDefault("page", "1")), Integer.parseInt(call.query.getOrDefault("limit", "20"))));
        }));
        routes.add(new Route("POST", "v1/push-notification-promotion", false, call -> {
            if (!call.body.has("center")) return error(422, "The center is required.", null);
            JsonObject push = call.body.deepCopy();
            JsonArray ids = new JsonArray();
            for (JsonElement promotion : storePromotions(text(call.body, "center", ""), text(call.body, "store_ids", ""), text(call.body, "brands", ""))) {
                ids.add(promotion.getAsJsonObject().get("id"));
            }
            push.add("promotions", ids);
            pushes.add(push);
            return ok(new JsonObject());
        }));
        routes.add(new Route("POST", "v1/global/app-log", false, call -> {
            appLogs.add(call.body.deepCopy());
            return ok(new JsonObject());
        }));
        // Content: promotion detail (after v1/promotions/store, which this pattern would also match)
        routes.add(new Route("GET", "v1/promotions/{id}", false, call -> {
            JsonObject promotion = find("promotions", "id", call.path.get("id"));
            if (promotion == null) return error(404, "Not found.", null);
            JsonObject detail = promotion.deepCopy();
            JsonArray centers = new JsonArray();
            for (JsonElement slug : promotion.getAsJsonArray("center")) {
                JsonObject center = new JsonObject();
                center.add("title", find("malls", "slug", slug.getAsString()).get("title"));
                centers.add(center);
            }
            detail.add("center", centers);
            return ok(detail);
        }));
        // Content: trends (T1 list by center and search, T2 related by tags or brand without the entry, detail by id)
        routes.add(new Route("GET", "v1/trends", false, call -> {
            List<JsonElement> trends = new ArrayList<>();
            String search = call.query.getOrDefault("search", "").toLowerCase(), tags = call.query.getOrDefault("tags", ""), brand = call.query.getOrDefault("brand", "");
            for (JsonElement entry : data.getAsJsonArray("trends")) {
                JsonObject trend = entry.getAsJsonObject();
                boolean tagged = false;
                for (JsonElement tag : trend.getAsJsonArray("tag")) tagged |= java.util.Arrays.asList(tags.split(",")).contains(tag.getAsString());
                if (trend.getAsJsonArray("center").contains(new com.google.gson.JsonPrimitive(call.query.getOrDefault("center", "")))
                        && trend.get("title").getAsString().toLowerCase().contains(search)
                        && (tags.isEmpty() && brand.isEmpty() || tagged || brand.equals(trend.get("brand").getAsString()))
                        && !trend.get("id").getAsString().equals(call.query.get("entry_id"))) trends.add(entry);
            }
            return ok(paged(trends, Integer.parseInt(call.query.getOrDefault("page", "1")), Integer.parseInt(call.query.getOrDefault("limit", "20"))));
        }));
        routes.add(new Route("GET", "v1/trends/{id}", false, call -> {
            JsonObject trend = find("trends", "id", call.path.get("id"));
            return trend == null ? error(404, "Not found.", null) : ok(trend);
        }));
        // Notifications (content area): the bearer account's own, by topic or title search, paged, with
        // its unread count; mark_read 1 once v1/notifications/read has the message id.
        routes.add(new Route("GET", "v1/notifications", true, call -> {
            String email = name(call.account), topic = call.query.get("topic");
            String search = call.query.getOrDefault("search", "").toLowerCase();
            List<JsonElement> found = new ArrayList<>();
            int unread = 0;
            for (JsonElement entry : data.getAsJsonArray("notifications")) {
                JsonObject row = entry.getAsJsonObject();
                if (!row.get("email").getAsString().equals(email)) continue;
                if (!row.get("read").getAsBoolean()) unread++;
                if ((topic != null && !topic.equals(row.get("topic").getAsString()))
                        || !row.get("title").getAsString().toLowerCase().contains(search)) continue;
                JsonObject item = row.deepCopy();
                item.addProperty("mark_read", row.get("read").getAsBoolean() ? 1 : 0);
                if (!item.has("description")) item.addProperty("description", "");
                found.add(item);
            }
            JsonObject page = paged(found, Integer.parseInt(call.query.getOrDefault("page", "1")), Integer.parseInt(call.query.getOrDefault("limit", "20")));
            page.addProperty("unread", unread);
            return ok(page);
        }));
        routes.add(new Route("POST", "v1/notifications/read", true, call -> {
            JsonObject row = find("notifications", "message_id", text(call.body, "message_id", ""));
            if (row == null || !row.get("email").getAsString().equals(name(call.account))) return error(404, "Notification not found.", null);
            row.addProperty("read", true);
            return ok(new JsonObject());
        }));
        // The navigation SDK (app.api.ApiService)
        routes.add(new Route("GET", "v1/center", false, call -> ok(navigation.data.get("centers"))));
        routes.add(new Route("GET", "v1/center/{centerId}/floor", false, call -> ok(navigation.floors(call.path.get("centerId")))));
        routes.add(new Route("GET", "v1/floor/{floorId}/area", false, call -> ok(NavigationData.page(navigation.where("areas", "floor.id", call.path.get("floorId"))))));
        routes.add(new Route("GET", "v1/floor/{floorId}/column", false, call -> {
            JsonArray columns = navigation.where("columns", "floorId", call.path.get("floorId"));
            return ok(columns.size() == 0 ? null : columns.get(0));
        }));
        routes.add(new Route("GET", "v1/floor/{floorId}/poi", false, call -> ok(navigation.where("pois", "floor.id", call.path.get("floorId")))));
        routes.add(new Route("GET", "v1/beacon", false, call -> ok(NavigationData.page(navigation.where("beacons", "floor.id", call.query.get("floorId"))))));
        routes.add(new Route("GET", "v1/center/{centerId}/store", false, call -> ok(NavigationData.page(navigation.stores(call.path.get("centerId"))))));
        routes.add(new Route("POST", "v1/beacon/battery", false, call -> ok(new com.google.gson.JsonPrimitive(navigation.batteries(call.body.getAsJsonArray("items"))))));
        routes.add(new Route("POST", "v1/center/{centerId}/statistic", false, call -> {
            navigation.count(call.path.get("centerId"), call.body.getAsJsonArray("items"));
            return ok(new JsonObject());
        }));
        routes.add(new Route("POST", "v1/center/{centerId}/statistic-location", false, call -> {
            navigation.countLocations(call.path.get("centerId"), call.body.getAsJsonArray("items"));
            return ok(new JsonObject());
        }));
    }

    /** The promotions of a mall whose brand is named, or is the brand of one of the named stores of that mall. */
    List<JsonElement> storePromotions(String center, String storeIds, String brands) {
        java.util.Set<String> wanted = new java.util.HashSet<>();
        for (String brand : (brands == null ? "" : brands).split(",")) if (!brand.isBlank()) wanted.add(brand.trim());
        for (String id : (storeIds == null ? "" : storeIds).split(",")) {
            JsonObject shop = find("shops", "id", id.trim());
            if (shop != null && shop.get("center").getAsString().equals(center)) wanted.add(shop.get("brand").getAsString());
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement entry : data.getAsJsonArray("promotions")) {
            JsonObject promotion = entry.getAsJsonObject();
            if (promotion.getAsJsonArray("center").contains(new com.google.gson.JsonPrimitive(center == null ? "" : center))
                    && wanted.contains(promotion.get("brand").getAsString())) found.add(entry);
        }
        return found;
    }

    /** The voucher of that code owned by the caller's account, or null. */
    JsonObject ownVoucher(Call call, String code) {
        JsonObject voucher = find("vouchers", "code", code);
        return voucher != null && voucher.get("owner").getAsString().equals(name(call.account)) ? voucher : null;
    }

    /** 0 when the store (username) is in that mall's sector of the voucher's places and available; 4051662 for a mall
     *  the voucher does not list, 4051661 for a store it does not list there or lists as unavailable. */
    static int placeCheck(JsonObject voucher, String mall, String sector, String store) {
        boolean mallFound = false;
        for (JsonElement place : voucher.has("placesApply") ? voucher.getAsJsonArray("placesApply") : new JsonArray()) {
            if (!text(place.getAsJsonObject(), "mall", "").equals(mall)) continue;
            mallFound = true;
            for (JsonElement part : place.getAsJsonObject().getAsJsonArray("sectors")) {
                if (!text(part.getAsJsonObject(), "sectorName", "").equals(sector)) continue;
                for (JsonElement shop : part.getAsJsonObject().getAsJsonArray("stores")) {
                    JsonObject entry = shop.getAsJsonObject();
                    if (text(entry, "username", "").equals(store) && entry.get("available").getAsBoolean()) return 0;
                }
            }
        }
        return mallFound ? 4051661 : 4051662;
    }

    /** Checks the password of the account named by email (or phone) and opens a session for it. */
    Reply login(Call call) {
        String name = call.body.has("email") ? call.body.get("email").getAsString() : "";
        JsonObject account = account(name);
        if (account == null || !call.body.has("password")
                || !account.get("password").getAsString().equals(call.body.get("password").getAsString())) {
            return error(400, "The account or password is incorrect.", null);
        }
        String token = java.util.UUID.randomUUID().toString();
        sessions.put(token, name(account));
        JsonObject login = new JsonObject();
        login.addProperty("access_token", token);
        login.addProperty("expires_in", 86400);
        login.addProperty("token_type", "Bearer");
        login.addProperty("vg_id", text(account, "vg_id", ""));
        login.add("profile", profile(account));
        return ok(login);
    }

    /** An account as the profile reads it: its fields less the password, the settings "on" unless set. */
    static JsonObject profile(JsonObject account) {
        JsonObject profile = account.deepCopy();
        profile.remove("password");
        profile.addProperty("first_name", text(account, "first_name", text(account, "name", "")));
        profile.addProperty("method", account.has("email") ? "email" : "sms");
        profile.addProperty("category", text(account, "category", ""));
        for (String setting : new String[] {"notification_sound", "receive_promotion", "receive_news", "receive_trend"}) {
            profile.addProperty(setting, text(account, setting, "on"));
        }
        return profile;
    }

    static String text(JsonObject object, String key, String otherwise) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : otherwise;
    }

    static Reply ok(JsonElement data) {
        return new Reply(200, 0, "", data, null);
    }

    static Reply error(int status, String message, JsonObject errors) {
        return new Reply(status, status, message, null, errors);
    }

    /** One page of a list: {"data":[...],"pagination":{...}}; pages start at 1. */
    static JsonObject paged(List<JsonElement> items, int page, int limit) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < items.size() && i < page * limit; i++) {
            slice.add(items.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", page);
        pagination.addProperty("totalPages", (items.size() + limit - 1) / limit);
        pagination.addProperty("limit", limit);
        pagination.addProperty("totalResult", items.size());
        JsonObject result = new JsonObject();
        result.add("data", slice);
        result.add("pagination", pagination);
        return result;
    }

    /** The mall nearest to a point (plain degrees, enough to tell malls apart). */
    JsonObject nearest(double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement entry : data.getAsJsonArray("malls")) {
            JsonObject location = entry.getAsJsonObject().getAsJsonObject("location");
            double dLat = location.get("lat").getAsDouble() - lat, dLng = location.get("long").getAsDouble() - lng;
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = entry.getAsJsonObject();
            }
        }
        return best;
    }

    /** A store as its detail reads it: is_rating and rating_by_user for the account (none: false, 0). */
    static JsonObject storeFor(JsonObject shop, JsonObject account) {
        JsonObject store = shop.deepCopy();
        store.remove("reviews");
        JsonObject reviews = shop.has("reviews") ? shop.getAsJsonObject("reviews") : new JsonObject();
        String email = account == null ? "" : name(account);
        store.addProperty("is_rating", reviews.has(email));
        store.addProperty("rating_by_user", reviews.has(email) ? reviews.get(email).getAsInt() : 0);
        return store;
    }

    /** The account's name: its email, or its phone when it has only a phone (registered by phone). */
    static String name(JsonObject account) {
        return text(account, "email", text(account, "phone", ""));
    }

    /** The account whose email or phone is that name, or null. */
    JsonObject account(String name) {
        JsonObject account = find("accounts", "email", name);
        return account != null ? account : find("accounts", "phone", name);
    }

    /** The entry of a seeded list whose field equals value, or null. */
    JsonObject find(String list, String field, String value) {
        for (JsonElement entry : data.getAsJsonArray(list)) {
            JsonElement key = entry.getAsJsonObject().get(field);
            if (key != null && key.getAsString().equals(value)) return entry.getAsJsonObject();
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] avatar = path.startsWith("/files/avatars/") ? pictures.get(path.substring("/files/avatars/".length())) : null;
        if (avatar != null) {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(200, avatar.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(avatar);
            }
            return;
        }
        if (path.startsWith("/files/") && path.endsWith(".png")) {
            byte[] png = NavigationData.picture();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        Reply reply;
        // The root answers 200 with an empty JSON envelope and stands in for the reachability
        // target. The real site answers with a web page or a redirect to one, not JSON.
        if (path.equals("/")) {
            reply = ok(new JsonObject());
        } else if (!path.startsWith("/api/")) {
            reply = error(404, "Not found", null);
        } else {
            reply = dispatch(exchange, path.substring("/api/".length()));
        }
        byte[] bytes = reply.envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        for (Route route : routes) {
            Call call = new Call();
            if (!route.matches(exchange.getRequestMethod(), parts, call)) continue;
            readQuery(exchange.getRequestURI().getRawQuery(), call.query);
            call.headers = exchange.getRequestHeaders();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] raw = in.readAllBytes();
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) call.body = JsonParser.parseString(text).getAsJsonObject();
                // A JSON array body (the SDK's lists) is given to the handler as body.items
                if (text.startsWith("[")) call.body.add("items", JsonParser.parseString(text));
                // A multipart form (update-profile) gives its text parts as body fields
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) readForm(new String(raw, StandardCharsets.ISO_8859_1), type, call);
            }
            synchronized (this) {
                String header = exchange.getRequestHeaders().getFirst("Authorization");
                String email = header != null && header.startsWith("Bearer ")
                        ? sessions.get(header.substring("Bearer ".length())) : null;
                call.account = email == null ? null : account(email);
                if (route.bearer && call.account == null) return error(401, "Unauthenticated.", null);
                return route.handler.handle(call);
            }
        }
        return error(404, "Not found", null);
    }

    /** The parts of a multipart form body (read byte for byte as ISO-8859-1): text parts as body fields, file parts (with a filename) as files. */
    private static void readForm(String text, String type, Call call) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String value = part.substring(split + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            if (head.contains("filename=")) {
                java.util.regex.Matcher kind = java.util.regex.Pattern.compile("(?i)Content-Type: *([^\r\n]*)").matcher(head);
                call.files.put(name.group(1), new Object[] {kind.find() ? kind.group(1).trim() : "", value.getBytes(StandardCharsets.ISO_8859_1)});
                continue;
            }
            call.body.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void readQuery(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
