/*
 * Builds and runs a settings screen inside a scroll view added to a caller-supplied panel. It has
 * switches for wake lock, next-item behaviour, night mode and "justy", a repeat-count popup, a
 * playback-type dialog, colour pickers, font dialogs, text-size seek bars and +/- buttons, and a
 * two-way "taraz" choice. Most toggles write straight to preferences through func._setpreference.
 * Colours, fonts and sizes go to ".stg" list files and into string fields, and _savesettings
 * copies them into preferences. The expected call order is _initialize, then _build_layout, then
 * any event handler, because _build_layout fills the fields that the handlers parse and reuse.
 */
package com.garbelio.abtahiBook.molaghat;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.flask.colorpicker.Colorpickerw;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACPopupMenuWrapper;

public class fragsetting1 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Name-to-method table shared by every instance of this class. The first instance fills it
     * once and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only on the first call, so calling _initialize again does not
        // replace the event wiring.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragsetting1");
            // The method map is loaded by reflection only once per process and then stored in the
            // static field, so later instances skip the scan.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked directly by reflection; otherwise it is raised as
        // an event. Either way every field gets its starting object before any other sub runs.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fragsetting1.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
    /**
     * Target object registered through _addsub. _savesettings calls a sub on it whose name is
     * _subregulator2 followed by "_color".
     */
    public Object _subregulator1 = null;
    /**
     * Name prefix of the callback sub. For example, "book" makes _savesettings look for
     * "book_color" on _subregulator1.
     */
    public String _subregulator2 = "";
    /**
     * Text of the last playback type picked in the Dialog_type list. It is set only by
     * _dialog_type_itemselected.
     */
    public String _s_type = "";
    /**
     * Index of the playback type (0, 1 or 2 from the dialog). It is stored as "int_type" and read
     * back in _build_layout to choose the label text.
     */
    public int _int_type = 0;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_set_pakhsh = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_pakhsh = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_sleep = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_auto = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_auto2 = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_repeat = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_night = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_color_fa = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_color_ar = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_active_color = null;
    public de.amberhome.objects.appcompat.ACPopupMenuWrapper _popup3 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_set_repeat = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_set_color_fa = null;
    public anywheresoftware.b4a.object.XmlLayoutBuilder _xml_farsi = null;
    public com.flask.colorpicker.Colorpickerw _color_farsi = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_set_color_ar = null;
    public anywheresoftware.b4a.object.XmlLayoutBuilder _xml_arabic = null;
    public com.flask.colorpicker.Colorpickerw _color_arabic = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_set_active_color = null;
    public anywheresoftware.b4a.object.XmlLayoutBuilder _xml_farsi1 = null;
    public com.flask.colorpicker.Colorpickerw _color_farsi1 = null;
    /**
     * Colour for the "fa" text, kept as a decimal string. _build_layout sets it, the ColorK picker
     * updates it, and _savesettings copies it to "colorFarsi".
     */
    public String _s_lb_rang_f = "";
    /**
     * Arabic text colour as a string, copied to "colorArabi" on save. Its picker seeds its wheel
     * by parsing this value, so _build_layout must set it first.
     */
    public String _s_lb_rang_a = "";
    /**
     * Arabic text size as a numeric string. The +/- buttons and the seek bar change it, and it is
     * saved as "sizeArabi".
     */
    public String _s_size_a = "";
    /**
     * Size for the "fa" text as a numeric string, saved as "sizeFarsi". Its range is held to 0..51
     * by the +/- buttons.
     */
    public String _s_size_f = "";
    /**
     * Asset file name of the chosen Arabic font, such as "sahel.ttf". It is used for the preview
     * label and saved as "fontArabi".
     */
    public String _s_lla = "";
    /**
     * Asset file name of the chosen "fa" font. It is forced to "en1font.ttf" when the language
     * code is "3", and saved as "fontFarsi".
     */
    public String _s_llk = "";
    /**
     * Colour chosen through the ColorK1 picker for the active-colour row, saved as "colorFaal".
     */
    public String _s_lb_rang_f1 = "";
    /**
     * Seek bars for the two text sizes. Their value-changed handlers and the +/- buttons keep
     * them, the size strings and the preview labels in step.
     */
    public b4xseekbar _seek_fa = null;
    public b4xseekbar _seek_ar = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_size_ar1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_size_fa1 = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_font_fa = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_font_ar = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_font = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_set_font_fa = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_set_font_ar = null;
    public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _build_font_a = null;
    public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _build_font_f = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lab_back = null;
    public b4xswitch _acswitch1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lg_taraz_right = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_taraz_right = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_taraz_right = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lg_taraz_center = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_taraz_center = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_taraz_center = null;
    /**
     * Value of the stored "setting" entry read in _build_layout. It picks which check* preference
     * key the two taraz panels read and write.
     */
    public String _m_setting = "";
    public anywheresoftware.b4a.objects.LabelWrapper _lb_pakhsh = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_onvan_set = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_sleep = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_auto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_auto2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_repeat = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_night = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_onvan_color = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_color_fa = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_color_ar = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_active_color = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_onvan_size = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_size_fa = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_size_ar = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_taraz = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_onvan_line = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_onvan_font = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_font_fa = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_font_ar = null;
    /**
     * Value of the "lan2FaEn" preference, default "1". "3" switches the "fa" rows to other string
     * resources and to the Calibri/en1font choice, and "2" uses a different set of resources
     * again.
     */
    public String _languagecode = "";
    public anywheresoftware.b4a.objects.PanelWrapper _p_setting = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_color = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_size = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_line = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_onvan_color = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_onvan_set = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_onvan_size = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_onvan_line = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_onvan_font = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_size_fa = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_size_ar = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_taraz = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_seek_ar = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p_seek_fa = null;
    public b4xswitch _acswitch4 = null;
    public b4xswitch _acswitch3 = null;
    public b4xswitch _acswitch5 = null;
    public b4xswitch _acswitch2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_plus_fa = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_minu_fa = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_minu_ar = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_plus_ar = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_size_ar2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_size_fa2 = null;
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

/**
 * Switch on stores "-1" under "justy", off stores "1". _build_layout reads "-1" as on when it
 * restores the switch.
 */
public String  _acswitch1_valuechanged(boolean _newvalue) throws Exception{
if (_newvalue) { 
func._setpreference(ba,"justy",BA.NumberToString(-1));
 }else {
func._setpreference(ba,"justy",BA.NumberToString(1));
 };
return "";
}
/**
 * Turning the switch on holds a bright-screen wake lock and stores "1" under "tarjome". Off
 * releases the lock and stores "2". _build_layout reapplies the lock from the stored value every
 * time it runs.
 */
public String  _acswitch2_valuechanged(boolean _newvalue) throws Exception{
if (_newvalue) { 
Phone.PhoneWakeState.KeepAlive(ba,true);
func._setpreference(ba,"tarjome",BA.NumberToString(1));
 }else {
Phone.PhoneWakeState.ReleaseKeepAlive();
func._setpreference(ba,"tarjome",BA.NumberToString(2));
 };
return "";
}
/**
 * "check_next" follows the switch directly: on is "1", off is "-1".
 */
public String  _acswitch3_valuechanged(boolean _newvalue) throws Exception{
if (_newvalue) { 
func._setpreference(ba,"check_next","1");
 }else {
func._setpreference(ba,"check_next","-1");
 };
return "";
}
/**
 * "Bool_Night" of "-1" means day colours. The screen is repainted immediately so the change shows
 * without reopening.
 */
public String  _acswitch4_valuechanged(boolean _newvalue) throws Exception{
if (_newvalue) { 
func._setpreference(ba,"Bool_Night","1");
 }else {
func._setpreference(ba,"Bool_Night","-1");
 };
_applynightmode();
return "";
}
/**
 * This switch is inverted compared with acswitch3: on stores "-1" under "check_anext", and off
 * stores "1".
 */
