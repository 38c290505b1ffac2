// Stand-in for the app's backend (the REST API that Network/Webservice3 declares): a small HTTP server
// on 127.0.0.1 with the JDK's com.sun.net.httpserver. The catalogue comes from catalogue.json beside
// this file; users, sign-in codes, tokens, parental control, contact messages and payment orders are
// kept in memory. A sign-in code is "sent" by writing it to log() (the SMS/e-mail gateway's stand-in).
// Payments are confirmed only through the `payments` hook, whose default answers unpaid. The media
// links point at small HLS streams (silent MPEG audio in MPEG-TS) that this server makes and serves.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** The payment gateways' side: says whether the payment for an order was really made. */
    public interface Payments {
        boolean confirmed(String orderId, Map<String, Object> body);
    }

    /** Unpaid unless a test replaces it. */
    public static volatile Payments payments = (orderId, body) -> false;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 3600 * 1000;
    private static final long CODE_LIFETIME = 10 * 60 * 1000;
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    private static String baseUrl;
    private static boolean printLog;
    private static JsonObject catalogue;

    // In-memory state; every access holds the class lock.
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static final List<Map<String, Object>> contactMessages = new ArrayList<>();
    private static int nextUserId = 1, nextOrderRef = 1000;

    private static final class User {
        String id, fullName, email, phone, phoneCode, code, pendingPhone, pendingPhoneCode, membershipName;
        boolean phoneVerified, emailVerified, parentalControl;
        long codeExpiry, membershipExpiry;
        final Map<String, Long> rentals = new HashMap<>();
    }

    private static final class Order {
        String id, userId, gateway, itemType, itemId, itemName, currency;
        int ref, days;
        double amount;
        boolean paid;
    }

    private static final class Reply {
        final int status;
        final Object body;
        Reply(int status, Object body) { this.status = status; this.body = body; }
    }

    private StandInServer() {}

    /** Starts the server once (port from property stubserver.port, else random) and returns its URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                int port = Integer.parseInt(System.getProperty("stubserver.port", "0"));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", StandInServer::handle);
                server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "stand-in-server");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread takes its daemon flag from the thread that starts it: start it
                // from a daemon thread so that a JVM whose work is done does not wait for the server.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
                try (InputStream in = StandInServer.class.getResourceAsStream("/stubserver/catalogue.json")) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    catalogue = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
                }
                log("stand-in server listening on " + baseUrl);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stand-in server could not start", e);
            }
        }
        System.setProperty("talrilix.base_url", baseUrl);
        return baseUrl;
    }

    public static void main(String[] args) throws InterruptedException {
        printLog = true;
        if (System.getProperty("stubserver.port") == null) System.setProperty("stubserver.port", "8080");
        start();
        new CountDownLatch(1).await();
    }

    /** Log lines; each code sent appears as "OTP for <phone code> <phone> or <e-mail> (account ...): <6 digits>". */
    public static List<String> log() {
        synchronized (LOG) { return new ArrayList<>(LOG); }
    }

    /** "METHOD /path" of each request seen. */
    public static List<String> requests() {
        synchronized (REQUESTS) { return new ArrayList<>(REQUESTS); }
    }

    private static void log(String line) {
        LOG.add(line);
        if (printLog) System.out.println(line);
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        REQUESTS.add(method + " " + path);
        try {
            if (path.startsWith("/media/")) {
                media(ex, path);
                return;
            }
            Reply reply;
            try {
                reply = route(method, path, ex);
            } catch (com.google.gson.JsonParseException e) {
                reply = new Reply(400, message("Malformed request body"));
            } catch (RuntimeException e) {
                log("error on " + method + " " + path + ": " + e);
                reply = new Reply(500, message("Server error"));
            }
            send(ex, reply.status, "application/json", GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
            log(method + " " + path + " -> " + reply.status);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Pattern MOVIE = Pattern.compile("/api/library/movies/([^/]+)/?");
    private static final Pattern SERIES = Pattern.compile("/api/library/series/([^/]+)/?");
    private static final Pattern PHONEPE_STATUS = Pattern.compile("/apis/hermes/pg/v1/status/([^/]+)/([^/]+)/?");

    private static synchronized Reply route(String method, String path, HttpExchange ex) throws IOException {
        Map<String, Object> body = "POST".equals(method) ? readBody(ex) : new HashMap<>();
        User user = authorised(ex);
        Matcher m;
        if ("GET".equals(method)) {
            switch (path) {
                case "/api/library/home_page_listings/": return ok(homeListings());
                case "/api/library/banner/": return ok(banners());
                case "/api/library/upcoming/": return ok(upcoming());
                case "/api/library/premium_content/": return ok(premium());
                case "/api/settings/website_config_settings/": return ok(catalogue.get("website_config"));
                case "/api/settings/about_us/": return text("about_us");
                case "/api/settings/privacy_policy/": return text("privacy_policy");
                case "/api/settings/terms_and_conditions/": return text("terms_and_conditions");
                case "/api/settings/refund_policy/": return text("refund_policy");
                case "/api/settings/app_update/": return new Reply(200, catalogue.get("app_update"));
                case "/api/users/plans/": return ok(map("plans", catalogue.get("plans"), "features", catalogue.get("features")));
                case "/api/users/get_user_info/": return user == null ? unauthorised() : ok(userInfo(user, false));
                case "/api/users/google_callback_android/":
                    return new Reply(401, message("Google sign-in cannot be verified by this server"));
                default:
                    if ((m = MOVIE.matcher(path)).matches()) return title("movies", m.group(1), user);
                    if ((m = SERIES.matcher(path)).matches()) return title("series", m.group(1), user);
                    if ((m = PHONEPE_STATUS.matcher(path)).matches()) return phonePeStatus(m.group(2));
            }
        } else if ("POST".equals(method)) {
            switch (path) {
                case "/api/users/register/": return register(body);
                case "/api/users/send-otp/": return sendOtp(body, user);
                case "/backend/api/users/verify-otp/": return verifyCode(body, false);
                case "/api/users/login/": return verifyCode(body, true);
                case "/api/users/contact_us/": return contactUs(body);
                case "/api/users/update_phone/": return user == null ? unauthorised() : updatePhone(user, body);
                case "/api/users/update_parental_control/":
                    if (user == null) return unauthorised();
                    user.parentalControl = Boolean.TRUE.equals(body.get("parental_control"))
                            || "true".equals(String.valueOf(body.get("parental_control")));
                    return new Reply(200, map("message", "Parental control " + (user.parentalControl ? "on" : "off"),
                            "parental_control", user.parentalControl));
                case "/api/users/delete_my_account/":
                    if (user == null) return unauthorised();
                    users.remove(user.id);
                    tokens.values().removeIf(user.id::equals);
                    log("account deleted: " + user.phone);
                    return new Reply(200, map("message", "Your account has been deleted", "result", "deleted"));
                case "/api/payments/initiate_payments/": return user == null ? unauthorised() : initiate(user, body);
                case "/api/payments/upi_payment_handler/":
                    return user == null ? unauthorised() : settle(user, str(body, "transactionId", "orderId"), body);
                case "/api/payments/payment_handler/":
                    return user == null ? unauthorised() : settle(user, str(body, "razorpay_order_id"), body);
                case "/api/payments/stripe_mobile_payment_handler/":
                case "/api/payments/googleinapp_payment_handler/":
                    return user == null ? unauthorised() : settle(user, str(body, "srv_order_id"), body);
                default:
            }
        }
        return new Reply(404, map("detail", "Not found."));
    }

    private static Map<String, Object> readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return new HashMap<>();
        Map<String, Object> body = GSON.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
        return body == null ? new HashMap<>() : body;
    }

    /** The user whose token is in "Authorization: Bearer <token>" (or "Token <token>"), else null. */
    private static User authorised(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null) return null;
        String token = header.replaceFirst("^(Bearer|Token)\\s*", "").trim();
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    // ---------------------------------------------------------------- users

    private static Reply register(Map<String, Object> body) {
        String name = str(body, "full_name"), email = str(body, "email"), phone = str(body, "phone"),
                code = str(body, "phone_code");
        if (name.isEmpty() || email.isEmpty() || phone.isEmpty() || code.isEmpty()) {
            return new Reply(400, message("Name, e-mail, phone and country code are required"));
        }
        if (!"true".equals(str(body, "terms_conditions_agreed")) || !"true".equals(str(body, "age_above_18"))) {
            return new Reply(400, message("Please confirm that you are over 18 and accept the terms"));
        }
        User user = findUser(phone);
        User byEmail = findUser(email);
        if ((user != null && user.phoneVerified) || (byEmail != null && byEmail != user && byEmail.phoneVerified)) {
            return new Reply(400, message("User already registered"));
        }
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextUserId++);
            users.put(user.id, user);
        }
        user.fullName = name;
        user.email = email;
        user.phone = phone;
        user.phoneCode = code;
        log("registered user " + user.id + ": " + name + " " + code + " " + phone + " " + email);
        sendCode(user, "+91".equals(code) ? code + " " + phone : email);
        return new Reply(200, map("message", "Registered. A verification code was sent", "phone", phone, "email", email));
    }

    private static Reply sendOtp(Map<String, Object> body, User signedIn) {
        String to = str(body, "phone"), code = str(body, "phone_code");
        if (to.isEmpty()) return new Reply(400, message("Phone or e-mail is required"));
        if (signedIn != null && !str(body, "otp_type").isEmpty()) {
            // A signed-in user asking for a code to move the account to another phone.
            User other = findUser(to);
            if (other != null && other != signedIn) return new Reply(400, message("This phone number is already in use"));
            signedIn.pendingPhone = to;
            signedIn.pendingPhoneCode = code;
            sendCode(signedIn, code + " " + to);
            return new Reply(200, map("message", "OTP sent to " + code + " " + to, "valid", true));
        }
        User user = findUser(to);
        if (user == null) return new Reply(404, map("message", "No account found for " + to + ". Please register first", "valid", false));
        sendCode(user, to.contains("@") ? to : (code.isEmpty() ? user.phoneCode : code) + " " + to);
        return new Reply(200, map("message", "OTP sent successfully", "valid", true));
    }

    /** verify-otp (after registering) and login: both check the code and issue a token. */
    private static Reply verifyCode(Map<String, Object> body, boolean login) {
        String phone = str(body, "phone"), code = str(body, "otp", "code");
        User user = findUser(phone);
        if (user == null) return new Reply(404, message("No account found for " + phone + ". Please register first"));
        if (!codeMatches(user, code)) return new Reply(400, message("Invalid OTP"));
        if ("email".equals(str(body, "otp_type"))) user.emailVerified = true;
        else user.phoneVerified = true;
        String token = newToken();
        tokens.put(token, user.id);
        log((login ? "signed in " : "verified ") + user.phone + ", token issued");
        return ok(userInfo(user, true).with("token", token));
    }

    private static Reply updatePhone(User user, Map<String, Object> body) {
        String phone = str(body, "phone");
        if (user.pendingPhone == null || !user.pendingPhone.equals(phone)) return new Reply(400, message("Ask for a code for this phone first"));
        if (!codeMatches(user, str(body, "otp", "code"))) return new Reply(400, message("Invalid OTP"));
        user.phone = user.pendingPhone;
        user.phoneCode = user.pendingPhoneCode == null || user.pendingPhoneCode.isEmpty() ? user.phoneCode : user.pendingPhoneCode;
        user.pendingPhone = null;
        user.phoneVerified = true;
        return new Reply(200, map("message", "Phone number updated", "phone", user.phone, "phone_code", user.phoneCode));
    }

    private static Reply contactUs(Map<String, Object> body) {
        if (str(body, "message").isEmpty() || (str(body, "email").isEmpty() && str(body, "phone").isEmpty())) {
            return new Reply(400, message("Please fill in your contact details and message"));
        }
        contactMessages.add(body);
        log("contact message " + contactMessages.size() + " from " + str(body, "name", "full_name") + ": " + str(body, "message"));
        return new Reply(200, message("Thank you for contacting us. We will get back to you soon"));
    }

    private static User findUser(String phoneOrEmail) {
        if (phoneOrEmail == null || phoneOrEmail.isEmpty()) return null;
        for (User u : users.values()) {
            if (phoneOrEmail.equals(u.phone) || phoneOrEmail.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    private static void sendCode(User user, String to) {
        user.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        user.codeExpiry = System.currentTimeMillis() + CODE_LIFETIME;
        String account = to.contains(user.phone) ? "" : " (account " + user.phoneCode + " " + user.phone + ")";
        log("OTP for " + to + account + ": " + user.code);
    }

    private static boolean codeMatches(User user, String code) {
        boolean ok = user.code != null && user.code.equals(code) && System.currentTimeMillis() < user.codeExpiry;
        if (ok) user.code = null;
        return ok;
    }

    private static String newToken() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static Json userInfo(User u, boolean forSignIn) {
        boolean active = u.membershipExpiry > System.currentTimeMillis();
        Json j = map("full_name", u.fullName, "email", u.email, "phone", u.phone, "phone_code", u.phoneCode,
                "phone_verified", String.valueOf(u.phoneVerified), "email_verified", String.valueOf(u.emailVerified),
                "has_active_membership", String.valueOf(active));
        if (!forSignIn) {
            j.with("parental_control", u.parentalControl);
            j.with("membership_info", active ? map("expiry_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT)
                    .format(new Date(u.membershipExpiry)), "membership__name", u.membershipName) : null);
        }
        return j;
    }

    // ---------------------------------------------------------------- catalogue

    private static Reply text(String key) {
        return new Reply(200, message(catalogue.getAsJsonObject("texts").get(key).getAsString()));
    }

    private static JsonObject find(String kind, String slug) {
        for (JsonElement e : catalogue.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("slug").getAsString().equals(slug)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> genres(JsonObject title) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : title.getAsJsonArray("genre_ids")) {
            for (JsonElement g : catalogue.getAsJsonArray("genres")) {
                if (g.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) list.add(g.getAsJsonObject());
            }
        }
        return list;
    }

    /** A title as the app reads it, with posters named after its slug. */
    private static JsonObject present(JsonObject t, String contentType) {
        JsonObject o = t.deepCopy();
        o.remove("genre_ids");
        String slug = t.get("slug").getAsString();
        for (String size : new String[]{"small_vertical", "large_vertical", "small_horizontal", "large_horizontal"}) {
            o.addProperty("poster_" + size + "_image", "/media/posters/" + slug + "-" + size.replace('_', '-') + ".jpg");
        }
        o.add("genres", GSON.toJsonTree(genres(t)));
        o.addProperty("content_type", contentType);
        return o;
    }

    private static Reply title(String kind, String slug, User user) {
        JsonObject t = find(kind, slug);
        if (t == null) return new Reply(404, map("detail", "Not found."));
        JsonObject o = present(t, kind);
        JsonArray names = new JsonArray();
        for (JsonObject g : genres(t)) names.add(g.get("name"));
        o.add("get_genres", names);
        Long until = user == null ? null : user.rentals.get(kind + ":" + t.get("id").getAsString());
        o.addProperty("has_rental", until != null && until > System.currentTimeMillis());
        if (o.has("episodes_set")) {
            for (JsonElement e : o.getAsJsonArray("episodes_set")) {
                JsonObject ep = e.getAsJsonObject();
                ep.addProperty("slug", slug + "-episode-" + ep.get("episode_number").getAsString());
                ep.addProperty("poster_small_horizontal_image", "/media/posters/" + ep.get("slug").getAsString() + ".jpg");
                ep.add("created", t.get("created"));
                ep.add("modified", t.get("modified"));
                ep.addProperty("published", "true");
            }
        }
        return ok(o);
    }

    private static Json homeListings() {
        List<Object> categories = new ArrayList<>();
        List<Object> names = new ArrayList<>();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            List<JsonObject> data = new ArrayList<>();
            for (JsonElement s : cat.getAsJsonArray("slugs")) {
                JsonObject m = find("movies", s.getAsString());
                data.add(m != null ? present(m, "movies") : present(find("series", s.getAsString()), "series"));
            }
            categories.add(map("id", cat.get("id"), "name", cat.get("name"), "data", data));
            names.add(map("id", cat.get("id"), "name", cat.get("name")));
        }
        return map("categories", categories, "categories_data", names);
    }

    private static Json banners() {
        return map("welcome_banner", catalogue.get("welcome_banner"), "poster_banner", catalogue.get("poster_banner"));
    }

    private static List<JsonObject> upcoming() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("upcoming")) {
            JsonObject t = e.getAsJsonObject();
            list.add(present(t, t.get("content_type").getAsString()));
        }
        return list;
    }

    /** Titles that need a membership: movies that require it and series with members-only episodes. */
    private static List<JsonObject> premium() {
        List<JsonObject> list = new ArrayList<>();
        for (String kind : new String[]{"movies", "series"}) {
            for (JsonElement e : catalogue.getAsJsonArray(kind)) {
                JsonObject t = e.getAsJsonObject();
                boolean members = t.has("membership_required") && "true".equals(t.get("membership_required").getAsString());
                if (t.has("episodes_set")) {
                    for (JsonElement ep : t.getAsJsonArray("episodes_set")) {
                        members |= "true".equals(ep.getAsJsonObject().get("membership_required").getAsString());
                    }
                }
                if (!members) continue;
                JsonObject o = present(t, kind);
                o.remove("episodes_set");
                o.addProperty("id", t.get("id").getAsInt());
                o.addProperty("rental_amount", t.get("rental_amount").getAsDouble());
                o.addProperty("rental_tenure_in_days", t.get("rental_tenure_in_days").getAsInt());
                o.addProperty("has_rental", false);
                list.add(o);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- payments

    private static Reply initiate(User user, Map<String, Object> body) {
        String gateway = str(body, "gateway");
        Order order = new Order();
        String planId = str(body, "membership_id");
        if (!planId.isEmpty()) {
            JsonObject plan = null;
            for (JsonElement p : catalogue.getAsJsonArray("plans")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(planId)) plan = p.getAsJsonObject();
            }
            if (plan == null) return new Reply(404, message("No such plan"));
            order.itemType = "plan";
            order.itemName = plan.get("name").getAsString();
            order.days = plan.get("validity_in_days").getAsInt();
            boolean inr = "+91".equals(user.phoneCode);
            order.currency = inr ? "INR" : "USD";
            order.amount = plan.get(inr ? "price_in_inr" : "price_in_dollar").getAsDouble();
            order.itemId = planId;
        } else {
            String id = str(body, "content_id", "id"), type = str(body, "content_type", "type").toLowerCase();
            String kind = type.startsWith("movie") ? "movies" : type.startsWith("series") ? "series" : "";
            JsonObject title = null;
            for (JsonElement t : kind.isEmpty() ? new JsonArray() : catalogue.getAsJsonArray(kind)) {
                if (t.getAsJsonObject().get("id").getAsString().equals(id)) title = t.getAsJsonObject();
            }
            if (title == null || !"rental".equals(title.get("purchase_type").getAsString())) {
                return new Reply(400, message("Nothing to pay for"));
            }
            order.itemType = kind;
            order.itemId = id;
            order.itemName = title.get("name").getAsString();
            order.days = title.get("rental_tenure_in_days").getAsInt();
            order.currency = "INR";
            order.amount = title.get("rental_amount").getAsDouble();
        }
        order.id = "order_" + newToken().substring(0, 16);
        order.ref = nextOrderRef++;
        order.userId = user.id;
        order.gateway = gateway;
        Json result;
        long minor = Math.round(order.amount * 100);
        switch (gateway) {
            case "upi":
                result = map("PayeeVpa", configValue("upi_payee_vpa"), "transactionId", order.id,
                        "TransactionRefId", order.ref, "Amount", order.amount);
                break;
            case "stripe":
                result = map("srv_order_id", order.id, "sessionId", "cs_" + order.id, "stripe_publishable_key", "pk_standin",
                        "stripe_secret_key", "pi_" + order.id + "_secret_" + newToken().substring(0, 12));
                break;
            case "razor_pay":
                result = map("razorpay_order_id", order.id, "razorpay_merchant_key", "rzp_standin",
                        "razorpay_amount", String.valueOf(minor), "currency", order.currency,
                        "callback_url", baseUrl + "/api/payments/payment_handler/");
                break;
            case "paytm":
                result = map("mid", "STANDIN0000000001", "orderId", order.id, "txnToken", newToken(),
                        "website", "WEBSTAGING", "paytm_domain", baseUrl);
                break;
            case "google_inapp":
                result = map("srv_order_id", order.id, "product_id", "plan_" + order.itemId);
                break;
            case "phonepe":
                String payload = GSON.toJson(map("merchantId", "STANDINMERCHANT", "merchantTransactionId", order.id,
                        "merchantUserId", "user" + user.id, "amount", minor, "mobileNumber", user.phone,
                        "callbackUrl", baseUrl + "/api/payments/phonepe_callback/", "paymentInstrument", map("type", "PAY_PAGE")));
                String b64 = Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8));
                result = map("base64body", b64, "checksum", sha256(b64 + "/pg/v1/pay" + "standin-salt") + "###1",
                        "apiEndpoint", "/pg/v1/pay", "merchantId", "STANDINMERCHANT", "merchantTransactionId", order.id);
                break;
            case "sabpaisa":
                result = map("clientTxnId", order.id, "amount", order.amount);
                break;
            default:
                return new Reply(400, message("Unknown payment gateway: " + gateway));
        }
        orders.put(order.id, order);
        log("order " + order.id + " (ref " + order.ref + ") " + gateway + " " + order.itemType + " " + order.itemId
                + " " + order.amount + " " + order.currency + " for user " + user.id);
        return ok(result.with("srv_order_id", order.id));
    }

    /** A payment handler: the membership or rental starts only when the hook confirms the payment. */
    private static Reply settle(User user, String orderId, Map<String, Object> body) {
        Order order = orders.get(orderId);
        if (order == null) {
            for (Order o : orders.values()) if (String.valueOf(o.ref).equals(str(body, "TransactionRefId"))) order = o;
        }
        if (order == null || !order.userId.equals(user.id)) return new Reply(404, message("No such order"));
        if (!order.paid) {
            if (!payments.confirmed(order.id, body)) {
                log("payment for " + order.id + " not confirmed");
                return new Reply(402, map("message", "Payment not confirmed", "status", "unpaid"));
            }
            order.paid = true;
            long now = System.currentTimeMillis();
            if ("plan".equals(order.itemType)) {
                user.membershipExpiry = Math.max(now, user.membershipExpiry) + order.days * DAY;
                user.membershipName = order.itemName;
            } else {
                user.rentals.put(order.itemType + ":" + order.itemId, now + order.days * DAY);
            }
            log("payment for " + order.id + " confirmed: " + order.itemType + " " + order.itemName + " for user " + user.id);
        }
        return new Reply(200, map("result", "Payment successful", "message", "Payment successful", "status", "paid",
                "srv_order_id", order.id));
    }

    /**
     * PhonePe's status API requires X-VERIFY and X-MERCHANT-ID headers, returns a data object and
     * can also answer PAYMENT_PENDING. This stub reads no headers, ignores the merchant id in the
     * path, sends no data object and reports PAYMENT_ERROR for anything not confirmed. A status
     * check here also settles the order through settle, so when the payments hook confirms the
     * payment, this call starts the membership or rental.
     */
    private static Reply phonePeStatus(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) return new Reply(404, map("success", false, "code", "TRANSACTION_NOT_FOUND", "message", "No such transaction"));
        User user = users.get(order.userId);
        if (user != null && (order.paid || settle(user, orderId, map("merchantTransactionId", orderId)).status == 200)) {
            return new Reply(200, map("success", true, "code", "PAYMENT_SUCCESS", "message", "Your payment is successful."));
        }
        return new Reply(200, map("success", false, "code", "PAYMENT_ERROR", "message", "Payment failed"));
    }

    private static String configValue(String field) {
        for (JsonElement e : catalogue.getAsJsonArray("website_config")) {
            if (e.getAsJsonObject().get("field").getAsString().equals(field)) return e.getAsJsonObject().get("value").getAsString();
        }
        return "";
    }

    private static String sha256(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** An ordered JSON object. */
    private static final class Json extends LinkedHashMap<String, Object> {
        Json with(String key, Object value) { put(key, value); return this; }
    }

    private static Json map(Object... kv) {
        Json j = new Json();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    private static Json message(String text) { return map("message", text); }

    private static Reply ok(Object result) { return new Reply(200, map("message", "Success", "result", result)); }

    private static Reply unauthorised() { return new Reply(401, map("detail", "Invalid token.")); }

    /** The first non-empty value among the keys, as text ("" if none). */
    private static String str(Map<String, Object> body, String... keys) {
        for (String k : keys) {
            Object v = body.get(k);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = String.valueOf(((Double) v).longValue());
            if (v != null && !String.valueOf(v).isEmpty()) return String.valueOf(v).trim();
        }
        return "";
    }

    // ---------------------------------------------------------------- HLS media

    private static final int SEGMENTS = 10, FRAMES_PER_SEGMENT = 77, FRAMES_PER_PES = 7, FRAME_BYTES = 104;
    private static final double FRAME_SECONDS = 1152 / 44100.0;
    private static final Pattern MEDIA = Pattern.compile("/media/([a-z0-9-]+)/(master\\.m3u8|index\\.m3u8|seg(\\d)\\.ts)");
    private static byte[][] segments;

    private static void media(HttpExchange ex, String path) throws IOException {
        Matcher m = MEDIA.matcher(path);
        // a stream exists only where a catalogue title, episode or trailer links to it
        if (!m.matches() || !catalogue.toString().contains("/media/" + m.group(1) + "/master.m3u8\"")
                || (m.group(3) != null && Integer.parseInt(m.group(3)) >= SEGMENTS)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String file = m.group(2);
        if (file.equals("master.m3u8")) {
            String text = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-STREAM-INF:BANDWIDTH=48000,CODECS=\"mp4a.40.34\"\nindex.m3u8\n";
            send(ex, 200, "application/vnd.apple.mpegurl", text.getBytes(StandardCharsets.UTF_8));
        } else if (file.equals("index.m3u8")) {
            StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int i = 0; i < SEGMENTS; i++) {
                s.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\nseg%d.ts\n", FRAMES_PER_SEGMENT * FRAME_SECONDS, i));
            }
            send(ex, 200, "application/vnd.apple.mpegurl", s.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "video/mp2t", segment(Integer.parseInt(m.group(3))));
        }
    }

    /** MPEG-TS segments of silent MPEG-1 Layer III audio (32 kbit/s mono 44.1 kHz), continuous across segments. */
    private static synchronized byte[] segment(int index) {
        if (segments == null) {
            segments = new byte[SEGMENTS][];
            int[] cc = new int[3]; // continuity counters: PAT, PMT, audio
            byte[] frame = new byte[FRAME_BYTES];
            frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = 0x10; frame[3] = (byte) 0xC4;
            byte[] pat = section(0x00, new int[]{0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00});
            byte[] pmt = section(0x02, new int[]{0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x00, 0xF0, 0x00, 0x03, 0xE1, 0x00, 0xF0, 0x00});
            for (int s = 0; s < SEGMENTS; s++) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                packets(out, 0x0000, pat, cc, 0, -1);
                packets(out, 0x1000, pmt, cc, 1, -1);
                for (int f = 0; f < FRAMES_PER_SEGMENT; f += FRAMES_PER_PES) {
                    int n = Math.min(FRAMES_PER_PES, FRAMES_PER_SEGMENT - f);
                    long pts = 90000 + Math.round((s * FRAMES_PER_SEGMENT + f) * FRAME_SECONDS * 90000);
                    ByteArrayOutputStream pes = new ByteArrayOutputStream();
                    int length = 8 + n * FRAME_BYTES;
                    pes.write(new byte[]{0, 0, 1, (byte) 0xC0, (byte) (length >> 8), (byte) length, (byte) 0x84, (byte) 0x80, 5,
                            (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) (((pts >> 14) & 0xFE) | 1),
                            (byte) (pts >> 7), (byte) (((pts << 1) & 0xFE) | 1)}, 0, 14);
                    for (int i = 0; i < n; i++) pes.write(frame, 0, FRAME_BYTES);
                    packets(out, 0x0100, pes.toByteArray(), cc, 2, pts - 9000);
                }
                segments[s] = out.toByteArray();
            }
        }
        return segments[index];
    }

    /** A PSI section (PAT/PMT) with pointer field, section length and CRC-32/MPEG-2. */
    private static byte[] section(int tableId, int[] rest) {
        int length = rest.length + 4;
        byte[] b = new byte[4 + rest.length + 4];
        b[1] = (byte) tableId; b[2] = (byte) (0xB0 | (length >> 8)); b[3] = (byte) length;
        for (int i = 0; i < rest.length; i++) b[4 + i] = (byte) rest[i];
        int crc = 0xFFFFFFFF;
        for (int i = 1; i < 4 + rest.length; i++) {
            crc ^= (b[i] & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) b[4 + rest.length + i] = (byte) (crc >>> (24 - 8 * i));
        return b;
    }

    /** Splits a payload into 188-byte TS packets; the first carries PCR when pcr >= 0; the last is padded. */
    private static void packets(ByteArrayOutputStream out, int pid, byte[] payload, int[] cc, int counter, long pcr) {
        boolean psi = pcr < 0;
        for (int pos = 0, first = 1; pos < payload.length; first = 0) {
            byte[] p = new byte[188];
            p[0] = 0x47; p[1] = (byte) ((first == 1 ? 0x40 : 0) | (pid >> 8)); p[2] = (byte) pid;
            int afLength = first == 1 && !psi ? 7 : -1; // adaptation_field_length, -1 for none
            int room = 184 - (afLength >= 0 ? afLength + 1 : 0);
            int n = Math.min(room, payload.length - pos);
            int stuffing = psi ? 0 : room - n;
            if (stuffing > 0) afLength = afLength >= 0 ? afLength + stuffing : stuffing - 1;
            p[3] = (byte) ((afLength >= 0 ? 0x30 : 0x10) | cc[counter]);
            cc[counter] = (cc[counter] + 1) & 0x0F;
            int i = 4;
            if (afLength >= 0) {
                p[i++] = (byte) afLength;
                int end = i + afLength;
                if (afLength > 0) {
                    boolean withPcr = first == 1 && !psi;
                    p[i++] = (byte) (withPcr ? 0x10 : 0x00);
                    if (withPcr) {
                        p[i++] = (byte) (pcr >> 25); p[i++] = (byte) (pcr >> 17); p[i++] = (byte) (pcr >> 9);
                        p[i++] = (byte) (pcr >> 1); p[i++] = (byte) (((pcr & 1) << 7) | 0x7E); p[i++] = 0;
                    }
                }
                while (i < end) p[i++] = (byte) 0xFF;
            }
            System.arraycopy(payload, pos, p, i, n);
            for (int k = i + n; k < 188; k++) p[k] = (byte) 0xFF; // PSI packets pad after the section
            pos += n;
            out.write(p, 0, 188);
        }
    }
}
