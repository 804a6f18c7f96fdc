/*
 * Static helpers used by the app's screens and services for language-aware file and preference
 * access, digit and letter conversion, view backgrounds, rich text styling, and loading a list
 * from the server. The stored preference lan2FaEn selects the language as "1", "2" or "3", and
 * most helpers read it with a default. It decides the filename suffix for list and settings files,
 * the default font, the text gravity and which digits _tolocaldigits produces. Preferences go
 * through _getpreference, _setpreference and _getstoredsetting, and each of these creates a new
 * PreferenceManager. A list screen calls _showserverlist, then passes the reply to
 * _serverlistitems, then calls _addlistlabel once per item, using the returned top for the next
 * call.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.AppCompatBase;

public class func {
	/**
	 * A single shared instance is created when the class loads, while every helper below is static
	 * and takes the caller's BA instead.
	 */
	private static func mostCurrent = new func();
	public static Object getObject() {
		// Always throws, so this module can never be handed out as an object.
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Both shared fields stay null until _process_globals runs; _measuretextheight and _fittextsize
 * read _stringutils and depend on that having happened.
 */
public static Phone _phone = null;
public static StringUtils _stringutils = null;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public actapps _actapps = null;
public actbook _actbook = null;
public actguide _actguide = null;
public actnotific _actnotific = null;
public myservice _myservice = null;
public playservicebook _playservicebook = null;
public playsrds _playsrds = null;
public starter _starter = null;
public support _support = null;
public urls _urls = null;
public xuiviewsutils _xuiviewsutils = null;

public static String  _android_id(BA ba) throws Exception{
// The device's android_id secure setting; _showserverlist sends it as the "user" request
// parameter.
return Phone.GetSettings("android_id");
}
public static String  _shownotification(BA ba,int _id) throws Exception{
// A new nb6 is created on every call, then set up with channel "default", the app's label and
// "LOW", given the app icon, and shown under _id.
nb6 _notification = new nb6();
if (!_notification.IsInitialized()) {
// The process-level BA is passed when ba has one, otherwise ba itself; the same choice recurs
// wherever a helper class is initialized below.
nb6 _initialized = _notification._initialize(ba.processBA != null ? ba.processBA : ba,"default",B4AApplication.getLabelName(),"LOW");
_initialized._seticon(B4AApplication.getIcon());
}
_notification._show(_id);
return "";
}
public static String  _setseekbarcolors(BA ba,ConcreteViewWrapper _mview,int _backgroundcolor,int _progresscolor) throws Exception{
// Delegates the seek bar colouring to javaclass, using a fresh instance for each call.
javaclass _j = new javaclass();
_j._initialize(ba.processBA != null ? ba.processBA : ba);
_j._changeseekbarcolor(_mview,_backgroundcolor,_progresscolor);
return "";
}
public static String  _getdownloadpath(BA ba) throws Exception{
// Only builds the path; it does not check that the folder exists or can be written.
return File.getDirRootExternal()+"/Download";
}
public static String  _color_border(BA ba,ConcreteViewWrapper _mview,int _backcolor,int _rad) throws Exception{
ColorDrawable _cd = new ColorDrawable();
// The stroke width is 0 dip, so the light gray stroke colour never shows; only the fill colour and
// the corner radius _rad are visible.
_cd.Initialize2(_backcolor,_rad,Common.DipToCurrent(0),Colors.LightGray);
_mview.setBackground(_cd.getObject());
return "";
}
public static String  _color_border1(BA ba,ConcreteViewWrapper _mview,int _backcolor,int _rad,int _stksize,int _stkcolor) throws Exception{
ColorDrawable _cd = new ColorDrawable();
// Same as _color_border, except the caller chooses the stroke width and colour.
_cd.Initialize2(_backcolor,_rad,_stksize,_stkcolor);
_mview.setBackground(_cd.getObject());
return "";
}
public static String  _formatduration(BA ba,long _millis) throws Exception{
// Each part is taken from the remainder of the next larger unit. For 3723000 ms: hours 1, minutes
// 123000/60000 = 2, seconds 3000/1000 = 3, giving "01:02:03". For 125000 ms the hour is 0 and the
// result is "02:05".
int _hours = (int) (_millis/3600000.0);
int _minutes = (int) ((_millis%3600000L)/60000.0);
int _seconds = (int) ((_millis%60000L)/1000.0);
// Under one hour the hours field is left out entirely, so callers get either mm:ss or hh:mm:ss.
if (_hours==0) {
return Common.NumberFormat(_minutes,2,0)+":"+Common.NumberFormat(_seconds,2,0);
}
return Common.NumberFormat(_hours,2,0)+":"+Common.NumberFormat(_minutes,2,0)+":"+Common.NumberFormat(_seconds,2,0);
}
public static String  _deletefileforlanguage(BA ba,String _filename) throws Exception{
String _lan = "";
// Language-specific files carry the language number as a suffix
_lan = BA.ObjectToString(_getpreference(ba,"lan2FaEn",BA.NumberToString(1)));
// With language "3", "ColorK.stg" becomes "ColorK.stg3"; with "2" it becomes "ColorK.stg2"; with
// "1" or any other value the name stays unchanged.
if ((_lan).equals(BA.NumberToString(3))) { 
_filename = _filename+BA.NumberToString(3);
 }else if((_lan).equals(BA.NumberToString(2))) { 
_filename = _filename+BA.NumberToString(2);
 };
// Only the file for the current language is removed; the copies for the other languages stay in
// the internal folder.
File.Delete(File.getDirInternal(),_filename);
return "";
}
public static String  _persiantoenglishdigits(BA ba,String _text) throws Exception{
// Each Persian digit U+06F0 to U+06F9 becomes the ASCII digit of the same value. All other
// characters pass through unchanged, including Arabic-Indic digits U+0660 to U+0669.
return _text.replace("\u06f0","0").replace("\u06f1","1").replace("\u06f2","2").replace("\u06f3","3")
.replace("\u06f4","4").replace("\u06f5","5").replace("\u06f6","6").replace("\u06f7","7")
.replace("\u06f8","8").replace("\u06f9","9");
}
public static boolean  _fileexistsforlanguage(BA ba,String _filename) throws Exception{
// Uses the same suffix rule as _deletefileforlanguage, so a file written by _writelistfile under
// one language is not seen under another.
String _lan = _getpreference(ba,"lan2FaEn",BA.NumberToString(1));
if ((_lan).equals(BA.NumberToString(3))) { 
_filename = _filename+BA.NumberToString(3);
 }else if((_lan).equals(BA.NumberToString(2))) { 
_filename = _filename+BA.NumberToString(2);
 };
return File.Exists(File.getDirInternal(),_filename);
}
public static String  _finishpreviousactivity(BA ba,String _activityname) throws Exception{
try {
JavaObject _currentactivity = new JavaObject();
// The name is lowercased before it is joined to the package name, so "ActBook" resolves to
// <package>.actbook.
_currentactivity.InitializeStatic(B4AApplication.getPackageName()+"."+_activityname.toLowerCase(Common.stringLocale));
// Reads that class's static previousOne holder, then calls get() on it to reach the activity to
// finish.
JavaObject _previousobject = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_currentactivity.GetField("previousOne"));
if (_previousobject != null) { 
JavaObject _previousactivity = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_previousobject.RunMethod("get",(Object[])(Common.Null)));
if (_previousactivity != null) { 
_previousactivity.RunMethod("finish",(Object[])(Common.Null));
Common.LogImpl("443515915",_activityname+" Finished!",Colors.Red);
 };
 };
 } 
       catch (Exception e26) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e26);
