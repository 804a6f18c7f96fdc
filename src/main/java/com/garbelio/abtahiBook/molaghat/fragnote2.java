/*
 * Provides a note editor panel: it shows a loading label, builds its layout, then lets the user
 * write a title and a text that are inserted into or updated in the ybook table of note_book.db.
 * _initialize must run first, because it sets up the BA context and resets the view, database and
 * state fields through _class_globals, which _onCreateView relies on. The fields _saved and
 * _edmsgfocused record the editing state, and back navigation reads them to choose between closing
 * and asking through _dialog. Stored settings read through func select new-or-edit mode, text size
 * and night mode, and the size and theme controls write them back.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fragnote2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it: the first initialization fills it from this class's
     * methods, and later BA objects reuse the same map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance. It then always runs class_globals, so fields
     * are reset even when this is called again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragnote2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is called by reflection. Otherwise it is raised as the
        // "class_globals" event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fragnote2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edphon = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edmsg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.sql.SQL _database = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_background = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_mine = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_plus = null;
public int _int_plus = 0;
public boolean _bool_night = false;
public com.example.alimo_libkeyboardheightchange.Alimo_Keyboard _keyboard = null;
public boolean _saved = false;
public boolean _edmsgfocused = false;
public custommaterialdialog _dialog = null;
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

/**
 * Holds the local _lab across the Sleep pause, so the state machine can continue after resume
 * returns.
 */
public static class ResumableSub_onCreateView extends BA.ResumableSub {
public ResumableSub_onCreateView(fragnote2 parent,anywheresoftware.b4a.objects.PanelWrapper _parent) {
this.parent = parent;
this._parent = _parent;
}
fragnote2 parent;
anywheresoftware.b4a.objects.PanelWrapper _parent;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;

// Shows a loading label, sleeps, then builds the layout, opens the database and starts the keyboard listener.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The state order is 0, then 5 after the sleep, then 1, then optionally 3, then 4, ending at
    // -1. Each return hands control back until the BA resumes this object.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._saved = parent.__c.False;
parent._edmsgfocused = parent.__c.False;
parent._panel = _parent;
parent._panel.setColor((int) (-262657));
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(ba,"");
parent._panel.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (parent.__c.PerYToCurrent((float) (50),ba)-parent.__c.DipToCurrent(30)),parent.__c.PerXToCurrent((float) (100),ba),parent.__c.DipToCurrent(60));
_lab.setTypeface(parent.__c.Typeface.CreateNew(parent.__c.Typeface.LoadFromAssets(func._getfontname(ba)),parent.__c.Typeface.STYLE_BOLD));
_lab.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (54))));
_lab.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER,parent.__c.Gravity.CENTER_VERTICAL));
_lab.setTextColor(parent.__c.Colors.Black);
_lab.setTextSize((float) (14));
_lab.setVisible(parent.__c.True);
// The Sleep lets the loading label draw before the heavier layout work. State 5 is set next, so
// the resumed call continues from there.
parent.__c.Sleep(ba,this,5);
this.state = 5;
return;

case 5:
this.state = 1;
parent._setuplayout();
_lab.setVisible(parent.__c.False);
break;

case 1:
this.state = 4;
// The database is opened only when it is not yet initialized, so a repeated view creation reuses
// the open connection.
if (parent.__c.Not(parent._database.IsInitialized())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The third argument is the create-if-needed flag of SQL.Initialize, so a missing file is created
// in internal storage.
parent._database.Initialize(parent.__c.File.getDirInternal(),"note_book.db",parent.__c.True);
break;

case 4:
this.state = -1;
// The listener needs the panel set in state 0. The "alimo" prefix ties its height events to
// _alimo_keyboardheightchange.
parent._keyboard.Initialize(ba,parent._panel.getObject());
parent._keyboard.StartListenerKeyboardHeightChange("alimo");
parent._dialog._initialize(ba,parent._panel,parent);
break;

            }
        }
    }
}
/**
 * Fits the message box between its top and the keyboard while the keyboard grows. For example, a
 * 2000 px screen gives 96%y = 1920; with top 300 and keyboard 800 the height is 820. Otherwise a
 * fixed 110 dip margin is left below the box.
 */
