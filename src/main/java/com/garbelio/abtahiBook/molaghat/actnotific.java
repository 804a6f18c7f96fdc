/*
 * Runs an Activity that fetches notifications from the server and lists them as plain text labels
 * in a scroll view. Android lifecycle callbacks forward into a process-wide BA, which dispatches
 * by name to the static underscore subs at the end. Creation waits for the first layout, then
 * raises globals, activity_create and activity_resume in that order. The static subs reach the
 * screen through mostCurrent. The reply arrives as notific_onnext or notific_onerror. Unlike the
 * apps list, the labels get no event name, so tapping one does nothing.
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

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Builder;
import aghajari.retrofit.Retrofit;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The notifications screen, opened from the home drawer (item 0).
 */
public class actnotific extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static subs
	 * read it.
	 */
	public static actnotific mostCurrent;
	/**
	 * Shared by all instances; it keeps afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, then cleared for the rest of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate; its sub table serves every later instance.
	 */
	public static BA processBA;
    /**
     * Per-instance BA. It is null before the first layout, which tells onResume whether to post a
     * resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * An instance paused without finishing. The next onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public actapps _actapps = null;
public actbook _actbook = null;
public actguide _actguide = null;
public func _func = null;
public myservice _myservice = null;
public playservicebook _playservicebook = null;
public playsrds _playsrds = null;
public starter _starter = null;
public support _support = null;
public urls _urls = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Created by _globals before activity_create passes them on.
 */
public ScrollViewWrapper _scv = null;
public Retrofit _retrofit = null;
public Builder _builder = null;

    /**
     * Whether an activity_keypress sub exists, looked up lazily on the first key press.
     */
    private Boolean onKeySubExist = null;

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// No options menu on this screen.
	}
    public static Class<?> getObject() {
		return actnotific.class;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Null or true consumes the key; false on Back finishes the activity.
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
			// Back is handled after onKeyDown returns and is consumed immediately; other keys are
			// handled now and may fall through.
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
        // Only a fully created, current instance raises pause.
        if (_activity == null || this != mostCurrent)
            return;
        BA.LogInfo("** Activity (actnotific) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Remembered so that a later onCreate finishes this instance.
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
        // Before the first layout, afterFirstLayout raises resume itself, so nothing is posted.
        if (activityBA != null)
        	BA.handler.post(new ResumeMessage(mostCurrent));
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actnotific current = mostCurrent;
            // Stale messages for a paused or replaced instance are ignored.
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actnotific) Resume **");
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
            // A value of 0 in grantResults means granted; each permission raises its own event.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// The first instance in the process builds processBA; later ones finish the remembered
	// previous instance.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.actnotific");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (actnotific).");
			p.finish();
		}
	}
    // Paused, with no activity BA, until afterFirstLayout.
    processBA.setActivityPaused(true);
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The starter helper receives wl too; it is posted here only when the helper returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Re-posts itself every 5 ms until the layout has a width.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the layout params to the measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.actnotific");
        // A weak reference, so the process BA does not hold this instance.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Both global inits run before activity_create uses _scv, _retrofit and _builder.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (actnotific) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is skipped if activity_create made another instance current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actnotific) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Lists what the server answers at get_notific: a title, then one label per item in a scroll view.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// "notific" is the event prefix, so the reply reaches _notific_onnext or _notific_onerror below.
func._showserverlist(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._scv,mostCurrent._retrofit,mostCurrent._builder,425,"notific",urls._getnotificurl(mostCurrent.activityBA));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._scv = new ScrollViewWrapper();
mostCurrent._retrofit = new Retrofit();
mostCurrent._builder = new Builder();
return "";
}
public static String  _notific_onerror(String _errormsg) throws Exception{
Common.LogImpl("1",_errormsg,0);
// Logs the message and shows string resource 3 as a toast; nothing is added to the list.
func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,3));
return "";
}
public static String  _notific_onnext(Amir_ResponseBody _response) throws Exception{
List _data = func._serverlistitems(mostCurrent.activityBA,_response);
// An uninitialized list leaves the scroll view empty.
if (!_data.IsInitialized()) {
return "";
}
int _top = 0;
for (int _i = 0; _i < _data.getSize(); _i++) {
anywheresoftware.b4a.objects.collections.Map _mym = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_data.Get(_i))));
LabelWrapper _lbl = new LabelWrapper();
// An empty event name means the label raises no click events, which is why there is no click sub
// here.
_lbl.Initialize(mostCurrent.activityBA,"");
// Joins title, mtn and date_fa with newlines, so each label shows three lines. _top moves down
// past each added label.
_top = func._addlistlabel(mostCurrent.activityBA,mostCurrent._scv,_lbl,BA.ObjectToString(_mym.Get((Object)("title")))+"\n"+BA.ObjectToString(_mym.Get((Object)("mtn")))+"\n"+BA.ObjectToString(_mym.Get((Object)("date_fa"))),_top);
 }
// The final _top becomes the inner panel's height so every label can be scrolled to; an empty list
// gives 0.
mostCurrent._scv.getPanel().setHeight(_top);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
