/*
 * Shows a searchable grid of books read from the book table of a local SQLite database, and lets
 * the user open a book, download its audio, or delete it. _buildview runs a resumable sequence
 * that shows a placeholder label, yields, loads the layout, fills seven parallel lists from the
 * query and then wires the keyboard, the dialog and the RecyclerView adapter. The lists share one
 * index per book, so the row binder, the click handlers and _openbook all find a book by the
 * position stored in view tags. Search edits refill the lists and queue RefUlv, the only sub that
 * callSub dispatches, to redraw the grid. One custommaterialdialog serves two delete
 * confirmations, and _pendinginfo tells them apart.
 */
package com.garbelio.abtahiBook.molaghat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RecyclerView;

import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fragmenulistbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map from sub name to method, shared by every instance; the first instance fills it
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Must run before any other sub, because every field stays null until class_globals has run. A
     * second call keeps the existing BA but still reruns class_globals, which resets all fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragmenulistbook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fragmenulistbook.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public Amir_RecyclerView _recsooreh = null;
    public SQL _db = null;
    public SQL.ResultSetWrapper _resultset = null;
    /**
     * The seven lists are parallel: index i in each one describes the same book. They are cleared
     * and filled together so that the indices stay aligned.
     */
    public List _list_id = null;
    public List _list_doaa_name = null;
    public List _list_pic = null;
    public List _list_tal = null;
    public List _list_hagm = null;
    public List _list_time = null;
    public List _list_intro = null;
    public ACEditTextWrapper _ed_search = null;
    public IME _ime = null;
    /**
     * Becomes true in _startdownload and false again in _download_pakhsh or on a back press while
     * the search box is empty.
     */
    public downloadmatnbook _download = null;
    public boolean _downloading = false;
    public PanelWrapper _panel = null;
    public LabelWrapper _lab_back = null;
    public LabelWrapper _label1 = null;
    /**
     * Book id set by a long press on a download label and used by _dialog_positive to pick the
     * audio file to delete.
     */
    public int _selectedbookid = 0;
    public custommaterialdialog _dialog = null;
    /**
     * True when the dialog asks about the intro pack (title long press) and false when it asks
     * about one book's audio (_showmessage).
     */
    public boolean _pendinginfo = false;
    public dateutils dateUtils = null;
    public main main2 = null;
    public actapps actappsActivity = null;
    public actbook actbookActivity = null;
    public actguide actguideActivity = null;
    public actnotific actnotificActivity = null;
    public func func = null;
    public myservice myservice2 = null;
    public playservicebook playservicebook2 = null;
    public playsrds playsrds2 = null;
    public starter starter2 = null;
    public support support2 = null;
    public urls url2 = null;
    public xuiviewsutils xuiviewsutils2 = null;
    /**
     * Returns before loading the layout when the stored setting playQuranN3 is "1"; on that path
     * _buildview opens the stored book straight away instead of showing the grid.
     */
    public String  _setuplayout() throws Exception{
 if ((func._getstoredsetting(ba,"playQuranN3")).equals(BA.NumberToString(1))) {
 return "";};
_panel.LoadLayout("menulistbooklayout",ba);
_label1.setText(BA.ObjectToCharSequence(func._getstringresource(ba,127)));
func._setgradientstatebackground(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lab_back.getObject()))),(int) (864015281),(int) (-2008245637),(float) (16));
_ed_search.RequestFocus();
_ed_search.setColor(__c.Colors.Transparent);
_ed_search.setHint(func._getstringresource(ba,64));
_label1.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_ed_search.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
func._fittextsize(ba,_label1,(int) (14));
return "";
}
/**
 * _position is an index into the parallel lists, not a book id. An index outside the lists makes
 * Get throw before anything is saved.
 */
public String  _openbook(int _position) throws Exception{
_hidekeyboard();
// Every book field at list position _position is saved before fragment action 21 is requested.
func._setpreference(ba,"introBook",BA.ObjectToString(_list_intro.Get(_position)));
func._setpreference(ba,"ennameBook",BA.ObjectToString(_list_pic.Get(_position)));
func._setpreference(ba,"NameBook",BA.ObjectToString(_list_doaa_name.Get(_position)));
func._setpreference(ba,"idBook",BA.ObjectToString(_list_id.Get(_position)));
func._setpreference(ba,"talBook",BA.ObjectToString(_list_tal.Get(_position)));
func._setpreference(ba,"timeBook",BA.ObjectToString(_list_time.Get(_position)));
// The preferences are written first, so they are all in place before actbook is asked to switch
// fragments.
__c.CallSubNew2(ba,(Object)(actbook.getObject()),"show_hide_frag",(Object)(func._fragmentaction(ba,(int) (21),this,"")));
return "";
}
/**
 * The lists are created but not Initialize'd here; until _buildview initializes them,
 * IsInitialized is false and _ed_search_textchanged does nothing.
 */
