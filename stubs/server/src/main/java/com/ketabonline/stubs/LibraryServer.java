/*
 * LibraryServer: a stand-in for the library's server, for the app's tests and for the start command.
 * It serves every endpoint that the app's Retrofit interfaces (my.gardatra.grandlibrary.data.api)
 * declare, with the paths, parameters, Authorization check and JSON envelope
 * {status, code, message?, data, meta?, errors?} that the app's models read, over a small catalogue
 * shipped as JSON under resources/data and a Store of what earlier calls did (accounts, tokens,
 * reset codes, collections, notes, highlights, bookmarks, user book lists, sync operations).
 * A small HTTP/1.1 loop on a ServerSocket bound to 127.0.0.1 (the JDK's HttpServer refuses header
 * names such as the app's scrambled one, which holds '<'); in-memory, nothing is written to disk.
 */
package com.ketabonline.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class LibraryServer {
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "library-server");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final Thread acceptor = new Thread(this::acceptLoop, "library-server-accept");
    private volatile boolean running = true;
    private final Store store = new Store();
    private final Views views;
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();

    private LibraryServer(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        views = new Views(store, url());
        Views.prepare(store);
        registerRoutes();
    }

    public static LibraryServer start(int port) {
        try {
            LibraryServer s = new LibraryServer(port);
            s.acceptor.setDaemon(true);
            s.acceptor.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the library server on port " + port, e);
        }
    }

    public int port() { return socket.getLocalPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public Store store() { return store; }

    public void stop() {
        running = false;
        try { socket.close(); } catch (IOException ignored) { }
        open.forEach(c -> { try { c.close(); } catch (IOException ignored) { } });
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        LibraryServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Library server stand-in listening on " + s.url());
        try { s.acceptor.join(); } catch (InterruptedException ignored) { }
    }

    // =====================================================================================
    // plumbing
    // =====================================================================================

    static final class Req {
        String method, path;
        Matcher m;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        String p(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        String p(String k, String def) { String v = p(k); return v == null ? def : v; }
        List<String> all(String k) { return params.getOrDefault(k, List.of()); }
        Integer i(String k) { String v = p(k); try { return v == null || v.isBlank() ? null : Integer.valueOf(v.trim()); } catch (NumberFormatException e) { return null; } }
        long g(int group) { return Long.parseLong(m.group(group)); }
        String header(String k) { return headers.get(k); }
    }

    static final class Resp {
        final int status; final String type; final byte[] body;
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static final class ApiError extends RuntimeException {
        final int code; final List<String> errors;
        ApiError(int code, String message, String... errors) {
            super(message);
            this.code = code;
            this.errors = errors.length == 0 ? List.of(message) : Arrays.asList(errors);
        }
    }

    private record Route(String method, Pattern pattern, Function<Req, Resp> handler) { }

    private void route(String method, String regex, Function<Req, Resp> h) {
        routes.add(new Route(method, Pattern.compile(regex), h));
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket c = socket.accept();
                open.add(c);
                pool.execute(() -> serve(c));
            } catch (IOException e) {
                if (running) e.printStackTrace();
            }
        }
    }

    /** One connection: requests one after another (keep-alive) until the client closes it. */
    private void serve(Socket c) {
        try (c) {
            c.setSoTimeout(120_000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = new BufferedOutputStream(c.getOutputStream());
            while (running) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] first = line.split(" ");
                if (first.length < 2) return;
                Req req = new Req();
                req.method = first[0].toUpperCase(Locale.ROOT);
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) req.headers.putIfAbsent(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
                }
                byte[] body;
                if ("chunked".equalsIgnoreCase(req.header("Transfer-Encoding"))) body = readChunked(in);
                else body = in.readNBytes(req.header("Content-Length") == null ? 0 : Integer.parseInt(req.header("Content-Length").trim()));
                Resp resp = dispatch(req, first[1], body);
                boolean close = "close".equalsIgnoreCase(req.header("Connection"));
                String head = "HTTP/1.1 " + resp.status + " " + reason(resp.status) + "\r\n"
                        + "Content-Type: " + resp.type + "\r\n"
                        + "Content-Length: " + resp.body.length + "\r\n"
                        + (close ? "Connection: close\r\n" : "") + "\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!req.method.equals("HEAD")) out.write(resp.body);
                out.flush();
                if (close) return;
            }
        } catch (IOException | RuntimeException ignored) {
            // the client went away or sent something that is not HTTP
        } finally {
            open.remove(c);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') b.write(ch);
        if (ch == -1 && b.size() == 0) return null;
        String s = b.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        while (true) {
            String size = readLine(in);
            int n = size == null ? 0 : Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) {
                for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) { /* trailers */ }
                return b.toByteArray();
            }
            b.write(in.readNBytes(n));
            readLine(in);
        }
    }

    private static String reason(int status) {
        return switch (status) {
            case 200 -> "OK";
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 404 -> "Not Found";
            case 405 -> "Method Not Allowed";
            case 422 -> "Unprocessable Entity";
            default -> "Error";
        };
    }

    private Resp dispatch(Req req, String target, byte[] body) {
        try {
            int q = target.indexOf('?');
            String rawPath = q < 0 ? target : target.substring(0, q);
            if (rawPath.startsWith("http://") || rawPath.startsWith("https://")) rawPath = URI.create(rawPath).getRawPath();
            req.path = rawPath.replaceAll("^/+", "").replaceAll("/+$", "");
            if (q >= 0) parseForm(target.substring(q + 1), req.params);
            String ct = req.header("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded"))
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            boolean pathKnown = false;
            String decodedPath = URLDecoder.decode(req.path.replace("+", "%2B"), StandardCharsets.UTF_8);
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(decodedPath);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(req.method.equals("HEAD") ? "GET" : req.method)) continue;
                req.m = m;
                return r.handler.apply(req);
            }
            throw pathKnown ? new ApiError(405, "Method not allowed") : new ApiError(404, "Not found");
        } catch (ApiError e) {
            return error(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(new ApiError(500, "Server error: " + e));
        }
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static Resp json(int status, JsonElement body) {
        return new Resp(status, "application/json; charset=utf-8", Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("code", 200);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static Resp ok(JsonElement data) { return json(200, envelope(data)); }

    private static Resp ok(String message) { return ok(new JsonPrimitive(message)); }

    private static Resp okId(long id) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        return ok(d);
    }

    private static Resp error(ApiError e) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("code", e.code);
        o.addProperty("message", e.getMessage());
        JsonArray errs = new JsonArray();
        e.errors.forEach(errs::add);
        o.add("errors", errs);
        o.add("data", JsonNull.INSTANCE);
        return json(e.code, o);
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** The user whose token the Authorization header carries ("Bearer <token>"); 401 otherwise. */
    private Store.User user(Req req) {
        String h = req.header("Authorization");
        if (h == null || h.isBlank()) throw new ApiError(401, "Unauthenticated.");
        String token = h.trim();
        if (token.regionMatches(true, 0, "Bearer", 0, 6)) token = token.substring(6).trim();
        Store.User u = store.userByToken(token);
        if (u == null) throw new ApiError(401, "Unauthenticated.");
        return u;
    }

    /** As {@link #user} when the header is sent, null when it is not. */
    private Store.User optionalUser(Req req) {
        String h = req.header("Authorization");
        return h == null || h.isBlank() ? null : user(req);
    }

    private JsonObject book(long id) {
        JsonObject b = store.books.get(id);
        if (b == null) throw new ApiError(404, "Book not found");
        return b;
    }

    /** One page of items with Laravel's meta {current_page, from, last_page, per_page, to, total}. */
    private static <T> List<T> page(List<T> items, Integer page, Integer limit, JsonObject metaOut) {
        int total = items.size();
        int per = limit == null || limit <= 0 ? Math.max(total, 1) : limit;
        int current = page == null || page < 1 ? 1 : page;
        int from = Math.min((current - 1) * per, total);
        int to = Math.min(from + per, total);
        metaOut.addProperty("current_page", current);
        metaOut.addProperty("from", to > from ? from + 1 : 0);
        metaOut.addProperty("last_page", Math.max(1, (total + per - 1) / per));
        metaOut.addProperty("per_page", per);
        metaOut.addProperty("to", to);
        metaOut.addProperty("total", total);
        return items.subList(from, to);
    }

    private static Resp paged(List<JsonObject> items, Req req) {
        JsonObject meta = new JsonObject();
        List<JsonObject> one = page(items, req.i("page"), req.i("limit"), meta);
        JsonObject o = envelope(array(one));
        o.add("meta", meta);
        return json(200, o);
    }

    /** Sorts rendered objects by one of their fields; numbers numerically, text alphabetically. */
    private static void sort(List<JsonObject> items, String field, String direction) {
        if (field == null || field.isBlank()) return;
        String f = field.equals("_score") ? "id" : field;
        Comparator<JsonObject> c = (a, b) -> {
            JsonElement x = a.get(f), y = b.get(f);
            boolean xn = x == null || x.isJsonNull(), yn = y == null || y.isJsonNull();
            if (xn || yn) return xn == yn ? 0 : xn ? 1 : -1;
            if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber() && y.isJsonPrimitive() && y.getAsJsonPrimitive().isNumber())
                return Double.compare(x.getAsDouble(), y.getAsDouble());
            return x.getAsString().compareToIgnoreCase(y.getAsString());
        };
        items.sort("DESC".equalsIgnoreCase(direction) ? c.reversed() : c);
    }

    private static List<Long> ids(String csv) {
        List<Long> out = new ArrayList<>();
        if (csv == null) return out;
        for (String s : csv.split("[,\\s]+")) {
            try { if (!s.isBlank()) out.add(Long.parseLong(s.trim())); } catch (NumberFormatException ignored) { }
        }
        return out;
    }

    private static List<Long> ids(List<String> values) {
        List<Long> out = new ArrayList<>();
        values.forEach(v -> out.addAll(ids(v)));
        return out;
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    private static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // =====================================================================================
    // routes
    // =====================================================================================

    private void registerRoutes() {
        // ---- accounts (AuthenticationAPI) ----
        route("POST", "auth/login", this::login);
        route("POST", "auth/register", this::register);
        route("POST", "auth/forgot", this::forgot);
        route("POST", "auth/reset", this::reset);
        route("POST", "auth/(google|facebook)", this::social);
        route("GET", "auth/user", r -> ok(userJson(user(r))));
        route("POST", "auth/profile", this::profile);
        route("DELETE", "auth/delete", r -> { store.deleteUser(user(r).id); return ok("Account deleted"); });
        route("PUT", "auth/merge", this::merge);
        route("GET", "auth/social", r -> ok(array(store.socialAccountsOf(user(r).id).stream().map(this::socialJson).collect(Collectors.toList()))));
        route("DELETE", "auth/social/(\\d+)", this::unlink);

        // ---- catalogue ----
        route("GET", "authors", this::authors);
        route("GET", "authors/(\\d+)", r -> {
            JsonObject a = store.authors.get((int) r.g(1));
            if (a == null) throw new ApiError(404, "Author not found");
            return ok(views.author(a, true));
        });
        route("GET", "categories", this::categories);
        route("GET", "categories/(\\d+)", r -> {
            JsonObject c = store.categories.get((int) r.g(1));
            if (c == null) throw new ApiError(404, "Category not found");
            return json(200, views.category(c, r.p("language", "ar"), true, true));   // CategoryAPI.getCategory reads a bare Category
        });
        route("GET", "banners", this::banners);
        route("GET", "pages/faq", this::faq);
        route("GET", "pages/([^/]+)", this::infoPage);
        route("POST", "messages/send", this::message);

        // ---- books (BooksAPI) ----
        route("GET", "books", this::books);
        route("POST", "books", this::books);
        route("GET", "books/store", this::bookstore);
        route("GET", "books/download", this::downloadLinks);
        route("GET", "books/(\\d+)", r -> ok(views.book(book(r.g(1)), Views.Level.DETAIL)));
        route("GET", "books/(\\d+)/index", this::index);
        route("GET", "books/(\\d+)/parts", r -> {
            JsonObject b = book(r.g(1));
            JsonArray a = new JsonArray();
            b.getAsJsonArray("parts").forEach(p -> a.add(views.part(b, p.getAsJsonObject())));
            return ok(a);
        });
        route("GET", "books/(\\d+)/parts/([^/]+)", r -> {
            JsonObject b = book(r.g(1));
            JsonObject p = views.partByName(b, r.m.group(2));
            if (p == null) throw new ApiError(404, "Part not found");
            return json(200, views.part(b, p));
        });
        route("GET", "books/(\\d+)/pages/(\\d+)", r -> {
            JsonObject b = book(r.g(1));
            for (JsonElement e : b.getAsJsonArray("pages"))
                if (e.getAsJsonObject().get("id").getAsLong() == r.g(2)) return ok(views.page(b, e.getAsJsonObject()));
            throw new ApiError(404, "Page not found");
        });
        route("GET", "books/(\\d+)/related", this::related);
        route("POST", "books/(\\d+)/(read|download|view)", this::hit);
        route("POST", "books/(\\d+)/(favorite|unfavorite|undownload)", this::userListChange);
        route("GET", "books/(\\d+)/bookmarks", r -> marks(r, store.bookmarks));
        route("POST", "books/(\\d+)/bookmark", this::addBookmark);
        route("DELETE", "books/(\\d+)/bookmark/(\\d+)", r -> {
            Store.User u = user(r);
            long bookId = book(r.g(1)).get("id").getAsLong(), pageId = r.g(2);
            synchronized (store) {
                if (!store.bookmarks.values().removeIf(m -> m.userId == u.id && m.bookId == bookId && m.pageId == pageId))
                    throw new ApiError(404, "Bookmark not found");
            }
            return ok("Bookmark deleted");
        });
        route("GET", "books/(\\d+)/comments", r -> marks(r, store.notes));
        route("POST", "books/(\\d+)/comment", r -> addMark(r, store.notes, true));
        route("DELETE", "books/(\\d+)/comment", r -> deleteMark(r, store.notes, "comment_id"));
        route("GET", "books/(\\d+)/colors", r -> marks(r, store.highlights));
        route("POST", "books/(\\d+)/color", r -> addMark(r, store.highlights, false));
        route("DELETE", "books/(\\d+)/color", r -> deleteMark(r, store.highlights, "color_id"));
        route("POST", "books/(\\d+)/report", this::report);

        // ---- collections (CollectionsAPI) ----
        route("GET", "collections", this::collections);
        route("POST", "collections", r -> okId(createCollection(user(r), r.p("name")).id));
        route("GET", "collections/(\\d+)", r -> ok(collectionJson(collection(r))));
        route("PUT", "collections/(\\d+)", r -> { renameCollection(collection(r), r.p("name")); return ok("Collection updated"); });
        route("DELETE", "collections/(\\d+)", r -> {
            Store.Collection c = collection(r);
            synchronized (store) { store.collections.remove(c.id); }
            return ok("Collection deleted");
        });
        route("POST", "collections/(\\d+)/books", r -> {
            Store.Collection c = collection(r);
            List<Long> add = ids(r.all("books"));
            if (add.isEmpty()) throw new ApiError(422, "The books field is required.");
            add.forEach(this::book);
            synchronized (store) { add.forEach(id -> { if (!c.books.contains(id)) c.books.add(id); }); c.updatedAt = Store.now(); }
            return ok("Books added");
        });
        route("DELETE", "collections/(\\d+)/books", r -> {
            Store.Collection c = collection(r);
            List<Long> del = ids(r.all("books"));
            synchronized (store) { c.books.removeAll(del); c.updatedAt = Store.now(); }
            return ok("Books removed");
        });

        // ---- user-data sync (UserDataSyncAPI) ----
        route("POST", "sync", this::sync);

        // ---- files: download archives, PDF parts, cover images ----
        route("GET", "files/books/(\\d+)\\.zip", r -> new Resp(200, "application/zip", views.archive(book(r.g(1)))));
        route("GET", "files/pdf/(\\d+)-([^/]+)\\.pdf", r -> {
            JsonObject p = views.partByName(book(r.g(1)), r.m.group(2));
            if (p == null || !p.has("pdf") || !p.get("pdf").getAsBoolean()) throw new ApiError(404, "No PDF for this part");
            return new Resp(200, "application/pdf", Views.pdfBytes());
        });
        route("GET", "files/images/(book|author|category|banner)-(\\d+)\\.svg", r -> {
            String[] colours = {"#6d4c41", "#00695c", "#283593", "#ad1457", "#558b2f", "#ef6c00"};
            String svg = Views.svg(r.m.group(1) + " " + r.m.group(2), colours[(int) (r.g(2) % colours.length)]);
            return new Resp(200, "image/svg+xml", svg.getBytes(StandardCharsets.UTF_8));
        });
    }

    // =====================================================================================
    // accounts
    // =====================================================================================

    JsonObject userJson(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("email", u.email);
        Store.SocialAccount s = store.socialAccountsOf(u.id).stream().findFirst().orElse(null);
        o.addProperty("provider", s == null ? null : s.provider);
        o.addProperty("provider_id", s == null ? null : s.providerId);
        o.add("code", JsonNull.INSTANCE);
        o.addProperty("role_id", 2);
        o.addProperty("status", 1);
        o.addProperty("lang", u.lang);
        for (String k : new String[]{"about", "facebook", "twitter", "linked_in", "google_plus"}) o.add(k, JsonNull.INSTANCE);
        o.addProperty("created_at", u.createdAt);
        o.addProperty("updated_at", u.updatedAt);
        return o;
    }

    /** UserLogin: {status, code, message, data:{access_token, token_type, expires_in, user}, errors}. */
    private Resp loginResponse(Store.User u, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("access_token", store.issueToken(u));
        data.addProperty("token_type", "Bearer");
        data.addProperty("expires_in", 31_536_000L);
        data.add("user", userJson(u));
        JsonObject o = envelope(data);
        o.addProperty("message", message);
        o.add("errors", new JsonArray());
        return json(200, o);
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private static void validate(List<String> errors, String email, String password, boolean nameRequired, String first, String last) {
        if (email != null && !EMAIL.matcher(email.trim()).matches()) errors.add("The email must be a valid email address.");
        if (password != null && password.length() < 6) errors.add("The password must be at least 6 characters.");
        if (nameRequired && (first == null || first.isBlank())) errors.add("The first name field is required.");
        if (nameRequired && (last == null || last.isBlank())) errors.add("The last name field is required.");
    }

    private static void failIf(List<String> errors) {
        if (!errors.isEmpty()) throw new ApiError(422, "The given data was invalid.", errors.toArray(new String[0]));
    }

    private Resp login(Req r) {
        String email = r.p("email"), password = r.p("password");
        List<String> errors = new ArrayList<>();
        if (email == null || email.isBlank()) errors.add("The email field is required.");
        if (password == null || password.isEmpty()) errors.add("The password field is required.");
        failIf(errors);
        Store.User u = store.userByEmail(email);
        if (u == null || u.passwordHash == null || !u.passwordHash.equals(Store.hash(password)))
            throw new ApiError(401, "These credentials do not match our records.");
        return loginResponse(u, "Logged in");
    }

    private Resp register(Req r) {
        String email = r.p("email"), password = r.p("password"), first = r.p("first_name"), last = r.p("last_name");
        List<String> errors = new ArrayList<>();
        if (email == null || email.isBlank()) errors.add("The email field is required.");
        if (password == null) errors.add("The password field is required.");
        validate(errors, email == null || email.isBlank() ? null : email, password, true, first, last);
        failIf(errors);
        synchronized (store) {
            if (store.userByEmail(email) != null) throw new ApiError(422, "The given data was invalid.", "The email has already been taken.");
            return loginResponse(store.addUser(first.trim(), last.trim(), email, password), "Registered");
        }
    }

    private Resp forgot(Req r) {
        String email = r.p("email");
        if (email == null || email.isBlank()) throw new ApiError(422, "The given data was invalid.", "The email field is required.");
        Store.User u = store.userByEmail(email);
        if (u == null) throw new ApiError(404, "We can't find a user with that email address.");
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (store) { store.resetCodes.put(code, u.email); }
        return json(200, envelope(new JsonPrimitive("We have emailed your password reset code.")));
    }

    private Resp reset(Req r) {
        String code = r.p("code"), password = r.p("password");
        List<String> errors = new ArrayList<>();
        if (password == null) errors.add("The password field is required.");
        validate(errors, null, password, false, null, null);
        failIf(errors);
        synchronized (store) {
            String email = code == null ? null : store.resetCodes.get(code.trim());
            Store.User u = store.userByEmail(email);
            if (u == null) throw new ApiError(422, "This password reset code is invalid.");
            store.resetCodes.remove(code.trim());
            u.passwordHash = Store.hash(password);
            u.updatedAt = Store.now();
        }
        return ok("Your password has been reset.");
    }

    /** auth/google?id_token= and auth/facebook?access_token=: the token stands for the identity (its email). */
    private Resp social(Req r) {
        String provider = r.m.group(1);
        String token = r.p(provider.equals("google") ? "id_token" : "access_token");
        if (token == null || token.isBlank()) throw new ApiError(422, "The given data was invalid.", "The token field is required.");
        String identity = token.trim();
        // Google ID tokens and Facebook access tokens are opaque strings that only those services
        // can resolve to a user, but here the text itself is taken as the identity. Without an
        // '@', an address is built from the token and the provider's name.
        String email = identity.contains("@") ? identity.toLowerCase(Locale.ROOT) : identity + "@" + provider + ".example";
        Store.User current = optionalUser(r);
        synchronized (store) {
            Store.SocialAccount existing = store.socialAccounts.values().stream()
                    .filter(s -> s.provider.equals(provider) && s.providerId.equals(identity)).findFirst().orElse(null);
            Store.User u;
            if (current != null) {                       // link to the signed-in account
                if (existing != null && existing.userId != current.id)
                    throw new ApiError(422, "This " + provider + " account is linked to another user.");
                u = current;
            } else if (existing != null) {
                u = store.users.get(existing.userId);
            } else {
                u = store.userByEmail(email);
                if (u == null) {
                    String local = email.substring(0, email.indexOf('@'));
                    u = store.addUser(local, provider, email, null);
                }
            }
            if (existing == null) {
                Store.SocialAccount s = new Store.SocialAccount();
                s.id = store.nextId();
                s.userId = u.id;
                s.provider = provider;
                s.providerId = identity;
                s.email = email;
                s.name = u.firstName + " " + u.lastName;
                s.createdAt = Store.now();
                store.socialAccounts.put(s.id, s);
            }
            return loginResponse(u, current != null ? "Account linked" : "Logged in");
        }
    }

    /** Shared by updateUserProfile (email) and changeUserPassword (password). */
    private Resp profile(Req r) {
        Store.User u = user(r);
        String first = r.p("first_name"), last = r.p("last_name"), email = r.p("email"), password = r.p("password");
        List<String> errors = new ArrayList<>();
        validate(errors, email, password, false, null, null);
        failIf(errors);
        synchronized (store) {
            if (email != null) {
                Store.User other = store.userByEmail(email);
                if (other != null && other.id != u.id) throw new ApiError(422, "The given data was invalid.", "The email has already been taken.");
                u.email = email.trim().toLowerCase(Locale.ROOT);
            }
            if (first != null && !first.isBlank()) u.firstName = first.trim();
            if (last != null && !last.isBlank()) u.lastName = last.trim();
            if (password != null) u.passwordHash = Store.hash(password);
            u.updatedAt = Store.now();
        }
        return ok(password != null ? "Password changed" : "Profile updated");
    }

    private Resp merge(Req r) {
        Store.User u = user(r);
        String other = r.p("other_user_token");
        if (other != null && other.regionMatches(true, 0, "Bearer", 0, 6)) other = other.substring(6).trim();
        Store.User o = other == null ? null : store.userByToken(other);
        if (o == null) throw new ApiError(422, "The other account's token is invalid.");
        if (o.id == u.id) throw new ApiError(422, "Both tokens belong to the same account.");
        store.merge(u, o);
        return ok("Accounts merged");
    }

    JsonObject socialJson(Store.SocialAccount s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("user_id", s.userId);
        o.addProperty("provider", s.provider);
        o.addProperty("provider_id", s.providerId);
        o.addProperty("email", s.email);
        o.addProperty("name", s.name);
        o.addProperty("created_at", s.createdAt);
        o.addProperty("updated_at", s.createdAt);
        return o;
    }

    private Resp unlink(Req r) {
        Store.User u = user(r);
        synchronized (store) {
            Store.SocialAccount s = store.socialAccounts.get(r.g(1));
            if (s == null || s.userId != u.id) throw new ApiError(404, "Social account not found");
            store.socialAccounts.remove(s.id);
        }
        return ok("Social account unlinked");
    }

    // =====================================================================================
    // catalogue
    // =====================================================================================

    private static boolean updatedAfter(JsonObject o, String lastUpdate) {
        Date since = Store.parseDate(lastUpdate);
        if (since == null) return true;
        Date d = Store.parseDate(str(o, "updated_at"));
        return d == null || d.after(since);
    }

    private Resp authors(Req r) {
        boolean tr = contains(r.p("with", ""), "translation");
        String q = r.p("q", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.authors.values()) {
            if (!updatedAfter(a, r.p("last_update"))) continue;
            JsonObject v = views.author(a, true);
            if (!q.isEmpty() && !(contains(str(v, "name"), q) || contains(str(v, "long_name"), q) || translationMatches(v, q))) continue;
            if (!tr) v.remove("translations");
            out.add(v);
        }
        sort(out, r.p("sort_field", "id"), r.p("sort_direction", "ASC"));
        return paged(out, r);
    }

    private static boolean translationMatches(JsonObject v, String q) {
        JsonObject t = v.getAsJsonObject("translations");
        if (t == null) return false;
        for (String k : t.keySet()) {
            JsonObject one = t.getAsJsonObject(k);
            if (contains(str(one, "name"), q) || contains(str(one, "long_name"), q)) return true;
        }
        return false;
    }

    private Resp categories(Req r) {
        String lang = r.p("language", "ar");
        if (lang.isBlank()) lang = "ar";
        boolean tr = contains(r.p("with", ""), "translation");
        String q = r.p("q", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.categories.values()) {
            if (!updatedAfter(c, r.p("last_update"))) continue;
            // every category is listed (sub-categories too, with parent_id), each with its children nested
            JsonObject v = views.category(c, lang, true, true);
            if (!q.isEmpty() && !(contains(str(v, "name"), q) || translationMatches(v, q))) continue;
            if (!tr) v.remove("translations");
            out.add(v);
        }
        sort(out, r.p("sort_field", "order"), r.p("sort_direction", "ASC"));
        JsonObject meta = new JsonObject();
        List<JsonObject> one = page(out, r.i("page"), r.i("limit"), meta);
        JsonObject o = envelope(array(one));
        o.add("meta", meta);
        return json(200, o);
    }

    /** banners?last_update=: a date filters by update time; a language code ("ar", "en") filters by language. */
    private Resp banners(Req r) {
        String lu = r.p("last_update", "");
        JsonArray out = new JsonArray();
        for (JsonObject b : store.banners) {
            if (lu.matches("[a-z]{2}") ? !lu.equals(str(b, "lang")) : !updatedAfter(b, lu)) continue;
            JsonObject o = new JsonObject();
            long id = b.get("id").getAsLong();
            o.addProperty("id", id);
            o.add("title", b.get("title"));
            o.add("lang", b.get("lang"));
            o.addProperty("image_url", url() + "files/images/banner-" + id + ".svg");
            o.add("created_at", b.get("created_at"));
            o.add("updated_at", b.get("updated_at"));
            if (b.has("url")) o.add("target", b.get("url"));
            else {
                JsonArray books = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("books")) books.add(views.book(book(e.getAsLong()), Views.Level.LIST));
                o.add("target", books);
            }
            out.add(o);
        }
        return ok(out);
    }

    private static String lang(Req r) {
        String l = r.header("api-lang");
        return l == null || l.isBlank() ? "ar" : l.trim().toLowerCase(Locale.ROOT);
    }

    private Resp infoPage(Req r) {
        String slug = r.m.group(1), lang = lang(r);
        JsonObject fallback = null;
        for (JsonObject p : store.infoPages) {
            if (!slug.equals(str(p, "slug"))) continue;
            if (lang.equals(str(p, "lang"))) return ok(p);
            if (fallback == null) fallback = p;
        }
        if (fallback == null) throw new ApiError(404, "Page not found");
        return ok(fallback);
    }

    private Resp faq(Req r) {
        String lang = lang(r);
        List<JsonObject> out = store.faq.stream().filter(f -> lang.equals(str(f, "lang"))).collect(Collectors.toList());
        if (out.isEmpty()) out = store.faq.stream().filter(f -> "ar".equals(str(f, "lang"))).collect(Collectors.toList());
        out = new ArrayList<>(out);
        sort(out, "order", "ASC");
        return ok(array(out));
    }

    private Resp message(Req r) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"name", "email", "phone", "fax", "company", "country", "subject", "message"}) m.put(k, r.p(k, ""));
        List<String> errors = new ArrayList<>();
        if (m.get("name").isBlank()) errors.add("The name field is required.");
        if (!EMAIL.matcher(m.get("email")).matches()) errors.add("The email must be a valid email address.");
        if (m.get("message").isBlank()) errors.add("The message field is required.");
        failIf(errors);
        synchronized (store) { store.messages.add(m); }
        return ok("Message sent");
    }

    // =====================================================================================
    // books
    // =====================================================================================

    private boolean matchesQuery(JsonObject b, String q, String scope) {
        if (q.isEmpty()) return true;
        if ("contents".equalsIgnoreCase(scope)) {
            for (JsonElement p : b.getAsJsonArray("pages"))
                if (contains(Views.plain(p.getAsJsonObject().get("content").getAsString()), q)) return true;
            return false;
        }
        if (contains(str(b, "title"), q) || contains(str(b, "description"), q)) return true;
        for (JsonElement a : b.getAsJsonArray("authors")) {
            JsonObject v = views.author(store.authors.get(a.getAsInt()), true);
            if (contains(str(v, "name"), q) || contains(str(v, "long_name"), q) || translationMatches(v, q)) return true;
        }
        return false;
    }

    /** GET/POST books: catalogue filters, or a user's list with is_favorited / is_downloaded / is_readed. */
    private Resp books(Req r) {
        Store.User u = optionalUser(r);
        java.util.Set<Long> userList = null;
        for (String flag : new String[]{"is_favorited", "is_downloaded", "is_readed"}) {
            if (r.i(flag) == null || r.i(flag) != 1) continue;
            if (u == null) throw new ApiError(401, "Unauthenticated.");
            userList = flag.equals("is_favorited") ? u.favorites : flag.equals("is_downloaded") ? u.downloads : u.reads;
        }
        List<Long> notIds = ids(r.all("not_ids"));
        List<Long> cats = ids(r.all("categories"));
        List<Long> auths = ids(r.all("authors"));
        List<Integer> catTree = new ArrayList<>();
        cats.forEach(c -> catTree.addAll(views.categoryTree(c.intValue())));
        String q = r.p("q", "").trim(), scope = r.p("scope", ""), type = r.p("type", ""), lang = r.p("lang", "");
        Integer featured = r.i("featured"), isDeleted = r.i("is_deleted"), isActive = r.i("is_active");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.books.values()) {
            long id = Views.id(b);
            if (userList != null && !userList.contains(id)) continue;
            if (notIds.contains(id)) continue;
            if (!catTree.isEmpty() && list(b.getAsJsonArray("categories")).stream().noneMatch(c -> catTree.contains(c.getAsInt()))) continue;
            if (!auths.isEmpty() && list(b.getAsJsonArray("authors")).stream().noneMatch(a -> auths.contains(a.getAsLong()))) continue;
            if (!lang.isBlank() && !lang.equalsIgnoreCase("all") && !lang.equalsIgnoreCase(str(b, "lang"))) continue;
            if (type.matches("\\d+") && !type.equals(str(b, "type"))) continue;   // a material type number; other values do not filter
            if (featured != null && featured == 1 && b.get("featured").getAsInt() != 1) continue;
            if (isDeleted != null && isDeleted == 1) continue;           // the data set holds no deleted books
            if (isActive != null && isActive == 0) continue;             // ... nor inactive ones
            if (!updatedAfter(b, r.p("lastUpdate"))) continue;
            if (!matchesQuery(b, q, scope)) continue;
            out.add(views.book(b, Views.Level.LIST));
        }
        String sortField = r.p("sort_field", "");
        if (userList != null && sortField.isBlank()) {
            List<Long> order = new ArrayList<>(userList);
            out.sort(Comparator.comparingInt(o -> order.indexOf(o.get("id").getAsLong())));
        }
        sort(out, sortField, r.p("sort_direction", "ASC"));
        return paged(out, r);
    }

    private Resp bookstore(Req r) {
        Integer limit = r.i("limit");
        int n = limit == null || limit <= 0 ? 10 : limit;
        List<JsonObject> all = store.books.values().stream().map(b -> views.book(b, Views.Level.LIST)).collect(Collectors.toList());
        JsonObject d = new JsonObject();
        List<JsonObject> l = new ArrayList<>(all);
        sort(l, "views", "DESC");
        d.add("top_viewed", array(l.subList(0, Math.min(n, l.size()))));
        l = new ArrayList<>(all);
        sort(l, "created_at", "DESC");
        d.add("newest", array(l.subList(0, Math.min(n, l.size()))));
        l = all.stream().filter(b -> b.get("readers_choice").getAsInt() == 1).collect(Collectors.toList());
        d.add("reader_choices", array(l.subList(0, Math.min(n, l.size()))));
        l = store.authors.values().stream().map(a -> views.author(a, true)).collect(Collectors.toList());
        sort(l, "books_count", "DESC");
        d.add("top_authors", array(l.subList(0, Math.min(n, l.size()))));
        l = store.categories.values().stream().map(c -> views.category(c, "ar", true, false)).collect(Collectors.toList());
        sort(l, "books_count", "DESC");
        d.add("top_categories", array(l.subList(0, Math.min(n, l.size()))));
        return ok(d);
    }

    /** books/download?books=1&books=2 (or authors= / categories=): one {data, pdf} link pair per book, in order. */
    private Resp downloadLinks(Req r) {
        List<JsonObject> chosen = new ArrayList<>();
        for (long id : ids(r.all("books"))) chosen.add(book(id));
        for (long a : ids(r.all("authors"))) views.authorBooks((int) a).forEach(b -> { if (!chosen.contains(b)) chosen.add(b); });
        for (long c : ids(r.all("categories"))) views.categoryBooks((int) c, null).forEach(b -> { if (!chosen.contains(b)) chosen.add(b); });
        if (chosen.isEmpty()) throw new ApiError(422, "The given data was invalid.", "The books field is required.");
        JsonArray out = new JsonArray();
        chosen.forEach(b -> out.add(views.links(b)));
        return ok(out);
    }

    private Resp index(Req r) {
        JsonObject b = book(r.g(1));
        Integer part = r.i("part");
        boolean recursive = !Integer.valueOf(0).equals(r.i("is_recursive"));
        JsonArray tree = b.has("index") ? b.getAsJsonArray("index").deepCopy() : new JsonArray();
        List<JsonObject> flat = new ArrayList<>();
        flatten(tree, flat);
        JsonArray out = new JsonArray();
        if (recursive && part == null) return ok(tree);
        for (JsonObject it : flat) {
            if (part != null && !String.valueOf(part).equals(str(it, "part_name"))) continue;
            if (!recursive) it.add("children", new JsonArray());
            else if (flat.stream().anyMatch(p -> p.get("id").equals(it.get("parent")) && (String.valueOf(part).equals(str(p, "part_name"))))) continue;
            out.add(it);
        }
        return ok(out);
    }

    private static void flatten(JsonArray items, List<JsonObject> out) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            out.add(o);
            flatten(o.getAsJsonArray("children"), out);
        }
    }

    private Resp related(Req r) {
        JsonObject b = book(r.g(1));
        List<JsonElement> cats = list(b.getAsJsonArray("categories")), auths = list(b.getAsJsonArray("authors"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.books.values()) {
            if (o == b) continue;
            boolean shares = list(o.getAsJsonArray("categories")).stream().anyMatch(cats::contains)
                    || list(o.getAsJsonArray("authors")).stream().anyMatch(auths::contains);
            if (shares) out.add(views.book(o, Views.Level.LIST));
        }
        Integer limit = r.i("limit");
        if (limit != null && limit > 0 && out.size() > limit) out = new ArrayList<>(out.subList(0, limit));
        JsonObject meta = new JsonObject();
        JsonObject env = envelope(array(page(out, 1, null, meta)));
        env.add("meta", meta);
        return json(200, env);
    }

    /** books/{id}/read|download|view?source=: counted; remembered in the user's lists when signed in. */
    private Resp hit(Req r) {
        long id = Views.id(book(r.g(1)));
        Store.User u = optionalUser(r);
        String what = r.m.group(2);
        synchronized (store) {
            store.count(what.equals("read") ? store.readCount : what.equals("download") ? store.downloadCount : store.viewCount, id);
            if (u != null) (what.equals("read") ? u.reads : what.equals("download") ? u.downloads : u.views).add(id);
        }
        return ok("OK");
    }

    private Resp userListChange(Req r) {
        Store.User u = user(r);
        long id = Views.id(book(r.g(1)));
        synchronized (store) {
            switch (r.m.group(2)) {
                case "favorite" -> u.favorites.add(id);
                case "unfavorite" -> u.favorites.remove(id);
                default -> u.downloads.remove(id);
            }
        }
        return ok("OK");
    }

    JsonObject markJson(Store.Mark m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("book_id", m.bookId);
        o.addProperty("page_id", m.pageId);
        o.addProperty("text", m.text);
        if (m.comment != null) o.addProperty("comment", m.comment);
        if (m.color != null) o.addProperty("color", m.color);
        o.addProperty("similarity_index", m.similarityIndex);
        o.addProperty("created_at", m.createdAt);
        o.addProperty("updated_at", m.updatedAt);
        return o;
    }

    private Resp marks(Req r, Map<Long, Store.Mark> kind) {
        Store.User u = user(r);
        long bookId = Views.id(book(r.g(1)));
        return ok(array(store.marksOf(kind, u.id, bookId).stream().map(this::markJson).collect(Collectors.toList())));
    }

    private static long pageId(Req r) {
        String p = r.p("page_id");
        try { return Long.parseLong(p.trim()); } catch (RuntimeException e) { throw new ApiError(422, "The given data was invalid.", "The page id field is required."); }
    }

    private Store.Mark newMark(Store.User u, long bookId, long pageId, String text, int similarity) {
        Store.Mark m = new Store.Mark();
        m.id = store.nextId();
        m.userId = u.id;
        m.bookId = bookId;
        m.pageId = pageId;
        m.text = text == null ? "" : text;
        m.similarityIndex = similarity;
        m.createdAt = m.updatedAt = Store.now();
        return m;
    }

    private Resp addBookmark(Req r) {
        Store.User u = user(r);
        long bookId = Views.id(book(r.g(1))), pageId = pageId(r);
        int sim = r.i("similarity_index") == null ? 0 : r.i("similarity_index");
        synchronized (store) {
            Store.Mark m = store.marksOf(store.bookmarks, u.id, bookId).stream().filter(x -> x.pageId == pageId).findFirst().orElse(null);
            if (m == null) { m = newMark(u, bookId, pageId, r.p("text"), sim); store.bookmarks.put(m.id, m); }
            else { m.text = r.p("text", m.text); m.similarityIndex = sim; m.updatedAt = Store.now(); }
            return okId(m.id);
        }
    }

    private Resp addMark(Req r, Map<Long, Store.Mark> kind, boolean comment) {
        Store.User u = user(r);
        long bookId = Views.id(book(r.g(1))), pageId = pageId(r);
        List<String> errors = new ArrayList<>();
        if (r.p("text", "").isBlank()) errors.add("The text field is required.");
        if (comment && r.p("comment", "").isBlank()) errors.add("The comment field is required.");
        failIf(errors);
        Store.Mark m = newMark(u, bookId, pageId, r.p("text"), r.i("similarity_index") == null ? 0 : r.i("similarity_index"));
        m.color = r.p("color", "#e8d8ba");
        if (comment) m.comment = r.p("comment");
        synchronized (store) { kind.put(m.id, m); }
        return okId(m.id);
    }

    private Resp deleteMark(Req r, Map<Long, Store.Mark> kind, String idParam) {
        Store.User u = user(r);
        long bookId = Views.id(book(r.g(1)));
        Integer id = r.i(idParam);
        synchronized (store) {
            Store.Mark m = id == null ? null : kind.get(id.longValue());
            if (m == null || m.userId != u.id || m.bookId != bookId) throw new ApiError(404, "Not found");
            kind.remove(m.id);
        }
        return ok("Deleted");
    }

    private Resp report(Req r) {
        long bookId = Views.id(book(r.g(1)));
        Store.User u = optionalUser(r);
        List<String> errors = new ArrayList<>();
        if (r.p("text", "").isBlank()) errors.add("The text field is required.");
        if (r.p("email") != null && !r.p("email").isBlank() && !EMAIL.matcher(r.p("email")).matches()) errors.add("The email must be a valid email address.");
        failIf(errors);
        Store.Report rep = new Store.Report();
        rep.bookId = bookId;
        rep.userId = u == null ? null : u.id;
        rep.name = r.p("name");
        rep.email = r.p("email");
        rep.type = r.p("type");
        rep.text = r.p("text");
        rep.createdAt = Store.now();
        synchronized (store) { store.reports.add(rep); }
        return ok("Report received");
    }

    // =====================================================================================
    // collections
    // =====================================================================================

    JsonObject collectionJson(Store.Collection c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("user_id", c.userId);
        o.addProperty("created_at", c.createdAt);
        o.addProperty("updated_at", c.updatedAt);
        JsonArray books = new JsonArray();
        c.books.forEach(id -> { JsonObject b = store.books.get(id); if (b != null) books.add(views.book(b, Views.Level.LIST)); });
        o.add("books", books);
        o.addProperty("books_count", books.size());
        return o;
    }

    private Store.Collection collection(Req r) {
        Store.User u = user(r);
        Store.Collection c = store.collections.get(r.g(1));
        if (c == null || c.userId != u.id) throw new ApiError(404, "Collection not found");
        return c;
    }

    private Store.Collection createCollection(Store.User u, String name) {
        if (name == null || name.isBlank()) throw new ApiError(422, "The given data was invalid.", "The name field is required.");
        synchronized (store) {
            if (store.collectionsOf(u.id).stream().anyMatch(c -> c.name.equals(name.trim())))
                throw new ApiError(422, "The given data was invalid.", "The name has already been taken.");
            Store.Collection c = new Store.Collection();
            c.id = store.nextId();
            c.userId = u.id;
            c.name = name.trim();
            c.createdAt = c.updatedAt = Store.now();
            store.collections.put(c.id, c);
            return c;
        }
    }

    private void renameCollection(Store.Collection c, String name) {
        if (name == null || name.isBlank()) throw new ApiError(422, "The given data was invalid.", "The name field is required.");
        synchronized (store) {
            if (store.collectionsOf(c.userId).stream().anyMatch(o -> o.id != c.id && o.name.equals(name.trim())))
                throw new ApiError(422, "The given data was invalid.", "The name has already been taken.");
            c.name = name.trim();
            c.updatedAt = Store.now();
        }
    }

    /** GET collections: data is Laravel's paginator {current_page, data, first_page_url, from, ..., total}. */
    private Resp collections(Req r) {
        Store.User u = user(r);
        List<JsonObject> all = store.collectionsOf(u.id).stream().map(this::collectionJson).collect(Collectors.toList());
        sort(all, r.p("sort_field", "id"), r.p("sort_direction", "ASC"));
        JsonObject meta = new JsonObject();
        List<JsonObject> one = page(all, r.i("page"), r.i("limit"), meta);
        int current = meta.get("current_page").getAsInt(), last = meta.get("last_page").getAsInt();
        String path = url() + "collections";
        JsonObject p = new JsonObject();
        p.addProperty("current_page", current);
        p.add("data", array(one));
        p.addProperty("first_page_url", path + "?page=1");
        p.add("from", meta.get("from"));
        p.addProperty("last_page", last);
        p.addProperty("last_page_url", path + "?page=" + last);
        JsonArray links = new JsonArray();
        for (int i = 1; i <= last; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("url", path + "?page=" + i);
            l.addProperty("label", String.valueOf(i));
            l.addProperty("active", i == current);
            links.add(l);
        }
        p.add("links", links);
        p.addProperty("next_page_url", current < last ? path + "?page=" + (current + 1) : null);
        p.addProperty("path", path);
        p.add("per_page", meta.get("per_page"));
        p.addProperty("prev_page_url", current > 1 ? path + "?page=" + (current - 1) : null);
        p.add("to", meta.get("to"));
        p.add("total", meta.get("total"));
        return ok(p);
    }

    // =====================================================================================
    // sync
    // =====================================================================================

    /**
     * POST sync (form operations=[{action, object_type, object_id, payload, committed_at}], last_update,
     * device_id): applies each operation to the user's data, then answers with the operations that the
     * user's other devices sent after last_update (payload as a JSON string, as SyncOperations reads it).
     */
    private Resp sync(Req r) {
        Store.User u = user(r);
        String device = r.p("device_id", "");
        long since;
        try { since = Long.parseLong(r.p("last_update", "0").trim()); } catch (NumberFormatException e) { since = 0; }
        if (since > 100_000_000_000L) since /= 1000;                  // milliseconds -> seconds
        JsonArray ops;
        try {
            ops = JsonParser.parseString(r.p("operations", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(422, "The given data was invalid.", "The operations must be a JSON array.");
        }
        long now = System.currentTimeMillis() / 1000;
        synchronized (store) {
            for (JsonElement e : ops) {
                JsonObject o = e.getAsJsonObject();
                Store.SyncOp op = new Store.SyncOp();
                op.userId = u.id;
                op.deviceId = device;
                op.action = str(o, "action");
                op.objectType = str(o, "object_type");
                op.objectId = o.has("object_id") && !o.get("object_id").isJsonNull() ? o.get("object_id").getAsLong() : 0;
                JsonElement payload = o.get("payload");
                JsonObject pl = payload == null || payload.isJsonNull() ? new JsonObject()
                        : payload.isJsonPrimitive() ? parseObject(payload.getAsString()) : payload.getAsJsonObject();
                op.payload = payload == null || payload.isJsonNull() ? null : Store.GSON.toJson(pl);
                op.committedAt = o.has("committed_at") ? o.get("committed_at").getAsLong() : now;
                op.receivedAt = now;
                op.applied = apply(u, op, pl);
                store.syncOperations.add(op);
            }
            JsonArray out = new JsonArray();
            for (Store.SyncOp op : store.syncOperationsOf(u.id)) {
                if (op.deviceId.equals(device) || op.receivedAt <= since || !op.applied) continue;
                JsonObject o = new JsonObject();
                o.addProperty("action", op.action);
                o.addProperty("object_type", op.objectType);
                o.addProperty("object_id", op.objectId);
                o.addProperty("payload", op.payload);
                o.addProperty("committed_at", op.committedAt);
                out.add(o);
            }
            return ok(out);
        }
    }

    private static JsonObject parseObject(String s) {
        try { return JsonParser.parseString(s).getAsJsonObject(); } catch (RuntimeException e) { return new JsonObject(); }
    }

    private static String pstr(JsonObject p, String... keys) {
        for (String k : keys) if (p.has(k) && !p.get(k).isJsonNull()) return p.get(k).getAsString();
        return null;
    }

    private static long plong(JsonObject p, String... keys) {
        String s = pstr(p, keys);
        try { return s == null ? 0 : (long) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    /** Applies one operation; false when it names nothing known (it is kept, but not handed to other devices). */
    private boolean apply(Store.User u, Store.SyncOp op, JsonObject p) {
        String a = op.action == null ? "" : op.action;
        long id = op.objectId;
        if ("author".equals(op.objectType)) {
            if (!store.authors.containsKey((int) id)) return false;
            if (a.equals("follow")) u.followedAuthors.add((int) id);
            return a.equals("follow");
        }
        if ("collection".equals(op.objectType)) {
            Store.Collection c = store.collections.get(id);
            boolean mine = c != null && c.userId == u.id;
            switch (a) {
                case "add": {
                    String name = pstr(p, "collection_name", "name");
                    if (name == null || name.isBlank()) return false;
                    Store.Collection same = store.collectionsOf(u.id).stream().filter(x -> x.name.equals(name.trim())).findFirst().orElse(null);
                    op.objectId = same != null ? same.id : createCollection(u, name).id;
                    return true;
                }
                case "edit": {
                    String name = pstr(p, "collection_name", "name");
                    if (!mine || name == null || name.isBlank()) return false;
                    c.name = name.trim();
                    c.updatedAt = Store.now();
                    return true;
                }
                case "delete":
                    if (!mine) return false;
                    store.collections.remove(id);
                    return true;
                case "set_books":
                case "add_book": {
                    long book = plong(p, "book_id", "object_id");
                    if (!mine || !store.books.containsKey(book)) return false;
                    if (!c.books.contains(book)) c.books.add(book);
                    c.updatedAt = Store.now();
                    return true;
                }
                default:
                    return false;
            }
        }
        // book operations
        switch (a) {
            case "favorite": case "view": case "read": case "add_download": case "download": {
                if (!store.books.containsKey(id)) return false;
                switch (a) {
                    case "favorite" -> u.favorites.add(id);
                    case "view" -> { u.views.add(id); store.count(store.viewCount, id); }
                    case "read" -> { u.reads.add(id); store.count(store.readCount, id); }
                    default -> { u.downloads.add(id); store.count(store.downloadCount, id); }
                }
                return true;
            }
            case "add_bookmark": case "add_comment": case "add_color": {
                if (!store.books.containsKey(id)) return false;
                long pageId = plong(p, "page_id");
                Store.Mark m = newMark(u, id, pageId, pstr(p, "selected_text", "text"), (int) plong(p, "similarity_index"));
                if (a.equals("add_bookmark")) {
                    store.bookmarks.values().removeIf(x -> x.userId == u.id && x.bookId == id && x.pageId == pageId);
                    store.bookmarks.put(m.id, m);
                } else {
                    m.color = pstr(p, "color");
                    if (a.equals("add_comment")) { m.comment = pstr(p, "comment"); store.notes.put(m.id, m); }
                    else store.highlights.put(m.id, m);
                }
                return true;
            }
            case "delete_bookmark": {
                long pageId = plong(p, "page_id");
                return store.bookmarks.values().removeIf(x -> x.userId == u.id
                        && (pageId != 0 ? x.bookId == id && x.pageId == pageId : x.id == id));
            }
            case "delete_comment": {
                Store.Mark m = store.notes.get(id);
                if (m == null || m.userId != u.id) return false;
                store.notes.remove(id);
                return true;
            }
            default:
                return false;
        }
    }
}
