/*
 * Edits a per-page note for the current book inside a fragment panel, stored in a local SQLite
 * file. A resumable onCreateView resets the flags, opens the database once, shows a loading label,
 * sleeps briefly, and then calls _initviews. _initviews loads the layout and the page's saved note
 * from a per-book table. The note is saved by insert or update, shared as text, resized, and
 * switched between day and night colors; size and color choices go to stored preferences. Back
 * handling reads the _edited and _save flags to close directly or to ask through a dialog, and
 * closing asks actbook to hide the fragment.
 */
package com.garbelio.abtahiBook.molaghat;

import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.example.alimo_libkeyboardheightchange.Alimo_Keyboard;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Dispatch of subs goes through the static htSubs cache, which innerInitialize loads and which is
 * reused by every later instance.
 */
public class fragprv_book extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only once per instance, and htSubs is loaded from this class only while it
     * is still null.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragprv_book");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which replaces every view wrapper, the SQL object and
        // the flags with fresh values.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.garbelio.abtahiBook.molaghat.fragprv_book.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	
      public Common __c = null;
    
      public PanelWrapper _panel = null;
public EditTextWrapper _edmsg = null;
public LabelWrapper _lbtn = null;
public LabelWrapper _lab_back = null;
public SQL _db = null;
public SQL.ResultSetWrapper _rs = null;
/**
 * Set to "bardasht_" plus the stored idBook, so each book id reads and writes its own table.
 */
public String _notetable = "";
/**
 * Holds the note loaded for the current page; an empty value makes _savenote insert a row instead
 * of updating one.
 */
public String _savednote = "";
public LabelWrapper _l_background = null;
public LabelWrapper _l_mine = null;
public LabelWrapper _l_plus = null;
/**
 * Current editor text size, which is also written to "sizeFarsi"; the plus and minus handlers stop
 * only at exactly 30 and 14.
 */
public int _int_plus = 0;
public boolean _bool_night = false;
public Alimo_Keyboard _keyboard = null;
public LabelWrapper _label1 = null;
/**
 * _save is set by _savenote and _edited by any focus change; onCreateView resets both to false.
 */
public boolean _save = false;
public boolean _edited = false;
public custommaterialdialog _dialog = null;
public dateutils _dateutils = null;
public main _main_2 = null;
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
public String _initviews() throws Exception{
_panel.LoadLayout("add_prv",this.ba);
func._setgradientstatebackground(this.ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _lab_back.getObject()),864015281,-2008245637,(float) (16));
func._setgradientstatebackground(this.ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _lbtn.getObject()),-11756933,-12026522,Common.DipToCurrent((int) (10)));
_edmsg.setPadding(new int[]{Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10))});
func._setgradientstatebackground(this.ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_plus.getObject()),Colors.Transparent,-1427181842,(float) (16));
func._setgradientstatebackground(this.ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_mine.getObject()),Colors.Transparent,-1427181842,(float) (16));
func._setgradientstatebackground(this.ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_background.getObject()),Colors.Transparent,-1427181842,(float) (16));
_lbtn.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba,(int) (138))));
_label1.setText(BA.ObjectToCharSequence(func._getstringresource(this.ba,(int) (143))));
_edmsg.setHint(func._getstringresource(this.ba,(int) (141)));
_lbtn.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
_label1.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)),Typeface.BOLD));
_edmsg.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
func._fittextsize(this.ba,_label1,(int) (14));
_notetable = "bardasht_"+func._getstoredsetting(this.ba,"idBook");
_savednote = "";
// Load the note already stored for the current page, if any
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),_db.ExecQuery("SELECT bar from '"+_notetable+"' where ayeh = '"+func._getstoredsetting(this.ba,"ipageBook")+"' "));
// Only the first matching row is read; any further rows for the same page are ignored.
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_savednote = _rs.GetString("bar");
 };
