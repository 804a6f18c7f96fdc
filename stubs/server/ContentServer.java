// Stand-in for the app's content server: the JSON API (link_als2) and the file host (link_als1) on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentServer {
    private final HttpServer http;
    private final File dataDir;
    // get_numDS figures and the server message (msg_update); tests set them.
    public volatile int speech, update;
    public volatile String msgId = "0", msgTitle = "", msgText = "", msgTypes = "2";
    public final List<Integer> seenIds = new ArrayList<>();
    public final List<JSONObject> chats = new ArrayList<>();   // id, user, type, text_or_file, matn, date_fa, ...
    public final List<JSONObject> notifications = new ArrayList<>();
    public final List<JSONObject> apps = new ArrayList<>();
    public final List<String> uploads = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();    // "METHOD /path body"
    public volatile boolean holdFiles;                         // true: files stop halfway (downloads in progress)
    private final Map<String, Integer> notificationsRead = new HashMap<>();
    private int nextChatId = 1;

    private ContentServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool()); // a held file download blocks no other request
        http.start();
    }

    public static ContentServer start(File dataDir) {
        try {
            return new ContentServer(dataDir);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + getPort(); }
    public File dataDir() { return dataDir; }
    public void stop() {
        holdFiles = false;
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdown();
    }

    public synchronized int count(String path) {
        return (int) requests.stream().filter(r -> r.split(" ", 3)[1].equals(path)).count();
    }

    /** A reply from support to a user; textOrFile 3 = text, otherwise matn names a file in bookQuran/support. */
    public synchronized JSONObject addReply(String user, String matn, int textOrFile) {
        return addChat(user, "2", String.valueOf(textOrFile), matn);
    }

    public synchronized JSONObject addNotification(String title, String text) {
        return add(notifications, new JSONObject(Map.of("title", title, "mtn", text, "date_fa", now())));
    }

    public synchronized JSONObject addApp(String name, String pkg, String link) {
        return add(apps, new JSONObject(Map.of("name", name, "package", pkg, "link", link)));
    }

    private JSONObject add(List<JSONObject> list, JSONObject o) {
        put(o, "id", list.size() + 1);
        list.add(o);
        return o;
    }

    private JSONObject addChat(String user, String type, String textOrFile, String matn) {
        JSONObject m = new JSONObject(Map.of("id", nextChatId++, "user", user, "type", type,
                "text_or_file", textOrFile, "matn", matn, "date_fa", now(), "delivered", false));
        chats.add(m);
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            synchronized (this) {
                requests.add(method + " " + path + " " + new String(body, StandardCharsets.UTF_8));
            }
            if (path.startsWith("/bookQuran/") && (method.equals("GET") || method.equals("HEAD"))) {
                serveFile(ex, path, method.equals("HEAD"));
            } else if (method.equals("POST")) {
                Object reply;
                int code = 200;
                synchronized (this) {
                    reply = api(path, body, ex.getRequestHeaders().getFirst("Content-Type"));
                }
                if (reply == null) {
                    code = 404;
                    reply = "not found: " + path;
                }
                JSONObject env = new JSONObject();
                put(env, "response", new JSONObject(Map.of("code", code, "message", reply)));
                send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8), false);
            } else {
                send(ex, 404, "text/plain", new byte[0], false);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
        }
    }

    private Object api(String path, byte[] body, String contentType) {
        if (path.equals("/upload")) return upload(body, contentType);
        JSONObject p = params(body);
        String user = p.optString("user", p.optString("id3", ""));
        switch (path) {
            case "/get_numDS": {
                JSONObject msg = new JSONObject(Map.of("id", msgId, "title", msgTitle, "mtn", msgText, "types", msgTypes));
                return new JSONObject(Map.of("speech", speech, "notifi", notifications.size() - notificationsRead.getOrDefault(user, 0),
                        "support", (int) chats.stream().filter(m -> m.optString("user").equals(user)
                                && m.optString("type").equals("2") && !m.optBoolean("delivered")).count(),
                        "update", update, "msg_update", msg));
            }
            case "/increase":
                seenIds.add(p.optInt("id2"));
                return "ok";
            case "/chats": {
                JSONArray out = new JSONArray();
                for (JSONObject m : chats) {
                    if (!m.optString("user").equals(user)) continue;
                    put(m, "delivered", true);
                    JSONObject o = new JSONObject();
                    for (String k : new String[]{"id", "type", "text_or_file", "date_fa"}) put(o, k, m.opt(k));
                    String matn = m.optString("matn");
                    put(o, "matn", m.optString("text_or_file").equals("3") ? matn : baseUrl() + "/bookQuran/support/" + matn);
                    out.put(o);
                }
                return out;
            }
            case "/send_chats": {
                JSONObject m = addChat(user, "1", p.optString("text_or_file", "3"), p.optString("matn"));
                put(m, "info_mobile", p.optString("info_mobile"));
                put(m, "version_app", p.optString("version_app"));
                return m.optString("date_fa");
            }
            case "/get_notific":
                notificationsRead.put(user, notifications.size());
                return new JSONArray(notifications);
            case "/get_apps":
                return new JSONArray(apps);
            default:
                return null;
        }
    }

    private static JSONObject params(byte[] body) {
        try {
            JSONObject o = new JSONObject(new String(body, StandardCharsets.UTF_8));
            JSONObject p = o.optJSONObject("request_params");
            return p != null ? p : o;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // multipart/form-data: part "imagenameg" holds the title, part "imageg" the file (its filename names it).
    private Object upload(byte[] body, String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return "no multipart boundary";
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String title = null, fileName = null;
        byte[] data = null;
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if ("imagenameg".equals(name)) {
                title = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if (file != null || "imageg".equals(name)) {
                fileName = file;
                data = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (data == null) return "no file part";
        String name = new File(fileName != null && !fileName.isEmpty() ? fileName : title).getName();
        try {
            File dir = new File(dataDir, "bookQuran/support");
            dir.mkdirs();
            Files.write(new File(dir, name).toPath(), data);
        } catch (IOException e) {
            return "write failed: " + e;
        }
        uploads.add(name);
        return "successfully";
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private void serveFile(HttpExchange ex, String path, boolean head) throws IOException {
        File f = new File(dataDir, path.substring(1));
        if (!f.getCanonicalPath().startsWith(dataDir.getCanonicalPath() + File.separator) || !f.isFile()) {
            send(ex, 404, "text/plain", new byte[0], false);
            return;
        }
        String type = Files.probeContentType(f.toPath());
        byte[] data = Files.readAllBytes(f.toPath());
        if (holdFiles && !head) { // half the file, then the rest once holdFiles is false
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data, 0, data.length / 2);
                out.flush();
                while (holdFiles)
                    try { Thread.sleep(10); } catch (InterruptedException e) { return; }
                out.write(data, data.length / 2, data.length - data.length / 2);
            }
            return;
        }
        send(ex, 200, type != null ? type : "application/octet-stream", data, head);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data, boolean head) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
    }
}
