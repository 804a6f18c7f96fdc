/*
 * A test harness that plays the Android system's part for the app under Robolectric. Each Host
 * first puts recorded static fields back to their first values, then starts a ContentServer on a
 * new temp folder and points the app's two link preferences at it. launch, click, longClick and
 * back all end in settle. settle alternates idling the main looper with serveRequests, which turns
 * the stops, starts and activity launches that ShadowApplication recorded into controllers, and
 * tears down finished activities. activities acts as a back stack whose topmost unfinished entry
 * is current(); intents for anything outside the app go to external. The static helpers read
 * actbook.mostCurrent, so they need a launched app.
 */
package com.garbelio.abtahiBook.molaghat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.ContentServer;

/**
 * The host's part under Robolectric, and no more: starts the launcher activity, then creates the services and sets up
 * the activities the app starts, idling the main looper until nothing is left. Also the content server, the
 * permissions, the media info, and a fresh process (static state) for each start.
 */
public final class Host {
    /**
     * Filled by the first Host with each non-final static field's value and replayed on every
     * later Host; the LinkedHashMap keeps restore order equal to recording order.
     */
    private static final Map<Field, Object> initialStatics = new LinkedHashMap<>();
    public final Application app = RuntimeEnvironment.getApplication();
    public final ContentServer server;
    /**
     * Intents the harness did not start itself, in order: no component, another package, or a
     * class that is not an Activity.
     */
    public final List<Intent> external = new ArrayList<>();
    /**
     * Back stack, oldest first; serveRequests removes finished entries.
     */
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * One controller per service class, so starting a running service again only runs another
     * startCommand.
     */
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Incremented before each startCommand, so start ids begin at 1 and never repeat within a
     * Host.
     */
    private int startId;

    private Host(File data) throws Exception {
        // Statics are reset before anything of the app runs, so each start begins from the values
        // a fresh process would have.
        resetStatics();
        server = ContentServer.start(data);
        // Both link preferences point at the local server, so whichever one the app uses reaches
        // it.
        prefs().edit().putString("link_als1", "http://127.0.0.1:" + server.getPort())
                .putString("link_als2", "http://127.0.0.1:" + server.getPort()).commit();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.POST_NOTIFICATIONS");
        // Every media source reports a 60000 ms duration with no preparation delay, so players
        // prepare without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Starts the app as a user does, from the launcher. */
    public static Host start() throws Exception {
        Host host = prepare();
        host.launch();
        return host;
    }

    /** The host with its server and settings, before the app starts (a test may add data first). */
    public static Host prepare() throws Exception {
        // A new temp folder per Host keeps one start's server data apart from the next.
        File data = Files.createTempDirectory("server").toFile();
        return new Host(data);
    }

    public void launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        startActivity(launch);
        settle();
    }

    /** The text of a string id in the chosen language, as the app reads it. */
    public static String str(int id) throws Exception {
        // Goes through the app's own lookup with starter.processBA, so the text follows the
        // language the app has chosen.
        return func._getstringresource(starter.processBA, id);
    }

    /** The screen instance that actbook shows for a code. */
    public static Object screen(int code) {
        return actbook.mostCurrent._frags.get(code);
    }

    /** The code of the screen actbook shows. */
    public static int shownCode() {
        return actbook.mostCurrent._current;
    }

