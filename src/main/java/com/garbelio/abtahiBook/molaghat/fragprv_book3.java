/*
 * Shows a screen on a supplied panel with text labels and a button that exports stored text, one
 * file per book, into a folder under the download path. _main opens two SQLite databases and fills
 * two parallel lists with book ids and names for the language preference. It then lays out labels
 * in a scroll view and queues a permission request. Tapping lab3 starts ResumableSub_backUp, which
 * reads the bar column of table bardasht_<id> for each listed id and writes the joined text to a
 * .txt file. The back key and the labb label both call actbook's show_hide_frag. _initialize must
 * run before _main, and _main must run before a backup, since it fills the lists.
 */
package com.garbelio.abtahiBook.molaghat;

import android.graphics.Typeface;
import android.view.View;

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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the framework can call subs of this class by name through callSub.
 */
public class fragprv_book3 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once by the first instance and then shared by all later
     * instances.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only once per instance. The class_globals call below still runs every
        // time, so calling _initialize again resets all fields.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragprv_book3");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", fragprv_book3.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public anywheresoftware.b4a.sql.SQL _notedb = null;
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _notecursor = null;
public anywheresoftware.b4a.sql.SQL _quranDb = null;
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _qurancursor = null;
/**
 * Parallel to _list_arabic_name: index l in both lists refers to the same book row, because _main
 * adds to both in the same loop pass.
 */
public anywheresoftware.b4a.objects.collections.List _list_id = null;
public anywheresoftware.b4a.objects.collections.List _list_arabic_name = null;
/**
 * Created in _class_globals, initialized in _main with this panel, and used by _checkpermit.
 */
public com.garbelio.abtahiBook.molaghat.permitclass _mypermission2 = null;
public b4a.example.dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main_2 = null;
public com.garbelio.abtahiBook.molaghat.actapps _actapps = null;
public com.garbelio.abtahiBook.molaghat.actbook _actbook = null;
public com.garbelio.abtahiBook.molaghat.actguide _actguide = null;
public com.garbelio.abtahiBook.molaghat.actnotific _actnotific = null;
public com.garbelio.abtahiBook.molaghat.func _func = null;
public com.garbelio.abtahiBook.molaghat.myservice _myservice = null;
public com.garbelio.abtahiBook.molaghat.playservicebook _playservicebook = null;
public com.garbelio.abtahiBook.molaghat.playsrds _playsrds = null;
public com.garbelio.abtahiBook.molaghat.starter _starter = null;
public com.garbelio.abtahiBook.molaghat.support _support = null;
public com.garbelio.abtahiBook.molaghat.urls _urls = null;
public com.garbelio.abtahiBook.molaghat.xuiviewsutils _xuiviewsutils = null;

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// The sender is stored before dispatch so the called sub can read it.
	BA.senderHolder.set(sender);
	// CHECKPERMIT is the only sub dispatched here; any other name returns SubNotFound.
	if (BA.fastSubCompare(sub, "CHECKPERMIT")) {
		return _checkpermit();
	}
	return BA.SubDelegator.SubNotFound;
}
// Bold, centered label with a gradient background.
public String  _setbuttonlabel(LabelWrapper _label, String _text) throws Exception{
// Loads the app font from assets by the name func returns, then derives a bold variant from it.
Typeface _typeface = TypefaceWrapper.LoadFromAssets(func._getfontname(ba));
_label.setTypeface(TypefaceWrapper.CreateNew(_typeface, Typeface.BOLD));
_label.setText(BA.ObjectToCharSequence(_text));
_label.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
_label.setTextColor(Colors.Black);
// The label's view is rewrapped as a ConcreteViewWrapper because the gradient helper takes that
// type. Two colours and a float are passed through unchanged.
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _label.getObject()),-3276839,-10756230,25.0F);
_label.setTextSize(14.0F);
return "";
}
/**
 * Same styling as _setbuttonlabel without bold or background, and right-aligned; _setleftlabel
 * differs only in left alignment.
 */
public String  _setrightlabel(LabelWrapper _label, String _text) throws Exception{
_label.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_label.setText(BA.ObjectToCharSequence(_text));
_label.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
_label.setTextColor(Colors.Black);
_label.setTextSize(14.0F);
return "";
}
public String  _setleftlabel(LabelWrapper _label, String _text) throws Exception{
_label.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_label.setText(BA.ObjectToCharSequence(_text));
_label.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
_label.setTextColor(Colors.Black);
_label.setTextSize(14.0F);
return "";
}
/**
 * Runs after _main returns, through the CallSubDelayed at the end of _main, so _mypermission2 is
 * already initialized.
 */
