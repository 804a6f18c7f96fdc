/*
 * Shows a text note in a scrolling label with buttons to change its font size and switch its
 * colour scheme, keeping both choices in stored settings. onCreateView takes the parent panel and
 * shows a loading label. After a short sleep it builds the views through _initviews and then opens
 * the note database. The size buttons and the background toggle rework the same label and resize
 * the scroll panel to fit it. Back and the other button ask the actbook activity to show or hide a
 * fragment, each with its own action number.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fragnote3 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; it is filled from the class's methods only by the first
     * instance whose htSubs is still null.
     */
    private static HashMap<String, Method> htSubs;
    
    /**
     * Builds the BA only on the first call, so a second _initialize call keeps the same BA and
     * only reruns class_globals, which recreates every view field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragnote3");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs class_globals, which resets the fields to fresh wrappers, size 0 and
        // night flag false.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fragnote3.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The wrapper made in class_globals is replaced by the parent panel handed to onCreateView.
 */
public anywheresoftware.b4a.objects.PanelWrapper _rootpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _labposht = null;
public anywheresoftware.b4a.sql.SQL _notedb = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_showmtn = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_background = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_mine = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_plus = null;
/**
 * Current text size of the note label; it starts at the stored size, or 16, and each size button
 * changes it by one.
 */
public int _int_plus = 0;
/**
 * True while the branch with white note text is showing, so a plain toggle switches to the other
 * branch.
 */
public boolean _bool_night = false;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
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
public String  _lab_back_click() throws Exception{
_hidefragment();
return "";
}
/**
 * Stores 2 under "sdfsd", then asks actbook to run show_hide_frag with the object built for action
 * 28.
 */
public String  _lbtn_click() throws Exception{
_func._setpreference(ba,"sdfsd",BA.NumberToString(2));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_actbook.getObject()),"show_hide_frag",_func._fragmentaction(ba,(int) (28),this,""));
return "";
}
public String  _l_mine_click() throws Exception{
// 14 is the smallest text size
if (_int_plus!=14) { 
_int_plus = (int) (_int_plus-1);
_l_showmtn.setTextSize((float) (_int_plus));
_func._setpreference(ba,"sizeFarsi",BA.NumberToString(_int_plus));
_func._justifytext(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_showmtn.getObject()))));
// Must follow setTextSize, because the measured height depends on the new size; 5 dip is added
// below the text.
_l_showmtn.setHeight((int) (_func._measuretextheight(ba,_l_showmtn,_l_showmtn.getText())+__c.DipToCurrent((int) (5))));
// Makes the scroll panel end 10 dip below the label, so the scroll range follows the new text
// height.
_scrollview.getPanel().setHeight(_l_showmtn.getTop()+_l_showmtn.getHeight()+__c.DipToCurrent((int) (10)));
 };
return "";
}
public String  _l_plus_click() throws Exception{
// 30 is the largest text size
if (_int_plus!=30) { 
_int_plus = (int) (_int_plus+1);
_l_showmtn.setTextSize((float) (_int_plus));
_func._setpreference(ba,"sizeFarsi",BA.NumberToString(_int_plus));
_func._justifytext(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_showmtn.getObject()))));
_l_showmtn.setHeight((int) (_func._measuretextheight(ba,_l_showmtn,_l_showmtn.getText())+__c.DipToCurrent((int) (5))));
_scrollview.getPanel().setHeight(_l_showmtn.getTop()+_l_showmtn.getHeight()+__c.DipToCurrent((int) (10)));
 };