public String  _class_globals() throws Exception{
_recsooreh = new Amir_RecyclerView();
_db = new SQL();
_resultset = new SQL.ResultSetWrapper();
_list_id = new List();
_list_doaa_name = new List();
_list_pic = new List();
_list_tal = new List();
_list_hagm = new List();
_list_time = new List();
_list_intro = new List();
_ed_search = new ACEditTextWrapper();
_ime = new IME();
_download = new downloadmatnbook();
_downloading = false;
_panel = new PanelWrapper();
_lab_back = new LabelWrapper();
_label1 = new LabelWrapper();
_selectedbookid = 0;
_dialog = new custommaterialdialog();
_pendinginfo = false;
return "";
}
/**
 * There are three cases. Search text present: hide the keyboard and clear the text, which raises
 * the text-changed event and reruns the query. Empty text during a download: clear the flag,
 * cancel the active download and stay on this screen. Otherwise: ask actbook to apply fragment
 * action 14.
 */
public String  _handleback() throws Exception{
if (_ed_search.getText().equals("")) { 
if (_downloading) { 
_downloading = __c.False;
if (_download._isactive) { 
_download._canceldownload();};
 }else {
__c.CallSubNew2(ba,(Object)(actbook.getObject()),"show_hide_frag",(Object)(func._fragmentaction(ba,(int) (14),this,"")));
 };
 }else {
_hidekeyboard();
_ed_search.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Example for the book branch: with _selectedbookid 7, the deleted path is
 * DirInternal/abtahi/Book/7/1.mp3. The queued RefUlv redraws the rows so that the download label
 * loses its downloaded colours.
 */
public String  _dialog_positive() throws Exception{
if (_pendinginfo) { 
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/moarefi")) { 
func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/moarefi");
 };
func._showtoast(ba,func._getstringresource(ba,130));
 }else {
func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/Book/"+BA.NumberToString(_selectedbookid)+"/1.mp3");
__c.CallSubDelayed(ba,this,"RefUlv");
 };
return "";
}
/**
 * Raised by the downloader under the event prefix "download" given in _startdownload. It hides the
 * progress dialog that _download_perpakhsh showed and redraws the rows so the new file is shown as
 * downloaded.
 */
public String  _download_pakhsh(int _frag) throws Exception{
_downloading = __c.False;
__c.ProgressDialogHide();
__c.LogImpl("425821189","done",0);
__c.CallSubDelayed(ba,this,"RefUlv");
return "";
}
public String  _download_perpakhsh() throws Exception{
__c.ProgressDialogShow(ba,BA.ObjectToCharSequence(func._getstringresource(ba,136)));
return "";
}
/**
 * _id is a book id, not a list position. An existing 1.mp3 for that id only raises a toast, and no
 * download starts.
 */
public String  _startdownload(int _id) throws Exception{
boolean _fi = false;
_fi = __c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_id)+"/1.mp3");
// The downloader is initialized again whenever it is not active, which attaches it to _panel under
// the prefix "download" so its events reach _download_pakhsh and _download_perpakhsh.
if (__c.Not(_download._isactive)) { 
_download._initialize(ba,this,"download",_panel);
 };
if (_fi) { 
func._showtoast(ba,func._getstringresource(ba,135));
 }else {
_downloading = __c.True;
// The flag is set before the download starts, so a back press from now on cancels it instead of
// leaving the screen.
_download._setbookinfo(_id,(int) (0));
 };
return "";
}
/**
 * Only _new is used. It passes through func._format_farsi and is matched against name2 for the
 * language held in the lan2FaEn preference, which defaults to "1".
 */