public String _checkpermit() throws Exception{
_mypermission2._requestpermissions();
return "";
}
/**
 * The lists are only constructed here; _main initializes them before use.
 */
public String  _class_globals() throws Exception{
_mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_notedb = new anywheresoftware.b4a.sql.SQL();
_notecursor = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_quranDb = new anywheresoftware.b4a.sql.SQL();
_qurancursor = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_list_id = new anywheresoftware.b4a.objects.collections.List();
_list_arabic_name = new anywheresoftware.b4a.objects.collections.List();
_mypermission2 = new com.garbelio.abtahiBook.molaghat.permitclass();
return "";
}
public String  _cmdclose_click() throws Exception{
// Closes this screen by passing actbook the result of func._fragmentaction for code 31 and this
// instance.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,31,this,""));
return "";
}
/**
 * Must be called before _main, because ba is set here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Reached because lab3 was initialized with the event prefix "lab3" in _main.
 */
public String  _lab3_click() throws Exception{
_backup();
return "";
}
public String  _labb_click() throws Exception{
_cmdclose_click();
return "";
}
/**
 * Starts the state machine and returns at its first Sleep, so callers do not wait for the export
 * to finish.
 */
public void  _backup() throws Exception{
ResumableSub_backUp rsub = new ResumableSub_backUp(this);
rsub.resume(ba, null);
}
// Writes the notes of every book to a text file in the download folder.
public static class ResumableSub_backUp extends BA.ResumableSub {
public ResumableSub_backUp(com.garbelio.abtahiBook.molaghat.fragprv_book3 parent) {
this.parent = parent;
}
com.garbelio.abtahiBook.molaghat.fragprv_book3 parent;
/**
 * Loop bounds and counters are fields so they survive the returns made at each Sleep.
 */
int limitOuter;
int stepOuter;
int limitInner;
int stepInner;
int _l = 0;
String _tablename = "";
String _filename = "";
String _bar = "";
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop. A return suspends the routine
    // until Sleep calls resume again.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 if (true) break;

case 1:
//if
this.state = 4;
// The folder is created only when it does not exist yet.
if (parent.__c.File.Exists(func._getdownloadpath(ba),"anvarvahy2/all_note_book")==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.File.MakeDir(func._getdownloadpath(ba),"anvarvahy2/all_note_book");
 if (true) break;

case 4:
this.state = 5;
// The dialog cannot be cancelled by the user. The 10 ms Sleep hands control back to the message
// loop so the dialog can appear before the work starts.
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence(func._getstringresource(ba,146)),parent.__c.False);
parent.__c.Sleep(ba,this,(int) (10));
this.state = 19;
return;
case 19:
this.state = 5;
;
if (true) break;

case 5:
//for
this.state = 18;
this.stepOuter = 1;
// An empty _list_id gives a limit of -1, so state 20 goes straight to 18: no files are written,
// but the dialog is hidden and the toast shown. With three ids, l takes 0, 1 and 2.
this.limitOuter = (int) (parent._list_id.getSize()-1);
_l = (int) (0) ;
this.state = 20;
if (true) break;

case 20:
this.state = 18;
// The step is always 1 here, so only the first condition can hold.
if ((this.stepOuter > 0 && _l <= this.limitOuter) || (this.stepOuter < 0 && _l >= this.limitOuter)) this.state = 7;
if (true) break;

case 21:
this.state = 20;
_l = ((int)(0 + _l + this.stepOuter)) ;
if (true) break;

case 7:
this.state = 8;
// For id 5 this builds "bardasht_5", which the query below wraps in single quotes.
_tablename = "bardasht_"+BA.ObjectToString(parent._list_id.Get(_l));
// File name is string resource 147, a space, the book name and ".txt".
_filename = func._getstringresource(ba,(int) (147))+" "+BA.ObjectToString(parent._list_arabic_name.Get(_l))+".txt";
_bar = "";
parent._notecursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._notedb.ExecQuery("SELECT bar from '"+_tablename+"' "));
if (true) break;

