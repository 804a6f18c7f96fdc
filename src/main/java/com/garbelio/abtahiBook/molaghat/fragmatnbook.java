/*
 * Runs the reading screen of one book. It builds the layout inside a right-side navigation drawer
 * and delegates list drawing, audio playback, scrolling and page data to a recmatnbook instance
 * held in _recbook. It also manages the screen's own overlays: a go-to-page dialog, a search bar,
 * a per-page action panel, a footnote panel, a speed picker, an auto-scroll panel and the drawer
 * list of favebook rows. Setup runs through ResumableSub_onCreateView, which sleeps briefly, calls
 * _createlayout, resets the flags and then may restore a search, reapply night mode and jump to a
 * stored position. The flags _bool_backgroundneshan, _searchactive, _ptarpshow and _secclick
 * record which overlay is open, and _onbackpressed closes them in that order before leaving the
 * screen. Named delayed calls such as "ref_rec" and "ShowKeyBoard" come back through callSub.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.torviro.AVLoadingIndicatorViewWrapper;

/**
 * Implements BA.SubDelegator so that events and delayed calls addressed to this object by name are
 * routed through callSub at the end of the class.
 */
public class fragmatnbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize fills it through loadHtSubs, and
     * later instances pass the same map to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then always reruns class_globals. Calling
     * _initialize again therefore resets every field to a fresh, uninitialized wrapper.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragmatnbook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is looked up and invoked by reflection; otherwise it is
        // raised as the "class_globals" event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", fragmatnbook.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_name = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_page = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_page = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_page2 = null;
public de.amberhome.objects.appcompat.ACSeekBarWrapper _seek_play = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_speed = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_play = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_lock = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_background = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_search = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_play = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_bala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_exit = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_plus = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_mine = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_monde = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_kol = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
/**
 * Upper page bound used by the go-to-page dialog to colour its input red. It is copied from
 * _recbook.lastPage each time the dialog opens.
 */
public int _maxpage = 0;
public boolean _bool_backgroundneshan = false;
public boolean _bool_night = false;
public boolean _bool_lock = false;
public anywheresoftware.b4a.objects.PanelWrapper _p_backgroundneshan = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_balaaye = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _ed_aye = null;
public de.amberhome.objects.appcompat.ACSeekBarWrapper _seek_aye = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.Timer _timerline = null;
public recmatnbook _recbook = null;
/**
 * Current playback speed. _l_speed_click and _updatespeedlabel recognise exactly seven values:
 * 0.75, 1, 1.125, 1.25, 1.5, 1.75 and 2.
 */
public float _speed = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _panelspeed = null;
public anywheresoftware.b4a.objects.Timer _timerspeed = null;
/**
 * Stored setting "sooreh_Last_NeshanBook". _onbackpressed uses it to choose which fragment to
 * return to, and the resumable setup uses it to decide whether to restore a search.
 */
public String _sooreh_last_neshan = "";
public anywheresoftware.b4a.objects.PanelWrapper _pboxsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbox2search = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _ed_search = null;
public boolean _searchactive = false;
public rotateloadingwrapper.rotateLoadingWrapper _loading = null;
/**
 * Row ids of the current search hits, in ascending order. _i_search indexes into this list when
 * stepping up or down.
 */
public anywheresoftware.b4a.objects.collections.List _list_aye = null;
public int _i_search = 0;
public anywheresoftware.b4a.sql.SQL _dbmatn = null;
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _curs = null;
public anywheresoftware.b4a.sql.SQL _db = null;
public downloadpdfbook _ddown = null;
public anywheresoftware.b4a.objects.collections.List _list_page = null;
public anywheresoftware.b4a.objects.LabelWrapper _im_boroayeh = null;
public anywheresoftware.b4a.objects.LabelWrapper _im_set = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_zoom = null;
public anywheresoftware.b4a.objects.LabelWrapper _im_boroayeh2 = null;
public boolean _secclick = false;
public anywheresoftware.b4a.objects.PanelWrapper _ptarc = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_playpv = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_pavar = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_copy = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_neshan = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_share = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_neshan = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_neshan1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_share = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_copy = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_pdf = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_pavar = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_pavar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_bardasht1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_bardasht = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_bardasht = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labshowa = null;
/**
 * Page index chosen through _click_seclick. It is the target of every action on the per-page panel
 * (copy, share, footnotes, PDF and the _p_bardasht action).
 */
public int _secpage = 0;
public boolean _ptarpshow = false;
public anywheresoftware.b4a.objects.PanelWrapper _ptarp = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_bala6 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv4 = null;
/**
 * Text size of the footnote text. It starts from the stored "sizeFarsi" or 16, and the plus/minus
 * handlers stop at 30 and 14.
 */
public int _int_plus = 0;
public anywheresoftware.b4a.objects.LabelWrapper _l_showmtn = null;
public String _bookname = "";
public int _idbook = 0;
public int _idpagebook = 0;
public anywheresoftware.b4a.objects.LabelWrapper _l_namepv = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_sharepv = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_minepv = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_pluspv = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_backgroundpv = null;
public de.amberhome.navdrawer.NavigationDrawer _drawer = null;
/**
 * First of seven parallel lists filled row by row from favebook, newest id first. Index i in each
 * list describes the same row, and _rv_getitemcount reads the length from _list8page.
 */
public anywheresoftware.b4a.objects.collections.List _list1 = null;
public anywheresoftware.b4a.objects.collections.List _list1position = null;
public anywheresoftware.b4a.objects.collections.List _list3name = null;
public anywheresoftware.b4a.objects.collections.List _list5mtn = null;
public anywheresoftware.b4a.objects.collections.List _list6nobkft = null;
public anywheresoftware.b4a.objects.collections.List _list7enname = null;
public anywheresoftware.b4a.objects.collections.List _list8page = null;
public anywheresoftware.b4a.sql.SQL _db1 = null;
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _c = null;
public com.aghajari.rv.Amir_RecyclerView _recycler = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_loading = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_dl = null;
/**
 * Language code read from preference "lan2FaEn" (default "1"). It picks the text database and
 * filters the book and favebook queries.
 */
public String _langcode = "";
/**
 * Auto-scroll state handed to _recbook._scrolltostate. 0 means off, and _labap/_labam step it by
 * one only when _recbook accepts the new value.
 */
public int _counter = 0;
/**
 * True while _panscr is slid up above the play bar; _timersv_tick and _l_zoom_click slide it back
 * down.
 */
public boolean _consp = false;
public anywheresoftware.b4a.objects.LabelWrapper _labas = null;
public anywheresoftware.b4a.objects.LabelWrapper _labap = null;
public anywheresoftware.b4a.objects.LabelWrapper _labam = null;
public anywheresoftware.b4a.objects.PanelWrapper _panscr = null;
public anywheresoftware.b4a.objects.Timer _timersv = null;
public b4a.example.dateutils _dateutils = null;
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

// Shows the current playback speed and hands it to the reader.
public String  _updatespeedlabel() throws Exception{
// SDK 23 or later is required for a speed change. On older systems only toast 87 is shown, so the
// label and _recbook keep their values, but the panel below still opens.
try {
if (Phone.getSdkVersion()>=23) { 
float f = _speed;
if (f==1.0F) { 
_l_speed.setText(BA.ObjectToCharSequence("1X"));
 }else if (f==1.125) { 
_l_speed.setText(BA.ObjectToCharSequence("1.15X"));
 }else if (f==1.25) { 
_l_speed.setText(BA.ObjectToCharSequence("1.25X"));
 }else if (f==1.5) { 
_l_speed.setText(BA.ObjectToCharSequence("1.5X"));
 }else if (f==1.75) { 
_l_speed.setText(BA.ObjectToCharSequence("1.75X"));
 }else if (f==2.0F) { 
_l_speed.setText(BA.ObjectToCharSequence("2X"));
 }else if (f==0.75) { 
_l_speed.setText(BA.ObjectToCharSequence("0.75X"));
 };
func._fittextsize(ba,_l_speed,(int) (15));
_recbook._setspeed(_speed);
 }else {
func._showtoast(ba,func._getstringresource(ba,(int) (87)));
 };
 } 
       catch (Exception e17) {
			// On any failure the speed falls back to 1 and the label to "1X"; _recbook._setspeed
			// is not called again here.
			ba.setLastException(e17);
__c.LogImpl("422872095",BA.ObjectToString(__c.LastException(ba)),0);
_speed = (float) (1.0);
_l_speed.setText(BA.ObjectToCharSequence("1X"));
 };
// Reached on every path. _colorfonticons then highlights the entry whose tag matches _speed.
_panelspeed.SetVisibleAnimated((int) (500),__c.True);
_colorfonticons();
// Disabling and re-enabling restarts the 2000 ms countdown, so _timerspeed_tick hides the panel 2
// s after the last change rather than 2 s after the first.
_timerspeed.setEnabled(__c.False);
_timerspeed.setEnabled(__c.True);
return "";
}
public String  _jumpdeepquran() throws Exception{
// The preference is stored as text and defaults to "1"; "7" gives 7. A non-numeric value throws
// here before any jump.
int _id = (int)(Double.parseDouble(func._getpreference(ba,"jumpDeepQuran",BA.NumberToString(1))));
_jumprecycler(_id);
_recbook.selectedIndex = _id;
return "";
}
/**
 * Call order is load-bearing. The drawer must wrap _contentpanel before _slide_menu adds to its
 * navigation panel. LoadLayout must bind _p_bala, _p_play and the other view fields before
 * _recbook._initlayout and _createspeedpanel read their positions.
 */
public String  _createlayout() throws Exception{
_drawer.Initialize2(ba,"ah",_contentpanel,__c.PerXToCurrent((float) (85),ba),_drawer.GRAVITY_RIGHT);
_drawer.getNavigationPanel().setColor((int) (16382457));
// Triples the right edge's touch width so the drawer is easier to swipe open.
_drawer.SetEdgeSize(_drawer.GRAVITY_RIGHT,_drawer.GetEdgeSize(_drawer.GRAVITY_RIGHT)*3);
_slide_menu();
PanelWrapper _layout = new PanelWrapper();
_layout.Initialize(ba,"");
_drawer.getContentPanel().AddView((View)(_layout.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_layout.LoadLayout("matnbooklayout",ba);
// The loading panel starts hidden; _click_svis switches it when _recbook reports progress.
_p_loading.setVisible(__c.False);
AVLoadingIndicatorViewWrapper _indicator = new AVLoadingIndicatorViewWrapper();
_indicator.Initialize(ba,(int) (0));
_p_loading.AddView((View)(_indicator.getObject()),__c.PerXToCurrent((float) (27),ba),__c.DipToCurrent((int) (2)),__c.PerXToCurrent((float) (40),ba),__c.DipToCurrent((int) (40)));
_indicator.setIndicatorColor((int) (-11756933));
_sooreh_last_neshan = func._getstoredsetting(ba,"sooreh_Last_NeshanBook");
_lab_page.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (121))));
func._fittextsize(ba,_lab_page,(int) (12));
_lab_page.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_lab_page2.setText(BA.ObjectToCharSequence("0"));
func._fittextsize(ba,_lab_page2,(int) (12));
_lab_page2.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_p_page.setElevation((float) (__c.DipToCurrent((int) (1))));
_l_name.setText(BA.ObjectToCharSequence(func._getstoredsetting(ba,"NameBook")));
func._fittextsize(ba,_l_name,(int) (14));
_l_name.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
// The code picks the file name: "3" gives book_eng.db, "2" gives book_arabi.db, and "1" or any
// other code keeps book.db.
String _dbname = "book.db";
if (!_langcode.equals(BA.NumberToString(1))) { 
if (_langcode.equals(BA.NumberToString(3))) { 
_dbname = "book_eng.db";
 }else if (_langcode.equals(BA.NumberToString(2))) { 
_dbname = "book_arabi.db";
 };
 };