public String  _ed_search_textchanged(String _old,String _new) throws Exception{
String _findtext = "";
if (_list_id.IsInitialized()) { 
// All seven lists are emptied before the refill; clearing only some of them would shift the
// indices against each other.
_list_id.Clear();
_list_doaa_name.Clear();
_list_pic.Clear();
_list_tal.Clear();
_list_hagm.Clear();
_list_time.Clear();
_list_intro.Clear();
_findtext = func._format_farsi(ba,_new);
// search text is bound as a parameter, not concatenated into the query
_resultset = (SQL.ResultSetWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db.ExecQuery2("SELECT idindex,name,enname,hagm,time,intro,ta_tgh FROM book  where lang = ? and name2 LIKE ?  order by idindex asc",new String[] {func._getpreference(ba,"lan2FaEn",BA.NumberToString(1)),"%"+_findtext+"%"})));
while (_resultset.NextRow()) {
_list_doaa_name.Add((Object)(_resultset.GetString("name")));
_list_pic.Add((Object)(_resultset.GetString("enname")));
_list_tal.Add((Object)(_resultset.GetString("ta_tgh")));
_list_id.Add((Object)(_resultset.GetInt("idindex")));
_list_hagm.Add((Object)(_resultset.GetString("hagm")));
_list_time.Add((Object)(_resultset.GetString("time")));
_list_intro.Add((Object)(_resultset.GetString("intro")));
 }
;
// The cursor is closed as soon as the rows are copied, because the lists hold everything the grid
// needs.
_resultset.Close();
// Queued rather than called directly, so the redraw runs after this event returns and the lists
// are already complete.
__c.CallSubDelayed(ba,this,"RefUlv");
};
return "";
}
public String  _hidekeyboard() throws Exception{
_ime.HideKeyboard(ba);
return "";
}
/**
 * Bound to the search box's action key in _buildview through AddHandleActionEvent.
 */
public boolean  _ime_handleaction() throws Exception{
_hidekeyboard();
return true;
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _lab_back_click() throws Exception{
_handleback();
return "";
}
/**
 * Draws a two-part label: _sr1 in the fixed marker colour and _sr2 in the label's own text colour.
 */
public String  _setrichlabel(LabelWrapper _k,String _sr1,String _sr2) throws Exception{
RichStringBuilder.RichString _su1 = null;
_k.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_k.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_k.setTextColor((int) (-7973602));
_su1 = new RichStringBuilder.RichString();
// Example: _sr1 "Time: " and _sr2 "12 min" give "{o}Time: {o}12 min"; Color2 then colours "Time: "
// and removes the markers.
_su1.Initialize(BA.ObjectToCharSequence("{o}"+_sr1+"{o}"+_sr2));
// text between the {o} markers gets its own colour
_k.setText(BA.ObjectToCharSequence(_su1.Color2((int) (-12303292),"{o}").getObject()));
func._fittextsize(ba,_k,(int) (14));
return "";
}
/**
 * The tag on the sender is the row position set in _recsooreh_onbindviewholder. A hagm value of 0
 * means nothing can be downloaded, so only a toast is shown.
 */
public String  _labdl_click() throws Exception{
LabelWrapper _k = null;
_k = new LabelWrapper();
_k = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(__c.Sender(ba))));
__c.LogImpl("425493507",BA.ObjectToString(_k.getTag()),0);
if (0==BA.ObjectToNumber(_list_hagm.Get((int) (BA.ObjectToNumber(_k.getTag()))))) { 
func._showtoast(ba,func._getstringresource(ba,110));
 }else {
func._setpreference(ba,"NameBook",BA.ObjectToString(_list_doaa_name.Get((int) (BA.ObjectToNumber(_k.getTag())))));
func._setpreference(ba,"idBook",BA.ObjectToString(_list_id.Get((int) (BA.ObjectToNumber(_k.getTag())))));
// Converts the position to the book id before starting. For example, position 3 holding id 15
// calls _startdownload(15).
_startdownload((int) (BA.ObjectToNumber(_list_id.Get((int) (BA.ObjectToNumber(_k.getTag()))))));
 };
_hidekeyboard();
return "";
}
/**
 * Stores the book id before the dialog opens; _showmessage clears _pendinginfo, so a positive
 * answer deletes this book's audio.
 */
