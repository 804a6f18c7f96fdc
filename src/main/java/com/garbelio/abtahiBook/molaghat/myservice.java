/*
 * Hosts a B4A runtime inside an Android service and turns its lifecycle callbacks into named
 * events (service_create, service_start, service_timeout, service_destroy) raised on one static
 * processBA. onCreate builds processBA once per process; each start then goes through
 * StarterHelper, which either runs handleStart at once or defers creation and start behind a
 * wait-for-layout runnable. The service_start handler passes the intent action to
 * handlePlayCommand, which plays or pauses one of the players held by playServiceBook and then
 * calls ppBook on actBook. myservice_BR restarts the service from a broadcast, and mostCurrent
 * holds the live instance between onCreate and onDestroy.
 */
package com.garbelio.abtahiBook.molaghat;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class myservice extends Service {
	
	/**
	 * Set in onCreate and cleared in onDestroy; the static handlers reach instance fields such as
	 * playServiceBook and _service through it, so they depend on the service having been created.
	 */
	static myservice mostCurrent;

	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main2 = null;
	public actapps _actapps = null;
	public actbook actBook = null;
	public actguide _actguide = null;
	public actnotific _actnotific = null;
	public func func = null;
	public playservicebook playServiceBook = null;
	public playsrds _playsrds = null;
	public starter _starter = null;
	public support _support = null;
	public urls _urls = null;
	public xuiviewsutils _xuiviewsutils = null;

	public static Class<?> getObject() {
		return myservice.class;
	}

	private ServiceHelper _service;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;

		// processBA is static, so this setup runs only for the first creation in a process; later
		// creations reuse it and just rebind the service below.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.myservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Looks up the main class by package name and runs its initializeProcessGlobals;
				// any failure is rethrown as a RuntimeException, which aborts creation.
				Method p = Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals");
				p.invoke(null, new Object[] {});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Fills htSubs, which handleStart later searches for a "service_start" sub.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;

		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.abtahiBook.molaghat.myservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// service_create is raised here only when StarterHelper allows it; otherwise the deferred
		// runnable in onStartCommand raises it before the first start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (myservice) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
		BA.LogInfo("*** Service (myservice) Create completed ***");
    }

	@Override
	public void onStart(Intent intent, int startId) {
		// Legacy entry point, forwarded with zero flags and startId.
		onStartCommand(intent, 0, 0);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		BA.LogInfo("*** Service (myservice) Started ***");
        // When StarterHelper returns false, the start is queued: the runnable raises
        // service_create, then runs handleStart, then removes the wait.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        }))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (myservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		BA.LogInfo("*** Service (myservice) Started completed ***");
        // The system will not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (myservice) Start **");
		// If no service_start sub exists, nothing is raised; if the sub takes a parameter, the
		// intent is first wrapped by handleStartIntent.
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}
	
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (myservice) Timeout **");
		// The timeout's startId is handed to the handler as a Map under the key "StartId".
		Map map = new Map();
		map.Initialize();
		map.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", map);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (myservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // Cleared only after service_destroy has run, so the handler can still use the service
        // reference.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}public static BA processBA;




public static class myservice_BR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (myservice) OnReceive **");
		if(true) {
			Intent in = new Intent(context, myservice.class);
			// The received intent, when not null, travels inside the start intent as the extra
			// "b4a_internal_intent".
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
    }

}


    // The action has the form "<command>;;<target>": "play" starts the target player, anything else pauses it.
    public static String handlePlayCommand(String intentSt) throws Exception{
 try {

anywheresoftware.b4a.keywords.Common.LogImpl("444892163",intentSt,0);
// For "play;;book" this yields ["play", "book"]; an action without ";;" yields one element, so
// reading index 1 throws and the catch below logs it.
String[] _st = anywheresoftware.b4a.keywords.Common.Regex.Split(";;",intentSt);
String _st1 = _st[(int) (0)];
String _st2 = _st[(int) (1)];
boolean _bb = false;
// Only the exact command "play" starts playback; "pause;;book" or any other command pauses.
if ((_st1).equals("play")) { 
_bb = anywheresoftware.b4a.keywords.Common.True;
 }else {
_bb = anywheresoftware.b4a.keywords.Common.False;
 };
// "book" selects case 0 (the media player) and "book2" case 1 (the stream player); any other
// target matches no case and changes nothing.
switch (BA.switchObjectToInt(_st2,"book","book2")) {
case 0: 
if (_bb) { 
// The IsPlaying checks make repeated play or pause commands harmless no-ops.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent.playServiceBook._mediaplayer.IsPlaying())) { 
mostCurrent.playServiceBook._mediaplayer.Play();
 };
 }else {
if (mostCurrent.playServiceBook._mediaplayer.IsPlaying()) { 
mostCurrent.playServiceBook._mediaplayer.Pause();
 };
 };
// After the toggle, actBook's ppBook sub is called; when that activity is paused, the preference
// "playBBook" is set to "-1".
anywheresoftware.b4a.keywords.Common.CallSubNew(myservice.processBA,mostCurrent.actBook.getObject(),"ppBook");
if (anywheresoftware.b4a.keywords.Common.IsPaused(myservice.processBA,mostCurrent.actBook.getObject())) { 
mostCurrent.func._setpreference(myservice.processBA,"playBBook",BA.NumberToString((-1)));};
 break;
case 1: 
if (_bb) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent.playServiceBook._streamplayer.IsPlaying())) { 
mostCurrent.playServiceBook._streamplayer.Play();
 };
 }else {
if (mostCurrent.playServiceBook._streamplayer.IsPlaying()) { 
mostCurrent.playServiceBook._streamplayer.Pause();
 };
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(myservice.processBA,mostCurrent.actBook.getObject(),"ppBook");
if (anywheresoftware.b4a.keywords.Common.IsPaused(myservice.processBA,mostCurrent.actBook.getObject())) { 
mostCurrent.func._setpreference(myservice.processBA,"playBBook",BA.NumberToString((-1)));};
 break;
}
;
if (true) return "";
 } 
       catch (Exception e) {
			// Any failure is recorded as the last exception and logged, and the method still
			// returns "".
			myservice.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("444892217",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(myservice.processBA)),0);
 };
return "";
}
public static String _process_globals() throws Exception{
return "";
}
public static String _service_create() throws Exception{
return "";
}
public static String _service_destroy() throws Exception{
return "";
}
public static String _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// An uninitialized starting intent skips command handling, but the foreground call below still
// runs.
if (_startingintent.IsInitialized()) { 
handlePlayCommand(_startingintent.getAction());
 };
mostCurrent._service.StopAutomaticForeground();
return "";
}
}