// Each connection is opened only once, so a second _createlayout reuses the database already open.
if (!_dbmatn.IsInitialized()) { 
_dbmatn.Initialize(__c.File.getDirInternal(),_dbname,__c.True);
 };
if (!_db.IsInitialized()) { 
_db.Initialize(__c.File.getDirInternal(),"quransooreh.db",__c.True);
 };
// Reads hagm for the current ennameBook and language into preference "dlBookH": 0 gives "-1", any
// other number gives "25". A missing row or any error also gives "-1", and "-1" makes _click_plys
// and _lab_dl_click show toast 110 instead of playing or downloading.
try {
__c.LogImpl("418874430",func._getstoredsetting(ba,"ennameBook"),0);
_curs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),_db.ExecQuery2("SELECT hagm FROM book where enname = ? and lang = ? ",new String[]{func._getstoredsetting(ba,"ennameBook"),_langcode}));
_curs.setPosition((int) (0));
// setPosition(0) throws when the query returned no row; the catch below then stores "-1". The text
// value is parsed as a double and truncated, so "12.7" gives 12.
int _size = (int)(Double.parseDouble(_curs.GetString("hagm")));
_curs.Close();
__c.LogImpl("418874435",BA.NumberToString(_size),0);
if (_size==0) { 
func._setpreference(ba,"dlBookH",BA.NumberToString(-1));
 }else {
func._setpreference(ba,"dlBookH",BA.NumberToString(25));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("418874444",BA.ObjectToString(__c.LastException(ba)),0);
func._setpreference(ba,"dlBookH",BA.NumberToString(-1));
// The cursor is closed only if it was opened, because the failure may come before the query
// returns.
if (_curs.IsInitialized()) { 
_curs.Close();};
 };
// Must happen before any search: _searchbook clears and fills this list, and the resumable setup
// calls _createlayout before its search step.
_list_aye.Initialize();
// _recbook raises its events with the prefix "click", which matches the click_* handlers in this
// class (_click_plys, _click_seclick, _click_strb and so on).
_recbook._initialize(ba,this,"click");
// The reader area starts below the top bar and is given the play bar's height, so both must
// already be laid out by LoadLayout.
_recbook._initlayout(_layout,_p_bala.getTop()+_p_bala.getHeight(),_p_play.getHeight());
_createspeedpanel();
// Keeps the play bar and exit label above the views that _recbook._initlayout has just added.
_p_play.BringToFront();
_lab_exit.BringToFront();
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_play.getObject()),(int) (-11756933),(int) (-16093112),(float) (1000));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_speed.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_lock.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_search.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_background.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_plus.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_mine.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _im_boroayeh.getObject()),(int) (864015281),(int) (-2008245637),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _im_set.getObject()),(int) (864015281),(int) (-2008245637),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_zoom.getObject()),(int) (864015281),(int) (-2008245637),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _im_boroayeh2.getObject()),(int) (864015281),(int) (-2008245637),(float) (16));
_lb_kol.setPadding(new int[]{(int) (0),(int) (0),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (5))});
_lb_monde.setPadding(new int[]{__c.DipToCurrent((int) (10)),(int) (0),(int) (0),__c.DipToCurrent((int) (5))});
_panscr.BringToFront();
// The background button shows glyph 0xf103 from its font.
_l_background.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf103))));
func._fittextsize(ba,_labap,(int) (26));
func._fittextsize(ba,_labam,(int) (26));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _labap.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _labam.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._fittextsize(ba,_l_zoom,(int) (26));
func._fittextsize(ba,_im_boroayeh,(int) (26));
func._fittextsize(ba,_im_set,(int) (26));
func._fittextsize(ba,_im_boroayeh2,(int) (26));
func._fittextsize(ba,_l_play,(int) (26));
func._fittextsize(ba,_l_speed,(int) (15));
func._fittextsize(ba,_l_lock,(int) (26));
func._fittextsize(ba,_l_search,(int) (26));
func._fittextsize(ba,_l_background,(int) (26));
func._fittextsize(ba,_l_plus,(int) (26));
func._fittextsize(ba,_l_mine,(int) (26));
func._fittextsize(ba,_lab_exit,(int) (23));
func._fittextsize(ba,_lab_dl,(int) (26));
// The plus and minus buttons carry no text; their look comes from the two asset bitmaps set just
// below.
_l_plus.setText(BA.ObjectToCharSequence(""));
_l_mine.setText(BA.ObjectToCharSequence(""));
BitmapDrawable _bdplus = new BitmapDrawable();
_bdplus.Initialize((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"mosbat10.png").getObject()));
_bdplus.setGravity(__c.Gravity.FILL);
_l_plus.setBackground((android.graphics.drawable.Drawable)(_bdplus.getObject()));
BitmapDrawable _bdmine = new BitmapDrawable();
_bdmine.Initialize((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"manfi10.png").getObject()));
_bdmine.setGravity(__c.Gravity.FILL);
_l_mine.setBackground((android.graphics.drawable.Drawable)(_bdmine.getObject()));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _lab_exit.getObject()),(int) (-11756933),(int) (-2008245637),(float) (16));
func._setseekbarcolors(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _seek_play.getObject()),(int) (-11756933),(int) (-1437820293));
// Ticks every 1000 ms; each tick forwards the seek bar and the two time labels to
// _recbook._timerofline_tick.
_timerline.Initialize(ba,"timerofline",(long) (1000));
_timerline.setEnabled(__c.True);
_l_speed.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_lb_kol.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_lb_monde.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
// The download icon depends on whether the first audio file is stored locally; for book 12 the
// path is abtahi/Book/12/1.mp3. _click_recdl repeats the same test after a download.
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_recbook.bookId)+"/1.mp3")) { 
_lab_dl.setTypeface(__c.Typeface.getMATERIALICONS());
_lab_dl.setTextColor((int) (-9605778));
_lab_dl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5ca))));
 }else {
_lab_dl.setTypeface(__c.Typeface.getFONTAWESOME());
_lab_dl.setTextColor((int) (-4013373));
_lab_dl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf0ed))));
 };
return "";
}
public String  _ah_draweropened(int _position) throws Exception{
// Refreshes the favebook list every time the drawer opens, so rows added elsewhere appear.
_reloadfaves();
return "";
}
public String  _boxsearch_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * The lock state is read from the label's glyph (0xf023 means locked), not from _bool_lock. In
 * night mode the text colour is left as it is.
 */
public String  _refreshlockview() throws Exception{
if ((_l_lock.getText()).equals(BA.ObjectToString(__c.Chr((int) (0xf023))))) { 
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_lock.getObject()),(int) (-2008245637),(int) (-2012389314),(float) (16));
if (__c.Not(_bool_night)) { 
_l_lock.setTextColor(__c.Colors.White);};
 }else {
_l_lock.setTextColor((int) (-3947582));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_lock.getObject()),(int) (0),(int) (-1427181842),(float) (16));
 };
// The background button shares the same styling rules, so it is refreshed together with the lock
// button.
_refreshbackgroundview();
return "";
}
// Switches between night and day colors; when loadSaved is true the stored mode is read first.
public String  _applynightmode(boolean _loadsaved) throws Exception{
// "Bool_Night" holds "1" for night and "-1" for day, and the read is inverted on purpose because
// the code below toggles. For example, stored "1" sets _bool_night false, and the toggle then
// applies night and stores "1" again. Any value other than "-1" leads to night.
if (_loadsaved) { 
if (func._getstoredsetting(ba,"Bool_Night").equals(BA.NumberToString(-1))) { 
_bool_night = __c.True;
 }else {
_bool_night = __c.False;
 };
 };
__c.LogImpl("422609930",BA.ObjectToString(_bool_night),0);
// With loadSaved false this simply flips the current mode and saves the new one.
if (!_bool_night) { 
_bool_night = __c.True;
func._setpreference(ba,"Bool_Night",BA.NumberToString(1));
_recbook._setlistcolor((int) (-12630213));
_p_play.setColor((int) (-13485521));
_panscr.setColor((int) (-13485521));
_lb_monde.setTextColor(__c.Colors.White);
_lb_kol.setTextColor(__c.Colors.White);
// The footnote panel's views exist only after _showpavarpanel has loaded its layout, so they are
// recoloured only while that panel is shown.
if (_ptarpshow) { 
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_backgroundpv.getObject()),(int) (-2008245637),(int) (-2012389314),(float) (16));
_bool_night = __c.True;
func._setpreference(ba,"Bool_Night",BA.NumberToString(1));
_p_bala6.setColor((int) (-12630213));
_l_showmtn.setTextColor(__c.Colors.White);
_l_namepv.setTextColor(__c.Colors.White);
_p_playpv.setColor((int) (-13485521));
 };
 }else {
_bool_night = __c.False;
func._setpreference(ba,"Bool_Night",BA.NumberToString(-1));
_recbook._setlistcolor(__c.Colors.Transparent);
_p_play.setColor(__c.Colors.White);
_panscr.setColor(__c.Colors.White);
_lb_monde.setTextColor(__c.Colors.Black);
_lb_kol.setTextColor(__c.Colors.Black);
if (_ptarpshow) { 
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_backgroundpv.getObject()),(int) (0),(int) (-1427181842),(float) (16));
_bool_night = __c.False;
func._setpreference(ba,"Bool_Night",BA.NumberToString(-1));
_p_bala6.setColor((int) (-262657));
_l_showmtn.setTextColor(__c.Colors.Black);
_l_namepv.setTextColor(__c.Colors.Black);
_p_playpv.setColor((int) (-526345));
 };
 };
// _recbook keeps its own copy of the flag. The redraw is posted with CallSubDelayed so it runs
// after the current event finishes.
_recbook._bool_night = _bool_night;
__c.CallSubDelayed(ba,this,"ref_rec");
_refreshlockview();
return "";
}
/**
 * Called back under the name "changeHide" that _im_set_click passes to the settings fragment: it
 * reloads _recbook's settings, then reapplies the stored colour mode.
 */
public String  _changehide_color() throws Exception{
_recbook._reloadsettings();
_applynightmode(__c.True);
return "";
}
public String  _refreshbackgroundview() throws Exception{
// Counter 0 means auto-scroll is off and gets the plain style; any other value gets the
// highlighted style, with white text only in day mode.
if (_counter==0) { 
_l_background.setTextColor((int) (-3947582));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_background.getObject()),(int) (0),(int) (-1427181842),(float) (16));
 }else {
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_background.getObject()),(int) (-2008245637),(int) (-2012389314),(float) (16));
if (__c.Not(_bool_night)) { 
_l_background.setTextColor(__c.Colors.White);};
 };
