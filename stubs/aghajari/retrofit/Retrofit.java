// Stand-in for the Amir Retrofit library's Retrofit: POSTs JSON or multipart bodies on a background
// thread (HttpURLConnection) and raises <event>_onnext(Amir_ResponseBody), <event>_onerror(String) and
// <event>_oncompleted() on the main thread.
package aghajari.retrofit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public class Retrofit {
    private BA ba;
    private Builder builder = new Builder();
    private final Set<HttpURLConnection> active = Collections.newSetFromMap(new IdentityHashMap<>());
    private volatile int generation;

    public static class Utils {
        public Amir_RetrofitManager GetRetrofitManager(Retrofit r) {
            Amir_RetrofitManager m = new Amir_RetrofitManager();
            m.retrofit = r;
            return m;
        }
    }

    public void Initialize(BA ba, Builder builder) {
        this.ba = ba;
        this.builder = builder;
    }

    public Utils getUtils() {
        return new Utils();
    }

    public String toJson(Object o) {
        return String.valueOf(toJsonValue(o));
    }

    private static Object toJsonValue(Object o) {
        if (o instanceof AbsObjectWrapper)
            o = ((AbsObjectWrapper<?>) o).getObject();
        if (o instanceof java.util.Map) {
            JSONObject j = new JSONObject();
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
                try {
                    j.put(String.valueOf(e.getKey()), toJsonValue(e.getValue()));
                } catch (org.json.JSONException ex) {
                    throw new RuntimeException(ex);
                }
            }
            return j;
        }
        if (o instanceof Iterable) {
            JSONArray a = new JSONArray();
            for (Object x : (Iterable<?>) o)
                a.put(toJsonValue(x));
            return a;
        }
        if (o instanceof Object[]) {
            JSONArray a = new JSONArray();
            for (Object x : (Object[]) o)
                a.put(toJsonValue(x));
            return a;
        }
        return o == null ? JSONObject.NULL : o;
    }

    // POST json to url (absolute, or relative to the builder's base URL).
    public void Json(String eventName, String url, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        send(eventName, url, "application/json; charset=utf-8", out -> out.write(body), body.length);
    }

    // Multipart POST: each map entry a text part, then the file part with progress events.
    public void UploadFileWithPartMap(String eventName, String url, java.util.Map<?, ?> parts, RequestBodyCreate.Part file) {
        String boundary = "----b4a" + Long.toHexString(System.nanoTime());
        StringBuilder pre = new StringBuilder();
        for (java.util.Map.Entry<?, ?> e : parts.entrySet()) {
            Object v = e.getValue();
            String type = "text/plain", text = String.valueOf(v);
            if (v instanceof RequestBodyCreate.TextBody) {
                type = ((RequestBodyCreate.TextBody) v).mediaType;
                text = ((RequestBodyCreate.TextBody) v).text;
            }
            pre.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey())
                    .append("\"\r\nContent-Type: ").append(type).append("; charset=utf-8\r\n\r\n").append(text).append("\r\n");
        }
        pre.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(file.name)
                .append("\"; filename=\"").append(file.fileName).append("\"\r\nContent-Type: ").append(file.body.mediaType)
                .append("\r\n\r\n");
        byte[] head = pre.toString().getBytes(StandardCharsets.UTF_8);
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        RequestBodyCreate.FileBody fb = file.body;
        long size = fb.file.length();
        send(eventName, url, "multipart/form-data; boundary=" + boundary, out -> {
            out.write(head);
            byte[] buf = new byte[fb.bufferSize];
            long sent = 0;
            int lastPercent = -1;
            try (InputStream in = new FileInputStream(fb.file)) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    sent += n;
                    int percent = size == 0 ? 100 : (int) (sent * 100 / size);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        fb.ba.raiseEventFromDifferentThread(this, null, 0, fb.event + "_onprogressupdate", false,
                                new Object[] {(float) percent, (float) size, (float) sent});
                    }
                }
            }
            out.write(tail);
        }, head.length + size + tail.length);
    }

    interface BodyWriter {
        void write(OutputStream out) throws Exception;
    }

    private void send(String eventName, String url, String contentType, BodyWriter writer, long length) {
        String ev = eventName.toLowerCase(BA.cul);
        String full = url.startsWith("http://") || url.startsWith("https://") ? url
                : builder.baseUrl.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
        int gen = generation;
        new Thread(() -> {
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(full).openConnection();
                synchronized (active) {
                    active.add(c);
                }
                c.setConnectTimeout(builder.connectTimeout);
                c.setReadTimeout(Math.max(builder.readTimeout, builder.writeTimeout));
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                for (java.util.Map.Entry<String, String> h : builder.headers.entrySet())
                    c.setRequestProperty(h.getKey(), h.getValue());
                c.setRequestProperty("Content-Type", contentType);
                c.setFixedLengthStreamingMode(length);
                try (OutputStream out = c.getOutputStream()) {
                    writer.write(out);
                }
                int code = c.getResponseCode();
                InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream is = in) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = is.read(buf)) > 0; )
                            bytes.write(buf, 0, n);
                    }
                }
                String text = bytes.toString("UTF-8");
                if (gen != generation)
                    return;
                if (code >= 200 && code < 300) {
                    raise(ev + "_onnext", new Amir_ResponseBody(text));
                    raise(ev + "_oncompleted");
                } else {
                    raise(ev + "_onerror", "HTTP " + code + " " + c.getResponseMessage() + ": " + text);
                }
            } catch (Exception e) {
                if (gen == generation)
                    raise(ev + "_onerror", String.valueOf(e));
            } finally {
                if (c != null) {
                    synchronized (active) {
                        active.remove(c);
                    }
                    c.disconnect();
                }
            }
        }, "retrofit-" + ev).start();
    }

    private void raise(String event, Object... params) {
        if (ba != null)
            ba.raiseEventFromDifferentThread(this, null, 0, event, false, params);
    }

    void cancelAll() {
        generation++;
        synchronized (active) {
            for (HttpURLConnection c : active)
                c.disconnect();
            active.clear();
        }
    }
}
