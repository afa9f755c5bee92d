package com.ketabonline.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.zip.ZipInputStream;
import org.junit.Test;

public class LibraryServerTest {
    private final HttpClient client = HttpClient.newHttpClient();

    private HttpResponse<byte[]> post(LibraryServer s, String path, String form) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(s.url() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    @Test
    public void registersOnceAndServesTheBookArchive() throws Exception {
        LibraryServer s = LibraryServer.start(0);
        try {
            String form = "email=reader%40example.com&password=secret1&first_name=Rim&last_name=Ali";
            assertEquals(200, post(s, "auth/register", form).statusCode());
            HttpResponse<byte[]> again = post(s, "auth/register", form);
            assertEquals(422, again.statusCode());
            assertTrue(new String(again.body()).contains("The email has already been taken."));
            assertEquals(401, post(s, "auth/login", "email=reader%40example.com&password=wrong").statusCode());
            assertNotNull(s.store().userByEmail("reader@example.com"));

            byte[] zip = client.send(HttpRequest.newBuilder(URI.create(s.url() + "files/books/3.zip")).build(),
                    HttpResponse.BodyHandlers.ofByteArray()).body();
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
                assertEquals("3.data.json", in.getNextEntry().getName());
                assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"pages\""));
            }
        } finally {
            s.stop();
        }
    }
}