return "";
}
public String  _updatecounter() throws Exception{
// Restarts the 3000 ms countdown so _panscr stays up for 3 s after the last step.
_timersv.setEnabled(__c.False);
_timersv.setEnabled(__c.True);
_labas.setText(BA.ObjectToCharSequence(_counter));
_refreshbackgroundview();
return "";
}
public String  _class_globals() throws Exception{
// Every view field starts as an empty wrapper. It becomes usable only once a layout load or an
// explicit Initialize binds it, which is why the layout methods must run before the handlers.
_phone = new anywheresoftware.b4a.phone.Phone();
_l_name = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_page = new anywheresoftware.b4a.objects.LabelWrapper();
_p_page = new anywheresoftware.b4a.objects.PanelWrapper();
_lab_page2 = new anywheresoftware.b4a.objects.LabelWrapper();
_seek_play = new de.amberhome.objects.appcompat.ACSeekBarWrapper();
_l_speed = new anywheresoftware.b4a.objects.LabelWrapper();
_l_play = new anywheresoftware.b4a.objects.LabelWrapper();
_l_lock = new anywheresoftware.b4a.objects.LabelWrapper();
_l_background = new anywheresoftware.b4a.objects.LabelWrapper();
_l_search = new anywheresoftware.b4a.objects.LabelWrapper();
_p_play = new anywheresoftware.b4a.objects.PanelWrapper();
_p_bala = new anywheresoftware.b4a.objects.PanelWrapper();
_lab_exit = new anywheresoftware.b4a.objects.LabelWrapper();
_l_plus = new anywheresoftware.b4a.objects.LabelWrapper();
_l_mine = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_monde = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_kol = new anywheresoftware.b4a.objects.LabelWrapper();
_contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_maxpage = 0;
_bool_backgroundneshan = false;
_bool_night = false;
_bool_lock = false;
_p_backgroundneshan = new anywheresoftware.b4a.objects.PanelWrapper();
_l_balaaye = new anywheresoftware.b4a.objects.LabelWrapper();
_ed_aye = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_seek_aye = new de.amberhome.objects.appcompat.ACSeekBarWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_timerline = new anywheresoftware.b4a.objects.Timer();
_recbook = new recmatnbook();
// The only non-zero default: playback starts at speed 1.
_speed = 1.0F;
_panelspeed = new anywheresoftware.b4a.objects.PanelWrapper();
_timerspeed = new anywheresoftware.b4a.objects.Timer();
_sooreh_last_neshan = "";
_pboxsearch = new anywheresoftware.b4a.objects.PanelWrapper();
_pbox2search = new anywheresoftware.b4a.objects.PanelWrapper();
_ed_search = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_searchactive = false;
_loading = new rotateloadingwrapper.rotateLoadingWrapper();
_list_aye = new anywheresoftware.b4a.objects.collections.List();
_i_search = 0;
_dbmatn = new anywheresoftware.b4a.sql.SQL();
_curs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_db = new anywheresoftware.b4a.sql.SQL();
_ddown = new downloadpdfbook();
_list_page = new anywheresoftware.b4a.objects.collections.List();
_im_boroayeh = new anywheresoftware.b4a.objects.LabelWrapper();
_im_set = new anywheresoftware.b4a.objects.LabelWrapper();
_l_zoom = new anywheresoftware.b4a.objects.LabelWrapper();
_im_boroayeh2 = new anywheresoftware.b4a.objects.LabelWrapper();
_secclick = false;
_ptarc = new anywheresoftware.b4a.objects.PanelWrapper();
_p_playpv = new anywheresoftware.b4a.objects.PanelWrapper();
_p_pavar = new anywheresoftware.b4a.objects.PanelWrapper();
_p_copy = new anywheresoftware.b4a.objects.PanelWrapper();
_p_neshan = new anywheresoftware.b4a.objects.PanelWrapper();
_p_share = new anywheresoftware.b4a.objects.PanelWrapper();
_l_neshan = new anywheresoftware.b4a.objects.LabelWrapper();
_l_neshan1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l_share = new anywheresoftware.b4a.objects.LabelWrapper();
_l_copy = new anywheresoftware.b4a.objects.LabelWrapper();
_l_pdf = new anywheresoftware.b4a.objects.LabelWrapper();
_l_pavar = new anywheresoftware.b4a.objects.LabelWrapper();
_l_pavar1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l_bardasht1 = new anywheresoftware.b4a.objects.LabelWrapper();
_p_bardasht = new anywheresoftware.b4a.objects.PanelWrapper();
_l_bardasht = new anywheresoftware.b4a.objects.LabelWrapper();
_label7 = new anywheresoftware.b4a.objects.LabelWrapper();
_label5 = new anywheresoftware.b4a.objects.LabelWrapper();
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
_labshowa = new anywheresoftware.b4a.objects.LabelWrapper();
_secpage = 0;
_ptarpshow = false;
_ptarp = new anywheresoftware.b4a.objects.PanelWrapper();
_p_bala6 = new anywheresoftware.b4a.objects.PanelWrapper();
_sv4 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_int_plus = 0;
_l_showmtn = new anywheresoftware.b4a.objects.LabelWrapper();
_bookname = "";
_idbook = 0;
_idpagebook = 0;
_l_namepv = new anywheresoftware.b4a.objects.LabelWrapper();
_l_sharepv = new anywheresoftware.b4a.objects.LabelWrapper();
_l_minepv = new anywheresoftware.b4a.objects.LabelWrapper();
_l_pluspv = new anywheresoftware.b4a.objects.LabelWrapper();
_l_backgroundpv = new anywheresoftware.b4a.objects.LabelWrapper();
_drawer = new de.amberhome.navdrawer.NavigationDrawer();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1position = new anywheresoftware.b4a.objects.collections.List();
_list3name = new anywheresoftware.b4a.objects.collections.List();
_list5mtn = new anywheresoftware.b4a.objects.collections.List();
_list6nobkft = new anywheresoftware.b4a.objects.collections.List();
_list7enname = new anywheresoftware.b4a.objects.collections.List();
_list8page = new anywheresoftware.b4a.objects.collections.List();
_db1 = new anywheresoftware.b4a.sql.SQL();
_c = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_recycler = new com.aghajari.rv.Amir_RecyclerView();
_p_loading = new anywheresoftware.b4a.objects.PanelWrapper();
_lab_dl = new anywheresoftware.b4a.objects.LabelWrapper();
_langcode = "";
_counter = 0;
_consp = false;
_labas = new anywheresoftware.b4a.objects.LabelWrapper();
_labap = new anywheresoftware.b4a.objects.LabelWrapper();
_labam = new anywheresoftware.b4a.objects.LabelWrapper();
_panscr = new anywheresoftware.b4a.objects.PanelWrapper();
_timersv = new anywheresoftware.b4a.objects.Timer();
return "";
}
public String  _click_plys() throws Exception{
// "dlBookH" is set in _createlayout; "-1" means no audio size is known for this book, so playback
// is refused with toast 110.
if ((func._getstoredsetting(ba,"dlBookH")).equals(BA.NumberToString(-1))) { 
func._showtoast(ba,func._getstringresource(ba,(int) (110)));
 }else {
// _recbook receives the play label's current glyph before it decides whether to start or pause.
_recbook._play_text = _l_play.getText();
_playfrompanel2();
 };
return "";
}
public String  _click_rec() throws Exception{
try {
// Flips between glyph 0xe037 and 0xe034; any other text becomes 0xe037. _updateplaystate shows
// 0xe034 while playing and 0xe037 otherwise.
if ((_l_play.getText()).equals(BA.ObjectToString(__c.Chr((int) (0xe037))))) { 
_l_play.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe034))));
 }else {
_l_play.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe037))));
 };
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("424117256",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _click_recdl() throws Exception{
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_recbook.bookId)+"/1.mp3")) { 
_lab_dl.setTypeface(__c.Typeface.getMATERIALICONS());
_lab_dl.setTextColor((int) (-9605778));
_lab_dl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5ca))));
 }else {
_lab_dl.setTypeface(__c.Typeface.getFONTAWESOME());
_lab_dl.setTextColor((int) (-4013373));
_lab_dl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf0ed))));
 };
return "";
}
/**
 * _s is the page index as text, e.g. "3" gives _secpage 3. Non-numeric text throws at the parse,
 * after _secclick is already set.
 */
public String  _click_seclick(String _s) throws Exception{
List _l = null;
_secclick = __c.True;
_secpage = (int)(Double.parseDouble(_s));
// The panel is rebuilt each time: the old one is removed, then the new one is added one screen
// height down and hidden. LoadLayout binds the _l_* and _p_* views used below, and the panel is
// later animated up to the top.
if (_ptarc.IsInitialized()) { 
_ptarc.RemoveView();};
_ptarc.Initialize(ba,"pTarc");
_contentpanel.AddView((View)(_ptarc.getObject()),(int) (0),__c.PerYToCurrent((float) (100),ba),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_ptarc.setColor((int) (-856756498));
_ptarc.setElevation((float) (__c.DipToCurrent((int) (10))));
_ptarc.setVisible(__c.False);
_ptarc.LoadLayout("seclicks_book2",ba);
_l_copy.setTypeface(__c.Typeface.LoadFromAssets("fonticon.otf"));
_l_neshan.setTypeface(__c.Typeface.getFONTAWESOME());
_l_share.setTypeface(__c.Typeface.LoadFromAssets("fonticon.otf"));
_l_bardasht.setTypeface(__c.Typeface.LoadFromAssets("fonticon.otf"));
_l_pdf.setTypeface(__c.Typeface.LoadFromAssets("fonticon.otf"));
_l_copy.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf0c5))));
_l_share.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf1e0))));
_l_bardasht.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf02d))));
_l_pdf.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf1c1))));
_label7.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (11))));
_label5.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (89))));
_l_pavar1.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (90))));
_l_bardasht1.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (143))));
_label2.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (272))));
_label7.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_l_neshan1.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_label5.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_l_pavar1.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_l_bardasht1.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_label2.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _p_pavar.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _p_copy.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _p_neshan.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _p_share.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _p_bardasht.getObject()),(int) (0),(int) (-1427181842),(float) (16));
// The list from _getpageinfo is read by position: item 0 is the text shown in _labshowa, item 1 is
// a number and item 2 a boolean.
_l = _recbook._getpageinfo((int)(Double.parseDouble(_s)));
_labshowa.setText(BA.ObjectToCharSequence(_l.Get((int) (0))));
// An item 1 above 0 selects resource 97 and glyph 0xf02e, otherwise resource 98 and glyph 0xf097.
// _p_neshan_click flips this state through _togglefavoriteandrefresh.
if ((double)(BA.ObjectToNumber(_l.Get((int) (1))))>0) { 
_l_neshan1.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (97))));
_l_neshan.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf02e))));
 }else {
_l_neshan1.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (98))));
_l_neshan.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf097))));
 };
_labshowa.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_p_bardasht.setEnabled(__c.True);
_l_bardasht1.setTextColor(__c.Colors.Black);
_l_bardasht.setTextColor((int) (-11756933));
_ptarc.setVisible(__c.True);
// Slides the panel over 300 ms from its off-screen top to the top of the screen.
_ptarc.SetLayoutAnimated((int) (300),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
// When the page has no footnote data, the label turns gray and the pavar1.png image is used.
// _p_pavar_click then shows toast 159 instead of opening the panel.
boolean _haspavar = BA.ObjectToBoolean(_l.Get((int) (2)));
BitmapDrawable _bd = new BitmapDrawable();
if (_haspavar) { 
_l_pavar1.setTextColor(__c.Colors.Black);
_bd.Initialize((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"pavar.png").getObject()));
 }else {
_l_pavar1.setTextColor(__c.Colors.Gray);
_bd.Initialize((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"pavar1.png").getObject()));
 };
