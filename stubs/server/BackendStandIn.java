/*
 * Stand-in for the company-purchase backend and the outside services the app calls at launch (IP
 * location, SCM switches, app version, passport sign-in). The real servers can't be had, so this
 * small server runs on this machine's loopback, on the ports the app's URLs imply (https 443,
 * http 80), and answers from the data set in data.json (same folder), which the requests that
 * change state update in memory. Sign-in knows one test user of the data set; payment stays unpaid.
 *
 * The app is pointed at it by a setting, not by its URLs: the JVM gets
 * -Djdk.net.hosts.file=FILE, and start() writes FILE from the host list in hosts (same folder)
 * with the loopback address it listens on. For https start() makes a certificate for those names
 * (keytool) and makes this JVM trust it. Tests and the start command call start() and stop().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class BackendStandIn {

    private static final char[] PASS = "standin".toCharArray();
    private static HttpServer sHttp;
    /** The ports the app calls (https, http): each connection is handed to the server above (see front). */
    private static ServerSocket sHttpFront;
    private static ServerSocket sHttpsFront;
    private static String sAddress;
    /** The data set as loaded, then as changed by requests. */
    static JsonObject db;
    /** The system property that holds the stop of the copy of this class (of one Robolectric sandbox) that serves. */
    private static final String SERVING = "standin.serving";
    private static final Runnable STOP = BackendStandIn::stop;

    private BackendStandIn() {
    }

    /** Folder of this file and its data set; the build runs from the project root. */
    static Path dir() {
        return Paths.get(System.getProperty("standin.dir", "stubs/server"));
    }

    /**
     * Starts both servers (once per JVM; a second call only reloads the data set). Robolectric gives each
     * sandbox (a test of another graphics mode) its own copy of these classes: the copy started last serves,
     * so that a test is answered from the state it set; it stops the copy that served before.
     */
    public static synchronized void start() throws Exception {
        db = JsonParser.parseString(new String(Files.readAllBytes(dir().resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        CashierAnswers.reset();
        Object serving = System.getProperties().get(SERVING);
        if (serving instanceof Runnable && serving != STOP) {
            ((Runnable) serving).run();
        }
        if (sHttp != null) {
            return;
        }
        List<String> names = hostNames();
        // One certificate per JVM: clients built after an earlier start keep trusting it.
        if (System.getProperty("standin.work") == null) {
            System.setProperty("standin.work", Files.createTempDirectory("standin").toString());
        }
        SSLContext server = makeCertificate(names, Paths.get(System.getProperty("standin.work")));
        initJdkTls(server);
        int httpsPort = Integer.getInteger("standin.https.port", 443);
        int httpPort = Integer.getInteger("standin.http.port", 80);
        // The JVM caches names: have it read them from the hosts file each time (set before its first look-up).
        java.security.Security.setProperty("networkaddress.cache.ttl", "0");
        // 127.0.0.1 first (after a stop, the address held before); another JVM on this machine may hold it, then the next one.
        for (int i = sAddress == null ? 1 : Integer.parseInt(sAddress.substring(8)); sHttp == null; i++) {
            String address = "127.0.0." + i;
            try {
                InetAddress at = InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) i});
                sHttpsFront = server.getServerSocketFactory().createServerSocket(httpsPort, 50, at);
                sHttpFront = new ServerSocket(httpPort, 50, at);
                sHttp = HttpServer.create(new InetSocketAddress(at, 0), 50);
                sAddress = address;
            } catch (BindException e) {
                if (sHttpsFront != null) {
                    sHttpsFront.close();
                    sHttpsFront = null;
                }
                if (i == 60) {
                    throw e;
                }
            }
        }
        sHttp.createContext("/", BackendStandIn::handle);
        sHttp.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        sHttp.start();
        front(sHttpsFront, sHttp.getAddress());
        front(sHttpFront, sHttp.getAddress());
        writeHostsFile(names);
        System.getProperties().put(SERVING, STOP);
    }

    /**
     * Under Robolectric, Conscrypt is the first security provider and can't make the JDK TLS
     * classes' EC parameters; those classes set themselves up once, so do it here without it.
     */
    private static void initJdkTls(SSLContext server) {
        java.security.Provider[] providers = java.security.Security.getProviders();
        boolean moved = providers.length > 0 && providers[0].getName().equals("Conscrypt");
        if (moved) {
            java.security.Security.removeProvider("Conscrypt");
        }
        try {
            server.createSSLEngine();
        } finally {
            if (moved) {
                java.security.Security.insertProviderAt(providers[0], 1);
            }
        }
    }

    public static synchronized void stop() {
        System.getProperties().remove(SERVING, STOP);
        if (sHttp != null) {
            sHttp.stop(0);
            sHttp = null;
            try {
                sHttpsFront.close();
                sHttpFront.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    /**
     * The app sends GET values unencoded ("|" of the client info, "{" of JSON), which a real web
     * server takes but the JDK server refuses (URISyntaxException). The public port therefore takes
     * each connection, encodes those characters in each request line and passes the bytes on to
     * the server behind it, as they are otherwise (the https port's TLS ends here).
     */
    private static void front(ServerSocket listen, InetSocketAddress to) {
        Thread accept = new Thread(() -> {
            while (!listen.isClosed()) {
                try {
                    Socket app = listen.accept();
                    Socket inner = new Socket(to.getAddress(), to.getPort());
                    Thread up = new Thread(() -> relay(app, inner, true), "standin-front");
                    Thread down = new Thread(() -> relay(inner, app, false), "standin-front");
                    up.setDaemon(true);
                    down.setDaemon(true);
                    up.start();
                    down.start();
                } catch (IOException e) {
                    // the front was closed, or one connection failed
                }
            }
        }, "standin-front");
        accept.setDaemon(true);
        accept.start();
    }

    /** Copies one direction of a connection; requests get their request lines encoded. */
    private static void relay(Socket from, Socket to, boolean requests) {
        try {
            InputStream in = new java.io.BufferedInputStream(from.getInputStream());
            OutputStream out = to.getOutputStream();
            if (!requests) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
            }
            // request line, then headers up to the blank line, then Content-Length bytes of body
            for (String line; requests && (line = readLine(in)) != null; ) {
                StringBuilder head = new StringBuilder(encodeTarget(line)).append("\r\n");
                long body = 0;
                boolean chunked = false;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    head.append(line).append("\r\n");
                    body = line.toLowerCase().startsWith("content-length:") ? Long.parseLong(line.substring(15).trim()) : body;
                    chunked |= line.toLowerCase().matches("transfer-encoding:.*chunked.*");
                }
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                // a chunked body: size lines and their chunks up to the size 0 and the blank line after it
                for (String size; chunked && (size = readLine(in)) != null; ) {
                    out.write((size + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    body = Long.parseLong(size.replaceAll(";.*", "").trim(), 16) + 2;
                    chunked = body > 2;
                    for (; chunked && body > 0; body--) {
                        out.write(in.read());
                    }
                }
                for (; body > 0; body--) {
                    out.write(in.read());
                }
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                return null;
            }
            line.append(c == '\r' ? "" : String.valueOf((char) c));
        }
        return line.toString();
    }

    /** "GET /a?x=1|2 HTTP/1.1" -> "GET /a?x=1%7C2 HTTP/1.1": characters a URI can't hold, %-encoded. */
    private static String encodeTarget(String requestLine) {
        int from = requestLine.indexOf(' ');
        int to = requestLine.lastIndexOf(' ');
        StringBuilder sb = new StringBuilder(requestLine.substring(0, from + 1));
        for (char c : requestLine.substring(from + 1, Math.max(from + 1, to)).toCharArray()) {
            sb.append(c > ' ' && c < 127 && "\"<>\\^`{|}".indexOf(c) < 0 ? String.valueOf(c) : String.format("%%%02X", (int) c));
        }
        return sb.append(requestLine.substring(Math.max(from + 1, to))).toString();
    }

    /** The start command of the stand-in alone: runs until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on " + sAddress + " (https " + Integer.getInteger("standin.https.port", 443)
                + ", http " + Integer.getInteger("standin.http.port", 80) + "); hosts file: " + System.getProperty("jdk.net.hosts.file"));
        Thread.currentThread().join();
    }

    private static List<String> hostNames() throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(dir().resolve("hosts"))) {
            String[] parts = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < parts.length; i++) {
                names.add(parts[i]);
            }
        }
        return names;
    }

    /** Points the host names at the address listened on, in the file the JVM reads names from. */
    private static void writeHostsFile(List<String> names) throws IOException {
        String file = System.getProperty("jdk.net.hosts.file");
        if (file == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
        for (String name : names) {
            sb.append(sAddress).append(' ').append(name).append('\n');
        }
        Path path = Paths.get(file);
        if (path.getParent() != null) {
            Files.createDirectories(path.getParent());
        }
        Files.write(path, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Makes a key and certificate for all host names with the JDK's keytool (once), returns the server's
     * SSL context and makes this JVM trust the certificate (default context, and the trust-store
     * properties that clients building their own trust managers read).
     */
    private static SSLContext makeCertificate(List<String> names, Path work) throws Exception {
        // contexts made with no trust managers (SSLContext.init(null, null, ..)) take the default factory's: under
        // Robolectric that is Conscrypt's PKIX, whose default store is empty; the JDK's SunX509 reads the store set below (before any context is made
        // with none: the first one fixes the default)
        java.security.Security.setProperty("ssl.TrustManagerFactory.algorithm", "SunX509");
        Path keys = work.resolve("server.p12");
        if (!Files.exists(keys)) {
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            for (String name : names) {
                san.append(",dns:").append(name);
            }
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=backend stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", keys.toString(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                    .redirectErrorStream(true).start();
            String out = readAll(p.getInputStream());
            if (p.waitFor() != 0) {
                throw new IOException("keytool: " + out);
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            ks.load(in, PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);

        Certificate cert = ks.getCertificate("standin");
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", cert);
        Path trustFile = work.resolve("trust.p12");
        try (OutputStream o = Files.newOutputStream(trustFile)) {
            trust.store(o, PASS);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        SSLContext server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);
        return server;
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] answer;
        int status = 200;
        String type = "application/json;charset=UTF-8";
        try {
            Map<String, String> params = new LinkedHashMap<>();
            readForm(ex.getRequestURI().getRawQuery(), params);
            String body = readAll(ex.getRequestBody()).trim();
            String sent = ex.getRequestHeaders().getFirst("Content-Type");
            if (sent != null && sent.contains("boundary=")) {
                readParts(body, sent.substring(sent.indexOf("boundary=") + 9), params);
            } else if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                readForm(body, params);
            }
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[a-z]+$", "");
            // some services take their arguments in the path after ".do" (searchResult.do<word>_<n>.do,
            // queryB2cDeliverable.do_50_<sku>_..._queryB2cAging.htm): those go to "_args"
            if (name.contains(".do")) {
                params.put("_args", name.substring(name.indexOf(".do") + 3).replaceAll("^_", ""));
                name = name.substring(0, name.indexOf(".do"));
            }
            JsonElement out;
            synchronized (BackendStandIn.class) {
                out = Answers.answer(name, params, ex);
            }
            if (out == null) {
                status = 404;
                answer = ("{\"success\":false,\"errorMsg\":\"no such service: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                // JSON null: an empty answer (a refusal that the caller reads from an empty body)
                answer = out.isJsonNull() ? new byte[0] : new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
                // a document the stand-in made (a PDF, an app package): its bytes as they are
                if (out.isJsonPrimitive() && out.getAsString().matches("(?s)(%PDF-|PK\u0003\u0004).*")) {
                    answer = out.getAsString().getBytes(StandardCharsets.ISO_8859_1);
                    type = out.getAsString().startsWith("%PDF-") ? "application/pdf" : "application/vnd.android.package-archive";
                }
                // a web page the stand-in made
                if (out.isJsonPrimitive() && out.getAsString().startsWith("<!DOCTYPE html>")) {
                    answer = out.getAsString().getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=UTF-8";
                }
                // a picture the stand-in drew (a PNG)
                if (out.isJsonPrimitive() && out.getAsString().startsWith("\u0089PNG")) {
                    answer = out.getAsString().getBytes(StandardCharsets.ISO_8859_1);
                    type = "image/png";
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = ("{\"success\":false,\"errorMsg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, answer.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(answer);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A multipart body: each field's value; a file part gives its file name, and "<name>Size" its length. */
    private static void readParts(String body, String boundary, Map<String, String> params) {
        java.util.regex.Pattern named = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = named.matcher(part);
            if (head < 0 || !m.find() || m.start() > head) {
                continue;
            }
            String value = part.substring(head + 4).replaceAll("\r\n$", "");
            params.put(m.group(1), m.group(3) != null ? m.group(3) : value);
            if (m.group(3) != null) {
                params.put(m.group(1) + "Size", String.valueOf(value.getBytes(StandardCharsets.UTF_8).length));
            }
        }
    }

    private static void readForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException | IOException e) {
                // the app sends GET values unencoded: keep them as they came
            }
            // a repeated key (partNumbers=a&partNumbers=b) keeps all its values, joined by commas
            params.merge(key, value, (a, b) -> a + "," + b);
        }
    }
}
