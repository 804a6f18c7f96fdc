/*
 * Builds and runs a book-introduction screen inside a host panel. `_oncreateview` starts a
 * resumable state machine that shows a loading label and waits briefly. It then calls `_initviews`
 * to load the layouts and fill labels from stored settings, opens the SQLite database chosen by
 * the `lan2FaEn` preference, and reapplies the stored day or night theme. Click handlers write
 * preferences and ask `actbook` to switch screens through `show_hide_frag`, passing a numeric
 * action code. A contents panel, built on first use, holds a search box and a recycler list fed
 * from `_list_title` and `_list_page`; the list is redrawn through the delayed `refRecBook` sub.
 * The body text size lives in `_int_plusintro` and is saved as `int_plusIntro`.
 */
package com.garbelio.abtahiBook.molaghat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RecyclerView;

import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements `SubDelegator` so that the string-named delayed call `refRecBook` can be routed to
 * `_refrecbook` through `callSub`, without a reflective lookup.
 */
public class fragintrobook extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so the sub table loaded by the first instance in `innerInitialize` is reused by
     * every later instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public ScrollViewWrapper _scrollview = null;
    public ImageViewWrapper _imageview1 = null;
    public ImageViewWrapper _imageview2 = null;
    public LabelWrapper _l_title = null;
    public LabelWrapper _l_shere = null;
    public LabelWrapper _l_full = null;
    public LabelWrapper _l_matn = null;
    public Phone _phone = null;
    public SQL _sql = null;
    public SQL.ResultSetWrapper _rs = null;
    public PanelWrapper _p_fehrest = null;
    public List _list_title = null;
    public List _list_page = null;
    /**
     * True while the contents panel is open; `_handleback` checks it first, so a back press closes
     * that panel before anything else.
     */
    public boolean _bool_visible = false;
    /**
     * Set once the search box and recycler have been added to `_p_fehrest`, so `_l_fehrest_click`
     * builds them only once per created view.
     */
    public boolean _bool_recycler = false;
    public LabelWrapper _l_fav = null;
    public PanelWrapper _p_yad = null;
    public PanelWrapper _panelroot = null;
    public PanelWrapper _panel1a = null;
    public PanelWrapper _panel2 = null;
    public LabelWrapper _l_conti = null;
    public LabelWrapper _l_fehrest = null;
    public LabelWrapper _label1t = null;
    public LabelWrapper _l_tal = null;
    public LabelWrapper _l_time = null;
    public LabelWrapper _lab_back = null;
    public IME _ime = null;
    public ACEditTextWrapper _ed_search = null;
    public PanelWrapper _panzoom = null;
    public WebViewWrapper _wkwebview2 = null;
    /**
     * Current theme, where true means night colours are applied; `_toggle_nightmode` flips it and
     * saves it as `Bool_Night`, with 1 for night and -1 for day.
     */
    public boolean _bool_night = false;
    /**
     * Body text size in points; the minus and plus handlers stop it when it equals 14 or 30, and
     * each change is saved as `int_plusIntro`.
     */
    public int _int_plusintro = 0;
    public PanelWrapper _p_play = null;
    public LabelWrapper _l_plus = null;
    public LabelWrapper _l_mine = null;
    public LabelWrapper _l_background = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public actapps _actapps = null;
    public actbook _actbook = null;
    public actguide _actguide = null;
    public actnotific _actnotific = null;
    public func _func = null;
    public myservice _myservice = null;
    public playservicebook _playservicebook = null;
    public playsrds _playsrds = null;
    public starter _starter = null;
    public support _support = null;
    public urls _urls = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the `BA` context only once per instance, then resets all field wrappers by running
     * `class_globals`. In shell mode it is invoked directly by reflection; otherwise it is raised
     * as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragintrobook");
            // The first instance fills the shared sub table by reflection over this class, and
            // later instances pass the cached table to the `BA` constructor.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", fragintrobook.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Expects `_panelroot` to be the host panel set by `onCreateView`. `_panel1a` is sized from
     * its current width and height, so it must exist and have a size once `introBookLayout1` has
     * loaded.
     */
    public String _initviews() throws Exception {
        _panel2.Initialize(this.ba, "");
        _panelroot.AddView(_panel2.getObject(), 0, 0, Common.PerXToCurrent(100.0F, this.ba),
                Common.PerYToCurrent(100.0F, this.ba));
        _panel2.LoadLayout("introBookLayout1", this.ba);
        // The inner panel starts 10000 dip tall as a placeholder; its real height is set further
        // down, from the measured body text.
        _scrollview.Initialize2(this.ba, Common.DipToCurrent(10000), "sv");
        // Leaves a 5 dip margin on each side and a further 5% of screen height at the bottom; for
        // example, a 400×700 px panel gives a 390 px wide scroll view that is 690 px minus 5%Y
        // tall.
        _panel1a.AddView(_scrollview.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5),
                _panel1a.getWidth() - Common.DipToCurrent(10),
                _panel1a.getHeight() - Common.DipToCurrent(10) - Common.PerYToCurrent(5.0F, this.ba));
        // Reflection reaches `View` methods the wrapper does not expose: it hides the vertical
        // scroll bar and turns off the overscroll glow. Arguments are passed as strings together
        // with their Java type names.
        Reflection r = new Reflection();
        r.Target = _scrollview.getObject();
        r.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
        r.RunMethod2("setOverScrollMode", BA.NumberToString(View.OVER_SCROLL_NEVER), "java.lang.int");
        _scrollview.getPanel().LoadLayout("introBookLayout", this.ba);
        // The back, favourite, bookmark panel and share controls all get the same gradient;
        // `_l_full` differs only in its first colour.
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lab_back.getObject()), 864015281, -2008245637, 16.0F);
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _l_fav.getObject()), 864015281, -2008245637, 16.0F);
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _p_yad.getObject()), 864015281, -2008245637, 16.0F);
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _l_shere.getObject()), 864015281, -2008245637, 16.0F);
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _l_full.getObject()), -1437820293, -2008245637, 16.0F);
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _l_plus.getObject()), Colors.Transparent, -1427181842, 16.0F);
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _l_mine.getObject()), Colors.Transparent, -1427181842, 16.0F);
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _l_background.getObject()), Colors.Transparent, -1427181842, 16.0F);
        // Fits the text of the size-plus, size-minus and theme labels to 26.
        func._fittextsize(this.ba, _l_plus, 26);
        func._fittextsize(this.ba, _l_mine, 26);
        func._fittextsize(this.ba, _l_background, 26);
        ImageViewWrapper imgV = new ImageViewWrapper();
        imgV.Initialize(this.ba, "");
        // The bookmark image fills `_p_yad` with a 10 dip inset on every side, so its size depends
        // on the panel's laid-out size.
        _p_yad.AddView(imgV.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(10),
                _p_yad.getWidth() - Common.DipToCurrent(20), _p_yad.getHeight() - Common.DipToCurrent(20));
        imgV.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book4.png").getObject());
        imgV.setGravity(Gravity.FILL);
        _imageview1.setGravity(Gravity.FILL);
        // Loads the cover named by the `ennameBook` setting plus `.jpg`. If that load throws, for
        // example because no such asset exists, the default cover is shown instead and the
        // exception is logged.
        try {
            _imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(),
                    func._getstoredsetting(this.ba, "ennameBook") + ".jpg").getObject());
        } catch (Exception e) {
            this.ba.setLastException(e);
            // fall back to the default cover
            _imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "molaghate1.jpg").getObject());
            Common.LogImpl("416842795", BA.ObjectToString(Common.LastException(this.ba)), 0);
        }
        // Button captions come from numeric string resource ids through `func`, so they follow the
        // app's current language.
        _l_conti.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba, 411)));
        _l_fehrest.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba, 117)));
        _label1t.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba, 115)));
        _l_conti.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        _l_fehrest.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        _label1t.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)),
                TypefaceWrapper.STYLE_BOLD));
        // The stored intro text goes through the rich-text formatter along with a marker character
        // before it is shown as the body.
        String intro = func._getstoredsetting(this.ba, "introBook");
        _l_title.setText(BA.ObjectToCharSequence(func._getstoredsetting(this.ba, "NameBook")));
        _l_matn.setText(BA.ObjectToCharSequence(func._formatrichtextlarge(this.ba, intro, "\ua784").getObject()));
        _l_title.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)),
                TypefaceWrapper.STYLE_BOLD));
        _l_matn.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        func._setmarquee(this.ba, _l_title, "END");
        // Compares the stored setting as a string with "1"; any other value, including an unset
        // one, shows resource 112.
        if (func._getstoredsetting(this.ba, "talBook").equals(BA.NumberToString(1))) {
            _l_tal.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba, 111)));
        } else {
            _l_tal.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba, 112)));
        }
        _l_tal.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        // Reads like "<timeBook> <resource 113>", with a single space between the stored value and
        // the unit text.
        _l_time.setText(BA.ObjectToCharSequence(func._getstoredsetting(this.ba, "timeBook") + " "
                + func._getstringresource(this.ba, 113)));
        _l_time.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        // "-1" means no text size has been stored yet
        if (!func._getstoredsetting(this.ba, "int_plusIntro").equals("-1")) {
            // The stored size is parsed as a double and then truncated for the counter; for
            // example, "18.0" gives 18. Non-numeric text throws `NumberFormatException` out of
            // this method.
            _l_matn.setTextSize((float) Double.parseDouble(func._getstoredsetting(this.ba, "int_plusIntro")));
            _int_plusintro = (int) Double.parseDouble(func._getstoredsetting(this.ba, "int_plusIntro"));
        } else {
            _l_matn.setTextSize(16.0F);
            _int_plusintro = 16;
        }
        // The text is justified before it is measured, so the height computed next matches the
        // final line breaks.
        func._justifytext(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _l_matn.getObject()));
        // Label height is the measured text plus 10 dip, and the scroll content height is the
        // label's bottom plus 70 dip. For example, top 300 and measured 1200 give height 1210 and
        // content 300+1210+70 = 1580.
        _l_matn.setHeight(func._measuretextheight(this.ba, _l_matn, _l_matn.getText()) + Common.DipToCurrent(10));
        _scrollview.getPanel()
                .setHeight(_l_matn.getTop() + _l_matn.getHeight() + Common.DipToCurrent(10) + Common.DipToCurrent(60));
        // The contents panel covers the whole screen and is added after `_panel2`, so it draws
        // above the intro page while visible. It starts hidden, and `_l_fehrest_click` fills it.
        _p_fehrest.Initialize(this.ba, "p_Fehrest");
        _panelroot.AddView(_p_fehrest.getObject(), 0, 0, Common.PerXToCurrent(100.0F, this.ba),
                Common.PerYToCurrent(100.0F, this.ba));
        _p_fehrest.setVisible(false);
        func._color_border(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _p_fehrest.getObject()), -262657, 0);
        // The zoom panel is added last, so it sits on top of everything; it holds a full-screen
        // web view for the enlarged cover and starts hidden.
        _panzoom.Initialize(this.ba, "panZoom");
        _panelroot.AddView(_panzoom.getObject(), 0, 0, Common.PerXToCurrent(100.0F, this.ba),
                Common.PerYToCurrent(100.0F, this.ba));
        func._color_border(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _panzoom.getObject()), -293897606, Common.DipToCurrent(10));
        _panzoom.setVisible(false);
        _wkwebview2.Initialize(this.ba, "WKWebView2");
        _panzoom.AddView(_wkwebview2.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, this.ba), Common.PerYToCurrent(100.0F, this.ba));
        // A transparent web view background lets the zoom panel's border colour show around the
        // loaded image.
        _wkwebview2.setColor(Colors.Transparent);
        func._fittextsize(this.ba, _l_conti, 14);
        func._fittextsize(this.ba, _l_fehrest, 14);
        func._fittextsize(this.ba, _label1t, 14);
        func._fittextsize(this.ba, _l_title, 14);
        func._fittextsize(this.ba, _l_tal, 14);
        func._fittextsize(this.ba, _l_time, 14);
        func._fittextsize(this.ba, _l_tal, 14);
        // A single drawable built from `kadr.png` is set as the background of both the continue
        // and contents labels.
        BitmapDrawable bd = new BitmapDrawable();
        bd.Initialize(Common.LoadBitmap(File.getDirAssets(), "kadr.png").getObject());
        bd.setGravity(Gravity.FILL);
        _l_conti.setBackground(bd.getObject());
        _l_fehrest.setBackground(bd.getObject());
        return "";
    }

    /**
     * With `_ischanged` true, the flag is first loaded as the opposite of the stored theme so that
     * the toggle below lands back on it. Stored -1 sets the flag true, and the else branch
     * reapplies day. Stored 1 sets it false, and night is applied. With false, the current theme
     * flips.
     */
    public String _toggle_nightmode(boolean _ischanged) throws Exception {
        if (_ischanged) {
            if (func._getstoredsetting(this.ba, "Bool_Night").equals(BA.NumberToString(-1))) {
                _bool_night = true;
            } else {
                _bool_night = false;
            }
        }
        if (!_bool_night) {
            _bool_night = true;
            func._setpreference(this.ba, "Bool_Night", BA.NumberToString(1));
            _l_matn.setTextColor(Colors.White);
            _scrollview.getPanel().setColor(-12630213);
            func._setgradientstatebackground(this.ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _l_background.getObject()), -2008245637, -2012389314, 16.0F);
            _p_play.setColor(-13485521);
            _panel1a.setColor(-12630213);
            _panel2.setColor(-12630213);
            // The second image view is shown only in night mode and hidden again at the start of
            // the day branch.
            _imageview2.setVisible(true);
        } else {
            _imageview2.setVisible(false);
            _bool_night = false;
            func._setpreference(this.ba, "Bool_Night", BA.NumberToString(-1));
            _l_matn.setTextColor(Colors.Black);
            _scrollview.getPanel().setColor(-262657);
            func._setgradientstatebackground(this.ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _l_background.getObject()), Colors.Transparent, -1427181842, 16.0F);
            _p_play.setColor(Colors.White);
            _panel1a.setColor(Colors.White);
            _panel2.setColor(-262657);
        }
        return "";
    }

    /**
     * Replaces every view wrapper with a fresh, unattached instance and clears the flags. The two
     * lists still need `Initialize`, which `onCreateView` calls later.
     */
    public String _class_globals() throws Exception {
        _scrollview = new ScrollViewWrapper();
        _imageview1 = new ImageViewWrapper();
        _imageview2 = new ImageViewWrapper();
        _l_title = new LabelWrapper();
        _l_shere = new LabelWrapper();
        _l_full = new LabelWrapper();
        _l_matn = new LabelWrapper();
        _phone = new Phone();
        _sql = new SQL();
        _rs = new SQL.ResultSetWrapper();
        _p_fehrest = new PanelWrapper();
        _list_title = new List();
        _list_page = new List();
        _bool_visible = false;
        _bool_recycler = false;
        _l_fav = new LabelWrapper();
        _p_yad = new PanelWrapper();
        _panelroot = new PanelWrapper();
        _panel1a = new PanelWrapper();
        _panel2 = new PanelWrapper();
        _l_conti = new LabelWrapper();
        _l_fehrest = new LabelWrapper();
        _label1t = new LabelWrapper();
        _l_tal = new LabelWrapper();
        _l_time = new LabelWrapper();
        _lab_back = new LabelWrapper();
        _ime = new IME();
        _ed_search = new ACEditTextWrapper();
        _panzoom = new PanelWrapper();
        _wkwebview2 = new WebViewWrapper();
        _bool_night = false;
        _int_plusintro = 0;
        _p_play = new PanelWrapper();
        _l_plus = new LabelWrapper();
        _l_mine = new LabelWrapper();
        _l_background = new LabelWrapper();
        return "";
    }

    /**
     * Each back press undoes one level, in this order: an open contents panel (500 ms fade), then
     * an open zoom panel, then leaving the screen. How it leaves depends on whether
     * `sooreh_Last_2NeshanBook` is "1".
     */
    public String _handleback() throws Exception {
        if (_bool_visible) {
            _bool_visible = false;
            _p_fehrest.SetVisibleAnimated(500, false);
        } else if (_panzoom.getVisible()) {
            _panzoom.setVisible(false);
        } else if (func._getstoredsetting(ba, "sooreh_Last_2NeshanBook").equals(BA.NumberToString(1))) {
            Common.CallSubNew(ba, actbook.getObject(), "finishAct2");
        } else {
            Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 15, this, ""));
        }
        return "";
    }

    public String _hidekeyboard() throws Exception {
        _ime.HideKeyboard(ba);
        return "";
    }

    /**
     * Tapping the cover behaves the same as tapping the continue label.
     */
    public String _imageview1_click() throws Exception {
        _l_conti_click();
        return "";
    }

    /**
     * Runs when the search box's keyboard action fires, a handler registered in
     * `_l_fehrest_click`. The search itself hides the keyboard.
     */
    public boolean _ime_handleaction() throws Exception {
        _lb_search_click();
        return true;
    }

    /**
     * Must be called before any other method, because every other method depends on the `BA`
     * context it creates.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    public String _l_background_click() throws Exception {
        _toggle_nightmode(false);
        return "";
    }

    public String _l_conti_click() throws Exception {
        // Saves position marker 1 and then asks `actbook` for screen action 16; the favourites and
        // row handlers follow the same pattern with other markers and codes.
        func._setpreference(ba, "sooreh_Last_NeshanBook", BA.NumberToString(1));
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 16, this, ""));
        return "";
    }

    public String _l_fav_click() throws Exception {
        func._setpreference(ba, "sooreh_Last_NeshanBook", BA.NumberToString(3));
        func._setpreference(ba, "booklAs", "2");
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 18, this, ""));
        return "";
    }

    public String _l_fehrest_click() throws Exception {
        _bool_visible = true;
        // Resetting `idPosBook` to -1 means no row matches it in `_rv_onbindviewholder`, so no
        // entry starts highlighted.
        func._setpreference(this.ba, "idPosBook", BA.NumberToString(-1));
        // the search box and the list are built only once
        if (!_bool_recycler) {
            _ime.Initialize("ime");
            LabelWrapper b5 = new LabelWrapper();
            PanelWrapper pan8 = new PanelWrapper();
            pan8.Initialize(this.ba, "boxSearch");
            // The search box sits at 5%X, 2%Y, is 90%X wide and 55 dip tall; its corner value of
            // 100 gives it fully rounded ends.
            _p_fehrest.AddView(pan8.getObject(), Common.PerXToCurrent(5.0F, this.ba),
                    Common.PerYToCurrent(2.0F, this.ba), Common.PerXToCurrent(90.0F, this.ba), Common.DipToCurrent(55));
            func._color_border(this.ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) pan8.getObject()), Colors.White, 100);
            pan8.setElevation(Common.DipToCurrent(5));
            _ed_search.Initialize(this.ba, "ed_Search");
            // The edit field starts 60 dip in, leaving room for the 45 dip search icon at 10 dip.
            // Its width of 90%X minus 70 dip ends 10 dip short of the box's right edge.
            pan8.AddView(_ed_search.getObject(), Common.DipToCurrent(60), 0,
                    Common.PerXToCurrent(90.0F, this.ba) - Common.DipToCurrent(70), Common.DipToCurrent(55));
            _ed_search.setHint(func._getstringresource(this.ba, 64));
            _ed_search.setSingleLine(true);
            _ed_search.setHintColor(-8617162);
            _ed_search.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
            _ed_search.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER));
            _ed_search.setText(BA.ObjectToCharSequence(""));
            _ed_search.RequestFocus();
            _ed_search.setTextColor(-8617162);
            _ed_search.setTextSize(14.0F);
            func._color_border(this.ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _ed_search.getObject()), Colors.Transparent, 16);
            b5.Initialize(this.ba, "lb_Search");
            pan8.AddView(b5.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(5),
                    Common.DipToCurrent(45), Common.DipToCurrent(45));
            b5.setTypeface(TypefaceWrapper.getMATERIALICONS());
            // The search button shows a glyph from the Material Icons typeface set just above, not
            // ordinary text.
            b5.setText(BA.ObjectToCharSequence(Common.Chr(0xE8B6)));
            b5.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
            b5.setTextSize(25.0F);
            b5.setTextColor(-8617162);
            b5.setColor(Colors.Transparent);
            func._color_border(this.ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) b5.getObject()), 847238065, 100);
            // The list sits below the search box with a 1%Y gap and fills the rest of `_p_fehrest`
            // except a 1%Y bottom margin. Its height depends on the panel's full-screen size set
            // in `_initviews`.
            Amir_RecyclerView rv = new Amir_RecyclerView();
            rv.SetRecyclerViewStyle(this.ba, "VerticalScrollbarRecyclerView");
            rv.Initializer(this.ba, "RV").ListView().Build();
            _p_fehrest.AddView(rv.getObject(), 0,
                    pan8.getTop() + pan8.getHeight() + Common.PerYToCurrent(1.0F, this.ba),
                    Common.PerXToCurrent(100.0F, this.ba),
                    _p_fehrest.getHeight()
                    - (pan8.getTop() + pan8.getHeight() + Common.PerYToCurrent(1.0F, this.ba))
                    - Common.PerYToCurrent(1.0F, this.ba));
            rv.getScrollSettings().setScrollBarSize(Common.DipToCurrent(5));
            rv.getScrollSettings().setVerticalFadingEdgeEnabled(true);
            rv.setAdapter((RecyclerView.Adapter) rv.DefaultAdapter().getObject());
            // `_refrecbook` finds the list by this tag, so the two strings must stay equal.
            rv.setTag("Recycler");
            _bool_recycler = true;
            // Registered only once, together with the box, so pressing the keyboard action key in
            // the search field triggers `_ime_handleaction`.
            _ime.AddHandleActionEvent(_ed_search.getObject(), this.ba);
        }
        // Each time the panel opens, the search text is cleared and every entry of the current
        // book (`idBook`) is reloaded in id order, replacing any earlier filtered results.
        _ed_search.setText(BA.ObjectToCharSequence(""));
        _list_page.Clear();
        _list_title.Clear();
        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _sql.ExecQuery("SELECT matn,page FROM mozooat_book where id_index = '"
                + func._getstoredsetting(this.ba, "idBook") + "' order by id asc"));
        // Titles and pages are appended in step, so index i in both lists describes the same
        // entry; the row and tap handlers depend on this.
        while (_rs.NextRow()) {
            _list_title.Add(_rs.GetString("matn"));
            _list_page.Add(_rs.GetInt("page"));
        }
        _rs.Close();
        // Delayed so that the refresh runs after this handler returns; it reaches `_refrecbook`
        // through `callSub`.
        Common.CallSubDelayed(this.ba, this, "refRecBook");
        _p_fehrest.SetVisibleAnimated(500, true);
        return "";
    }

    /**
     * Loads the cover into the web view through the same fallback used in `_initviews`, then shows
     * the zoom panel. Any touch on that panel hides it again.
     */
    public String _l_full_click() throws Exception {
        try {
            func._loadhtmlbackground(this.ba, File.getDirAssets(), func._getstoredsetting(this.ba, "ennameBook") + ".jpg",
                    _wkwebview2);
        } catch (Exception e) {
            this.ba.setLastException(e);
            func._loadhtmlbackground(this.ba, File.getDirAssets(), "molaghate1.jpg", _wkwebview2);
            Common.LogImpl("417170438", BA.ObjectToString(Common.LastException(this.ba)), 0);
        }
        _panzoom.setVisible(true);
        return "";
    }

    public String _l_mine_click() throws Exception {
        // Only the exact value 14 stops the decrease; for example, 16→15→14 and then further taps
        // do nothing. The heights are then recomputed as in `_initviews`, so the scroll area fits
        // the new size.
        if (_int_plusintro != 14) {
            _int_plusintro = _int_plusintro - 1;
            _l_matn.setTextSize(_int_plusintro);
            _l_matn.setHeight(func._measuretextheight(this.ba, _l_matn, _l_matn.getText()) + Common.DipToCurrent(10));
            _scrollview.getPanel()
                    .setHeight(_l_matn.getTop() + _l_matn.getHeight() + Common.DipToCurrent(10)
                    + Common.DipToCurrent(60));
            func._setpreference(this.ba, "int_plusIntro", BA.NumberToString(_int_plusintro));
        }
        return "";
    }

    public String _l_plus_click() throws Exception {
        // Mirrors the minus handler, with 30 as the stop value; each step refits the label and
        // scroll content and saves the new size.
        if (_int_plusintro != 30) {
            _int_plusintro = _int_plusintro + 1;
            _l_matn.setTextSize(_int_plusintro);
            _l_matn.setHeight(func._measuretextheight(this.ba, _l_matn, _l_matn.getText()) + Common.DipToCurrent(10));
            _scrollview.getPanel()
                    .setHeight(_l_matn.getTop() + _l_matn.getHeight() + Common.DipToCurrent(10)
                    + Common.DipToCurrent(60));
            func._setpreference(this.ba, "int_plusIntro", BA.NumberToString(_int_plusintro));
        }
        return "";
    }

    public String _l_shere_click() throws Exception {
        // The header line has the form resource 115, the title, a newline, then resource 114.
        String tt1 = func._getstringresource(ba, 115) + " " + _l_title.getText() + "\n" + func._getstringresource(ba, 114);
        String tt2 = "\n\n" + func._getstringresource(ba, 330) + " :\nhttps://books.example/appref?moarefi="
                + func._getstoredsetting(ba, "idBook");
        String ttt = _l_matn.getText();
        // The body and header, led by a zero-width non-joiner and a newline, are converted to
        // local digits. `tt2` is appended after that conversion, so the `idBook` digits in it are
        // left as they are.
        func._sharetext(ba, func._tolocaldigits(ba, "\u200c\n" + ttt + "\n" + tt1) + tt2);
        return "";
    }

    public String _lab_back_click() throws Exception {
        _handleback();
        return "";
    }

    /**
     * The keyboard is hidden before querying. The lists are uninitialized until `onCreateView`
     * step 14 runs, and the check skips the search until then.
     */
    public String _lb_search_click() throws Exception {
        _hidekeyboard();
        if (_list_page.IsInitialized()) {
            _list_page.Clear();
            _list_title.Clear();
            // `LIKE` with % on both sides matches the search text anywhere in the title, and an
            // empty search returns every entry of the book. Values are bound as parameters, not
            // concatenated into the query.
            _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                    _sql.ExecQuery2("SELECT matn,page FROM mozooat_book where id_index = ? and matn LIKE ? order by id asc",
                    new String[]{func._getstoredsetting(ba, "idBook"), "%" + _ed_search.getText() + "%"}));
            while (_rs.NextRow()) {
                _list_title.Add(_rs.GetString("matn"));
                _list_page.Add(_rs.GetInt("page"));
            }
            _rs.Close();
            Common.CallSubDelayed(ba, this, "refRecBook");
        }
        return "";
    }

    /**
     * Returns once the resumable sub reaches its first `Sleep`; view building, database opening
     * and theming finish later, when it resumes.
     */
    public void _oncreateview(PanelWrapper root) throws Exception {
        new ResumableSub_onCreateView(this, root).resume(ba, null);
    }

    public String _onresume() throws Exception {
        return "";
    }

    /**
     * The volume keys step the music stream by one and show the system volume UI.
     */
    public String _onkeydown(int keyCode) throws Exception {
        // Back follows the same path as the on-screen back label. Volume keys change the volume by
        // one step, and other keys are ignored.
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            _handleback();
        } else if (keyCode == KeyCodes.KEYCODE_VOLUME_DOWN) {
            Phone.SetVolume(Phone.STREAM_MUSIC, Phone.GetVolume(Phone.STREAM_MUSIC) - 1, true);
        } else if (keyCode == KeyCodes.KEYCODE_VOLUME_UP) {
            Phone.SetVolume(Phone.STREAM_MUSIC, Phone.GetVolume(Phone.STREAM_MUSIC) + 1, true);
        }
        return "";
    }

    public String _p_fehrest_touch(int action, float x, float y) throws Exception {
        return "";
    }

    public String _p_yad_click() throws Exception {
        // Both settings are reset to -1 before `actbook` is asked for screen action 27.
        func._setpreference(ba, "idPosBookY", BA.NumberToString(-1));
        func._setpreference(ba, "backNOB", BA.NumberToString(-1));
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 27, this, ""));
        return "";
    }

    /**
     * The sender is the tapped row card, whose tag holds the row position written in
     * `_rv_onbindviewholder`. Tapping the third row, for example, gives tag 2 and saves
     * `_list_page[2]` as `lastSeenBook1_d`.
     */
    public String _pans_click() throws Exception {
        PanelWrapper pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba));
        Common.LogImpl("417891331", BA.ObjectToString(pan.getTag()), 0);
        func._setpreference(ba, "sooreh_Last_NeshanBook", BA.NumberToString(5));
        func._setpreference(ba, "lastSeenBook1_d",
                BA.ObjectToString(_list_page.Get((int) BA.ObjectToNumber(pan.getTag()))));
        // Storing the position makes this row the highlighted one when the delayed refresh rebinds
        // the list.
        func._setpreference(ba, "idPosBook", BA.ObjectToString(pan.getTag()));
        Common.CallSubDelayed(ba, this, "refRecBook");
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 16, this, ""));
        return "";
    }

    public String _panzoom_touch(int action, float x, float y) throws Exception {
        _panzoom.setVisible(false);
        return "";
    }

    /**
     * Walks every descendant of the contents panel, because the recycler is nested in it rather
     * than kept in a field. Only a `RecyclerView` tagged "Recycler" is notified; before the panel
     * is built, nothing matches.
     */
    public String _refrecbook() throws Exception {
        BA.IterableList views = _p_fehrest.GetAllViewsRecursive();
        int size = views.getSize();
        for (int i = 0; i < size; i++) {
            ConcreteViewWrapper view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) views.Get(i));
            if (view.getObjectOrNull() instanceof RecyclerView) {
                Amir_RecyclerView rv = (Amir_RecyclerView) AbsObjectWrapper.ConvertToWrapper(new Amir_RecyclerView(),
                        (RecyclerView) view.getObject());
                if (rv.getTag().equals("Recycler")) {
                    rv.getAdapter2().NotifyDataSetChanged();
                    rv.getAdapter2().NotifyItemRemoved(0);
                }
            }
        }
        return "";
    }

    /**
     * The page list sets the row count; the title list is filled in step with it, so both have the
     * same size.
     */
    public int _rv_getitemcount() throws Exception {
        return _list_page.getSize();
    }

    /**
     * Child 0 of `parent` is the card built in `_rv_oncreateviewholder`, and the card's children 0
     * and 1 are the title and the icon; that build order must match these indexes.
     */
    public String _rv_onbindviewholder(PanelWrapper parent, int position) throws Exception {
        PanelWrapper card = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) parent.GetView(0).getObject());
        LabelWrapper lblTitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) card.GetView(0).getObject());
        LabelWrapper lblIcon = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) card.GetView(1).getObject());
        // highlight the currently selected entry
        if (func._getstoredsetting(this.ba, "idPosBook").equals(BA.NumberToString(position))) {
            func._setgradientstatebackground(this.ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) card.getObject()), -3276839, -1427181842, 20.0F);
        } else {
            func._setgradientstatebackground(this.ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) card.getObject()), Colors.White, -1427181842, 20.0F);
        }
        card.setElevation(Common.DipToCurrent(2));
        card.setTag(position);
        // Numbering is 1-based, so position 0 reads "1- <title>", and the bold-word helper
        // receives a marker character along with the text.
        lblTitle.setText(BA.ObjectToCharSequence(func._boldword(this.ba,
                BA.NumberToString(position + 1) + "- " + BA.ObjectToString(_list_title.Get(position)), "\uab38").getObject()));
        lblTitle.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        lblTitle.setTextSize(14.0F);
        lblTitle.setTextColor(Colors.Black);
        lblTitle.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        // The title height is its measured text plus 10 dip, and never less than 50 dip, so
        // single-line rows keep a fixed minimum.
        lblTitle.setHeight(new StringUtils()
                .MeasureMultilineTextHeight(lblTitle.getObject(), BA.ObjectToCharSequence(lblTitle.getText()))
                + Common.DipToCurrent(10));
        if (lblTitle.getHeight() < Common.DipToCurrent(50)) {
            lblTitle.setHeight(Common.DipToCurrent(50));
        }
        lblIcon.setText(BA.ObjectToCharSequence(Common.Chr(0xE314)));
        lblIcon.setTypeface(TypefaceWrapper.getMATERIALICONS());
        lblIcon.setTextSize(25.0F);
        lblIcon.setTextColor(-11756933);
        lblIcon.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        func._color_border(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) lblIcon.getObject()), 864015281, 20);
        // With the title at 5 dip and 50 dip tall, the card becomes 60 dip and the 40 dip icon's
        // top becomes 10 dip, centring it. The parent gains 8 dip below the card.
        card.setHeight(lblTitle.getTop() + lblTitle.getHeight() + Common.DipToCurrent(5));
        lblIcon.setTop((int) (card.getHeight() / 2.0 - Common.DipToCurrent(20)));
        parent.setHeight(card.getTop() + card.getHeight() + Common.DipToCurrent(8));
        return "";
    }

    /**
     * Builds the row shell once per holder. The card's event prefix "pans" sends its clicks to
     * `_pans_click`; the text is filled in later by `_rv_onbindviewholder`.
     */
    public String _rv_oncreateviewholder(PanelWrapper parent, int viewType) throws Exception {
        PanelWrapper card = new PanelWrapper();
        card.Initialize(ba, "pans");
        parent.AddView(card.getObject(), Common.PerXToCurrent(5.0F, ba), Common.DipToCurrent(5),
                Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(50));
        LabelWrapper lblTitle = new LabelWrapper();
        lblTitle.Initialize(ba, "");
        // The title starts 50 dip from the card's left, after the 40 dip icon at 5 dip, and
        // extends to 88%X of the screen.
        card.AddView(lblTitle.getObject(), Common.DipToCurrent(50), Common.DipToCurrent(5),
                Common.PerXToCurrent(88.0F, ba) - Common.DipToCurrent(50), Common.DipToCurrent(40));
        LabelWrapper lblIcon = new LabelWrapper();
        lblIcon.Initialize(ba, "");
        card.AddView(lblIcon.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(40),
                Common.DipToCurrent(40));
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "REFRECBOOK")) {
            return _refrecbook();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Holds the `onCreateView` steps as numbered states, keeping the loading label, chosen
     * database name and language code alive across the `Sleep`.
     */
    public static class ResumableSub_onCreateView extends BA.ResumableSub {
        LabelWrapper _l2n = null;
        String _bookdbname = "";
        String _lan2faen = "";
        fragintrobook parent;
        PanelWrapper _parent;

        public ResumableSub_onCreateView(fragintrobook parent, PanelWrapper root) {
            this.parent = parent;
            _parent = root;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    // State -1 ends the routine: the break falls to the return below, and nothing
                    // resumes it afterwards.
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // The host panel becomes `_panelroot` before any other view is built,
                        // because `_initviews` adds its panels to it.
                        parent._panelroot = _parent;
                        parent._panelroot.setColor(-262657);
                        _l2n = new LabelWrapper();
                        _l2n.Initialize(ba, "");
                        // The loading label is 60 dip tall and centred on the screen's vertical
                        // midpoint (50%Y minus 30 dip).
                        parent._panelroot.AddView(_l2n.getObject(), 0,
                                Common.PerYToCurrent(50.0F, ba) - Common.DipToCurrent(30),
                                Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(60));
                        _l2n.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)),
                                TypefaceWrapper.STYLE_BOLD));
                        _l2n.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 54)));
                        _l2n.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
                        _l2n.setTextColor(Colors.Black);
                        _l2n.setTextSize(14.0F);
                        _l2n.setVisible(true);
                        // let the loading label show before the views are built
                        Common.Sleep(ba, this, 5);
                        // Overrides the `state = 1` set above, so that resuming after the sleep
                        // enters state 14. The break then returns control to the caller.
                        state = 14;
                        break;
                    case 1:
                        state = 10;
                        // The language code chooses the database file: 1 → `book.db`, 3 →
                        // `book_eng.db`, 2 → `book_arabi.db`, and any other value falls back to
                        // `book.db`. Every branch then continues to state 10.
                        if (_lan2faen.equals(BA.NumberToString(1))) {
                            state = 3;
                            continue;
                        }
                        if (_lan2faen.equals(BA.NumberToString(3))) {
                            state = 5;
                            continue;
                        }
                        if (_lan2faen.equals(BA.NumberToString(2))) {
                            state = 7;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 3:
                        state = 10;
                        _bookdbname = "book.db";
                        continue;
                    case 5:
                        state = 10;
                        _bookdbname = "book_eng.db";
                        continue;
                    case 7:
                        state = 10;
                        _bookdbname = "book_arabi.db";
                        continue;
                    case 9:
                        state = 10;
                        _bookdbname = "book.db";
                        continue;
                    case 10:
                        state = 13;
                        // An existing connection is kept; only an uninitialized one is opened,
                        // from the internal files directory, with create set to true.
                        if (!parent._sql.IsInitialized()) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        parent._sql.Initialize(File.getDirInternal(), _bookdbname, true);
                        continue;
                    case 13:
                        state = -1;
                        // Passing true makes `_toggle_nightmode` reapply the stored theme instead
                        // of flipping it. This runs last, after the views exist.
                        parent._toggle_nightmode(true);
                        continue;
                    case 14:
                        state = 1;
                        // Views are built first, then the flags and lists are reset. A reset
                        // `_bool_recycler` makes the next contents tap rebuild the search box and
                        // list on this new root.
                        parent._initviews();
                        _l2n.setVisible(false);
                        parent._bool_visible = false;
                        parent._bool_recycler = false;
                        parent._bool_night = false;
                        parent._list_title.Initialize();
                        parent._list_page.Initialize();
                        _bookdbname = "";
                        // Reads the language preference, which defaults to "1" when unset, so a
                        // missing value opens `book.db`.
                        _lan2faen = func._getpreference(ba, "lan2FaEn", BA.NumberToString(1));
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
