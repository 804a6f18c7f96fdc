// Stand-in for the ParsAsyncDownloader library: downloads a URL to a file over HttpURLConnection on a
// background thread, raising <ev>_started(), <ev>_update(percent) and <ev>_finished(String) on the main
// thread. A failed or cancelled download deletes its partial file; a cancelled one raises nothing more.
package com.ParsAsyncDownloader;

import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ParsAsyncDownloader {
    private BA ba;
    private String event, url;
    private volatile boolean cancelled;
    private volatile HttpURLConnection conn;

    public void Initialize(BA ba, String eventName, String url) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul);
        this.url = url;
    }

    // Sets the target file (path, or folder + name) and starts the download.
    public void setPath(String path, String name) {
        File target = name == null || name.isEmpty() ? new File(path) : new File(path, name);
        cancelled = false;
        new Thread(() -> run(target), "download-" + event).start();
    }

    public void Cancel(boolean cancel) {
        if (!cancel)
            return;
        cancelled = true;
        HttpURLConnection c = conn;
        if (c != null)
            c.disconnect();
    }

    private void run(File target) {
        boolean ok = false;
        String error = "";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            conn = c;
            c.setConnectTimeout(30000);
            c.setReadTimeout(30000);
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
                throw new java.io.IOException("HTTP " + code + " " + c.getResponseMessage());
            long total = c.getContentLengthLong();
            raise("_started");
            if (target.getParentFile() != null)
                target.getParentFile().mkdirs();
            long done = 0;
            int last = -1;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[16384];
                for (int n; !cancelled && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent >= 0 && percent != last && percent < 100) {
                        last = percent;
                        raise("_update", percent);
                    }
                }
            }
            if (total > 0 && done != total && !cancelled)
                throw new java.io.IOException("Incomplete download: " + done + " of " + total + " bytes");
            ok = !cancelled;
            if (ok)
                raise("_update", 100);
        } catch (Exception e) {
            error = String.valueOf(e.getMessage() == null ? e : e.getMessage());
        } finally {
            conn = null;
        }
        if (!ok)
            target.delete();
        if (cancelled)
            return;
        raise("_finished", ok ? target.getAbsolutePath() : error);
    }

    private void raise(String suffix, Object... params) {
        if (!cancelled)
            ba.raiseEventFromDifferentThread(this, null, 0, event + suffix, false, params);
    }
}
