/** Stands in for the app's backend: answers each path from server/<path>/ on the test class path, with the first "<field>=<value>[&...].json" (sorted) matching the request's fields, else default.json; unknown paths get 404. */
package com.bellabex.autopartsmaster.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The backend stand-in for tests and the run command. Data lives in stubs/server/data, which the
 * build copies to "server/" on the test class path. A test may make one path answer from another
 * file of its folder with {@link #answer(String, String)}.
 */
public class StubServer {

    /** The system property the app's services read their base URL from. */
    public static final String SERVER_PROPERTY = "autoparts.server";

    private static final String ROOT = "server/";
    private static final String DEFAULT_FILE = "default.json";

    private final MockWebServer mServer = new MockWebServer();
    private final List<RecordedRequest> mRequests = new ArrayList<>();
    private final Map<String, String> mAnswers = new ConcurrentHashMap<>();
    private String mUrl;

    /**
     * Starts a server on 127.0.0.1 at a free port and points the app at it.
     */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.respond(request);
            }
        });
        server.mServer.start(InetAddress.getByName("127.0.0.1"), 0);
        server.mUrl = "http://127.0.0.1:" + server.mServer.getPort() + "/";
        System.setProperty(SERVER_PROPERTY, server.mUrl);
        return server;
    }

    /**
     * Stops the server and clears the property if it still points here.
     */
    public void shutdown() throws IOException {
        mServer.shutdown();
        if (mUrl != null && mUrl.equals(System.getProperty(SERVER_PROPERTY))) {
            System.clearProperty(SERVER_PROPERTY);
        }
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return mUrl;
    }

    /**
     * Makes path (no leading slash, e.g. "v2/login") answer from file of its own folder, whatever
     * the request holds. A null file restores the normal choice.
     */
    public void answer(String path, String file) {
        if (file == null) {
            mAnswers.remove(path);
        } else {
            mAnswers.put(path, file);
        }
    }

    /** All requests received so far, oldest first. */
    public List<RecordedRequest> requests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    /**
     * Removes and returns the oldest request whose path (no leading slash) starts with pathPrefix,
     * waiting up to 5 seconds for one; null if none came.
     */
    public RecordedRequest takeRequest(String pathPrefix) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        synchronized (mRequests) {
            while (true) {
                for (int i = 0; i < mRequests.size(); i++) {
                    if (pathOf(mRequests.get(i)).startsWith(pathPrefix)) {
                        return mRequests.remove(i);
                    }
                }
                long left = TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime());
                if (left <= 0) {
                    return null;
                }
                mRequests.wait(left);
            }
        }
    }

    /**
     * The request's path without the leading slash or the query. Repeated slashes count as one,
     * as web servers merge them ("v2//v2/a" is "v2/v2/a"); a trailing slash is kept, as the API
     * declares it ("v2/api/coupons/").
     */
    public static String pathOf(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        StringBuilder path = new StringBuilder();
        for (String segment : url.pathSegments()) {
            if (segment.isEmpty()) continue;
            if (path.length() > 0) path.append('/');
            path.append(segment);
        }
        if (path.length() > 0 && url.encodedPath().endsWith("/")) path.append('/');
        return path.toString();
    }

    /**
     * The request's fields: query parameters, then form fields, multipart text parts or the
     * top-level primitive fields of a JSON body.
     */
    public static Map<String, String> fields(RecordedRequest request) {
        Map<String, String> fields = new LinkedHashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            String value = url.queryParameter(name);
            fields.put(name, value == null ? "" : value);
        }
        String type = request.getHeader("Content-Type");
        if (type == null || request.getBodySize() <= 0) {
            return fields;
        }
        String body = request.getBody().clone().readUtf8();
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        } else if (lower.startsWith("multipart/")) {
            readMultipart(type, body, fields);
        } else if (lower.contains("json")) {
            try {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                        if (entry.getValue().isJsonPrimitive()) {
                            fields.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                // Not JSON after all: no body fields.
            }
        }
        return fields;
    }

    private MockResponse respond(RecordedRequest request) {
        synchronized (mRequests) {
            mRequests.add(request);
            mRequests.notifyAll();
        }
        String path = pathOf(request);
        List<String> files = list(path);
        if (files.isEmpty()) {
            return new MockResponse().setResponseCode(404);
        }
        String chosen = mAnswers.get(path);
        if (chosen == null) {
            Map<String, String> fields = fields(request);
            for (String file : files) {
                if (!file.equals(DEFAULT_FILE) && matches(file, fields)) {
                    chosen = file;
                    break;
                }
            }
        }
        if (chosen == null) {
            chosen = DEFAULT_FILE;
        }
        byte[] data = read(ROOT + path + "/" + chosen);
        if (data == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(new Buffer().write(data));
    }

    /**
     * Whether every "field=value" of the file name (without ".json", joined by "&") holds.
     */
    private static boolean matches(String file, Map<String, String> fields) {
        if (!file.endsWith(".json")) return false;
        String name = file.substring(0, file.length() - ".json".length());
        for (String condition : name.split("&")) {
            int eq = condition.indexOf('=');
            if (eq <= 0) return false;
            String value = fields.get(decode(condition.substring(0, eq)));
            if (value == null || !value.equals(decode(condition.substring(eq + 1)))) return false;
        }
        return true;
    }

    /**
     * The sorted file names of server/path/ on the class path; empty when there is no such folder.
     */
    private static List<String> list(String path) {
        String folder = ROOT + path + "/";
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = StubServer.class.getClassLoader().getResources(folder);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] children = new File(url.toURI()).list();
                    if (children != null) {
                        for (String child : children) {
                            if (new File(new File(url.toURI()), child).isFile()) names.add(child);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(folder) && entry.length() > folder.length()
                                && entry.indexOf('/', folder.length()) < 0) {
                            names.add(entry.substring(folder.length()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            return Collections.emptyList();
        }
        return new ArrayList<>(names);
    }

    private static byte[] read(String resource) {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Adds the text parts of a multipart body (parts without a file name) to fields.
     */
    private static void readMultipart(String type, String body, Map<String, String> fields) {
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String disposition = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) disposition = line;
            }
            if (disposition == null || disposition.contains("filename=")) continue;
            int nameAt = disposition.indexOf("name=\"");
            if (nameAt < 0) continue;
            String name = disposition.substring(nameAt + 6, disposition.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.put(name, value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