// Any failure here, such as a missing class or field, is recorded as the last exception and
// logged; it is never thrown to the caller.
Common.LogImpl("443515920",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
public static String  _getfontname(BA ba) throws Exception{
try {
// The font name is cached in the internal file "font3". If reading it fails, a default is written
// and the file is read once more.
return File.ReadString(File.getDirInternal(),"font3");
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
// Write a default font for the current language, then read it back
if (_getpreference(ba,"lan2FaEn",BA.NumberToString(1)).equals(BA.NumberToString(3))) {
// Language "3" gets en1font.ttf; every other value, including the default "1", gets sahel.ttf. An
// error on this second read propagates to the caller.
File.WriteString(File.getDirInternal(),"font3","en1font.ttf");
 }else {
File.WriteString(File.getDirInternal(),"font3","sahel.ttf");
 };
return File.ReadString(File.getDirInternal(),"font3");
 }
}
/**
 * Each replace runs on the result of the one before it, so the order of the chain is the order of
 * the rewriting.
 */
public static String  _format_farsi(BA ba,String _txt) throws Exception{
// Normalizes Arabic letter forms to Persian ones and strips diacritics
return _txt.replace("\u0626","\u06cc").replace("\u064a","\u06cc").replace("\u06c0","\u0647")
.replace("\u0629","\u0647").replace("\u0624","\u0648").replace("\u0625","\u0627")
.replace("\u0623","\u0627").replace("\u0622","\u0627").replace("\u0643","\u06a9")
.replace("\u0627\u0653","\u0627").replace("\u0654","").replace("\u0670","").replace("\u064e","")
.replace("\u064b","").replace("\u064f","").replace("\u064c","").replace("\u0651","")
.replace("\u0652","").replace("\u0655","").replace("\u0656","").replace("\u0650","")
.replace("\u064d","").replace("\u0653","");
}
public static String  _getstringresource(BA ba,int _index) throws Exception{
try {
// The index is 1-based: index 357 reads element 356 of starter._langlist, a map from language name
// to text.
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map) starter._langlist.Get(_index-1));
// The key comes from the lanFaEn preference, defaulting to "persian". This is a different
// preference from lan2FaEn, which the other helpers use.
return BA.ObjectToString(_m.Get(_getpreference(ba,"lanFaEn","persian")));
 } 
       catch (Exception e10) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e10);
