/*
 * Hosts all of the app's screens in one activity. It maps each screen code to a screen object and
 * a full-screen panel, and shows only one panel at a time. The lifecycle plumbing matches the
 * other activities: Android callbacks reach the static subs through processBA, and creation waits
 * for the first layout before activity_create. _activity_create picks the first screen from stored
 * settings and calls _showscreen. _showscreen looks the code up in _screens, creates the class by
 * reflection on first use and runs the row's view entry with its panel. Key presses, resume and
 * carousel ticks are forwarded by name to the object stored under _current.
 */
package com.garbelio.abtahiBook.molaghat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Hosts every screen ("fragment" class) of the app. show_hide_frag gets a screen code, creates that
 * screen's class once, gives it a full-screen panel and runs its view entry; the other panels are
 * hidden. Keys go to the shown screen's key handler.
 */
public class actbook extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on. It is null while paused unless dontPause is set, and
	 * _ppbook and _timerr_tick check for that.
	 */
	public static actbook mostCurrent;
	/**
	 * Shared by all instances; it guards afterFirstLayout against running twice for one creation.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and kept across instances.
	 */
	public static BA processBA;
    /**
     * Stays null until the first layout; every screen object is initialized with it.
     */
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A paused, unfinished instance, finished by the next onCreate so only one host lives.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
/**
 * Screen code → class, view entry, key handler, resume hook (null if none). The classes are
 * reached by name and their subs called through the runtime by their B4A names.
 */
public static final String[][] _screens = {
{"4","fragsetting1","build_layout","onkeypress",null},
{"14","fragmenubook","oncreateview","onkeypress",null},
{"15","fragmenulistbook","buildview","handlekey",null},
{"16","fragmatnbook","oncreateview","onkeydown",null},
{"18","fragneshanbook","oncreateview","onkeypress",null},
{"20","fragsearchbook","oncreateview","onkeyup",null},
{"21","fragintrobook","oncreateview","onkeydown","onresume"},
{"22","fragpdfbook","oncreateview","onkeydown",null},
{"26","fragdownloadbook","oncreateview","onkeypress",null},
{"27","fragnote1","oncreateview","onkeydown",null},
{"28","fragnote2","oncreateview","onkeydown",null},
{"29","fragnote3","oncreateview","onkeydown",null},
{"30","fragprv_book","oncreateview","onkeyevent",null},
{"31","fragprv_book1","oncreateview","onkeydown",null},
{"32","fragprv_book2","oncreateview","onkeydown","onresume"},
{"33","fragprv_book3","main","handlekeypress",null},
{"34","fragtozih","oncreateview","onkeydown",null}};
/**
 * Process-wide carousel timer. _process_globals creates it, and only _startt initializes and
 * enables it.
 */
public static Timer _timerr = null;
public Common __c = null;
/**
 * Screen objects by code, created on first show and reused. Nothing removes them, so a screen
 * keeps its state for the life of this instance.
 */
public HashMap<Integer,Object> _frags = null;
/**
 * One full-screen panel per code, with the same keys as _frags.
 */
public HashMap<Integer,PanelWrapper> _panels = null;
/**
 * Code of the shown screen. It is 0 before the first show; 0 has no row or object, and the
 * forwarders check for a missing object before reading the row.
 */
public int _current = 0;
public dateutils _dateutils = null;
public main _main = null;
public actapps _actapps = null;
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

    private Boolean onKeySubExist = null;

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// No options menu on this screen.
	}
    public static Class<?> getObject() {
		return actbook.class;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Runs _activity_keypress. If it returns false for Back, the activity finishes.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is deferred to the handler and consumed at once; other keys are handled
			// synchronously.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public void onPause() {
		super.onPause();
        // Skips instances that are not fully created or have been replaced.
        if (_activity == null || this != mostCurrent)
            return;
        BA.LogInfo("** Activity (actbook) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // With no activityBA yet, afterFirstLayout raises resume itself.
        if (activityBA != null)
        	BA.handler.post(new ResumeMessage(mostCurrent));
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actbook current = mostCurrent;
            // A message for an instance that has since paused or been replaced does nothing.
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actbook) Resume **");
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A granted permission has result 0; one event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// The first instance builds processBA; later ones finish the remembered previous instance.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.actbook");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (actbook).");
			p.finish();
		}
	}
    processBA.setActivityPaused(true);
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // Posted here only when the starter helper returns true; wl is handed to the helper in both
    // cases.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Waits in 5 ms steps until the layout is measured.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.actbook");
        // Kept weakly so the process BA does not hold this instance.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Globals, which create _frags and _panels, must run before activity_create shows the
        // first screen.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (actbook) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create made another instance current, resume is left to it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actbook) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