public String  _labdl_longclick() throws Exception{
LabelWrapper _k = null;
_k = new LabelWrapper();
_k = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(__c.Sender(ba))));
__c.LogImpl("425559043",BA.ObjectToString(_k.getTag()),0);
_selectedbookid = (int) (BA.ObjectToNumber(_list_id.Get((int) (BA.ObjectToNumber(_k.getTag())))));
_showmessage(BA.ObjectToString(_list_doaa_name.Get((int) (BA.ObjectToNumber(_k.getTag())))));
return "";
}
public String  _label1_longclick() throws Exception{
// Set before the dialog is shown, so that _dialog_positive takes the intro-pack branch.
_pendinginfo = __c.True;
_dialog._show(func._getstringresource(ba,128),func._getstringresource(ba,129),func._getstringresource(ba,26),func._getstringresource(ba,27),"");
return "";
}
public String  _label1_click() throws Exception{
// A tap on the title offers the intro pack (abtahi/moarefi) that a long tap deletes.
downloadmoarefi _dm = new downloadmoarefi();
// A new downloadmoarefi is created on each tap and attached to _panel under the event prefix
// "moarefi".
_dm._initialize(ba,this,"moarefi",_panel);
_dm._showdownloaddialog("");
return "";
}
public String  _labread_click() throws Exception{
LabelWrapper _k = null;
_k = new LabelWrapper();
_k = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(__c.Sender(ba))));
// Same preference value as _pankoli_click, so opening from the read button or from the card
// behaves the same way.
func._setpreference(ba,"sooreh_Last_2NeshanBook",BA.NumberToString(2));
_openbook((int) (BA.ObjectToNumber(_k.getTag())));
return "";
}
/**
 * The sequence runs as a resumable sub so that Sleep can yield. This call returns at the first
 * Sleep, and the rest of the sequence continues later on the message loop.
 */
public void  _buildview(PanelWrapper _parent) throws Exception{
ResumableSub_onCreateView rsub = new ResumableSub_onCreateView(this, _parent);
rsub.resume(ba, null);
}
/**
 * States: 0 shows a placeholder and sleeps, 13 loads the layout and initializes the lists, 1 and 3
 * open the database once, 4 runs the query, 5 and 7 loop over the rows, 8 closes the cursor, 9 and
 * 11 handle a direct open, and 12 wires the controls.
 */
public static class ResumableSub_onCreateView extends BA.ResumableSub {
public ResumableSub_onCreateView(fragmenulistbook parent, PanelWrapper _parent) {
this.parent = parent;
this._parent = _parent;
}
fragmenulistbook parent;
PanelWrapper _parent;
LabelWrapper introLabel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The given panel becomes _panel, so the layout, the dialog and the downloaders all attach to it.
parent._panel = _parent;
parent._panel.setColor((int) (-262657));
introLabel = new LabelWrapper();
introLabel.Initialize(ba,"");
// Vertically centred: the top is 50% of the height minus 30dip and the height is 60dip, so the
// label's middle sits at half the height.
parent._panel.AddView((View)(introLabel.getObject()),(int) (0),(int) (parent.__c.PerYToCurrent((float) (50),ba)-parent.__c.DipToCurrent((int) (30))),parent.__c.PerXToCurrent((float) (100),ba),parent.__c.DipToCurrent((int) (60)));
introLabel.setTypeface(parent.__c.Typeface.CreateNew(parent.__c.Typeface.LoadFromAssets(parent.func._getfontname(ba)),parent.__c.Typeface.STYLE_BOLD));
introLabel.setText(BA.ObjectToCharSequence(parent.func._getstringresource(ba,(int) (54))));
introLabel.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER,parent.__c.Gravity.CENTER_VERTICAL));
introLabel.setTextColor(parent.__c.Colors.Black);
introLabel.setTextSize((float) (14));
introLabel.setVisible(parent.__c.True);
// A 5 ms sleep lets the placeholder draw before the layout load and the query run; the sequence
// resumes at state 13.
parent.__c.Sleep(ba,this,(int) (5));
this.state = 13;
return;

case 13:
this.state = 1;
parent._setuplayout();
introLabel.setVisible(parent.__c.False);
parent._downloading = parent.__c.False;
// Initializing the lists here is what enables the search handler, which checks
// _list_id.IsInitialized.
parent._list_id.Initialize();
parent._list_doaa_name.Initialize();
parent._list_pic.Initialize();
parent._list_tal.Initialize();
parent._list_hagm.Initialize();
parent._list_time.Initialize();
parent._list_intro.Initialize();
continue;

