// Part of the stand-in for the library's server (see LibraryServer): the JSON shapes of the catalogue as the
// app's models read them (snake_case keys, Laravel style).
package com.ketabonline.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Views {
    enum Level { LIST, DETAIL, FILE }

    private final Store store;
    private final String base;

    Views(Store store, String base) { this.store = store; this.base = base; }

    /** Gives pages their ids/numbers and index items their ids, levels, parents, page ids and part names. */
    static void prepare(Store store) {
        for (JsonObject b : store.books.values()) {
            long bookId = b.get("id").getAsLong();
            JsonArray pages = b.has("pages") ? b.getAsJsonArray("pages") : new JsonArray();
            int n = 0;
            for (JsonElement e : pages) {
                JsonObject p = e.getAsJsonObject();
                n++;
                p.addProperty("id", bookId * 1000 + n);
                p.addProperty("number", n);
            }
            if (b.has("index")) prepareIndex(b, b.getAsJsonArray("index"), 0, 1, new long[]{1}, bookId);
        }
    }

    private static void prepareIndex(JsonObject book, JsonArray items, long parent, int level, long[] ids, long bookId) {
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            long id = bookId * 1000 + 500 + ids[0]++;
            it.addProperty("id", id);
            it.addProperty("parent", parent);
            it.addProperty("title_level", level);
            int pageNo = it.has("page") ? it.remove("page").getAsInt() : 1;
            JsonObject page = book.getAsJsonArray("pages").get(pageNo - 1).getAsJsonObject();
            it.addProperty("page_id", page.get("id").getAsLong());
            it.addProperty("part_name", page.get("part").getAsString());
            if (!it.has("children")) it.add("children", new JsonArray());
            prepareIndex(book, it.getAsJsonArray("children"), id, level + 1, ids, bookId);
        }
    }

    // ---------------- categories ----------------

    JsonObject category(JsonObject c, String lang, boolean translations, boolean children) {
        JsonObject o = new JsonObject();
        int id = c.get("id").getAsInt();
        JsonObject tr = c.getAsJsonObject("translations");
        o.addProperty("id", id);
        String l = lang != null && tr.has(lang) ? lang : "ar";
        o.addProperty("name", tr.getAsJsonObject(l).get("name").getAsString());
        o.addProperty("lang", l);
        o.addProperty("order", c.get("order").getAsInt());
        o.addProperty("is_deleted", 0);
        o.addProperty("is_active", 1);
        o.addProperty("books_count", categoryBooks(id, l).size());   // books in the asked language
        o.addProperty("image_url", base + "files/images/category-" + id + ".svg");
        o.addProperty("image_path", "images/category-" + id + ".svg");
        o.add("created_at", c.get("created_at"));
        o.add("updated_at", c.get("updated_at"));
        o.add("books_updated_at", c.get("updated_at"));
        o.addProperty("parent_id", c.has("parent") ? c.get("parent").getAsInt() : 0);
        if (children) {
            JsonArray ch = new JsonArray();
            for (JsonObject k : store.categories.values())
                if (k.has("parent") && k.get("parent").getAsInt() == id) ch.add(category(k, lang, translations, true));
            o.add("children", ch);
        }
        if (translations) {
            JsonObject t = new JsonObject();
            for (String key : tr.keySet()) {
                JsonObject one = new JsonObject();
                one.addProperty("name", tr.getAsJsonObject(key).get("name").getAsString());
                one.addProperty("language", key);
                one.addProperty("books_count", categoryBooks(id, key).size());
                t.add(key, one);
            }
            o.add("translations", t);
        }
        return o;
    }

    /** Ids of this category and all below it. */
    List<Integer> categoryTree(int id) {
        List<Integer> out = new ArrayList<>();
        out.add(id);
        for (JsonObject k : store.categories.values())
            if (k.has("parent") && k.get("parent").getAsInt() == id) out.addAll(categoryTree(k.get("id").getAsInt()));
        return out;
    }

    List<JsonObject> categoryBooks(int id, String lang) {
        List<Integer> tree = categoryTree(id);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.books.values()) {
            if (lang != null && !lang.equals(b.get("lang").getAsString())) continue;
            for (JsonElement c : b.getAsJsonArray("categories"))
                if (tree.contains(c.getAsInt())) { out.add(b); break; }
        }
        return out;
    }

    // ---------------- authors ----------------

    List<JsonObject> authorBooks(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.books.values())
            for (JsonElement a : b.getAsJsonArray("authors"))
                if (a.getAsInt() == id) { out.add(b); break; }
        return out;
    }

    JsonObject author(JsonObject a, boolean translations) {
        JsonObject o = new JsonObject();
        int id = a.get("id").getAsInt();
        o.addProperty("id", id);
        for (String k : new String[]{"name", "long_name", "resume", "lang", "rank", "death_date_string", "created_at", "updated_at"})
            o.add(k, a.has(k) ? a.get(k) : JsonNull.INSTANCE);
        if (a.has("death_year")) {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            cal.clear();
            cal.set(a.get("death_year").getAsInt(), Calendar.JANUARY, 1);
            o.addProperty("death_date", cal.getTimeInMillis());
        }
        List<JsonObject> books = authorBooks(id);
        o.addProperty("books_count", books.size());
        o.add("books_updated_at", books.stream().map(b -> b.get("updated_at").getAsString()).max(String::compareTo)
                .map(s -> (JsonElement) new com.google.gson.JsonPrimitive(s)).orElse(a.get("updated_at")));
        o.addProperty("is_deleted", 0);
        o.addProperty("is_active", 1);
        o.addProperty("image_url", base + "files/images/author-" + id + ".svg");
        if (translations && a.has("translations")) {
            JsonObject t = new JsonObject();
            JsonObject tr = a.getAsJsonObject("translations");
            for (String key : tr.keySet()) {
                JsonObject one = tr.getAsJsonObject(key).deepCopy();
                one.addProperty("language", key);
                one.addProperty("books_count", books.size());
                t.add(key, one);
            }
            o.add("translations", t);
        }
        return o;
    }

    // ---------------- books ----------------

    static long id(JsonObject b) { return b.get("id").getAsLong(); }

    JsonObject part(JsonObject book, JsonObject p) {
        JsonObject o = new JsonObject();
        long bookId = id(book);
        String name = p.get("name").getAsString();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("name", name);
        Long first = null;
        for (JsonElement e : book.getAsJsonArray("pages")) {
            JsonObject pg = e.getAsJsonObject();
            if (pg.get("part").getAsString().equals(name)) { first = pg.get("id").getAsLong(); break; }
        }
        if (first != null) o.addProperty("page_id", first); else o.add("page_id", JsonNull.INSTANCE);
        if (p.has("pdf") && p.get("pdf").getAsBoolean()) o.addProperty("pdf_url", base + "files/pdf/" + bookId + "-" + name + ".pdf");
        else o.add("pdf_url", JsonNull.INSTANCE);
        return o;
    }

    JsonObject partByName(JsonObject book, String name) {
        for (JsonElement e : book.getAsJsonArray("parts"))
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        return null;
    }

    JsonObject page(JsonObject book, JsonObject pg) {
        JsonObject o = new JsonObject();
        long pid = pg.get("id").getAsLong();
        o.addProperty("id", pid);
        o.addProperty("page_id", pid);
        o.addProperty("book_id", id(book));
        o.addProperty("number", pg.get("number").getAsInt());
        JsonObject part = partByName(book, pg.get("part").getAsString());
        o.addProperty("part_id", part.get("id").getAsInt());
        o.add("part", part(book, part));
        o.addProperty("content", pg.get("content").getAsString());
        o.addProperty("seal", "");
        return o;
    }

    String firstPdfUrl(JsonObject book) {
        for (JsonElement e : book.getAsJsonArray("parts")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("pdf") && p.get("pdf").getAsBoolean())
                return base + "files/pdf/" + id(book) + "-" + p.get("name").getAsString() + ".pdf";
        }
        return null;
    }

    static JsonObject link(String url, long size) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("size", size);
        return o;
    }

    JsonObject links(JsonObject book) {
        JsonObject o = new JsonObject();
        o.add("data", link(base + "files/books/" + id(book) + ".zip", archive(book).length));
        String pdf = firstPdfUrl(book);
        if (pdf != null) o.add("pdf", link(pdf, pdfBytes().length));
        return o;
    }

    static byte[] pdfBytes() {
        return Store.resourceBytes("data/part.pdf");
    }

    JsonObject book(JsonObject b, Level level) {
        JsonObject o = new JsonObject();
        long id = id(b);
        String lang = b.get("lang").getAsString();
        o.addProperty("id", id);
        for (String k : new String[]{"title", "description", "info", "bibliography", "source", "type", "version", "colors",
                "featured", "readers_choice", "published_at", "created_at", "updated_at", "meta"})
            o.add(k, b.has(k) ? b.get(k).deepCopy() : JsonNull.INSTANCE);
        o.addProperty("lang", lang);
        o.addProperty("views", b.get("views").getAsInt() + store.counter(store.viewCount, id));
        o.addProperty("reads", b.get("reads").getAsInt() + store.counter(store.readCount, id));
        o.addProperty("downloads", b.get("downloads").getAsInt() + store.counter(store.downloadCount, id));
        o.addProperty("pages_count", b.getAsJsonArray("pages").size());
        o.addProperty("is_deleted", 0);
        o.addProperty("is_active", 1);
        o.addProperty("print_status", 0);
        o.addProperty("image_url", base + "files/images/book-" + id + ".svg");
        o.addProperty("image_path", "images/book-" + id + ".svg");
        String pdf = firstPdfUrl(b);
        if (pdf != null) o.addProperty("pdf_url", pdf); else o.add("pdf_url", JsonNull.INSTANCE);
        o.add("print_pdf_url", JsonNull.INSTANCE);
        JsonArray cats = new JsonArray();
        for (JsonElement c : b.getAsJsonArray("categories")) cats.add(category(store.categories.get(c.getAsInt()), lang, false, false));
        o.add("categories", cats);
        JsonArray auth = new JsonArray();
        for (JsonElement a : b.getAsJsonArray("authors")) auth.add(author(store.authors.get(a.getAsInt()), level == Level.FILE));
        o.add("authors", auth);
        if (level != Level.LIST) {
            JsonArray parts = new JsonArray();
            for (JsonElement p : b.getAsJsonArray("parts")) parts.add(part(b, p.getAsJsonObject()));
            o.add("parts", parts);
            o.add("index", b.has("index") ? b.get("index").deepCopy() : new JsonArray());
        }
        if (level == Level.FILE) {
            JsonArray pages = new JsonArray();
            for (JsonElement p : b.getAsJsonArray("pages")) pages.add(page(b, p.getAsJsonObject()));
            o.add("pages", pages);
        } else {
            o.add("files", links(b));
        }
        return o;
    }

    /** The download archive: a zip holding {@code <id>.data.json} (the book with pages, parts, index). */
    byte[] archive(JsonObject b) {
        JsonObject file = book(b, Level.FILE);
        file.add("files", new JsonObject()); // filled below without recursing into archive()
        JsonObject files = file.getAsJsonObject("files");
        String pdf = firstPdfUrl(b);
        if (pdf != null) files.add("pdf", link(pdf, pdfBytes().length));
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                ZipEntry e = new ZipEntry(id(b) + ".data.json");
                e.setTime(0);
                zip.putNextEntry(e);
                zip.write(Store.GSON.toJson(file).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Page text without tags, for content search. */
    static String plain(String html) {
        return html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    static String svg(String label, String colour) {
        return "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"160\" viewBox=\"0 0 120 160\">"
                + "<rect width=\"120\" height=\"160\" fill=\"" + colour + "\"/>"
                + "<text x=\"60\" y=\"85\" font-size=\"14\" text-anchor=\"middle\" fill=\"#ffffff\">" + label + "</text></svg>";
    }
}