// Starts from the home screen, 14. The checks run in order and the first match wins; for example,
// playQuranN3 "1" together with sooreh_Last_NeshanBook "6" gives 15.
int _code = 14;
// The deep-link flags that the screens read open the matching screen instead of the home screen:
// playQuranN3 makes the book list open the saved book, typesSerchBk and sooreh_Last_NeshanBook=6
// make the reader's Back finish, sooreh_Last_2NeshanBook=1 does the same for the intro.
if ((func._getstoredsetting(processBA,"playQuranN3")).equals("1")) {
_code = 15;
 }else if ((func._getstoredsetting(processBA,"typesSerchBk")).equals("1") || (func._getstoredsetting(processBA,"sooreh_Last_NeshanBook")).equals("6")) {
_code = 16;
 }else if ((func._getstoredsetting(processBA,"sooreh_Last_2NeshanBook")).equals("1")) {
_code = 21;
 };
// A null sender and an empty extra; only screen 4 reads them.
_showscreen(_code,Common.Null,"");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The shown screen handles every key, Back included; a Boolean result is passed on.
Object _frag = mostCurrent._frags.get(mostCurrent._current);
// With no screen shown every key is consumed, Back included, so Back does nothing until a screen
// exists.
if (_frag == null) {
return true;
 };
// Column 3 names the key handler. For example, with 20 shown, fragsearchbook's onkeyup gets the
// code; if it returns false for Back, HandleKeyDelayed finishes the activity.
Object _res = Common.CallSubNew2(processBA,_frag,_screenof(mostCurrent._current)[3],_keycode);
// A null or non-Boolean result counts as handled.
return _res instanceof Boolean ? (Boolean) _res : true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The carousel stops only when the user closes the activity. On a plain pause it keeps ticking,
// but the ticks find mostCurrent null and do nothing.
if (_userclosed) {
_timerr.setEnabled(false);
 };
return "";
}
public static String  _activity_resume() throws Exception{
// myservice writes playBBook=-1 while this activity is paused, which turns off the reader's
// highlighting and jumps; they come back with the activity.
func._setpreference(processBA,"playBBook",BA.NumberToString(1));
Object _frag = mostCurrent._frags.get(mostCurrent._current);
String[] _screen = _screenof(mostCurrent._current);
// Only rows 21 and 32 name a resume hook; for every other screen this step is skipped.
if (_frag != null && _screen[4] != null) {
Common.CallSubNew(processBA,_frag,_screen[4]);
 };
return "";
}
/**
 * Re-shows the home screen after a language change, so it is built again in the new language.
 */
public static String  _close3() throws Exception{
_showscreen(14,Common.Null,"");
return "";
}
public static String  _finishact() throws Exception{
// Finishes this activity without stopping the timer or the services, unlike _finishact2.
mostCurrent._activity.Finish();
return "";
}
/**
 * Leaves the app: the players stop for good, as when the task is removed.
 */
public static String  _finishact2() throws Exception{
_timerr.setEnabled(false);
// Services are stopped before finishing, so no player outlives the activity.
starter._stopallservices();
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Per instance, so a new host instance starts with no screen objects and builds each one again on
// its first show.
mostCurrent._frags = new HashMap<Integer,Object>();
mostCurrent._panels = new HashMap<Integer,PanelWrapper>();
mostCurrent._current = 0;
return "";
}
/**
 * Refreshes the reader's play button after the notification toggled a player.
 */