_bd.setGravity(__c.Gravity.FILL);
_l_pavar.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
return "";
}
public String  _click_strb(int _percent) throws Exception{
// _percent is passed unchanged to the seek bar's secondary progress, so it must already be on the
// seek bar's scale.
_setsecondaryprogress((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _seek_play.getObject()),_percent);
return "";
}
public String  _click_svis(boolean _b) throws Exception{
// Shows or hides the loading indicator panel built in _createlayout.
_p_loading.setVisible(_b);
return "";
}
// Closes the topmost open layer, or leaves the book screen when nothing is open.
public String  _onbackpressed() throws Exception{
// Closes only one layer per press, in a fixed priority: drawer, go-to-page dialog, search bar,
// footnote panel, page action panel. The screen is left only when none of these is open.
if (_drawer.IsDrawerOpen2(__c.Gravity.RIGHT)) { 
_drawer.CloseDrawer2(__c.Gravity.RIGHT);
 }else if (_bool_backgroundneshan) { 
_p_backgroundneshan.RemoveView();
_bool_backgroundneshan = __c.False;
 }else if (_searchactive) { 
// Clearing _recbook.searchText and redrawing removes the search highlighting from the list.
_searchactive = __c.False;
_hidekeyboard();
_recbook.searchText = "";
_pboxsearch.RemoveView();
_pbox2search.RemoveView();
__c.CallSubDelayed(ba,this,"ref_rec");
 }else if (_ptarpshow) { 
_ptarpshow = __c.False;
_ptarp.setVisible(__c.False);
 }else if (_secclick) { 
_secclick = __c.False;
_ptarc.setVisible(__c.False);
 }else {
// Stops the line timer, any PDF download, playback and the play service before navigating away, so
// nothing keeps running for a screen that is gone.
_timerline.setEnabled(__c.False);
if (_ddown._initialized) { 
_ddown._canceldownload();
 };
_recbook._stop();
_recbook._stopplayservice();
// Destination rules: "typesSerchBk" "1" finishes the activity. Otherwise "sooreh_Last_NeshanBook"
// "1" or "5" opens fragment action 21; "2", "3", "4" and "7" open 14, 18, 20 and 26; "6" calls
// finishAct2. Any other value stops playback but stays on this screen.
if (func._getstoredsetting(ba,"typesSerchBk").equals(BA.NumberToString(1))) { 
__c.CallSubNew(ba,actbook.getObject(),"finishAct");
 }else if (!_sooreh_last_neshan.equals(BA.NumberToString(1)) && !_sooreh_last_neshan.equals(BA.NumberToString(5))) { 
if (_sooreh_last_neshan.equals(BA.NumberToString(2))) { 
__c.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (14),this,""));
 }else if (_sooreh_last_neshan.equals(BA.NumberToString(3))) { 
__c.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (18),this,""));
 }else if (_sooreh_last_neshan.equals(BA.NumberToString(4))) { 
__c.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (20),this,""));
 }else if (_sooreh_last_neshan.equals(BA.NumberToString(7))) { 
__c.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (26),this,""));
 }else if (_sooreh_last_neshan.equals(BA.NumberToString(6))) { 
__c.CallSubNew(ba,actbook.getObject(),"finishAct2");
 };
 }else {
__c.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (21),this,""));
 };
 };
return "";
}
public String  _download_pakhsh(int _id) throws Exception{
// Called directly by _downpdf when the PDF already exists, and under the "download" event prefix
// given to _ddown. The id is stored for the PDF fragment (action 22) to read.
func._setpreference(ba,"idPdfbook",BA.NumberToString(_id));
__c.ProgressDialogHide();
__c.LogImpl("423396357","done",0);
__c.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (22),this,""));
return "";
}
public String  _downpdf() throws Exception{
// A non-numeric "idBook" setting throws here. The local PDF path is abtahi/Book/<id>.pdf, e.g.
// abtahi/Book/12.pdf.
int _bookid = (int)(Double.parseDouble(func._getstoredsetting(ba,"idBook")));
boolean _exists = __c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_bookid)+".pdf");
// _ddown is set up lazily and only once, with events prefixed "download" and _contentpanel as its
// parent.
if (__c.Not(_ddown._initialized)) { 
_ddown._initialize(ba,this,"download",_contentpanel);
 };
// Both branches pass the page at _secpage, so the PDF opens at the page the action panel was
// opened for.
if (_exists) { 
_download_pakhsh(_recbook._getpageat(_secpage));
 }else {
_ddown._preparebook(_bookid,_recbook._getpageat(_secpage));
 };
return "";
}
public String  _ed_aye_textchanged(String _old,String _new) throws Exception{
// Clearing the field changes nothing. Persian digits are converted first, so the Persian-digit
// form of "42" parses as 42.
if (!_new.equals("")) { 
String _value = func._persiantoenglishdigits(ba,_new);
// The seek bar's maximum is pageCount, while the red check uses _maxpage. With _maxpage 250,
// typing 300 turns the text red and the title shows "(300/250)".
_seek_aye.setValue((int)(Double.parseDouble(_value)));
if (Double.parseDouble(_value)>_maxpage) { 
_ed_aye.setTextColor(__c.Colors.Red);
 }else {
_ed_aye.setTextColor(__c.Colors.Black);
 };
_l_balaaye.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (157))+"  ("+_value+"/"+BA.NumberToString(_maxpage)+")"));
 };
return "";
}
public String  _hidekeyboard() throws Exception{
_ime.HideKeyboard(ba);
return "";
}
// Opens the "go to page" dialog.
public String  _im_boroayeh_click() throws Exception{
// Builds the whole go-to-page dialog on every open. The old overlay is removed first so a second
// tap does not stack dialogs.
_bool_backgroundneshan = __c.True;
if (_p_backgroundneshan.IsInitialized()) { 
_p_backgroundneshan.RemoveView();};
_p_backgroundneshan.Initialize(ba,"P_BackgroundNeshan");
PanelWrapper _box = new PanelWrapper();
LabelWrapper _confirm = new LabelWrapper();
LabelWrapper _cancel = new LabelWrapper();
_box.Initialize(ba,"");
_l_balaaye.Initialize(ba,"");
_ed_aye.Initialize(ba,"Ed_Aye");
_seek_aye.Initialize(ba,"Seek_Aye");
_confirm.Initialize(ba,"L_Confirm");
_cancel.Initialize(ba,"L_Cancel");
_contentpanel.AddView((View)(_p_backgroundneshan.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_p_backgroundneshan.AddView((View)(_box.getObject()),__c.PerXToCurrent((float) (10),ba),__c.PerYToCurrent((float) (25),ba),__c.PerXToCurrent((float) (80),ba),__c.DipToCurrent((int) (30)));
// Each child's top is computed from the bottom of the view added before it, so the AddView order
// defines the layout. The box height is fixed only after the cancel label is placed.
_box.AddView((View)(_l_balaaye.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (80),ba),__c.DipToCurrent((int) (40)));
_box.AddView((View)(_ed_aye.getObject()),__c.PerXToCurrent((float) (32.5),ba),__c.PerYToCurrent((float) (1),ba)+(_l_balaaye.getTop()+_l_balaaye.getHeight()),__c.PerXToCurrent((float) (15),ba),__c.DipToCurrent((int) (60)));
_box.AddView((View)(_seek_aye.getObject()),__c.PerXToCurrent((float) (5),ba),__c.PerYToCurrent((float) (1),ba)+(_ed_aye.getTop()+_ed_aye.getHeight()),__c.PerXToCurrent((float) (70),ba),__c.DipToCurrent((int) (35)));
_box.AddView((View)(_confirm.getObject()),__c.PerXToCurrent((float) (3),ba),_seek_aye.getTop()+_seek_aye.getHeight()+__c.PerYToCurrent((float) (1),ba),__c.PerXToCurrent((float) (15),ba),__c.DipToCurrent((int) (35)));
_box.AddView((View)(_cancel.getObject()),__c.PerXToCurrent((float) (20),ba),_seek_aye.getTop()+_seek_aye.getHeight()+__c.PerYToCurrent((float) (1),ba),__c.PerXToCurrent((float) (15),ba),__c.DipToCurrent((int) (35)));
_box.setHeight(_cancel.getTop()+_cancel.getHeight()+__c.PerYToCurrent((float) (1),ba));
_p_backgroundneshan.setColor((int) (-856756498));
_box.setColor(__c.Colors.White);
// _list_page is taken from _recbook here; _l_confirm_click later uses it to turn a page number
// into a list index.
_seek_aye.setMax(_recbook.pageCount);
_maxpage = _recbook.lastPage;
_list_page = _recbook._list_page;
// The dialog opens on _recbook's current page, and the title shows it against _maxpage, e.g.
// "(17/250)".
int _current = _recbook._getcurrentpage();
_seek_aye.setValue(_current);
func._setseekbarcolors(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _seek_aye.getObject()),__c.Colors.Black,__c.Colors.Black);
_l_balaaye.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (157))+"  ("+BA.NumberToString(_current)+"/"+BA.NumberToString(_maxpage)+")"));
_l_balaaye.setTextColor(__c.Colors.White);
_l_balaaye.setColor((int) (-11756933));
_l_balaaye.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_l_balaaye.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_l_balaaye.setTextSize((float) (14));
_ed_aye.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_ed_aye.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER));
_ed_aye.setText(BA.ObjectToCharSequence(""));
_ed_aye.setHint("0");
_ed_aye.setHintColor((int) (-8617162));
_ed_aye.setWrap(__c.False);
_ed_aye.setSingleLine(__c.True);
_ed_aye.RequestFocus();
_ed_aye.setForceDoneButton(__c.False);
_ed_aye.setTextColor(__c.Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _ed_aye.getObject()),(int) (864015281),(int) (8));
_ed_aye.setTextSize((float) (14));
_ed_aye.setInputType((int) (12290));
// The length filter allows at most 3 characters and the custom filter only the digits 0 to 9, so
// typed pages range from 0 to 999.
_ime.SetLengthFilter(_ed_aye.getObject(),(int) (3));
_ime.SetCustomFilter(_ed_aye.getObject(),(int) (12290),"0123456789");
_confirm.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (61))));
_confirm.setTextColor(__c.Colors.Black);
_confirm.setColor(__c.Colors.Transparent);
_confirm.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_confirm.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _confirm.getObject()),(int) (864015281),(int) (-2008245637),(float) (16));
_cancel.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (29))));
_cancel.setTextColor(__c.Colors.Black);
_cancel.setColor(__c.Colors.Transparent);
_cancel.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_cancel.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _cancel.getObject()),(int) (864015281),(int) (-2008245637),(float) (16));
func._fittextsize(ba,_confirm,(int) (14));
func._fittextsize(ba,_cancel,(int) (14));
// The keyboard is requested through a delayed call so it runs after the new views are attached;
// callSub routes "ShowKeyBoard" to _showkeyboard.
__c.CallSubDelayed2(ba,this,"ShowKeyBoard",(Object)(_ed_aye));
return "";
}
public String  _im_boroayeh2_click() throws Exception{
// The list is refreshed before the drawer opens, so it never shows stale rows.
_reloadfaves();
_drawer.OpenDrawer2(_drawer.GRAVITY_RIGHT);
return "";
}
public String  _im_set_click() throws Exception{
// Copies "distancLine" into "distancLine1" before opening settings fragment action 4. "changeHide"
// names the callback that leads to _changehide_color when settings are done.
func._setpreference(ba,"distancLine1",func._getstoredsetting(ba,"distancLine"));
func._setpreference(ba,"setting","Book");
__c.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (4),this,"changeHide"));
return "";
}
public boolean  _ime_handleaction() throws Exception{
// Raised by the keyboard action key in the search field; it runs a fresh search from the first
// hit.
_hidekeyboard();
_lb_search_click();
return __c.True;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _updateplaystate() throws Exception{
// Two independent try blocks: a failure while recolouring the centred item does not stop the play
// icon from updating.
try {
_recbook._color_lab(BA.NumberToString(_recbook._getcenterposition()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("418612229",BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
if (_isplaying()) { 
_l_play.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe034))));
 }else {
_l_play.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe037))));
 };
