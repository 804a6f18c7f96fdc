// Stand-in for the B4A runtime's Common keywords: the static functions and constants every module calls through __c.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.text.NumberFormat;
import java.util.Locale;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final Locale stringLocale = Locale.US;
    public static final float Density = metrics().density;
    public static final Colors Colors = null;
    public static final File File = null;
    public static final TypefaceWrapper Typeface = null;
    public static final Gravity Gravity = null;
    public static final Bit Bit = null;
    public static final KeyCodes KeyCodes = null;
    public static final B4AApplication Application = null;
    public static final Regex Regex = null;
    private static ProgressDialog progress;

    /** Implemented by custom views that the layout loader creates. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);

        void DesignerCreateView(anywheresoftware.b4a.objects.PanelWrapper base, anywheresoftware.b4a.objects.LabelWrapper lw, Map props);
    }

    // ---- sizes ----
    private static DisplayMetrics metrics() {
        return BA.applicationContext != null ? BA.applicationContext.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        return (int) (metrics().density * dip);
    }

    /** The activity's root layout: the BA's own, else the current activity's, else null (the display is used). */
    private static View root(BA ba) {
        if (ba != null && ba.vg != null)
            return ba.vg;
        BA a = ba == null ? null : ba.getActivityBA();
        return a == null ? null : a.vg;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        View v = root(ba);
        int w = v != null && v.getWidth() > 0 ? v.getWidth() : metrics().widthPixels;
        return (int) (percent / 100f * w);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        View v = root(ba);
        int h = v != null && v.getHeight() > 0 ? v.getHeight() : metrics().heightPixels;
        return (int) (percent / 100f * h);
    }

    // ---- logging and errors ----
    public static void LogImpl(String id, String message, int color) {
        // The id and colour are ignored in this stub and only the message goes to BA.Log, whereas
        // B4A's LogColor shows the message in that colour in the IDE logs.
        BA.Log(message);
    }

    public static B4AException LastException(BA ba) {
        B4AException w = new B4AException();
        w.setObject(ba == null ? null : ba.getLastException());
        return w;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    // ---- calling subs of other modules ----
    /** The BA that runs target's subs: a module class's static processBA or a class instance's ba; null when unavailable. */
    private static BA targetBA(Object target, boolean skipPausedActivity) {
        if (target instanceof BA)
            return (BA) target;
        if (target instanceof B4AClass)
            return ((B4AClass) target).getBA();
        if (target instanceof Class) {
            Class<?> c = (Class<?>) target;
            BA pba;
            try {
                pba = (BA) c.getField("processBA").get(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
            if (pba != null && skipPausedActivity && Activity.class.isAssignableFrom(c) && pba.isActivityPaused())
                return null;
            return pba;
        }
        return null;
    }

    private static Object callSub(Object target, Object sub, Object... args) {
        BA t = targetBA(target, true);
        return t == null ? null : t.raiseEvent2(null, true, String.valueOf(sub).toLowerCase(BA.cul), false, args);
    }

    public static Object CallSubNew(BA ba, Object target, Object sub) {
        return callSub(target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, Object sub, Object arg) {
        return callSub(target, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object target, Object sub, Object arg1, Object arg2) {
        return callSub(target, sub, arg1, arg2);
    }

    private static void callSubDelayed(final Object target, final Object sub, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA t = targetBA(target, false);
                // A paused activity is only queued on whenResumed here, and a target whose BA is
                // null is dropped. B4A's CallSubDelayed instead starts a service that is not
                // running and brings a paused activity to the front.
                if (t != null && target instanceof Class && Activity.class.isAssignableFrom((Class<?>) target) && t.isActivityPaused())
                    t.processBA.whenResumed.add(this);
                else
                    callSub(target, sub, args);
            }
        });
    }

    public static void CallSubDelayed(BA ba, Object target, Object sub) {
        callSubDelayed(target, sub);
    }

    public static void CallSubDelayed2(BA ba, Object target, Object sub, Object arg) {
        callSubDelayed(target, sub, arg);
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        BA t = targetBA(target, false);
        return t != null && t.subExists(sub);
    }

    public static boolean IsPaused(BA ba, Object target) {
        BA t = targetBA(target, false);
        return t == null || t.isActivityPaused();
    }

    // ---- resumable subs ----
    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.resumeLater(ba, rs, ms);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.registerWait(event, sender, rs, ba);
    }

    // ---- activities, services, dialogs ----
    private static Intent toIntent(Context ctx, Object target) {
        if (target instanceof IntentWrapper)
            return ((IntentWrapper) target).getObject();
        if (target instanceof Intent)
            return (Intent) target;
        if (target instanceof Class)
            return new Intent(ctx, (Class<?>) target);
        if (target instanceof String)
            return new Intent().setClassName(ctx, ctx.getPackageName() + "." + ((String) target).toLowerCase(BA.cul));
        throw new IllegalArgumentException("Cannot start: " + target);
    }

    public static void StartActivity(BA ba, Object target) {
        Context ctx = ba.context != null ? ba.context : BA.applicationContext;
        Intent i = toIntent(ctx, target);
        if (!(ctx instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void StartService(BA ba, Object target) {
        Context ctx = ba.context != null ? ba.context : BA.applicationContext;
        ctx.startService(toIntent(ctx, target));
    }

    public static void StopService(BA ba, Object target) {
        Context ctx = ba.context != null ? ba.context : BA.applicationContext;
        ctx.stopService(toIntent(ctx, target));
    }

    private static Activity activity(BA ba) {
        BA a = ba == null ? null : ba.getActivityBA();
        if (a == null || a.activity == null)
            throw new IllegalStateException("No activity to show a dialog on");
        return a.activity;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progress = new ProgressDialog(activity(ba));
        progress.setMessage(text);
        progress.setIndeterminate(true);
        progress.setCancelable(cancelable);
        progress.show();
        Msgbox.register(progress);
    }

    public static void ProgressDialogHide() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
        progress = null;
    }

    // ---- bitmaps ----
    public static BitmapWrapper LoadBitmap(String dir, String fileName) {
        BitmapWrapper b = new BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) {
        BitmapWrapper b = new BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    // ---- collections ----
    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.Initialize();
        for (Object o : items)
            l.Add(o);
        return l;
    }

    // ---- strings and numbers ----
    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static String NumberFormat(double number, int minInt, int maxFrac) {
        return NumberFormat2(number, minInt, maxFrac, 0, true);
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        NumberFormat f = NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(number);
    }

    /** Format "" gives the value as B4A prints it; "min.maxFrac" (e.g. "1.2") formats a number. */
    public static String SmartStringFormatter(String format, Object value) {
        if (format == null || format.length() == 0)
            return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : BA.ObjectToString(value);
        String[] p = format.split("\\.");
        // This stub parses only the numeric "min.maxFrac" form, so a format such as Date, Time or
        // xml, which B4A smart strings accept, ends in a NumberFormatException from parseInt.
        return NumberFormat2(BA.ObjectToNumber(value), Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0, 0, false);
    }

    public static long Round(double d) {
        return Math.round(d);
    }
}