case 8:
//for
this.state = 11;
this.stepInner = 1;
// A table with no rows gives a limit of -1, so _bar stays empty for that book.
this.limitInner = (int) (parent._notecursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 22:
this.state = 11;
if ((this.stepInner > 0 && _i <= this.limitInner) || (this.stepInner < 0 && _i >= this.limitInner)) this.state = 10;
if (true) break;

case 23:
this.state = 22;
_i = ((int)(0 + _i + this.stepInner)) ;
if (true) break;

case 10:
this.state = 23;
parent._notecursor.setPosition(_i);
// Every row, the first included, is preceded by two newlines, a separator line and two more
// newlines, so each file starts with a separator.
_bar = _bar+"\n\n\u2727-\u2727-\u2727-\u2727-\u2727-\u2727-\u2727\u2022\u2743\u2022\u2727-\u2727-\u2727-\u2727-\u2727-\u2727-\u2727\n\n"+parent._notecursor.GetString("bar");
 if (true) break;

case 11:
this.state = 12;
// The cursor is closed before the next book reassigns it.
parent._notecursor.Close();
parent.__c.Sleep(ba,this,(int) (10));
this.state = 24;
return;
case 24:
this.state = 12;
;
if (true) break;

case 12:
//if
this.state = 17;
// Books with no rows get no file, and any file written for them earlier is left untouched.
if (_bar.length()!=0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
// Writes the whole text in one call, into the same folder that was checked or created in states 1
// and 3.
parent.__c.File.WriteString(func._getdownloadpath(ba)+"/anvarvahy2/all_note_book",_filename,_bar);
 if (true) break;

case 17:
// State 21 advances l and returns to the loop test in state 20.
this.state = 21;
;
 if (true) break;

case 18:
this.state = -1;
;
// Runs once, after the last book.
parent.__c.ProgressDialogHide();
func._showtoast(ba,func._getstringresource(ba,(int) (153)));
parent.__c.Sleep(ba,this,(int) (50));
this.state = 25;
return;
case 25:
this.state = -1;
;
 if (true) break;
}
}
}
}
/**
 * The databases are opened only on the first call, but both lists are reinitialized on every call,
 * so calling again refills them without duplicates.
 */