_rs.Close();
// Builds the header from two resource strings, the book name and the page number, adds a divider
// line, and then converts the digits with _tolocaldigits.
String _strbar = func._getstringresource(this.ba,(int) (115))+" "+func._getstoredsetting(this.ba,"NameBook")+" "+func._getstringresource(this.ba,(int) (121))+" ,"+func._getstoredsetting(this.ba,"ipageBook");
_strbar = _strbar+"\n┄┄┅─✧─┅┄┄";
_strbar = func._tolocaldigits(this.ba,_strbar);
// With no saved note, the editor starts with the header, a labelled prompt and an empty line;
// otherwise the saved text fully replaces it.
if (_savednote.length()==0) { 
_edmsg.setText(BA.ObjectToCharSequence(_strbar+"\n"+func._getstringresource(this.ba,(int) (143))+": \n"));
 }else {
_edmsg.setText(BA.ObjectToCharSequence(_savednote));
 };
// "-1" stands for no stored size and falls back to 16; a stored "18" gives text size 18 and
// _int_plus 18, and "18.0" also parses to 18.
if ((func._getstoredsetting(this.ba,"sizeFarsi")).equals("-1") == false) { 
_edmsg.setTextSize((float)(Double.parseDouble(func._getstoredsetting(this.ba,"sizeFarsi"))));
_int_plus = (int)(Double.parseDouble(func._getstoredsetting(this.ba,"sizeFarsi")));
 }else {
_edmsg.setTextSize((float)(16));
_int_plus = (int) (16);
 };
// Passing true makes the toggle read the stored preference first instead of flipping the current
// state.
_togglenightmode(true);
return "";
}
/**
 * When _u is below _h, the editor height becomes 96% of screen height minus its top minus the
 * keyboard height; for example, 1920 - 200 - 800 = 920 px on a 2000 px screen. Otherwise 110 dip
 * is reserved below it.
 */
public String  _alimo_keyboardheightchange(int _h,int _u) throws Exception{
if (_u<_h) { 
_edmsg.setHeight((int) (Common.PerYToCurrent((float) (96),ba)-_edmsg.getTop()-_keyboard.getGetKeyboardHeight()));
// Moving the caret to the end is best effort; any exception is only recorded on ba.
try {
_edmsg.setSelectionStart(_edmsg.getText().length());
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
 };
 }else {
_edmsg.setHeight((int) (Common.PerYToCurrent((float) (96),ba)-_edmsg.getTop()-Common.DipToCurrent((int) (110))));
 };
return "";
}
public String  _togglenightmode(boolean _start) throws Exception{
if (_start) { 
// At start a stored "-1" sets the flag true, which takes the day branch below, and any other value
// takes the night branch; on a click the current flag is flipped instead.
if ((func._getstoredsetting(this.ba,"Bool_Night")).equals(BA.NumberToString(-1))) { 
_bool_night = true;
 }else {
_bool_night = false;
 };
 };
if (_bool_night==false) { //Night mode
func._setgradientstatebackground(this.ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_background.getObject()),-2008245637,-2012389314,(float) (16));
_bool_night = true;
_panel.setColor(-12630213);
func._color_border1(this.ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _edmsg.getObject()),-12630213,Common.DipToCurrent((int) (10)),(int) (2),-5194043);
_edmsg.setTextColor(Colors.White);
// Each branch writes the preference that, on the next start, reselects the same branch.
func._setpreference(this.ba,"Bool_Night",BA.NumberToString(1));
 }else { //Day mode
func._setpreference(this.ba,"Bool_Night",BA.NumberToString(-1));
func._setgradientstatebackground(this.ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _l_background.getObject()),Colors.Transparent,-1427181842,(float) (16));
_bool_night = false;
_panel.setColor(-262657);
func._color_border1(this.ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _edmsg.getObject()),Colors.White,Common.DipToCurrent((int) (10)),(int) (2),-5194043);
_edmsg.setTextColor(Colors.Black);
 };