_recbook._play_text = _l_play.getText();
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("418612240",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public boolean  _isplaying() throws Exception{
try {
// Returns false when _recbook is not yet initialized or its query throws.
if (_recbook.IsInitialized()) { 
return _recbook._isplaying();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("422085638",BA.ObjectToString(__c.LastException(ba)),0);
 };
return __c.False;
}
public String  _jumprecycler(int _position) throws Exception{
_recbook._jumprecycler(_position);
return "";
}
public String  _jumpprev(int _id) throws Exception{
// Search hits are row ids, and this turns an id into a list position one lower: id 15 jumps to
// position 14.
_jumprecycler((int) (_id-1));
return "";
}
public String  _l_background_click() throws Exception{
// Toggles the auto-scroll panel. Opening it starts the 3 s hide timer, slides _panscr to 15%x
// above the play bar, and on the first open raises the counter from 0 to 1. Closing slides the
// panel off-screen.
if (_consp) { 
_consp = __c.False;
_panscr.SetLayoutAnimated((int) (500),_panscr.getLeft(),__c.PerYToCurrent((float) (100),ba),_panscr.getWidth(),_panscr.getHeight());
_timersv.setEnabled(__c.False);
 }else {
_timersv.setEnabled(__c.True);
_consp = __c.True;
_panscr.SetLayoutAnimated((int) (500),_panscr.getLeft(),_p_play.getTop()-__c.PerXToCurrent((float) (15),ba),_panscr.getWidth(),_panscr.getHeight());
if (_counter==0) { 
_counter = (int) (1);
 };
 };
_labas.setText(BA.ObjectToCharSequence(_counter));
// _scrolltostate receives the current counter in both branches, including when the panel is
// closing.
_recbook._scrolltostate(_counter);
_refreshbackgroundview();
return "";
}
public String  _l_backgroundpv_click() throws Exception{
// false means the current mode is toggled rather than reloaded from storage.
_applynightmode(__c.False);
return "";
}
public String  _l_cancel_click() throws Exception{
// Closes the go-to-page dialog without jumping and clears its flag so the back key no longer
// targets it.
_bool_backgroundneshan = __c.False;
_ime.HideKeyboard(ba);
if (_p_backgroundneshan.IsInitialized()) { 
_p_backgroundneshan.RemoveView();};
return "";
}
public String  _l_confirm_click() throws Exception{
try {
// Non-numeric input, or a page that is not in _list_page, shows toast 158. The jump target is the
// entered page's index in _list_page, not the page number itself.
int _page = (int)(Double.parseDouble(func._persiantoenglishdigits(ba,_ed_aye.getText())));
// Example: with _list_page [1, 2, 5, 9], entering 5 jumps to index 2 and entering 3 shows toast
// 158.
if (_list_page.IndexOf((Object)(_page)) < 0) { 
func._showtoast(ba,func._getstringresource(ba,(int) (158)));
 }else {
_ime.HideKeyboard(ba);
if (_p_backgroundneshan.IsInitialized()) { 
_p_backgroundneshan.RemoveView();};
_bool_backgroundneshan = __c.False;
_jumprecycler(_list_page.IndexOf((Object)(_page)));
 };
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
func._showtoast(ba,func._getstringresource(ba,(int) (158)));
__c.LogImpl("420119572",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _l_delete_click() throws Exception{
LabelWrapper _b = null;
int _index = 0;
// The tapped label's tag holds its row position, set in _rv_onbindviewholder. That position
// selects the id in _list1 to delete.
_b = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(__c.Sender(ba)));
_index = (int) (BA.ObjectToNumber(_b.getTag()));
_db1.ExecNonQuery("DELETE FROM favebook where id = '"+BA.ObjectToString(_list1.Get(_index))+"'");
// Clears and refills the seven lists exactly as _reloadfaves does, then also calls "ref" so
// _recbook's list redraws as well as the drawer list.
_list1.Clear();
_list1position.Clear();
_list3name.Clear();
_list5mtn.Clear();
_list6nobkft.Clear();
_list7enname.Clear();
_list8page.Clear();
_c = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),_db1.ExecQuery2("SELECT id,name,number,position,mattn,enname,page FROM favebook where enname=? and lang = ? order by id desc",new String[]{func._getstoredsetting(ba,"ennameBook"),_langcode}));
while (_c.NextRow()) {
_list1.Add((Object)(_c.GetInt("id")));
_list1position.Add((Object)(_c.GetString("position")));
_list3name.Add((Object)(_c.GetString("name")));
_list5mtn.Add((Object)(_c.GetString("mattn")));
_list6nobkft.Add((Object)(_c.GetString("number")));
_list7enname.Add((Object)(_c.GetString("enname")));
_list8page.Add((Object)(_c.GetString("page")));
 }
;
_c.Close();
__c.CallSubDelayed(ba,this,"ref_rec1");
__c.CallSubDelayed(ba,this,"ref");
func._showmessage(ba,func._getstringresource(ba,(int) (156)));
return "";
}
public String  _l_lock_click() throws Exception{
// Glyph 0xf13e means unlocked: tapping locks, disables the seek bar and highlights the button. Any
// other text unlocks and restores 0xf13e. _recbook receives the new state at the end.
if ((_l_lock.getText()).equals(BA.ObjectToString(__c.Chr((int) (0xf13e))))) { 
_l_lock.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf023))));
_bool_lock = __c.True;
_seek_play.setEnabled(__c.False);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_lock.getObject()),(int) (-2008245637),(int) (-2012389314),(float) (16));
if (__c.Not(_bool_night)) { 
_l_lock.setTextColor(__c.Colors.White);};
 }else {
_l_lock.setTextColor((int) (-3947582));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_lock.getObject()),(int) (0),(int) (-1427181842),(float) (16));
_seek_play.setEnabled(__c.True);
_bool_lock = __c.False;
_l_lock.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf13e))));
 };
_recbook._bool_lock = _bool_lock;
return "";
}
public String  _l_mine_click() throws Exception{
_recbook._mine_click();
return "";
}
public String  _l_minepv_click() throws Exception{
// Shrinks by one step and stops once the size reaches 14. It then remeasures the label, resizes
// the scroll panel to fit it and stores the size in "sizeFarsi".
if (_int_plus!=14) { 
_int_plus = (int) (_int_plus-1);
_l_showmtn.setTextSize((float) (_int_plus));
StringUtils _sttr = new StringUtils();
_l_showmtn.setHeight(_sttr.MeasureMultilineTextHeight((TextView)(_l_showmtn.getObject()),BA.ObjectToCharSequence(_l_showmtn.getText())));
_sv4.getPanel().setHeight(_l_showmtn.getTop()+_l_showmtn.getHeight()+__c.DipToCurrent((int) (10)));
func._setpreference(ba,"sizeFarsi",BA.NumberToString(_int_plus));
 };
return "";
}
public String  _l_play_click() throws Exception{
_click_plys();
return "";
}
public String  _l_plus_click() throws Exception{
_recbook._plus_click();
return "";
}
public String  _l_pluspv_click() throws Exception{
// Grows by one step up to 30, with the same remeasure, resize and store as the minus button.
if (_int_plus!=30) { 
_int_plus = (int) (_int_plus+1);
_l_showmtn.setTextSize((float) (_int_plus));
StringUtils _sttr = new StringUtils();
_l_showmtn.setHeight(_sttr.MeasureMultilineTextHeight((TextView)(_l_showmtn.getObject()),BA.ObjectToCharSequence(_l_showmtn.getText())));
_sv4.getPanel().setHeight(_l_showmtn.getTop()+_l_showmtn.getHeight()+__c.DipToCurrent((int) (10)));
func._setpreference(ba,"sizeFarsi",BA.NumberToString(_int_plus));
 };
return "";
}
public String  _l_search_click() throws Exception{
_showsearchbox(__c.True,"");
return "";
}
public String  _l_sharepv_click() throws Exception{
String _mtn2 = "( "+func._getstringresource(ba,(int) (356))+" )";
// The shared text starts with a zero-width non-joiner and a newline, then the title, the footnote
// text and resource 356 in parentheses.
func._sharetext(ba,"\u200c\n"+_l_namepv.getText()+"\n"+_l_showmtn.getText()+"\n\n"+_mtn2);
return "";
}
public String  _l_speed_click() throws Exception{
// Cycles 1 → 1.125 → 1.25 → 1.5 → 1.75 → 2 → 0.75 → 1. A value outside the cycle stays as it is,
// and the label update still runs.
float f = _speed;
if (f==1.0F) { 
_speed = (float) (1.125);
 }else if (f==1.125) { 
_speed = (float) (1.25);
 }else if (f==1.25) { 
_speed = (float) (1.5);
 }else if (f==1.5) { 
_speed = (float) (1.75);
 }else if (f==1.75) { 
_speed = (float) (2.0);
 }else if (f==2.0F) { 
_speed = (float) (0.75);
 }else if (f==0.75) { 
_speed = (float) (1);
 };
_updatespeedlabel();
return "";
}
public String  _l_zoom_click() throws Exception{
// Full-screen reading: hides the top and play bars, shows the exit label, slides the auto-scroll
// panel away and lets _recbook enlarge its area.
_p_bala.SetVisibleAnimated((int) (400),__c.False);
_p_play.SetVisibleAnimated((int) (400),__c.False);
_lab_exit.SetVisibleAnimated((int) (400),__c.True);
_consp = __c.False;
_panscr.SetLayoutAnimated((int) (500),_panscr.getLeft(),__c.PerYToCurrent((float) (100),ba),_panscr.getWidth(),_panscr.getHeight());
_recbook._expandpanel();
return "";
}
public String  _lab_dl_click() throws Exception{
// Same "dlBookH" guard as playback. A book whose first file is already stored gets toast 250, and
// a download is refused with toast 342 while audio plays.
if ((func._getstoredsetting(ba,"dlBookH")).equals(BA.NumberToString(-1))) { 
func._showtoast(ba,func._getstringresource(ba,(int) (110)));
 }else {
_recbook._play_text = _l_play.getText();
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_recbook.bookId)+"/1.mp3")) { 
func._showtoast(ba,func._getstringresource(ba,(int) (250)));
 }else {
if (_recbook.IsInitialized() && _recbook._isplaying()) { 
func._showtoast(ba,func._getstringresource(ba,(int) (342)));
return "";
 };
_recbook._checkdownload((int) (0));
 };
 };
return "";
}
public String  _lab_exit_click() throws Exception{
// Reverses _l_zoom_click for the bars and the exit label; the auto-scroll panel stays hidden until
// opened again.
_p_bala.SetVisibleAnimated((int) (400),__c.True);
_p_play.SetVisibleAnimated((int) (400),__c.True);
_lab_exit.SetVisibleAnimated((int) (400),__c.False);
_recbook._collapsepanel();
return "";
}
public String  _labam_click() throws Exception{
// The counter never goes below 0. When _scrolltostate returns false the step is undone; for example
// 3 → 4 is rolled back to 3.
if (_counter<1) { 
return "";};
_counter = (int) (_counter-1);
if (__c.Not(_recbook._scrolltostate(_counter))) { 
_counter = (int) (_counter+1);
 };
_updatecounter();
return "";
}
public String  _labap_click() throws Exception{
// Steps up by one and undoes the step if _recbook refuses the new state; e.g. 0 → 1 is kept when
// accepted.
_counter = (int) (_counter+1);
if (__c.Not(_recbook._scrolltostate(_counter))) { 
_counter = (int) (_counter-1);
 };
_updatecounter();
return "";
}
public String  _labspeed_click() throws Exception{
LabelWrapper _f = null;
// The tapped label's tag is the speed set in _createspeedpanel; tag 1.125 sets _speed to 1.125,
// which the label shows as "1.15X".
_f = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(__c.Sender(ba)));
_speed = (float) (BA.ObjectToNumber(_f.getTag()));
_updatespeedlabel();
return "";
}
public String  _lb_dw_click() throws Exception{
_hidekeyboard();
// Moves to the next hit and stays on the last hit without jumping. An index outside the list, such
// as -1 left by _searchbook when the stored id is not found, wraps to 0. With no hits it searches
// again from the start.
if (_list_aye.getSize()>0) { 
if (_i_search<_list_aye.getSize()-1) { 
_i_search = (int) (_i_search+1);
 }else if(_i_search==_list_aye.getSize()-1) { 
return "";
 }else {
_i_search = (int) (0);
 };
_jumpprev((int)(BA.ObjectToNumber(_list_aye.Get(_i_search))));
 }else {
_searchbook(__c.True);
 };
return "";
}
public String  _lb_search_click() throws Exception{
_searchbook(__c.True);
return "";
}
public String  _lb_up_click() throws Exception{
_hidekeyboard();
// Moves to the previous hit and stays on the first. A negative index, e.g. -1 from _searchbook,
// moves to the last hit. With no hits it searches again from the start.
if (_list_aye.getSize()>0) { 
if (_i_search>0) { 
_i_search = (int) (_i_search-1);
 }else if(_i_search==0) { 
return "";
 }else {
_i_search = (int) (_list_aye.getSize()-1);
 };
_jumpprev((int)(BA.ObjectToNumber(_list_aye.Get(_i_search))));
 }else {
_searchbook(__c.True);
 };
return "";
}
public String  _startplay() throws Exception{
_l_play_click();
return "";
}
public void  _oncreateview(PanelWrapper _parent) throws Exception{
// Starts the setup state machine; the call returns at its first Sleep, before the layout exists.
new ResumableSub_onCreateView(this,_parent).resume(ba, null);
}
public String  _onkeydown(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
_onbackpressed();
 }else if (_keycode==__c.KeyCodes.KEYCODE_VOLUME_DOWN) { 
// The true flag shows the system volume UI.
Phone.SetVolume(Phone.STREAM_MUSIC,Phone.GetVolume(Phone.STREAM_MUSIC)-1,__c.True);
 }else if (_keycode==__c.KeyCodes.KEYCODE_VOLUME_UP) { 
Phone.SetVolume(Phone.STREAM_MUSIC,Phone.GetVolume(Phone.STREAM_MUSIC)+1,__c.True);
 };