    public SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(app);
    }

    public Activity current() {
        // Scans from the top down and skips finishing activities not yet removed, so the answer is
        // right even between a finish and the next settle.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (!a.isFinishing())
                return a;
        }
        return null;
    }

    /** Runs what the app posted, starts what it asked for, until nothing is left (timers bounded to 2 s of clock). */
    public void settle() {
        // clock counts only looper time advanced here. At 2000 ms the loop ends even with timers
        // still pending, so a repeating timer cannot keep it running forever.
        long clock = 0;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // After any served request the looper is idled again without moving time, since the
            // new activity or service may have posted work.
            if (serveRequests())
                continue;
            // A next scheduled time of zero means nothing is queued, so the app has settled.
            if (clock >= 2000 || shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() == 0)
                return;
            // Moves the clock 10 ms per pass and fires what falls due; a 500 ms delay fires on the
            // 50th pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            clock += 10;
        }
    }

    /** Waits in real time (background threads: HTTP, downloads) until the condition holds. */
    public void waitFor(BooleanSupplier condition, long timeoutMs) {
        // Uses wall-clock time because background threads run on their own, not with the paused
        // looper clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Each pass first delivers whatever the background threads posted to the main looper.
            settle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private boolean serveRequests() {
        ShadowApplication sa = shadowOf(app);
        boolean any = false;
        Intent i;
        // Stops are handled before starts, so a stop and restart of one service in the same pass
        // ends with a new controller.
        while ((i = sa.getNextStoppedService()) != null) {
            any = true;
            // For an intent outside the app, classOf gives null and nothing is removed.
            ServiceController<? extends Service> c = services.remove(classOf(i));
            if (c != null)
                c.destroy();
        }
        while ((i = sa.getNextStartedService()) != null) {
            any = true;
            startService(i);
        }
        while ((i = sa.getNextStartedActivity()) != null) {
            any = true;
            startActivity(i);
        }
        // Loops over a copy so entries can be removed during the loop; services that stopped
        // themselves are destroyed here.
        for (Map.Entry<Class<?>, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                services.remove(e.getKey());
                e.getValue().destroy();
                any = true;
            }
        }
        // Walks from the top down so removing index k does not shift entries still to be visited.
        for (int k = activities.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = activities.get(k);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                // Whether k was the top is taken before removal. Only then is the activity beneath
                // started and resumed; a finished activity lower down is just removed.
                boolean top = k == activities.size() - 1;
                c.pause().stop().destroy();
                activities.remove(k);
                if (top && !activities.isEmpty())
                    activities.get(activities.size() - 1).start().resume();
                any = true;
            }
        }
        return any;
    }

    private Class<?> classOf(Intent i) {
        // Implicit intents and other packages give null, which callers treat as external for
        // activities and ignore for services.
        if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName()))
            return null;
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent i) {
        Class<?> cls = classOf(i);
        if (cls == null)
            return;
        ServiceController<? extends Service> c = services.get(cls);
        if (c == null) {
            c = Robolectric.buildService((Class<? extends Service>) cls, i).create();
            services.put(cls, c);
        }
        // withIntent passes this start's intent to the reused service before the command runs.
        c.withIntent(i).startCommand(0, ++startId);
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent i) {
        Class<?> cls = classOf(i);
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            external.add(i);
            return;
        }
        if (!activities.isEmpty()) {
            ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
            // A finishing top is left alone; serveRequests will destroy it.
            if (!top.get().isFinishing())
                top.pause().stop();
        }
        // setup carries the new activity through create, start and resume until it is visible.
        activities.add(Robolectric.buildActivity((Class<? extends Activity>) cls, i).setup());
    }

    /** Back, as the key reaches the shown activity. */
    public void back() {
        Activity a = current();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public void click(View v) {
        // performClick returns false when no listener ran, so a click on the wrong view fails at
        // once instead of silently doing nothing.
        if (!v.performClick())
            throw new AssertionError("view has no click handler: " + v);
        settle();
    }

    public void longClick(View v) {
        v.performLongClick();
        settle();
    }

    /** The shown TextView whose text equals the given text. */
    public TextView text(String text) {
        // Depth-first from the decor view; the first match wins when several shown labels hold the
        // same text.
        for (View v : views())
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()))
                return (TextView) v;
        // The failure message lists every shown text to show what was there instead.
        throw new AssertionError("no text on screen: " + text + "\n" + texts());
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : views())
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
                out.add(((TextView) v).getText().toString());
        return out;
    }

    public List<View> views() {
        List<View> out = new ArrayList<>();
        Activity a = current();
        if (a != null)
            collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    public void screenshot(File file) throws Exception {
        View root = current().getWindow().getDecorView();
        // Math.max keeps both sizes at least 1, because createBitmap rejects a zero width or
        // height before layout.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void stop() {
        // Only the server is stopped; activities and services stay as they are until the next Host
        // resets statics.
        server.stop();
    }

    /** A new process for each start: the app's and the runtime's static fields go back to their first values. */
    private static void resetStatics() throws Exception {
        // The first call only records; every later call restores.
        if (initialStatics.isEmpty()) {
            // Class names are found by walking these source folders relative to the working
            // directory.
            for (String root : new String[] {"src/main/java", "stubs"}) {
                List<Path> files;
                try (Stream<Path> s = Files.walk(Paths.get(root))) {
                    files = s.filter(p -> p.toString().endsWith(".java")).toList();
                }
                for (Path p : files) {
                    // For example src/main/java/a/b/C.java becomes a.b.C.
                    String name = Paths.get(root).relativize(p).toString().replace(".java", "").replace(File.separatorChar, '.');
                    try {
                        // Class.forName also initializes the class, so the recorded values are
                        // those after its static initializers ran.
                        snapshot(Class.forName(name));
                    } catch (ClassNotFoundException | LinkageError e) {
                        // left out of the build
                    }
                }
            }
            // the file provider keeps each authority's roots, which hold the previous start's files folder
            snapshot(androidx.core.content.FileProvider.class);
            return;
        }
        for (Map.Entry<Field, Object> e : initialStatics.entrySet())
            e.getKey().set(null, copy(e.getValue()));
    }

    private static void snapshot(Class<?> cls) throws Exception {
        for (Field f : cls.getDeclaredFields()) {
            int m = f.getModifiers();
            // Static final fields are skipped, since reflection cannot set them.
            if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                f.setAccessible(true);
                initialStatics.put(f, copy(f.get(null)));
            }
        }
        // Nested classes have no file of their own, so they are found through their outer class.
        for (Class<?> inner : cls.getDeclaredClasses())
            snapshot(inner);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copy(Object o) {
        // Only exact ArrayList and HashMap values are copied, and only one level deep; any other
        // object is restored as the same reference.
        if (o != null && (o.getClass() == ArrayList.class || o.getClass() == HashMap.class))
            return o instanceof ArrayList ? new ArrayList((ArrayList) o) : new HashMap((HashMap) o);
        return o;
    }
}