return "";
}
/**
 * Action code 16 is chosen when "kodamPrvB" is "1" and 32 otherwise; func._fragmentaction wraps
 * it, and actbook's show_hide_frag receives the result.
 */
public String  _closefragment() throws Exception{
_keyboard.HideKeyboard();
if ((func._getstoredsetting(ba,"kodamPrvB")).equals(BA.NumberToString(1))) { 
Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (16),this,""));
 }else {
Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (32),this,""));
 };
return "";
}
/**
 * Runs from innerInitialize; _panel created here is later replaced by the parent panel passed to
 * onCreateView.
 */
public String  _class_globals() throws Exception{
_panel = new PanelWrapper();
_edmsg = new EditTextWrapper();
_lbtn = new LabelWrapper();
_lab_back = new LabelWrapper();
_db = new SQL();
_rs = new SQL.ResultSetWrapper();
_notetable = "";
_savednote = "";
_l_background = new LabelWrapper();
_l_mine = new LabelWrapper();
_l_plus = new LabelWrapper();
_int_plus = 0;
_bool_night = false;
_keyboard = new Alimo_Keyboard();
_label1 = new LabelWrapper();
_save = false;
_edited = false;
_dialog = new custommaterialdialog();
return "";
}

/**
 * There are three outcomes: never focused closes at once; focused but not saved opens the confirm
 * dialog; saved at least once closes without asking.
 */
public String  _onbackpressed() throws Exception{
_keyboard.HideKeyboard();
if (Common.Not(_edited)) { 
_closefragment();
return "";
 }
// Ask before leaving when the edited note has not been saved
if (Common.Not(_save)) { 
_showconfirmdialog();
return "";
 }
_closefragment();
return "";
}

/**
 * Choosing the negative button leaves without writing the note.
 */
public String _dialog_negative() throws Exception{
_closefragment();
return "";
}

/**
 * Choosing the positive button writes the note first, so the close happens after the row exists.
 */
public String _dialog_positive() throws Exception{
_savenote();
_closefragment();
return "";
}

/**
 * Focus gained or lost both count as an edit, even if nothing was typed.
 */
public String _edmsg_focuschanged(boolean _hasfocus) throws Exception{
_edited = true;
return "";
}

public String _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}

public String _l_background_click() throws Exception{
_togglenightmode(false);
return "";
}

/**
 * Starting from 15, one tap gives 14 and is stored, and further taps do nothing.
 */
public String _l_mine_click() throws Exception{
if (_int_plus!=14) { 
_int_plus = (int) (_int_plus-1);
_edmsg.setTextSize((float) (_int_plus));
func._setpreference(ba,"sizeFarsi",BA.NumberToString(_int_plus));
 };
return "";
}

/**
 * Starting from 29, one tap gives 30 and is stored, and further taps do nothing.
 */
public String _l_plus_click() throws Exception{
if (_int_plus!=30) { 
_int_plus = (int) (_int_plus+1);
_edmsg.setTextSize((float) (_int_plus));
func._setpreference(ba,"sizeFarsi",BA.NumberToString(_int_plus));
 };
return "";
}

/**
 * Shares the editor text with a zero-width non-joiner and a newline put before it.
 */
public String  _lab_back_click() throws Exception{
func._sharetext(ba,"\u200c\n"+_edmsg.getText());
return "";
}

public String  _lab_confirm_click() throws Exception{
_savenote();
return "";
}

public String  _lbtn_click() throws Exception{
_savenote();
return "";
}

/**
 * Passes five resource strings to the dialog, bound in onCreateView with this class as its target.
 */
public String  _showconfirmdialog() throws Exception{
_dialog._show(func._getstringresource(ba,(int) (339)),func._getstringresource(ba,(int) (340)),func._getstringresource(ba,(int) (26)),func._getstringresource(ba,(int) (27)),func._getstringresource(ba,(int) (341)));
return "";
}

/**
 * Runs as a resumable sub so the Sleep inside it can yield to the UI before the layout loads.
 */