public String  _acswitch5_valuechanged(boolean _newvalue) throws Exception{
if (_newvalue) { 
func._setpreference(ba,"check_anext","-1");
 }else {
func._setpreference(ba,"check_anext","1");
 };
return "";
}
/**
 * Called through callSub with "ADDSUB". It only records the target and name; nothing is called
 * until _savesettings runs. A later call replaces the earlier registration.
 */
public String  _addsub(Object _sub,String _nm) throws Exception{
_subregulator1 = _sub;
_subregulator2 = _nm;
return "";
}
/**
 * Dialog item index picks the Arabic font asset: 0 is hezareh, 1 is sahel, 2 is hafs. Any other
 * index is logged and leaves an empty name.
 */
public String  _build_font_a_itemselected(MaterialDialogWrapper _dialog1,int _index,String _text) throws Exception{
String _fnt_name;
Common.LogImpl("438993922","Item Selected: "+Common.SmartStringFormatter("",_index)+" : "+Common.SmartStringFormatter("",_text),0);
_lb_set_font_ar.setText(BA.ObjectToCharSequence(_text));
switch (_index) {
case 0: {
_fnt_name = "hezareh.ttf";
 break; }
case 1: {
_fnt_name = "sahel.ttf";
 break; }
case 2: {
_fnt_name = "hafs.ttf";
 break; }
default: {
Common.LogImpl("438993941","Larger than 9",0);
_fnt_name = "";
 break; }
}
;
// The name is wrapped in a one-item list because func._writelistfile stores lists. Reading item 0
// back gives the same name for the preview label and for _s_lla.
List _l = new List();
_l.Initialize();
_l.Add(_fnt_name);
func._writelistfile(ba,"fontA.stg",_l);
_s_lla = BA.ObjectToString(_l.Get(0));
_lb_size_ar2.setTypeface(TypefaceWrapper.LoadFromAssets(_s_lla));
return "";
}
/**
 * With language code "3" the only option shown is Calibri, so the index is ignored and en1font.ttf
 * is used. Otherwise index 0 gives hezareh and index 1 gives sahel.
 */
public String  _build_font_f_itemselected(MaterialDialogWrapper _dialog1,int _index,String _text) throws Exception{
String _fnt_name;
Common.LogImpl("439124993","Item Selected: "+Common.SmartStringFormatter("",_index)+" : "+Common.SmartStringFormatter("",_text),0);
_lb_set_font_fa.setText(BA.ObjectToCharSequence(_text));
if (_languagecode.equals(BA.NumberToString(3))) { 
_fnt_name = "en1font.ttf";
}else {
switch (_index) {
case 0: {
_fnt_name = "hezareh.ttf";
 break; }
case 1: {
_fnt_name = "sahel.ttf";
 break; }
default: {
Common.LogImpl("439125011","Larger than 9",0);
_fnt_name = "";
 break; }
}
};
// The choice is written to fontK.stg now. It reaches the "fontFarsi" preference only when
// _savesettings runs.
List _l = new List();
_l.Initialize();
_l.Add(_fnt_name);
func._writelistfile(ba,"fontK.stg",_l);
_s_llk = BA.ObjectToString(_l.Get(0));
_lb_size_fa2.setTypeface(TypefaceWrapper.LoadFromAssets(_s_llk));
return "";
}
/**
 * Gives every view and wrapper field a fresh, uninitialised object and resets the strings and the
 * type index. It runs from innerInitialize before _build_layout, and the layout loader later binds
 * these fields to the designer views.
 */
public String  _class_globals() throws Exception{
_scrollview = new ScrollViewWrapper();
_subregulator1 = new Object();
_subregulator2 = "";
_s_type = "";
_int_type = 0;
_lb_set_pakhsh = new LabelWrapper();
_p_pakhsh = new PanelWrapper();
_p_sleep = new PanelWrapper();
_p_auto = new PanelWrapper();
_p_auto2 = new PanelWrapper();
_p_repeat = new PanelWrapper();
_p_night = new PanelWrapper();
_p_color_fa = new PanelWrapper();
_p_color_ar = new PanelWrapper();
_p_active_color = new PanelWrapper();
_popup3 = new ACPopupMenuWrapper();
_lb_set_repeat = new LabelWrapper();
_lb_set_color_fa = new LabelWrapper();
_xml_farsi = new XmlLayoutBuilder();
_color_farsi = new Colorpickerw();
_lb_set_color_ar = new LabelWrapper();
_xml_arabic = new XmlLayoutBuilder();
_color_arabic = new Colorpickerw();
_lb_set_active_color = new LabelWrapper();
_xml_farsi1 = new XmlLayoutBuilder();
_color_farsi1 = new Colorpickerw();
_s_lb_rang_f = "";
_s_lb_rang_a = "";
_s_size_a = "";
_s_size_f = "";
_s_lla = "";
_s_llk = "";
_s_lb_rang_f1 = "";
_seek_fa = new b4xseekbar();
_seek_ar = new b4xseekbar();
_lb_size_ar1 = new LabelWrapper();
_lb_size_fa1 = new LabelWrapper();
_p_font_fa = new PanelWrapper();
_p_font_ar = new PanelWrapper();
_p_font = new PanelWrapper();
_lb_set_font_fa = new LabelWrapper();
_lb_set_font_ar = new LabelWrapper();
_build_font_a = new MaterialDialogBuilderWrapper();
_build_font_f = new MaterialDialogBuilderWrapper();
_lab_back = new LabelWrapper();
_acswitch1 = new b4xswitch();
_lg_taraz_right = new LabelWrapper();
_lb_taraz_right = new LabelWrapper();
_p_taraz_right = new PanelWrapper();
_lg_taraz_center = new LabelWrapper();
_lb_taraz_center = new LabelWrapper();
_p_taraz_center = new PanelWrapper();
_m_setting = "";
_lb_pakhsh = new LabelWrapper();
_lb_onvan_set = new LabelWrapper();
_lb_sleep = new LabelWrapper();
_lb_auto = new LabelWrapper();
_lb_auto2 = new LabelWrapper();
_lb_repeat = new LabelWrapper();
_lb_night = new LabelWrapper();
_lb_onvan_color = new LabelWrapper();
_lb_color_fa = new LabelWrapper();
_lb_color_ar = new LabelWrapper();
_lb_active_color = new LabelWrapper();
_lb_onvan_size = new LabelWrapper();
_lb_size_fa = new LabelWrapper();
_lb_size_ar = new LabelWrapper();
_lb_taraz = new LabelWrapper();
_lb_onvan_line = new LabelWrapper();
_lb_onvan_font = new LabelWrapper();
_lb_font_fa = new LabelWrapper();
_lb_font_ar = new LabelWrapper();
_languagecode = "";
_p_setting = new PanelWrapper();
_p_color = new PanelWrapper();
_p_size = new PanelWrapper();
_p_line = new PanelWrapper();
_p_font = new PanelWrapper();
_p_onvan_color = new PanelWrapper();
_p_onvan_set = new PanelWrapper();
_p_onvan_size = new PanelWrapper();
_p_onvan_line = new PanelWrapper();
_p_onvan_font = new PanelWrapper();
_p_size_fa = new PanelWrapper();
_p_size_ar = new PanelWrapper();
_p_taraz = new PanelWrapper();
_p_seek_ar = new PanelWrapper();
_p_seek_fa = new PanelWrapper();
_acswitch4 = new b4xswitch();
_acswitch3 = new b4xswitch();
_acswitch5 = new b4xswitch();
_acswitch2 = new b4xswitch();
_lb_plus_fa = new LabelWrapper();
_lb_minu_fa = new LabelWrapper();
_lb_minu_ar = new LabelWrapper();
_lb_plus_ar = new LabelWrapper();
_lb_size_ar2 = new LabelWrapper();
_lb_size_fa2 = new LabelWrapper();
return "";
}
// Stores the chosen colors, fonts and sizes, notifies the registered caller and hides the fragment.
public String  _savesettings() throws Exception{
func._setpreference(ba,"colorFaal",_s_lb_rang_f1);
func._setpreference(ba,"colorFarsi",_s_lb_rang_f);
func._setpreference(ba,"colorArabi",_s_lb_rang_a);
func._setpreference(ba,"fontArabi",_s_lla);
func._setpreference(ba,"fontFarsi",_s_llk);
func._setpreference(ba,"sizeArabi",_s_size_a);
func._setpreference(ba,"sizeFarsi",_s_size_f);
if (Common.SubExists(ba,_subregulator1,_subregulator2+"_color")) { 
Common.CallSubDelayed(ba,_subregulator1,_subregulator2+"_color");
 };
// Only "Book" and "Book1" send a show/hide request to actbook, with action 16 or 14. Any other
// stored value leaves the fragment where it is.
String _setting = func._getstoredsetting(ba,"setting");
if (_setting.equals("Book")) { 
Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,16,this,""));
 }else if(_setting.equals("Book1")) { 
Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,14,this,""));
 };
