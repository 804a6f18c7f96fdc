// Stand-in for the B4A runtime's BA: a module's or class instance's context, and the event dispatcher that calls subs by name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static ArrayList<Waiting> waiting = new ArrayList<Waiting>();
    private static HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<Integer, IOnActivityResult>();
    private static int lastRequestCode = 0x4b00;

    public final Context context;
    public final Activity activity;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final Object eventsTarget;
    public final String className;
    public final BALayout vg;
    public Service service;
    public HashMap<String, Method> htSubs;
    private boolean activityPaused;
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    /** A class instance's BA: context, activity and process come from the parent. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    /** A module's process BA (processBA null) or an activity's BA (processBA given). */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA == null ? this : processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.eventsTarget = null;
        this.className = className;
        if (processBA != null)
            this.htSubs = processBA.htSubs;
        if (context != null)
            applicationContext = context.getApplicationContext();
    }

    public void loadHtSubs(Class<?> cls) {
        HashMap<String, Method> subs = new HashMap<String, Method>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                String name = m.getName();
                String key = (name.startsWith("_") ? name.substring(1) : name).toLowerCase(cul);
                if (!subs.containsKey(key) || name.startsWith("_")) {
                    m.setAccessible(true);
                    subs.put(key, m);
                }
            }
        }
        htSubs = subs;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        if (resumeWaiting(event, sender, params))
            return null;
        if (eventsTarget == null && processBA != this)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        if (!allowDuringPause && activityPaused)
            return null;
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    LogError("Sub " + event + " was not found in " + className);
                return null;
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
            return m.invoke(target, convertArgs(m.getParameterTypes(), params));
        } catch (InvocationTargetException e) {
            logException(event, e.getCause());
            return null;
        } catch (Exception e) {
            logException(event, e);
            return null;
        } finally {
            senderHolder.set(previous);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params == null ? new Object[0] : params);
            }
        });
    }

    private void logException(String event, Throwable t) {
        LogError("Error in sub " + event + " (" + className + "): " + t);
        t.printStackTrace();
        processBA.lastException = t instanceof Exception ? (Exception) t : new RuntimeException(t);
    }

    /** Fits the raised values to the sub's parameter types: numbers, strings and wrappers. */
    @SuppressWarnings("unchecked")
    private static Object[] convertArgs(Class<?>[] types, Object[] params) throws Exception {
        if (params == null)
            params = new Object[0];
        if (types.length != params.length)
            throw new IllegalArgumentException("expected " + types.length + " arguments, got " + params.length);
        Object[] out = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            Object p = params[i];
            Class<?> t = types[i];
            if (p == null || t.isInstance(p)) {
                out[i] = p;
            } else if (AbsObjectWrapper.class.isAssignableFrom(t)) {
                AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                out[i] = AbsObjectWrapper.ConvertToWrapper(w, p);
            } else if (p instanceof AbsObjectWrapper && t.isInstance(((AbsObjectWrapper) p).getObject())) {
                out[i] = ((AbsObjectWrapper) p).getObject();
            } else if (t == String.class) {
                out[i] = ObjectToString(p);
            } else if (t == boolean.class) {
                out[i] = ObjectToBoolean(p);
            } else if (t == int.class) {
                out[i] = (int) ObjectToNumber(p);
            } else if (t == long.class) {
                out[i] = (long) ObjectToNumber(p);
            } else if (t == float.class) {
                out[i] = (float) ObjectToNumber(p);
            } else if (t == double.class) {
                out[i] = ObjectToNumber(p);
            } else if (t == short.class) {
                out[i] = (short) ObjectToNumber(p);
            } else if (t == byte.class) {
                out[i] = (byte) ObjectToNumber(p);
            } else {
                out[i] = p;
            }
        }
        return out;
    }

    // ---- Wait For and Sleep ----
    private static class Waiting {
        final String event;
        final Object sender;
        final ResumableSub rs;
        final BA ba;

        Waiting(String event, Object sender, ResumableSub rs, BA ba) {
            this.event = event;
            this.sender = sender;
            this.rs = rs;
            this.ba = ba;
        }
    }

    /** Common.WaitFor: the next event of that name from that sender (any sender when null) resumes rs. */
    public void registerWait(String event, Object sender, ResumableSub rs, BA ba) {
        waiting.add(new Waiting(event.toLowerCase(cul), unwrap(sender), rs, ba));
    }

    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
    }

    private static boolean resumeWaiting(String event, Object sender, Object[] params) {
        Object s = unwrap(sender);
        for (int i = 0; i < waiting.size(); i++) {
            Waiting w = waiting.get(i);
            if (w.event.equals(event) && (w.sender == null || w.sender == s || w.sender.equals(s))) {
                waiting.remove(i);
                resume(w.ba, w.rs, params == null ? new Object[0] : params);
                return true;
            }
        }
        return false;
    }

    public static void resumeLater(final BA ba, final ResumableSub rs, long ms) {
        handler.postDelayed(new Runnable() {
            public void run() {
                resume(ba, rs, null);
            }
        }, Math.max(0, ms));
    }

    private static void resume(BA ba, ResumableSub rs, Object[] result) {
        Object previous = senderHolder.get();
        try {
            rs.resume(ba, result);
        } catch (Throwable t) {
            if (t instanceof InvocationTargetException)
                t = t.getCause();
            LogError("Error in resumable sub " + rs.getClass().getName() + ": " + t);
            t.printStackTrace();
        } finally {
            senderHolder.set(previous);
        }
    }

    // ---- state ----
    public void setActivityPaused(boolean value) {
        processBA.activityPaused = value;
        if (!value && !processBA.whenResumed.isEmpty()) {
            for (Runnable r : processBA.whenResumed)
                handler.post(r);
            processBA.whenResumed.clear();
        }
    }

    // CallSubDelayed calls that found this activity paused: they run once it resumes.
    public final java.util.ArrayList<Runnable> whenResumed = new java.util.ArrayList<>();

    public boolean isActivityPaused() {
        return processBA.activityPaused;
    }

    public void setLastException(Exception e) {
        processBA.lastException = e;
    }

    public Exception getLastException() {
        return processBA.lastException;
    }

    public BA getActivityBA() {
        if (activity != null && vg != null)
            return this;
        WeakReference<BA> ref = sharedProcessBA.activityBA;
        return ref == null ? null : ref.get();
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    // ---- activity results ----
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        BA aba = getActivityBA();
        if (aba == null || aba.activity == null)
            throw new IllegalStateException("startActivityForResult needs a running activity");
        int code = ++lastRequestCode;
        resultCallbacks.put(code, callback);
        aba.activity.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult cb = resultCallbacks.remove(requestCode);
        if (cb != null)
            cb.ResultArrived(resultCode, intent);
    }

    // ---- conversions ----
    public static String NumberToString(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(cul)).format(value);
    }

    public static String NumberToString(float value) {
        return NumberToString(Double.parseDouble(Float.toString(value)));
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return Double.parseDouble(String.valueOf(o));
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /**
     * Prints to standard output in this stub, unlike the B4A runtime's Log, which writes to the
     * Android log under the B4A tag.
     */
    public static void Log(String message) {
        System.out.println(message);
    }

    public static void LogInfo(String message) {
        System.out.println(message);
    }

    /**
     * Prints to standard error in this stub, unlike the B4A runtime, which writes an error entry
     * to the Android log under the B4A tag.
     */
    public static void LogError(String message) {
        System.err.println(message);
    }

    // ---- nested types the generated code uses ----
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Author {
        String value();
    }
}