return "";
}
public String  _reloadfaves() throws Exception{
// Rebuilds the seven parallel lists from favebook for the current ennameBook and _langcode, newest
// id first. The adapter is told through a delayed "ref_rec1" so it reads the new size via
// _rv_getitemcount.
_list1.Clear();
_list1position.Clear();
_list3name.Clear();
_list5mtn.Clear();
_list6nobkft.Clear();
_list7enname.Clear();
_list8page.Clear();
_c = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),_db1.ExecQuery2("SELECT id,name,number,position,mattn,enname,page FROM favebook where enname=? and lang = ? order by id desc",new String[]{func._getstoredsetting(ba,"ennameBook"),_langcode}));
while (_c.NextRow()) {
_list1.Add((Object)(_c.GetInt("id")));
_list1position.Add((Object)(_c.GetString("position")));
_list3name.Add((Object)(_c.GetString("name")));
_list5mtn.Add((Object)(_c.GetString("mattn")));
_list6nobkft.Add((Object)(_c.GetString("number")));
_list7enname.Add((Object)(_c.GetString("enname")));
_list8page.Add((Object)(_c.GetString("page")));
 }
;
_c.Close();
__c.CallSubDelayed(ba,this,"ref_rec1");
return "";
}
public String  _p_backgroundneshan_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _p_bardasht_click() throws Exception{
_recbook._im_bardasht(_secpage);
return "";
}
public String  _p_copy_click() throws Exception{
_recbook._copypage(_secpage);
func._showtoast(ba,func._getstringresource(ba,(int) (88)));
return "";
}
public String  _p_loading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _p_neshan_click() throws Exception{
// Flips the page's state, then closes the action panel and clears its flag.
_recbook._togglefavoriteandrefresh(_secpage);
_secclick = __c.False;
_ptarc.setVisible(__c.False);
return "";
}
public String  _p_pavar_click() throws Exception{
// Opens the footnote panel only when _recbook reports a footnote for _secpage; otherwise shows
// toast 159.
if (__c.Not(_recbook._hasfootnote(_secpage))) { 
func._showtoast(ba,func._getstringresource(ba,(int) (159)));
 }else {
_showpavarpanel();
 };
return "";
}
public String  _p_pdf_click() throws Exception{
_downpdf();
return "";
}
public String  _p_play_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _p_share_click() throws Exception{
_recbook._sharepage(_secpage);
return "";
}
public String  _pans_click() throws Exception{
PanelWrapper _button = null;
int _index = 0;
_drawer.CloseDrawer2(__c.Gravity.RIGHT);
// The panel's tag is its row position from _rv_onbindviewholder. The drawer closes first, then the
// list jumps to the position text stored in that favebook row.
_button = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(__c.Sender(ba)));
_index = (int) (BA.ObjectToNumber(_button.getTag()));
_jumprecycler((int)(BA.ObjectToNumber(_list1position.Get(_index))));
return "";
}
// Shows the footnotes of the current page in a scrollable panel.
public String  _showpavarpanel() throws Exception{
// The panel is rebuilt on each open. The page shown comes from the stored "idPageBook" and
// "idBook" settings, read below.
_ptarpshow = __c.True;
if (_ptarp.IsInitialized()) { 
_ptarp.RemoveView();};
_ptarp.Initialize(ba,"pTarp");
_contentpanel.AddView((View)(_ptarp.getObject()),(int) (0),__c.PerYToCurrent((float) (100),ba),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_ptarp.setColor((int) (-856756498));
_ptarp.setElevation((float) (__c.DipToCurrent((int) (15))));
_ptarp.setVisible(__c.False);
_ptarp.LoadLayout("pavarBookLayout",ba);
_bookname = func._getstoredsetting(ba,"NameBook");
_idpagebook = (int)(Double.parseDouble(func._getstoredsetting(ba,"idPageBook")));
_idbook = (int)(Double.parseDouble(func._getstoredsetting(ba,"idBook")));
_l_namepv.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (160))+" "+_bookname+" "+func._getstringresource(ba,(int) (121))+" "+BA.NumberToString(_idpagebook)));
_l_namepv.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_sharepv.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_pluspv.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_minepv.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_backgroundpv.getObject()),(int) (0),(int) (-1427181842),(float) (16));
func._fittextsize(ba,_l_sharepv,(int) (26));
func._fittextsize(ba,_l_pluspv,(int) (26));
func._fittextsize(ba,_l_minepv,(int) (26));
func._fittextsize(ba,_l_backgroundpv,(int) (26));
// The inner panel starts 10000 dip tall and is shrunk to the measured text height further down.
_sv4.Initialize2(ba,__c.DipToCurrent((int) (10000)),"sv4");
// Height is 75%y minus the title's bottom, 13%x and 5 dip, leaving room for the buttons below the
// scroll view.
_p_bala6.AddView((View)(_sv4.getObject()),__c.PerXToCurrent((float) (0),ba),_l_namepv.getTop()+_l_namepv.getHeight(),__c.PerXToCurrent((float) (94),ba),__c.PerYToCurrent((float) (75),ba)-(_l_namepv.getTop()+_l_namepv.getHeight()+__c.PerXToCurrent((float) (13),ba)+__c.DipToCurrent((int) (5))));
Reflection _r = new Reflection();
_r.Target = _sv4.getObject();
// Both settings are applied by reflection on the underlying scroll view: the vertical scroll bar
// is turned on and overscroll is disabled.
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(__c.True),"java.lang.boolean");
_r.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
func._setscrollbarcolor(ba,_sv4);
_ptarp.setVisible(__c.True);
_ptarp.SetLayoutAnimated((int) (300),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_l_showmtn.Initialize(ba,"");
_sv4.getPanel().AddView((View)(_l_showmtn.getObject()),__c.PerXToCurrent((float) (2),ba),__c.PerYToCurrent((float) (1),ba),__c.PerXToCurrent((float) (90),ba),__c.DipToCurrent((int) (40)));
_l_showmtn.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_l_showmtn.setTypeface(__c.Typeface.LoadFromAssets(func._getstoredsetting(ba,"fontFarsi")));
// "sizeFarsi" "-1" means no size was stored, so 16 is used; otherwise the stored size, e.g. "20",
// is applied and kept in _int_plus.
if (!func._getstoredsetting(ba,"sizeFarsi").equals("-1")) { 
_l_showmtn.setTextSize((float)(Double.parseDouble(func._getstoredsetting(ba,"sizeFarsi"))));
_int_plus = (int)(Double.parseDouble(func._getstoredsetting(ba,"sizeFarsi")));
 }else {
_l_showmtn.setTextSize((float) (16));
_int_plus = (int) (16);
 };
SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),_dbmatn.ExecQuery2("SELECT number,matn FROM pavaragh_book where book= ? and page=?",new String[]{BA.NumberToString(_idbook),BA.NumberToString(_idpagebook)}));
String _text = "";
// Each footnote row is prefixed with two newlines, its number and ")": rows (1, "a") and (2, "b")
// give "\n\n1) a\n\n2) b".
while (_rs.NextRow()) {
_text = _text+"\n\n"+_rs.GetString("number")+") "+_rs.GetString("matn");
 }
;
_rs.Close();
_l_showmtn.setText(BA.ObjectToCharSequence(_text));
StringUtils _sttr = new StringUtils();
// The label height is measured from the final text, and the inner panel is set 10 dip taller so
// the last line can scroll fully into view.
_l_showmtn.setHeight(_sttr.MeasureMultilineTextHeight((TextView)(_l_showmtn.getObject()),BA.ObjectToCharSequence(_l_showmtn.getText())));
_sv4.getPanel().setHeight(_l_showmtn.getTop()+_l_showmtn.getHeight()+__c.DipToCurrent((int) (10)));
// Reloads the stored mode with _ptarpshow already true, so the new footnote views receive the
// right colours.
_applynightmode(__c.True);
return "";
}
public String  _playfrompanel2() throws Exception{
// A locally stored first file means the book is played from disk; otherwise _recbook streams it.
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_recbook.bookId)+"/1.mp3")) { 
_recbook._playorpause();
 }else {
_recbook._streamorpause();
 };
return "";
}
public String  _ptarc_touch(int _action,float _x,float _y) throws Exception{
// Any touch on the action panel's backdrop closes it, including the first touch-down.
_ptarc.setVisible(__c.False);
_secclick = __c.False;
return "";
}
public String  _ptarp_touch(int _action,float _x,float _y) throws Exception{
_ptarp.setVisible(__c.False);
_ptarpshow = __c.False;
return "";
}
// Highlights the speed label that matches the current speed.
public String  _colorfonticons() throws Exception{
// Walks every view inside the speed panel and styles only text views that carry a tag. A tag that
// matches NumberToString(_speed) as a string gets the highlighted border and white text; the
// others are dimmed.
BA.IterableList _views = _panelspeed.GetAllViewsRecursive();
int _size = _views.getSize();
for (int _i = 0; _i < _size; _i++) {
ConcreteViewWrapper _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_views.Get(_i)));
if (_v.getObjectOrNull() instanceof TextView) { 
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_v.getObject()));
if (_lbl.getTag()!=null) { 
if (BA.ObjectToString(_lbl.getTag()).equals(BA.NumberToString(_speed))) { 
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _lbl.getObject()),(int) (-2008245637),__c.DipToCurrent((int) (4)));
_lbl.setTextColor(__c.Colors.White);
 }else {
_lbl.setTextColor((int) (-3947582));
_lbl.setColor(__c.Colors.Transparent);
 };
 };
 };
 }