public String  _main(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
_mainpanel = _panel;
_panel.setColor(-262657);
if (!_notedb.IsInitialized()) {
// The final true creates the database file if it is missing.
_notedb.Initialize(File.getDirInternal(),"prv_note_book.db",true);
}
if (!_quranDb.IsInitialized()) {
_quranDb.Initialize(File.getDirInternal(),"quransooreh.db",true);
}
_list_id.Initialize();
_list_arabic_name.Initialize();
_mypermission2._initialize(ba,this,_mainpanel);
// Load the book ids and names for the selected language
_qurancursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _quranDb.ExecQuery("SELECT idindex,name FROM book where lang = '"+func._getpreference(ba,"lan2FaEn",BA.NumberToString(1))+"' order by idindex asc"));
// Rows come in ascending idindex order, and name and id are added in the same pass to keep the two
// lists aligned.
while (_qurancursor.NextRow()) {
_list_arabic_name.Add(_qurancursor.GetString("name"));
_list_id.Add(_qurancursor.GetInt("idindex"));
}
_qurancursor.Close();
LabelWrapper _labb = new LabelWrapper();
LabelWrapper _lab1 = new LabelWrapper();
LabelWrapper _lab2 = new LabelWrapper();
LabelWrapper _lab3 = new LabelWrapper();
LabelWrapper _lab4 = new LabelWrapper();
LabelWrapper _lab5 = new LabelWrapper();
LabelWrapper _lab6 = new LabelWrapper();
_labb.Initialize(ba,"labb");
_lab1.Initialize(ba,"lab1");
_lab2.Initialize(ba,"lab2");
_lab3.Initialize(ba,"lab3");
_lab4.Initialize(ba,"lab4");
_lab5.Initialize(ba,"lab5");
_lab6.Initialize(ba,"lab6");
// Header strip across the full width; its height is 4% of the screen height plus 35 dip.
_panel.AddView(_lab1.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(4.0F,ba)+Common.DipToCurrent(35));
_panel.AddView(_labb.getObject(),Common.PerXToCurrent(7.0F,ba),Common.PerYToCurrent(2.0F,ba),Common.DipToCurrent(35),Common.DipToCurrent(35));
ScrollViewWrapper _scrollview = new ScrollViewWrapper();
_scrollview.Initialize(ba,Common.DipToCurrent(2000));
// The scroll view starts at the header's bottom edge and extends to 99% of the screen height.
_panel.AddView(_scrollview.getObject(),0,_lab1.getTop()+_lab1.getHeight(),Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(99.0F,ba)-(_lab1.getTop()+_lab1.getHeight()));
// Hide the scroll bar and disable over-scroll
Reflection _reflection = new Reflection();
_reflection.Target = _scrollview.getObject();
_reflection.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
_reflection.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
// These tops are provisional: after text heights are measured, each label's top is recomputed from
// the one above it.
_scrollview.getPanel().AddView(_lab2.getObject(),Common.PerXToCurrent(5.0F,ba),_lab1.getTop()+_lab1.getHeight()+Common.PerYToCurrent(3.0F,ba),Common.PerXToCurrent(90.0F,ba),Common.DipToCurrent(45));
_scrollview.getPanel().AddView(_lab3.getObject(),Common.PerXToCurrent(25.0F,ba),_lab2.getTop()+_lab2.getHeight()+Common.PerYToCurrent(1.0F,ba),Common.PerXToCurrent(50.0F,ba),Common.DipToCurrent(45));
_scrollview.getPanel().AddView(_lab4.getObject(),Common.PerXToCurrent(5.0F,ba),_lab3.getTop()+_lab3.getHeight()+Common.PerYToCurrent(3.0F,ba),Common.PerXToCurrent(90.0F,ba),Common.DipToCurrent(50));
_scrollview.getPanel().AddView(_lab5.getObject(),Common.PerXToCurrent(5.0F,ba),_lab4.getTop()+_lab4.getHeight()+Common.PerYToCurrent(0.5F,ba),Common.PerXToCurrent(90.0F,ba),Common.DipToCurrent(45));
_scrollview.getPanel().AddView(_lab6.getObject(),Common.PerXToCurrent(25.0F,ba),_lab5.getTop()+_lab5.getHeight()+Common.PerYToCurrent(1.0F,ba),Common.PerXToCurrent(50.0F,ba),Common.DipToCurrent(45));
_lab1.setColor(-11756933);
_setrightlabel(_lab2,func._getstringresource(ba,148));
// The order matters: each setTop below reads the height just measured for the previous label.
_lab2.setHeight(func._measuretextheight(ba,_lab2,func._getstringresource(ba,148)));
_lab3.setTop(_lab2.getTop()+_lab2.getHeight()+Common.PerYToCurrent(1.0F,ba));
_setbuttonlabel(_lab3,func._getstringresource(ba,151));
_lab3.setHeight(func._measuretextheight(ba,_lab3,func._getstringresource(ba,151)));
_lab4.setTop(_lab3.getTop()+_lab3.getHeight()+Common.PerYToCurrent(3.0F,ba));
_setrightlabel(_lab4,func._getstringresource(ba,149));
_lab4.setHeight(func._measuretextheight(ba,_lab4,func._getstringresource(ba,149)));
_lab5.setTop(_lab4.getTop()+_lab4.getHeight()+Common.PerYToCurrent(0.5F,ba));
_setleftlabel(_lab5,"android / "+func._getstringresource(ba,150)+" / Download / anvarvahy2 / all_note_book");
_lab5.setHeight(func._measuretextheight(ba,_lab5,"android / "+func._getstringresource(ba,150)+" / Download / anvarvahy2 / all_note_book"));
// The inner panel ends 2% below lab5, so lab6, placed after it, lies outside that height.
_scrollview.getPanel().setHeight(_lab5.getTop()+_lab5.getHeight()+Common.PerYToCurrent(2.0F,ba));
_lab6.setTop(_lab5.getTop()+_lab5.getHeight()+Common.PerYToCurrent(1.0F,ba));
_setbuttonlabel(_lab6,func._getstringresource(ba,152));
_lab6.setHeight(func._measuretextheight(ba,_lab6,func._getstringresource(ba,152)));
// lab6 is styled and then hidden.
_lab6.setVisible(false);
// Back button
_labb.setTypeface(TypefaceWrapper.getMATERIALICONS());
// Shows a Material Icons glyph, selected by its code point.
_labb.setText(BA.ObjectToCharSequence(Common.Chr(58132)));
_labb.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
_labb.setTextColor(Colors.White);
_labb.setTextSize(20.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _labb.getObject()),864015281,-2008245637,16.0F);
// Delayed so the permission request runs after _main has returned, and is routed through callSub.
Common.CallSubDelayed(ba,this,"checkPermit");
return "";
}
public String  _handlekeypress(int _keycode) throws Exception{
// The back key does the same as tapping labb: it asks actbook to close this screen.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_cmdclose_click();
 };
return "";
}
}