case 1:
this.state = 4;
// The database is opened once per instance, and later _buildview calls reuse the open connection.
if (!parent._db.IsInitialized()) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
// The third argument lets the database file in the internal directory be created if it does not
// exist.
parent._db.Initialize(parent.__c.File.getDirInternal(),"quransooreh.db",parent.__c.True);
continue;

case 4:
this.state = 5;
parent.__c.LogImpl("424707107",parent.func._getpreference(ba,"lan2FaEn",BA.NumberToString(1)),0);
parent._resultset = (SQL.ResultSetWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._db.ExecQuery("SELECT idindex,name,enname,hagm,time,intro,ta_tgh FROM book where lang = '"+parent.func._getpreference(ba,"lan2FaEn",BA.NumberToString(1))+"' order by idindex asc")));
continue;

case 5:
this.state = 8;
if (parent._resultset.NextRow()) { 
this.state = 7;
}
continue;

case 7:
this.state = 5;
parent._list_doaa_name.Add((Object)(parent._resultset.GetString("name")));
parent._list_pic.Add((Object)(parent._resultset.GetString("enname")));
parent._list_tal.Add((Object)(parent._resultset.GetString("ta_tgh")));
parent._list_id.Add((Object)(parent._resultset.GetInt("idindex")));
parent._list_hagm.Add((Object)(parent._resultset.GetString("hagm")));
parent._list_time.Add((Object)(parent._resultset.GetString("time")));
parent._list_intro.Add((Object)(parent._resultset.GetString("intro")));
continue;

case 8:
this.state = 9;
parent._resultset.Close();
continue;

case 9:
this.state = 12;
// The same check made _setuplayout skip the layout, so this path opens a book without showing the
// grid.
if (parent.func._getstoredsetting(ba,"playQuranN3").equals(BA.NumberToString(1))) { 
this.state = 11;
}
continue;

case 11:
this.state = 12;
// Reset to -1 first, so the next _buildview shows the grid normally.
parent.func._setpreference(ba,"playQuranN3",BA.NumberToString(-1));
// The stored idBook is parsed to an int so that it matches the Integer values from GetInt that
// IndexOf compares. An id missing from the list gives -1, which _openbook cannot read.
parent._openbook(parent._list_id.IndexOf((Object)(parent.func._parseint(ba,parent.func._getstoredsetting(ba,"idBook")))));
// Returns before state 12, so the keyboard handler, the dialog and the adapter are not set up on
// this path.
return;

case 12:
this.state = -1;
parent._ime.Initialize("ime");
parent._ime.AddHandleActionEvent(parent._ed_search.getObject(),ba);
parent._dialog._initialize(ba,parent._panel,parent);
// The adapter is attached only after the lists are filled, so the first item-count request already
// sees every book.
parent._recsooreh.setAdapter((RecyclerView.Adapter)(parent._recsooreh.DefaultAdapter().getObject()));
continue;

default:
continue;
            }
        }
    }
}
/**
 * Lets other code queue a redraw; it runs after the current event, like the other RefUlv calls.
 */
public String  _requestrefresh() throws Exception{
__c.CallSubDelayed(ba,this,"RefUlv");
return "";
}
/**
 * Keys other than back are ignored.
 */