Common.LogImpl("441025541",BA.ObjectToString(Common.LastException(ba)),0);
// Any error, such as an index out of range or an element that is not a map, is logged and turns
// into the fixed text "noting".
return "noting";
 }
}
public static int  _gettextgravity(BA ba) throws Exception{
// The default here is "2", not "1"; the result is the same, since only "3" gives LEFT and an unset
// language gives RIGHT.
if ((_getpreference(ba,"lan2FaEn",BA.NumberToString(2))).equals(BA.NumberToString(3))) { 
return Gravity.LEFT;
 }
return Gravity.RIGHT;
}
public static String  _deletefile(BA ba,String _path) throws Exception{
// Delegates to javaclass._deletefolder with the path exactly as given.
javaclass _j = new javaclass();
_j._initialize(ba.processBA != null ? ba.processBA : ba);
_j._deletefolder(_path);
return "";
}
public static int  _measuretextheight(BA ba,LabelWrapper _lbl,String _txt) throws Exception{
// Measures _txt as it would wrap in this label. _process_globals must already have run, or
// _stringutils is null.
return _stringutils.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_txt));
}
public static String  _fitlabelheight(BA ba,LabelWrapper _lbl,String _text,int _padding) throws Exception{
// Delegates sizing to javaclass; _padding is passed through unchanged.
javaclass _j = new javaclass();
_j._initialize(ba.processBA != null ? ba.processBA : ba);
_j._fitlabelheight(_lbl,_text,_padding);
return "";
}
public static boolean  _islistvalid(BA ba,Object _lst) throws Exception{
try {
// Valid only if it is a list with a first element
BA.ObjectToString(((List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) _lst)).Get(0));
// Null, a non-list object and an empty list all throw on the cast or on Get(0), and so return
// false.
return true;
 } 
       catch (Exception e7) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e7);
return false;
 }
}
public static String  _enablelinkify(BA ba,LabelWrapper _lbl) throws Exception{
// The label's underlying TextView is reached through JavaObject, so these calls go to it by method
// name.
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lbl.getObject());
_jo.RunMethod("setLinksClickable",new Object[]{true});
// Only web addresses become links.
_jo.RunMethod("setAutoLinkMask",new Object[]{android.text.util.Linkify.WEB_URLS});
_jo.RunMethod("setLinkTextColor",new Object[]{Colors.Blue});
return "";
}
/**
 * Callers read items by position: 0 is the screen code, 1 the sender and 2 an extra.
 */
public static List  _fragmentaction(BA ba,int _screen,Object _sender,String _extra) throws Exception{
// A new list is built on every call, so callers can keep or change it without affecting others.
List _item = new List();
_item.Initialize();
_item.Add(_screen);
_item.Add(_sender);
_item.Add(_extra);
return _item;
}
public static String  _loadhtmlbackground(BA ba,String _dir,String _fn,WebViewWrapper _web) throws Exception{
// The URL from _getasseturl becomes the CSS background of a div that fills the page, centred and
// scaled with "contain" so the whole image stays visible.
_web.LoadHtml("<html>\n\t\t\t<head>\n\t\t\t<style type=\"text/css\">\n\t\t\tdiv{\n\t\t\tbackground:url("
+Common.SmartStringFormatter("",_getasseturl(ba,_dir,_fn))
+") no-repeat center center;\n\t\t\tbackground-size : contain;\n\t\t\tposition: absolute;\n\t\t\ttop: 0; right: 0; bottom: 0; left: 0;\n\t\t\t}\n\t\t\t</style>\n\t\t\t</head>\n\t\t\t<body>\n\t\t\t<div>\n\t\t\t</div>\n\t\t\t</body>\n\t\t\t</html>\n\t\t\t   ");
return "";
}
public static String  _loadhtmlimage(BA ba,String _fn,WebViewWrapper _web) throws Exception{
// Same page as _loadhtmlbackground, but _fn is used as the URL exactly as given.
_web.LoadHtml("<html>\n\t\t\t<head>\n\t\t\t<style type=\"text/css\">\n\t\t\tdiv{\n\t\t\tbackground:url("
+Common.SmartStringFormatter("",_fn)
+") no-repeat center center;\n\t\t\tbackground-size : contain;\n\t\t\tposition: absolute;\n\t\t\ttop: 0; right: 0; bottom: 0; left: 0;\n\t\t\t}\n\t\t\t</style>\n\t\t\t</head>\n\t\t\t<body>\n\t\t\t<div>\n\t\t\t</div>\n\t\t\t</body>\n\t\t\t</html>\n\t\t\t   ");
return "";
}
public static String  _fittextsize(BA ba,LabelWrapper _lbl,int _basefontsize) throws Exception{
// Shrinks the text size until the text fits the label's height
for (int _i = _basefontsize; _i >= 1; _i--) {
// Sizes are tried from _basefontsize downward. With 20, the text stays at 20 if it fits; otherwise
// 19, 18 and so on are tried, and the loop ends at 1 even if nothing fits. The text measured is
// whatever the label already shows.
_lbl.setTextSize(_i);
if (_stringutils.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText())) <= _lbl.getHeight()) {
break;
 }
 }