return "";
}
/**
 * The live colour-change event is handled but does nothing. The value is applied only when the
 * positive button is pressed.
 */
public String  _color_arabic_oncolorselected(int _color) throws Exception{
return "";
}
/**
 * Draws the chosen colour as the swatch border, writes it to ColorA.stg and keeps it as a string
 * for _savesettings. Reading item 0 back from the list gives the number as text.
 */
public String  _color_arabic_positivebuttonclick(int _selectedcolor) throws Exception{
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_set_color_ar.getObject()),_selectedcolor,1000);
List _l = new List();
_l.Initialize();
_l.Add(_selectedcolor);
func._writelistfile(ba,"ColorA.stg",_l);
_s_lb_rang_a = BA.ObjectToString(_l.Get(0));
return "";
}
public String  _color_farsi_oncolorselected(int _color) throws Exception{
return "";
}
/**
 * Same steps as the Arabic picker, using ColorK.stg and the "fa" swatch. The string is built
 * straight from the int here rather than read back from the list.
 */
public String  _color_farsi_positivebuttonclick(int _selectedcolor) throws Exception{
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_set_color_fa.getObject()),_selectedcolor,1000);
List _l = new List();
_l.Initialize();
_l.Add(_selectedcolor);
func._writelistfile(ba,"ColorK.stg",_l);
_s_lb_rang_f = BA.NumberToString(_selectedcolor);
return "";
}
public String  _color_farsi1_oncolorselected(int _color) throws Exception{
return "";
}
/**
 * The active-colour picker stores its choice in ColorK1.stg and _s_lb_rang_f1. That value is saved
 * under "colorFaal".
 */
public String  _color_farsi1_positivebuttonclick(int _selectedcolor) throws Exception{
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_set_active_color.getObject()),_selectedcolor,1000);
List _l = new List();
_l.Initialize();
_l.Add(_selectedcolor);
func._writelistfile(ba,"ColorK1.stg",_l);
_s_lb_rang_f1 = BA.ObjectToString(_l.Get(0));
return "";
}
/**
 * Stores the dialog index as "int_type". On the next _build_layout, index 0, 1 or 2 picks the
 * matching label text again.
 */