;
return "";
}
public String  _ref() throws Exception{
// "ref" and "ref_rec" both end in _recbook._ref_rec; _l_delete_click posts both names.
_recbook._ref_rec();
return "";
}
public String  _ref_rec() throws Exception{
_recbook._ref_rec();
return "";
}
public String  _ref_rec1() throws Exception{
// Notifies the drawer's RecyclerView that the seven lists changed.
_recycler.getAdapter2().NotifyDataSetChanged();
return "";
}
public int  _rv_getitemcount() throws Exception{
// All seven lists are filled together, so any of them gives the row count.
return _list8page.getSize();
}
public String  _rv_onbindviewholder(PanelWrapper _holder,int _position) throws Exception{
// The holder's child 0 is the panel built in _rv_oncreateviewholder. Its child 0 is the text label
// and child 1 the delete label.
PanelWrapper _out = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(_holder.GetView((int) (0)).getObject()));
LabelWrapper _item = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_out.GetView((int) (0)).getObject()));
LabelWrapper _delete = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_out.GetView((int) (1)).getObject()));
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _out.getObject()),__c.Colors.White,(int) (-1427181842),(float) (20));
_out.setElevation((float) (__c.DipToCurrent((int) (2))));
// The position is stored as a tag on both the row panel and the delete label, and _pans_click and
// _l_delete_click read it from there.
_out.setTag((Object)(_position));
// Rows are numbered from the bottom: with 5 rows, position 0 (the newest id) shows "5- ...".
String _x = BA.NumberToString(_list3name.getSize()-_position)+"- "+func._getstringresource(ba,(int) (115))+" -"+BA.ObjectToString(_list3name.Get(_position))+" "+func._getstringresource(ba,(int) (121))+" ,"+BA.ObjectToString(_list8page.Get(_position))+"_ "+BA.ObjectToString(_list5mtn.Get(_position));
func._setmarquee(ba,_item,"END");
_item.setText(BA.ObjectToCharSequence(_x));
_item.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_item.setTextSize((float) (14));
_item.setTextColor(__c.Colors.Black);
_item.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
_delete.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe872))));
_delete.setTypeface(__c.Typeface.getMATERIALICONS());
_delete.setTextSize((float) (25));
_delete.setTextColor((int) (-11756933));
_delete.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _delete.getObject()),(int) (864015281),(int) (20));
_delete.setTag((Object)(_position));
// Heights are recomputed on every bind from the label's size, and the holder gets 8 dip below the
// row panel.
_out.setHeight(_item.getTop()+_item.getHeight()+__c.DipToCurrent((int) (5)));
_holder.setHeight(_out.getTop()+_out.getHeight()+__c.DipToCurrent((int) (8)));
return "";
}
public String  _rv_oncreateviewholder(PanelWrapper _holder,int _viewtype) throws Exception{
PanelWrapper _out = new PanelWrapper();
// The event names "pans" and "l_Delete" connect taps to _pans_click and _l_delete_click.
_out.Initialize(ba,"pans");
_holder.AddView((View)(_out.getObject()),__c.PerXToCurrent((float) (2),ba),__c.DipToCurrent((int) (5)),__c.PerXToCurrent((float) (81),ba),__c.DipToCurrent((int) (50)));
LabelWrapper _item = new LabelWrapper();
_item.Initialize(ba,"");
_out.AddView((View)(_item.getObject()),__c.DipToCurrent((int) (45)),__c.DipToCurrent((int) (5)),__c.PerXToCurrent((float) (79),ba)-__c.DipToCurrent((int) (45)),__c.DipToCurrent((int) (40)));
LabelWrapper _delete = new LabelWrapper();
_delete.Initialize(ba,"l_Delete");
_out.AddView((View)(_delete.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
return "";
}
public String  _showsearchbox(boolean _focus,String _txtsearch) throws Exception{
// Any previous search bar is removed, so the method can be called repeatedly. _txtsearch prefills
// the field, which is how the setup restores a stored search.
_searchactive = __c.True;
if (_pboxsearch.IsInitialized()) { 
_pboxsearch.RemoveView();};
if (_pbox2search.IsInitialized()) { 
_pbox2search.RemoveView();};
_pboxsearch.Initialize(ba,"boxSearch");
// The field panel spans from 70 dip plus 6%x to 98%x along the top bar. The arrow panel sits at
// the left, moved down to 2%y further on.
_contentpanel.AddView((View)(_pboxsearch.getObject()),__c.DipToCurrent((int) (70))+__c.PerXToCurrent((float) (6),ba),(int) (0),__c.PerXToCurrent((float) (98),ba)-(__c.PerXToCurrent((float) (6),ba)+__c.DipToCurrent((int) (70))),_p_bala.getHeight()-__c.DipToCurrent((int) (5)));
_pboxsearch.setColor((int) (-11756933));
_pbox2search.Initialize(ba,"box2Search");
_contentpanel.AddView((View)(_pbox2search.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (4.5),ba)+__c.DipToCurrent((int) (70)),__c.DipToCurrent((int) (35)));
_pbox2search.setColor((int) (-11756933));
LabelWrapper _ls = new LabelWrapper();
LabelWrapper _lu = new LabelWrapper();
LabelWrapper _ld = new LabelWrapper();
_ed_search.Initialize(ba,"ed_Search");
_pboxsearch.AddView((View)(_ed_search.getObject()),(int) (0),__c.DipToCurrent((int) (6)),__c.PerXToCurrent((float) (98),ba)-(__c.PerXToCurrent((float) (6),ba)+__c.DipToCurrent((int) (70))),_pboxsearch.getHeight()-__c.DipToCurrent((int) (6)));
_ed_search.setHint(func._getstringresource(ba,(int) (64)));
_ed_search.setSingleLine(__c.True);
_ed_search.setHintColor((int) (-8617162));
_ed_search.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_ed_search.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER));
_ed_search.setText(BA.ObjectToCharSequence(_txtsearch));
_ed_search.RequestFocus();
_ed_search.setTextColor((int) (-8617162));
_ed_search.setTextSize((float) (14));
_ed_search.setPadding(new int[]{__c.PerYToCurrent((float) (3),ba),__c.PerYToCurrent((float) (0.3),ba),__c.DipToCurrent((int) (10)),__c.PerYToCurrent((float) (0.3),ba)});
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _ed_search.getObject()),__c.Colors.White,(int) (16));
_ls.Initialize(ba,"lb_Search");
_pboxsearch.AddView((View)(_ls.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (6)),__c.PerXToCurrent((float) (10),ba),_pboxsearch.getHeight()-__c.DipToCurrent((int) (6)));
_ls.setTypeface(__c.Typeface.getMATERIALICONS());
_ls.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe8b6))));
_ls.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
func._fittextsize(ba,_ls,(int) (25));
_ls.setTextColor((int) (-8617162));
_ls.setColor(__c.Colors.Transparent);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _ls.getObject()),(int) (847238065),__c.DipToCurrent((int) (15)));
_pbox2search.setTop(__c.PerYToCurrent((float) (2),ba));
_lu.Initialize(ba,"lb_Up");
_pbox2search.AddView((View)(_lu.getObject()),__c.PerXToCurrent((float) (4.5),ba)+__c.DipToCurrent((int) (35)),(int) (0),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)));
_lu.setTypeface(__c.Typeface.getMATERIALICONS());
_lu.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe316))));
_lu.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_lu.setTextSize((float) (25));
_lu.setTextColor(__c.Colors.White);
_lu.setColor(__c.Colors.Transparent);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _lu.getObject()),(int) (864015281),(int) (-2008245637),(float) (16));
// The loading ring sits at the same spot as the down arrow added next. It stays hidden until
// _searchbook runs.
_loading.Initialize(ba,"li4");
_pbox2search.AddView((View)(_loading.getObject()),__c.PerXToCurrent((float) (3),ba),(int) (0),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)));
_loading.setCircleWidth((int) (5));
_loading.setShadowColor(__c.Colors.Transparent);
_loading.setCircleColor(__c.Colors.Red);
_loading.setFadeInTime((long) (10));
_loading.setFadeOutTime((long) (3000));
_loading.BringToFront();
_loading.setVisible(__c.False);
_ld.Initialize(ba,"lb_Dw");
_pbox2search.AddView((View)(_ld.getObject()),__c.PerXToCurrent((float) (3),ba),(int) (0),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)));
_ld.setTypeface(__c.Typeface.getMATERIALICONS());
_ld.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe313))));
_ld.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_ld.setTextSize((float) (25));
_ld.setTextColor(__c.Colors.White);
_ld.setColor(__c.Colors.Transparent);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _ld.getObject()),(int) (864015281),(int) (-2008245637),(float) (16));
// With _focus false, as during setup, the keyboard stays closed.
if (_focus) { 
__c.CallSubDelayed2(ba,this,"ShowKeyBoard",(Object)(_ed_search));};
// Makes the keyboard action key raise the ime handle-action event, which runs _ime_handleaction.
_ime.AddHandleActionEvent(_ed_search.getObject(),ba);
_lab_exit.BringToFront();
return "";
}
public String  _searchbook(boolean _fromstart) throws Exception{
// The loading ring is shown for the duration of the search and hidden again at the end on every
// branch.
_loading.setVisible(__c.True);
_loading.start();
_list_aye.Clear();
// Empty input shows toast 78. No matches shows toast 86 and leaves _recbook.searchText as it was.
// Hits are row ids in ascending order.
if (_ed_search.getText().length()>0) { 
String _txt4 = func._format_farsi(ba,_ed_search.getText());
// The normalized text is wrapped in % so it matches anywhere in farsi2. The table name comes from
// _recbook.bookEnName and is placed into the SQL text.
_curs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),_dbmatn.ExecQuery2("SELECT id FROM '"+_recbook.bookEnName+"' where (farsi2 LIKE ?) order by id asc",new String[]{"%"+_txt4+"%"}));
if (_curs.getRowCount()>0) { 
_recbook.searchText = _txt4;
while (_curs.NextRow()) {
_list_aye.Add((Object)(_curs.GetInt("id")));
 }
;
_curs.Close();
// When not starting fresh, the position is restored from the stored "searchID". If that id is not
// among the hits, IndexOf gives -1, which _lb_dw_click and _lb_up_click then wrap.
if (_fromstart) { 
_i_search = (int) (0);
 }else {
int _idlast = (int)(Double.parseDouble(func._getstoredsetting(ba,"searchID")));
_i_search = _list_aye.IndexOf((Object)(_idlast));
 };
_hidekeyboard();
// The redraw is posted so the new searchText highlighting appears after this event.
__c.CallSubDelayed(ba,this,"ref_rec");
if (_fromstart) { 
// Only a fresh search jumps, to the first hit's position (id minus one through _jumpprev).
_jumpprev((int)(BA.ObjectToNumber(_list_aye.Get((int) (0)))));
 };
 }else {
_curs.Close();
func._showtoast(ba,func._getstringresource(ba,(int) (86)));
 };
 }else {
func._showtoast(ba,func._getstringresource(ba,(int) (78)));
 };
_loading.setVisible(__c.False);
_loading.stop();
return "";
}
public String  _seek_aye_valuechanged(int _value,boolean _userchanged) throws Exception{
// Only user drags are copied into the text field. _ed_aye_textchanged sets the value itself, and
// handling that programmatic change here would feed back into the field.
if (_userchanged) { 
_ed_aye.setText(BA.ObjectToCharSequence(func._persiantoenglishdigits(ba,BA.NumberToString(_value))));
// Puts the cursor after the last digit so further typing appends.
_ed_aye.setSelectionStart(_ed_aye.getText().length());
_l_balaaye.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (157))+"  ("+BA.NumberToString(_value)+"/"+BA.NumberToString(_maxpage)+")"));
 };