return "";
}
public static String  _englishtopersiandigits(BA ba,String _text) throws Exception{
// Every ASCII digit is converted, wherever it appears, including digits inside numbers, codes or
// URLs.
_text = _text.replace("0","۰").replace("1","۱").replace("2","۲").replace("3","۳").replace("4","۴").replace("5","۵").replace("6","۶").replace("7","۷").replace("8","۸").replace("9","۹");
return _text;
}
public static String  _tolocaldigits(BA ba,String _text) throws Exception{
// Only language "3" gets ASCII digits; any other value, including the default "1", gets Persian
// digits.
if ((_getpreference(ba,"lan2FaEn",BA.NumberToString(1))).equals("3")) { 
return _persiantoenglishdigits(ba,_text);
 }
return _englishtopersiandigits(ba,_text);
}
public static String  _process_globals() throws Exception{
// Creates the shared objects that the measuring helpers depend on.
_phone = new Phone();
_stringutils = new StringUtils();
return "";
}
public static List  _readlistfile(BA ba,String _filename) throws Exception{
// The same language suffix rule applies here. File.ReadList fails with an exception that reaches
// the caller when the suffixed file does not exist.
String _lan = "";
_lan = BA.ObjectToString(_getpreference(ba,"lan2FaEn",BA.NumberToString(1)));
if ((_lan).equals(BA.NumberToString(3))) { 
_filename = _filename+BA.NumberToString(3);
 }else if((_lan).equals(BA.NumberToString(2))) { 
_filename = _filename+BA.NumberToString(2);
 };
return File.ReadList(File.getDirInternal(),_filename);
}
public static String  _getpreference(BA ba,String _fil,String _def) throws Exception{
String _t = "";
try {
// A stored empty string is treated the same as an unset key and yields _def.
_t = new preferenceactivity.PreferenceManager().GetString(_fil);
if (_t.equals("")) { 
return _def;
 }else {
return _t;
 }
 } 
       catch (Exception e9) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e9);