public String  _alimo_keyboardheightchange(int _newheight,int _oldheight) throws Exception{
if ((_oldheight<_newheight)) { 
_edmsg.setHeight((int) ((__c.PerYToCurrent((float) (96),ba)-_edmsg.getTop())-_keyboard.getGetKeyboardHeight()));
try { 
// Moves the cursor to the end so the latest text stays in view. A failure is only recorded as the
// last exception.
_edmsg.setSelectionStart(_edmsg.getText().length());
 } 
       catch (Exception e6) {
			ba.setLastException(e6);};
 }else {
_edmsg.setHeight((int) ((__c.PerYToCurrent((float) (96),ba)-_edmsg.getTop())-__c.DipToCurrent((int) (110))));
 };
return "";
}
/**
 * Gives each view wrapper, the SQL object, the keyboard helper and the dialog a fresh instance
 * before any later method uses them.
 */
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_edphon = new anywheresoftware.b4a.objects.EditTextWrapper();
_edmsg = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbtn = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_back = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_confirm = new anywheresoftware.b4a.objects.LabelWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_database = new anywheresoftware.b4a.sql.SQL();
_l_background = new anywheresoftware.b4a.objects.LabelWrapper();
_l_mine = new anywheresoftware.b4a.objects.LabelWrapper();
_l_plus = new anywheresoftware.b4a.objects.LabelWrapper();
_int_plus = (int) (0);
_bool_night = false;
_keyboard = new com.example.alimo_libkeyboardheightchange.Alimo_Keyboard();
_saved = false;
_edmsgfocused = false;
_dialog = new custommaterialdialog();
return "";
}
/**
 * The "backNOB" preference is set to "1" before actbook's show_hide_frag is called with the result
 * of func._fragmentaction.
 */
public String  _closefragment() throws Exception{
_keyboard.HideKeyboard();
func._setpreference(ba,"backNOB",BA.NumberToString(1));
__c.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (27),this,""));
return "";
}
public String  _handleback() throws Exception{
_keyboard.HideKeyboard();
// Nothing was typed: close directly; unsaved changes: ask first.
if (__c.Not(_edmsgfocused)) { 
_closefragment();
return "";
 };
if (__c.Not(_saved)) { 
_showdialog();
return "";
 };
_closefragment();
return "";
}
public String  _savenote() throws Exception{
// Both the title field and the message field must be non-empty. If either is empty, only a toast
// is shown, and _saved and the database stay unchanged.
if ((_edmsg.getText().equals("") || _edphon.getText().equals(""))) { 
func._showtoast(ba,func._getstringresource(ba,(int) (140)));
 }else {
// Set before the write, so handleback treats the note as saved from here on.
_saved = __c.True;
if ((func._getstoredsetting(ba,"sdfsd")).equals(BA.NumberToString(1))) { 
// A new note is inserted once; the editor then edits that row, so later saves update it.
_database.ExecNonQuery2("INSERT INTO ybook (title , matn , en_book) VALUES (? , ? , ?) ",__c.ArrayToList(new Object[]{_edphon.getText(),_edmsg.getText(),func._getstoredsetting(ba,"ennameBook")}));
// last_insert_rowid is per SQLite connection, so it must be read on the same _database right after
// the insert. The id is kept in "idBookY" for the UPDATE branch.
func._setpreference(ba,"idBookY",_database.ExecQuerySingleResult("SELECT last_insert_rowid()"));
func._setpreference(ba,"sdfsd",BA.NumberToString(2));
 }else {
_database.ExecNonQuery2("UPDATE ybook SET title = ? , matn = ?  WHERE id = ? ",__c.ArrayToList(new Object[]{_edphon.getText(),_edmsg.getText(),func._getstoredsetting(ba,"idBookY")}));
 };
func._showtoast(ba,func._getstringresource(ba,(int) (144)));
 };
return "";
}
public String  _dialog_negative() throws Exception{
_closefragment();
return "";
}
public String  _dialog_positive() throws Exception{
// The fragment closes after this call even when _savenote refused an empty field.
_savenote();
_closefragment();
return "";
}
/**
 * Any focus change, gained or lost, marks the message as touched, and the flag is never cleared
 * here. After that, handleback asks before closing unless the note was saved.
 */
