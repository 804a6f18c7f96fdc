/*
 * Shows the stored book's pages as a grid of tiles, marks the pages that have notes, and lets the
 * user open a page or share all notes as a text file. onCreateView starts a resumable state
 * machine that opens the note database and a language-dependent book database, reads every page
 * number into _list_aye, then calls loadAyehs. loadAyehs collects note ayeh values into the
 * ;;-delimited _ayehids string and queues ref_rec, which asks the recycler to redraw. The recycler
 * callbacks read _list_aye and _ayehids to build, label and color each tile, and pan_Click stores
 * the chosen page in preferences before asking actbook to switch fragments. noteDb is opened only
 * in onCreateView, so the queries in loadAyehs and lab_share_Click depend on it having run first.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RecyclerView;

import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fragprv_book2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance: the first innerInitialize fills it through
     * loadHtSubs, and later BA objects reuse the same map.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public SQL bookDb = null;
    public SQL.ResultSetWrapper bookCursor = null;
    public List _list_aye = null;
    public Amir_RecyclerView _recneshan = null;
    public PanelWrapper mainPanel = null;
    public PanelWrapper _panserch = null;
    public LabelWrapper _lab_back = null;
    public LabelWrapper _lab_share = null;
    public LabelWrapper _label1 = null;
    public SQL noteDb = null;
    public SQL.ResultSetWrapper noteCursor = null;
    /**
     * Each note's ayeh value wrapped as ";;n;;" and concatenated, so rows 3 and 12 give
     * ";;3;;;;12;;". Searching for ";;3;;" then cannot match 13 or 30, because the delimiters must
     * sit on both sides of the number.
     */
    public String _ayehids = "";
    public ACEditTextWrapper _ed_search = null;
    public dateutils dateUtilsModule = null;
    public main mainModule = null;
    public actapps actAppsModule = null;
    public actbook actBookModule = null;
    public actguide actGuideModule = null;
    public actnotific actNotificModule = null;
    public func funcModule = null;
    public myservice myServiceModule = null;
    public playservicebook playServiceBookModule = null;
    public playsrds playSrdsModule = null;
    public starter starterModule = null;
    public support supportModule = null;
    public urls urlsModule = null;
    public xuiviewsutils xuiViewsUtilsModule = null;

     /**
      * Creates the BA only on the first call, then always runs class_globals to reset the fields.
      * In shell mode it runs through reflection, otherwise as a raised event.
      */
     private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragprv_book2");
            if (htSubs == null) {
                ba.loadHtSubs(getClass());
                htSubs = ba.htSubs;
            }
          
        }
        if (BA.isShellModeRuntimeCheck(ba))
			getClass().getMethod("_class_globals", fragprv_book2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * Only REF_REC is dispatched here, and it is the target of the CallSubDelayed in loadAyehs;
     * any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Kept so that Sender(ba) can return the sender inside the called sub.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "REF_REC"))
            return _ref_rec();
        return BA.SubDelegator.SubNotFound;
        }
	
	
/**
 * Needs mainPanel already assigned, which onCreateView does before calling this. The search panel
 * is hidden and the recycler moves up to its top and stretches to the screen bottom. For example,
 * with the panel top at 100 px and 100%y at 1920 px, the recycler is 1820 px high.
 */
public String  initViews() throws Exception {
 mainPanel.LoadLayout("gridelayout",ba);
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_back.getObject())),864015281,-2008245637,(float)(16d));
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_share.getObject())),864015281,-2008245637,(float)(16d));
_ed_search.setHint(func._getstringresource(ba, 64));
_ed_search.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)));
_panserch.setVisible(false);
_recneshan.setTop(_panserch.getTop());
_recneshan.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,ba)-_panserch.getTop()));
// Title is string resource 145 followed by the stored nameBookP value, bold in the app font, then
// fitted to size 14.
_label1.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 145)+" "+func._getstoredsetting(ba, "nameBookP")));
_label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
func._fittextsize(ba,_label1,(int)(14));
return "";
}
/**
 * Replaces every view, database and list field with a fresh uninitialized wrapper and clears
 * _ayehids; innerInitialize runs it.
 */
