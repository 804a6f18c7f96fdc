/*
 * Plays book audio as an Android service on the B4A runtime, using a local MediaPlayerWrapper and
 * a streaming player held in static fields shared across the process. Android lifecycle callbacks
 * are forwarded as processBA events such as service_create, service_start and service_destroy,
 * which reach the matching underscore-prefixed subs. A caller registers a module and prefix with
 * _addsub, and player events are relayed to subs named prefix plus a suffix on that module. Audio
 * focus callbacks pause and resume the player that was playing, and nb6 builds the foreground
 * notification and the page notification.
 */
package com.garbelio.abtahiBook.molaghat;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

//Service
public class playservicebook extends  Service   {
	/**
	 * Wraps the received broadcast in the b4a_internal_intent extra and starts this service, so
	 * handleStart can later rebuild it through handleStartIntent.
	 */
	public static class playservicebook_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (playservicebook) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, playservicebook.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

    }
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach _func, _myservice, _urls,
     * _actbook and _service through it, so they throw NullPointerException if called while it is
     * null.
     */
    static playservicebook mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
     public static MediaPlayerWrapper _mediaplayer =null;
public static Object _eventmodule =null;
public static String _eventprefix ="";
public static anywheresoftware.b4a.audio.MediaPlayerStreamWrapper _streamplayer =null;
/**
 * Stays 0 until _service_start sets it to 2; _service_destroy passes it to StopForeground.
 */
public static int _foregroundid =0;
/**
 * Together with _stream2playing, records which player was playing when focus was lost, so the
 * focus-gain branch knows which one to resume.
 */
public static boolean _mediaplaying =false;
public static boolean _stream2playing =false;
/**
 * Only a transient focus loss sets this, so a focus gain does not start a player the user paused.
 */
public static boolean _pausedbyfocus =false;
public Common __c = null;
public dateutils _dateutils = null;
public main _main_2 = null;
public actapps _actapps = null;
public actbook _actbook = null;
public actguide _actguide = null;
public actnotific _actnotific = null;
public func _func = null;
public myservice _myservice = null;
public playsrds _playsrds = null;
public starter _starter = null;
public support _support = null;
public urls _urls = null;
public xuiviewsutils _xuiviewsutils = null;

 public static Class<?> getObject() {
		return playservicebook.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is built once per process, so a later instance of the service reuses it and
        // skips the global initialisation and sub loading.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.playservicebook");
		    if (BA.isShellModeRuntimeCheck(processBA)) {
			    processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Calls main.initializeProcessGlobals by reflection; any failure is rethrown as
                // RuntimeException and creation of the service stops.
                Class.forName(BA.applicationContext.getPackageName() + ".main").
				    getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.abtahiBook.molaghat.playservicebook", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// If this returns false, service_create is not raised here but by the deferred runnable in
		// onStartCommand, just before the start is handled.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (playservicebook) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        BA.LogInfo("*** Service (playservicebook) Create completed ***");
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Routes the older start callback through onStartCommand with flags and startId of 0.
		onStartCommand(intent, 0, 0);
	}
   @Override
   public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    BA.LogInfo("*** Service (playservicebook) Started ***");
   	// When the helper cannot run the start at once, the deferred runnable raises service_create
   	// before handleStart, so the create sub always runs before the start sub.
   	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
		public void run() {
       		handleStart(intent);
		}}))
		;
   	else {
   		ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (playservicebook) Create **");
                processBA.raiseEvent(null, "service_create");
				handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
   	}
    processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
    BA.LogInfo("*** Service (playservicebook) Started completed ***");
	// The system will not recreate the service by itself after killing it.
	return android.app.Service.START_NOT_STICKY;
   }
   @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