public static String  _ppbook() throws Exception{
// A CallSub reaching this while paused finds no current instance.
Object _reader = mostCurrent == null ? null : mostCurrent._frags.get(16);
// Code 16 is the fragmatnbook row; if that screen was never shown, nothing is refreshed.
if (_reader != null) {
Common.CallSubNew(processBA,_reader,"updateplaystate");
 };
return "";
}
public static String  _process_globals() throws Exception{
_timerr = new Timer();
return "";
}
public static String  _resett() throws Exception{
// Stops the carousel but keeps its settings, so _startt is needed to run it again.
_timerr.setEnabled(false);
return "";
}
public static String[]  _screenof(int _code) throws Exception{
// A linear scan that parses column 0 on each call. For example, _screenof(21) returns the
// fragintrobook row, whose column 4 is onresume, and _screenof(5) returns null.
for (String[] _s : _screens) {
if (Integer.parseInt(_s[0]) == _code) {
return _s;
 };
 }
return null;
}
/**
 * Shows the screen of the code: the first time its class is created, initialized with this
 * activity's BA and given a full-screen panel. Every show clears the panel and runs the view
 * entry again, which each screen supports (its lists and views are rebuilt, its databases kept).
 */
public static String  _showscreen(int _code,Object _sender,String _extra) throws Exception{
String[] _screen = _screenof(_code);
// An unknown code is logged and leaves the current screen and the panels unchanged.
if (_screen == null) {
Common.LogImpl("1524289","show_hide_frag: unknown screen code "+BA.NumberToString(_code),0);
return "";
 };
Object _frag = mostCurrent._frags.get(_code);
PanelWrapper _panel = mostCurrent._panels.get(_code);
if (_frag == null) {
// Column 1 must name a class in this package with a public no-argument constructor and a public
// _initialize(BA); otherwise this throws.
Class<?> _cls = Class.forName("com.garbelio.abtahiBook.molaghat."+_screen[1]);
_frag = _cls.getDeclaredConstructor().newInstance();
// The screen is tied to this instance's activityBA, so it lives and dies with this host.
_cls.getMethod("_initialize",BA.class).invoke(_frag,mostCurrent.activityBA);
_panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
// The panel covers 100% of the activity's width and height, starting at 0,0.
mostCurrent._activity.AddView((View)(_panel.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._frags.put(_code,_frag);
mostCurrent._panels.put(_code,_panel);
 }else {
// On a repeat show the old views are removed before the view entry builds them again.
_panel.RemoveAllViews();
 };
// Exactly one panel stays visible, the one for the requested code; the Integer key is unboxed for
// the comparison.
for (Integer _k : mostCurrent._panels.keySet()) {
mostCurrent._panels.get(_k).setVisible(_k == _code);
 }
// Set before the view entry, which may itself show another screen.
mostCurrent._current = _code;
if (_code == 4) {
// Only the settings screen (4) gets the sender and extra, through addsub, and before its view
// entry runs.
Common.CallSubNew3(processBA,_frag,"addsub",_sender,_extra);
 };
// Column 2 names the view entry; it gets the panel to build into.
Common.CallSubNew2(processBA,_frag,_screen[2],_panel);
return "";
}
public static String  _show_hide_frag(List _item) throws Exception{
// Item 0 is the screen code, item 1 the sender, item 2 an extra (settings: the callback name).
_showscreen((int) (BA.ObjectToNumber(_item.Get((int) (0)))),_item.Get((int) (1)),BA.ObjectToString(_item.Get((int) (2))));
return "";
}
/**
 * Auto-scroll of the home screen's apps carousel: startT (re)starts it, resetT stops it, and each
 * tick moves the carousel while the home screen is shown.
 */
public static String  _startt() throws Exception{
// Disabling before re-initializing restarts the 3000 ms count, so a call made while it is running
// delays the next tick.
_timerr.setEnabled(false);
_timerr.Initialize(processBA,"timerr",3000L);
_timerr.setEnabled(true);
return "";
}
public static String  _timerr_tick() throws Exception{
Object _menu = mostCurrent == null ? null : mostCurrent._frags.get(14);
// Ticks while another screen is shown, or before screen 14 was created, do nothing.
if (_menu != null && mostCurrent._current == 14) {
Common.CallSubNew(processBA,_menu,"timerr_tick");
 };
return "";
}
}
