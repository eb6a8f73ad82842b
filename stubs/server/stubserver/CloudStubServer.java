/*
 * STAND-IN, NOT THE REAL SERVER. A small in-memory stand-in for the cloud REST API (MailApi, under
 * /v2.0/) and its OAuth host (OAuthService, POST /oauth/token), written from the client code in
 * de.elnonix.mailapi only, for running and testing the app where the real hosts cannot be had.
 * Every reply is computed from what was stored: users, folders, files and their bytes, shares,
 * tokens, profile pictures. It binds to 127.0.0.1 only and keeps nothing on disk.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * In-memory stand-in for the cloud API and OAuth host. Start with {@link #start(int)}, seed with
 * {@link #addUser}, {@link #addFolder}, {@link #addFile}, point ApiHost and OAuthHost at
 * {@link #getBaseUrl()}. The API lives under {@code /v2.0/}, the token endpoint at
 * {@code /oauth/token}, public links at {@code /public/<token>}. All state is guarded by this.
 */
public final class CloudStubServer {

    public static final String API_PATH = "/v2.0/";
    public static final String FOLDER_MIME = "httpd/unix-directory";
    public static final long DEFAULT_QUOTA = 5L * 1024 * 1024 * 1024;

    private static final Pattern API = Pattern.compile("^/(v\\d+(?:\\.\\d+)?)/(.*?)/*$");
    private static final int SHARE_PENDING = 1, SHARE_ACCEPTED = 2, SHARE_REJECTED = -1;

    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<Long, Node> nodes = new LinkedHashMap<>();
    private final Map<Long, Share> shares = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    private final Map<Long, Upload> uploads = new LinkedHashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private final List<String> errorLogs = new ArrayList<>();
    private final List<InjectedError> injectedErrors = new ArrayList<>();
    private long nextCid = 100001, nextNodeId = 1000, nextShareId = 500;
    private long accessSeconds = 3600, refreshSeconds = 30L * 24 * 3600, clockOffset;
    private String clientKey;

    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    // ---------------------------------------------------------------- life cycle

    /** Binds to 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public synchronized int getPort() { return server.getAddress().getPort(); }

    /** e.g. http://127.0.0.1:41234 : the value for both ApiHost and OAuthHost. */
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    /** The API base as Retrofit sees it: getBaseUrl() + "/v2.0/". */
    public String getApiBaseUrl() { return getBaseUrl() + API_PATH; }

    // ---------------------------------------------------------------- test hooks

    public long addUser(String username, String password) {
        return addUser(username, password, capitalize(username.replaceAll("[@.].*$", "")), "Tester");
    }

    /** Adds a user with an empty root folder; a username without "@" gets "@cloud.example" as e-mail. Returns the cid. */
    public synchronized long addUser(String username, String password, String firstName, String lastName) {
        if (findAccount(username) != null) throw new IllegalArgumentException("user exists: " + username);
        Account a = new Account(nextCid++, username, password, firstName, lastName);
        Node root = new Node(nextNodeId++, a.cid, null, "", true, now());
        nodes.put(root.id, root);
        a.rootId = root.id;
        accounts.put(a.cid, a);
        return a.cid;
    }

    public synchronized long getCid(String username) { return account(username).cid; }
    public synchronized long getRootFolderId(String username) { return account(username).rootId; }

    /** Creates a folder in the user's folder parentId (0 = root); returns its id. */
    public synchronized long addFolder(String username, long parentId, String name) {
        Account a = account(username);
        return createFolder(a, parentId == 0 ? a.rootId : parentId, name).id;
    }

    /** Stores a file (replacing one of the same name) in folder parentId (0 = root); mimeType null = guess. */
    public synchronized long addFile(String username, long parentId, String name, String mimeType, byte[] data) {
        Account a = account(username);
        Node parent = folderFor(a, parentId == 0 ? a.rootId : parentId);
        checkName(name);
        Node n = child(a, parent, name);
        if (n != null && n.folder) throw new ApiError(409, 5010, "A folder of that name exists");
        long t = now();
        if (n == null) nodes.put(nextNodeId, n = new Node(nextNodeId++, parent.owner, parent.id, name, false, t));
        storeContent(n, data, mimeType != null ? mimeType : guessMime(name), t, t);
        return n.id;
    }

    /** Stores a file by path, e.g. "/Photos/2020/a.jpg", creating the folders on the way. Returns its id. */
    public synchronized long addFile(String username, String path, byte[] data) {
        Account a = account(username);
        List<String> parts = splitPath(path);
        if (parts.isEmpty()) throw new IllegalArgumentException("no file name in " + path);
        long parent = a.rootId;
        for (String p : parts.subList(0, parts.size() - 1)) {
            Node c = child(a, nodes.get(parent), p);
            parent = c != null ? c.id : createFolder(a, parent, p).id;
        }
        return addFile(username, parent, parts.get(parts.size() - 1), null, data);
    }

    /** Id of the node at a path as the user sees it ("/" = root), or -1. */
    public synchronized long findId(String username, String path) {
        Account a = account(username);
        Node n = nodes.get(a.rootId);
        for (String p : splitPath(path)) n = n == null ? null : child(a, n, p);
        return n == null ? -1 : n.id;
    }

    /** The bytes of a stored, completely uploaded file, or null. */
    public synchronized byte[] readFile(long fileId) {
        Node n = nodes.get(fileId);
        return n == null || n.folder || !n.complete ? null : n.data.clone();
    }

    public synchronized byte[] readFile(String username, String path) {
        long id = findId(username, path);
        return id < 0 ? null : readFile(id);
    }

    /** Every path the user sees, depth first, folders ending in "/", e.g. "/Photos/", "/Photos/a.jpg". */
    public synchronized List<String> listFiles(String username) {
        Account a = account(username);
        List<String> out = new ArrayList<>();
        for (Node n : descendants(a, nodes.get(a.rootId), Integer.MAX_VALUE)) out.add(viewerPath(a, n) + (n.folder ? "/" : ""));
        return out;
    }

    public synchronized long usedBytes(String username) { return used(account(username).cid); }
    public synchronized void setQuotaTotal(String username, long bytes) { account(username).quotaTotal = bytes; }

    /** Sets a customer feature by its JSON key, e.g. "has_reminders", "advertising", "max_alias". */
    public synchronized void setFeature(String username, String jsonKey, Object value) {
        Account a = account(username);
        if (!a.features.containsKey(jsonKey)) throw new IllegalArgumentException("no feature " + jsonKey);
        a.features.put(jsonKey, value);
    }

    public synchronized void setMainProduct(String username, String product) { account(username).mainProduct = product; }
    public synchronized void setPassword(String username, String password) { account(username).password = password; }

    public synchronized byte[] getProfilePicture(String username) {
        byte[] p = account(username).picture;
        return p == null ? null : p.clone();
    }

    /** Lifetimes of tokens issued from now on. */
    public synchronized void setTokenLifetimes(long accessTokenSeconds, long refreshTokenSeconds) {
        accessSeconds = accessTokenSeconds;
        refreshSeconds = refreshTokenSeconds;
    }