private void handleStart(android.content.Intent intent) {
           BA.LogInfo("** Service (playservicebook) Start **");
		   // If no service_start sub was loaded, nothing is raised; if it declares a parameter,
		   // the intent is wrapped first, otherwise the event is raised with no arguments.
		   java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		   if (startEvent != null) {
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
		    BA.LogInfo("** Service (playservicebook) Timeout **");
			// The start id reaches service_timeout inside a Map under the key StartId.
			anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
			params.Initialize();
			params.Put("StartId", startId);
    	    processBA.raiseEvent(null, "service_timeout", params);
	}
@Override
	public void onDestroy() {
        super.onDestroy();
            BA.LogInfo("** Service (playservicebook) Destroy **");
		    processBA.raiseEvent(null, "service_destroy");
            // Cleared only after service_destroy has run, so that sub can still use mostCurrent.
            processBA.service = null;
		    mostCurrent = null;
		    processBA.setActivityPaused(true);
            processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Players are initialised only if they are not already, so this works before service_create as
 * long as _process_globals has created the wrappers.
 */
public static String  _addsub(Object _module,String _prefix) throws Exception{
_eventmodule = _module;
_eventprefix = _prefix;
if (anywheresoftware.b4a.keywords.Common.Not(_mediaplayer.IsInitialized())) { 
_mediaplayer.Initialize2(processBA,"playBook");};
if (anywheresoftware.b4a.keywords.Common.Not(_streamplayer.IsInitialized())) { 
_streamplayer.Initialize(processBA,"play2Book");};
return "";
}
/**
 * _args[0] is the focus change code; a value that cannot be read as a number becomes 0, which
 * matches no branch. For -2, if both players are playing, only the media player is paused and
 * later resumed. On code 1 with _pausedbyfocus set, the flag is cleared and the recorded player
 * plays again. Other codes, such as -1, change nothing.
 */
public static Object  _audio_event(String _event,Object[] _args) throws Exception{
try { int _fevent;
try {
_fevent = (int) BA.ObjectToNumber(_args[(int) (0)]);
} catch (Exception e) {
processBA.setLastException(e);
_fevent = 0;
}
anywheresoftware.b4a.keywords.Common.LogImpl("449676299","audio_Event: "+BA.NumberToString(_fevent),0);
// -2: audio focus lost for a short time
if (_fevent==AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) { 
_pausedbyfocus = anywheresoftware.b4a.keywords.Common.True;
_mediaplaying = anywheresoftware.b4a.keywords.Common.False;
_stream2playing = anywheresoftware.b4a.keywords.Common.False;
// The false assignments just above are overwritten here by the players' real state.
_mediaplaying = _mediaplayer.IsPlaying();
_stream2playing = _streamplayer.IsPlaying();
if (_mediaplaying) { 
_mediaplayer.Pause();
 }else 
if (_stream2playing) { 
_streamplayer.Pause();};
 }else 
// 1: audio focus gained again, resume what was paused
if (_fevent==AudioManager.AUDIOFOCUS_GAIN) { 
if (_pausedbyfocus) { 
_pausedbyfocus = anywheresoftware.b4a.keywords.Common.False;
if (_mediaplaying) { 
_mediaplayer.Play();
 }else 
if (_stream2playing) { 
_streamplayer.Play();
 };
 };
 };
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);Common.LogImpl("449676332",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return Common.Null;
}
/**
 * exdata is book2 for the stream player and book otherwise, so the actions send, for example,
 * pause;;book2 or play;;book to myservice. The second action gets a wrapper around a null bitmap.
 */
public static String  _showbooknotific(String _booktitle,String _pagenumber,boolean _isstream2) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notific = null;
nb6 _builder1 = null;
_builder1 = new nb6();
if (anywheresoftware.b4a.keywords.Common.Not(_builder1.IsInitialized())) { 
nb6 _initializedbuilder = _builder1._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"LOW");
_initializedbuilder.setIcon((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.Application.getIcon()));
 };
String _exdata = "";
if (_isstream2) { 
_exdata = "book2";
 }else {
_exdata = "book";
 };
_builder1.AddAction2(anywheresoftware.b4a.keywords.Common.Application.getIcon(),mostCurrent._func._getstringresource /*String*/ (processBA,(int) (96)),mostCurrent._myservice.getObject(),"pause;;"+_exdata);
_builder1.AddAction2((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),mostCurrent._func._getstringresource /*String*/ (processBA,(int) (95)),mostCurrent._myservice.getObject(),"play;;"+_exdata);
// The text joins resource 115, the page number, resource 121 and the title with spaces; tapping it
// opens actbook.
_notific = _builder1.Create(mostCurrent._func._getstringresource /*String*/ (processBA,(int) (161)),mostCurrent._func._getstringresource /*String*/ (processBA,(int) (115))+" "+_pagenumber+" "+mostCurrent._func._getstringresource /*String*/ (processBA,(int) (121))+" "+_booktitle,"tag",mostCurrent._actbook.getObject());
// Id 2 is the id _service_start gives the foreground notification, so this one takes its place.
_notific.Notify((int) (2));
return "";
}
/**
 * Builds, but does not show, the notification that _service_start passes to StartForeground.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper  _foregroundnotific() throws Exception{
nb6 _builder1 = null;
anywheresoftware.b4a.objects.NotificationWrapper _notific = null;
_builder1 = new nb6();
if (anywheresoftware.b4a.keywords.Common.Not(_builder1.IsInitialized())) { 
nb6 _initializedbuilder = _builder1._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"LOW");
_initializedbuilder.setIcon((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.Application.getIcon()));
 };
_notific = _builder1.Create(anywheresoftware.b4a.keywords.Common.Application.getLabelName(),mostCurrent._func._getstringresource /*String*/ (processBA,(int) (392)),"tag",mostCurrent._actbook.getObject());
return _notific;
}
/**
 * Both players report completion through the one _Complete sub on the registered module.
 */