public String  _dialog_type_itemselected(MaterialDialogWrapper _dialog1,int _index,String _text) throws Exception{
_s_type = _text;
_int_type = _index;
_lb_set_pakhsh.setText(BA.ObjectToCharSequence(_text));
func._setpreference(ba,"int_type",BA.NumberToString(_int_type));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The back label uses the same save-and-close path as the hardware back key.
 */
public String  _lab_back_click() throws Exception{
_savesettings();
return "";
}
/**
 * Decreases the Arabic size by one only while it is above 0, so it never drops below 0. The seek
 * bar and labels are refreshed even when nothing changed. For example, "0" stays "0" and sizeA.stg
 * is not rewritten.
 */
public String  _lb_minu_ar_click() throws Exception{
if (Double.parseDouble(_s_size_a)>0.0) { 
_s_size_a = BA.NumberToString(Double.parseDouble(_s_size_a)-1.0);
List _l = new List();
_l.Initialize();
_l.Add(_s_size_a);
func._writelistfile(ba,"sizeA.stg",_l);
 };
_seek_ar._setvalue((int) Double.parseDouble(_s_size_a));
_lb_size_ar1.setText(BA.ObjectToCharSequence(_s_size_a));
_lb_size_ar2.setTextSize((float) Double.parseDouble(_s_size_a));
return "";
}
/**
 * Same as the Arabic minus button, using the "fa" size, sizeK.stg and the "fa" seek bar and
 * preview.
 */
public String  _lb_minu_fa_click() throws Exception{
if (Double.parseDouble(_s_size_f)>0.0) { 
_s_size_f = BA.NumberToString(Double.parseDouble(_s_size_f)-1.0);
List _l = new List();
_l.Initialize();
_l.Add(_s_size_f);
func._writelistfile(ba,"sizeK.stg",_l);
 };
_seek_fa._setvalue((int) Double.parseDouble(_s_size_f));
_lb_size_fa1.setText(BA.ObjectToCharSequence(_s_size_f));
_lb_size_fa2.setTextSize((float) Double.parseDouble(_s_size_f));
return "";
}
/**
 * Increases the Arabic size by one only while it is below 51, so 51 is the top. For example, "50"
 * becomes 51, and another tap leaves it at 51 without rewriting sizeA.stg.
 */
public String  _lb_plus_ar_click() throws Exception{
if (Double.parseDouble(_s_size_a)<51.0) { 
_s_size_a = BA.NumberToString(Double.parseDouble(_s_size_a)+1.0);
List _l = new List();
_l.Initialize();
_l.Add(_s_size_a);
func._writelistfile(ba,"sizeA.stg",_l);
 };
_seek_ar._setvalue((int) Double.parseDouble(_s_size_a));
_lb_size_ar1.setText(BA.ObjectToCharSequence(_s_size_a));
_lb_size_ar2.setTextSize((float) Double.parseDouble(_s_size_a));
return "";
}
/**
 * Mirror of the Arabic plus button for the "fa" size. Both bounds checks parse the string each
 * time, so _s_size_f must hold a number, as _build_layout ensures.
 */
public String  _lb_plus_fa_click() throws Exception{
if (Double.parseDouble(_s_size_f)<51.0) { 
_s_size_f = BA.NumberToString(Double.parseDouble(_s_size_f)+1.0);
List _l = new List();
_l.Initialize();
_l.Add(_s_size_f);
func._writelistfile(ba,"sizeK.stg",_l);
 };
_seek_fa._setvalue((int) Double.parseDouble(_s_size_f));
_lb_size_fa1.setText(BA.ObjectToCharSequence(_s_size_f));
_lb_size_fa2.setTextSize((float) Double.parseDouble(_s_size_f));
return "";
}
// Applies the day or night colors depending on the "Bool_Night" setting.
public String  _applynightmode() throws Exception{
// Any value other than "-1", including an unset one, selects the dark palette in the else branch.
// In both branches the panels and the labels loaded by the layout are repainted.
if (func._getstoredsetting(ba,"Bool_Night").equals("-1")) { 
_scrollview.setColor(-262657);
_scrollview.getPanel().setColor(-262657);
_p_setting.setColor(Colors.White);
_p_color.setColor(Colors.White);
_p_size.setColor(Colors.White);
_p_line.setColor(Colors.White);
_p_font.setColor(Colors.White);
_p_onvan_color.setColor(Colors.White);
_p_onvan_set.setColor(Colors.White);
_p_onvan_size.setColor(Colors.White);
_p_onvan_line.setColor(Colors.White);
_p_onvan_font.setColor(Colors.White);
_p_size_fa.setColor(Colors.White);
_p_size_ar.setColor(Colors.White);
_p_taraz.setColor(Colors.White);
_p_seek_ar.setColor(-1184275);
_p_seek_fa.setColor(-1184275);
_lb_onvan_set.setTextColor(Colors.Black);
_lb_pakhsh.setTextColor(Colors.Black);
_lb_sleep.setTextColor(Colors.Black);
_lb_auto.setTextColor(Colors.Black);
_lb_auto2.setTextColor(Colors.Black);
_lb_repeat.setTextColor(Colors.Black);
_lb_night.setTextColor(Colors.Black);
_lb_onvan_color.setTextColor(Colors.Black);
_lb_color_fa.setTextColor(Colors.Black);
_lb_color_ar.setTextColor(Colors.Black);
_lb_active_color.setTextColor(Colors.Black);
_lb_onvan_size.setTextColor(Colors.Black);
_lb_size_fa.setTextColor(Colors.Black);
_lb_size_fa1.setTextColor(Colors.Black);
_lb_size_fa2.setTextColor(Colors.Black);
_lb_size_ar1.setTextColor(Colors.Black);
_lb_size_ar2.setTextColor(Colors.Black);
_lb_size_ar.setTextColor(Colors.Black);
_lb_taraz.setTextColor(Colors.Black);
_lb_onvan_font.setTextColor(Colors.Black);
_lb_font_fa.setTextColor(Colors.Black);
_lb_font_ar.setTextColor(Colors.Black);
_lb_onvan_line.setTextColor(Colors.Black);
 }else {
_lb_onvan_set.setTextColor(Colors.White);
_lb_pakhsh.setTextColor(Colors.White);
_lb_sleep.setTextColor(Colors.White);
_lb_auto.setTextColor(Colors.White);
_lb_auto2.setTextColor(Colors.White);
_lb_repeat.setTextColor(Colors.White);
_lb_night.setTextColor(Colors.White);
_lb_onvan_color.setTextColor(Colors.White);
_lb_color_fa.setTextColor(Colors.White);
_lb_color_ar.setTextColor(Colors.White);
_lb_active_color.setTextColor(Colors.White);
_lb_onvan_size.setTextColor(Colors.White);
_lb_size_fa.setTextColor(Colors.White);
_lb_size_fa1.setTextColor(Colors.White);
_lb_size_fa2.setTextColor(Colors.White);
_lb_size_ar1.setTextColor(Colors.White);
_lb_size_ar2.setTextColor(Colors.White);
_lb_size_ar.setTextColor(Colors.White);
_lb_taraz.setTextColor(Colors.White);
_lb_onvan_font.setTextColor(Colors.White);
_lb_font_fa.setTextColor(Colors.White);
_lb_font_ar.setTextColor(Colors.White);
_lb_onvan_line.setTextColor(Colors.White);
_scrollview.setColor(-12630213);
_scrollview.getPanel().setColor(-12630213);
_p_setting.setColor(-13485521);
_p_color.setColor(-13485521);
_p_size.setColor(-13485521);
_p_line.setColor(-13485521);
_p_font.setColor(-13485521);
_p_onvan_color.setColor(-13485521);
_p_onvan_set.setColor(-13485521);
_p_onvan_size.setColor(-13485521);
_p_onvan_line.setColor(-13485521);
_p_onvan_font.setColor(-13485521);
_p_size_fa.setColor(-13485521);
_p_size_ar.setColor(-13485521);
_p_taraz.setColor(-13485521);
_p_seek_ar.setColor(-1575701);
_p_seek_fa.setColor(-1575701);
 };
return "";
}
/**
 * Creates the scroll view with a 2000 dip inner panel, fills the base panel with it and then loads
 * the "settings" layout into it. Everything after the load refers to views bound by that layout,
 * so the load has to come first.
 */
public String  _build_layout(PanelWrapper _base) throws Exception{
_scrollview.Initialize(ba,Common.DipToCurrent(2000));
_base.AddView((View) _scrollview.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
Reflection _r = new Reflection();
_r.Target = _scrollview.getObject();
// Hides the vertical scroll bar and turns off overscroll.
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
_r.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
_scrollview.getPanel().LoadLayout("settings",ba);
// Trims the scroll height to end 15 dip below the bottom of the font section. For example, with a
// top of 1200 px and a height of 300 px it becomes 1500 px plus 15 dip.
_scrollview.getPanel().setHeight(_p_font.getTop()+_p_font.getHeight()+Common.DipToCurrent(15));
// Gives the back label and each tappable row a rounded pressed-state background. The +/- buttons
// get a large radius, so they draw as pills or circles.
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lab_back.getObject()),-11756933,864015281,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_pakhsh.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_sleep.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_auto.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_auto2.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_repeat.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_night.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_color_fa.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_color_ar.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_active_color.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_font_fa.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_font_ar.getObject()),Colors.Transparent,-1427181842,16.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_plus_fa.getObject()),-1184275,-4541003,1000.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_minu_fa.getObject()),-1184275,-4541003,1000.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_minu_ar.getObject()),-1184275,-4541003,1000.0F);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_plus_ar.getObject()),-1184275,-4541003,1000.0F);
// Fills the row titles from string resources. The rows for the "fa" text are handled below because
// their text depends on the language code.
_lb_pakhsh.setText(BA.ObjectToCharSequence(func._getstringresource(ba,294)));
_lb_set_pakhsh.setText(BA.ObjectToCharSequence(func._getstringresource(ba,295)));
_lb_onvan_set.setText(BA.ObjectToCharSequence(func._getstringresource(ba,8)));
_lb_sleep.setText(BA.ObjectToCharSequence(func._getstringresource(ba,297)));
_lb_auto.setText(BA.ObjectToCharSequence(func._getstringresource(ba,298)));
_lb_auto2.setText(BA.ObjectToCharSequence(func._getstringresource(ba,400)));
_lb_repeat.setText(BA.ObjectToCharSequence(func._getstringresource(ba,299)));
_lb_night.setText(BA.ObjectToCharSequence(func._getstringresource(ba,393)));
_lb_set_repeat.setText(BA.ObjectToCharSequence(func._getstringresource(ba,282)));
_lb_onvan_color.setText(BA.ObjectToCharSequence(func._getstringresource(ba,300)));
_lb_color_ar.setText(BA.ObjectToCharSequence(func._getstringresource(ba,302)));
_lb_active_color.setText(BA.ObjectToCharSequence(func._getstringresource(ba,303)));
_lb_onvan_size.setText(BA.ObjectToCharSequence(func._getstringresource(ba,304)));
_lb_size_ar.setText(BA.ObjectToCharSequence(func._getstringresource(ba,302)));
_lb_taraz.setText(BA.ObjectToCharSequence(func._getstringresource(ba,307)));
_lb_onvan_line.setText(BA.ObjectToCharSequence(func._getstringresource(ba,308)));
_lb_taraz_center.setText(BA.ObjectToCharSequence(func._getstringresource(ba,309)));
_lb_taraz_right.setText(BA.ObjectToCharSequence(func._getstringresource(ba,310)));
_lb_onvan_font.setText(BA.ObjectToCharSequence(func._getstringresource(ba,311)));
_lb_font_ar.setText(BA.ObjectToCharSequence(func._getstringresource(ba,302)));
// The language code is read before the colour, size and font rows are labelled. The font and
// colour handlers later branch on this cached value, so a change only takes effect when the layout
// is built again.
_languagecode = func._getpreference(ba,"lan2FaEn",BA.NumberToString(1));
if (_languagecode.equals(BA.NumberToString(3))) { 
_lb_color_fa.setText(BA.ObjectToCharSequence(func._getstringresource(ba,386)));
_lb_size_fa.setText(BA.ObjectToCharSequence(func._getstringresource(ba,386)));
_lb_font_fa.setText(BA.ObjectToCharSequence(func._getstringresource(ba,386)));
 }else if(_languagecode.equals(BA.NumberToString(2))) { 
_lb_color_fa.setText(BA.ObjectToCharSequence(func._getstringresource(ba,302)));
_lb_size_fa.setText(BA.ObjectToCharSequence(func._getstringresource(ba,302)));
_lb_font_fa.setText(BA.ObjectToCharSequence(func._getstringresource(ba,302)));
 }else {
_lb_color_fa.setText(BA.ObjectToCharSequence(func._getstringresource(ba,301)));
_lb_size_fa.setText(BA.ObjectToCharSequence(func._getstringresource(ba,301)));
_lb_font_fa.setText(BA.ObjectToCharSequence(func._getstringresource(ba,301)));
 };