return "";
}
public String  _l_background_click() throws Exception{
// Passing False skips rereading the stored flag, so the current _bool_night decides which scheme
// comes next.
_togglenightmode(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _class_globals() throws Exception{
_rootpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbtn = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_back = new anywheresoftware.b4a.objects.LabelWrapper();
_labposht = new anywheresoftware.b4a.objects.LabelWrapper();
_notedb = new anywheresoftware.b4a.sql.SQL();
_l_showmtn = new anywheresoftware.b4a.objects.LabelWrapper();
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_l_background = new anywheresoftware.b4a.objects.LabelWrapper();
_l_mine = new anywheresoftware.b4a.objects.LabelWrapper();
_l_plus = new anywheresoftware.b4a.objects.LabelWrapper();
_int_plus = 0;
_bool_night = false;
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Stores 1 under "backNOB" before asking actbook to run show_hide_frag with action 27.
 */
public String  _hidefragment() throws Exception{
_func._setpreference(ba,"backNOB",BA.NumberToString(1));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_actbook.getObject()),"show_hide_frag",_func._fragmentaction(ba,(int) (27),this,""));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Expects _rootpanel to already be the panel set in onCreateView; the layout load comes first
 * because later lines read _labposht's position.
 */
public String  _initviews() throws Exception{
_rootpanel.LoadLayout("add_note1",ba);
_func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_back.getObject()))),(int) (864015281),(int) (-2008245637),(float) (16));
_func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbtn.getObject()))),(int) (-11756933),(int) (-12026522),__c.DipToCurrent((int) (10)));
_label1.setText(BA.ObjectToCharSequence(_func._getstringresource(ba,(int) (137))));
_lbtn.setText(BA.ObjectToCharSequence(_func._getstringresource(ba,(int) (139))));
_label1.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(_func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_lbtn.setTypeface(__c.Typeface.LoadFromAssets(_func._getfontname(ba)));
_func._fittextsize(ba,_label1,(int) (14));
// The inner panel starts 10000 dip tall and is cut down to the text height at the end of this
// method.
_scrollview.Initialize2(ba,__c.DipToCurrent((int) (10000)),"sv4");
// Top is the bottom of _labposht plus 1% of the height, and height is 95% of the screen height
// minus 100 dip minus that top; with a top of 220 px, 95% = 1900 px and 100 dip = 300 px, the
// height is 1380 px.
_rootpanel.AddView((android.view.View)(_scrollview.getObject()),__c.PerXToCurrent((float) (0),ba),_labposht.getTop()+_labposht.getHeight()+__c.PerYToCurrent((float) (1),ba),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (95),ba)-__c.DipToCurrent((int) (100))-(_labposht.getTop()+_labposht.getHeight()+__c.PerYToCurrent((float) (1),ba)));
anywheresoftware.b4a.agraham.reflection.Reflection _sb = new anywheresoftware.b4a.agraham.reflection.Reflection();
_sb.Target = (Object)(_scrollview.getObject());
// Reflection calls the view's own setters to show the vertical scroll bar and turn off the
// overscroll effect.
_sb.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(__c.True),"java.lang.boolean");
_sb.RunMethod2("setOverScrollMode",BA.NumberToString(android.view.View.OVER_SCROLL_NEVER),"java.lang.int");
_func._setscrollbarcolor(ba,_scrollview);
_l_showmtn.Initialize(ba,"");
_scrollview.getPanel().AddView((android.view.View)(_l_showmtn.getObject()),__c.PerXToCurrent((float) (3),ba),__c.PerYToCurrent((float) (3),ba),__c.PerXToCurrent((float) (94),ba),__c.DipToCurrent((int) (40)));
_l_showmtn.setGravity(_func._getgravityforsetting(ba,"checkBook"));
_l_showmtn.setTypeface(__c.Typeface.LoadFromAssets(_func._getstoredsetting(ba,"fontFarsi")));
// The text is a blank line, the stored title, an empty line, then the stored body, ending with a
// line break.
_l_showmtn.setText(BA.ObjectToCharSequence(__c.CRLF+_func._getstoredsetting(ba,"titleBookY")+__c.CRLF+__c.CRLF+_func._getstoredsetting(ba,"matnBookY")+__c.CRLF));
// a stored size of -1 means none was saved yet
if ((_func._getstoredsetting(ba,"sizeFarsi")).equals("-1") == false) { 
// The stored text is parsed as a double, so "18" and "18.0" both give size 18.
_l_showmtn.setTextSize((float) (Double.parseDouble(_func._getstoredsetting(ba,"sizeFarsi"))));
_int_plus = (int) (Double.parseDouble(_func._getstoredsetting(ba,"sizeFarsi")));
 }else {
_l_showmtn.setTextSize((float) (16));
_int_plus = (int) (16);
 };
// True makes the toggle first read the stored flag and set _bool_night against it, so the saved
// scheme is shown again instead of switched.
_togglenightmode(__c.True);
// Justifying and measuring come after the size and typeface are set, since both change the
// measured height.
_func._justifytext(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_showmtn.getObject()))));
_l_showmtn.setHeight((int) (_func._measuretextheight(ba,_l_showmtn,_l_showmtn.getText())+__c.DipToCurrent((int) (5))));
_scrollview.getPanel().setHeight(_l_showmtn.getTop()+_l_showmtn.getHeight()+__c.DipToCurrent((int) (10)));
return "";
}
/**
 * The work runs as a resumable routine so the loading label can be drawn before the slower view
 * building.
 */