public String  _handlekey(int _keycode) throws Exception{
if (_keycode == __c.KeyCodes.KEYCODE_BACK) {
_handleback();
}
return "";
}
public String  _pankoli_click() throws Exception{
PanelWrapper _k = null;
_k = new PanelWrapper();
_k = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(__c.Sender(ba))));
func._setpreference(ba,"sooreh_Last_2NeshanBook",BA.NumberToString(2));
_openbook((int) (BA.ObjectToNumber(_k.getTag())));
return "";
}
public int  _recsooreh_getitemcount() throws Exception{
// The row count follows _list_id alone, so the other six lists must have the same length.
return _list_id.getSize();
}
public String  _recsooreh_onbindviewholder(PanelWrapper _holder,int _position) throws Exception{
PanelWrapper _b = null;
ImageViewWrapper _image = null;
LabelWrapper _labname = null;
LabelWrapper _labtime = null;
LabelWrapper _labhagm = null;
LabelWrapper _labdl = null;
LabelWrapper _labread = null;
_b = new PanelWrapper();
// Child views are found by the order in which _recsooreh_oncreateviewholder added them: card 0 in
// the holder, then image 0, name 1, time 2, size 3, download 4 and read 5 inside the card.
_b = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_holder.GetView((int) (0)).getObject())));
func._setgradientstatebackground(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_b.getObject()))),__c.Colors.White,(int) (-1427181842),(float) (25));
_b.setElevation((float) (__c.DipToCurrent((int) (6))));
_image = new ImageViewWrapper();
_image = (ImageViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_b.GetView((int) (0)).getObject())));
_labname = new LabelWrapper();
_labname = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_b.GetView((int) (1)).getObject())));
_labtime = new LabelWrapper();
_labtime = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_b.GetView((int) (2)).getObject())));
_labhagm = new LabelWrapper();
_labhagm = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_b.GetView((int) (3)).getObject())));
_labdl = new LabelWrapper();
_labdl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_b.GetView((int) (4)).getObject())));
_labread = new LabelWrapper();
_labread = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_b.GetView((int) (5)).getObject())));
_stylelabel(_labname,BA.ObjectToString(_list_doaa_name.Get(_position)),__c.Colors.Black,(float) (14));
_stylelabel(_labread,func._getstringresource(ba,(int) (131)),(int) (-7973602),(float) (14));
// the download label looks different once the book's audio is on the device
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.ObjectToString(_list_id.Get(_position))+"/1.mp3")) { 
_stylelabel(_labdl,func._getstringresource(ba,(int) (31)),__c.Colors.White,(float) (14));
func._setgradientstatebackground(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labdl.getObject()))),(int) (-16744448),(int) (-16754944),(float) (25));
 }else {
_stylelabel(_labdl,func._getstringresource(ba,(int) (31)),(int) (-7973602),(float) (14));
func._setgradientstatebackground(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labdl.getObject()))),(int) (-1974822),(int) (-1720671),(float) (25));
 };
_setrichlabel(_labtime,func._getstringresource(ba,(int) (132))+": ",BA.ObjectToString(_list_time.Get(_position))+" "+func._getstringresource(ba,(int) (113)));
_setrichlabel(_labhagm,func._getstringresource(ba,(int) (108))+": ",BA.ObjectToString(_list_hagm.Get(_position))+" "+func._getstringresource(ba,(int) (109)));
func._setgradientstatebackground(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_labread.getObject()))),(int) (-1974822),(int) (-1720671),(float) (25));
_image.setGravity(__c.Gravity.FILL);
// The image asset is named from enname plus ".jpg", so enname "x" loads x.jpg. Any load failure
// falls back to molaghate1.jpg and logs the exception.
try {
_image.setBitmap(__c.LoadBitmapSample(__c.File.getDirAssets(),BA.ObjectToString(_list_pic.Get(_position))+".jpg",_image.getWidth(),_image.getHeight()).getObject());
 } 
       catch (Exception e379) {
			ba.setLastException(e379);
_image.setBitmap(__c.LoadBitmapSample(__c.File.getDirAssets(),"molaghate1.jpg",_image.getWidth(),_image.getHeight()).getObject());
__c.LogImpl("425231401",BA.ObjectToString(__c.LastException(ba)),0);
 };
// Rows are recycled, so the tags are rewritten on every bind; the click handlers read them as list
// positions.
_labread.setTag((Object)(_position));
_labdl.setTag((Object)(_position));
_b.setTag((Object)(_position));
// The card is 44% of the screen width inside a holder 50% wide, which fits two cards per row.
_b.setWidth(__c.PerXToCurrent((float) (44),ba));
_holder.setWidth(__c.PerXToCurrent((float) (50),ba));
// The card ends 3% of the width below the read button, and the holder adds 15dip below the card.
_b.setHeight((int) (_labread.getTop()+_labread.getHeight()+__c.PerXToCurrent((float) (3),ba)));
_holder.setHeight((int) (_b.getTop()+_b.getHeight()+__c.DipToCurrent((int) (15))));
return "";
}
/**
 * The event names panKoli, labRead and labDl route taps to _pankoli_click, _labread_click, and
 * _labdl_click or _labdl_longclick. Each label's top is computed from the one above it, so the add
 * order matters.
 */
