// Stand-in for the B4A runtime's LayoutBuilder: loads our JSON .bal layouts from the assets and runs their designer scripts.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

public class LayoutBuilder {
    private static double scaleRate = 0.3;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /** Designer autoscale: grows every view by scaleRate of how much the screen's diagonal exceeds 320x480 dip. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double diag = Math.hypot(dm.widthPixels / dm.density, dm.heightPixels / dm.density) / Math.hypot(320, 480);
        double f = 1 + scaleRate * (diag - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> v = a.vw;
            v.SetLayout((int) (v.getLeft() * f), (int) (v.getTop() * f), (int) (v.getWidth() * f), (int) (v.getHeight() * f));
        }
    }

    /** Loads assets/<name lower-cased>.bal into parent: see the format at the end of this file. */
    public static void loadLayout(String name, BA ba, ViewGroup parent) {
        String lname = name.toLowerCase(Locale.ROOT);
        try {
            Context ctx = ba.context != null ? ba.context : BA.applicationContext;
            float density = ctx.getResources().getDisplayMetrics().density;
            JSONArray views;
            try (InputStream in = ctx.getAssets().open(lname + ".bal")) {
                views = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("views");
            }
            Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
            Class<?> cls = ba.eventsTarget != null ? ba.eventsTarget.getClass() : Class.forName(ba.className);
            if (target != null && !cls.isInstance(target)) target = null;
            HashMap<String, ViewWrapperAndAnchor> vwMap = new HashMap<>();
            HashMap<String, ViewGroup> containers = new HashMap<>();
            ArrayList<Object[]> customs = new ArrayList<>();
            for (int i = 0; i < views.length(); i++) {
                JSONObject j = views.getJSONObject(i);
                String vname = j.getString("name").toLowerCase(Locale.ROOT);
                String ev = j.optString("event", vname).toLowerCase(Locale.ROOT);
                String pname = j.optString("parent", "").toLowerCase(Locale.ROOT);
                ViewGroup into = pname.isEmpty() ? parent : containers.get(pname);
                if (into == null) throw new RuntimeException("view " + vname + ": unknown parent " + pname);
                String type = j.optString("type", "Panel");
                Object wrapper;
                View view;
                if (type.equals("Panel") || type.equals("CustomView")) {
                    PanelWrapper p = new PanelWrapper();
                    p.Initialize(ba, type.equals("Panel") ? ev : "");
                    wrapper = p;
                    containers.put(vname, p.getObject());
                    if (type.equals("CustomView")) customs.add(new Object[] {j, p, vname, ev});
                } else if (type.equals("Label") || type.equals("Button")) {
                    LabelWrapper l = new LabelWrapper();
                    if (type.equals("Button")) l.setObject(new Button(ctx));
                    l.innerInitialize(ba, ev, type.equals("Button"));
                    wrapper = l;
                } else if (type.equals("EditText")) {
                    EditTextWrapper w = new EditTextWrapper();
                    w.Initialize(ba, ev);
                    wrapper = w;
                } else if (type.equals("ImageView")) {
                    ImageViewWrapper w = new ImageViewWrapper();
                    w.Initialize(ba, ev);
                    wrapper = w;
                } else if (type.equals("WebView")) {
                    WebViewWrapper w = new WebViewWrapper();
                    w.Initialize(ba, ev);
                    wrapper = w;
                } else if (type.equals("ScrollView")) {
                    ScrollViewWrapper s = new ScrollViewWrapper();
                    s.Initialize2(ba, dip(j.optDouble("innerHeight", 1000), density), ev);
                    containers.put(vname, s.getPanel().getObject());
                    wrapper = s;
                } else {
                    String wcls = j.optString("wrapper", "");
                    if (wcls.isEmpty()) throw new RuntimeException("view " + vname + ": type " + type + " needs \"wrapper\"");
                    wrapper = Class.forName(wcls).getDeclaredConstructor().newInstance();
                    wrapper.getClass().getMethod("Initialize", BA.class, String.class).invoke(wrapper, ba, ev);
                }
                view = (View) ((AbsObjectWrapper<?>) wrapper).getObject();
                into.addView(view, ViewWrapper.makeParams(into, dip(j.optDouble("left", 0), density),
                        dip(j.optDouble("top", 0), density),
                        j.has("width") ? dip(j.getDouble("width"), density) : ViewWrapper.sizeOf(into, true),
                        j.has("height") ? dip(j.getDouble("height"), density) : ViewWrapper.sizeOf(into, false)));
                applyProps(view, j, ctx, density);
                JSONObject set = j.optJSONObject("set");
                if (set != null) applySetters(wrapper, set);
                ConcreteViewWrapper vw = new ConcreteViewWrapper();
                vw.setObject(view);
                vwMap.put(vname, new ViewWrapperAndAnchor(vw));
                if (!type.equals("CustomView")) setField(cls, target, vname, wrapper, view);
            }
            runScript(ctx, lname, ba, parent, vwMap, density);
            for (Object[] c : customs)
                createCustom(ba, ctx, cls, target, (JSONObject) c[0], (PanelWrapper) c[1], (String) c[2], (String) c[3], density);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException("LoadLayout " + name + ": " + t, t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("LoadLayout " + name + ": " + e, e);
        }
    }

    private static int dip(double d, float density) {
        return (int) Math.round(d * density);
    }

    private static void runScript(Context ctx, String lname, BA ba, ViewGroup parent, HashMap<String, ViewWrapperAndAnchor> vwMap,
            float density) throws Exception {
        Class<?> ls;
        try {
            ls = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + lname);
        } catch (ClassNotFoundException e) {
            try {
                ls = Class.forName("com.garbelio.abtahiBook.molaghat.designerscripts.LS_" + lname);
            } catch (ClassNotFoundException e2) {
                return;
            }
        }
        Method m = ls.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                int.class, int.class, float.class);
        LayoutValues lv = new LayoutValues();
        lv.Width = ViewWrapper.sizeOf(parent, true);
        lv.Height = ViewWrapper.sizeOf(parent, false);
        lv.Scale = density;
        m.invoke(null, ba, parent, lv, new HashMap<String, Object>(), vwMap, lv.Width, lv.Height, density);
    }

    /** B4X class (_initialize + _designercreateview) or Java DesignerCustomView (Initialize + DesignerCreateView). */
    private static void createCustom(BA ba, Context ctx, Class<?> cls, Object target, JSONObject j, PanelWrapper base,
            String vname, String ev, float density) throws Exception {
        Object o = Class.forName(j.getString("class")).getDeclaredConstructor().newInstance();
        LabelWrapper label = new LabelWrapper();
        label.Initialize(ba, "");
        applyProps(label.getObject(), j.optJSONObject("label") != null ? j.getJSONObject("label") : new JSONObject(), ctx, density);
        anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
        props.Initialize();
        JSONObject pj = j.optJSONObject("props");
        if (pj != null)
            for (Iterator<String> it = pj.keys(); it.hasNext(); ) {
                String k = it.next();
                Object v = pj.get(k);
                props.Put(k, v instanceof String && ((String) v).matches("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?") ? color(v) : v);
            }
        Method java = find(o.getClass(), "DesignerCreateView", 3);
        if (java != null) {
            o.getClass().getMethod("Initialize", BA.class, String.class).invoke(o, ba, ev);
            java.invoke(o, base, label, props);
        } else {
            find(o.getClass(), "_initialize", 3).invoke(o, ba, ba.eventsTarget != null ? ba.eventsTarget : target, ev);
            find(o.getClass(), "_designercreateview", 3).invoke(o, base.getObject(), label, props);
        }
        setField(cls, target, vname, o, base.getObject());
    }

    private static Method find(Class<?> c, String name, int argc) {
        for (Method m : c.getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == argc) return m;
        return null;
    }

    /** Sets _<name> of the loading class: the wrapper itself, or a new wrapper of the field's type around the view. */
    private static void setField(Class<?> cls, Object target, String vname, Object wrapper, View view) throws Exception {
        Field f = null;
        for (Class<?> c = cls; c != null && f == null; c = c.getSuperclass())
            try {
                f = c.getDeclaredField("_" + vname);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        if (f == null) return;
        boolean st = Modifier.isStatic(f.getModifiers());
        if (!st && target == null) return;
        Class<?> ft = f.getType();
        Object value;
        if (ft.isInstance(wrapper)) value = wrapper;
        else if (AbsObjectWrapper.class.isAssignableFrom(ft)) {
            @SuppressWarnings("unchecked")
            AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) ft.getDeclaredConstructor().newInstance();
            w.setObject(view);
            value = w;
        } else if (ft.isInstance(view)) value = view;
        else {
            BA.LogError("LoadLayout: field _" + vname + " of type " + ft.getName() + " cannot hold " + wrapper.getClass().getName());
            return;
        }
        f.setAccessible(true);
        f.set(st ? null : target, value);
    }

    static int color(Object o) {
        if (o instanceof Number) return (int) ((Number) o).longValue();
        return Color.parseColor((String) o);
    }

    private static int gravity(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        int g = 0;
        for (String s : ((String) o).toUpperCase(Locale.ROOT).split("\\|")) {
            try {
                g |= android.view.Gravity.class.getField(s.trim()).getInt(null);
            } catch (Exception e) {
                throw new RuntimeException("Unknown gravity " + s);
            }
        }
        return g;
    }

    private static Typeface typeface(String name) throws Exception {
        switch (name.toUpperCase(Locale.ROOT)) {
            case "DEFAULT": return Typeface.DEFAULT;
            case "DEFAULT_BOLD": return Typeface.DEFAULT_BOLD;
            case "SANS_SERIF": return Typeface.SANS_SERIF;
            case "SERIF": return Typeface.SERIF;
            case "MONOSPACE": return Typeface.MONOSPACE;
            case "FONTAWESOME": return TypefaceWrapper.getFONTAWESOME();
            case "MATERIALICONS": return TypefaceWrapper.getMATERIALICONS();
            default: return TypefaceWrapper.LoadFromAssets(name);
        }
    }

    private static void applyProps(View v, JSONObject j, Context ctx, float density) throws Exception {
        if (j.has("visible")) v.setVisibility(j.getBoolean("visible") ? View.VISIBLE : View.GONE);
        if (j.has("enabled")) v.setEnabled(j.getBoolean("enabled"));
        if (j.has("tag")) v.setTag(j.get("tag"));
        if (j.has("alpha")) v.setAlpha((float) j.getDouble("alpha"));
        if (j.has("elevation")) v.setElevation(dip(j.getDouble("elevation"), density));
        if (j.has("cornerRadius") || j.has("borderWidth")) {
            GradientDrawable g = new GradientDrawable();
            g.setColor(j.has("color") ? color(j.get("color")) : 0);
            g.setCornerRadius(dip(j.optDouble("cornerRadius", 0), density));
            if (j.has("borderWidth")) g.setStroke(dip(j.getDouble("borderWidth"), density), color(j.opt("borderColor") == null ? 0 : j.get("borderColor")));
            v.setBackground(g);
        } else if (j.has("color")) v.setBackground(new ColorDrawable(color(j.get("color"))));
        if (j.has("padding")) {
            JSONArray p = j.getJSONArray("padding");
            v.setPadding(dip(p.getDouble(0), density), dip(p.getDouble(1), density), dip(p.getDouble(2), density), dip(p.getDouble(3), density));
        }
        if (j.has("image")) {
            try (InputStream in = ctx.getAssets().open(j.getString("image"))) {
                android.graphics.Bitmap b = BitmapFactory.decodeStream(in);
                if (v instanceof ImageView) ((ImageView) v).setImageBitmap(b);
                else v.setBackground(new android.graphics.drawable.BitmapDrawable(ctx.getResources(), b));
            }
        }
        if (v instanceof ImageView && j.has("gravity")) {
            ImageViewWrapper w = new ImageViewWrapper();
            w.setObject((ImageView) v);
            w.setGravity(gravity(j.get("gravity")));
        }
        if (!(v instanceof TextView)) return;
        TextView t = (TextView) v;
        if (j.has("text")) t.setText(j.getString("text"));
        if (j.has("textSize")) t.setTextSize((float) j.getDouble("textSize"));
        if (j.has("textColor")) t.setTextColor(color(j.get("textColor")));
        if (j.has("typeface") || j.has("style")) {
            Typeface tf = j.has("typeface") ? typeface(j.getString("typeface")) : t.getTypeface();
            String st = j.optString("style", "NORMAL").toUpperCase(Locale.ROOT);
            t.setTypeface(Typeface.create(tf, st.equals("BOLD") ? Typeface.BOLD : st.equals("ITALIC") ? Typeface.ITALIC
                    : st.equals("BOLD_ITALIC") ? Typeface.BOLD_ITALIC : Typeface.NORMAL));
        }
        if (j.has("gravity")) t.setGravity(gravity(j.get("gravity")));
        if (j.has("singleLine")) t.setSingleLine(j.getBoolean("singleLine"));
        if (j.has("hint")) t.setHint(j.getString("hint"));
        if (j.has("hintColor")) t.setHintTextColor(color(j.get("hintColor")));
        if (j.has("inputType") && t instanceof EditText) t.setInputType(j.getInt("inputType"));
    }

    /** "set": {"Max": 100} calls wrapper.setMax(100) (or Max(100)), converting the JSON value to the parameter type. */
    private static void applySetters(Object wrapper, JSONObject set) throws Exception {
        for (Iterator<String> it = set.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = set.get(k);
            Method m = find(wrapper.getClass(), "set" + k, 1);
            if (m == null) m = find(wrapper.getClass(), k, 1);
            if (m == null) throw new RuntimeException(wrapper.getClass().getName() + " has no setter " + k);
            Class<?> p = m.getParameterTypes()[0];
            Object a = v;
            if (p == int.class || p == Integer.class) a = color(v);
            else if (p == float.class || p == Float.class) a = ((Number) v).floatValue();
            else if (p == double.class || p == Double.class) a = ((Number) v).doubleValue();
            else if (p == long.class || p == Long.class) a = ((Number) v).longValue();
            else if (p == String.class || p == CharSequence.class) a = String.valueOf(v);
            m.invoke(wrapper, a);
        }
    }
}
/*
 .bal format (plain JSON, assets/<layout name lower-cased>.bal):
 {"views":[ {view}, ... ]}   views are created and added in this order (= z-order, first is lowest).
 view keys:
  name (required)  lower-cased: script map key and field _<name> of the loading class.
  type             Panel (default) | Label | Button | EditText | ImageView | ScrollView | WebView | CustomView
                   | any other word with "wrapper": fully qualified wrapper class having Initialize(BA, String).
  parent           "" (default) = the panel loaded into; else the name of an earlier Panel / ScrollView (its inner
                   panel) / CustomView (its base panel).
  event            event name (default: name); "" for none.
  class            CustomView only: B4X class (_initialize + _designercreateview) or Java DesignerCustomView.
  props            CustomView only: the custom properties Map ("#RRGGBB" strings become int colors).
  label            CustomView only: text properties of the label given to DesignerCreateView.
  left top width height   dip, optional (scripts set them; defaults 0, 0 and the parent's size).
  innerHeight      ScrollView: inner panel height in dip (default 1000).
  visible enabled tag alpha elevation(dip) color cornerRadius(dip) borderWidth(dip) borderColor padding([l,t,r,b] dip)
  image            asset file: an ImageView's bitmap, else the view's background.
  text textSize(sp) textColor typeface(DEFAULT|DEFAULT_BOLD|SANS_SERIF|SERIF|MONOSPACE|FONTAWESOME|MATERIALICONS|<asset font>)
  style(NORMAL|BOLD|ITALIC|BOLD_ITALIC) gravity(int or "CENTER_VERTICAL|RIGHT") singleLine hint hintColor inputType
  set              {"Prop": value}: calls wrapper.setProp(value) or wrapper.Prop(value).
 colors: int (e.g. -16777216) or "#RRGGBB" / "#AARRGGBB".
*/