// Every caption uses the app font returned by func._getfontname. The preview labels get their own
// fonts further down.
_lb_pakhsh.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_set_pakhsh.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_onvan_set.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_sleep.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_auto.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_auto2.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_repeat.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_night.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_set_repeat.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_onvan_color.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_color_fa.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_color_ar.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_active_color.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_onvan_size.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_size_fa.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_size_ar.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_taraz.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_taraz_center.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_onvan_line.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_taraz_right.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_onvan_font.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_font_fa.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_lb_font_ar.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
// "-1" marks an unset playback type, which falls back to index 0. Any stored index other than 0, 1
// or 2 leaves the label with the default text set above.
if (!func._getstoredsetting(ba,"int_type").equals("-1")) { 
_int_type = (int) Double.parseDouble(func._getstoredsetting(ba,"int_type"));
 }else {
_int_type = 0;
 };
switch (_int_type) {
case 0: {
_lb_set_pakhsh.setText(BA.ObjectToCharSequence(func._getstringresource(ba,279)));
 break; }
case 1: {
_lb_set_pakhsh.setText(BA.ObjectToCharSequence(func._getstringresource(ba,247)));
 break; }
case 2: {
_lb_set_pakhsh.setText(BA.ObjectToCharSequence(func._getstringresource(ba,280)));
 break; }
}
;
_lb_set_pakhsh.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
// Restores the wake lock as well as the switch, so opening the screen reapplies whatever "tarjome"
// holds.
if (func._getstoredsetting(ba,"tarjome").equals(BA.NumberToString(1))) { 
Phone.PhoneWakeState.KeepAlive(ba,true);
_acswitch2._setvalue(true);
 }else {
Phone.PhoneWakeState.ReleaseKeepAlive();
_acswitch2._setvalue(false);
 };
if (func._getstoredsetting(ba,"check_next").equals("-1")) { 
_acswitch3._setvalue(false);
 }else {
_acswitch3._setvalue(true);
 };
// Restored inverted, to match _acswitch5_valuechanged: "-1" means the switch is on.
if (func._getstoredsetting(ba,"check_anext").equals("-1")) { 
_acswitch5._setvalue(true);
 }else {
_acswitch5._setvalue(false);
 };