public String  _class_globals() throws Exception {
bookDb = new SQL();
bookCursor = new SQL.ResultSetWrapper();
_list_aye = new List();
_recneshan = new Amir_RecyclerView();
mainPanel = new PanelWrapper();
_panserch = new PanelWrapper();
_lab_back = new LabelWrapper();
_lab_share = new LabelWrapper();
_label1 = new LabelWrapper();
noteDb = new SQL();
noteCursor = new SQL.ResultSetWrapper();
_ayehids = "";
_ed_search = new ACEditTextWrapper();
return "";
}
/**
 * Asks actbook to run show_hide_frag with action code 31, while pan_Click uses code 30 to move to
 * the page view.
 */
public String  hideFragment() throws Exception {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(actbook.getObject()),"show_hide_frag",func._fragmentaction(ba, 31,this,""));
return "";
}
// Shows a loading label, waits briefly, builds the views and then loads the page list.
public static class ResumableSub_onCreateView extends BA.ResumableSub {
public ResumableSub_onCreateView(fragprv_book2 parent,anywheresoftware.b4a.objects.PanelWrapper panel) {
this.parent = parent;
this.panel = panel;
}
/**
 * Locals of the suspended sub live in fields, so their values survive while Sleep is pending.
 */
fragprv_book2 parent;
String _dbname = "";
String _lang = "";
anywheresoftware.b4a.objects.PanelWrapper panel;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;

/**
 * Each case sets the next state first and then breaks back into the loop. The method returns only
 * at state -1, or at the Sleep, which resumes later at state 22.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mainPanel = panel;
parent.mainPanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (251),(int) (253),(int) (255)));
if (true) break;

case 1:
this.state = 4;
// The note database is opened only once per instance, so a repeated onCreateView skips reopening
// it.
if (parent.noteDb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The True argument creates prv_note_book.db in the internal directory if it does not exist.
parent.noteDb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"prv_note_book.db",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
this.state = 5;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(ba,"");
// The loading label spans the full width and is 60 dip high, with its top at 50%y minus 30 dip, so
// it sits centred on the screen.
parent.mainPanel.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(50f,ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)*2));
_lab.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lab.setText(BA.ObjectToCharSequence(func._getstringresource(ba,54)));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab.setTextSize((float) (14));
_lab.setVisible(anywheresoftware.b4a.keywords.Common.True);
// A 5 ms Sleep hands control back so the loading label can be drawn before the layout load and
// queries run; execution continues at case 22.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (5));
this.state = 22;
return;
case 22:
this.state = 5;
;
parent.initViews();
_lab.setVisible(anywheresoftware.b4a.keywords.Common.False);
_dbname = "";
// The lan2FaEn preference falls back to "1" when it is not set.
_lang = func._getpreference(ba,"lan2FaEn",BA.NumberToString(1));
if (true) break;

case 5:
this.state = 14;
// The match order "1", "3", "2" gives indices 0, 1 and 2, which lead to book.db, book_eng.db and
// book_arabi.db. For example, "3" gives index 1, then state 9 and book_eng.db, and any other value
// uses book.db.
switch (BA.switchObjectToInt(_lang,BA.NumberToString(1),BA.NumberToString(3),BA.NumberToString(2))) {
case 0: {
this.state = 7;
continue;
}
case 1: {
this.state = 9;
continue;
}
case 2: {
this.state = 11;
continue;
}
default: {
this.state = 13;
continue;
}
}

case 7:
this.state = 14;
_dbname = "book.db";
if (true) break;

case 9:
this.state = 14;
_dbname = "book_eng.db";
if (true) break;

case 11:
this.state = 14;
_dbname = "book_arabi.db";
if (true) break;

case 13:
this.state = 14;
_dbname = "book.db";
if (true) break;

case 14:
this.state = 17;
// The book database is opened only if not already open, so once it is open for this instance, the
// file first chosen stays in use.
if (parent.bookDb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
parent.bookDb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbname,anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 17:
this.state = 18;
// Reinitialized to an empty list so that a repeated onCreateView does not append the pages a
// second time.
parent._list_aye.Initialize();
// The table name comes from the stored ennameBP setting, and the page column of every row is read
// in the order the query returns.
parent.bookCursor = (SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.bookDb.ExecQuery("SELECT page FROM '"+func._getstoredsetting(ba,"ennameBP")+"' "));
if (true) break;

case 18:
this.state = 21;
// States 18 and 20 form the read loop: each NextRow adds one page, and the first false moves on to
// state 21.
if (parent.bookCursor.NextRow()) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 18;
parent._list_aye.Add((Object)(parent.bookCursor.GetInt("page")));
if (true) break;

case 21:
this.state = -1;
parent.bookCursor.Close();
// With the page list complete, loadAyehs marks the noted pages and queues the redraw.
parent.loadAyehs();
if (true) break;

            }
        }
    }
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _lab_back_click() throws Exception{
hideFragment();
return "";
}
/**
 * Joins the bar column of every note row, each prefixed by two line breaks, a fixed separator line
 * and two more line breaks. A progress dialog that cannot be cancelled is shown during the query
 * and loop. The text is written to a file and sent through a share intent.
 */
public String  _lab_share_click() throws Exception{
String _strShare = "";
int _j = 0;
String _fileName = "";
anywheresoftware.b4a.objects.IntentWrapper _shareIntent = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence(func._getstringresource(ba, 146)),anywheresoftware.b4a.keywords.Common.False);
_strShare = "";
noteCursor = (SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), noteDb.ExecQuery("SELECT bar from '"+"bardasht_"+func._getstoredsetting(ba, "idIndBop")+"' "));
{
final int step5 = 1;
// With zero rows the limit is -1, so the loop body never runs and an empty file is still written
// and shared.
final int limit5 = (int) (noteCursor.getRowCount()-1);
for (_j = (int) (0) ; (step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5); _j = ((int)(0 + _j + step5)) ) {
noteCursor.setPosition(_j);
_strShare = _strShare+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"\u06f0\u2550\u22b0\u2022\u22b1\u2743\u22b0\u2022\u22b1\u22b0\u2022\u22b1\u2743\u22b0\u2022\u22b1\u2550\u06f0"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+noteCursor.GetString("bar");
 }
}
;
noteCursor.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The file name is string resource 147, a space, the book name and ".txt".
_fileName = func._getstringresource(ba, 147)+" "+func._getstoredsetting(ba, "nameBookP")+".txt";
// Written into the file provider's shared folder so that getfileuri can give the intent a URI for
// this same file.
anywheresoftware.b4a.keywords.Common.File.WriteString(starter._fileprovider._shareddir,_fileName,_strShare);
_shareIntent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareIntent.Initialize(_shareIntent.ACTION_SEND,"");
_shareIntent.SetType("text/plain");
_shareIntent.PutExtra("android.intent.extra.STREAM",(Object)(starter._fileprovider._getfileuri(_fileName)));
// grant read access to the shared file's URI
_shareIntent.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_shareIntent.getObject()));
return "";
}
/**
 * Starts the resumable sub and returns as soon as it reaches its Sleep; the rest of the setup runs
 * afterwards.
 */