// Any preference error is logged and _def is returned instead, so callers never see an exception
// from this method.
Common.LogImpl("442991626",BA.ObjectToString(Common.LastException(ba)),0);
return _def;
 }
}
public static String  _getstoredsetting(BA ba,String _key) throws Exception{
String _stored = "";
// There is no try here, so preference errors reach the caller, unlike in _getpreference.
_stored = new preferenceactivity.PreferenceManager().GetString(_key);
if (_stored.equals("")) { 
// "-1" is the sentinel for "not stored"; _getgravityforsetting, _getgravityforkey and _justifytext
// compare against it.
return BA.NumberToString(-1);
 }
return _stored;
}
public static String  _initdefaultsettings(BA ba) throws Exception{
// Overwrites the colour, size and font preferences with fixed values, whatever was stored before.
_setpreference(ba,"colorFarsi",BA.NumberToString(-16777039));
_setpreference(ba,"colorFaal",BA.NumberToString(-2883631));
_setpreference(ba,"colorArabi",BA.NumberToString(-12303292));
_setpreference(ba,"sizeArabi",BA.NumberToString(24));
_setpreference(ba,"sizeFarsi",BA.NumberToString(18));
_setpreference(ba,"fontArabi","hezareh.ttf");
// The language is read after the fixed values are written. It decides fontFarsi (en1font.ttf for
// "3", sahel.ttf otherwise) and int_type ("1" for "2", "0" otherwise).
String _lan = _getpreference(ba,"lan2FaEn",BA.NumberToString(1));
if ((_lan).equals(BA.NumberToString(3))) { 
_setpreference(ba,"fontFarsi","en1font.ttf");
 }else {
_setpreference(ba,"fontFarsi","sahel.ttf");
 };
if ((_lan).equals(BA.NumberToString(2))) { 
_setpreference(ba,"int_type",BA.NumberToString(1));
 }else {
_setpreference(ba,"int_type",BA.NumberToString(0));
 };
_setpreference(ba,"distancLine",BA.NumberToString(1));
_setpreference(ba,"distancLine1",BA.NumberToString(1));
// Each delete adds the current language suffix. Under language "2", for example, ColorK.stg2 is
// removed while ColorK.stg and ColorK.stg3 remain.
_deletefileforlanguage(ba,"ColorK.stg");
_deletefileforlanguage(ba,"ColorA.stg");
_deletefileforlanguage(ba,"ColorK1.stg");
_deletefileforlanguage(ba,"fontA.stg");
_deletefileforlanguage(ba,"fontK.stg");
_deletefileforlanguage(ba,"sizeK.stg");
_deletefileforlanguage(ba,"sizeA.stg");
return "";
}
public static String  _setpreference(BA ba,String _fil,String _data) throws Exception{
// Writes the value as a string; _getpreference later treats an empty _data the same as an unset
// key.
new preferenceactivity.PreferenceManager().SetString(_fil,_data);
return "";
}
public static boolean  _search_string(BA ba,String _word,String _text,String _separator) throws Exception{
// _separator is a regular expression, so "." splits at every character and "|" must be escaped to
// be used literally.
String[] _parts = Regex.Split(_separator,_text);
int _last = _parts.length-1;
for (int _i = 0; _i <= _last; _i++) {
// The comparison is an exact, case-sensitive match against whole parts. For word "b", text "a,b,c"
// and separator ",", the parts are "a", "b", "c", so the result is true.
if (_parts[_i].equals(_word)) {
return true;
 }
 }
return false;
}
public static RichStringBuilder.RichString  _highlightword(BA ba,String _text,String _word) throws Exception{
// The word is wrapped in '|' markers so that only it gets the back color
String _marked = _text.replace(_word,"|"+_word+"|");
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_marked));
_rs.BackColor2(-3223990,"|");
return _rs;
}
public static String  _setmarquee(BA ba,LabelWrapper _lbl,String _ellipsize) throws Exception{
// The label is driven through JavaObject. _ellipsize names a TextUtils.TruncateAt value such as
// "MARQUEE".
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lbl.getObject());
Boolean _enabled = true;
_jo.RunMethod("setSingleLine",new Object[]{_enabled});
_jo.RunMethod("setEllipsize",new Object[]{_ellipsize});
// A marquee only scrolls while the view is selected, which is why setSelected(true) follows the
// single-line and ellipsize settings.
_jo.RunMethod("setSelected",new Object[]{_enabled});
return "";
}
public static int  _getgravityforsetting(BA ba,String _key) throws Exception{
// Centered while the setting is not stored, right-aligned otherwise
if (_getstoredsetting(ba,_key).equals(BA.NumberToString(-1))) {
return Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL);
 }
return Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL);
}
public static int  _getgravityforkey(BA ba,String _key) throws Exception{
// Gives the same result as _getgravityforsetting for the same key.
if (_getstoredsetting(ba,_key).equals(BA.NumberToString(-1))) {
return Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL);
 }
return Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL);
}
public static String  _setbuttonbackground(BA ba,ConcreteViewWrapper _view) throws Exception{
GradientDrawable _normal = new GradientDrawable();
int[] _normalcolors = {Colors.White,Colors.White};
// Two equal colours in a LEFT_RIGHT gradient give a flat white fill; the pressed look uses a fixed
// colour. Both use a 25 px corner radius.
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_normalcolors);
_normal.setCornerRadius(25.0F);
GradientDrawable _pressed = new GradientDrawable();
int[] _pressedcolors = {-1427181842,-1427181842};
_pressed.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_pressedcolors);
_pressed.setCornerRadius(25.0F);
StateListDrawable _states = new StateListDrawable();
_states.Initialize();
// States are matched in the order they are added, so pressed comes before the enabled look.
_states.AddState(android.R.attr.state_pressed,_pressed.getObject());
_states.AddState(android.R.attr.state_enabled,_normal.getObject());
_view.setBackground(_states.getObject());
return "";
}
public static String  _setflatbackground(BA ba,ConcreteViewWrapper _view,int _color) throws Exception{
GradientDrawable _normal = new GradientDrawable();
int[] _colors = {_color,_color};
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_colors);
// Only the enabled state is added, so a disabled view matches no state and draws no background.
_normal.setCornerRadius(1.0F);
StateListDrawable _states = new StateListDrawable();
_states.Initialize();
_states.AddState(android.R.attr.state_enabled,_normal.getObject());
_view.setBackground(_states.getObject());
return "";
}
public static String  _justifytext(BA ba,ConcreteViewWrapper _view) throws Exception{
// Text justification is only available from API 26
if (_getstoredsetting(ba,"justy").equals(BA.NumberToString(-1)) && Phone.getSdkVersion() >= 26) {
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_view.getObject()))
.RunMethod("setJustificationMode",new Object[]{android.text.Layout.JUSTIFICATION_MODE_INTER_WORD});
 }