// Builds the repeat popup with ten items whose ids 1..10 are the counts. _popup3_itemclicked
// stores the id as "check_reply".
_popup3.Initialize(ba,"popup3",_lb_set_repeat.getObject());
_popup3.AddMenuItem(1,BA.ObjectToCharSequence(func._tolocaldigits(ba,"1 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
_popup3.AddMenuItem(2,BA.ObjectToCharSequence(func._tolocaldigits(ba,"2 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
_popup3.AddMenuItem(3,BA.ObjectToCharSequence(func._tolocaldigits(ba,"3 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
_popup3.AddMenuItem(4,BA.ObjectToCharSequence(func._tolocaldigits(ba,"4 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
_popup3.AddMenuItem(5,BA.ObjectToCharSequence(func._tolocaldigits(ba,"5 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
_popup3.AddMenuItem(6,BA.ObjectToCharSequence(func._tolocaldigits(ba,"6 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
_popup3.AddMenuItem(7,BA.ObjectToCharSequence(func._tolocaldigits(ba,"7 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
_popup3.AddMenuItem(8,BA.ObjectToCharSequence(func._tolocaldigits(ba,"8 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
_popup3.AddMenuItem(9,BA.ObjectToCharSequence(func._tolocaldigits(ba,"9 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
_popup3.AddMenuItem(10,BA.ObjectToCharSequence(func._tolocaldigits(ba,"10 "+func._getstringresource(ba,283))),(Drawable) Common.Null);
// An unset "check_reply" ("-1") shows a count of 1. Otherwise the stored id is shown, without
// passing through func._tolocaldigits as the popup titles do.
if (func._getstoredsetting(ba,"check_reply").equals("-1")) { 
_lb_set_repeat.setText(BA.ObjectToCharSequence("1 "+func._getstringresource(ba,283)));
 }else {
_lb_set_repeat.setText(BA.ObjectToCharSequence(func._getstoredsetting(ba,"check_reply")+" "+func._getstringresource(ba,283)));
 };
_lb_set_repeat.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
// The switch is set from "Bool_Night" before _applynightmode repaints, so the switch and the
// colours start out matching.
if (func._getstoredsetting(ba,"Bool_Night").equals("-1")) { 
_acswitch4._setvalue(false);
 }else {
_acswitch4._setvalue(true);
 };
_applynightmode();
// Each colour comes from its .stg file when one exists, otherwise from a built-in default. The
// string field is filled in both cases so the pickers and _savesettings always have a number to
// parse.
if (!func._fileexistsforlanguage(ba,"ColorK.stg")) { 
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_set_color_fa.getObject()),Colors.Blue,1000);
_s_lb_rang_f = BA.NumberToString(Colors.Blue);
 }else {
List _l = func._readlistfile(ba,"ColorK.stg");
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_set_color_fa.getObject()),(int) BA.ObjectToNumber(_l.Get(0)),1000);
_s_lb_rang_f = BA.ObjectToString(_l.Get(0));
 };
if (!func._fileexistsforlanguage(ba,"ColorA.stg")) { 
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_set_color_ar.getObject()),-12303292,1000);
_s_lb_rang_a = BA.NumberToString(-12303292);
 }else {
List _l = func._readlistfile(ba,"ColorA.stg");
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_set_color_ar.getObject()),(int) BA.ObjectToNumber(_l.Get(0)),1000);
_s_lb_rang_a = BA.ObjectToString(_l.Get(0));
 };
if (!func._fileexistsforlanguage(ba,"ColorK1.stg")) { 
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_set_active_color.getObject()),1728050798,1000);
_s_lb_rang_f1 = BA.NumberToString(1728050798);
 }else {
List _l = func._readlistfile(ba,"ColorK1.stg");
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb_set_active_color.getObject()),(int) BA.ObjectToNumber(_l.Get(0)),1000);
_s_lb_rang_f1 = BA.ObjectToString(_l.Get(0));
 };
String _fontlabel_ar;
// A missing fontA.stg gives hezareh. An unknown saved name logs a message and leaves the label
// empty and _s_lla unchanged.
if (!func._fileexistsforlanguage(ba,"fontA.stg")) { 
_fontlabel_ar = func._getstringresource(ba,284);
_s_lla = "hezareh.ttf";
 }else {
switch (BA.switchObjectToInt(BA.ObjectToString(func._readlistfile(ba,"fontA.stg").Get(0)),"hezareh.ttf","sahel.ttf","hafs.ttf")) {
case 0: {
_fontlabel_ar = func._getstringresource(ba,284);
_s_lla = "hezareh.ttf";
 break; }
case 1: {
_fontlabel_ar = func._getstringresource(ba,285);
_s_lla = "sahel.ttf";
 break; }
case 2: {
_fontlabel_ar = func._getstringresource(ba,286);
_s_lla = "hafs.ttf";
 break; }
default: {
Common.LogImpl("436634869","Larger than 9",0);
_fontlabel_ar = "";
 break; }
}
;
 };
_lb_set_font_ar.setText(BA.ObjectToCharSequence(_fontlabel_ar));
_lb_set_font_ar.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
String _fontlabel_fa;
// With language code "3" the saved fontK.stg is ignored and en1font.ttf is forced. Otherwise a
// missing file gives sahel, and a saved name is matched in the order sahel, hezareh, hafs.
if (!func._fileexistsforlanguage(ba,"fontK.stg")) { 
if (_languagecode.equals(BA.NumberToString(3))) { 
_s_llk = "en1font.ttf";
_fontlabel_fa = "Calibri";
 }else {
_fontlabel_fa = func._getstringresource(ba,285);
_s_llk = "sahel.ttf";
 };
 }else {
String _savedfont = BA.ObjectToString(func._readlistfile(ba,"fontK.stg").Get(0));
if (_languagecode.equals(BA.NumberToString(3))) { 
_s_llk = "en1font.ttf";
_fontlabel_fa = "Calibri";
 }else {
switch (BA.switchObjectToInt(_savedfont,"sahel.ttf","hezareh.ttf","hafs.ttf")) {
case 0: {
_fontlabel_fa = func._getstringresource(ba,285);
_s_llk = "sahel.ttf";
 break; }
case 1: {
_fontlabel_fa = func._getstringresource(ba,284);
_s_llk = "hezareh.ttf";
 break; }
case 2: {
_fontlabel_fa = func._getstringresource(ba,286);
_s_llk = "hafs.ttf";
 break; }
default: {
Common.LogImpl("436634917","Larger than 9",0);
_fontlabel_fa = "";
 break; }
}
;
 };
 };
_lb_set_font_fa.setText(BA.ObjectToCharSequence(_fontlabel_fa));
_lb_set_font_fa.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
// sizeK.stg is rewritten from the "sizeFarsi" preference, default 18, before it is read. The
// preference therefore wins over a file value left by a session that closed without saving. For
// example, on a fresh install the seek bar and _s_size_f become 18.
List _l = new List();
_l.Initialize();
_l.Add(func._getpreference(ba,"sizeFarsi",BA.NumberToString(18)));
func._writelistfile(ba,"sizeK.stg",_l);
List _sizefa = func._readlistfile(ba,"sizeK.stg");
_seek_fa._setvalue((int) BA.ObjectToNumber(_sizefa.Get(0)));
_lb_size_fa1.setText(BA.ObjectToCharSequence(Integer.valueOf(_seek_fa._getvalue())));
_lb_size_fa1.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
// The size string is taken from the seek bar after setting it. It therefore holds whatever the
// seek bar accepted, not the raw file text.
_s_size_f = BA.NumberToString(_seek_fa._getvalue());
List _l2 = new List();
_l2.Initialize();
// Same round trip for Arabic, with "sizeArabi" defaulting to 24 and going through sizeA.stg.
_l2.Add(func._getpreference(ba,"sizeArabi",BA.NumberToString(24)));
func._writelistfile(ba,"sizeA.stg",_l2);
List _sizear = func._readlistfile(ba,"sizeA.stg");
_seek_ar._setvalue((int) BA.ObjectToNumber(_sizear.Get(0)));
_lb_size_ar1.setText(BA.ObjectToCharSequence(Integer.valueOf(_seek_ar._getvalue())));
_s_size_a = BA.NumberToString(_seek_ar._getvalue());
// The two preview labels show sample words that take the chosen font and size, so the user sees
// the effect right away.
_lb_size_ar2.setText(BA.ObjectToCharSequence("\u0627\u0644\u0639\u0631\u0628\u06cc\u0629"));
if (_languagecode.equals(BA.NumberToString(3))) { 
_lb_size_fa2.setText(BA.ObjectToCharSequence("English"));
 }else {
_lb_size_fa2.setText(BA.ObjectToCharSequence("\u0641\u0627\u0631\u0633\u06cc"));
 };
_lb_size_ar2.setTypeface(TypefaceWrapper.LoadFromAssets(_s_lla));
_lb_size_fa2.setTypeface(TypefaceWrapper.LoadFromAssets(_s_llk));
_lb_size_ar2.setTextSize((float) Double.parseDouble(_s_size_a));
_lb_size_fa2.setTextSize((float) Double.parseDouble(_s_size_f));
// Each group of screen names shares one check* key. "-1" highlights the center panel, and any
// other value highlights the right panel. Screen names not in any group leave both panels as
// designed.
_m_setting = func._getstoredsetting(ba,"setting");
if (_m_setting.equals("doaa") || _m_setting.equals("doaa1")) { 
if (func._getstoredsetting(ba,"checkdoaa").equals(BA.NumberToString(-1))) { 
_lg_taraz_center.setTextColor(Colors.White);
_lb_taraz_center.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-12877727,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.Black);
_lb_taraz_right.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-1575701,Common.DipToCurrent(8));
 }else {
_lg_taraz_center.setTextColor(Colors.Black);
_lb_taraz_center.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-1575701,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.White);
_lb_taraz_right.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-12877727,Common.DipToCurrent(8));
 };
 }else if(_m_setting.equals("Book") || _m_setting.equals("Book1")) { 
if (func._getstoredsetting(ba,"checkBook").equals(BA.NumberToString(-1))) { 
_lg_taraz_center.setTextColor(Colors.White);
_lb_taraz_center.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-12877727,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.Black);
_lb_taraz_right.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-1575701,Common.DipToCurrent(8));
 }else {
_lg_taraz_center.setTextColor(Colors.Black);
_lb_taraz_center.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-1575701,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.White);
_lb_taraz_right.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-12877727,Common.DipToCurrent(8));
 };
 }else if(_m_setting.equals("quran") || _m_setting.equals("quran1")) { 
if (func._getstoredsetting(ba,"checkquran").equals(BA.NumberToString(-1))) { 
_lg_taraz_center.setTextColor(Colors.White);
_lb_taraz_center.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-12877727,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.Black);
_lb_taraz_right.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-1575701,Common.DipToCurrent(8));
 }else {
_lg_taraz_center.setTextColor(Colors.Black);
_lb_taraz_center.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-1575701,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.White);
_lb_taraz_right.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-12877727,Common.DipToCurrent(8));
 };
 }else if(_m_setting.equals("ahkam") || _m_setting.equals("ahkam1")) { 
if (func._getstoredsetting(ba,"checkahkam").equals(BA.NumberToString(-1))) { 
_lg_taraz_center.setTextColor(Colors.White);
_lb_taraz_center.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-12877727,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.Black);
_lb_taraz_right.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-1575701,Common.DipToCurrent(8));
 }else {
_lg_taraz_center.setTextColor(Colors.Black);
_lb_taraz_center.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-1575701,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.White);
_lb_taraz_right.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-12877727,Common.DipToCurrent(8));
 };
 }else if(_m_setting.equals("matn") || _m_setting.equals("matn1") || _m_setting.equals("matn3") || _m_setting.equals("matn4") || _m_setting.equals("film1") || _m_setting.equals("film") || _m_setting.equals("daySpeech") || _m_setting.equals("qai") || _m_setting.equals("biolog")) { 
if (func._getstoredsetting(ba,"checkmatn").equals(BA.NumberToString(-1))) { 
_lg_taraz_center.setTextColor(Colors.White);
_lb_taraz_center.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-12877727,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.Black);
_lb_taraz_right.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-1575701,Common.DipToCurrent(8));
 }else {
_lg_taraz_center.setTextColor(Colors.Black);
_lb_taraz_center.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-1575701,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.White);
_lb_taraz_right.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-12877727,Common.DipToCurrent(8));
 };
 };