public String  _edmsg_focuschanged(boolean _hasfocus) throws Exception{
_edmsgfocused = __c.True;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _l_background_click() throws Exception{
_setnightmode(__c.False);
return "";
}
public String  _l_mine_click() throws Exception{
// Decreases the size one step per click and stops once it reaches 14. For example, 16 goes to 15,
// then to 14, and further clicks do nothing. The new size is stored in "sizeFarsi".
if (_int_plus!=14) { 
_int_plus = (int) (_int_plus-1);
_edmsg.setTextSize((float) (_int_plus));
func._setpreference(ba,"sizeFarsi",BA.NumberToString(_int_plus));
 };
return "";
}
public String  _l_plus_click() throws Exception{
// Increases the size one step per click up to 30, mirroring the minus button.
if (_int_plus!=30) { 
_int_plus = (int) (_int_plus+1);
_edmsg.setTextSize((float) (_int_plus));
func._setpreference(ba,"sizeFarsi",BA.NumberToString(_int_plus));
 };
return "";
}
public String  _lab_back_click() throws Exception{
_handleback();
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
 * Only the back key is handled. Every other key code is ignored and "" is returned.
 */
public String  _onkeydown(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
_handleback();
};
return "";
}
/**
 * Called with false, it flips the current mode. Called with true, it restores the saved one.
 */
public String  _setnightmode(boolean _check) throws Exception{
// With check the stored mode is read first; the current mode is then switched to the other one.
if (_check) { 
// 0xffffffff is the int -1, so this matches the "-1" that day mode stores. Stored "-1" sets
// _bool_night true, and the toggle below then reapplies day mode and stores "-1" again. Stored "1"
// goes the other way, to night mode.
if ((func._getstoredsetting(ba,"Bool_Night")).equals(BA.NumberToString(0xffffffff))) { 
_bool_night = __c.True;
 }else {
_bool_night = __c.False;
 };
 };
if (__c.Not(_bool_night)) { 
// Night branch: gradient background, dark panel, dark field borders with white text. It stores "1"
// so the next restore picks night.
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_background.getObject()))),(int) (-2008245637),(int) (-2012389314),(float) (16));
_bool_night = __c.True;
_panel.setColor((int) (-12630213));
func._color_border1(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edmsg.getObject()))),(int) (-12630213),__c.DipToCurrent((int) (10)),(int) (2),(int) (-5194043));
func._color_border1(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edphon.getObject()))),(int) (-12630213),__c.DipToCurrent((int) (10)),(int) (2),(int) (-5194043));
_edmsg.setTextColor(__c.Colors.White);
_edphon.setTextColor(__c.Colors.White);
func._setpreference(ba,"Bool_Night",BA.NumberToString(1));
 }else {
// Day branch: the light colours match the panel colour set in onCreateView and the white borders
// from setuplayout.
func._setpreference(ba,"Bool_Night",BA.NumberToString(-1));
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_background.getObject()))),__c.Colors.Transparent,(int) (-1427181842),(float) (16));
_bool_night = __c.False;
_panel.setColor((int) (-262657));
func._color_border1(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edmsg.getObject()))),__c.Colors.White,__c.DipToCurrent((int) (10)),(int) (2),(int) (-5194043));
func._color_border1(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edphon.getObject()))),__c.Colors.White,__c.DipToCurrent((int) (10)),(int) (2),(int) (-5194043));
_edmsg.setTextColor(__c.Colors.Black);
_edphon.setTextColor(__c.Colors.Black);
 };
return "";
}
public String  _setuplayout() throws Exception{
// The views styled below come from this layout, so it must be loaded before any of them are
// touched.
_panel.LoadLayout("add_note",ba);
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_back.getObject()))),(int) (864015281),(int) (-2008245637),(float) (16));
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_confirm.getObject()))),(int) (864015281),(int) (-2008245637),(float) (16));
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbtn.getObject()))),(int) (-11756933),(int) (-12026522),__c.DipToCurrent((int) (10)));
_edphon.setPadding(new int[]{(int) (0),(int) (0),__c.DipToCurrent((int) (10)),(int) (0)});
_edmsg.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10))});
func._color_border1(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edphon.getObject()))),__c.Colors.White,__c.DipToCurrent((int) (10)),(int) (2),(int) (-5194043));
func._color_border1(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edmsg.getObject()))),__c.Colors.White,__c.DipToCurrent((int) (10)),(int) (2),(int) (-5194043));
_label1.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (137))));
_edmsg.setHint(func._getstringresource(ba,(int) (141)));
_edphon.setHint(func._getstringresource(ba,(int) (142)));
// "sdfsd" = 1 means a new note; otherwise the stored note is edited.
if ((func._getstoredsetting(ba,"sdfsd")).equals(BA.NumberToString(1))) { 
_lbtn.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (138))));
 }else {
_edphon.setText(BA.ObjectToCharSequence(func._getstoredsetting(ba,"titleBookY")));
_edmsg.setText(BA.ObjectToCharSequence(func._getstoredsetting(ba,"matnBookY")));
_lbtn.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (139))));
 };
_label1.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_edmsg.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_edphon.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
_lbtn.setTypeface(__c.Typeface.LoadFromAssets(func._getfontname(ba)));
func._fittextsize(ba,_label1,14);
// "-1" means no size was stored, and 16 is used instead. A stored value must parse as a number; it
// is cut to an int so the size buttons step from it.
if ((func._getstoredsetting(ba,"sizeFarsi")).equals("-1")== false) { 
_edmsg.setTextSize((float) (Double.parseDouble(func._getstoredsetting(ba,"sizeFarsi"))));
_int_plus = (int) (Double.parseDouble(func._getstoredsetting(ba,"sizeFarsi")));
 }else {
_edmsg.setTextSize((float) (16));
_int_plus = (int) (16);
 };
// Runs last so the saved theme overrides the white borders and default text colours set above.
_setnightmode(__c.True);
return "";
}
public String  _showdialog() throws Exception{
_dialog._show(func._getstringresource(ba,(int) (339)),func._getstringresource(ba,(int) (340)),func._getstringresource(ba,(int) (26)),func._getstringresource(ba,(int) (27)),func._getstringresource(ba,(int) (341)));
return "";
}
/**
 * Starts the resumable sequence at state 0. The call returns at the Sleep, before the layout is
 * built.
 */
public void  _onCreateView(anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
ResumableSub_onCreateView rsub = new ResumableSub_onCreateView(this,_parent);
rsub.resume(ba, null);
}
/**
 * It records the sender in BA.senderHolder and always returns SubNotFound for any sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