public String  _recsooreh_oncreateviewholder(PanelWrapper _holder,int _viewtype) throws Exception{
PanelWrapper _b = null;
ImageViewWrapper _image = null;
LabelWrapper _labname = null;
LabelWrapper _labtime = null;
LabelWrapper _labhagm = null;
LabelWrapper _labread = null;
LabelWrapper _labdl = null;
_b = new PanelWrapper();
_b.Initialize(ba,"panKoli");
_image = new ImageViewWrapper();
_labname = new LabelWrapper();
_labtime = new LabelWrapper();
_labhagm = new LabelWrapper();
_labread = new LabelWrapper();
_labdl = new LabelWrapper();
_image.Initialize(ba,"");
_labname.Initialize(ba,"");
_labtime.Initialize(ba,"");
_labhagm.Initialize(ba,"");
_labread.Initialize(ba,"labRead");
_labdl.Initialize(ba,"labDl");
// The 200dip height is only a starting value; the binder resizes the card and the holder to fit
// their content.
_holder.AddView((View)(_b.getObject()),__c.PerXToCurrent((float) (3),ba),__c.DipToCurrent((int) (5)),__c.PerXToCurrent((float) (44),ba),__c.DipToCurrent((int) (200)));
_b.AddView((View)(_image.getObject()),__c.PerXToCurrent((float) (11.5),ba),__c.PerXToCurrent((float) (2),ba),__c.PerXToCurrent((float) (21),ba),__c.PerXToCurrent((float) (33),ba));
_b.AddView((View)(_labname.getObject()),__c.PerXToCurrent((float) (2),ba),(int) (_image.getTop()+_image.getHeight()+__c.DipToCurrent((int) (5))),__c.PerXToCurrent((float) (40),ba),__c.DipToCurrent((int) (35)));
_b.AddView((View)(_labtime.getObject()),__c.PerXToCurrent((float) (2),ba),(int) (_labname.getTop()+_labname.getHeight()+__c.PerXToCurrent((float) (0.5),ba)),__c.PerXToCurrent((float) (40),ba),__c.DipToCurrent((int) (35)));
_b.AddView((View)(_labhagm.getObject()),__c.PerXToCurrent((float) (2),ba),(int) (_labtime.getTop()+_labtime.getHeight()+__c.PerXToCurrent((float) (0.5),ba)),__c.PerXToCurrent((float) (40),ba),__c.DipToCurrent((int) (35)));
// The download and read buttons share one row: download spans 2% to 21% of the width and read
// spans 23% to 42%.
_b.AddView((View)(_labdl.getObject()),__c.PerXToCurrent((float) (2),ba),(int) (_labhagm.getTop()+_labhagm.getHeight()+__c.PerXToCurrent((float) (1),ba)),__c.PerXToCurrent((float) (19),ba),__c.DipToCurrent((int) (40)));
_b.AddView((View)(_labread.getObject()),__c.PerXToCurrent((float) (23),ba),(int) (_labhagm.getTop()+_labhagm.getHeight()+__c.PerXToCurrent((float) (1),ba)),__c.PerXToCurrent((float) (19),ba),__c.DipToCurrent((int) (40)));
return "";
}
/**
 * Reached only through callSub after CallSubDelayed, and redraws the grid from the current lists.
 */
public String  _refulv() throws Exception{
_recsooreh.getAdapter2().NotifyDataSetChanged();
_recsooreh.getAdapter2().NotifyItemRemoved((int) (0));
return "";
}
/**
 * _s is cast to int before fitting, so a size of 14.5 is fitted as 14. The text colour is applied
 * after fitting.
 */
public String  _stylelabel(LabelWrapper _k,String _t,int _c,float _s) throws Exception{
_k.setText(BA.ObjectToCharSequence(_t));
_k.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_k.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
func._fittextsize(ba,_k,(int) (_s));
_k.setTextColor(_c);
return "";
}
/**
 * Clearing _pendinginfo makes a positive answer delete the audio of _selectedbookid. The title is
 * a string resource followed by the book name.
 */
public String  _showmessage(String _message) throws Exception{
_pendinginfo = __c.False;
_dialog._show(func._getstringresource(ba,133)+" "+_message,func._getstringresource(ba,134),func._getstringresource(ba,26),func._getstringresource(ba,27),"");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first, so that Sender works inside the called sub.
BA.senderHolder.set(sender);
// Names are compared in upper case, so "RefUlv" from CallSubDelayed matches; any other name
// returns SubNotFound.
if (BA.fastSubCompare(sub, "REFULV")) {
return _refulv();
}
return BA.SubDelegator.SubNotFound;
}
}