return "";
}
public static String  _applyviewstyle(BA ba,ConcreteViewWrapper _view) throws Exception{
return "";
}
public static String  _setgradientstatebackground(BA ba,ConcreteViewWrapper _view,int _normalcolor,int _pressedcolor,float _radius) throws Exception{
// Same layout as _setbuttonbackground, except the caller chooses both colours and the radius.
GradientDrawable _normal = new GradientDrawable();
int[] _normalcolors = {_normalcolor,_normalcolor};
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_normalcolors);
_normal.setCornerRadius(_radius);
GradientDrawable _pressed = new GradientDrawable();
int[] _pressedcolors = {_pressedcolor,_pressedcolor};
_pressed.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_pressedcolors);
_pressed.setCornerRadius(_radius);
StateListDrawable _states = new StateListDrawable();
_states.Initialize();
_states.AddState(android.R.attr.state_pressed,_pressed.getObject());
_states.AddState(android.R.attr.state_enabled,_normal.getObject());
_view.setBackground(_states.getObject());
return "";
}
public static String  _setripple_app(BA ba,ConcreteViewWrapper _view) throws Exception{
// Replaces the background-based pressed look with the AppCompat click effect on the view.
new AppCompatBase().SetClickEffect(ba,_view.getObject(),true);
return "";
}
public static String  _setcolorstatebackground(BA ba,ConcreteViewWrapper _view,int _normalcolor,int _pressedcolor,float _radius,int _borderwidth,int _bordercolor) throws Exception{
ColorDrawable _normal = new ColorDrawable();
// The radius is truncated to an int: 12.7 becomes 12. It is used for both states, together with
// the same border.
int _cornerradius = (int) _radius;
_normal.Initialize2(_normalcolor,_cornerradius,_borderwidth,_bordercolor);
ColorDrawable _pressed = new ColorDrawable();
_pressed.Initialize2(_pressedcolor,_cornerradius,_borderwidth,_bordercolor);
StateListDrawable _states = new StateListDrawable();
_states.Initialize();
_states.AddState(android.R.attr.state_pressed,_pressed.getObject());
_states.AddState(android.R.attr.state_enabled,_normal.getObject());
_view.setBackground(_states.getObject());
return "";
}
public static String  _setstatebackground(BA ba,ConcreteViewWrapper _view,GradientDrawable _normal,GradientDrawable _pressed) throws Exception{
// The caller's drawables are used as given; pressed is added before enabled, so a press shows
// _pressed.
StateListDrawable _states = new StateListDrawable();
_states.Initialize();
_states.AddState(android.R.attr.state_pressed,_pressed.getObject());
_states.AddState(android.R.attr.state_enabled,_normal.getObject());
_view.setBackground(_states.getObject());
return "";
}
public static String  _setrotation(BA ba,ConcreteViewWrapper _view,float _degrees) throws Exception{
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_view.getObject()))
.RunMethod("setRotation",new Object[]{_degrees});
return "";
}
public static String  _setscrollbarcolor(BA ba,ScrollViewWrapper _scrollview) throws Exception{
ColorDrawable _thumb = new ColorDrawable();
// A solid thumb colour with a corner radius of 2.
_thumb.Initialize(-11756933,2);
// From API 29 the thumb drawable can be set directly through a public method.
if (Phone.getSdkVersion() >= 29) {
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_scrollview.getObject()))
.RunMethod("setVerticalScrollbarThumbDrawable",new Object[]{_thumb.getObject()});
 }else {
// Older versions only expose the thumb through the internal scroll cache
Reflection _reflection = new Reflection();
_reflection.Target = _scrollview.getObject();
// Walks the scroll cache and into its scroll bar drawable, then calls setVerticalThumbDrawable
// with an explicit Drawable parameter type.
_reflection.Target = _reflection.GetField("mScrollCache");
_reflection.Target = _reflection.GetField("scrollBar");
_reflection.RunMethod4("setVerticalThumbDrawable",new Object[]{_thumb.getObject()},
new String[]{"android.graphics.drawable.Drawable"});
 }