public void onCreateView(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
ResumableSub_onCreateView rsub = new ResumableSub_onCreateView(this,_panel);
rsub.resume(ba, null);
}
/**
 * Re-reads the note table so the tile colors follow its current rows.
 */
public String  onResume() throws Exception{
loadAyehs();
return "";
}
/**
 * Back is handled like the back label; other key codes do nothing.
 */
public String  onKeyDown(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
hideFragment();
 };
return "";
}
/**
 * The tag holds the adapter position set in onbindviewholder, and it is used to look up the page
 * number in _list_aye. The book id, page, name and kodamPrvB = "2" are stored as preferences
 * before actbook is asked to run action 30.
 */
public String  _pan_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
int _i = 0;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_i = (int) (BA.ObjectToNumber(_pan.getTag()));
func._setpreference(ba, "idBook",func._getstoredsetting(ba, "idIndBop"));
func._setpreference(ba, "ipageBook",BA.ObjectToString(_list_aye.Get(_i)));
func._setpreference(ba, "NameBook",func._getstoredsetting(ba, "nameBookP"));
func._setpreference(ba, "kodamPrvB",BA.NumberToString(2));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(actbook.getObject()),"show_hide_frag",func._fragmentaction(ba, 30,this,""));
return "";
}
/**
 * The tile count always equals the number of pages read in onCreateView.
 */
