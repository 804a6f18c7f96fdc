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
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate = 0.3;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * This stub holds only the view, while B4A's version also carries the designer's anchors.
     */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /** Designer autoscale: grows every view by scaleRate of how much the screen's diagonal exceeds 320x480 dip. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        // This stub measures the screen by its dip diagonal against hypot(320, 480). B4A's
        // autoscale instead compares 100%x + 100%y with 320dip + 480dip, and also scales text
        // size. For example, on a 360x640 dip screen: diag = 734.3 / 576.9 ≈ 1.273, so f = 1 + 0.3
        // × 0.273 ≈ 1.082.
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
                } else if (type.equals("Label")) {
                    LabelWrapper l = new LabelWrapper();
                    l.Initialize(ba, ev);
                    wrapper = l;
                } else if (type.equals("EditText")) {
                    EditTextWrapper w = new EditTextWrapper();
                    w.Initialize(ba, ev);
                    wrapper = w;
                } else if (type.equals("ImageView")) {
                    ImageViewWrapper w = new ImageViewWrapper();
                    w.Initialize(ba, ev);
                    wrapper = w;
                } else {
                    String wcls = j.optString("wrapper", "");
                    if (wcls.isEmpty()) throw new RuntimeException("view " + vname + ": type " + type + " needs \"wrapper\"");
                    wrapper = Class.forName(wcls).getDeclaredConstructor().newInstance();
                    wrapper.getClass().getMethod("Initialize", BA.class, String.class).invoke(wrapper, ba, ev);
                }
                view = (View) ((AbsObjectWrapper<?>) wrapper).getObject();
                into.addView(view, ViewWrapper.makeParams(into, 0, 0, ViewWrapper.sizeOf(into, true), ViewWrapper.sizeOf(into, false)));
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
            return;
        }
        // Only LS_general runs, with an empty props map. B4A also runs the script of the matching
        // layout variant.
        Method m = ls.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                int.class, int.class, float.class);
        LayoutValues lv = new LayoutValues();
        lv.Width = ViewWrapper.sizeOf(parent, true);
        lv.Height = ViewWrapper.sizeOf(parent, false);
        m.invoke(null, ba, parent, lv, new HashMap<String, Object>(), vwMap, lv.Width, lv.Height, density);
    }

    /** B4X class (_initialize + _designercreateview) or Java DesignerCustomView (Initialize + DesignerCreateView). */
    private static void createCustom(BA ba, Context ctx, Class<?> cls, Object target, JSONObject j, PanelWrapper base,
            String vname, String ev, float density) throws Exception {
        Object o = Class.forName(j.getString("class")).getDeclaredConstructor().newInstance();
        LabelWrapper label = new LabelWrapper();
        label.Initialize(ba, "");
        anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
        props.Initialize();
        JSONObject pj = j.optJSONObject("props");
        if (pj != null)
            for (Iterator<String> it = pj.keys(); it.hasNext(); ) {
                String k = it.next();
                props.Put(k, pj.get(k));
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

    private static int gravity(String o) {
        int g = 0;
        for (String s : o.toUpperCase(Locale.ROOT).split("\\|")) {
            try {
                g |= android.view.Gravity.class.getField(s.trim()).getInt(null);
            } catch (Exception e) {
                throw new RuntimeException("Unknown gravity " + s);
            }
        }
        return g;
    }

    private static Typeface typeface(String name) {
        return name.equals("FONTAWESOME") ? TypefaceWrapper.getFONTAWESOME() : TypefaceWrapper.getMATERIALICONS();
    }

    private static void applyProps(View v, JSONObject j, Context ctx, float density) throws Exception {
        if (j.has("visible")) v.setVisibility(j.getBoolean("visible") ? View.VISIBLE : View.GONE);
        if (j.has("cornerRadius")) {
            GradientDrawable g = new GradientDrawable();
            g.setColor(j.has("color") ? Color.parseColor(j.getString("color")) : 0);
            g.setCornerRadius(dip(j.getDouble("cornerRadius"), density));
            v.setBackground(g);
        } else if (j.has("color")) v.setBackground(new ColorDrawable(Color.parseColor(j.getString("color"))));
        if (j.has("image")) {
            try (InputStream in = ctx.getAssets().open(j.getString("image"))) {
                ((ImageView) v).setImageBitmap(BitmapFactory.decodeStream(in));
            }
        }
        if (!(v instanceof TextView)) return;
        TextView t = (TextView) v;
        if (j.has("text")) t.setText(j.getString("text"));
        if (j.has("textSize")) t.setTextSize((float) j.getDouble("textSize"));
        if (j.has("textColor")) t.setTextColor(Color.parseColor(j.getString("textColor")));
        if (j.has("typeface")) t.setTypeface(typeface(j.getString("typeface")));
        if (j.has("gravity")) t.setGravity(gravity(j.getString("gravity")));
        if (j.has("singleLine")) t.setSingleLine(j.getBoolean("singleLine"));
    }

    /** "set": {"Max": 100} calls wrapper.setMax(100). */
    private static void applySetters(Object wrapper, JSONObject set) throws Exception {
        for (Iterator<String> it = set.keys(); it.hasNext(); ) {
            String k = it.next();
            Method m = find(wrapper.getClass(), "set" + k, 1);
            if (m == null) throw new RuntimeException(wrapper.getClass().getName() + " has no setter " + k);
            m.invoke(wrapper, set.getInt(k));
        }
    }
}
/*
 .bal format (plain JSON, assets/<layout name lower-cased>.bal):
 {"views":[ {view}, ... ]}   views are created and added in this order (= z-order, first is lowest), each at 0, 0
 with the parent's size; the designer script places them.
 view keys:
  name (required)  lower-cased: script map key and field _<name> of the loading class.
  type             Panel (default) | Label | EditText | ImageView | CustomView
                   | any other word with "wrapper": fully qualified wrapper class having Initialize(BA, String).
  parent           "" (default) = the panel loaded into; else the name of an earlier Panel / CustomView (its base panel).
  event            event name (default: name); "" for none.
  class            CustomView only: B4X class (_initialize + _designercreateview) or Java DesignerCustomView.
  props            CustomView only: the custom properties Map.
  visible color cornerRadius(dip)
  image            ImageView only: the asset file of its bitmap.
  text textSize(sp) textColor typeface(FONTAWESOME|MATERIALICONS) gravity("CENTER_VERTICAL|RIGHT") singleLine
  set              {"Prop": int}: calls wrapper.setProp(int).
 colors: "#RRGGBB" / "#AARRGGBB".
*/
