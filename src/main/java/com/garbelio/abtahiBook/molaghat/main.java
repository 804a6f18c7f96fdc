/*
 * Starts the app. The first onCreate of the process builds the process-wide BA. It then polls
 * until the root layout has a measured size, builds the activity BA, runs the process and activity
 * globals, and raises activity_create and activity_resume. The static mostCurrent marks the live
 * instance, and pause, resume and every posted runnable check it, so a stale instance raises no
 * events. Key presses go to an activity_keypress sub when one exists; Back is posted to the
 * handler rather than handled inline.
 */
package com.garbelio.abtahiBook.molaghat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * The launcher (B4A's Main module). It owns the process globals of every module. Each start copies
 * the shipped databases that internal storage lacks, upgrades their schema, writes the default
 * settings on the first run, then opens actbook on the home screen and finishes.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Handlers
	 * compare against it to drop work meant for an instance that is no longer in front.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate. WaitForLayout sets it once the layout has a width, which
	 * stops the runnable from posting itself again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create of the process; afterFirstLayout passes it as the
	 * event argument and then clears it.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module globals run once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by every later instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * The last instance that paused without finishing. A later onCreate finishes it if it is a
     * different object, and the weak reference lets a destroyed instance be collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause leaves the BA marked active and keeps mostCurrent.
     */
    public static boolean dontPause;
public Common __c = null;
public dateutils _dateutils = null;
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
     * Looked up on the first key press and then cached; null means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// No options menu on this screen.
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Raises activity_keypress for one key code: run() serves the posted Back case and runDirectly
	 * the inline case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result (the sub returned nothing) or true counts as consumed.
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
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back is posted instead of raised inline, so onKeyDown returns true at once and
				// the sub runs on a later turn of the main looper, finishing from run() if it
				// declines.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		// Reached when no keypress sub exists, or when the sub declined a key other than Back.
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public void onPause() {
		super.onPause();
        // Neither a stale instance nor one paused before afterFirstLayout built _activity raises a
        // pause event.
        if (_activity == null || this != mostCurrent)
            return;
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		// isFinishing becomes the UserClosed argument: true when the activity is going away, false
		// for an ordinary pause.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that may come back is remembered, so a later relaunch can finish it.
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
        // activityBA stays null until afterFirstLayout has run, and that method raises the first
        // resume itself; the check keeps it from being raised twice.
        if (activityBA != null)
        	BA.handler.post(new ResumeMessage(mostCurrent));
	}
    /**
     * Holds the instance weakly and checks, when it runs, that it is still mostCurrent, because a
     * pause or a newer instance may have replaced it between the post and the run.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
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
        // Raises one activity_permissionresult event per permission. A grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second argument is true only for granted
        // permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// The first process start creates processBA and loads its subs. Later instances reuse it and
	// instead finish any earlier instance that is still alive.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.main");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (main).");
			p.finish();
		}
	}
    // Until afterFirstLayout runs, the BA is marked paused and holds no activity BA, so events
    // raised in between find no live activity.
    processBA.setActivityPaused(true);
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // When startFromActivity returns true, wl is posted here 5 ms later; otherwise the helper
    // holds wl and runs it itself.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins the measured size and calls
	 * afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured size into the layout params so the root keeps that size from now
			// on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited; only the current one
        // builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.main");
        // Held weakly, so the process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals run before the activity globals and before activity_create, so every
        // module's process state is set before that code reads it.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, no resume is raised for this
		// one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	/**
	 * Runs every module's process globals, once per process. The starter, the services and every
	 * activity call this through reflection or delegation.
	 */
	public static void initializeProcessGlobals() {
        // Runs dateutils first, then main and the other modules. An exception from any of them is
        // rethrown unchecked, and because the flag is already set, a later call does not retry.
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
		    try {
		        b4a.example.dateutils._process_globals();
		        main._process_globals();
		        actapps._process_globals();
		        actbook._process_globals();
		        actnotific._process_globals();
		        func._process_globals();
		        myservice._process_globals();
		        playservicebook._process_globals();
		        starter._process_globals();
		        support._process_globals();
		        urls._process_globals();
		        xuiviewsutils._process_globals();
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
        }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
adddb _db = null;
// Each start copies the shipped databases that internal storage lacks; a file already there is
// kept, so user data in fav.db, note_book.db and the rest survives.
_copydatabases();
// A failed upgrade is logged; the app still opens.
try {
// Runs after the copy, so the upgrade finds every shipped database in internal storage except one
// whose copy failed.
_db = new adddb();
_db._initialize(processBA);
_db._updatedatabases();
 }
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("1131072",BA.ObjectToString(Common.LastException(processBA)),0);
 };
// The display settings have no fallback where they are read, so the first run writes them.
if ((func._getstoredsetting(processBA,"firstRun")).equals(BA.NumberToString(-1))) {
func._initdefaultsettings(processBA);
func._setpreference(processBA,"firstRun",BA.NumberToString(1));
 };
// actbook opens the home screen (code 14) by itself.
Common.StartActivity(mostCurrent.activityBA,actbook.getObject());
// The launcher finishes right after starting actbook, so Back from actbook leaves the app instead
// of returning here.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Copies each file only when it is absent, and each copy fails on its own: the error is logged and
 * the loop moves to the next name, so one missing asset does not block the rest.
 */
public static String  _copydatabases() throws Exception{
String[] _names = new String[]{"quransooreh.db","book.db","book_eng.db","book_arabi.db","fav.db","note_book.db","prv_note_book.db","download.db"};
for (String _name : _names) {
if (!File.Exists(File.getDirInternal(),_name)) {
try {
File.Copy(File.getDirAssets(),_name,File.getDirInternal(),_name);
 }
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("1131073",BA.ObjectToString(Common.LastException(processBA)),0);
 };
 };
 }
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
