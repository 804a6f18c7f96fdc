/*
 * Android service that sets up the shared BA runtime the first time it is created in a process,
 * loads the language list from the assets, and turns lifecycle callbacks (create, start, task
 * removed, timeout) into named events for the static subs at the bottom of the class. A nested
 * receiver starts it from broadcasts. mostCurrent and processBA are static and shared with those
 * subs, so onCreate must run before any of them. When the task is removed, the stored "ps..."
 * flags are reset and two other services are stopped.
 */
package com.garbelio.abtahiBook.molaghat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

public class starter extends Service{
	/**
	 * Turns every broadcast this receiver gets into a start of the starter service; a non-null
	 * received intent travels along under the "b4a_internal_intent" extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Set to the newest instance in onCreate; the static subs below reach the service helper and
     * the module fields through it.
     */
    static starter mostCurrent;
	/**
	 * Created only while still null, so a later onCreate reuses it and just rebinds its service.
	 */
	public static BA processBA;
    private ServiceHelper _service;
public Common __c = null;
public dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main = null;
public com.garbelio.abtahiBook.molaghat.actapps _actapps = null;
public com.garbelio.abtahiBook.molaghat.actbook _actbook = null;
public com.garbelio.abtahiBook.molaghat.actguide _actguide = null;
public com.garbelio.abtahiBook.molaghat.actnotific _actnotific = null;
public com.garbelio.abtahiBook.molaghat.func _func = null;
public com.garbelio.abtahiBook.molaghat.myservice _myservice = null;
public com.garbelio.abtahiBook.molaghat.playservicebook _playservicebook = null;
public com.garbelio.abtahiBook.molaghat.playsrds _playsrds = null;
public com.garbelio.abtahiBook.molaghat.support _support = null;
public com.garbelio.abtahiBook.molaghat.urls _urls = null;
public com.garbelio.abtahiBook.molaghat.xuiviewsutils _xuiviewsutils = null;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first instance in a process builds the runtime, calls
        // main.initializeProcessGlobals by reflection and registers this class's subs; a
        // reflection failure is rethrown unchecked and aborts creation.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null);
                
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's methods by name; handleStart later looks up "service_start"
            // in this table.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        // Runs on every create, so processBA.service points at the newest instance even when the
        // runtime was reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.abtahiBook.molaghat.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When runWaitForLayouts returns false the service stops itself, after service_create has
        // already been raised above.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
		    BA.LogInfo("stopping spontaneous created service");
			stopSelf();
        }
        BA.LogInfo("*** Service (starter) Create completed ***");
    }
    /**
     * Legacy start callback, forwarded with flags and startId of 0 so both paths share one
     * handler.
     */
    public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	BA.LogInfo("*** Service (starter) Started ***");
    	// If the helper does not take the start now, it is queued: the queued task raises
    	// service_create again, then handles the start and clears the wait, so a deferred start
    	// still sees create before start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		BA.LogInfo("*** Service (starter) Started completed ***");
        // The system will not recreate the service after killing it unless a new start request
        // arrives.
        return Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
        // Reaches _service_taskremoved, which calls _stopallservices.
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start sub that declares a parameter gets the start intent wrapped by the
    		// helper; one without parameters is raised bare; with no such sub nothing happens.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (starter) Timeout **");
		// The start id reaches service_timeout inside a one-entry map under the key "StartId".
		anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
		params.Initialize();
		params.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", params);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Only calls the superclass and logs; no event is raised here.
		BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public static com.garbelio.abtahiBook.molaghat.fileprovider _fileprovider = null;
public static anywheresoftware.b4a.objects.collections.List _langlist = null;
// Resets the stored "ps..." flags to "1" and stops the background services.
public static String _stopallservices() throws Exception{
// An exception from any step is caught, stored as the last exception and logged; the steps after
// it are skipped, and the caller still gets "".
try {
		mostCurrent._func._shownotification(processBA,(int) (10));
mostCurrent._func._setpreference(processBA,"psbook",BA.NumberToString(1));
mostCurrent._func._setpreference(processBA,"psspeech",BA.NumberToString(1));
mostCurrent._func._setpreference(processBA,"psquran",BA.NumberToString(1));
mostCurrent._func._setpreference(processBA,"psqus",BA.NumberToString(1));
mostCurrent._func._setpreference(processBA,"psmatn",BA.NumberToString(1));
mostCurrent._func._setpreference(processBA,"psdoaa",BA.NumberToString(1));
mostCurrent._func._setpreference(processBA,"psahkam",BA.NumberToString(1));
mostCurrent._func._setpreference(processBA,"psDS",BA.NumberToString(1));
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._myservice.getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._playservicebook.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("457933843",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 return "";
}
/**
 * Returns true for every error without reading its arguments.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static String  _process_globals() throws Exception{
// _service_create calls _initialize on this object, so it must exist before that event.
_fileprovider = new com.garbelio.abtahiBook.molaghat.fileprovider();
_langlist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jjson = null;
_fileprovider._initialize(processBA);
_jjson = new anywheresoftware.b4a.objects.collections.JSONParser();
// lang.json is read whole; NextArray needs a top-level JSON array, and a missing or malformed file
// throws out of service_create.
_jjson.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lang.json"));
_langlist = _jjson.NextArray();
return "";
}
public static String  _service_destroy() throws Exception{
_stopallservices();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each start switches off the helper's automatic foreground mode for this service.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
_stopallservices();
return "";
}
}
