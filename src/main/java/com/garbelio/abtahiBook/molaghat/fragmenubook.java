/*
 * Builds and runs the home menu screen of a book-reading app inside a host panel. The screen has a
 * right-side navigation drawer, a scrolling stack of tiles with the last book's reading progress,
 * a carousel of other apps, and a full-screen overlay for server messages. The resumable
 * onCreateView shows a loading label and yields once. It then builds the views through _setupviews
 * and _slide_menu, starts the back-key timers, opens fav.db, seeds missing settings, configures
 * the Retrofit client and posts the notification check. The send3 reply fills the drawer badges
 * and may open the overlay through _showmessage, which reports the message as seen through send4.
 * Tile and drawer clicks navigate by calling resetT and show_hide_frag on actbook with a numeric
 * action code, and back presses feed a counter that two timers decay and test before the exit
 * dialog appears.
 */
package com.garbelio.abtahiBook.molaghat;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Amir_RetrofitManager;
import aghajari.retrofit.Builder;
import aghajari.retrofit.Retrofit;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import circleprogressmasterwrapper.arcProgressMasterWrapper;

import com.aghajari.rv.Amir_RecyclerView;
import com.aghajari.rvplugins.Amir_RVScaleViewPager;

import de.amberhome.navdrawer.NavigationDrawer;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACPopupMenuWrapper;
import de.torviro.Badger;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fragmenubook extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub-name to method table shared by every instance; the first innerInitialize call fills it
     * from this class and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Raises the Timr event every 400 ms once _startbacktimers runs; _timr_tick opens the exit
     * dialog when the back counter reaches 2.
     */
    public Timer _backtimer = null;
    /**
     * Raises the Ti event every second; _ti_tick lowers the back counter so that back presses
     * spaced too far apart do not add up.
     */
    public Timer _decaytimer = null;
    /**
     * Back-press score: each counted press adds 1.3, each Ti tick takes 0.49 while it is above
     * zero, and a value of 2 or more lets Timr open the exit dialog.
     */
    public float _backpresscount = 0.0F;
    /**
     * Toast text shown on each counted back press; set by _startbacktimers.
     */
    public String _exitmessage = "";
    /**
     * Host panel; onCreateView replaces the instance made in _class_globals with the panel it
     * receives, and the drawer and message overlay are added to it.
     */
    public PanelWrapper _rootpanel = null;
    /**
     * Favourites database, opened on fav.db by onCreateView and queried by _panneshan_click
     * through _favcursor.
     */
    public SQL _favsql = null;
    public SQL.ResultSetWrapper _favcursor = null;
    public LabelWrapper _lab_lan = null;
    public LabelWrapper _lab_menu = null;
    public LabelWrapper _label5 = null;
    public LabelWrapper _label19 = null;
    public LabelWrapper _label18 = null;
    public LabelWrapper _label15 = null;
    public LabelWrapper _label13 = null;
    public LabelWrapper _label12 = null;
    public LabelWrapper _label10 = null;
    public LabelWrapper _label9 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public arcProgressMasterWrapper _cpm1 = null;
    public PanelWrapper _panlast = null;
    public PanelWrapper _panfehrest = null;
    public PanelWrapper _panneshan = null;
    public PanelWrapper _pandownload = null;
    public PanelWrapper _pansearch = null;
    public PanelWrapper _panbardasht = null;
    public PanelWrapper _panscr = null;
    public NavigationDrawer _navdrawer = null;
    public ImageViewWrapper _imageview1 = null;
    public LabelWrapper _l_asas = null;
    public LabelWrapper _label3 = null;
    public LabelWrapper _label4 = null;
    public LabelWrapper _labcpm1 = null;
    public LabelWrapper _label7 = null;
    public LabelWrapper _label8 = null;
    public LabelWrapper _label16 = null;
    public ImageViewWrapper _imageview6 = null;
    /**
     * Retrofit client built in onCreateView state 13; _checknotifications and _sendseen post
     * through it with the tags send3 and send4, whose replies reach the matching _onnext and
     * _onerror subs.
     */
    public Retrofit _retrofit = null;
    /**
     * Request manager taken from _retrofit; CancelAll on it drops pending requests before the
     * screen is left.
     */
    public Amir_RetrofitManager _manager_add = null;
    public Builder _builder_add = null;
    /**
     * Full-screen overlay holding the server message box; created in _setupviews, filled by
     * _showmessage and hidden by its buttons or any touch on it.
     */
    public PanelWrapper _msgpanel = null;
    /**
     * Drawer badges; _slide_menu attaches them to menu item labels, _setupviews hides them, and
     * _send3_onnext shows them with counts.
     */
    public Badger _notifbadge = null;
    public Badger _updatebadge = null;
    public Badger _supportbadge = null;
    public ACPopupMenuWrapper _langpopup = null;
    /**
     * Summary label showing the sum of the three badge counts; hidden unless at least one count is
     * above zero.
     */
    public LabelWrapper _labbdg = null;
    public custommaterialdialog _exitdialog = null;
    /**
     * True once the exit dialog has been shown; while set, a back press finishes through
     * _dialog_negative instead of being counted.
     */
    public boolean _dialogshowing = false;
    /**
     * Index of the carousel item in focus; set on page selection and stepped by _timerr_tick.
     */
    public int _apppage = 0;
    /**
     * Direction of the automatic carousel scroll: 1 forward, -1 back, and 0 until the first tick
     * sets it.
     */
    public int _appscrollstep = 0;
    public PanelWrapper _panapp = null;
    /**
     * Names, icon asset files and links of the carousel apps, read by the adapter at the same
     * index.
     */
    public List _appnames = null;
    public List _appicons = null;
    public List _applinks = null;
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
     * Creates the BA context only on the first call; a later call keeps that context but still
     * reruns _class_globals. In shell mode _class_globals is invoked by reflection, otherwise
     * through the class_globals event, and it resets every field to a fresh wrapper.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragmenubook");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", fragmenubook.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /** Builds the server message box inside the overlay panel and reports the message as seen. */
    public String _showmessage(String title, String body, int type, int messageId) throws Exception {
        _msgpanel.RemoveAllViews();
        PanelWrapper box = new PanelWrapper();
        LabelWrapper titleLabel = new LabelWrapper();
        LabelWrapper divider = new LabelWrapper();
        LabelWrapper bodyLabel = new LabelWrapper();
        LabelWrapper confirmLabel = new LabelWrapper();
        LabelWrapper okLabel = new LabelWrapper();
        LabelWrapper cancelLabel = new LabelWrapper();
        box.Initialize(this.ba, "");
        titleLabel.Initialize(this.ba, "");
        divider.Initialize(this.ba, "");
        bodyLabel.Initialize(this.ba, "");
        confirmLabel.Initialize(this.ba, "labconf1");
        okLabel.Initialize(this.ba, "labconf2");
        cancelLabel.Initialize(this.ba, "labcacel");
        // The box starts 86% of the width wide, with a 50 dip placeholder height and a top at 10%
        // of the screen; both height and top are replaced at the end once the real height is
        // known.
        _msgpanel.AddView(box.getObject(), Common.PerXToCurrent(7.0F, this.ba),
                Common.PerYToCurrent(10.0F, this.ba), Common.PerXToCurrent(86.0F, this.ba), Common.DipToCurrent(50));
        func._color_border(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) box.getObject()), Colors.White, Common.DipToCurrent(10));
        // Widths are shares of the screen width even inside the box: title and body use 76%
        // starting at 5%, leaving 5% on each side of the 86% box.
        box.AddView(titleLabel.getObject(), Common.PerXToCurrent(5.0F, this.ba), Common.DipToCurrent(5),
                Common.PerXToCurrent(76.0F, this.ba), Common.DipToCurrent(45));
        box.AddView(divider.getObject(), Common.PerXToCurrent(3.0F, this.ba),
                titleLabel.getTop() + titleLabel.getHeight() + Common.DipToCurrent(5), Common.PerXToCurrent(80.0F, this.ba),
                Common.DipToCurrent(1));
        box.AddView(bodyLabel.getObject(), Common.PerXToCurrent(5.0F, this.ba),
                divider.getTop() + divider.getHeight() + Common.DipToCurrent(5), Common.PerXToCurrent(76.0F, this.ba),
                Common.DipToCurrent(45));
        // Title and body both pass through _formatrichtextinline with the same marker character
        // before display.
        titleLabel.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)), TypefaceWrapper.STYLE_BOLD));
        titleLabel.setText(BA.ObjectToCharSequence(func._formatrichtextinline(this.ba, title, "\ua784").getObject()));
        titleLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        titleLabel.setTextColor(Colors.Black);
        titleLabel.setTextSize(15.0F);
        divider.setColor(-4408132);
        bodyLabel.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        bodyLabel.setText(BA.ObjectToCharSequence(func._formatrichtextinline(this.ba, body, "\ua784").getObject()));
        bodyLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        bodyLabel.setTextColor(Colors.Black);
        bodyLabel.setTextSize(14.0F);
        // Grows the body label to fit its text before the buttons are placed, because their top is
        // computed from the body's bottom; placing the buttons first would let long text run under
        // them.
        func._fitlabelheight(this.ba, bodyLabel, body, Common.DipToCurrent(5));
        // All three buttons share one top. Confirm spans 18–38% and cancel 48–68%, each 5% from
        // 43%, the middle of the 86% box; OK spans 33–53%, centred on the same 43%.
        box.AddView(confirmLabel.getObject(), Common.PerXToCurrent(18.0F, this.ba),
                bodyLabel.getTop() + bodyLabel.getHeight() + Common.PerYToCurrent(1.5F, this.ba),
                Common.PerXToCurrent(20.0F, this.ba), Common.DipToCurrent(40));
        box.AddView(cancelLabel.getObject(), Common.PerXToCurrent(48.0F, this.ba),
                bodyLabel.getTop() + bodyLabel.getHeight() + Common.PerYToCurrent(1.5F, this.ba),
                Common.PerXToCurrent(20.0F, this.ba), Common.DipToCurrent(40));
        box.AddView(okLabel.getObject(), Common.PerXToCurrent(33.0F, this.ba),
                bodyLabel.getTop() + bodyLabel.getHeight() + Common.PerYToCurrent(1.5F, this.ba),
                Common.PerXToCurrent(20.0F, this.ba), Common.DipToCurrent(40));
        // Type 1 asks for confirmation, any other type only needs an OK button
        if (type == 1) {
            okLabel.setVisible(false);
            confirmLabel.setVisible(true);
            cancelLabel.setVisible(true);
        } else {
            okLabel.setVisible(true);
            confirmLabel.setVisible(false);
            cancelLabel.setVisible(false);
        }
        confirmLabel.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        confirmLabel.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba, 31)));
        confirmLabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        confirmLabel.setTextColor(Colors.White);
        confirmLabel.setTextSize(14.0F);
        okLabel.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        okLabel.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba, 61)));
        okLabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        okLabel.setTextColor(Colors.White);
        okLabel.setTextSize(14.0F);
        cancelLabel.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        cancelLabel.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba, 341)));
        cancelLabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        cancelLabel.setTextColor(Colors.Black);
        cancelLabel.setTextSize(14.0F);
        // Confirm and OK share one gradient pair, and cancel uses a different pair with black
        // text.
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) confirmLabel.getObject()), -11756933, -10790310, 16.0F);
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) okLabel.getObject()), -11756933, -10790310, 16.0F);
        func._setgradientstatebackground(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) cancelLabel.getObject()), -1118482, -3620158, 16.0F);
        // The height comes from the cancel button's bottom even when it is hidden, which works
        // because all three buttons have the same top and height.
        box.setHeight(cancelLabel.getTop() + cancelLabel.getHeight() + Common.DipToCurrent(10));
        // Centres the box vertically: on a 1000 px screen with a 300 px box, free space is 700 and
        // the top becomes 350.
        double freeSpace = Common.PerYToCurrent(100.0F, this.ba) - box.getHeight();
        box.setTop((int) (freeSpace / 2.0));
        // Reports the id as seen on every display; the reply is only logged by _send4_onnext.
        _sendseen(messageId);
        return "";
    }

    /**
     * Builds the menu screen inside _rootpanel, so it must run after onCreateView has set that
     * panel. Order matters: the drawer and its badges exist before they are styled, both layouts
     * are loaded before their views are positioned, and the message overlay is added last so it
     * lies above the drawer.
     */
    public String _setupviews() throws Exception {
        ScrollViewWrapper scroll = new ScrollViewWrapper();
        // The drawer opens from the right and covers 70% of the width; its events use the ah
        // prefix.
        _navdrawer.Initialize2(ba, "ah", _rootpanel, Common.PerXToCurrent(70.0F, ba),
                _navdrawer.GRAVITY_RIGHT);
        _navdrawer.getNavigationPanel().setColor(-394759);
        // Triples the right-edge area from which a swipe opens the drawer.
        _navdrawer.SetEdgeSize(_navdrawer.GRAVITY_RIGHT, _navdrawer.GetEdgeSize(_navdrawer.GRAVITY_RIGHT) * 3);
        // Builds the drawer contents now, which also initializes the three badges that later lines
        // in this method resize and hide.
        _slide_menu();
        PanelWrapper content = new PanelWrapper();
        content.Initialize(ba, "");
        _navdrawer.getContentPanel()
                .AddView(content.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        // Loads the outer layout into the drawer's content panel; _panscr is used right after
        // this, so it must be available once the layout is loaded.
        content.LoadLayout("menuquranlayout1", ba);
        // The scroll view starts with a 1000 dip inner panel; its height is set again once the
        // tiles are positioned.
        scroll.Initialize(ba, Common.DipToCurrent(1000));
        _panscr.AddView(scroll.getObject(), 0, Common.PerYToCurrent(2.0F, ba), Common.PerXToCurrent(100.0F, ba),
                _panscr.getHeight());
        Reflection reflection = new Reflection();
        reflection.Target = scroll.getObject();
        // Hides the scroll bar and turns off overscroll.
        reflection.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
        reflection.RunMethod2("setOverScrollMode", BA.NumberToString(View.OVER_SCROLL_NEVER), "java.lang.int");
        // The tile panels come from this inner layout, so the positioning below must follow it.
        scroll.getPanel().LoadLayout("menuQuranLayout", ba);
        // Stacks the tiles in a fixed order, each 2% of the screen height below the bottom of the
        // one before, so changing one tile's height shifts every tile after it.
        _panneshan.setTop(_panfehrest.getTop() + _panfehrest.getHeight() + Common.PerYToCurrent(2.0F, ba));
        _pansearch.setTop(_panneshan.getTop() + _panneshan.getHeight() + Common.PerYToCurrent(2.0F, ba));
        _panbardasht.setTop(_pansearch.getTop() + _pansearch.getHeight() + Common.PerYToCurrent(2.0F, ba));
        _pandownload.setTop(_panbardasht.getTop() + _panbardasht.getHeight() + Common.PerYToCurrent(2.0F, ba));
        _panapp.setTop(_pandownload.getTop() + _pandownload.getHeight() + Common.PerYToCurrent(2.0F, ba));
        // Makes the inner panel just tall enough to scroll to the bottom of the app carousel plus
        // 15 dip.
        scroll.getPanel().setHeight(_panapp.getTop() + _panapp.getHeight() + Common.DipToCurrent(15));
        func._setgradientstatebackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lab_menu.getObject()), 864015281, -2008245637, 16.0F);
        func._setgradientstatebackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lab_lan.getObject()), 864015281, -2008245637, 16.0F);
        // Normal and pressed backgrounds for the last-read tile: a five-stop left-to-right
        // gradient when idle and one flat colour when pressed, both with radius 25.
        GradientDrawable normalDrawable = new GradientDrawable();
        int[] normalColors = {-11756933, -11099773, -10442869, -9851245, -9194085};
        normalDrawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "LEFT_RIGHT"), normalColors);
        normalDrawable.setCornerRadius(25.0F);
        GradientDrawable pressedDrawable = new GradientDrawable();
        int[] pressedColors = {-11756933, -11756933, -11756933, -11756933, -11756933};
        pressedDrawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "LEFT_RIGHT"), pressedColors);
        pressedDrawable.setCornerRadius(25.0F);
        _label18.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 119)));
        _label19.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 120)));
        // _panlast gets the gradient pair above; the other tiles get the shared button background
        // from func.
        func._setstatebackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _panlast.getObject()), normalDrawable, pressedDrawable);
        func._setbuttonbackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _panfehrest.getObject()));
        func._setbuttonbackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _panneshan.getObject()));
        func._setbuttonbackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pandownload.getObject()));
        func._setbuttonbackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _pansearch.getObject()));
        func._setbuttonbackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _panbardasht.getObject()));
        // Language code read from lan2FaEn, defaulting to 1; it selects which book database the
        // progress query uses.
        String language = func._getpreference(ba, "lan2FaEn", BA.NumberToString(1));
        // Shows the reading progress of the last opened book
        try {
            SQL bookSql = new SQL();
            SQL indexSql = new SQL();
            // Both settings read "-1" when unset, in which case entry 1 of the molaghate1 table is
            // used.
            String lastId = func._getstoredsetting(ba, "lastJBook");
            String tableName = func._getstoredsetting(ba, "ennameBook");
            if (lastId.equals(BA.NumberToString(-1))) {
                lastId = BA.NumberToString(1);
            }
            if (tableName.equals(BA.NumberToString(-1))) {
                tableName = "molaghate1";
            }
            // Codes map to databases as 1 to book.db, 3 to book_eng.db and 2 to book_arabi.db; any
            // other code falls back to book.db.
            String dbName = language.equals(BA.NumberToString(1)) ? "book.db"
                    : language.equals(BA.NumberToString(3)) ? "book_eng.db"
                    : language.equals(BA.NumberToString(2)) ? "book_arabi.db" : "book.db";
            if (!bookSql.IsInitialized()) {
                bookSql.Initialize(File.getDirInternal(), dbName, true);
            }
            // Reads the book index and page of the stored entry; if several rows match, the last
            // one read wins.
            SQL.ResultSetWrapper bookCursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                    bookSql.ExecQuery2("SELECT  idBook,page from '" + tableName + "' where id=?", new String[]{lastId}));
            String bookIndex = "";
            String page = "";
            while (bookCursor.NextRow()) {
                bookIndex = BA.NumberToString(bookCursor.GetInt("idBook"));
                page = BA.NumberToString(bookCursor.GetInt("page"));
            }
            bookCursor.Close();
            bookSql.Close();
            if (!indexSql.IsInitialized()) {
                indexSql.Initialize(File.getDirInternal(), "quransooreh.db", true);
            }
            // Looks up the book's name and total page count for the current language; again the
            // last matching row is kept.
            SQL.ResultSetWrapper indexCursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                    indexSql.ExecQuery2("SELECT name,page FROM book  where lang = ? and idindex=?",
                    new String[]{func._getpreference(ba, "lan2FaEn", BA.NumberToString(1)), bookIndex}));
            String pageCount = "";
            String bookName = "";
            while (indexCursor.NextRow()) {
                bookName = indexCursor.GetString("name");
                pageCount = BA.NumberToString(indexCursor.GetInt("page"));
            }
            indexCursor.Close();
            indexSql.Close();
            // Progress as a whole percentage: page 45 of 300 gives 45 / 300 * 100 = 15. If either
            // query found no row, its string stays empty, parseDouble throws, and the catch below
            // leaves the progress views unset.
            double percent = Common.Round(Double.parseDouble(page) / Double.parseDouble(pageCount) * 100.0);
            // The ring's own text is shrunk to size 1 and made transparent; _labcpm1 shows the
            // percentage instead.
            _cpm1.setBottomText("");
            _cpm1.setBottomTextSize(1.0F);
            _cpm1.setTextColor(Colors.Transparent);
            _cpm1.setUnfinishedStrokeColor(-7829368);
            _cpm1.setFinishedStrokeColor(-256);
            _cpm1.setProgress((int) percent);
            _cpm1.setStrokeWidth(10.0F);
            _cpm1.setMax(100);
            _cpm1.setTextSize(1.0F);
            _cpm1.setSuffixText("");
            _cpm1.setSuffixTextSize(1.0F);
            // Shows the rounded number followed by a percent sign.
            _labcpm1.setText(BA.ObjectToCharSequence(BA.NumberToString(percent) + "%"));
            func._fittextsize(ba, _labcpm1, 20);
            _labcpm1.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
            func._setmarquee(ba, _label3, "END");
            _label3.setText(BA.ObjectToCharSequence(bookName));
            _label4.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 121) + " " + page));
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("41048721", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        _label3.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        _label4.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        _label2.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 65)));
        _label5.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 70)));
        _label15.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 73)));
        _label13.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 74)));
        _label12.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 75)));
        _label10.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 76)));
        _label9.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 77)));
        _label1.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 122)));
        _label7.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 123)));
        // _label8 stays hidden; like _label10, _label13, _label16 and _label19 below, it still
        // gets a font and a fitted size.
        _label8.setVisible(false);
        _label16.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 125)));
        _label5.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        _label13.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        _label10.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        _label8.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        _label16.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        _label9.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)), TypefaceWrapper.STYLE_BOLD));
        _label12.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)), TypefaceWrapper.STYLE_BOLD));
        _label15.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)), TypefaceWrapper.STYLE_BOLD));
        _label18.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)), TypefaceWrapper.STYLE_BOLD));
        _label7.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)), TypefaceWrapper.STYLE_BOLD));
        _label3.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)), TypefaceWrapper.STYLE_BOLD));
        _label2.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        _label1.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)), TypefaceWrapper.STYLE_BOLD));
        // The book image is 23% of the screen width high and 21.5% wide.
        _imageview1.setHeight(Common.PerXToCurrent(23.0F, ba));
        _imageview1.setWidth(Common.PerXToCurrent(21.5F, ba));
        _imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "ketab.png").getObject());
        _imageview6.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book3.png").getObject());
        func._fittextsize(ba, _label5, 14);
        func._fittextsize(ba, _label3, 14);
        func._fittextsize(ba, _label4, 14);
        func._fittextsize(ba, _label2, 14);
        func._fittextsize(ba, _label5, 14);
        func._fittextsize(ba, _label15, 14);
        func._fittextsize(ba, _label13, 14);
        func._fittextsize(ba, _label12, 14);
        func._fittextsize(ba, _label10, 14);
        func._fittextsize(ba, _label9, 14);
        func._fittextsize(ba, _label1, 14);
        func._fittextsize(ba, _label7, 14);
        func._fittextsize(ba, _label8, 14);
        func._fittextsize(ba, _label16, 14);
        func._fittextsize(ba, _label18, 14);
        func._fittextsize(ba, _label19, 14);
        _label10.setVisible(false);
        _label13.setVisible(false);
        _label16.setVisible(false);
        _label19.setVisible(false);
        // Aligns these five labels at the same top, measured as a share of the screen width.
        _label7.setTop(Common.PerXToCurrent(5.5F, ba));
        _label9.setTop(Common.PerXToCurrent(5.5F, ba));
        _label12.setTop(Common.PerXToCurrent(5.5F, ba));
        _label15.setTop(Common.PerXToCurrent(5.5F, ba));
        _label18.setTop(Common.PerXToCurrent(5.5F, ba));
        _label9.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
        _label12.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
        _label15.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
        _label18.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
        // Ten entries per list. An app added or removed in one list must be added or removed at
        // the same position in the other two, since the adapter reads all three by one index.
        _appnames.Initialize();
        _appicons.Initialize();
        _applinks.Initialize();
        _appnames.Add("\u0642\u0631\u0622\u0646 \u0648\u062d\u06cc");
        _appnames.Add("\u067e\u0631\u0648\u0627\u0632 \u0631\u0648\u062d");
        _appnames.Add("\u0632\u0646\u062f\u06af\u06cc\u0646\u0627\u0645\u0647 \u0645\u0639\u0635\u0648\u0645\u06cc\u0646");
        _appnames.Add("\u0639\u0642\u0627\u06cc\u062f \u0634\u06cc\u0639\u0647");
        _appnames.Add("\u0622\u062f\u0627\u0628 \u0627\u0633\u0644\u0627\u0645\u06cc");
        _appnames.Add("\u062d\u06a9\u0627\u06cc\u0627\u062a \u0634\u0646\u06cc\u062f\u0646\u06cc");
        _appnames.Add("\u0645\u0644\u0627\u0642\u0627\u062a \u0628\u0627 \u0627\u0645\u0627\u0645 \u0632\u0645\u0627\u0646");
        _appnames.Add("\u0633\u0648\u0627\u0644\u0627\u062a \u0645\u0647\u062f\u0648\u06cc");
        _appnames.Add("\u0627\u0645\u0627\u0645 \u0632\u0645\u0627\u0646");
        _appnames.Add("\u0627\u0646\u0648\u0627\u0631 \u0632\u0647\u0631\u0627");
        _applinks.Add("https://cafebazaar.ir/app/com.mafatih.app");
        _applinks.Add("https://cafebazaar.ir/app/com.garbelio.abtahiBook.parvaz");
        _applinks.Add("https://cafebazaar.ir/app/com.garbelio.abtahiBook.zendeginameh");
        _applinks.Add("https://cafebazaar.ir/app/com.garbelio.abtahiBook.aghed");
        _applinks.Add("https://cafebazaar.ir/app/com.garbelio.abtahiBook.adab");
        _applinks.Add("https://cafebazaar.ir/app/com.garbelio.abtahiBook.hekayat");
        _applinks.Add("https://cafebazaar.ir/app/com.garbelio.abtahiBook.molaghat");
        _applinks.Add("https://cafebazaar.ir/app/com.garbelio.abtahiBook.mahdavi");
        _applinks.Add("https://cafebazaar.ir/app/com.garbelio.abtahiBook.emamzaman");
        _applinks.Add("https://cafebazaar.ir/app/com.garbelio.abtahiBook.fazael");
        _appicons.Add("1.png");
        _appicons.Add("2.png");
        _appicons.Add("3.png");
        _appicons.Add("4.png");
        _appicons.Add("5.png");
        _appicons.Add("6.png");
        _appicons.Add("7.png");
        _appicons.Add("8.png");
        _appicons.Add("9.png");
        _appicons.Add("10.png");
        LabelWrapper appsTitle = new LabelWrapper();
        Amir_RecyclerView recycler = new Amir_RecyclerView();
        Amir_RVScaleViewPager pager = new Amir_RVScaleViewPager();
        // The carousel starts focused on the first app.
        _apppage = 0;
        appsTitle.Initialize(ba, "");
        _panapp.AddView(appsTitle.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(40));
        appsTitle.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        appsTitle.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        appsTitle.setTextColor(Colors.Black);
        appsTitle.setTextSize(14.0F);
        appsTitle.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 420)));
        // The carousel sits under a 40 dip title and is as tall as 30% of the screen width; the
        // Amir prefix routes adapter and paging events to the _amir_ subs below.
        recycler.Initializer(ba, "Amir").NoLayout();
        _panapp.AddView(recycler.getObject(), 0, Common.DipToCurrent(40), Common.PerXToCurrent(100.0F, ba),
                Common.PerXToCurrent(30.0F, ba));
        recycler.setTag("recycler");
        pager.Initializer(ba, "Amir", recycler.getObject()).MaxVisibleItemCount(3).Horizontal().Build();
        pager.CenterSnapHelper();
        recycler.DefaultAdapter();
        _notifbadge.setTextSize(14.0F);
        _supportbadge.setTextSize(14.0F);
        _updatebadge.setTextSize(14.0F);
        // All badges start hidden; only the send3 reply shows them.
        _labbdg.setVisible(false);
        _notifbadge.Hide();
        _updatebadge.Hide();
        _supportbadge.Hide();
        // Clears the stored search type each time the screen is built; _openactivity clears it
        // too.
        func._setpreference(ba, "typesSerchBk", BA.NumberToString(-1));
        // Language menu anchored to _lab_lan; its item ids are handled in _popup2_itemclicked.
        _langpopup.Initialize(ba, "popup2", _lab_lan.getObject());
        _langpopup.AddMenuItem(1, BA.ObjectToCharSequence("\u0641\u0627\u0631\u0633\u06cc"),
                (Drawable) Common.Null);
        _langpopup.AddMenuItem(3, BA.ObjectToCharSequence("\u0627\u0644\u0639\u0631\u0628\u06cc\u0629"),
                (Drawable) Common.Null);
        _langpopup.AddMenuItem(2, BA.ObjectToCharSequence("English"), (Drawable) Common.Null);
        // On the first run the language menu is opened once
        if (!File.Exists(File.getDirInternal(), "popup2d")) {
            // Only the file's existence is checked, so its contents do not matter; without the
            // file, the menu opens again on the next build.
            File.WriteString(File.getDirInternal(), "popup2d", BA.NumberToString(1));
            _lab_lan_click();
        }
        // The pTar event prefix makes any touch on the overlay call _ptar_touch, which hides it.
        _msgpanel.Initialize(ba, "pTar");
        _rootpanel.AddView(_msgpanel.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba));
        _msgpanel.setColor(-856756498);
        func._setflatbackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _msgpanel.getObject()), -856756498);
        // Added after the drawer and raised by 10 dip of elevation, so it covers the drawer.
        _msgpanel.setElevation(Common.DipToCurrent(10));
        _msgpanel.setVisible(false);
        // The exit dialog is attached to the root panel and given this instance.
        _exitdialog._initialize(ba, _rootpanel, this);
        return "";
    }

    /**
     * The item count follows _appnames only, so the other two lists must be at least as long.
     */
    public int _amir_getitemcount() throws Exception {
        return _appnames.getSize();
    }

    /**
     * Fills a holder made by _amir_oncreateviewholder. Children are read by index: the card is
     * child 0 of the holder, and the icon, name and share button are children 0, 1 and 2 of the
     * card, so the creation order there must not change.
     */
    public String _amir_onbindviewholder(PanelWrapper holder, int position) throws Exception {
        PanelWrapper card = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) holder.GetView(0).getObject());
        ImageViewWrapper icon = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) card.GetView(0).getObject());
        LabelWrapper nameLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) card.GetView(1).getObject());
        LabelWrapper shareLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) card.GetView(2).getObject());
        ColorDrawable background = new ColorDrawable();
        background.Initialize(-1427968547, Common.DipToCurrent(10));
        card.setBackground(background.getObject());
        card.setElevation(Common.DipToCurrent(3));
        // The position is stored as the tag of both the card and the share button; _panapp_click
        // and _lab_share_click use it to find the app.
        card.setTag(position);
        shareLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59405))));
        shareLabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
        shareLabel.setTextSize(20.0F);
        shareLabel.setTextColor(-1436984999);
        shareLabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        func._setgradientstatebackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) shareLabel.getObject()), 5020283, -11756933, Common.DipToCurrent(10));
        shareLabel.setTag(position);
        icon.setBitmap(Common.LoadBitmap(File.getDirAssets(), BA.ObjectToString(_appicons.Get(position)))
                .getObject());
        icon.setGravity(Gravity.FILL);
        nameLabel.setText(BA.ObjectToCharSequence(_appnames.Get(position)));
        nameLabel.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        nameLabel.setTextSize(12.0F);
        nameLabel.setTextColor(Colors.Black);
        nameLabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        // The holder size derives from the card: width is the card's right edge plus 1% of the
        // screen (5 dip + 35% + 1%), and height is its bottom plus 15 dip.
        holder.setWidth(card.getLeft() + card.getWidth() + Common.PerXToCurrent(1.0F, ba));
        holder.setHeight(card.getTop() + card.getHeight() + Common.DipToCurrent(15));
        return "";
    }

    /**
     * Builds one carousel item: a card 35% wide and 28% high with the panApp click event, holding
     * an icon, a name label and a share button in that child order.
     */
    public String _amir_oncreateviewholder(PanelWrapper holder, int viewType) throws Exception {
        PanelWrapper card = new PanelWrapper();
        card.Initialize(ba, "panApp");
        holder.AddView(card.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(10),
                Common.PerXToCurrent(35.0F, ba), Common.PerXToCurrent(28.0F, ba));
        ImageViewWrapper icon = new ImageViewWrapper();
        icon.Initialize(ba, "");
        // An 18% square icon placed 8.5% from the card's left, which centres it: (35 - 18) / 2 =
        // 8.5.
        card.AddView(icon.getObject(), Common.PerXToCurrent(8.5F, ba), Common.PerXToCurrent(3.0F, ba),
                Common.PerXToCurrent(18.0F, ba), Common.PerXToCurrent(18.0F, ba));
        LabelWrapper nameLabel = new LabelWrapper();
        nameLabel.Initialize(ba, "");
        // The name label spans the card's width from 21% down to 28%, the card's bottom edge.
        card.AddView(nameLabel.getObject(), 0, Common.PerXToCurrent(21.0F, ba), Common.PerXToCurrent(35.0F, ba),
                Common.PerXToCurrent(7.0F, ba));
        LabelWrapper shareLabel = new LabelWrapper();
        shareLabel.Initialize(ba, "lab_share");
        // A 30 dip square share button pinned to the card's top-right corner; its lab_share event
        // goes to _lab_share_click.
        card.AddView(shareLabel.getObject(), Common.PerXToCurrent(35.0F, ba) - Common.DipToCurrent(30), 0,
                Common.DipToCurrent(30), Common.DipToCurrent(30));
        return "";
    }

    /**
     * Records the focused item so the automatic scroll continues from it, then asks actbook to run
     * startT.
     */
    public String _amir_onpageselected(int position) throws Exception {
        _apppage = position;
        _startt();
        return "";
    }

    /**
     * Runs from innerInitialize before anything else and sets every field to a new, uninitialized
     * wrapper, so views, timers and the database must be set up again afterwards.
     */
    public String _class_globals() throws Exception {
        _backtimer = new Timer();
        _decaytimer = new Timer();
        _backpresscount = 0.0F;
        _exitmessage = "";
        _rootpanel = new PanelWrapper();
        _favsql = new SQL();
        _favcursor = new SQL.ResultSetWrapper();
        _lab_lan = new LabelWrapper();
        _lab_menu = new LabelWrapper();
        _label5 = new LabelWrapper();
        _label19 = new LabelWrapper();
        _label18 = new LabelWrapper();
        _label15 = new LabelWrapper();
        _label13 = new LabelWrapper();
        _label12 = new LabelWrapper();
        _label10 = new LabelWrapper();
        _label9 = new LabelWrapper();
        _label1 = new LabelWrapper();
        _label2 = new LabelWrapper();
        _cpm1 = new arcProgressMasterWrapper();
        _panlast = new PanelWrapper();
        _panfehrest = new PanelWrapper();
        _panneshan = new PanelWrapper();
        _pandownload = new PanelWrapper();
        _pansearch = new PanelWrapper();
        _panbardasht = new PanelWrapper();
        _panscr = new PanelWrapper();
        _navdrawer = new NavigationDrawer();
        _imageview1 = new ImageViewWrapper();
        _l_asas = new LabelWrapper();
        _label3 = new LabelWrapper();
        _label4 = new LabelWrapper();
        _labcpm1 = new LabelWrapper();
        _label7 = new LabelWrapper();
        _label8 = new LabelWrapper();
        _label16 = new LabelWrapper();
        _imageview6 = new ImageViewWrapper();
        _retrofit = new Retrofit();
        _manager_add = new Amir_RetrofitManager();
        _builder_add = new Builder();
        _msgpanel = new PanelWrapper();
        _notifbadge = new Badger();
        _updatebadge = new Badger();
        _supportbadge = new Badger();
        _langpopup = new ACPopupMenuWrapper();
        _labbdg = new LabelWrapper();
        _exitdialog = new custommaterialdialog();
        _dialogshowing = false;
        _apppage = 0;
        _appscrollstep = 0;
        _panapp = new PanelWrapper();
        _appnames = new List();
        _appicons = new List();
        _applinks = new List();
        return "";
    }

    /**
     * Resets the back counter and starts both timers: Ti every 1000 ms drives _ti_tick, and Timr
     * every 400 ms drives _timr_tick.
     */
    public String _startbacktimers(String message) throws Exception {
        _backpresscount = 0.0F;
        _decaytimer.Initialize(ba, "Ti", 1000L);
        _decaytimer.setEnabled(true);
        _backtimer.Initialize(ba, "Timr", 400L);
        _backtimer.setEnabled(true);
        _exitmessage = message;
        return "";
    }

    /**
     * An open drawer takes the back key instead of the exit flow.
     */
    public String _handleback() throws Exception {
        if (_navdrawer.IsDrawerOpen2(_navdrawer.GRAVITY_RIGHT)) {
            _navdrawer.CloseDrawer2(_navdrawer.GRAVITY_RIGHT);
        } else {
            _tryexit();
        }
        return "";
    }

    /**
     * Leaves the screen by cancelling pending requests first, then calling actbook's finishAct2.
     * Also reached from a back press while the exit dialog is showing, and directly from
     * _showexitdialog once the dialog limit is used up.
     */
    public String _dialog_negative() throws Exception {
        _manager_add.CancelAll(ba);
        Common.CallSubNew(ba, actbook.getObject(), "finishAct2");
        return "";
    }

    /**
     * Storing 12 puts nasar3D above the limit of 11 checked in _showexitdialog, so the dialog is
     * not offered again.
     */
    public String _dialog_positive() throws Exception {
        func._setpreference(ba, "nasar3D", BA.NumberToString(12));
        _ratebazaar();
        return "";
    }

    /**
     * Opens the store details page for this package; if starting it fails, the error is only
     * logged.
     */
    public String _openbazaardetails() throws Exception {
        try {
            Common.StartActivity(this.ba,
                    Phone.PhoneIntents.OpenBrowser("bazaar://details?id=" + B4AApplication.getPackageName()));
        } catch (Exception e) {
            this.ba.setLastException(e);
            Common.LogImpl("42031627", BA.ObjectToString(Common.LastException(this.ba)), 0);
        }
        return "";
    }

    /**
     * Posts {request_params: {id2: messageId}} as JSON with the send4 tag; _send4_onnext logs the
     * reply and _send4_onerror ignores errors.
     */
    public String _sendseen(int messageId) throws Exception {
        Map params = new Map();
        Map request = new Map();
        params.Initialize();
        request.Initialize();
        params.Put("id2", messageId);
        request.Put("request_params", params.getObject());
        _retrofit.Json("send4", urls._getincreaseurl(ba), _retrofit.toJson(request.getObject()));
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    public String _lab_lan_click() throws Exception {
        _langpopup.Show();
        return "";
    }

    public String _lab_menu_click() throws Exception {
        _navdrawer.OpenDrawer2(_navdrawer.GRAVITY_RIGHT);
        return "";
    }

    /**
     * The tapped button's tag holds the carousel position set in _amir_onbindviewholder; the app
     * name and link are shared on separate lines.
     */
    public String _lab_share_click() throws Exception {
        int position = (int) BA.ObjectToNumber(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba))).getTag());
        String link = BA.ObjectToString(_applinks.Get(position));
        String name = BA.ObjectToString(_appnames.Get(position));
        func._sharetext(ba, "\u200c\n" + name + "\n\n" + link);
        return "";
    }

    /**
     * The cancel, confirm and OK buttons all hide the overlay; only the confirm button also opens
     * the store page.
     */
    public String _labcacel_click() throws Exception {
        _msgpanel.setVisible(false);
        return "";
    }

    public String _labconf1_click() throws Exception {
        _msgpanel.setVisible(false);
        _openbazaardetails();
        return "";
    }

    public String _labconf2_click() throws Exception {
        _msgpanel.setVisible(false);
        return "";
    }

    /**
     * Drawer item click. The tag set in _slide_menu is the item index, so cases 0 to 6 follow the
     * order of the titles list there. Index 4 does the same as _panbardasht_click, and any other
     * value does nothing.
     */
    public String _morepnl_click() throws Exception {
        int index = (int) BA.ObjectToNumber(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba))).getTag());
        Common.LogImpl("41900550", BA.NumberToString(index), 0);
        switch (index) {
            case 0:
                {
                    _openactivity(actnotific.getObject());
                    break;
                }
            case 1:
                {
                    _openbazaardetails();
                    break;
                }
            case 2:
                {
                    func._setpreference(ba, "setting", "Book1");
                    _resett();
                    Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 4, this, ""));
                    break;
                }
            case 3:
                {
                    _shareapp();
                    break;
                }
            case 4:
                {
                    _resett();
                    Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 31, this, ""));
                    break;
                }
            case 5:
                {
                    _openactivity(actapps.getObject());
                    break;
                }
            case 6:
                {
                    _openactivity(support.getObject());
                    break;
                }
            default:
                break;
        }
        return "";
    }

    /**
     * Reached through the lb_icon event of the version label at the bottom of the drawer.
     */
    public String _lb_icon_click() throws Exception {
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 34, this, ""));
        return "";
    }

    /**
     * Sends an EDIT intent for the store details URI with a package set on the intent, so only
     * that app can handle it; a failure to start it is logged and ignored.
     */
    public String _ratebazaar() throws Exception {
        try {
            IntentWrapper intent = new IntentWrapper();
            intent.Initialize("android.intent.action.EDIT", "bazaar://details?id=" + B4AApplication.getPackageName());
            intent.SetPackage("com.farsitel.bazaar");
            Common.StartActivity(ba, intent.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("42162704", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Starts the resumable sub; control returns to the caller at its first Sleep, and the
     * remaining steps run afterwards.
     */
    public void _oncreateview(PanelWrapper parentPanel) throws Exception {
        new ResumableSub_onCreateView(this, parentPanel).resume(ba, null);
    }

    /**
     * Only the back key is handled; other key codes are ignored.
     */
    public String _onkeypress(int keyCode) throws Exception {
        if (keyCode == Common.KeyCodes.KEYCODE_BACK) {
            _handleback();
        }
        return "";
    }

    /**
     * The card's tag holds its carousel position, which selects the link opened in the browser.
     */
    public String _panapp_click() throws Exception {
        int position = (int) BA.ObjectToNumber(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba))).getTag());
        Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser(BA.ObjectToString(_applinks.Get(position))));
        return "";
    }

    /**
     * The navigation handlers share one pattern: optionally store a preference for the next
     * screen, call resetT on actbook, then ask actbook to show the fragment for the given action
     * code.
     */
    public String _panbardasht_click() throws Exception {
        _resett();
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 31, this, ""));
        return "";
    }

    public String _pandownload_click() throws Exception {
        // Values stored in sooreh_Last_NeshanBook by these handlers: 2 from _panlast_click, 3 from
        // _panneshan_click, 4 from _pansearch_click and 7 from here.
        func._setpreference(ba, "sooreh_Last_NeshanBook", BA.NumberToString(7));
        _resett();
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 26, this, ""));
        return "";
    }

    public String _panfehrest_click() throws Exception {
        _resett();
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 15, this, ""));
        return "";
    }

    public String _panlast_click() throws Exception {
        // "-1" means no book has been seen yet, in which case only a toast appears;
        // _popup2_itemclicked resets this value to -1 on every language change.
        String lastSeen = func._getstoredsetting(ba, "lastSeenBook");
        Common.LogImpl("43211268", lastSeen, -16776961);
        if (!lastSeen.equals(BA.NumberToString(-1))) {
            func._setpreference(ba, "sooreh_Last_NeshanBook", BA.NumberToString(2));
            _resett();
            Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 16, this, ""));
        } else {
            func._showtoast(ba, func._getstringresource(ba, 69));
        }
        return "";
    }

    public String _panneshan_click() throws Exception {
        // Counts the favourites stored for the current language. fav.db was opened by onCreateView
        // in the same pass that built the views, before any click can arrive.
        if ((_favcursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _favsql.ExecQuery2("SELECT id FROM favebook where lang = ?",
                new String[]{func._getpreference(ba, "lan2FaEn", BA.NumberToString(1))}))).getRowCount() > 0) {
            func._setpreference(ba, "sooreh_Last_NeshanBook", BA.NumberToString(3));
            func._setpreference(ba, "booklAs", "1");
            _resett();
            Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 18, this, ""));
        } else {
            func._showtoast(ba, func._getstringresource(ba, 69));
        }
        // The cursor is closed on both branches.
        _favcursor.Close();
        return "";
    }

    public String _pansearch_click() throws Exception {
        func._setpreference(ba, "sooreh_Last_NeshanBook", BA.NumberToString(4));
        _resett();
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 20, this, ""));
        return "";
    }

    /**
     * Shares a store page address built from the package name; errors are only logged.
     */
    public String _shareapp() throws Exception {
        try {
            func._sharetext(this.ba, "https://cafebazaar.ir/app/" + B4AApplication.getPackageName());
        } catch (Exception e) {
            this.ba.setLastException(e);
            Common.LogImpl("42097160", BA.ObjectToString(Common.LastException(this.ba)), 0);
        }
        return "";
    }

    /**
     * Menu ids map to settings as 1 to persian with code 1, 2 to english with code 3, and 3 to
     * arabic with code 2, so the stored code differs from the menu id for 2 and 3.
     */
    public String _popup2_itemclicked(ACMenuItemWrapper item) throws Exception {
        if (item.getId() == 1) {
            func._setpreference(ba, "lanFaEn", "persian");
            func._setpreference(ba, "lan2FaEn", BA.NumberToString(1));
        } else if (item.getId() == 2) {
            func._setpreference(ba, "lanFaEn", "english");
            func._setpreference(ba, "lan2FaEn", BA.NumberToString(3));
        } else if (item.getId() == 3) {
            func._setpreference(ba, "lanFaEn", "arabic");
            func._setpreference(ba, "lan2FaEn", BA.NumberToString(2));
        }
        // These resets run for any id, even one outside 1 to 3, and then actbook is asked to run
        // close3.
        func._initdefaultsettings(ba);
        func._setpreference(ba, "idBookSearch", BA.NumberToString(9999));
        func._setpreference(ba, "lastSeenBook", BA.NumberToString(-1));
        Common.CallSubNew(ba, actbook.getObject(), "close3");
        return "";
    }

    /**
     * Any touch action on the overlay hides it; the action and coordinates are not used.
     */
    public String _ptar_touch(int action, float x, float y) throws Exception {
        _msgpanel.setVisible(false);
        return "";
    }

    /**
     * Asks actbook to run its resetT sub before navigating.
     */
    public String _resett() throws Exception {
        Common.CallSubNew(ba, actbook.getObject(), "resetT");
        return "";
    }

    public String _send3_onerror(String error) throws Exception {
        Common.LogImpl("42359297", error, 0);
        return "";
    }

    /**
     * Parses the send3 reply. Nothing changes unless response.code is 200; then message.notifi,
     * support and update set the three badges, and message.msg_update may bring a new server
     * message.
     */
    public String _send3_onnext(Amir_ResponseBody body) throws Exception {
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(body.getString());
            Map root = parser.NextObject();
            Map response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) root.Get("response"));
            if ((int) BA.ObjectToNumber(response.Get("code")) == 200) {
                Map message = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) response.Get("message"));
                int speech = (int) BA.ObjectToNumber(message.Get("speech"));
                int notifCount = (int) BA.ObjectToNumber(message.Get("notifi"));
                int supportCount = (int) BA.ObjectToNumber(message.Get("support"));
                int version = (int) BA.ObjectToNumber(message.Get("update"));
                Common.LogImpl("42293779", "speech: " + BA.NumberToString(speech), 0);
                Common.LogImpl("42293780", "notifi: " + BA.NumberToString(notifCount), 0);
                Common.LogImpl("42293781", "support: " + BA.NumberToString(supportCount), 0);
                Common.LogImpl("42293782", "version: " + BA.NumberToString(version), 0);
                if (notifCount > 0) {
                    _notifbadge.Show();
                    _notifbadge.setText(func._tolocaldigits(ba, BA.NumberToString(notifCount)));
                } else {
                    _notifbadge.Hide();
                }
                if (supportCount > 0) {
                    _supportbadge.Show();
                    _supportbadge.setText(func._tolocaldigits(ba, BA.NumberToString(supportCount)));
                } else {
                    _supportbadge.Hide();
                }
                int updateCount;
                // The update badge counts as 1 when the server's update value is above this
                // build's version code, for example 42 against 41.
                if (version > B4AApplication.getVersionCode()) {
                    _updatebadge.Show();
                    _updatebadge.setText(func._tolocaldigits(ba, BA.NumberToString(1)));
                    updateCount = 1;
                } else {
                    _updatebadge.Hide();
                    updateCount = 0;
                }
                // Total for the summary label: 2 notifications, 0 support and an update give 2 + 0
                // + 1 = 3.
                _labbdg.setText(BA.ObjectToCharSequence(func._tolocaldigits(ba,
                        BA.NumberToString(notifCount + supportCount + updateCount))));
                func._fittextsize(ba, _labbdg, 18);
                // Hidden only when all three counts are zero or below.
                if (supportCount <= 0 && notifCount <= 0 && updateCount != 1) {
                    _labbdg.setVisible(false);
                } else {
                    _labbdg.setVisible(true);
                }
                // A server message is shown only when its id is newer than the last one seen
                try {
                    // Read in its own try, so a missing or malformed msg_update is logged without
                    // undoing the badge updates above.
                    Map update = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) message.Get("msg_update"));
                    String id = BA.ObjectToString(update.Get("id"));
                    String text = BA.ObjectToString(update.Get("mtn"));
                    String title = BA.ObjectToString(update.Get("title"));
                    String types = BA.ObjectToString(update.Get("types"));
                    Common.LogImpl("42293824", func._getstoredsetting(ba, "idm") + " || " + id, 0);
                    // On the first reply the current id is stored as seen, so that message is
                    // never shown; only a later, larger id opens the overlay. With idm unset and
                    // id 7, idm becomes 7 and 7 < 7 fails; a later id 8 is shown and stored.
                    if (func._getstoredsetting(ba, "idm").equals(BA.NumberToString(-1))) {
                        func._setpreference(ba, "idm", id);
                    }
                    if (Double.parseDouble(func._getstoredsetting(ba, "idm")) < Double.parseDouble(id)) {
                        func._setpreference(ba, "idm", id);
                        _msgpanel.setVisible(true);
                        // types and id arrive as strings and are parsed as doubles before the cast
                        // to int; types 1 gives the confirm and cancel buttons.
                        _showmessage(title, text, (int) Double.parseDouble(types), (int) Double.parseDouble(id));
                    } else {
                        // Otherwise any earlier message is cleared and the overlay hidden.
                        _msgpanel.RemoveAllViews();
                        _msgpanel.setVisible(false);
                    }
                } catch (Exception e) {
                    ba.setLastException(e);
                    Common.LogImpl("42293839", BA.ObjectToString(Common.LastException(ba)), 0);
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("42293845", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    public String _send4_onerror(String error) throws Exception {
        return "";
    }

    public String _send4_onnext(Amir_ResponseBody body) throws Exception {
        Common.LogImpl("42555905", body.getString(), 0);
        return "";
    }

    /**
     * Fills the drawer's navigation panel: a header with logo and title, a rounded white list of
     * seven menu items in a scroll view, a thin coloured edge, and a version label at the bottom.
     * It must run after _navdrawer.Initialize2.
     */
    public String _slide_menu() throws Exception {
        PanelWrapper menuPanel = new PanelWrapper();
        PanelWrapper listHolder = new PanelWrapper();
        ScrollViewWrapper menuScroll = new ScrollViewWrapper();
        menuPanel.Initialize(this.ba, "p_menu");
        _navdrawer.getNavigationPanel()
                .AddView(menuPanel.getObject(), 0, 0, Common.PerXToCurrent(70.0F, this.ba),
                Common.PerYToCurrent(100.0F, this.ba));
        func._color_border(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) menuPanel.getObject()), Colors.White, 0);
        menuPanel.setElevation(Common.DipToCurrent(6));
        PanelWrapper header = new PanelWrapper();
        header.Initialize(this.ba, "");
        menuPanel.AddView(header.getObject(), 0, 0, Common.PerXToCurrent(70.0F, this.ba),
                Common.PerYToCurrent(35.0F, this.ba));
        func._color_border(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) header.getObject()), -11756933, 0);
        ImageViewWrapper logo = new ImageViewWrapper();
        logo.Initialize(this.ba, "");
        // The logo is a square of 16% of the screen height, centred in the 70% wide panel: its
        // left edge is 35% of the width minus 8% of the height.
        header.AddView(logo.getObject(),
                Common.PerXToCurrent(35.0F, this.ba) - Common.PerYToCurrent(8.0F, this.ba),
                Common.PerYToCurrent(3.0F, this.ba), Common.PerYToCurrent(16.0F, this.ba),
                Common.PerYToCurrent(16.0F, this.ba));
        logo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "logo.png").getObject());
        logo.setGravity(Gravity.FILL);
        LabelWrapper appTitle = new LabelWrapper();
        appTitle.Initialize(this.ba, "");
        header.AddView(appTitle.getObject(), Common.PerXToCurrent(1.0F, this.ba),
                Common.PerYToCurrent(16.0F, this.ba), Common.PerXToCurrent(68.0F, this.ba),
                Common.PerYToCurrent(9.0F, this.ba));
        appTitle.setText(BA.ObjectToCharSequence("\u0645\u0644\u0627\u0642\u0627\u062a \u0628\u0627 \u0627\u0645\u0627\u0645 \u0632\u0645\u0627\u0646"));
        appTitle.setTextColor(Colors.White);
        appTitle.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.CENTER));
        appTitle.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        func._fittextsize(this.ba, appTitle, 14);
        listHolder.Initialize(this.ba, "");
        // The list holder starts at 25% of the height plus 10 dip, inside the 35% header, so its
        // rounded white top covers the header's lower part.
        menuPanel.AddView(listHolder.getObject(), 0, Common.PerYToCurrent(25.0F, this.ba) + Common.DipToCurrent(10),
                Common.PerXToCurrent(70.0F, this.ba),
                Common.PerYToCurrent(100.0F, this.ba) - (Common.PerYToCurrent(25.0F, this.ba) + Common.DipToCurrent(10)));
        func._color_border(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) listHolder.getObject()), Colors.White, Common.DipToCurrent(20));
        menuScroll.Initialize2(this.ba, Common.DipToCurrent(1000), "sv_menu_nav");
        // Scroll height is the screen height minus the header bottom and 10 dip, that is 100% -
        // (35% + 10 dip).
        listHolder.AddView(menuScroll.getObject(), 0, 0, Common.PerXToCurrent(65.0F, this.ba),
                Common.PerYToCurrent(100.0F, this.ba)
                - (header.getTop() + header.getHeight() + Common.DipToCurrent(10)));
        Reflection reflection = new Reflection();
        reflection.Target = menuScroll.getObject();
        reflection.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
        reflection.RunMethod2("setOverScrollMode", BA.NumberToString(View.OVER_SCROLL_NEVER), "java.lang.int");
        List titles = new List();
        List icons = new List();
        titles.Initialize();
        // Seven titles and seven icons, paired by index. The index also becomes the tag that
        // _morepnl_click switches on, so reordering here changes what each item does.
        titles.AddAll(Common.ArrayToList(new String[]{func._getstringresource(this.ba, 425), func._getstringresource(this.ba, 10),
                func._getstringresource(this.ba, 8), func._getstringresource(this.ba, 11), func._getstringresource(this.ba, 119),
                func._getstringresource(this.ba, 420), func._getstringresource(this.ba, 325)}));
        icons.Initialize();
        icons.AddAll(Common.ArrayToList(new String[]{"m2.png", "m4.png", "m5.png", "m3.png", "m8.png", "m10.png",
                "m9.png"}));
        // Items are 50 dip tall and 60 dip apart, starting at 15 dip; after seven items top is 15
        // + 7 * 60 = 435 dip, and the inner panel becomes 445 dip tall.
        int top = Common.DipToCurrent(15);
        int last = titles.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            PanelWrapper item = new PanelWrapper();
            item.Initialize(this.ba, "morepnl");
            menuScroll.getPanel()
                    .AddView(item.getObject(), Common.PerXToCurrent(0.5F, this.ba), top,
                    Common.PerXToCurrent(64.0F, this.ba), Common.DipToCurrent(50));
            item.setTag(index);
            func._setgradientstatebackground(this.ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) item.getObject()), 0, -1427181842, Common.DipToCurrent(10));
            LabelWrapper itemLabel = new LabelWrapper();
            itemLabel.Initialize(this.ba, "lb_item");
            item.AddView(itemLabel.getObject(), 0, 0,
                    Common.PerXToCurrent(59.0F, this.ba) - Common.DipToCurrent(25), Common.DipToCurrent(50));
            itemLabel.setText(BA.ObjectToCharSequence(titles.Get(index)));
            itemLabel.setTextColor(Colors.Black);
            itemLabel.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
            itemLabel.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
            func._fittextsize(this.ba, itemLabel, 14);
            // Badges attach to the labels of items 6, 0 and 1; reordering the titles moves them.
            if (index == 6) {
                _supportbadge.Initialize(this.ba, "", itemLabel.getObject(), "", -65536, false);
            } else if (index == 0) {
                _notifbadge.Initialize(this.ba, "", itemLabel.getObject(), "", -65536, false);
            } else if (index == 1) {
                _updatebadge.Initialize(this.ba, "", itemLabel.getObject(), "", -65536, false);
            }
            ImageViewWrapper itemIcon = new ImageViewWrapper();
            itemIcon.Initialize(this.ba, "lb_icon1");
            item.AddView(itemIcon.getObject(), Common.PerXToCurrent(62.0F, this.ba) - Common.DipToCurrent(25),
                    Common.DipToCurrent(12), Common.DipToCurrent(25), Common.DipToCurrent(25));
            itemIcon.setBitmap(Common.LoadBitmap(File.getDirAssets(), BA.ObjectToString(icons.Get(index))).getObject());
            itemIcon.setGravity(Gravity.FILL);
            top += Common.DipToCurrent(60);
        }
        menuScroll.getPanel().setHeight(top + Common.DipToCurrent(10));
        PanelWrapper edge = new PanelWrapper();
        edge.Initialize(this.ba, "");
        // A 2 dip strip in the header colour along the panel's left edge.
        menuPanel.AddView(edge.getObject(), 0, 0, Common.DipToCurrent(2), Common.PerYToCurrent(100.0F, this.ba));
        func._color_border(this.ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) edge.getObject()), -11756933, 0);
        LabelWrapper versionLabel = new LabelWrapper();
        // Version label with the lb_icon event, handled by _lb_icon_click; its text is a fixed
        // prefix followed by the version name.
        versionLabel.Initialize(this.ba, "lb_icon");
        menuPanel.AddView(versionLabel.getObject(), Common.PerXToCurrent(3.0F, this.ba),
                Common.PerYToCurrent(100.0F, this.ba) - Common.DipToCurrent(60), Common.PerXToCurrent(64.0F, this.ba),
                Common.DipToCurrent(50));
        versionLabel.setText(BA.ObjectToCharSequence("\u0646\u0633\u062e\u0647 " + B4AApplication.getVersionName()));
        versionLabel.setTextColor(Colors.Black);
        versionLabel.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.CENTER));
        versionLabel.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
        func._fittextsize(this.ba, versionLabel, 12);
        return "";
    }

    /**
     * Used by drawer items 0, 5 and 6; it clears the stored search type and drops pending requests
     * before starting the activity.
     */
    public String _openactivity(Object activity) throws Exception {
        func._setpreference(ba, "typesSerchBk", BA.NumberToString(-1));
        _manager_add.CancelAll(ba);
        Common.StartActivity(ba, activity);
        return "";
    }

    /**
     * Asks actbook to run its startT sub; called on every carousel page change.
     */
    public String _startt() throws Exception {
        Common.CallSubNew(ba, actbook.getObject(), "startT");
        return "";
    }

    /** Each back press shows the exit hint and raises the counter; the Timr tick opens the exit dialog once it reaches 2. */
    public String _tryexit() throws Exception {
        if (_dialogshowing) {
            _dialog_negative();
        } else if (_backpresscount < 2.0F) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(_exitmessage), false);
            _backpresscount = (float) (_backpresscount + 1.3);
        }
        return "";
    }

    /**
     * Decay step of the back counter. It stops once the value is zero or below, so it can end
     * slightly negative, for example 0.32 - 0.49 = -0.17.
     */
    public String _ti_tick() throws Exception {
        if (_backpresscount > 0.0F) {
            _backpresscount = (float) (_backpresscount - 0.49);
        }
        return "";
    }

    /**
     * Automatic carousel step: finds the RecyclerView among the carousel panel's descendants and
     * scrolls it one item in the current direction, turning around at either end. With ten apps
     * the page goes 0, 1, …, 9, then 8, 7, … back to 0.
     */
    public String _timerr_tick() throws Exception {
        BA.IterableList views = _panapp.GetAllViewsRecursive();
        int size = views.getSize();
        for (int i = 0; i < size; i++) {
            ConcreteViewWrapper view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) views.Get(i));
            // Only the RecyclerView is scrolled; the title label and the other descendants are
            // skipped.
            if (view.getObjectOrNull() instanceof RecyclerView) {
                // Scrolls back and forth between the first and the last app
                if (_apppage == _appnames.getSize() - 1) {
                    _appscrollstep = -1;
                } else if (_apppage == 0) {
                    _appscrollstep = 1;
                }
                _apppage += _appscrollstep;
                ((Amir_RecyclerView) AbsObjectWrapper.ConvertToWrapper(new Amir_RecyclerView(),
                        (RecyclerView) view.getObject())).SmoothScrollToPosition(_apppage);
            }
        }
        return "";
    }

    /**
     * Polls the counter every 400 ms, so the dialog appears up to that long after the deciding
     * press.
     */
    public String _timr_tick() throws Exception {
        if (_backpresscount >= 2.0F) {
            // Spent, so the next ticks neither show the dialog again nor count it again.
            _backpresscount = 0.0F;
            _showexitdialog();
        }
        return "";
    }

    /**
     * Posts the notification check with the send3 tag, sending the device id, a stored timestamp
     * and the kkktypes setting inside request_params; _send3_onnext handles the reply.
     */
    public String _checknotifications() throws Exception {
        String stamp = func._getstoredsetting(ba, "num2Notific");
        // The timestamp is made once, on the first call, in yyyy-MM-dd H:mm form with digits
        // converted by _persiantoenglishdigits, and reused afterwards. The date and time formats
        // set here are global to DateTime and stay in effect for later calls.
        if (stamp.equals(BA.NumberToString(-1))) {
            DateTime.setDateFormat("yyyy-MM-dd");
            DateTime.setTimeFormat("H:mm");
            String date = DateTime.Date(DateTime.getNow());
            stamp = date + " " + DateTime.Time(DateTime.getNow());
            func._setpreference(ba, "num2Notific", func._persiantoenglishdigits(ba, stamp));
        }
        Common.LogImpl("42228243", func._persiantoenglishdigits(ba, stamp), 0);
        Map params = new Map();
        Map request = new Map();
        params.Initialize();
        request.Initialize();
        params.Put("id3", func._android_id(ba));
        params.Put("id2", func._persiantoenglishdigits(ba, stamp));
        params.Put("types", func._getstoredsetting(ba, "kkktypes"));
        request.Put("request_params", params.getObject());
        _retrofit.Json("send3", urls._get_numds(ba), _retrofit.toJson(request.getObject()));
        return "";
    }

    /** Asks for a rating for the first eleven exits, afterwards closes directly. */
    public String _showexitdialog() throws Exception {
        Common.LogImpl("43604482", func._getpreference(ba, "nasar3D", BA.NumberToString(0)), 0);
        // nasar3D counts dialogs shown and starts at 0 when unset. Values 0 to 10 show the dialog
        // and add 1, so the last showing stores 11; _dialog_positive stores 12 to end the prompts
        // early.
        if (Double.parseDouble(func._getpreference(ba, "nasar3D", BA.NumberToString(0))) < 11.0) {
            func._setpreference(ba, "nasar3D",
                    BA.NumberToString(Double.parseDouble(func._getpreference(ba, "nasar3D", BA.NumberToString(0))) + 1.0));
            // Set before showing, so a back press while the dialog is up goes to _dialog_negative.
            _dialogshowing = true;
            _exitdialog._show(func._getstringresource(ba, 421), func._getstringresource(ba, 422), func._getstringresource(ba, 423),
                    func._getstringresource(ba, 424), "");
        } else {
            _dialog_negative();
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "RESETT")) {
            return _resett();
        }
        if (BA.fastSubCompare(sub, "STARTT")) {
            return _startt();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Steps of onCreateView as a state machine. State 0 shows the loading label and sleeps, 14
     * builds the views and timers, 1 to 12 open fav.db and seed three settings still at "-1", and
     * 13 builds the Retrofit client and sends the notification check before -1 ends it.
     */
    public static class ResumableSub_onCreateView extends BA.ResumableSub {
        LabelWrapper _l2n = null;
        fragmenubook parent;
        PanelWrapper _parent;

        public ResumableSub_onCreateView(fragmenubook parent, PanelWrapper parentPanel) {
            this.parent = parent;
            _parent = parentPanel;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // The received panel becomes the root that _setupviews builds into.
                            parent._rootpanel = _parent;
                            parent._rootpanel.setColor(-262657);
                            _l2n = new LabelWrapper();
                            _l2n.Initialize(ba, "");
                            _parent.AddView(_l2n.getObject(), 0,
                                    Common.PerYToCurrent(50.0F, ba) - Common.DipToCurrent(30),
                                    Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(60));
                            _l2n.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)), TypefaceWrapper.STYLE_BOLD));
                            _l2n.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 54)));
                            _l2n.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
                            _l2n.setTextColor(Colors.Black);
                            _l2n.setTextSize(14.0F);
                            _l2n.setVisible(true);
                            // Lets the loading label draw before the views are built
                            Common.Sleep(ba, this, 5);
                            // The sub resumes at state 14 after the sleep.
                            state = 14;
                            break;
                        }
                    case 1:
                        {
                            state = 4;
                            // Opens fav.db in the internal folder only if it is not open yet,
                            // creating the file if it is missing.
                            if (!parent._favsql.IsInitialized()) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            parent._favsql.Initialize(File.getDirInternal(), "fav.db", true);
                            continue;
                        }
                    case 4:
                        {
                            state = 7;
                            // Each of the next three settings is written only when it reads "-1",
                            // so values already stored are kept.
                            if (func._getstoredsetting(ba, "what_ghari_sot").equals("-1")) {
                                state = 6;
                            }
                            continue;
                        }
                    case 6:
                        {
                            state = 7;
                            func._setpreference(ba, "what_ghari_sot", "3");
                            continue;
                        }
                    case 7:
                        {
                            state = 10;
                            if (func._getstoredsetting(ba, "what_ghari_tar").equals("-1")) {
                                state = 9;
                            }
                            continue;
                        }
                    case 9:
                        {
                            state = 10;
                            func._setpreference(ba, "what_ghari_tar", "2");
                            continue;
                        }
                    case 10:
                        {
                            state = 13;
                            if (func._getstoredsetting(ba, "int_type").equals("-1")) {
                                state = 12;
                            }
                            continue;
                        }
                    case 12:
                        {
                            state = 13;
                            func._setpreference(ba, "int_type", BA.NumberToString(0));
                            continue;
                        }
                    case 13:
                        {
                            state = -1;
                            // Clears the dialog flag, so back presses are counted again instead of
                            // finishing.
                            parent._dialogshowing = false;
                            // Client with the root URL as base, Gson conversion and a JSON
                            // content-type header; it must be built before _checknotifications,
                            // which posts through it.
                            parent._builder_add.Initialize(ba);
                            parent._builder_add.baseUrl(urls._getrooturl(ba)).WithManager();
                            parent._builder_add.addGsonConverterFactory();
                            parent._builder_add.addHeader((java.util.Map) Common.createMap(new Object[]{"Content-Type",
                                    "application/json"}).getObject());
                            parent._retrofit.Initialize(ba, parent._builder_add);
                            parent._manager_add = parent._retrofit.getUtils()
                                    .GetRetrofitManager(parent._retrofit);
                            parent._checknotifications();
                            continue;
                        }
                    case 14:
                        {
                            // Once the views exist, hides the loading label and starts the back
                            // timers with the exit text, then continues to state 1.
                            state = 1;
                            parent._setupviews();
                            _l2n.setVisible(false);
                            parent._startbacktimers(func._getstringresource(ba, 5));
                            continue;
                        }
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