// "justy" of "-1" means the switch is on, matching _acswitch1_valuechanged and _p_taraz_click.
if (func._getstoredsetting(ba,"justy").equals(BA.NumberToString(-1))) { 
_acswitch1._setvalue(true);
 }else {
_acswitch1._setvalue(false);
 };
return "";
}
// Back key closes the settings and saves them.
public String  _onkeypress(int _keycode) throws Exception{
// Other keys are ignored here and return "" without saving.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_savesettings();
 };
return "";
}
/**
 * Opens a flower-wheel picker seeded with the current active colour. The same value fills all four
 * initial slots. The result arrives in _color_farsi1_positivebuttonclick.
 */
public String  _p_active_color_click() throws Exception{
_color_farsi1.Initialize(ba,"Color_farsi1",_xml_farsi1.GetResourceId("style","CustomStyle"));
_color_farsi1.SetTitle(func._getstringresource(ba,291));
_color_farsi1.WheelType(_color_farsi1.WHEEL_TYPE_FLOWER);
_color_farsi1.Density(12);
_color_farsi1.SetPositiveButton(BA.ObjectToCharSequence(func._getstringresource(ba,289)));
_color_farsi1.SetNegativeButton(BA.ObjectToCharSequence(func._getstringresource(ba,29)));
_color_farsi1.ShowColorEdit(false);
_color_farsi1.InitialColors(new int[]{(int) Double.parseDouble(_s_lb_rang_f1),(int) Double.parseDouble(_s_lb_rang_f1),(int) Double.parseDouble(_s_lb_rang_f1),(int) Double.parseDouble(_s_lb_rang_f1)});
_color_farsi1.Build();
_color_farsi1.Show();
return "";
}
/**
 * Tapping the row flips the switch and stores the same "check_next" values as the switch handler.
 */
public String  _p_auto_click() throws Exception{
_acswitch3._setvalue(Common.Not(_acswitch3._getvalue()));
if (_acswitch3._getvalue()) { 
func._setpreference(ba,"check_next","1");
 }else {
func._setpreference(ba,"check_next","-1");
 };
return "";
}
/**
 * Row tap for the auto2 switch. It keeps the inverted mapping: on stores "-1".
 */
public String  _p_auto2_click() throws Exception{
_acswitch5._setvalue(Common.Not(_acswitch5._getvalue()));
if (_acswitch5._getvalue()) { 
func._setpreference(ba,"check_anext","-1");
 }else {
func._setpreference(ba,"check_anext","1");
 };
return "";
}
/**
 * The picker is built again on every tap. Its event prefix "Color_Arabic" routes the result to
 * _color_arabic_positivebuttonclick.
 */
public String  _p_color_ar_click() throws Exception{
_color_arabic.Initialize(ba,"Color_Arabic",_xml_arabic.GetResourceId("style","CustomStyle"));
_color_arabic.SetTitle(func._getstringresource(ba,290));
_color_arabic.WheelType(_color_arabic.WHEEL_TYPE_FLOWER);
_color_arabic.Density(12);
_color_arabic.SetPositiveButton(BA.ObjectToCharSequence(func._getstringresource(ba,289)));
_color_arabic.SetNegativeButton(BA.ObjectToCharSequence(func._getstringresource(ba,29)));
_color_arabic.ShowColorEdit(false);
_color_arabic.InitialColors(new int[]{(int) Double.parseDouble(_s_lb_rang_a),(int) Double.parseDouble(_s_lb_rang_a),(int) Double.parseDouble(_s_lb_rang_a),(int) Double.parseDouble(_s_lb_rang_a)});
_color_arabic.Build();
_color_arabic.Show();
return "";
}
/**
 * The title depends on the language code in the same way as the row labels: "3", "2" or anything
 * else.
 */
public String  _p_color_fa_click() throws Exception{
_color_farsi.Initialize(ba,"Color_farsi",_xml_farsi.GetResourceId("style","CustomStyle"));
if (_languagecode.equals(BA.NumberToString(3))) { 
_color_farsi.SetTitle(func._getstringresource(ba,387));
 }else if(_languagecode.equals(BA.NumberToString(2))) { 
_color_farsi.SetTitle(func._getstringresource(ba,389));
 }else {
_color_farsi.SetTitle(func._getstringresource(ba,288));
 };
_color_farsi.WheelType(_color_farsi.WHEEL_TYPE_FLOWER);
_color_farsi.Density(12);
_color_farsi.SetPositiveButton(BA.ObjectToCharSequence(func._getstringresource(ba,289)));
_color_farsi.SetNegativeButton(BA.ObjectToCharSequence(func._getstringresource(ba,29)));
_color_farsi.ShowColorEdit(false);
_color_farsi.InitialColors(new int[]{(int) Double.parseDouble(_s_lb_rang_f),(int) Double.parseDouble(_s_lb_rang_f),(int) Double.parseDouble(_s_lb_rang_f),(int) Double.parseDouble(_s_lb_rang_f)});
_color_farsi.Build();
_color_farsi.Show();
return "";
}
/**
 * Shows three font names in the same order as the indexes _build_font_a_itemselected maps.
 * Reordering the list without changing that switch would save the wrong file.
 */