public void _oncreateview(PanelWrapper _parent) throws Exception{
new ResumableSub_onCreateView(this,_parent).resume(ba, null);
}

/**
 * Only the back key is handled; other key codes are ignored.
 */
public String  _onkeyevent(int _cod) throws Exception{
if (_cod==KeyCodes.KEYCODE_BACK) { 
_onbackpressed();
 };
return "";
}

/**
 * Stores the sender, then reports SubNotFound for every sub name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public String  _savenote() throws Exception{
_save = true;
// Whether to insert or update depends on whether the page already has a row.
if (_savednote.length()==0) { 
// The page number is read again from "ipageBook", and the insert fills _savednote so a second save
// on the same page updates that row. For example, saving twice on page 12 inserts (12, text) and
// then updates where ayeh is 12.
_db.ExecNonQuery2("INSERT INTO '"+_notetable+"' (ayeh , bar) VALUES (?, ?)",Common.ArrayToList(new Object[]{func._getstoredsetting(ba,"ipageBook"),_edmsg.getText()}));
_savednote = _edmsg.getText();
 }else {
_db.ExecNonQuery2("UPDATE '"+_notetable+"' SET bar = ? WHERE ayeh = ?",Common.ArrayToList(new Object[]{_edmsg.getText(),func._getstoredsetting(ba,"ipageBook")}));
 };
// The confirmation message shows after both the insert and the update.
func._showmessage(ba,func._getstringresource(ba,(int) (144)));
return "";
}

/**
 * States run in this order: 0 adopts the parent panel and resets flags, 1 checks the database, 3
 * opens it, 4 shows the label and sleeps, and 5 finishes setup after resuming.
 */
public static class ResumableSub_onCreateView extends BA.ResumableSub {
public ResumableSub_onCreateView(com.garbelio.abtahiBook.molaghat.fragprv_book parent,PanelWrapper _parent) {
this.parent = parent;
this._parent = _parent;
}
com.garbelio.abtahiBook.molaghat.fragprv_book parent;
PanelWrapper _parent;
LabelWrapper _label = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._save = false;
parent._edited = false;
parent._panel = _parent;
parent._panel.setColor(-262657);
if (true) break;

case 1:
this.state = 4;
// Once initialized, the SQL object is reused by later onCreateView calls on the same instance, so
// state 3 is skipped.
if (parent._db.IsInitialized()==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The true argument lets prv_note_book.db be created in the internal directory if it does not
// exist yet.
parent._db.Initialize(File.getDirInternal(),"prv_note_book.db",true);
 if (true) break;

case 4:
this.state = -1;
// Temporary label shown while the layout is being loaded
_label = new LabelWrapper();
_label.Initialize(ba,"");
// The label spans the full width and is 60 dip tall, with its top at half the screen height minus
// 30 dip, so it sits centered vertically.
parent._panel.AddView((View)(_label.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (50),ba)-Common.DipToCurrent((int) (30))),Common.PerXToCurrent((float) (100),ba),Common.DipToCurrent((int) (60)));
_label.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)),Typeface.BOLD));
_label.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (54))));
_label.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_label.setTextColor(Colors.Black);
_label.setTextSize((float) (14));
_label.setVisible(true);
// Leaving with state 5 ends this call; the framework resumes it after the 5 ms sleep, which gives
// the label a chance to be drawn.
Common.Sleep(ba,this,(int) (5));
this.state = 5;
return;
case 5:
this.state = -1;
// The views must exist first: the keyboard listener resizes _edmsg, and its "alimo" prefix routes
// events to _alimo_keyboardheightchange.
parent._initviews();
_label.setVisible(false);
parent._keyboard.Initialize(ba,parent._panel.getObject());
parent._keyboard.StartListenerKeyboardHeightChange("alimo");
parent._dialog._initialize(ba,parent._panel,parent);
if (true) break;

            }
        }
    }
}
}