return "";
}
public String  _seek_play_valuechanged(int _value,boolean _userchanged) throws Exception{
_recbook._seek_play_valuechanged(_value,_userchanged,_seek_play,_lb_monde,_lb_kol);
return "";
}
public String  _setpage(int _page) throws Exception{
try {
// _page indexes _recbook's page list; an index out of range is only logged, and the label keeps
// its old text.
_lab_page2.setText(BA.ObjectToCharSequence(_recbook._list_page.Get(_page)));
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
__c.LogImpl("419988484",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _setsecondaryprogress(ConcreteViewWrapper _view,int _progress) throws Exception{
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_view.getObject())).RunMethod("setSecondaryProgress",new Object[]{_progress});
return "";
}
public String  _showkeyboard(ACEditTextWrapper _box) throws Exception{
// Reached through the delayed "ShowKeyBoard" call so the field is attached before the keyboard is
// requested.
_ime.ShowKeyboard((View)(_box.getObject()));
return "";
}
public String  _slide_menu() throws Exception{
PanelWrapper _p = null;
LabelWrapper _l3 = null;
_p = new PanelWrapper();
_p.Initialize(ba,"p_menu");
// The menu panel starts 15%x left of the navigation panel and is 100%x wide, so its left part is
// pushed outside the navigation panel. The list is placed from 15%x to match.
_drawer.getNavigationPanel().AddView((View)(_p.getObject()),(int) (-__c.PerXToCurrent((float) (15),ba)),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _p.getObject()),__c.Colors.White,__c.DipToCurrent((int) (30)));
_p.setElevation((float) (__c.DipToCurrent((int) (20))));
_l3 = new LabelWrapper();
_l3.Initialize(ba,"lb_item");
_p.AddView((View)(_l3.getObject()),__c.PerXToCurrent((float) (16),ba),__c.PerYToCurrent((float) (2),ba),__c.PerXToCurrent((float) (83),ba),__c.DipToCurrent((int) (35)));
_l3.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (77))));
_l3.setTextColor(__c.Colors.Black);
_l3.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER));
_l3.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
func._fittextsize(ba,_l3,(int) (14));
// fav.db is opened once. The lists must be initialized before the rows are added below.
if (!_db1.IsInitialized()) { 
_db1.Initialize(__c.File.getDirInternal(),"fav.db",__c.True);
 };
_list1.Initialize();
_list1position.Initialize();
_list3name.Initialize();
_list5mtn.Initialize();
_list6nobkft.Initialize();
_list7enname.Initialize();
_list8page.Initialize();
// Loading "recall" binds _recycler, so its geometry can only be set afterwards.
_p.LoadLayout("recall",ba);
_recycler.setLeft(__c.PerXToCurrent((float) (15),ba));
_recycler.setTop(_l3.getTop()+_l3.getHeight()+__c.PerYToCurrent((float) (1),ba));
_recycler.setWidth(__c.PerXToCurrent((float) (85),ba));
// The list fills the panel below the title label, leaving 2%y in total for the gaps above and
// below it.
_recycler.setHeight(_p.getHeight()-(_l3.getTop()+_l3.getHeight()+__c.PerYToCurrent((float) (2),ba)));
_recycler.SetRecyclerViewStyle(ba,"VerticalScrollbarRecyclerView");
_recycler.getScrollSettings().setScrollBarSize(__c.DipToCurrent((int) (5)));
_recycler.getScrollSettings().setVerticalFadingEdgeEnabled(__c.True);
_recycler.setAdapter((RecyclerView.Adapter)(_recycler.DefaultAdapter().getObject()));
_c = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),_db1.ExecQuery2("SELECT id,name,number,position,mattn,enname,page FROM favebook where enname=? and lang = ? order by id desc",new String[]{func._getstoredsetting(ba,"ennameBook"),_langcode}));
while (_c.NextRow()) {
_list1.Add((Object)(_c.GetInt("id")));
_list1position.Add((Object)(_c.GetString("position")));
_list3name.Add((Object)(_c.GetString("name")));
_list5mtn.Add((Object)(_c.GetString("mattn")));
_list6nobkft.Add((Object)(_c.GetString("number")));
_list7enname.Add((Object)(_c.GetString("enname")));
_list8page.Add((Object)(_c.GetString("page")));
 }
;
_c.Close();
return "";
}
// Builds the hidden panel with the selectable playback speeds.
public String  _createspeedpanel() throws Exception{
_panelspeed.Initialize(ba,"");
_drawer.getContentPanel().AddView((View)(_panelspeed.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (15),ba),__c.DipToCurrent((int) (45)));
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _panelspeed.getObject()),__c.Colors.White,(int) (0));
_panelspeed.setVisible(__c.False);
// Seven labels, 50 dip apart and starting at 5 dip, are tagged with the speed each stands for. The
// final height is 5 + 7 × 50 = 355 dip.
int _top = __c.DipToCurrent((int) (5));
for (int _i = 0; _i <= 6; _i++) {
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,"labSpeed");
_panelspeed.AddView((View)(_lbl.getObject()),__c.DipToCurrent((int) (2)),_top,__c.PerXToCurrent((float) (15),ba)-__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (45)));
_lbl.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
switch (_i) {
case 0:
_lbl.setText(BA.ObjectToCharSequence("2X"));
_lbl.setTag(2);
break;
case 1:
_lbl.setText(BA.ObjectToCharSequence("1.75X"));
_lbl.setTag(1.75);
break;
case 2:
_lbl.setText(BA.ObjectToCharSequence("1.5X"));
_lbl.setTag(1.5);
break;
case 3:
_lbl.setText(BA.ObjectToCharSequence("1.25X"));
_lbl.setTag(1.25);
break;
case 4:
_lbl.setText(BA.ObjectToCharSequence("1.15X"));
// The 1.125 entry is labelled "1.15X", the same text _updatespeedlabel shows for that speed.
_lbl.setTag(1.125);
break;
case 5:
_lbl.setText(BA.ObjectToCharSequence("1X"));
_lbl.setTag(1);
break;
case 6:
_lbl.setText(BA.ObjectToCharSequence("0.75X"));
_lbl.setTag(0.75);
break;
default:
break;
}
_lbl.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_lbl.setTextColor((int) (-3947582));
_lbl.setTextSize((float) (14));
_top += __c.DipToCurrent((int) (50));
}
_panelspeed.setHeight(_top);
// The panel sits directly above the play bar, so _p_play must already be laid out.
_panelspeed.setTop(_p_play.getTop()-_panelspeed.getHeight());
return "";
}
public String  _resetbackgroundstate() throws Exception{
// Stops auto-scrolling, restyles the background button and cancels the pending hide; a failure
// here is only logged.
try {
_recbook._stopscroll();
_refreshbackgroundview();
_timersv.setEnabled(__c.False);
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("418677766",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _timerofline_tick() throws Exception{
// Runs every 1000 ms while _timerline is enabled, and _onbackpressed stops it.
_recbook._timerofline_tick(_seek_play,_lb_monde,_lb_kol);
return "";
}
public String  _timerspeed_tick() throws Exception{
// One-shot: the timer disables itself and hides the speed panel 2 s after the last speed change.
_timerspeed.setEnabled(__c.False);
_panelspeed.SetVisibleAnimated((int) (500),__c.False);
return "";
}
public String  _timersv_tick() throws Exception{
// One-shot: 3 s after the last auto-scroll change the panel slides off-screen and _consp is
// cleared.
_timersv.setEnabled(__c.False);
_consp = __c.False;
_panscr.SetLayoutAnimated((int) (500),_panscr.getLeft(),__c.PerYToCurrent((float) (100),ba),_panscr.getWidth(),_panscr.getHeight());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so Sender(ba) inside the called sub returns it. Names are compared with
// fastSubCompare against upper-case constants, and an unknown name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JUMPRECYCLER")) {
return _jumprecycler(((Number) args[0]).intValue());
}
if (BA.fastSubCompare(sub, "REF")) {
return _ref();
}
if (BA.fastSubCompare(sub, "REF_REC")) {
return _ref_rec();
}
if (BA.fastSubCompare(sub, "REF_REC1")) {
return _ref_rec1();
}
if (BA.fastSubCompare(sub, "SETPAGE")) {
return _setpage(((Number) args[0]).intValue());
}
if (BA.fastSubCompare(sub, "SHOWKEYBOARD")) {
return _showkeyboard((ACEditTextWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}

/**
 * Setup as a state machine whose "state" field survives between resume calls. It runs 0 → Sleep →
 * 9 → 1 → (3) → 4 → 5 → (7) → 8 → -1.
 */
public static class ResumableSub_onCreateView extends BA.ResumableSub {
/**
 * Temporary centred label shown during the short sleep and hidden once the layout is built.
 */
LabelWrapper _l2n = null;
fragmatnbook parent;
PanelWrapper _parent;

public ResumableSub_onCreateView(fragmatnbook parent, PanelWrapper _parent) {
this.parent = parent;
this._parent = _parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
// The loop runs states until one pauses or finishes. A break inside the switch leads to the
// return, so a Sleep ends this call and a later resume continues from the stored state.
while (true) {
switch (state) {
case -1:
break;
case 0:
{
state = 1;
// The panel passed in replaces the wrapper created in class_globals. Every later AddView and the
// drawer setup use it.
parent._contentpanel = _parent;
parent._contentpanel.setColor((int) (-262657));
// The language code is read before _createlayout, which uses it to choose the database.
parent._langcode = func._getpreference(ba,"lan2FaEn",BA.NumberToString(1));
_l2n = new LabelWrapper();
_l2n.Initialize(ba,"");
parent._contentpanel.AddView((View)(_l2n.getObject()),(int) (0),Common.PerYToCurrent((float) (50),ba)-Common.DipToCurrent((int) (30)),Common.PerXToCurrent((float) (100),ba),Common.DipToCurrent((int) (60)));
_l2n.setTypeface(Common.Typeface.CreateNew(Common.Typeface.LoadFromAssets(func._getfontname(ba)),Common.Typeface.STYLE_BOLD));
_l2n.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (54))));
_l2n.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_l2n.setTextColor(Common.Colors.Black);
_l2n.setTextSize((float) (14));
_l2n.setVisible(Common.True);
// After the 5 ms sleep execution resumes in state 9, because the state is set to 9 right after the
// Sleep call.
Common.Sleep(ba,this,(int) (5));
state = 9;
break;
}
case 1:
state = 4;
// The search is restored only when "sooreh_Last_NeshanBook" is "4" or "typesSerchBk" is "1". It
// uses the stored "txtSearchbd" text and the stored hit position.
if (!parent._sooreh_last_neshan.equals(BA.NumberToString(4))) {
if (!func._getstoredsetting(ba,"typesSerchBk").equals(BA.NumberToString(1))) {
continue;
}
}
state = 3;
continue;
case 3:
state = 4;
parent._showsearchbox(Common.False,func._getstoredsetting(ba,"txtSearchbd"));
parent._searchbook(Common.False);
continue;
case 4:
state = 5;
// true means the stored colour mode is applied rather than toggled.
parent._applynightmode(Common.True);
continue;
case 5:
state = 8;
// "playQuranN3" "1" is a one-time request: it is reset to "-1" before jumping, so the next open
// does not jump again.
if (func._getstoredsetting(ba,"playQuranN3").equals(BA.NumberToString(1))) {
state = 7;
}
continue;
case 7:
state = 8;
func._setpreference(ba,"playQuranN3",BA.NumberToString(-1));
parent._jumpdeepquran();
continue;
case 8:
state = -1;
continue;
case 9:
state = 1;
// The layout is built first, and the flags below are reset after it. A reused instance therefore
// starts with every overlay marked closed and auto-scroll off.
parent._createlayout();
_l2n.setVisible(Common.False);
parent._speed = 1.0F;
// The "ime" event prefix connects the keyboard action key to _ime_handleaction.
parent._ime.Initialize("ime");
// The speed panel timer is created disabled with a 2000 ms interval; _updatespeedlabel starts it.
parent._timerspeed.Initialize(ba,"timerSpeed",(long) (2000));
parent._timerspeed.setEnabled(Common.False);
parent._bool_backgroundneshan = Common.False;
parent._bool_night = Common.False;
parent._bool_lock = Common.False;
parent._searchactive = Common.False;
parent._speed = 1.0F;
parent._secclick = Common.False;
parent._ptarpshow = Common.False;
parent._counter = 0;
parent._consp = Common.False;
// The auto-scroll hide timer is created disabled with a 3000 ms interval; _l_background_click and
// _updatecounter start it.
parent._timersv.Initialize(ba,"timerSv",(long) (3000));
parent._timersv.setEnabled(Common.False);
continue;
default:
continue;
}
return;
}
}
}
}