return "";
}
public static RichStringBuilder.RichString  _formatrichtext(BA ba,String _text,String _word) throws Exception{
String _marked = _text.replace(_word,_word+"#\u00a5").replace("\u00a5","\n").replace("\u2c79","\u2c79\u2321");
RichStringBuilder _builder = new RichStringBuilder();
_builder.Initialize();
_builder.Append(BA.ObjectToCharSequence(_marked));
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
// The RichString is built from the builder's text. The Color2 and Style2 calls that follow then
// apply their formatting to the text their markers enclose.
_rs.Initialize(BA.ObjectToCharSequence(_builder.getObject()));
_rs.Color2(Colors.Red,"#");
_rs.Style2(Common.Typeface.STYLE_BOLD,_word);
_rs.Color2(-16733952,"\ua7b4");
_rs.Color2(-16733952,"\ua76d");
_rs.Color2(-12969053,"\u2321");
_rs.Style2(Common.Typeface.STYLE_BOLD,"\u2c79");
_rs.Style2(Common.Typeface.STYLE_BOLD,"\uab38");
_rs.Style2(Common.Typeface.STYLE_BOLD,"\u00cf");
return _rs;
}
public static String  _addlinebreaks(BA ba,String _text,String _word) throws Exception{
return _text.replace(_word,_word+"\u00a5").replace("\u00a5","\n");
}
public static RichStringBuilder.RichString  _formatrichtextlarge(BA ba,String _text,String _word) throws Exception{
String _marked = _text.replace(_word,_word+"#\u00a5").replace("\u00a5","\n").replace("\u2c79","\u2c79\u2321");
RichStringBuilder _builder = new RichStringBuilder();
_builder.Initialize();
_builder.Append(BA.ObjectToCharSequence(_marked));
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_builder.getObject()));
_rs.Color2(Colors.Red,"#");
_rs.Style2(Common.Typeface.STYLE_BOLD,_word);
_rs.Color2(-16733952,"\ua7b4");
_rs.Color2(-16733952,"\ua76d");
_rs.Color2(-12969053,"\u2321");
_rs.RelativeSize2(2.0F,"\u01cf");
_rs.Style2(Common.Typeface.STYLE_BOLD,"\u2c79");
_rs.Style2(Common.Typeface.STYLE_BOLD,"\uab38");
_rs.Style2(Common.Typeface.STYLE_BOLD,"\u00cf");
return _rs;
}
public static RichStringBuilder.RichString  _boldword(BA ba,String _text,String _word) throws Exception{
// Makes the text enclosed by pairs of _word bold, with no other changes.
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_text));
_rs.Style2(Common.Typeface.STYLE_BOLD,_word);
return _rs;
}
public static RichStringBuilder.RichString  _formatrichtextinline(BA ba,String _text,String _word) throws Exception{
String _marked = _text.replace(_word,_word+"#");
RichStringBuilder _builder = new RichStringBuilder();
_builder.Initialize();
_builder.Append(BA.ObjectToCharSequence(_marked));
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_builder.getObject()));
_rs.Color2(Colors.Red,"#");
_rs.Style2(Common.Typeface.STYLE_BOLD,_word);
_rs.Color2(-16733952,"\ua7b4");
_rs.Color2(-16733952,"\ua76d");
_rs.Style2(Common.Typeface.STYLE_BOLD,"\u2c79");
_rs.Style2(Common.Typeface.STYLE_BOLD,"\uab38");
_rs.Style2(Common.Typeface.STYLE_BOLD,"\u00cf");
return _rs;
}
public static RichStringBuilder.RichString  _colorword(BA ba,String _text,String _word) throws Exception{
// Colours the text enclosed by pairs of _word blue.
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_text));
_rs.Color2(Colors.Blue,_word);
return _rs;
}
public static int  _parseint(BA ba,String _text) throws Exception{
// Parsing through double accepts decimals and exponents. "12.9" gives 12, and "3e10" saturates to
// 2147483647; text that is not a number throws NumberFormatException.
return (int) Double.parseDouble(_text);
}
public static String  _sharetext(BA ba,String _text) throws Exception{
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize("android.intent.action.SEND","");
_intent.SetType("text/plain");
_intent.PutExtra("android.intent.extra.TEXT",_text);
// The chooser title is string resource 357 followed by ":".
_intent.WrapAsIntentChooser(_getstringresource(ba,357)+":");
Common.StartActivity(ba.processBA != null ? ba.processBA : ba,_intent.getObject());
return "";
}
public static String  _showtoast(BA ba,String _text) throws Exception{
// Short toast; false selects the short duration.
Common.ToastMessageShow(BA.ObjectToCharSequence(_text),false);
return "";
}
public static String  _showmessage(BA ba,String _text) throws Exception{
// Shows the same short toast as _showtoast.
Common.ToastMessageShow(BA.ObjectToCharSequence(_text),false);
return "";
}
public static String  _getasseturl(BA ba,String _dir,String _fn) throws Exception{
JavaObject _filestatic = new JavaObject();
_filestatic.InitializeStatic("anywheresoftware.b4a.objects.streams.File");
// Without a virtual assets folder the file is read from the APK assets
if (_filestatic.GetField("virtualAssetsFolder") == null) {
return "file:///android_asset/"+_fn.toLowerCase(Common.stringLocale);
 }
return "file://"+File.Combine(BA.ObjectToString(_filestatic.GetField("virtualAssetsFolder")),
BA.ObjectToString(_filestatic.RunMethod("getUnpackedVirtualAssetFile",new Object[]{_fn})));
}
public static String  _writelistfile(BA ba,String _filename,List _list) throws Exception{
String _lan = _getpreference(ba,"lan2FaEn",BA.NumberToString(1));
if ((_lan).equals(BA.NumberToString(3))) { 
_filename = _filename+BA.NumberToString(3);
 }else if((_lan).equals(BA.NumberToString(2))) { 
_filename = _filename+BA.NumberToString(2);
 };
// Uses the same language suffix as _readlistfile and replaces any existing file of that name.
File.WriteList(File.getDirInternal(),_filename,_list);
return "";
}
/**
 * The list screens (actnotific, actapps): a title bar and a scroll view on the activity, then the request for the
 * list, answered as event_onnext / event_onerror on the activity.
 */