    /** Expires the user's access tokens: the next API call gets 401 and the app's refresh path runs. */
    public synchronized void expireAccessTokens(String username) { expireTokens(account(username).cid, false); }

    /** Expires the user's refresh tokens: a refresh then gets 401 and the app logs in with the password. */
    public synchronized void expireRefreshTokens(String username) { expireTokens(account(username).cid, true); }

    public synchronized void expireAllAccessTokens() {
        for (Token t : tokens.values()) if (!t.refresh) t.expiresAt = now() - 1;
    }

    /** Moves the server clock on; tokens and public links expire by it. */
    public synchronized void advanceClock(long seconds) { clockOffset += seconds * 1000; }

    /** If set, /oauth/token requires some request header whose value contains this client key. */
    public synchronized void setClientKey(String key) { clientKey = key; }

    /** Shares an owner's folder with another user, pending or already accepted (into the recipient's root). */
    public synchronized long addPrivateShare(String owner, long folderId, String recipient, boolean accepted) {
        Account r = account(recipient);
        Share s = createPrivateShare(account(owner), folderId, r.username, null);
        if (accepted) accept(r, s.id, null, null);
        return s.id;
    }

    /** Creates a public link; days 0 = no end. Returns the share id. */
    public synchronized long addPublicShare(String owner, long fileId, int days) {
        return createPublicShare(account(owner), fileId, days).id;
    }

    /** The public link URL of a share, or null. */
    public synchronized String getPublicUrl(long shareId) {
        Share s = shares.get(shareId);
        return s == null || !s.isPublic ? null : getBaseUrl() + "/public/" + s.token;
    }

    /** The owner's shares, oldest first: "private /path email pending|accepted|rejected" or "public /path 7d|unlimited" (days left, rounded up). */
    public synchronized List<String> listShares(String owner) {
        Account a = account(owner);
        List<String> out = new ArrayList<>();
        for (Share s : shares.values()) {
            if (s.owner != a.cid) continue;
            String path = viewerPath(a, nodes.get(s.fileId));
            if (s.isPublic) {
                out.add("public " + path + " " + (s.validTo == null ? "unlimited" : (s.validTo - now() + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1) + "d"));
            } else {
                out.add("private " + path + " " + s.withEmail + " " + (s.status == SHARE_PENDING ? "pending" : s.status == SHARE_ACCEPTED ? "accepted" : "rejected"));
            }
        }
        return out;
    }

    /** The next request whose "METHOD /path" matches the regex fails with this status and X-Error-Code. */
    public synchronized void failNext(String methodAndPathRegex, int httpStatus, int errorCode, String message) {
        injectedErrors.add(new InjectedError(Pattern.compile(methodAndPathRegex), httpStatus, errorCode, message));
    }

    /** "METHOD /path -> status" of every request served, oldest first. */
    public synchronized List<String> getRequestLog() { return new ArrayList<>(requestLog); }