public void  _onCreateView(PanelWrapper _parent) throws Exception{
ResumableSub_onCreateView rsub = new ResumableSub_onCreateView(this,_parent);
rsub.resume(ba, null);
}
/**
 * State machine: 0 adds the loading label and sleeps; 5 builds the views; 1 checks the database; 3
 * opens it; 4 moves to -1, which ends the loop.
 */
public static class ResumableSub_onCreateView extends BA.ResumableSub {
public ResumableSub_onCreateView(fragnote3 parent,PanelWrapper _parent) {
this.parent = parent;
this._parent = _parent;
}
fragnote3 parent;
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
parent._rootpanel = _parent;
// The same colour the other toggle branch uses for the root panel.
parent._rootpanel.setColor((int) (-262657));
_label = new LabelWrapper();
_label.Initialize(ba,"");
// Centred vertically: its top is half the screen height minus 30 dip, and it is 60 dip tall.
parent._rootpanel.AddView((android.view.View)(_label.getObject()),(int) (0),Common.PerYToCurrent((float) (50),ba)-Common.DipToCurrent((int) (30)),Common.PerXToCurrent((float) (100),ba),Common.DipToCurrent((int) (60)));
_label.setTypeface(Common.Typeface.CreateNew(Common.Typeface.LoadFromAssets(parent._func._getfontname(ba)),Common.Typeface.STYLE_BOLD));
_label.setText(BA.ObjectToCharSequence(parent._func._getstringresource(ba,(int) (54))));
_label.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_label.setTextColor(Common.Colors.Black);
_label.setTextSize((float) (14));
_label.setVisible(Common.True);
// let the loading label show before the views are built
Common.Sleep(ba,this,(int) (5));
// Returning here gives control back until Sleep resumes the routine, which then goes on at state
// 5.
this.state = 5;
return;
case 1:
this.state = 4;
// Goes to state 3 only if the database is not open yet, so a later call leaves an open one alone.
if (!parent._notedb.IsInitialized()) {
this.state = 3;
}
break;
case 3:
this.state = 4;
// Opens note_book.db in the internal directory; the True argument lets it be created if it does
// not exist yet.
parent._notedb.Initialize(Common.File.getDirInternal(),"note_book.db",Common.True);
break;
case 4:
this.state = -1;
break;
case 5:
this.state = 1;
// The views are built before the database is opened, so _initviews must not depend on _notedb.
parent._initviews();
_label.setVisible(Common.False);
break;
}
}
}
}
/**
 * Only the Back key is handled; every other key code is ignored.
 */
public String  _onkeydown(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
_hidefragment();
 };
return "";
}
public String  _togglenightmode(boolean _boolauto) throws Exception{
// the stored flag is "1" while the dark colours are shown and "-1" otherwise
if (_boolauto==__c.True) { 
// Example: a stored "-1" sets the flag true, so the code below takes the black-text branch and
// stores "-1" again.
if ((_func._getstoredsetting(ba,"Bool_Night")).equals(BA.NumberToString(-1))) { 
_bool_night = __c.True;
 }else {
_bool_night = __c.False;
 };
 };
// Each branch sets the opposite value in _bool_night and saves it as the stored flag, so the field
// and the setting stay in step.
if (_bool_night==__c.False) { 
_func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_background.getObject()))),(int) (-2008245637),(int) (-2012389314),(float) (16));
_bool_night = __c.True;
_rootpanel.setColor(((int) (-12630213)));
_func._color_border1(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_showmtn.getObject()))),(int) (-12630213),__c.DipToCurrent((int) (10)),(int) (2),(int) (-5194043));
_l_showmtn.setTextColor(__c.Colors.White);
_func._setpreference(ba,"Bool_Night",BA.NumberToString(1));
 }else {
_func._setpreference(ba,"Bool_Night",BA.NumberToString(-1));
_func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_background.getObject()))),(int) (0),(int) (-1427181842),(float) (16));
_bool_night = __c.False;
_rootpanel.setColor(((int) (-262657)));
_func._color_border1(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_showmtn.getObject()))),__c.Colors.White,__c.DipToCurrent((int) (10)),(int) (2),(int) (-5194043));
_l_showmtn.setTextColor(__c.Colors.Black);
 };
return "";
}
/**
 * Matches no names: it records the sender and reports every name as not found.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