public String  _p_font_ar_click() throws Exception{
_build_font_a.Initialize(ba,"build_font_A");
MaterialDialogBuilderWrapper _builder = _build_font_a.PositiveText(BA.ObjectToCharSequence("")).Title(BA.ObjectToCharSequence(func._getstringresource(ba,292))).TitleGravity(MaterialDialogBuilderWrapper.GRAVITY_CENTER);
_builder.ItemsColor(Colors.Black);
_build_font_a.Items((CharSequence[]) new String[]{func._getstringresource(ba,284),func._getstringresource(ba,285),func._getstringresource(ba,286)});
_build_font_a.ItemsCallback();
Typeface _typeface = TypefaceWrapper.LoadFromAssets(func._getfontname(ba));
_build_font_a.Typeface(_typeface,TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_build_font_a.ItemsGravity(MaterialDialogBuilderWrapper.GRAVITY_START);
_build_font_a.Show();
return "";
}
/**
 * The item lists here must line up with the index switch in _build_font_f_itemselected. Language
 * "3" offers only Calibri, which maps to en1font.ttf.
 */
public String  _p_font_fa_click() throws Exception{
_build_font_f.Initialize(ba,"build_font_F");
_build_font_f.PositiveText(BA.ObjectToCharSequence(""));
if (_languagecode.equals(BA.NumberToString(3))) { 
_build_font_f.Title(BA.ObjectToCharSequence(func._getstringresource(ba,388)));
_build_font_f.Items((CharSequence[]) new String[]{"Calibri"});
 }else if(_languagecode.equals(BA.NumberToString(2))) { 
_build_font_f.Title(BA.ObjectToCharSequence(func._getstringresource(ba,390)));
_build_font_f.Items((CharSequence[]) new String[]{func._getstringresource(ba,284),func._getstringresource(ba,285)});
 }else {
_build_font_f.Title(BA.ObjectToCharSequence(func._getstringresource(ba,293)));
_build_font_f.Items((CharSequence[]) new String[]{func._getstringresource(ba,284),func._getstringresource(ba,285)});
 };
MaterialDialogBuilderWrapper _builder = _build_font_f.TitleGravity(MaterialDialogBuilderWrapper.GRAVITY_CENTER);
_builder.ItemsColor(Colors.Black);
_build_font_f.ItemsCallback();
Typeface _typeface = TypefaceWrapper.LoadFromAssets(func._getfontname(ba));
_build_font_f.Typeface(_typeface,TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_build_font_f.ItemsGravity(MaterialDialogBuilderWrapper.GRAVITY_START);
_build_font_f.Show();
return "";
}
/**
 * Row tap for night mode. It toggles the switch, stores "Bool_Night" and repaints the screen
 * straight away.
 */
public String  _p_night_click() throws Exception{
_acswitch4._setvalue(Common.Not(_acswitch4._getvalue()));
if (_acswitch4._getvalue()) { 
func._setpreference(ba,"Bool_Night","1");
 }else {
func._setpreference(ba,"Bool_Night","-1");
 };
_applynightmode();
return "";
}
/**
 * A new dialog is built on every tap. The "Dialog_type" prefix sends the choice to
 * _dialog_type_itemselected, and the item order matches the indexes read back in _build_layout.
 */
public String  _p_pakhsh_click() throws Exception{
MaterialDialogBuilderWrapper _build = new MaterialDialogBuilderWrapper();
_build.Initialize(ba,"Dialog_type");
_build.Title(BA.ObjectToCharSequence(func._getstringresource(ba,287)));
_build.Items((CharSequence[]) new String[]{func._getstringresource(ba,279),func._getstringresource(ba,247),func._getstringresource(ba,280)});
Typeface _typeface = TypefaceWrapper.LoadFromAssets(func._getfontname(ba));
_build.Typeface(_typeface,TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_build.ItemsCallback();
_build.ItemsGravity(MaterialDialogBuilderWrapper.GRAVITY_START);
_build.ItemsGravity(MaterialDialogBuilderWrapper.GRAVITY_START);
_build.Show();
return "";
}
/**
 * The popup was attached to the repeat label in _build_layout, so it opens anchored there.
 */
public String  _p_repeat_click() throws Exception{
_popup3.Show();
return "";
}
/**
 * Row tap for the wake-lock switch. It takes or releases the lock immediately and stores "tarjome"
 * as 1 or 2.
 */
public String  _p_sleep_click() throws Exception{
_acswitch2._setvalue(Common.Not(_acswitch2._getvalue()));
if (_acswitch2._getvalue()) { 
Phone.PhoneWakeState.KeepAlive(ba,true);
func._setpreference(ba,"tarjome",BA.NumberToString(1));
 }else {
Phone.PhoneWakeState.ReleaseKeepAlive();
func._setpreference(ba,"tarjome",BA.NumberToString(2));
 };
return "";
}
/**
 * Highlights the center panel and stores -1 under the check* key for the current screen name. For
 * example, "quran1" matches index 5 and writes "checkquran". A name not in the list changes only
 * the look.
 */
public String  _p_taraz_center_click() throws Exception{
_lg_taraz_center.setTextColor(Colors.White);
_lb_taraz_center.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-12877727,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.Black);
_lb_taraz_right.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-1575701,Common.DipToCurrent(8));
switch (BA.switchObjectToInt(_m_setting,"doaa","doaa1","Book","Book1","quran","quran1","ahkam","ahkam1","matn","matn1","film1","film","daySpeech","qai","matn3","matn4","biolog")) {
case 0: 
case 1: {
func._setpreference(ba,"checkdoaa",BA.NumberToString(-1));
 break; }
case 2: 
case 3: {
func._setpreference(ba,"checkBook",BA.NumberToString(-1));
 break; }
case 4: 
case 5: {
func._setpreference(ba,"checkquran",BA.NumberToString(-1));
 break; }
case 6: 
case 7: {
func._setpreference(ba,"checkahkam",BA.NumberToString(-1));
 break; }
case 8: 
case 9: 
case 10: 
case 11: 
case 12: 
case 13: 
case 14: 
case 15: 
case 16: {
func._setpreference(ba,"checkmatn",BA.NumberToString(-1));
 break; }
default:
 break;
}
;
return "";
}
/**
 * Row tap for the justy switch, using the same "-1" for on as the switch handler.
 */
public String  _p_taraz_click() throws Exception{
_acswitch1._setvalue(Common.Not(_acswitch1._getvalue()));
if (_acswitch1._getvalue()) { 
func._setpreference(ba,"justy",BA.NumberToString(-1));
 }else {
func._setpreference(ba,"justy",BA.NumberToString(1));
 };
return "";
}
/**
 * Opposite of the center choice: it highlights the right panel and stores 1 under the key for the
 * current screen name.
 */
public String  _p_taraz_right_click() throws Exception{
_lg_taraz_center.setTextColor(Colors.Black);
_lb_taraz_center.setTextColor(Colors.Black);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_center.getObject()),-1575701,Common.DipToCurrent(8));
_lg_taraz_right.setTextColor(Colors.White);
_lb_taraz_right.setTextColor(Colors.White);
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p_taraz_right.getObject()),-12877727,Common.DipToCurrent(8));
switch (BA.switchObjectToInt(_m_setting,"doaa","doaa1","Book","Book1","quran","quran1","ahkam","ahkam1","matn","matn1","film1","film","daySpeech","qai","matn3","matn4","biolog")) {
case 0: 
case 1: {
func._setpreference(ba,"checkdoaa",BA.NumberToString(1));
 break; }
case 2: 
case 3: {
func._setpreference(ba,"checkBook",BA.NumberToString(1));
 break; }
case 4: 
case 5: {
func._setpreference(ba,"checkquran",BA.NumberToString(1));
 break; }
case 6: 
case 7: {
func._setpreference(ba,"checkahkam",BA.NumberToString(1));
 break; }
case 8: 
case 9: 
case 10: 
case 11: 
case 12: 
case 13: 
case 14: 
case 15: 
case 16: {
func._setpreference(ba,"checkmatn",BA.NumberToString(1));
 break; }
default:
 break;
}
;
return "";
}
/**
 * The item id (1..10) is the stored repeat count. The label shows the item title, which holds the
 * localized digits.
 */
public String  _popup3_itemclicked(ACMenuItemWrapper _item) throws Exception{
_lb_set_repeat.setText(BA.ObjectToCharSequence(_item.getTitle()));
func._setpreference(ba,"check_reply",BA.NumberToString(_item.getId()));
return "";
}
/**
 * While the user drags, the seek bar's parent is told not to intercept touches, so the scroll view
 * does not take over the gesture. Passing false on release lets scrolling work again.
 */
public String  _seek_ar_touchstatechanged(boolean _userisdragging) throws Exception{
b4xseekbar _s = (b4xseekbar) Common.Sender(ba);
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _s._baseview.getParent().getObject())).RunMethod("requestDisallowInterceptTouchEvent",new Object[]{_userisdragging});
return "";
}
/**
 * Each new seek value is written to sizeA.stg at once and resizes the preview. It reaches the
 * "sizeArabi" preference only through _savesettings.
 */
public String  _seek_ar_valuechanged(int _value) throws Exception{
List _l = new List();
_l.Initialize();
_l.Add(_value);
func._writelistfile(ba,"sizeA.stg",_l);
_s_size_a = BA.NumberToString(_value);
_lb_size_ar1.setText(BA.ObjectToCharSequence(_s_size_a));
_lb_size_ar2.setTextSize((float) Double.parseDouble(_s_size_a));
return "";
}
/**
 * Same touch handling as the Arabic seek bar, so dragging the "fa" size does not scroll the page.
 */
public String  _seek_fa_touchstatechanged(boolean _userisdragging) throws Exception{
b4xseekbar _s = (b4xseekbar) Common.Sender(ba);
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _s._baseview.getParent().getObject())).RunMethod("requestDisallowInterceptTouchEvent",new Object[]{_userisdragging});
return "";
}
/**
 * Writes the new "fa" size to sizeK.stg and updates the label and the preview size.
 */
public String  _seek_fa_valuechanged(int _value) throws Exception{
List _l = new List();
_l.Initialize();
_l.Add(_value);
func._writelistfile(ba,"sizeK.stg",_l);
_s_size_f = BA.NumberToString(_value);
_lb_size_fa1.setText(BA.ObjectToCharSequence(_s_size_f));
_lb_size_fa2.setTextSize((float) Double.parseDouble(_s_size_f));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDSUB"))
	return _addsub(args[0], (String) args[1]);
return BA.SubDelegator.SubNotFound;
}
}
