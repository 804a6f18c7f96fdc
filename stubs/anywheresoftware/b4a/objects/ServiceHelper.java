// Stand-in for the B4A runtime's ServiceHelper: foreground handling of a service, and StarterHelper, which
// holds back activities and services until the starter service has run service_create.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ServiceHelper {
    public static final int AUTOMATIC_FOREGROUND_WHEN_NEEDED = 1, AUTOMATIC_FOREGROUND_NEVER = 2, AUTOMATIC_FOREGROUND_ALWAYS = 3;
    private static final String CHANNEL = "b4a_service", AUTO_EXTRA = "b4a_auto_foreground";
    private static final int AUTO_ID = 51042;
    private final Service service;
    private boolean autoForeground;
    public int AutomaticForegroundMode = AUTOMATIC_FOREGROUND_WHEN_NEEDED;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Once a process: the channel of the automatic foreground notification. */
    public static void init() {
        Context c = BA.applicationContext;
        if (c != null && android.os.Build.VERSION.SDK_INT >= 26)
            c.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Service", NotificationManager.IMPORTANCE_LOW));
    }

    public void StartForeground(int id, Notification notification) {
        autoForeground = false;
        service.startForeground(id, notification);
    }

    public void StopForeground(int id) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        service.getSystemService(NotificationManager.class).cancel(id);
    }

    private void startAutomaticForeground() {
        Context c = service;
        int icon = c.getApplicationInfo().icon != 0 ? c.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        Notification n = new Notification.Builder(c, CHANNEL).setSmallIcon(icon)
                .setContentTitle(c.getApplicationInfo().loadLabel(c.getPackageManager())).build();
        service.startForeground(AUTO_ID, n);
        autoForeground = true;
    }

    public void StopAutomaticForeground() {
        if (autoForeground) {
            autoForeground = false;
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
    }

    public static class StarterHelper {
        private static boolean starterRequested, starterReady;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
        private static Runnable running;

        private static boolean isStarter(Intent in) {
            return in.getComponent() != null && in.getComponent().getClassName().endsWith(".starter");
        }

        /** Starts <package>.starter once per process. */
        private static void requestStarter(Context ctx) {
            if (starterRequested)
                return;
            starterRequested = true;
            ctx.startService(new Intent().setClassName(ctx, ctx.getPackageName() + ".starter"));
        }

        /** True: the starter is ready and the activity posts its layout wait; false: it runs once the starter is. */
        public static boolean startFromActivity(Activity activity, BA ba, final Runnable waitForLayout, boolean unused) {
            if (starterReady)
                return true;
            waiting.add(new Runnable() {
                public void run() {
                    removeWaitForLayout();
                    waitForLayout.run();
                }
            });
            requestStarter(activity);
            return false;
        }

        /** True: the service may raise service_create now; false: its start waits for the starter. */
        public static boolean startFromServiceCreate(BA ba, boolean unused) {
            if (!starterReady)
                requestStarter(ba.context);
            return starterReady;
        }

        /** Runs the start now if the starter is ready, else returns false (the caller queues it). */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterReady)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        /** Called by a queued start once it has run: it is no longer pending. */
        public static void removeWaitForLayout() {
            if (running != null)
                waiting.remove(running);
        }

        /** The starter has run service_create: post what was waiting. False when nobody asked for the starter. */
        public static boolean runWaitForLayouts() {
            boolean asked = starterRequested || !waiting.isEmpty();
            starterReady = true;
            starterRequested = true;
            for (final Runnable r : new ArrayList<Runnable>(waiting)) {
                BA.handler.post(new Runnable() {
                    public void run() {
                        if (!waiting.contains(r))
                            return;
                        running = r;
                        try {
                            r.run();
                        } finally {
                            running = null;
                        }
                    }
                });
            }
            return asked;
        }

        /** A module's receiver starts its service; past the background limits it starts in the foreground. */
        public static void startServiceFromReceiver(Context ctx, Intent in, boolean unused, Class<BA> cls) {
            if (isStarter(in))
                starterRequested = true;
            try {
                ctx.startService(in);
            } catch (IllegalStateException e) {
                in.putExtra(AUTO_EXTRA, true);
                ctx.startForegroundService(in);
            }
        }

        /** The intent the service_start sub gets: a receiver's original broadcast when one is nested. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper sh, BA ba) {
            IntentWrapper w = new IntentWrapper();
            if (intent == null)
                return w;
            if (sh.AutomaticForegroundMode == AUTOMATIC_FOREGROUND_ALWAYS
                    || sh.AutomaticForegroundMode == AUTOMATIC_FOREGROUND_WHEN_NEEDED && intent.getBooleanExtra(AUTO_EXTRA, false))
                sh.startAutomaticForeground();
            Intent inner = intent.hasExtra("b4a_internal_intent") ? (Intent) intent.getParcelableExtra("b4a_internal_intent") : null;
            w.setObject(inner != null ? inner : intent);
            return w;
        }
    }
}