public int  _recneshan_getitemcount() throws Exception{
if (true) return _list_aye.getSize();
return 0;
}
/**
 * Depends on the view order from oncreateviewholder: the holder's first child is the tile panel,
 * and that panel's first child is the label.
 */
public String  _recneshan_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_holder.GetView((int) (0)).getObject()));
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pan.GetView((int) (0)).getObject()));
// The label shows string resource 121 followed by the page number.
_lab.setText(BA.ObjectToCharSequence(""+func._getstringresource(ba, 121)+" "+BA.ObjectToString(_list_aye.Get(_position))));
_lab.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
func._fittextsize(ba,_lab,(int)(14));
// the position is read back in pan_Click
_pan.setTag((Object)(_position));
_pan.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// pages that already have a note get a different background
if (_ayehids.contains(";;"+BA.ObjectToString(_list_aye.Get(_position))+";;")) { 
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pan.getObject())),-3276839,866757033,(float)(25d));
 }else {
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pan.getObject())),anywheresoftware.b4a.keywords.Common.Colors.White,-1712394514,(float)(25d));
 };
// A 30%x tile inside a 32.5%x holder, and 60 dip inside 80 dip, leaves gaps between neighbouring
// tiles.
_pan.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(30f,ba));
_holder.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(32.5f,ba));
_pan.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_holder.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60+20)));
return "";
}
/**
 * Runs once per recycled holder. The "pan" event prefix sends tile clicks to _pan_click, and the
 * tile sits 1.25%x from the left and 5 dip from the top.
 */
public String  _recneshan_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"pan");
_holder.AddView((android.view.View)(_pan.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(1.25f,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent(30f,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(ba,"");
_pan.AddView((android.view.View)(_lab.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent(28f,ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Makes the recycler call the getitemcount and onbindviewholder callbacks again, so it picks up
 * new list and _ayehids contents.
 */
public String  _ref_rec() throws Exception{
_recneshan.getAdapter2().NotifyDataSetChanged();
return "";
}
/**
 * Rebuilds _ayehids from the ayeh column of the note table for the stored idIndBop; an empty table
 * leaves it as "".
 */
public String  loadAyehs() throws Exception{
int _i = 0;
_ayehids = "";
noteCursor = (SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), noteDb.ExecQuery("SELECT ayeh from '"+"bardasht_"+func._getstoredsetting(ba, "idIndBop")+"' "));
{
final int step3 = 1;
final int limit3 = (int) (noteCursor.getRowCount()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
noteCursor.setPosition(_i);
_ayehids = _ayehids+";;"+BA.NumberToString(noteCursor.GetInt("ayeh"))+";;";
 }
}
;
noteCursor.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("433357833","strAyeh: "+_ayehids,0);
// Queued rather than called directly, so the redraw runs after the current code returns and
// reaches this class through callSub.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ref_rec");
return "";
}
}
