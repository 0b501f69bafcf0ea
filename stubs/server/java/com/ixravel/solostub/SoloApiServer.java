// Stand-in for the Solo API back end: a small in-memory HTTP server answering the app's Retrofit handlers.
package com.ixravel.solostub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Solo API back end. An in-memory HTTP server on {@code localhost} that answers the
 * endpoints of {@code com.ixravel.solosdk.api.handlers} the app calls, in the JSON:API shapes its presenters
 * and models parse, from the seed file {@code /solo-seed.json} (classpath) plus what clients sent it.
 * Errors are answered as {@code {"error":[{"status","title","detail"}]}} (validation errors also carry
 * {@code "messages":{field:[texts]}}), texts in the request's {@code Accept-Language} (en-us / ar-sa).
 *
 * <p>Start: {@link #start(int)} (idempotent: reuses the running instance), {@link #stop()},
 * or {@code main} (port from args[0], default 8089).
 *
 * <p>Accessors for tests (each returns copies of the stored JSON records; fields as the API names them):
 * <ul>
 * <li>{@link #customers()}, {@link #addresses()}, {@link #favorites()} (items and orders), {@link #cars()},
 * {@link #devices()}, {@link #orders()} (with their {@code items} and {@code statuses}), {@link #feedback()}
 * (contact form posts and order feedbacks), {@link #sms()} (every text "sent": {@code mobile, text, code})</li>
 * <li>{@link #lastSmsCode(String)}: the last verification code sent to a mobile number (any format)</li>
 * <li>{@link #setPaid(boolean)}: card payments are declined unless a test set this to true</li>
 * <li>{@link #advanceOrder(String)}: moves an order on to the next status of its type's flow in the seed
 * (posted, in-kitchen, delivery-in-progress / ready, arrived-at-customer, finished); returns the new status code.
 * A card order stays "initiated" until its card payment went through.</li>
 * <li>{@link #tokenOf(String)}: the bearer token last issued to a customer id</li>
 * <li>{@link #reset()}: forgets everything clients sent, back to the seed (which holds one verified customer,
 * sara@karazalbun.example / password123)</li>
 * </ul>
 */
public class SoloApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static SoloApiServer running;

    final HttpServer http;
    final ExecutorService pool;
    final int port;
    final JsonObject seed;
    final SoloCatalog catalog;
    final SoloOrders ordersApi;
    final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();

    // State made from what clients sent; reset() clears it.
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();          // token -> customer id
    final Map<String, String> codes = new LinkedHashMap<>();           // international mobile or "c:"+customer id -> code
    final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    final Map<String, JsonObject> favoriteItems = new LinkedHashMap<>();
    final Map<String, JsonObject> favoriteOrders = new LinkedHashMap<>();
    final Map<String, JsonObject> cars = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> sms = new ArrayList<>();
    long nextId;
    boolean paid;
    static boolean verbose;       // main() prints every text "sent", as a phone would show it

    // ---------------------------------------------------------------- lifecycle

    private SoloApiServer(int port) throws IOException {
        this.port = port;
        try (InputStream in = SoloApiServer.class.getResourceAsStream("/solo-seed.json")) {
            if (in == null) throw new IOException("solo-seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        catalog = new SoloCatalog(this);
        ordersApi = new SoloOrders(this);
        reset();
        registerCustomerRoutes();
        catalog.register();
        ordersApi.register();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "solo-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on localhost:port, or returns the one already running in this JVM. */
    public static synchronized SoloApiServer start(int port) {
        if (running != null) return running;
        try {
            running = new SoloApiServer(port);
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("Solo API stand-in could not start on port " + port, e);
        }
    }

    public void stop() {
        synchronized (SoloApiServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        verbose = true;
        start(port);
        System.out.println("Solo API stand-in listening on http://localhost:" + port + "/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- test accessors

    public synchronized List<JsonObject> customers() { return copies(customers.values()); }
    public synchronized List<JsonObject> addresses() { return copies(addresses.values()); }
    public synchronized List<JsonObject> favorites() {
        List<JsonObject> all = copies(favoriteItems.values());
        all.addAll(copies(favoriteOrders.values()));
        return all;
    }
    public synchronized List<JsonObject> cars() { return copies(cars.values()); }
    public synchronized List<JsonObject> devices() { return copies(devices.values()); }
    public synchronized List<JsonObject> orders() { return copies(orders.values()); }
    public synchronized List<JsonObject> feedback() { return copies(feedback); }
    public synchronized List<JsonObject> sms() { return copies(sms); }

    public synchronized String lastSmsCode(String mobile) {
        String m = catalog.internationalMobile(mobile);
        for (int i = sms.size() - 1; i >= 0; i--)
            if (str(sms.get(i), "mobile").equals(m) && str(sms.get(i), "kind").equals("code")) return str(sms.get(i), "code");
        return null;
    }

    public synchronized String tokenOf(String customerId) {
        String last = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(customerId)) last = e.getKey();
        return last;
    }

    public synchronized void setPaid(boolean paid) { this.paid = paid; }

    public synchronized String advanceOrder(String orderId) { return ordersApi.advance(orderId); }

    public synchronized void reset() {
        customers.clear(); tokens.clear(); codes.clear(); addresses.clear(); favoriteItems.clear();
        favoriteOrders.clear(); cars.clear(); devices.clear(); orders.clear(); feedback.clear(); sms.clear();
        nextId = 10000;
        paid = false;
        for (JsonElement c : seed.getAsJsonArray("customers")) {
            JsonObject customer = c.getAsJsonObject().deepCopy();
            customer.addProperty("created-at", now());
            customer.addProperty("updated-at", now());
            customers.put(str(customer, "id"), customer);
        }
    }

    private static List<JsonObject> copies(Iterable<JsonObject> values) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : values) list.add(o.deepCopy());
        return list;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Handler { Object handle(Req r); }

    static final class Route {
        final String method; final Pattern pattern; final List<String> names = new ArrayList<>(); final Handler handler;
        Route(String method, String template, Handler handler) {
            this.method = method; this.handler = handler;
            Matcher m = Pattern.compile("\\{([^}]+)}").matcher(template);
            StringBuffer re = new StringBuffer();
            while (m.find()) { names.add(m.group(1)); m.appendReplacement(re, "([^/]+)"); }
            m.appendTail(re);
            pattern = Pattern.compile(re.toString());
        }
    }

    /** One request: path parameters, query, body, language and the signed-in customer (from the bearer token). */
    final class Req {
        String method, path, lang = "ar";
        final Map<String, String> params = new LinkedHashMap<>(), query = new LinkedHashMap<>(), parts = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        JsonObject customer;

        String p(String name) { return params.get(name); }
        String q(String name) { return query.get(name); }
        String t(String key, Object... args) { return text(key, lang, args); }

        /** The signed-in customer; 401 when the request carries no valid token. */
        JsonObject auth() {
            if (customer == null) throw new ApiError(401, "unauthenticated");
            return customer;
        }

        /** The signed-in customer, who must be the one in the path. */
        JsonObject self(String id) {
            JsonObject c = auth();
            if (!str(c, "id").equals(id)) throw new ApiError(403, "forbidden");
            return c;
        }
    }

    /** An error answered as {"error":[{status,title,detail}]} in the request's language. */
    static final class ApiError extends RuntimeException {
        final int status; final String key; final Object[] args; JsonObject messages;
        ApiError(int status, String key, Object... args) { super(key); this.status = status; this.key = key; this.args = args; }
        ApiError field(String field) { messages = new JsonObject(); messages.add(field, new JsonArray()); return this; }
    }

    /** Answer with no content (204). */
    static final Object NO_CONTENT = new Object();

    void route(String method, String template, Handler handler) { routes.add(new Route(method, template, handler)); }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            String rawPath = ex.getRequestURI().getRawPath();
            r.path = URLDecoder.decode(rawPath, "UTF-8").replaceAll("^/+|/+$", "");
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                r.query.put(k, v);
            }
            String language = ex.getRequestHeaders().getFirst("Accept-Language");
            r.lang = language != null && language.toLowerCase().startsWith("en") ? "en" : "ar";
            readBody(ex, r);
            synchronized (this) {
                String authorization = ex.getRequestHeaders().getFirst("Authorization");
                if (authorization != null && authorization.startsWith("Bearer ")) {
                    String id = tokens.get(authorization.substring(7).trim());
                    if (id != null) r.customer = customers.get(id);
                }
                String concept = ex.getRequestHeaders().getFirst("Solo-Concept");
                if (concept != null && !catalog.isConcept(concept)) throw new ApiError(404, "concept_not_found");
                out = dispatch(r);
            }
        } catch (ApiError e) {
            status = e.status;
            out = errorBody(e, r.lang);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = errorBody(new ApiError(500, "server_error"), r.lang);
        }
        if (out == NO_CONTENT) {
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        byte[] bytes = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Object dispatch(Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            for (int i = 0; i < route.names.size(); i++) r.params.put(route.names.get(i), m.group(i + 1));
            return route.handler.handle(r);
        }
        throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "method_not_allowed" : "not_found");
    }

    JsonObject errorBody(ApiError e, String lang) {
        JsonObject error = new JsonObject();
        error.addProperty("status", String.valueOf(e.status));
        error.addProperty("title", text("title_" + e.status, "en"));
        String detail = text(e.key, lang, e.args);
        error.addProperty("detail", detail);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("error", errors);
        if (e.messages != null) {
            JsonObject messages = new JsonObject();
            for (String field : e.messages.keySet()) {
                JsonArray texts = new JsonArray();
                texts.add(detail);
                messages.add(field, texts);
            }
            body.add("messages", messages);
        }
        return body;
    }

    private void readBody(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) { in.transferTo(buf); }
        byte[] bytes = buf.toByteArray();
        if (bytes.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) parseMultipart(bytes, b.group(1), r.parts);
            return;
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonObject body;
            try { body = JsonParser.parseString(text).getAsJsonObject(); }
            catch (RuntimeException e) { throw new ApiError(400, "bad_request"); }
            // org.json objects serialized by Gson come wrapped in "nameValuePairs"
            if (body.size() == 1 && body.has("nameValuePairs") && body.get("nameValuePairs").isJsonObject())
                body = body.getAsJsonObject("nameValuePairs");
            r.body = body;
        }
    }

    /** Text parts as name -> text; a file part as name -> "file:<filename>:<size>". */
    private static void parseMultipart(byte[] data, String boundary, Map<String, String> parts) {
        String all = new String(data, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) parts.put(name.group(1), "file:" + file.group(1) + ":" + content.length());
            else parts.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static String now() { return ZonedDateTime.now(ZoneOffset.UTC).format(TS); }

    String newId() { return String.valueOf(++nextId); }

    String newCode() { return String.format("%04d", random.nextInt(10000)); }

    static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return fallback;
        try { return e.getAsDouble(); } catch (RuntimeException ex) { return fallback; }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String s = e.getAsString();
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Builds an object from key, value pairs (values: JsonElement, String, Number, Boolean or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject resource(String type, String id, JsonObject attributes) {
        return obj("type", type, "id", id, "attributes", attributes);
    }

    static JsonObject ref(String type, String id) { return obj("type", type, "id", id); }

    static JsonObject rel(String type, Iterable<String> ids) {
        JsonArray data = new JsonArray();
        for (String id : ids) data.add(ref(type, id));
        return obj("data", data);
    }

    static JsonObject doc(JsonElement data) { return obj("data", data); }

    /** A list answer with JSON:API pagination meta (total_pages is at least 1). */
    static JsonObject page(List<JsonObject> all, Req r, int defaultSize, String self) {
        int size = defaultSize;
        try { if (r.q("size") != null) size = Math.max(1, Integer.parseInt(r.q("size"))); } catch (NumberFormatException ignored) { }
        int pageNo = 1;
        try { if (r.q("page") != null) pageNo = Math.max(1, Integer.parseInt(r.q("page"))); } catch (NumberFormatException ignored) { }
        int totalPages = Math.max(1, (all.size() + size - 1) / size);
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) data.add(all.get(i));
        JsonObject pagination = obj("total", all.size(), "count", data.size(), "per_page", size,
                "current_page", pageNo, "total_pages", totalPages);
        JsonObject links = obj("self", self + "?page=" + pageNo, "first", self + "?page=1", "last", self + "?page=" + totalPages);
        if (pageNo < totalPages) links.addProperty("next", self + "?page=" + (pageNo + 1));
        return obj("data", data, "meta", obj("pagination", pagination), "links", links);
    }

    /** A text from the seed's server messages or app translations, in "en" or "ar"; (x), (y) replaced by args. */
    String text(String key, String lang, Object... args) {
        JsonObject texts = seed.getAsJsonObject("messages").getAsJsonObject(key);
        if (texts == null) texts = seed.getAsJsonObject("translations").getAsJsonObject(key);
        String t = texts == null ? key : texts.has(lang) ? str(texts, lang) : str(texts, "en");
        String[] marks = {"(x)", "(y)", "(z)"};
        for (int i = 0; i < args.length && i < marks.length; i++) t = t.replace(marks[i], String.valueOf(args[i]));
        return t;
    }

    // ---------------------------------------------------------------- customers

    JsonObject customerJson(JsonObject c, boolean withToken, String lang) {
        JsonObject a = obj("created-at", str(c, "created-at"), "updated-at", str(c, "updated-at"),
                "code", "C" + str(c, "id"), "first-name", str(c, "first-name"), "last-name", str(c, "last-name"),
                "email", str(c, "email"), "mobile", str(c, "mobile"), "username", str(c, "username"),
                "status", str(c, "status"), "account-type", str(c, "account-type"),
                "provider", (int) num(c, "provider", 0), "current-language", str(c, "current-language"));
        JsonObject last = ordersApi.lastOrderOf(str(c, "id"), lang);
        a.add("last-order-id", last == null ? JsonNull.INSTANCE : last.get("id"));
        a.add("last-order-type", last == null ? JsonNull.INSTANCE : last.get("type"));
        a.add("last-order-location-id", last == null ? JsonNull.INSTANCE : last.get("location-id"));
        a.add("last-order-location-name", last == null ? JsonNull.INSTANCE : last.get("location-name"));
        if (withToken) {
            a.addProperty("token", newToken(str(c, "id")));
        }
        return resource("customer", str(c, "id"), a);
    }

    String newToken(String customerId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        tokens.put(s.toString(), customerId);
        return s.toString();
    }

    /** The customer with this e-mail, username or mobile; a full account before a guest one. */
    JsonObject findCustomer(String login) {
        if (login == null || login.trim().isEmpty()) return null;
        String l = login.trim();
        JsonObject guest = null;
        for (JsonObject c : customers.values()) {
            boolean match = l.equalsIgnoreCase(str(c, "email")) || l.equalsIgnoreCase(str(c, "username"))
                    || (!digits(l).isEmpty() && sameMobile(l, str(c, "mobile")));
            if (!match) continue;
            if (!"guest".equals(str(c, "account-type"))) return c;
            if (guest == null) guest = c;
        }
        return guest;
    }

    /** Mobile numbers match in international (9665...) or local (05...) form. */
    boolean sameMobile(String a, String b) {
        String x = catalog.internationalMobile(a), y = catalog.internationalMobile(b);
        return !x.isEmpty() && x.equals(y);
    }

    JsonObject customer(String id) {
        JsonObject c = customers.get(id);
        if (c == null) throw new ApiError(404, "customer_not_found");
        return c;
    }

    /** Makes and "sends" a verification code for a mobile (and the customer, if known). */
    String sendCode(String mobile, String customerId) {
        String code = newCode();
        String m = catalog.internationalMobile(mobile);
        codes.put(m, code);
        if (customerId != null) codes.put("c:" + customerId, code);
        log(obj("mobile", m, "kind", "code", "text", text("sms_code", "en", code), "code", code, "customer-id", customerId, "sent-at", now()));
        return code;
    }

    void log(JsonObject text) {
        sms.add(text);
        if (verbose) System.out.println("SMS to " + str(text, "mobile") + ": " + str(text, "text"));
    }

    boolean codeMatches(JsonObject c, String code) {
        if (code == null || code.trim().isEmpty()) return false;
        String given = digits(code);
        return given.equals(codes.get("c:" + str(c, "id")))
                || given.equals(codes.get(catalog.internationalMobile(str(c, "mobile"))));
    }

    void consumeCode(JsonObject c) {
        codes.remove("c:" + str(c, "id"));
        codes.remove(catalog.internationalMobile(str(c, "mobile")));
    }

    static String firstOf(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull() && !str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    private void registerCustomerRoutes() {
        route("POST", "customers", r -> {
            JsonObject b = r.body;
            boolean guest = "guest".equalsIgnoreCase(str(b, "account-type"));
            String mobile = catalog.internationalMobile(firstOf(b, "mobile"));
            String email = firstOf(b, "email");
            String username = firstOf(b, "username");
            if (firstOf(b, "first-name").isEmpty()) throw new ApiError(422, "first_name_required").field("first-name");
            if (mobile.isEmpty() || !catalog.validMobile(mobile)) throw new ApiError(422, "mobile_invalid").field("mobile");
            JsonObject existing = guest ? findCustomer(mobile) : null;
            if (guest && existing != null && "guest".equals(str(existing, "account-type"))) {
                existing.addProperty("first-name", firstOf(b, "first-name"));
                existing.addProperty("last-name", firstOf(b, "last-name"));
                existing.addProperty("updated-at", now());
                sendCode(mobile, str(existing, "id"));
                return doc(customerJson(existing, false, r.lang));
            }
            if (!guest) {
                if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                    throw new ApiError(422, "email_invalid_detail").field("email");
                if (firstOf(b, "password").length() < 8) throw new ApiError(422, "password_short").field("password");
                if (!email.isEmpty() && findCustomer(email) != null) throw new ApiError(422, "email_taken").field("email");
                if (!username.isEmpty() && findCustomer(username) != null) throw new ApiError(422, "username_taken").field("username");
            }
            for (JsonObject c : customers.values())
                if (sameMobile(mobile, str(c, "mobile")) && !"guest".equals(str(c, "account-type")))
                    throw new ApiError(422, "mobile_taken").field("mobile");
            JsonObject c = obj("id", newId(), "first-name", firstOf(b, "first-name"), "last-name", firstOf(b, "last-name"),
                    "email", email, "username", username.isEmpty() ? (email.isEmpty() ? mobile : email) : username,
                    "mobile", mobile, "password", firstOf(b, "password"), "status", "unverified",
                    "account-type", guest ? "guest" : firstOf(b, "account-type").isEmpty() ? "full" : firstOf(b, "account-type"),
                    "provider", 0, "provider-token", null, "current-language", r.lang, "created-at", now(), "updated-at", now());
            customers.put(str(c, "id"), c);
            sendCode(mobile, str(c, "id"));
            return doc(customerJson(c, false, r.lang));
        });

        route("POST", "login", r -> {
            JsonObject b = r.body;
            JsonObject c;
            if (b.has("provider") && (int) num(b, "provider", 0) != 0) {
                int provider = (int) num(b, "provider", 0);
                String providerToken = str(b, "token") + (b.has("secret") ? ":" + str(b, "secret") : "");
                if (str(b, "token").isEmpty()) throw new ApiError(401, "social_login_failed");
                c = null;
                for (JsonObject x : customers.values())
                    if ((int) num(x, "provider", 0) == provider && providerToken.equals(str(x, "provider-token"))) c = x;
                if (c == null) {
                    c = obj("id", newId(), "first-name", "", "last-name", "", "email", "", "username", "", "mobile", "",
                            "password", "", "status", "unverified", "account-type", "full", "provider", provider,
                            "provider-token", providerToken, "current-language", r.lang, "created-at", now(), "updated-at", now());
                    customers.put(str(c, "id"), c);
                }
            } else {
                c = findCustomer(str(b, "username"));
                if (c == null || str(c, "password").isEmpty() || !str(c, "password").equals(str(b, "password")))
                    throw new ApiError(401, "login_failed");
            }
            if ("blocked".equals(str(c, "status"))) throw new ApiError(403, "account_blocked");
            return doc(customerJson(c, "verified".equals(str(c, "status")), r.lang));
        });

        route("POST", "login/guest", r -> {
            JsonObject c = findCustomer(str(r.body, "username"));
            if (c == null) throw new ApiError(404, "customer_not_found");
            if (!codeMatches(c, str(r.body, "password"))) throw new ApiError(422, "code_invalid").field("password");
            consumeCode(c);
            c.addProperty("status", "verified");
            c.addProperty("updated-at", now());
            return doc(customerJson(c, true, r.lang));
        });

        route("POST", "forgotPassword", r -> {
            JsonObject c = findCustomer(str(r.body, "username"));
            if (c == null || "guest".equals(str(c, "account-type"))) throw new ApiError(404, "no_account_for_username");
            String password = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
            c.addProperty("password", password);
            c.addProperty("updated-at", now());
            log(obj("mobile", str(c, "mobile"), "kind", "password", "text", text("sms_password", "en", password), "code", password,
                    "customer-id", str(c, "id"), "sent-at", now()));
            return obj("meta", obj("message", r.t("new_password_sent")));
        });

        route("POST", "resendsms", r -> {
            JsonObject b = r.body;
            String mobile = firstOf(b, "mobile", "phone", "phone-number", "telephone");
            String customerId = firstOf(b, "customer-id", "customer", "id");
            JsonObject c = customers.get(customerId);
            if (c == null) c = findCustomer(mobile);
            if (mobile.isEmpty() && c != null) mobile = str(c, "mobile");
            String intl = catalog.internationalMobile(mobile);
            if (intl.isEmpty() || !catalog.validMobile(intl)) throw new ApiError(422, "mobile_invalid").field("mobile");
            if (c != null) {
                for (JsonObject other : customers.values())
                    if (other != c && sameMobile(intl, str(other, "mobile")) && "verified".equals(str(other, "status"))
                            && !"guest".equals(str(other, "account-type")))
                        throw new ApiError(422, "mobile_taken").field("mobile");
                c.addProperty("pending-mobile", intl);
            }
            sendCode(intl, c == null ? null : str(c, "id"));
            return obj("meta", obj("message", r.t("code_sent")));
        });

        route("POST", "customers/{id}/verify", r -> {
            JsonObject c = customer(r.p("id"));
            if (!codeMatches(c, str(r.body, "pincode"))) throw new ApiError(422, "code_invalid").field("pincode");
            consumeCode(c);
            if (c.has("pending-mobile")) c.add("mobile", c.remove("pending-mobile"));
            c.addProperty("status", "verified");
            c.addProperty("just-verified", true);
            c.addProperty("updated-at", now());
            return doc(customerJson(c, false, r.lang));
        });

        route("GET", "customers/{id}", r -> doc(customerJson(r.self(r.p("id")), false, r.lang)));

        route("PATCH", "customers/{id}", r -> {
            JsonObject c = customer(r.p("id"));
            JsonObject b = r.body;
            boolean justVerified = bool(c, "just-verified");
            if (r.customer == null && justVerified) {
                // right after an SMS verification the app sets the social account's e-mail and mobile without a token
                for (String k : b.keySet())
                    if (!k.equals("email") && !k.equals("mobile")) throw new ApiError(401, "unauthenticated");
            } else {
                r.self(r.p("id"));
            }
            if (b.has("email") && !str(b, "email").isEmpty()) {
                JsonObject other = findCustomer(str(b, "email"));
                if (other != null && other != c) throw new ApiError(422, "email_taken").field("email");
                if (!str(b, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "email_invalid_detail").field("email");
            }
            if (b.has("mobile") && !str(b, "mobile").isEmpty()) {
                String m = catalog.internationalMobile(str(b, "mobile"));
                if (!catalog.validMobile(m)) throw new ApiError(422, "mobile_invalid").field("mobile");
                for (JsonObject other : customers.values())
                    if (other != c && sameMobile(m, str(other, "mobile")) && !"guest".equals(str(other, "account-type")))
                        throw new ApiError(422, "mobile_taken").field("mobile");
                b.addProperty("mobile", m);
            }
            if (b.has("password") && str(b, "password").length() < 8) throw new ApiError(422, "password_short").field("password");
            for (String k : new String[]{"first-name", "last-name", "email", "mobile", "password", "current-language"})
                if (b.has(k) && !b.get(k).isJsonNull()) c.addProperty(k, str(b, k));
            if (b.has("email") && str(c, "username").isEmpty()) c.addProperty("username", str(b, "email"));
            c.remove("just-verified");
            c.addProperty("updated-at", now());
            return doc(customerJson(c, false, r.lang));
        });

        // addresses
        route("GET", "customers/{id}/addresses", r -> {
            r.self(r.p("id"));
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : addresses.values()) if (str(a, "customer-id").equals(r.p("id"))) mine.add(a);
            for (int i = mine.size() - 1; i >= 0; i--) list.add(addressJson(mine.get(i)));   // newest first
            return page(list, r, 20, "customers/" + r.p("id") + "/addresses");
        });
        route("POST", "customers/{id}/addresses", r -> {
            r.self(r.p("id"));
            JsonObject b = r.body;
            if (firstOf(b, "line1").isEmpty()) throw new ApiError(422, "address_line_required").field("line1");
            if (!b.has("lat") || !b.has("long") || b.get("lat").isJsonNull() || b.get("long").isJsonNull())
                throw new ApiError(422, "address_position_required").field("lat");
            JsonObject a = obj("id", newId(), "customer-id", r.p("id"), "status", "active", "created-at", now(), "updated-at", now());
            for (String k : new String[]{"label", "country", "state", "city", "line1", "line2", "lat", "long", "telephone", "instructions", "photo-uri"})
                a.addProperty(k, str(b, k));
            a.addProperty("postal-code", firstOf(b, "postal-code", "post-code"));
            addresses.put(str(a, "id"), a);
            return doc(addressJson(a));
        });
        route("GET", "customers/{id}/addresses/{address}", r -> doc(addressJson(address(r))));
        route("PATCH", "customers/{id}/addresses/{address}", r -> {
            JsonObject a = address(r);
            for (String k : new String[]{"label", "country", "state", "city", "line1", "line2", "lat", "long", "telephone", "instructions", "photo-uri"})
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) a.addProperty(k, str(r.body, k));
            if (r.body.has("post-code")) a.addProperty("postal-code", str(r.body, "post-code"));
            a.addProperty("updated-at", now());
            return doc(addressJson(a));
        });
        route("DELETE", "customers/{id}/addresses/{address}", r -> {
            addresses.remove(str(address(r), "id"));
            return NO_CONTENT;
        });
        route("GET", "customers/{id}/addresses/{address}/locations", r -> {
            JsonObject a = address(r);
            JsonObject store = catalog.deliveringStore(num(a, "lat", 0), num(a, "long", 0));
            if (store == null) throw new ApiError(404, "no_delivery_area");
            return doc(catalog.storeJson(store, r.lang, null));
        });

        // favourite items and orders
        route("GET", "customers/{id}/favorites/items", r -> {
            r.self(r.p("id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : favoriteItems.values()) if (str(f, "customer-id").equals(r.p("id"))) list.add(favoriteJson(f, r.lang));
            return page(list, r, 10, "customers/" + r.p("id") + "/favorites/items");
        });
        route("POST", "customers/{id}/favorites/items", r -> {
            r.self(r.p("id"));
            JsonObject b = r.body;
            JsonObject item = catalog.item(str(b, "item-id"));
            if (item == null) throw new ApiError(422, "item_invalid").field("item-id");
            JsonArray modifiers = new JsonArray();
            for (JsonElement e : arr(b, "modifiers")) {
                JsonObject m = catalog.modifier(str(e.getAsJsonObject(), "id"));
                if (m == null) throw new ApiError(422, "modifier_invalid").field("modifiers");
                modifiers.add(obj("id", str(m, "id"), "modifier-id", str(m, "id"), "code", str(m, "code"), "name", m.get("name"),
                        "price", num(m, "price", 0), "quantity", (int) num(e.getAsJsonObject(), "quantity", 1)));
            }
            JsonArray ingredients = new JsonArray();
            for (JsonElement e : arr(b, "ingredients")) {
                JsonObject g = catalog.ingredient(str(e.getAsJsonObject(), "id"));
                if (g == null) throw new ApiError(422, "ingredient_invalid").field("ingredients");
                ingredients.add(obj("id", Integer.parseInt(str(g, "id")), "ingredient-id", Integer.parseInt(str(g, "id")),
                        "code", str(g, "code"), "name", g.get("name"),
                        "image-uri", str(g, "image-uri"), "price", num(g, "price", 0), "quantity", (int) num(e.getAsJsonObject(), "quantity", 1)));
            }
            JsonObject f = obj("id", newId(), "customer-id", r.p("id"), "item-id", str(item, "id"), "modifiers", modifiers,
                    "ingredients", ingredients, "created-at", now(), "updated-at", now());
            favoriteItems.put(str(f, "id"), f);
            return doc(favoriteJson(f, r.lang));
        });
        route("DELETE", "customers/{id}/favorites/items", r -> {
            r.self(r.p("id"));
            String item = r.q("filter[item]");
            boolean removed = favoriteItems.values().removeIf(f -> str(f, "customer-id").equals(r.p("id")) && str(f, "item-id").equals(item));
            if (!removed) throw new ApiError(404, "favorite_not_found");
            return NO_CONTENT;
        });
        route("DELETE", "customers/{id}/favorites/items/{favorite}", r -> {
            r.self(r.p("id"));
            JsonObject f = favoriteItems.get(r.p("favorite"));
            if (f == null || !str(f, "customer-id").equals(r.p("id"))) throw new ApiError(404, "favorite_not_found");
            favoriteItems.remove(r.p("favorite"));
            return NO_CONTENT;
        });
        route("GET", "customers/{id}/favorites/orders", r -> {
            r.self(r.p("id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : favoriteOrders.values())
                if (str(f, "customer-id").equals(r.p("id")))
                    list.add(ordersApi.orderJson(orders.get(str(f, "order-id")), r.lang));
            return page(list, r, 10, "customers/" + r.p("id") + "/favorites/orders");
        });
        route("POST", "customers/{id}/favorites/orders", r -> {
            r.self(r.p("id"));
            JsonObject o = orders.get(str(r.body, "order"));
            if (o == null || !str(o, "customer-id").equals(r.p("id"))) throw new ApiError(404, "order_not_found");
            JsonObject f = obj("id", str(o, "id"), "customer-id", r.p("id"), "order-id", str(o, "id"), "created-at", now());
            favoriteOrders.put(r.p("id") + ":" + str(o, "id"), f);
            return doc(ordersApi.orderJson(o, r.lang));
        });
        route("DELETE", "customers/{id}/favorites/orders/{order}", r -> {
            r.self(r.p("id"));
            if (favoriteOrders.remove(r.p("id") + ":" + r.p("order")) == null) throw new ApiError(404, "favorite_not_found");
            return NO_CONTENT;
        });

        // curbside cars
        route("GET", "customers/{id}/cars", r -> {
            r.self(r.p("id"));
            JsonArray data = new JsonArray();
            for (JsonObject car : cars.values()) if (str(car, "customer-id").equals(r.p("id"))) data.add(carJson(car, r.lang));
            return doc(data);
        });
        route("POST", "customers/{id}/cars", r -> {
            r.self(r.p("id"));
            JsonObject car = obj("id", newId(), "customer-id", r.p("id"), "created-at", now());
            writeCar(car, r.body, true);
            cars.put(str(car, "id"), car);
            return doc(carJson(car, r.lang));
        });
        route("PATCH", "customers/{id}/cars/{car}", r -> {
            JsonObject car = car(r);
            writeCar(car, r.body, false);
            return doc(carJson(car, r.lang));
        });
        route("DELETE", "customers/{id}/cars/{car}", r -> {
            cars.remove(str(car(r), "id"));
            return NO_CONTENT;
        });

        // push-notification devices and language
        route("POST", "push-notifications/devices", r -> {
            JsonObject b = r.body;
            if (str(b, "token").isEmpty() || str(b, "device-id").isEmpty()) throw new ApiError(422, "device_invalid").field("token");
            JsonObject device = null;
            for (JsonObject d : devices.values()) if (str(d, "device-id").equals(str(b, "device-id"))) device = d;
            if (device == null) {
                device = obj("id", newId(), "created-at", now(), "current-language", r.lang);
                devices.put(str(device, "id"), device);
            }
            for (String k : new String[]{"token", "device-id", "customer-id", "mobile"})
                device.add(k, b.has(k) ? b.get(k) : JsonNull.INSTANCE);
            device.addProperty("updated-at", now());
            return doc(deviceJson(device));
        });
        route("PATCH", "push-notifications/devices/{id}", r -> {
            JsonObject device = devices.get(r.p("id"));
            if (device == null) throw new ApiError(404, "device_not_found");
            String language = firstOf(r.body, "current-language", "lang");
            if (!language.matches("(?i)(en|ar)(-.*)?")) throw new ApiError(422, "language_invalid").field("current-language");
            device.addProperty("current-language", language.toLowerCase());
            device.addProperty("updated-at", now());
            return doc(deviceJson(device));
        });
        route("PATCH", "language", r -> {
            String language = str(r.body, "lang");
            if (!language.matches("(?i)(en|ar)(-.*)?")) throw new ApiError(422, "language_invalid").field("lang");
            for (JsonObject d : devices.values())
                if (str(d, "device-id").equals(str(r.body, "device-id")) || str(d, "id").equals(str(r.body, "device-id")))
                    d.addProperty("current-language", language.toLowerCase());
            JsonObject c = customers.get(str(r.body, "customer"));
            if (c != null && r.customer == c) c.addProperty("current-language", language.toLowerCase());
            return obj("meta", obj("current-language", language.toLowerCase()));
        });

        // contact form feedback (multipart)
        route("POST", "feedback", r -> {
            Map<String, String> p = r.parts;
            if (p.getOrDefault("name", "").trim().isEmpty()) throw new ApiError(422, "name_required").field("name");
            if (p.get("body") == null || p.get("body").trim().isEmpty()) throw new ApiError(422, "comment_required_detail").field("body");
            String email = p.getOrDefault("email", "");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "email_invalid_detail").field("email");
            JsonObject f = obj("id", newId(), "kind", "contact", "customer-id", r.customer == null ? null : str(r.customer, "id"),
                    "name", p.get("name"), "email", email, "telephone", p.get("telephone"), "subject", p.get("subject"),
                    "body", p.get("body"), "image", p.get("image"), "created-at", now());
            feedback.add(f);
            return doc(resource("feedback", str(f, "id"), obj("name", p.get("name"), "email", email,
                    "telephone", p.get("telephone"), "subject", p.get("subject"), "body", p.get("body"), "created-at", str(f, "created-at"))));
        });
    }

    JsonObject addressJson(JsonObject a) {
        JsonObject attributes = new JsonObject();
        for (String k : new String[]{"created-at", "updated-at", "status", "label", "country", "postal-code", "state", "city",
                "line1", "line2", "lat", "long", "telephone", "instructions", "photo-uri"})
            attributes.add(k, a.has(k) ? a.get(k) : new JsonPrimitive(""));
        return resource("address", str(a, "id"), attributes);
    }

    JsonObject address(Req r) {
        r.self(r.p("id"));
        JsonObject a = addresses.get(r.p("address"));
        if (a == null || !str(a, "customer-id").equals(r.p("id"))) throw new ApiError(404, "address_not_found");
        return a;
    }

    JsonObject favoriteJson(JsonObject f, String lang) {
        JsonObject item = catalog.item(str(f, "item-id"));
        String category = catalog.categoryOf(str(f, "item-id"));
        String menu = catalog.menuOf(category);
        JsonObject a = obj("created-at", str(f, "created-at"), "updated-at", str(f, "updated-at"), "item-id", str(f, "item-id"),
                "name", catalog.loc(item.get("name"), lang), "image-uri", str(item, "image-uri"),
                "price", catalog.favoritePrice(f), "modifiers", catalog.loc(f.get("modifiers"), lang),
                "ingredients", catalog.loc(f.get("ingredients"), lang));
        JsonObject res = resource("favorite-item", str(f, "id"), a);
        String self = "menus/" + menu + "/categories/" + category + "/items/" + str(f, "item-id");
        res.add("relationships", obj("item", obj("links", obj("self", self), "data", ref("item", str(f, "item-id")))));
        return res;
    }

    JsonObject car(Req r) {
        r.self(r.p("id"));
        JsonObject car = cars.get(r.p("car"));
        if (car == null || !str(car, "customer-id").equals(r.p("id"))) throw new ApiError(404, "car_not_found");
        return car;
    }

    void writeCar(JsonObject car, JsonObject b, boolean creating) {
        if (b.has("car-maker-id") && !str(b, "car-maker-id").isEmpty() && !str(b, "car-maker-id").equals("0")) {
            if (catalog.carMaker(str(b, "car-maker-id")) == null) throw new ApiError(422, "car_maker_invalid").field("car-maker-id");
            car.addProperty("car-maker-id", str(b, "car-maker-id"));
            car.remove("car-maker-name");
        } else if (b.has("car-maker-name") && !str(b, "car-maker-name").trim().isEmpty()) {
            car.addProperty("car-maker-id", "");
            car.addProperty("car-maker-name", str(b, "car-maker-name").trim());
        } else if (creating) {
            throw new ApiError(422, "car_maker_required").field("car-maker-id");
        }
        if (b.has("color")) {
            if (str(b, "color").trim().isEmpty()) throw new ApiError(422, "car_color_required").field("color");
            car.addProperty("color", str(b, "color").trim());
        } else if (creating) {
            throw new ApiError(422, "car_color_required").field("color");
        }
        if (b.has("plate-number")) car.addProperty("plate-number", str(b, "plate-number"));
        car.addProperty("updated-at", now());
    }

    JsonObject carJson(JsonObject car, String lang) {
        JsonObject maker = catalog.carMaker(str(car, "car-maker-id"));
        return resource("customer-car", str(car, "id"), obj("created-at", str(car, "created-at"), "updated-at", str(car, "updated-at"),
                "car-maker-id", str(car, "car-maker-id"),
                "car-maker-name", maker == null ? str(car, "car-maker-name") : catalog.loc(maker.get("name"), lang).getAsString(),
                "car-maker-image-uri", maker == null ? "" : str(maker, "image-uri"),
                "color", str(car, "color"), "plate-number", str(car, "plate-number")));
    }

    JsonObject deviceJson(JsonObject d) {
        return resource("device", str(d, "id"), obj("token", d.get("token"), "device-id", d.get("device-id"),
                "customer-id", d.get("customer-id"), "mobile", d.get("mobile"), "current-language", str(d, "current-language"),
                "created-at", str(d, "created-at"), "updated-at", str(d, "updated-at")));
    }
}
