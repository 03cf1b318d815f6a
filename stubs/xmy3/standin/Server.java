/* Stand-in for the app's backend hosts (server.example, api.example, pay-server.example, api.weixin.qq.com
 * and the other *.example names the code calls), which cannot be reached here: a local HTTP proxy that
 * answers every request itself. Plain requests arrive with an absolute URI, a CONNECT tunnel is served as
 * TLS with the key in server.p12 (its certificate is the app's asset localhost.crt), and every request is
 * routed by its path, whatever the host, to Backend. */
package xmy3.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Server {
    static final String KEYSTORE = "xmy3/standin/server.p12";
    static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

    private static Server proxy;

    private final Backend backend;
    private ServerSocket serverSocket;
    private ExecutorService pool;
    private SSLContext ssl;

    public Server() {
        this(Backend.fromSeed());
    }

    public Server(Backend backend) {
        this.backend = backend;
    }

    public Backend backend() {
        return backend;
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (serverSocket != null) {
            return serverSocket.getLocalPort();
        }
        ssl = sslContext();
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        final ServerSocket listening = serverSocket;
        pool.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return serverSocket.getLocalPort();
    }

    public synchronized int port() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
        serverSocket = null;
        pool = null;
    }

    /**
     * Starts one shared server on a free port (once per JVM) and makes it the JVM's HTTP and HTTPS proxy,
     * so the app's hard-coded URLs reach it. Returns that server.
     */
    public static synchronized Server startAsProxy() throws IOException {
        if (proxy == null) {
            proxy = new Server();
            proxy.start(0);
        }
        useAsProxy(proxy.port());
        return proxy;
    }

    /** Points the JVM proxy settings at 127.0.0.1:port; only loopback addresses bypass it. */
    public static void useAsProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server listening on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    // ---- transport ----

    private void serve(Socket socket) {
        try {
            socket.setSoTimeout(60000);
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            boolean secure = false;
            while (true) {
                Request request = readRequest(in, out);
                if (request == null) {
                    break;
                }
                if ("CONNECT".equals(request.method)) {
                    // A real proxy answers 200 only after it has reached the named host. This one
                    // answers at once and ends the tunnel itself, so no upstream connection is
                    // ever made.
                    out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    String[] hostPort = request.target.split(":");
                    int port = hostPort.length > 1 ? Integer.parseInt(hostPort[1].trim()) : 443;
                    // Every tunnel presents the one key from server.p12, whatever host the client
                    // named. A client completes the handshake only if it trusts that certificate.
                    // The host and port passed here do not choose the key.
                    SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(socket, hostPort[0], port, true);
                    tls.setUseClientMode(false);
                    tls.startHandshake();
                    socket = tls;
                    secure = true;
                    in = tls.getInputStream();
                    out = tls.getOutputStream();
                    continue;
                }
                request.secure = secure;
                Backend.Response response;
                try {
                    response = backend.handle(request);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    response = Backend.Response.text(500, "text/plain; charset=utf-8", "Server error: " + e);
                }
                writeResponse(out, request, response);
                if (request.closeAfter) {
                    break;
                }
            }
        } catch (IOException e) {
            // client went away
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    private static void writeResponse(OutputStream out, Request request, Backend.Response response) throws IOException {
        StringBuilder head = new StringBuilder();
        // Any status other than 200 gets the reason phrase "Error". HTTP clients act on the
        // numeric code, so the phrase only shows up in logs.
        head.append("HTTP/1.1 ").append(response.status).append(response.status == 200 ? " OK" : " Error").append("\r\n");
        head.append("Content-Type: ").append(response.contentType).append("\r\n");
        // Responses always carry Content-Length and are never chunked, so the whole body must be
        // in memory before the head is written.
        head.append("Content-Length: ").append(response.body.length).append("\r\n");
        head.append("Connection: ").append(request.closeAfter ? "close" : "keep-alive").append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(request.method)) {
            out.write(response.body);
        }
        out.flush();
    }

    private static Request readRequest(InputStream in, OutputStream out) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) {
            line = readLine(in);
        }
        if (line == null) {
            return null;
        }
        String[] first = line.split(" ");
        if (first.length < 2) {
            throw new IOException("Bad request line: " + line);
        }
        Request request = new Request();
        request.method = first[0].toUpperCase();
        request.target = first[1];
        String version = first.length > 2 ? first[2] : "HTTP/1.0";
        // Every header is kept, but a repeated header keeps only its last value. A real server
        // would combine repeated values.
        for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                request.headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
        String connection = request.header("Proxy-Connection", request.header("Connection", ""));
        request.closeAfter = connection.equalsIgnoreCase("close")
                || (version.equals("HTTP/1.0") && !connection.equalsIgnoreCase("keep-alive"));
        if ("CONNECT".equals(request.method)) {
            return request;
        }
        if (request.header("Expect", "").equalsIgnoreCase("100-continue")) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        request.body = readBody(in, request);
        parseTarget(request);
        String type = request.header("Content-Type", "");
        if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(request.body, StandardCharsets.UTF_8), request.params);
        } else if (type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(request, type);
        }
        return request;
    }

    private static byte[] readBody(InputStream in, Request request) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (request.header("Transfer-Encoding", "").equalsIgnoreCase("chunked")) {
            while (true) {
                String size = readLine(in);
                if (size == null) {
                    throw new IOException("Truncated chunked body");
                }
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi >= 0 ? size.substring(0, semi) : size).trim(), 16);
                if (n == 0) {
                    for (String trailer = readLine(in); trailer != null && !trailer.isEmpty(); trailer = readLine(in)) {
                        // trailers are ignored
                    }
                    break;
                }
                copy(in, body, n);
                readLine(in);
            }
        } else {
            // Without Content-Length or chunked encoding, the body is taken as empty rather than
            // read until the connection closes.
            long length = Long.parseLong(request.header("Content-Length", "0"));
            copy(in, body, length);
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, long n) throws IOException {
        byte[] buffer = new byte[8192];
        while (n > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, n));
            if (read < 0) {
                throw new IOException("Truncated body");
            }
            out.write(buffer, 0, read);
            n -= read;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Splits an absolute URI (proxy form) or a plain path into host, path and query parameters. */
    private static void parseTarget(Request request) {
        String target = request.target;
        int scheme = target.indexOf("://");
        if (scheme >= 0) {
            int slash = target.indexOf('/', scheme + 3);
            request.host = target.substring(scheme + 3, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
        } else {
            request.host = request.header("Host", "");
        }
        int hash = target.indexOf('#');
        if (hash >= 0) {
            target = target.substring(0, hash);
        }
        int question = target.indexOf('?');
        request.path = question < 0 ? target : target.substring(0, question);
        if (question >= 0) {
            request.query = target.substring(question + 1);
            parseQuery(request.query, request.params);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!key.isEmpty()) {
                into.put(key, value);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // a bare '%' or similar: keep the text as sent
            return s;
        }
    }

    private static void parseMultipart(Request request, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] body = request.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            headerStart = skipLineEnd(body, headerStart);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            int contentEnd = next;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') {
                contentEnd -= 2;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = dispositionValue(headers, "name");
            String filename = dispositionValue(headers, "filename");
            if (filename != null) {
                request.files.add(new Upload(name == null ? "" : name, filename, content));
            } else if (name != null && !name.isEmpty()) {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int skipLineEnd(byte[] body, int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private static String dispositionValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String item : line.substring(20).split(";")) {
                item = item.trim();
                if (item.startsWith(key + "=")) {
                    return item.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = resource(KEYSTORE)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEYSTORE_PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, KEYSTORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot load the TLS key " + KEYSTORE, e);
        }
    }

    /** Opens a file of this package from the class path, or else from stubs/ under the working directory. */
    static InputStream resource(String name) throws IOException {
        InputStream in = Server.class.getClassLoader().getResourceAsStream(name);
        if (in != null) {
            return in;
        }
        File file = new File("stubs", name);
        if (!file.exists()) {
            throw new IOException("Missing " + name + " (neither on the class path nor under stubs/)");
        }
        return new FileInputStream(file);
    }

    /** One HTTP request as the handlers see it; parameter names are matched without regard to case. */
    public static class Request {
        String method;
        String target;
        String host = "";
        String path = "/";
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<Upload> files = new ArrayList<>();
        byte[] body = new byte[0];
        boolean closeAfter;
        /** The URL's query string, and whether the request came through a TLS tunnel. */
        String query = "";
        boolean secure;

        String header(String name, String otherwise) {
            String value = headers.get(name);
            return value == null ? otherwise : value;
        }
    }

    /** A file part of a multipart/form-data request. */
    public static class Upload {
        final String field;
        final String filename;
        final byte[] content;

        Upload(String field, String filename, byte[] content) {
            this.field = field;
            this.filename = filename;
            this.content = content;
        }
    }
}
