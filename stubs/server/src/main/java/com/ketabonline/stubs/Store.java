// Part of the stand-in for the library's server (see LibraryServer): what the server knows, the catalogue
// read from the classpath (data/*.json) and everything that earlier calls stored (users, tokens, reset codes,
// collections, notes, highlights, bookmarks, user book lists, reports, messages, sync operations).
// Public so that in-process tests can look at it.
package com.ketabonline.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ---- catalogue (read-only after load) ----
    public final Map<Long, JsonObject> books = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> authors = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    public final List<JsonObject> banners = new ArrayList<>();
    public final List<JsonObject> infoPages = new ArrayList<>();
    public final List<JsonObject> faq = new ArrayList<>();

    // ---- user data ----
    public static class User {
        public long id;
        public String firstName, lastName, email, passwordHash, lang = "ar", createdAt, updatedAt;
        public final Set<Long> favorites = new LinkedHashSet<>();
        public final Set<Long> downloads = new LinkedHashSet<>();
        public final Set<Long> reads = new LinkedHashSet<>();
        public final Set<Long> views = new LinkedHashSet<>();
        public final Set<Integer> followedAuthors = new LinkedHashSet<>();
    }

    public static class SocialAccount {
        public long id, userId;
        public String provider, providerId, email, name, createdAt;
    }

    public static class Collection {
        public long id, userId;
        public String name, createdAt, updatedAt;
        public final List<Long> books = new ArrayList<>();
    }

    /** A bookmark, a comment (note: comment != null) or a text highlight (color set, comment null). */
    public static class Mark {
        public long id, userId, bookId, pageId;
        public String text, comment, color, createdAt, updatedAt;
        public int similarityIndex;
    }

    public static class Report {
        public long bookId;
        public Long userId;
        public String name, email, type, text, createdAt;
    }

    public static class SyncOp {
        public long userId, objectId, committedAt, receivedAt;
        public String deviceId, action, objectType, payload;
        public boolean applied;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    /** reset code -> email; {@link #resetCodeFor(String)} reads the latest one for an email. */
    public final Map<String, String> resetCodes = new LinkedHashMap<>();
    public final Map<Long, SocialAccount> socialAccounts = new LinkedHashMap<>();
    public final Map<Long, Collection> collections = new LinkedHashMap<>();
    public final Map<Long, Mark> bookmarks = new LinkedHashMap<>();
    public final Map<Long, Mark> notes = new LinkedHashMap<>();
    public final Map<Long, Mark> highlights = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Map<String, String>> messages = new ArrayList<>();
    public final List<SyncOp> syncOperations = new ArrayList<>();
    /** Counters added to the data set's views/reads/downloads by calls (book id -> count). */
    public final Map<Long, Integer> viewCount = new LinkedHashMap<>(), readCount = new LinkedHashMap<>(),
            downloadCount = new LinkedHashMap<>();

    private final AtomicLong ids = new AtomicLong(1000);

    long nextId() { return ids.incrementAndGet(); }

    Store() {
        for (JsonElement e : load("data/categories.json")) {
            JsonObject o = e.getAsJsonObject();
            categories.put(o.get("id").getAsInt(), o);
        }
        for (JsonElement e : load("data/authors.json")) {
            JsonObject o = e.getAsJsonObject();
            authors.put(o.get("id").getAsInt(), o);
        }
        for (JsonElement e : load("data/books.json")) {
            JsonObject o = e.getAsJsonObject();
            books.put(o.get("id").getAsLong(), o);
        }
        load("data/banners.json").forEach(e -> banners.add(e.getAsJsonObject()));
        load("data/info_pages.json").forEach(e -> infoPages.add(e.getAsJsonObject()));
        load("data/faq.json").forEach(e -> faq.add(e.getAsJsonObject()));
        for (JsonElement e : load("data/users.json")) {
            JsonObject o = e.getAsJsonObject();
            addUser(o.get("first_name").getAsString(), o.get("last_name").getAsString(),
                    o.get("email").getAsString(), o.get("password").getAsString());
        }
    }

    static JsonArray load(String resource) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing resource " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] resourceBytes(String resource) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) return null;
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    static String now() { return format(new Date()); }

    static String format(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (or epoch seconds/ms); null when it is neither. */
    static Date parseDate(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            long n = Long.parseLong(s.trim());
            return new Date(n > 100_000_000_000L ? n : n * 1000);
        } catch (NumberFormatException ignored) { }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(s.trim());
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("stand-in:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized User addUser(String first, String last, String email, String password) {
        User u = new User();
        u.id = nextId();
        u.firstName = first;
        u.lastName = last;
        u.email = email.trim().toLowerCase(Locale.ROOT);
        u.passwordHash = password == null ? null : hash(password);
        u.createdAt = u.updatedAt = now();
        users.put(u.id, u);
        return u;
    }

    synchronized String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    // ---- lookups for tests and handlers ----

    public synchronized User userByEmail(String email) {
        if (email == null) return null;
        String e = email.trim().toLowerCase(Locale.ROOT);
        return users.values().stream().filter(u -> u.email.equals(e)).findFirst().orElse(null);
    }

    public synchronized User userByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The latest password-reset code issued for this email, or null. */
    public synchronized String resetCodeFor(String email) {
        String found = null;
        for (Map.Entry<String, String> e : resetCodes.entrySet())
            if (e.getValue().equalsIgnoreCase(email)) found = e.getKey();
        return found;
    }

    public synchronized List<Collection> collectionsOf(long userId) {
        return collections.values().stream().filter(c -> c.userId == userId).collect(java.util.stream.Collectors.toList());
    }

    public synchronized List<Mark> marksOf(Map<Long, Mark> kind, long userId, long bookId) {
        return kind.values().stream().filter(m -> m.userId == userId && (bookId < 0 || m.bookId == bookId))
                .collect(java.util.stream.Collectors.toList());
    }

    public synchronized List<SyncOp> syncOperationsOf(long userId) {
        return syncOperations.stream().filter(o -> o.userId == userId).collect(java.util.stream.Collectors.toList());
    }

    public synchronized List<SocialAccount> socialAccountsOf(long userId) {
        return socialAccounts.values().stream().filter(s -> s.userId == userId).collect(java.util.stream.Collectors.toList());
    }

    /** Deletes a user with everything stored for them. */
    synchronized void deleteUser(long userId) {
        users.remove(userId);
        tokens.values().removeIf(id -> id == userId);
        socialAccounts.values().removeIf(s -> s.userId == userId);
        collections.values().removeIf(c -> c.userId == userId);
        bookmarks.values().removeIf(m -> m.userId == userId);
        notes.values().removeIf(m -> m.userId == userId);
        highlights.values().removeIf(m -> m.userId == userId);
    }

    /** Moves everything of {@code from} into {@code into} and deletes {@code from}. */
    synchronized void merge(User into, User from) {
        into.favorites.addAll(from.favorites);
        into.downloads.addAll(from.downloads);
        into.reads.addAll(from.reads);
        into.views.addAll(from.views);
        into.followedAuthors.addAll(from.followedAuthors);
        socialAccounts.values().forEach(s -> { if (s.userId == from.id) s.userId = into.id; });
        collections.values().forEach(c -> { if (c.userId == from.id) c.userId = into.id; });
        for (Map<Long, Mark> kind : List.of(bookmarks, notes, highlights))
            kind.values().forEach(m -> { if (m.userId == from.id) m.userId = into.id; });
        syncOperations.forEach(o -> { if (o.userId == from.id) o.userId = into.id; });
        tokens.values().removeIf(id -> id == from.id);
        users.remove(from.id);
        into.updatedAt = now();
    }

    int counter(Map<Long, Integer> m, long bookId) { return m.getOrDefault(bookId, 0); }

    synchronized void count(Map<Long, Integer> m, long bookId) { m.merge(bookId, 1, Integer::sum); }
}