    /** "code: message [component, account]" of every POST log/error received. */
    public synchronized List<String> getErrorLogs() { return new ArrayList<>(errorLogs); }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath();
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getRawPath();
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            r.headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            String host = r.headers.getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            synchronized (this) {
                for (InjectedError e : injectedErrors) {
                    if (e.pattern.matcher(r.method + " " + r.path).find()) {
                        injectedErrors.remove(e);
                        throw new ApiError(e.status, e.code, e.message);
                    }
                }
                reply = route(r);
            }
        } catch (ApiError e) {
            ObjectNode body = json.createObjectNode();
            body.putObject("error").put("code", e.code).put("message", e.getMessage());
            reply = new Reply(e.status, "application/json", bytes(body));
            reply.headers.put("X-Error-Code", String.valueOf(e.code));
            reply.headers.put("X-Error-Message", e.getMessage());
            if (e.status == 401) reply.headers.put("WWW-Authenticate", "Bearer realm=\"cloud\"");
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            reply.headers.put("X-Error-Code", "1001");
            reply.headers.put("X-Error-Message", "Internal error: " + e);
        }
        synchronized (this) {
            requestLog.add(line + " -> " + reply.status);
        }
        try {
            Headers h = ex.getResponseHeaders();
            h.set("Cache-Control", "no-store");
            reply.headers.forEach((k, v) -> h.set(k, v == null ? "" : v.replaceAll("[\\r\\n]", " ").replaceAll("[^\\x20-\\x7e]", "?")));
            if (reply.body == null) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                h.set("Content-Type", reply.type);
                ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(reply.body);
                }
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Reply route(Req r) throws IOException {
        if (r.path.equals("/oauth/token")) {
            if (!r.method.equals("POST")) throw new ApiError(405, 1001, "Use POST");
            return token(r);
        }
        if (r.path.startsWith("/public/") && r.method.equals("GET")) return publicLink(r.path.substring("/public/".length()));
        Matcher m = API.matcher(r.path);
        if (!m.matches()) throw new ApiError(404, 1001, "No such endpoint: " + r.path);
        r.seg = m.group(2).isEmpty() ? new String[0] : m.group(2).split("/");
        r.apiBase = r.base + "/" + m.group(1) + "/";
        purgeExpiredShares();
        if (is(r, "POST", "log/error")) return logError(r);
        Account me = authenticate(r);
        // -- customer, quota
        if (is(r, "GET", "customer")) return ok(customerJson(me));
        if (is(r, "GET", "konti")) {
            ObjectNode o = json.createObjectNode().put("cid", me.cid);
            o.set("files", quotaJson(me));
            return ok(o);
        }
        // -- files
        if (is(r, "GET", "files")) return listFolder(me, r);
        if (is(r, "GET", "files/photos")) return ok(pack(me, r, byType(me, "photos"), true));
        if (is(r, "GET", "files/music")) return ok(pack(me, r, byType(me, "music"), true));
        if (is(r, "GET", "files/documents")) return ok(pack(me, r, byType(me, "documents"), true));
        if (is(r, "GET", "files/search")) return search(me, r);
        if (is(r, "POST", "files/init")) return initUpload(me, r);
        if (is(r, "POST", "files/folders")) {
            JsonNode b = body(r);
            Long parent = longOrNull(b, "file_id");
            Node f = createFolder(me, parent == null || parent == 0 ? me.rootId : parent, text(b, "folder_name"));
            return ok(pack(me, fileJson(me, f, r)));
        }
        if (is(r, "POST", "files/getter")) {
            List<Node> found = new ArrayList<>();
            for (long id : ids(body(r), "file_ids")) {
                Node n = nodes.get(id);
                if (n != null && n.complete && canSee(me, n) && !found.contains(n)) found.add(n);
            }
            return ok(pack(me, r, found, false));
        }
        if (is(r, "POST", "files/deleter")) return deleteFiles(me, r);
        if (is(r, "POST", "files/mover")) return moveFiles(me, r);
        if (is(r, "GET", "files/#")) return ok(pack(me, fileJson(me, visible(me, r.id(1)), r)));
        if (is(r, "PUT", "files/#")) return ok(pack(me, fileJson(me, rename(me, r.id(1), text(body(r), "new_name")), r)));
        if (is(r, "GET", "files/#/download")) return download(me, r.id(1));
        if (is(r, "PUT", "files/#/stream")) return stream(me, r);
        if (is(r, "GET", "files/#/thumbnail")) return thumbnail(me, r);
        if (is(r, "GET", "files/#/permissions")) {
            Node n = visible(me, r.id(1));
            return ok(pack(me, json.createObjectNode().put("is_share_allowed_private", canSharePrivately(me, n))
                    .put("is_share_allowed_public", canSharePublicly(me, n))));
        }
        // -- shares
        if (is(r, "GET", "shares")) return listShares(me, r);
        if (is(r, "GET", "shares/files")) return sharedFiles(me, r);
        if (is(r, "GET", "shares/pending")) {
            ArrayNode list = json.createArrayNode();
            for (Share s : shares.values()) {
                if (!s.isPublic && s.status == SHARE_PENDING && recipientCid(s) == me.cid) list.add(shareJson(me, s, r));
            }
            return ok(pack(me, list));
        }
        if (is(r, "GET", "shares/owner/#")) {
            Account o = accounts.get(r.id(2));
            if (o == null) throw notFound("No such user " + r.seg[2]);
            return ok(json.createObjectNode().put("cid", o.cid).put("first_name", o.firstName).put("last_name", o.lastName)
                    .put("email", o.email));
        }
        if (is(r, "POST", "shares")) return createShare(me, r);
        if (is(r, "PATCH", "shares/#")) return updateShare(me, r);
        if (is(r, "DELETE", "shares/#")) {
            Share s = shares.get(r.id(1));
            if (s == null || (s.owner != me.cid && (s.isPublic || recipientCid(s) != me.cid))) throw notFound("No such share");
            removeShare(s); // the owner revokes, a co-user leaves
            return noContent();
        }
        if (is(r, "PUT", "shares/accept")) {
            JsonNode b = body(r);
            Share s = accept(me, longOr(b, "share_id", -1), longOrNull(b, "target_parent_folder_id"), text(b, "target_folder_name"));
            return ok(pack(me, shareJson(me, s, r)));
        }
        if (is(r, "PUT", "shares/refuse")) {
            Share s = pendingFor(me, longOr(body(r), "share_id", -1));
            s.status = SHARE_REJECTED;
            s.modified = now();
            return noContent();
        }
        if (is(r, "DELETE", "shares/files/#")) {
            Node n = visible(me, r.id(2));
            if (n.owner != me.cid) throw new ApiError(403, 6012, "Only the owner can remove the shares");
            String type = r.query.getOrDefault("type", "private");
            for (Share s : new ArrayList<>(shares.values())) {
                if (s.fileId == n.id && (type.equals("all") || type.equals("public") == s.isPublic)) removeShare(s);
            }
            return noContent();
        }
        // -- profile picture
        if (is(r, "GET", "profile/picture")) {
            if (me.picture == null) throw new ApiError(404, 404, "No profile picture");
            return new Reply(200, me.pictureType, me.picture);
        }
        if (is(r, "PUT", "profile/picture")) {
            if (decode(r.body) == null) throw new ApiError(415, 1001, "Not an image");
            String type = r.headers.getFirst("Content-Type");
            me.picture = r.body;
            me.pictureType = type != null && type.startsWith("image/") ? type : "image/jpeg";
            return noContent();
        }
        if (is(r, "DELETE", "profile/picture")) {
            me.picture = null;
            return noContent();
        }
        throw new ApiError(404, 1001, "No such endpoint: " + r.method + " " + r.path);
    }

    /** Matches method and a slash pattern in which "#" stands for a numeric segment. */
    private static boolean is(Req r, String method, String pattern) {
        String[] p = pattern.split("/");
        if (!r.method.equals(method) || p.length != r.seg.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("#") ? !r.seg[i].matches("-?\\d{1,18}") : !p[i].equals(r.seg[i])) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- OAuth

    private Reply token(Req r) throws IOException {
        if (clientKey != null && r.headers.values().stream().flatMap(List::stream).noneMatch(v -> v != null && v.contains(clientKey))) {
            throw new ApiError(401, 1001, "Client key missing or wrong");
        }
        Map<String, String> f = new LinkedHashMap<>();
        if (String.valueOf(r.headers.getFirst("Content-Type")).contains("x-www-form-urlencoded")) {
            f.putAll(parseForm(new String(r.body, StandardCharsets.UTF_8)));
        } else {
            JsonNode b = body(r);
            b.fieldNames().forEachRemaining(k -> f.put(k, b.get(k).isNull() ? null : b.get(k).asText()));
        }
        String grant = f.get("grant_type");
        Account a;
        if ("password".equals(grant)) {
            a = findAccount(f.get("username"));
            if (a == null || !a.password.equals(f.get("password"))) {
                throw new ApiError(401, a != null && a.failedLogins++ > 0 ? 40328 : 40326, "Username or password wrong");
            }
            a.failedLogins = 0;
        } else if ("refresh_token".equals(grant)) {
            Token t = f.get("refresh_token") == null ? null : tokens.get(f.get("refresh_token"));
            if (t == null || !t.refresh || t.expiresAt <= now()) throw new ApiError(401, 3002, "Refresh token invalid or expired");
            tokens.remove(t.value); // refresh tokens rotate
            a = accounts.get(t.cid);
        } else {
            throw new ApiError(400, 1001, "Unsupported grant_type " + grant);
        }
        ObjectNode o = json.createObjectNode();
        o.put("access_token", issue(a.cid, false, accessSeconds)).put("expires_in", accessSeconds);
        o.put("refresh_token", issue(a.cid, true, refreshSeconds)).put("refresh_token_expires_in", refreshSeconds);
        o.put("token_type", "Bearer");
        String world = f.get("world");
        o.putObject("user").put("cid", String.valueOf(a.cid)).put("world", world != null && world.matches("\\d{1,9}") ? Integer.parseInt(world) : 4)
                .put("login", a.username).put("loginStatus", 0).put("username", a.username);
        return ok(o);
    }

    private String issue(long cid, boolean refresh, long seconds) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        Token t = new Token((refresh ? "rt-" : "at-") + hex(b), cid, refresh, now() + seconds * 1000);
        tokens.put(t.value, t);
        return t.value;
    }

    private void expireTokens(long cid, boolean refresh) {
        for (Token t : tokens.values()) if (t.cid == cid && t.refresh == refresh) t.expiresAt = now() - 1;
    }

    private Account authenticate(Req r) {
        String h = r.headers.getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) throw new ApiError(401, 3001, "Authorization token missing");
        Token t = tokens.get(h.substring(7).trim());
        if (t == null || t.refresh || t.expiresAt <= now() || !accounts.containsKey(t.cid)) {
            throw new ApiError(401, 3002, "Authorization token invalid or expired");
        }
        return accounts.get(t.cid);
    }

    // ---------------------------------------------------------------- customer, quota, log

    private ObjectNode customerJson(Account a) {
        ObjectNode o = json.createObjectNode().put("cid", a.cid).put("first_name", a.firstName).put("last_name", a.lastName)
                .put("user_name", a.username).put("email", a.email);
        o.putObject("primary_address").put("first_name", a.firstName).put("last_name", a.lastName).put("street", "")
                .put("house_number", "").put("zip", "").put("city", "").put("country", "DE");
        o.putObject("limits").put("mail_total_size", 1024L * 1024 * 1024).put("mail_attachment_size", 25L * 1024 * 1024);
        o.set("features", json.valueToTree(a.features));
        return o.put("main_product_short_name", a.mainProduct).put("root_file_id", a.rootId);
    }

    private ObjectNode quotaJson(Account a) {
        long used = used(a.cid), total = Math.max(a.quotaTotal, 0), free = Math.max(total - used, 0);
        return json.createObjectNode().put("used", used)
                .put("used_percentage", total == 0 ? 100.0 : Math.round(used * 10000.0 / total) / 100.0)
                .put("free", free).put("free_percentage", total == 0 ? 0.0 : Math.round(free * 10000.0 / total) / 100.0)
                .put("total", total);
    }

    private long used(long cid) {
        long sum = 0;
        for (Node n : nodes.values()) if (n.owner == cid && !n.folder && n.complete) sum += n.data.length;
        return sum;
    }

    private Reply logError(Req r) throws IOException {
        JsonNode b = body(r); // accepted with or without a valid session
        errorLogs.add(longOr(b, "code", 0) + ": " + text(b, "message") + " [" + text(b, "component") + ", " + text(b, "account") + "]");
        return noContent();
    }

    // ---------------------------------------------------------------- files

    private Reply listFolder(Account me, Req r) {
        Node folder = folderFor(me, r.query.containsKey("fileId") ? parseLong(r.query.get("fileId")) : me.rootId);
        int depth = r.query.containsKey("depth") ? (int) parseLong(r.query.get("depth")) : 1; // absent or 0: children only
        return ok(pack(me, r, descendants(me, folder, depth < 0 ? Integer.MAX_VALUE : Math.max(depth, 1)), true));
    }

    private List<Node> byType(Account me, String type) {
        List<Node> out = new ArrayList<>();
        for (Node n : descendants(me, nodes.get(me.rootId), Integer.MAX_VALUE)) if (!n.folder && type.equals(category(n.mime))) out.add(n);
        out.sort(Comparator.comparingLong((Node n) -> -n.modified).thenComparingLong(n -> n.id));
        return out;
    }

    /** photos: image/*, music: audio/*, documents: text/*, PDF, RTF and office formats. */
    static String category(String mime) {
        String m = mime == null ? "" : mime.toLowerCase(Locale.ROOT);
        if (m.startsWith("image/")) return "photos";
        if (m.startsWith("audio/")) return "music";
        if (m.startsWith("text/") || m.equals("application/pdf") || m.equals("application/rtf") || m.equals("application/msword")
                || m.startsWith("application/vnd.openxmlformats-officedocument.") || m.startsWith("application/vnd.ms-")
                || m.startsWith("application/vnd.oasis.opendocument.")) return "documents";
        return "other";
    }

    private Reply search(Account me, Req r) {
        String q = r.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        long count = r.query.containsKey("count") ? parseLong(r.query.get("count")) : 50;
        List<Node> out = new ArrayList<>();
        for (Node n : q.isEmpty() ? List.<Node>of() : descendants(me, nodes.get(me.rootId), Integer.MAX_VALUE)) {
            if (out.size() < count && viewerName(me, n).toLowerCase(Locale.ROOT).contains(q)) out.add(n);
        }
        return ok(pack(me, r, out, false));
    }

    private Node createFolder(Account me, long parentId, String name) {
        Node parent = folderFor(me, parentId);
        checkName(name);
        if (child(me, parent, name) != null) throw new ApiError(409, 5010, "\"" + name + "\" exists already");
        Node f = new Node(nextNodeId++, parent.owner, parent.id, name, true, now());
        nodes.put(f.id, f);
        touch(parent);
        return f;
    }

    private Node rename(Account me, long id, String name) {
        Node n = visible(me, id);
        if (n.parent == null) throw new ApiError(403, 5047, "The root folder cannot be renamed");
        checkName(name);
        Node clash = child(me, nodes.get(viewerParent(me, n)), name);
        if (clash != null && clash != n) throw new ApiError(409, 5010, "\"" + name + "\" exists already");
        Share mount = mountOf(me, n);
        if (mount != null) {
            mount.mountName = name; // a co-user renames only their view of the share
        } else {
            n.name = name;
            touch(n);
        }
        return n;
    }

    private Reply deleteFiles(Account me, Req r) throws IOException {
        ArrayNode done = json.createArrayNode(), failed = json.createArrayNode();
        for (long id : ids(body(r), "file_ids")) {
            Node n = nodes.get(id);
            if (n == null || !canSee(me, n) || n.parent == null) {
                failed.add(id);
                continue;
            }
            Share mount = mountOf(me, n);
            if (mount != null) {
                removeShare(mount); // a co-user deleting the share root leaves the share
            } else {
                for (Node d : subtree(n)) {
                    nodes.remove(d.id);
                    uploads.remove(d.id);
                    for (Share s : new ArrayList<>(shares.values())) if (s.fileId == d.id) removeShare(s);
                }
                touch(nodes.get(n.parent));
            }
            done.add(id);
        }
        ObjectNode report = json.createObjectNode();
        report.set("success", done);
        report.set("errors", failed);
        return ok(pack(me, report));
    }

    private Reply moveFiles(Account me, Req r) throws IOException {
        JsonNode b = body(r);
        Node dest = folderFor(me, longOr(b, "destination_folder_id", -1));
        ArrayNode done = json.createArrayNode(), failed = json.createArrayNode();
        for (long id : ids(b, "file_ids")) {
            Node n = nodes.get(id);
            Share mount = n == null ? null : mountOf(me, n);
            Node clash = n == null ? null : child(me, dest, viewerName(me, n));
            // within one owner's tree only, never into itself; a co-user may move a share root within their own tree
            boolean allowed = n != null && n.complete && canSee(me, n) && n.parent != null && (clash == null || clash == n)
                    && (mount != null ? dest.owner == me.cid : dest.owner == n.owner && !subtree(n).contains(dest));
            if (!allowed) {
                failed.add(id);
                continue;
            }
            if (mount != null) {
                mount.mountParent = dest.id;
            } else if (n.parent != dest.id) {
                Node old = nodes.get(n.parent);
                n.parent = dest.id;
                touch(old);
                touch(n);
            }
            done.add(fileJson(me, n, r));
        }
        ObjectNode report = json.createObjectNode();
        report.set("success", done);
        report.set("errors", failed);
        return ok(pack(me, report));
    }

    /**
     * POST files/init. Same name and same SHA-1 in the folder: {"data": existing} without "upload" (already there).
     * Otherwise {"data": node, "upload": {"url", "method"}}; the node (a new pending one, or the existing file of that
     * name, whose content gets replaced) is filled by PUT files/{id}/stream. Pending nodes are not listed.
     */
    private Reply initUpload(Account me, Req r) throws IOException {
        JsonNode b = body(r);
        String name = text(b, "name"), hash = text(b, "hash"), mime = text(b, "mime_type");
        long size = longOr(b, "file_size", -1);
        Long parentId = longOrNull(b, "parent_file_id");
        Node parent = folderFor(me, parentId == null || parentId <= 0 ? me.rootId : parentId);
        checkName(name);
        if (size < 0) throw new ApiError(400, 1001, "file_size missing");
        Node n = child(me, parent, name);
        if (n != null && n.folder) throw new ApiError(409, 5010, "A folder \"" + name + "\" exists");
        ObjectNode o = json.createObjectNode();
        if (n != null && hash != null && hash.equalsIgnoreCase(n.hash)) return ok(o.set("data", fileJson(me, n, r)));
        Account owner = accounts.get(parent.owner);
        if (used(owner.cid) - (n != null ? n.data.length : 0) + size > owner.quotaTotal) throw new ApiError(507, 5013, "Storage exhausted");
        long t = now();
        Upload u = new Upload();
        u.size = size;
        u.hash = hash;
        u.mime = mime == null || mime.isEmpty() ? guessMime(name) : mime;
        u.created = b.hasNonNull("created") ? b.get("created").asLong() * 1000 : t;
        u.modified = b.hasNonNull("modified") ? b.get("modified").asLong() * 1000 : t;
        if (n == null) {
            nodes.put(nextNodeId, n = new Node(nextNodeId++, parent.owner, parent.id, name, false, t));
            n.complete = false;
            n.mime = u.mime;
        }
        uploads.put(n.id, u);
        o.set("data", fileJson(me, n, r));
        o.putObject("upload").put("url", r.apiBase + "files/" + n.id + "/stream").put("method", "PUT");
        return ok(o);
    }

    private Reply stream(Account me, Req r) {
        Node n = nodes.get(r.id(1));
        if (n == null || !canSee(me, n)) throw notFound("No such file " + r.seg[1]);
        Upload u = uploads.get(n.id);
        if (u == null) throw new ApiError(409, 5047, "No upload was initialised for file " + n.id);
        if (r.body.length != u.size) throw new ApiError(400, 1001, "Got " + r.body.length + " bytes, announced " + u.size);
        String sha1 = sha1(r.body);
        if (u.hash != null && !u.hash.isEmpty() && !u.hash.equalsIgnoreCase(sha1)) {
            throw new ApiError(400, 1001, "Content hash " + sha1 + " does not match the announced " + u.hash);
        }
        Account owner = accounts.get(n.owner);
        if (used(owner.cid) - (n.complete ? n.data.length : 0) + r.body.length > owner.quotaTotal) {
            throw new ApiError(507, 5013, "Storage exhausted");
        }
        uploads.remove(n.id);
        Node clash = n.complete ? null : child(me, nodes.get(n.parent), n.name);
        if (clash != null && !clash.folder) {
            nodes.remove(n.id); // a file of that name was completed meanwhile: its content is replaced
            n = clash;
        }
        storeContent(n, r.body, u.mime, u.created, u.modified);
        return ok(pack(me, fileJson(me, n, r)));
    }

    private Reply download(Account me, long id) {
        Node n = visible(me, id);
        if (n.folder) throw new ApiError(400, 5047, "Folders cannot be downloaded");
        Reply reply = new Reply(200, n.mime, n.data);
        reply.headers.put("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(n.name, StandardCharsets.UTF_8).replace("+", "%20"));
        reply.headers.put("ETag", "\"" + n.hash + "\"");
        return reply;
    }

    /** GET files/{id}/thumbnail?x=&y=: the stored image scaled to fit x*y (never enlarged), JPEG, or PNG with alpha. */
    private Reply thumbnail(Account me, Req r) {
        Node n = visible(me, r.id(1));
        BufferedImage src = n.folder ? null : decode(n.data);
        if (src == null) throw new ApiError(404, 5004, "No thumbnail for " + n.name);
        int w = thumbSide(r.query.get("x")), h = thumbSide(r.query.get("y"));
        double scale = Math.min(1.0, Math.min((double) w / src.getWidth(), (double) h / src.getHeight()));
        int tw = Math.max(1, (int) Math.round(src.getWidth() * scale)), th = Math.max(1, (int) Math.round(src.getHeight() * scale));
        boolean alpha = src.getColorModel().hasAlpha();
        BufferedImage dst = new BufferedImage(tw, th, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = dst.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, tw, th, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(dst, alpha ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new ApiError(500, 1001, "Thumbnail failed: " + e.getMessage());
        }
        return new Reply(200, alpha ? "image/png" : "image/jpeg", out.toByteArray());
    }

    private static int thumbSide(String v) {
        int x = v == null || !v.matches("\\d{1,9}") ? 0 : Integer.parseInt(v);
        return x <= 0 ? 256 : Math.min(x, 4096);
    }

    // ---------------------------------------------------------------- shares

    /** Own shares (public and private, any status) and the accepted private shares of the folders others share with me. */
    private Reply listShares(Account me, Req r) {
        ArrayNode list = json.createArrayNode();
        for (Share s : shares.values()) {
            if (s.owner == me.cid || !s.isPublic && s.status == SHARE_ACCEPTED && mountOf(me, nodes.get(s.fileId)) != null) list.add(shareJson(me, s, r));
        }
        return ok(pack(me, list));
    }

    /** Own files with a public link or a live private share, and the share roots accepted from others. */
    private Reply sharedFiles(Account me, Req r) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values()) {
            boolean mineShared = n.owner == me.cid && (!publicShares(n).isEmpty() || !livePrivateShares(n).isEmpty());
            if (n.complete && (mineShared || mountOf(me, n) != null)) out.add(n);
        }
        return ok(pack(me, r, out, false));
    }

    private Reply createShare(Account me, Req r) throws IOException {
        JsonNode b = body(r);
        String type = text(b, "type");
        long fileId = longOr(b, "file_id", -1);
        if ("public".equalsIgnoreCase(type)) return ok(pack(me, shareJson(me, createPublicShare(me, fileId, lifetimeDays(b.get("valid_to"))), r)));
        if (!"private".equalsIgnoreCase(type)) throw new ApiError(400, 1001, "type must be public or private");
        List<String> to = new ArrayList<>();
        JsonNode with = b.get("share_with");
        if (with != null && with.isArray()) with.forEach(e -> to.add(e.asText().trim()));
        else if (with != null && with.isTextual()) to.add(with.asText().trim());
        to.removeIf(String::isEmpty);
        if (to.isEmpty()) throw new ApiError(400, 1001, "share_with is empty");
        ArrayNode list = json.createArrayNode();
        for (String email : to) list.add(shareJson(me, createPrivateShare(me, fileId, email, text(b, "message")), r));
        return ok(pack(me, list));
    }

    /** valid_to as ShareLifetimeSerializer writes it (days: 7, 14, 30, 0 = no end), or the constant's name. */
    private static int lifetimeDays(JsonNode v) {
        if (v == null || v.isNull()) return 0;
        if (v.isNumber() || v.asText().matches("\\d{1,6}")) return v.asInt();
        switch (v.asText()) {
            case "ONE_WEEK": return 7;
            case "TWO_WEEKS": return 14;
            case "ONE_MONTH": return 30;
            case "INFINITE": return 0;
            default: throw new ApiError(400, 1001, "Bad valid_to " + v);
        }
    }

    private Share createPublicShare(Account me, long fileId, int days) {
        Node n = visible(me, fileId);
        if (!canSharePublicly(me, n)) throw new ApiError(403, 6012, "This file cannot be shared publicly");
        if (days < 0) throw new ApiError(400, 1001, "Bad valid_to " + days);
        Share s = new Share(nextShareId++, n.id, me.cid, true, now());
        byte[] b = new byte[12];
        random.nextBytes(b);
        s.token = hex(b);
        s.validTo = days == 0 ? null : s.created + TimeUnit.DAYS.toMillis(days);
        shares.put(s.id, s);
        touch(n);
        return s;
    }

    /** Own folders only, not inside or around another private share; an unknown e-mail makes an invitation. */
    private Share createPrivateShare(Account me, long fileId, String email, String message) {
        Node n = visible(me, fileId);
        Account to = findAccount(email);
        if (to == me) throw new ApiError(400, 6015, "You cannot share with yourself");
        if (n.owner != me.cid || n.parent == null || !n.folder) throw new ApiError(403, 6012, "Only own folders can be shared with co-users");
        if (privateShareConflict(n)) throw new ApiError(403, 6010, "A share inside a share is not allowed");
        for (Share s : shares.values()) {
            boolean same = to != null ? recipientCid(s) == to.cid : email.equalsIgnoreCase(s.withEmail);
            if (!s.isPublic && s.fileId == n.id && same && s.status != SHARE_REJECTED) return s;
        }
        Share s = new Share(nextShareId++, n.id, me.cid, false, now());
        s.withCid = to == null ? 0 : to.cid;
        s.withEmail = to == null ? email : to.email;
        s.status = SHARE_PENDING;
        s.message = message;
        shares.put(s.id, s);
        touch(n);
        return s;
    }

    private Reply updateShare(Account me, Req r) throws IOException {
        Share s = shares.get(r.id(1));
        if (s == null || s.owner != me.cid) throw notFound("No such share");
        if (!s.isPublic) throw new ApiError(400, 6012, "Only public links have a lifetime");
        int days = lifetimeDays(body(r).get("valid_to"));
        s.modified = now();
        s.validTo = days == 0 ? null : s.modified + TimeUnit.DAYS.toMillis(days);
        touch(nodes.get(s.fileId));
        return ok(pack(me, shareJson(me, s, r)));
    }

    /** Mounts the shared folder in one of the recipient's own folders (default root) under a name (default its own). */
    private Share accept(Account me, long shareId, Long parentId, String name) {
        Share s = pendingFor(me, shareId);
        Node target = nodes.get(parentId == null || parentId <= 0 ? me.rootId : parentId);
        if (target == null || !canSee(me, target) || !target.folder) throw notFound("No such folder " + parentId);
        if (target.owner != me.cid) throw new ApiError(403, 6010, "A share cannot be placed inside a share");
        String mountName = name == null || name.trim().isEmpty() ? nodes.get(s.fileId).name : name.trim();
        checkName(mountName);
        if (child(me, target, mountName) != null) throw new ApiError(409, 5010, "\"" + mountName + "\" exists already");
        s.status = SHARE_ACCEPTED;
        s.withCid = me.cid;
        s.mountParent = target.id;
        s.mountName = mountName;
        s.modified = now();
        return s;
    }

    private Share pendingFor(Account me, long shareId) {
        Share s = shares.get(shareId);
        if (s == null || s.isPublic || recipientCid(s) != me.cid) throw notFound("No such share " + shareId);
        if (s.status != SHARE_PENDING) throw new ApiError(409, 6012, "The share is not pending");
        return s;
    }

    /** PublicShare or PrivateShare JSON; "type" lets SharesDeserializer split them. display_* name the recipient. */
    private ObjectNode shareJson(Account me, Share s, Req r) {
        ObjectNode o = json.createObjectNode().put("id", s.id).put("cid", s.owner).put("file_id", s.fileId)
                .put("name", nodes.get(s.fileId).name).put("created", sec(s.created)).put("modified", sec(s.modified))
                .put("type", s.isPublic ? "public" : "private");
        if (s.isPublic) {
            o.put("url", r.base + "/public/" + s.token);
            return s.validTo == null ? o : o.put("share_valid_to", sec(s.validTo));
        }
        boolean mine = s.owner == me.cid;
        Account recipient = accounts.get(recipientCid(s));
        return o.put("url", r.apiBase + "files/" + s.fileId).put("is_mine", mine).put("status", s.status)
                .put("share_with_cid", recipientCid(s))
                .put("display_name", recipient != null ? (recipient.firstName + " " + recipient.lastName).trim() : s.withEmail)
                .put("display_email", recipient != null ? recipient.email : s.withEmail);
    }

    private long recipientCid(Share s) {
        if (s.withCid != 0 || s.isPublic) return s.withCid;
        Account a = findAccount(s.withEmail); // invited before signing up
        return a == null ? 0 : a.cid;
    }

    private void removeShare(Share s) {
        shares.remove(s.id);
        if (nodes.containsKey(s.fileId)) touch(nodes.get(s.fileId));
    }

    private void purgeExpiredShares() {
        long t = now();
        shares.values().removeIf(s -> s.isPublic && s.validTo != null && s.validTo <= t);
    }

    private List<Share> publicShares(Node n) {
        List<Share> out = new ArrayList<>();
        for (Share s : shares.values()) if (s.isPublic && s.fileId == n.id) out.add(s);
        return out;
    }

    private List<Share> livePrivateShares(Node n) {
        List<Share> out = new ArrayList<>();
        for (Share s : shares.values()) if (!s.isPublic && s.fileId == n.id && s.status != SHARE_REJECTED) out.add(s);
        return out;
    }

    private boolean privateShareConflict(Node n) {
        for (Node a = parentOf(n); a != null; a = parentOf(a)) if (!livePrivateShares(a).isEmpty()) return true;
        for (Node d : subtree(n)) if (d != n && !livePrivateShares(d).isEmpty()) return true;
        return false;
    }

    private boolean canSharePrivately(Account me, Node n) {
        return n.owner == me.cid && n.folder && n.parent != null && !privateShareConflict(n);
    }

    private boolean canSharePublicly(Account me, Node n) { return n.owner == me.cid && n.parent != null && n.complete; }

    /** GET /public/{token} without a session: a file's bytes, or a folder's paths as text. */
    private Reply publicLink(String token) {
        for (Share s : shares.values()) {
            if (!s.isPublic || !s.token.equals(token) || s.validTo != null && s.validTo <= now()) continue;
            Node n = nodes.get(s.fileId);
            if (!n.folder) return new Reply(200, n.mime, n.data);
            StringBuilder sb = new StringBuilder();
            Account owner = accounts.get(n.owner);
            for (Node d : descendants(owner, n, Integer.MAX_VALUE)) sb.append(viewerPath(owner, d)).append('\n');
            return new Reply(200, "text/plain; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        throw notFound("Link unknown or expired");
    }

    // ---------------------------------------------------------------- the tree as a user sees it: own tree plus accepted shares mounted in it

    /** The accepted share through which me sees n as a mounted share root, or null. */
    private Share mountOf(Account me, Node n) {
        if (n.owner == me.cid) return null;
        for (Share s : shares.values()) if (!s.isPublic && s.fileId == n.id && s.status == SHARE_ACCEPTED && s.withCid == me.cid) return s;
        return null;
    }

    private Node parentOf(Node n) { return n.parent == null ? null : nodes.get(n.parent); }

    private boolean canSee(Account me, Node n) {
        if (n.owner == me.cid) return true;
        for (Node a = n; a != null; a = parentOf(a)) if (mountOf(me, a) != null) return true;
        return false;
    }

    private Long viewerParent(Account me, Node n) {
        Share m = mountOf(me, n);
        return m != null ? m.mountParent : n.parent;
    }

    private String viewerName(Account me, Node n) {
        Share m = mountOf(me, n);
        return m != null ? m.mountName : n.name;
    }

    private String viewerPath(Account me, Node n) {
        List<String> parts = new ArrayList<>();
        for (Node a = n; a != null && viewerParent(me, a) != null && parts.size() < 10000; a = nodes.get(viewerParent(me, a))) {
            parts.add(viewerName(me, a));
        }
        Collections.reverse(parts);
        return "/" + String.join("/", parts);
    }

    /** Completely uploaded children of a folder as me sees them, folders first, then by name. */
    private List<Node> children(Account me, Node folder) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values()) if (n.complete && n.parent != null && n.parent == folder.id && mountOf(me, n) == null) out.add(n);
        for (Share s : shares.values()) {
            if (!s.isPublic && s.status == SHARE_ACCEPTED && s.withCid == me.cid && s.mountParent == folder.id) out.add(nodes.get(s.fileId));
        }
        out.sort(Comparator.comparing((Node n) -> !n.folder).thenComparing(n -> viewerName(me, n), String.CASE_INSENSITIVE_ORDER));
        return out;
    }

    private Node child(Account me, Node folder, String name) {
        for (Node n : children(me, folder)) if (viewerName(me, n).equals(name)) return n;
        return null;
    }

    private List<Node> descendants(Account me, Node folder, int depth) {
        List<Node> out = new ArrayList<>();
        for (Node c : children(me, folder)) {
            out.add(c);
            if (c.folder && depth > 1) out.addAll(descendants(me, c, depth - 1));
        }
        return out;
    }

    /** n and everything under it in its owner's tree, unfinished uploads included. */
    private List<Node> subtree(Node n) {
        List<Node> out = new ArrayList<>(List.of(n));
        for (int i = 0; i < out.size(); i++) {
            for (Node c : nodes.values()) if (c.parent != null && c.parent == out.get(i).id) out.add(c);
        }
        return out;
    }

    /** Marks a node and its ancestors changed: new folder etags and modified times. */
    private void touch(Node n) {
        long t = now();
        for (Node a = n; a != null; a = parentOf(a)) {
            a.version++;
            if (a.folder) a.modified = t;
        }
    }

    private Node visible(Account me, long id) {
        Node n = nodes.get(id);
        if (n == null || !canSee(me, n)) throw notFound("No such file " + id);
        return n;
    }

    private Node folderFor(Account me, long id) {
        Node n = visible(me, id);
        if (!n.folder) throw new ApiError(400, 5047, n.name + " is not a folder");
        return n;
    }

    private void storeContent(Node n, byte[] data, String mime, long created, long modified) {
        n.data = data.clone();
        n.mime = mime == null || mime.isEmpty() ? "application/octet-stream" : mime;
        n.hash = sha1(n.data);
        n.created = created;
        n.modified = modified;
        n.complete = true;
        BufferedImage img = n.mime.startsWith("image/") ? decode(n.data) : null;
        n.width = img == null ? -1 : img.getWidth();
        n.height = img == null ? -1 : img.getHeight();
        touch(n);
    }

    /** FileMetadata JSON as me sees n. Absent optionals ("parent_file_id", "thumbnail", "share_valid_to", "meta") are left out. */
    private ObjectNode fileJson(Account me, Node n, Req r) {
        ObjectNode o = json.createObjectNode().put("id", n.id);
        Long parent = viewerParent(me, n);
        if (parent != null) o.put("parent_file_id", parent);
        Upload u = uploads.get(n.id);
        long size = 0;
        if (!n.folder) size = !n.complete && u != null ? u.size : n.data.length;
        else for (Node d : subtree(n)) if (!d.folder && d.complete) size += d.data.length;
        o.put("cid", n.owner).put("name", viewerName(me, n)).put("path", viewerPath(me, n)).put("is_folder", n.folder)
                .put("etag", n.folder ? n.id + "-" + n.version : n.hash).put("file_hash", n.folder ? "" : n.hash).put("file_size", size)
                .put("created", sec(n.created)).put("modified", sec(n.modified)).put("exif_created", sec(n.created))
                .put("mime_type", n.folder ? FOLDER_MIME : n.mime);
        if (n.width > 0) o.put("thumbnail", r.apiBase + "files/" + n.id + "/thumbnail");
        List<Share> pub = publicShares(n), priv = livePrivateShares(n);
        o.put("is_share_allowed_private", canSharePrivately(me, n)).put("is_share_allowed_public", canSharePublicly(me, n))
                .put("has_public_shares", !pub.isEmpty()).put("has_private_shares", !priv.isEmpty());
        boolean endless = pub.stream().anyMatch(s -> s.validTo == null);
        pub.stream().mapToLong(s -> s.validTo == null ? 0 : s.validTo).max().ifPresent(v -> { if (!endless) o.put("share_valid_to", sec(v)); });
        o.put("share_with", priv.size());
        if (n.width > 0) o.putObject("meta").put("width", n.width).put("height", n.height);
        return o;
    }

    // ---------------------------------------------------------------- MetaPackage

    /** {"meta": {"quota": ...}, "data": data}. */
    private ObjectNode pack(Account me, JsonNode data) {
        ObjectNode o = json.createObjectNode();
        o.putObject("meta").set("quota", quotaJson(me));
        o.set("data", data);
        return o;
    }

    /** A file list; paged lists honour start and limit and carry meta.page with previous/next links. */
    private ObjectNode pack(Account me, Req r, List<Node> list, boolean paged) {
        ArrayNode data = json.createArrayNode();
        ObjectNode o = pack(me, data);
        int start = 0, limit = list.size();
        if (paged) {
            start = (int) Math.min(Math.max(0, parseLong(r.query.getOrDefault("start", "0"))), list.size());
            limit = (int) Math.max(0, Math.min(Integer.MAX_VALUE, parseLong(r.query.getOrDefault("limit", "" + Integer.MAX_VALUE))));
            StringBuilder link = new StringBuilder(r.base + r.path + "?");
            for (String k : new String[] {"fileId", "depth"}) if (r.query.containsKey(k)) link.append(k).append('=').append(r.query.get(k)).append('&');
            ObjectNode page = ((ObjectNode) o.get("meta")).putObject("page").put("start", start).put("limit", limit);
            if (start > 0 && limit > 0) page.put("previous", link + "start=" + Math.max(0, start - limit) + "&limit=" + limit);
            else page.putNull("previous");
            if ((long) start + limit < list.size()) page.put("next", link + "start=" + (start + limit) + "&limit=" + limit);
            else page.putNull("next");
        }
        for (int i = start; i < list.size() && i - start < limit; i++) data.add(fileJson(me, list.get(i), r));
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private long now() { return System.currentTimeMillis() + clockOffset; }
    private static long sec(long millis) { return TimeUnit.MILLISECONDS.toSeconds(millis); }

    private Account findAccount(String name) {
        if (name == null) return null;
        for (Account a : accounts.values()) if (a.username.equalsIgnoreCase(name.trim()) || a.email.equalsIgnoreCase(name.trim())) return a;
        return null;
    }

    private Account account(String username) {
        Account a = findAccount(username);
        if (a == null) throw new IllegalArgumentException("no such user: " + username);
        return a;
    }

    private static void checkName(String name) {
        if (name == null || name.trim().isEmpty() || name.equals(".") || name.equals("..") || name.matches("(?s).*[/\\\\\\x00-\\x1f].*")) {
            throw new ApiError(400, 5011, "Invalid name \"" + name + "\"");
        }
        if (name.length() > 255) throw new ApiError(400, 5012, "Name too long");
    }

    private static ApiError notFound(String message) { return new ApiError(404, 5004, message); }

    private JsonNode body(Req r) {
        try {
            JsonNode n = r.body.length == 0 ? null : json.readTree(r.body);
            return n == null ? json.createObjectNode() : n;
        } catch (IOException e) {
            throw new ApiError(400, 1001, "Malformed JSON: " + e.getMessage());
        }
    }

    private static String text(JsonNode b, String field) {
        JsonNode v = b.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    private static Long longOrNull(JsonNode b, String field) {
        JsonNode v = b.get(field);
        if (v == null || v.isNull()) return null;
        if (!v.isNumber() && !v.asText().matches("-?\\d{1,18}")) throw new ApiError(400, 1001, field + " is not a number");
        return v.asLong();
    }

    private static long longOr(JsonNode b, String field, long fallback) {
        Long v = longOrNull(b, field);
        return v == null ? fallback : v;
    }

    private static List<Long> ids(JsonNode b, String field) {
        List<Long> out = new ArrayList<>();
        JsonNode v = b.get(field);
        if (v != null && v.isArray()) v.forEach(e -> out.add(e.asLong()));
        else if (v != null && v.isNumber()) out.add(v.asLong());
        if (out.isEmpty()) throw new ApiError(400, 1001, field + " is empty");
        return out;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, 1001, "Not a number: " + s);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            out.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static List<String> splitPath(String path) {
        List<String> out = new ArrayList<>();
        for (String p : path.split("/")) if (!p.isEmpty()) out.add(p);
        return out;
    }

    private static final Map<String, String> MIME = Map.of("mp3", "audio/mpeg", "m4a", "audio/mp4", "ogg", "audio/ogg",
            "pdf", "application/pdf", "mp4", "video/mp4", "heic", "image/heic",
            "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");

    private static String guessMime(String name) {
        String m = URLConnection.guessContentTypeFromName(name);
        return m != null ? m : MIME.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT), "application/octet-stream");
    }

    private static BufferedImage decode(byte[] data) {
        try {
            return data.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    static String sha1(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String capitalize(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

    private byte[] bytes(JsonNode node) {
        try {
            return json.writeValueAsBytes(node);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply ok(JsonNode node) { return new Reply(200, "application/json; charset=utf-8", bytes(node)); }
    private static Reply noContent() { return new Reply(204, null, null); }

    // ---------------------------------------------------------------- records

    private static final class Account {
        final long cid;
        final String username, email;
        String password, firstName, lastName, mainProduct = "Cloud", pictureType;
        long rootId, quotaTotal = DEFAULT_QUOTA;
        byte[] picture;
        int failedLogins;
        final Map<String, Object> features = new LinkedHashMap<>(); // Features' JSON keys

        Account(long cid, String username, String password, String firstName, String lastName) {
            this.cid = cid;
            this.username = username;
            this.email = username.contains("@") ? username : username + "@cloud.example";
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            for (String f : new String[] {"has_ocr", "has_reminders", "has_document_view", "has_server_search"}) features.put(f, true);
            features.put("advertising", false);
            features.put("is_basic", false);
            features.put("max_alias", 0);
            features.put("max_external_accounts", 0);
        }
    }

    private static final class Node {
        final long id, owner;
        final boolean folder;
        Long parent;
        String name, mime = "application/octet-stream", hash = "";
        byte[] data = new byte[0];
        long created, modified, version = 1;
        boolean complete = true;
        int width = -1, height = -1;

        Node(long id, long owner, Long parent, String name, boolean folder, long time) {
            this.id = id;
            this.owner = owner;
            this.parent = parent;
            this.name = name;
            this.folder = folder;
            this.created = this.modified = time;
        }
    }

    private static final class Share {
        final long id, fileId, owner, created;
        final boolean isPublic;
        long modified, withCid;
        Long validTo, mountParent;
        String token, withEmail, mountName, message;
        int status;

        Share(long id, long fileId, long owner, boolean isPublic, long time) {
            this.id = id;
            this.fileId = fileId;
            this.owner = owner;
            this.isPublic = isPublic;
            this.created = this.modified = time;
        }
    }

    private static final class Token {
        final String value;
        final long cid;
        final boolean refresh;
        long expiresAt;

        Token(String value, long cid, boolean refresh, long expiresAt) {
            this.value = value;
            this.cid = cid;
            this.refresh = refresh;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Upload {
        long size, created, modified;
        String hash, mime;
    }

    private record InjectedError(Pattern pattern, int status, int code, String message) {}

    private static final class Req {
        String method, path, base, apiBase;
        String[] seg;
        Map<String, String> query;
        Headers headers;
        byte[] body;

        long id(int i) { return Long.parseLong(seg[i]); }
    }

    private record Reply(int status, String type, byte[] body, Map<String, String> headers) {
        Reply(int status, String type, byte[] body) { this(status, type, body, new LinkedHashMap<>()); }
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- command line

    /** {@code <port> <user> <password> [<user2> <password2> ...]}; port 0 = any free port. */
    public static void main(String[] args) throws Exception {
        if (args.length < 3 || args.length % 2 == 0) {
            System.err.println("usage: CloudStubServer <port> <user> <password> [<user2> <password2>]");
            System.exit(2);
        }
        CloudStubServer s = new CloudStubServer();
        for (int i = 1; i < args.length; i += 2) s.addUser(args[i], args[i + 1]);
        s.start(Integer.parseInt(args[0]));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("CloudStubServer (stand-in, not the real server) listening on " + s.getBaseUrl());
        System.out.println("  API:   " + s.getApiBaseUrl());
        System.out.println("  OAuth: " + s.getBaseUrl() + "/oauth/token");
        System.out.flush();
        Thread.currentThread().join();
    }
}