public static String  _showserverlist(BA ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,ScrollViewWrapper _scv,aghajari.retrofit.Retrofit _retrofit,aghajari.retrofit.Builder _builder,int _title,String _event,String _url) throws Exception{
// A full-width title bar, 50 dip high, with white centred text taken from string resource _title.
LabelWrapper _lbltil = new LabelWrapper();
_lbltil.Initialize(ba,"");
_activity.AddView((android.view.View)(_lbltil.getObject()),0,0,Common.PerXToCurrent(100.0F,ba),Common.DipToCurrent(50));
_lbltil.setColor(-11756933);
_lbltil.setTextColor(Common.Colors.White);
_lbltil.setGravity(Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lbltil.setText(BA.ObjectToCharSequence(_getstringresource(ba,_title)));
_scv.Initialize(ba,0);
// The scroll view fills the height below the title, computed from the activity's current height,
// so the activity must already be laid out.
_activity.AddView((android.view.View)(_scv.getObject()),0,Common.DipToCurrent(50),Common.PerXToCurrent(100.0F,ba),_activity.getHeight()-Common.DipToCurrent(50));
// The base URL comes from urls._getrooturl; the builder has to be set up before
// _retrofit.Initialize uses it.
_builder.Initialize(ba.processBA).baseUrl(urls._getrooturl(ba));
_retrofit.Initialize(ba.processBA,_builder);
Map _my = new Map();
Map _mym = new Map();
_my.Initialize();
_mym.Initialize();
// The request body is {"request_params":{"user":<android_id>}}, sent with _retrofit.Json under the
// event name _event to _url.
_my.Put((Object)("user"),(Object)(_android_id(ba)));
_mym.Put((Object)("request_params"),(Object)(_my.getObject()));
_retrofit.Json(_event,_url,_retrofit.toJson(_mym.getObject()));
return "";
}
/**
 * The items of a list reply ({"response":{"code":200,"message":[...]}}). With none, the toast shows and the List
 * stays uninitialized.
 */
public static List  _serverlistitems(BA ba,aghajari.retrofit.Amir_ResponseBody _response) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_response.getString());
Map _my = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_jp.NextObject().Get((Object)("response")))));
List _data = new List();
// _islistvalid also rejects an empty message list, so an empty reply leads to the same toast and
// uninitialized List as an error code.
if ((int)(BA.ObjectToNumber(_my.Get((Object)("code"))))!=200 || !_islistvalid(ba,_my.Get((Object)("message")))) {
_showtoast(ba,_getstringresource(ba,3));
return _data;
}
// Wraps the parsed message list itself, without making a copy.
return (List)(AbsObjectWrapper.ConvertToWrapper(_data, (java.util.List)(_my.Get((Object)("message")))));
}
/** Adds one list label at _top, as high as its text, and returns the top of the next one. */
public static int  _addlistlabel(BA ba,ScrollViewWrapper _scv,LabelWrapper _lbl,String _text,int _top) throws Exception{
// _lbl must already be initialized by the caller; this method only styles it, places it and sizes
// it.
_lbl.setTextColor(Common.Colors.Black);
_lbl.setGravity(Bit.Or(Common.Gravity.RIGHT,Common.Gravity.CENTER_VERTICAL));
_lbl.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(5),Common.DipToCurrent(10),Common.DipToCurrent(5)});
_lbl.setText(BA.ObjectToCharSequence(_text));
// The label is added at full width first, because the measured text height below depends on the
// label's width.
_scv.getPanel().AddView((android.view.View)(_lbl.getObject()),0,_top,Common.PerXToCurrent(100.0F,ba),Common.DipToCurrent(50));
// The height is the text height plus 10 dip, but never less than 50 dip. At density 1, text
// measuring 80 px gives max(50, 90) = 90.
_lbl.setHeight((int) (Math.max(Common.DipToCurrent(50),new StringUtils().MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_text))+Common.DipToCurrent(10))));
// Adds a 1 dip gap: with _top 0 and a height of 90, the next label starts at 91.
return _top+_lbl.getHeight()+Common.DipToCurrent(1);
}
}