public static String  _play2book_complete() throws Exception{
_playbook_complete();
return "";
}
public static String  _play2book_streambuffer(int _progress) throws Exception{
// The SubExists check lets a registered module leave out any of these subs without an error.
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,_eventmodule,_eventprefix+"_StreamBuffer")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_eventmodule,_eventprefix+"_StreamBuffer",_progress);};
return "";
}
public static String  _play2book_streamerror(String _message,int _reason) throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,_eventmodule,_eventprefix+"_StreamError")) { 
// The message and reason are not passed on; the handler only learns that an error happened.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,_eventmodule,_eventprefix+"_StreamError");};
return "";
}
public static String  _play2book_streamready() throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,_eventmodule,_eventprefix+"_StreamReady")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,_eventmodule,_eventprefix+"_StreamReady");};
return "";
}
public static String  _playbook_complete() throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,_eventmodule,_eventprefix+"_Complete")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,_eventmodule,_eventprefix+"_Complete");};
return "";
}
public static String  _playload(int _bookid) throws Exception{
// For bookid 12 this loads the address from _getals1link followed by /bookQuran/Book/12/1.mp3; it
// only loads the stream and does not call Play.
_streamplayer.Load(processBA,mostCurrent._urls._getals1link /*String*/ (processBA)+"/bookQuran/Book/"+BA.NumberToString(_bookid)+"/1.mp3");
return "";
}
public static String  _process_globals() throws Exception{
_mediaplayer = new MediaPlayerWrapper();
// A plain Object has no subs, so every relay is skipped until _addsub registers a module.
_eventmodule = new Object();
_eventprefix = "";
_streamplayer = new anywheresoftware.b4a.audio.MediaPlayerStreamWrapper();
_foregroundid = (int) (0);
_mediaplaying = false;
_stream2playing = false;
_pausedbyfocus = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_create() throws Exception{
JavaObject _context = null;
JavaObject _audiomanager = null;
Object _listener = null;
Object _ret = null;
anywheresoftware.b4a.phone.Phone _ph = null;
// Sets the service helper's AutomaticForegroundMode to 1 before the players and focus listener are
// set up.
mostCurrent._service.AutomaticForegroundMode = 1;
if (anywheresoftware.b4a.keywords.Common.Not(_mediaplayer.IsInitialized())) { 
_mediaplayer.Initialize2(processBA,"playBook");};
if (anywheresoftware.b4a.keywords.Common.Not(_streamplayer.IsInitialized())) { 
_streamplayer.Initialize(processBA,"play2Book");};
_mediaplaying = anywheresoftware.b4a.keywords.Common.False;
_stream2playing = anywheresoftware.b4a.keywords.Common.False;
_pausedbyfocus = anywheresoftware.b4a.keywords.Common.False;
_context = new JavaObject();
_context.InitializeContext(processBA);
_audiomanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getSystemService",new Object[]{"audio"}));
// The listener is created with the event prefix audio, so focus changes arrive in _audio_event.
_listener = _audiomanager.CreateEventFromUI(processBA,"android.media.AudioManager.OnAudioFocusChangeListener","audio",anywheresoftware.b4a.keywords.Common.Null);
_ph = new anywheresoftware.b4a.phone.Phone();
// Asks for transient focus on the music stream; the result is only logged, and playback does not
// depend on it.
_ret = _audiomanager.RunMethod("requestAudioFocus",new Object[]{_listener,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT});
anywheresoftware.b4a.keywords.Common.LogImpl("449610774","sallam: "+BA.ObjectToString(_ret),0);
return "";
}
public static String  _service_destroy() throws Exception{
// When the psbook setting is 1, it is set to -1, both players stop and the foreground notification
// is removed. For any other value the service is started again.
try { if (mostCurrent._func._getstoredsetting /*String*/ (processBA,"psbook").equals(BA.NumberToString(1))) { 
mostCurrent._func._setpreference /*String*/ (processBA,"psbook",BA.NumberToString(-1));
_mediaplayer.Stop();
_streamplayer.Stop();
mostCurrent._service.StopForeground(_foregroundid);
 }else {
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(playservicebook.getObject()));
 };
 } 
       catch (Exception e11) {
			// Errors are only recorded and logged, so the destroy event always completes.
			processBA.setLastException(e11);Common.LogImpl("450266125",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_mediaplayer.IsInitialized())) { 
_mediaplayer.Initialize2(processBA,"playBook");};
if (anywheresoftware.b4a.keywords.Common.Not(_streamplayer.IsInitialized())) { 
_streamplayer.Initialize(processBA,"play2Book");};
// Clears the focus flags on each start, so a pause from before the restart is not resumed.
_mediaplaying = anywheresoftware.b4a.keywords.Common.False;
_stream2playing = anywheresoftware.b4a.keywords.Common.False;
_pausedbyfocus = anywheresoftware.b4a.keywords.Common.False;
_foregroundid = (int) (2);
mostCurrent._service.StartForeground(_foregroundid,(Notification)(_foregroundnotific().getObject()));
return "";
}
public static String  _shownotific(anywheresoftware.b4a.objects.collections.List _data) throws Exception{
// The list must hold the title, page number and stream flag at indexes 0, 1 and 2; a shorter list
// throws.
String _booktitle = BA.ObjectToString(_data.Get((int) (0)));
String _pagenumber = BA.ObjectToString(_data.Get((int) (1)));
boolean _isstream2 = BA.ObjectToBoolean(_data.Get((int) (2)));
_showbooknotific(_booktitle,_pagenumber,_isstream2);
return "";
}
}
