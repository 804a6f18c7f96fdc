/*
 * Plays a book's audio through one of two players owned by playservicebook, a media player or a
 * stream player, with _usealtplayer choosing which one every method touches. Call initialize
 * first. It registers this object with the service and sets where events go. openbook then records
 * the player choice and book, and playbook either loads and plays a local file, or saves the start
 * position and asks the service to load a stream. When the stream is ready, playbook_streamready
 * applies the speed, seeks and plays. Player events are passed to the target's eventName_* subs
 * only if those subs exist.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

public class playmatnbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by all instances; the first instance to initialize fills it via
     * loadHtSubs, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance, then runs class_globals to reset every field
     * to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.playmatnbook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.garbelio.abtahiBook.molaghat.playmatnbook.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public Object _eventtarget = null;
public String _eventname = "";
public int _bookindex = 0;
public anywheresoftware.b4a.objects.collections.List _list_aye = null;
public anywheresoftware.b4a.objects.collections.List _list_sura = null;
public float _playbackspeed = 0f;
public anywheresoftware.b4a.phone.Phone _phone = null;
public boolean _resumeonplay = false;
public boolean _usealtplayer = false;
public String _startposition = "";
public String _sound_name2 = "";
public b4a.example.dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _mainactivity = null;
public com.garbelio.abtahiBook.molaghat.actapps _appsactivity = null;
public com.garbelio.abtahiBook.molaghat.actbook _bookactivity = null;
public com.garbelio.abtahiBook.molaghat.actguide _guideactivity = null;
public com.garbelio.abtahiBook.molaghat.actnotific _notificactivity = null;
public com.garbelio.abtahiBook.molaghat.func _func = null;
public com.garbelio.abtahiBook.molaghat.myservice _myservice = null;
public com.garbelio.abtahiBook.molaghat.playservicebook _playservicebook = null;
public com.garbelio.abtahiBook.molaghat.playsrds _playsrds = null;
public com.garbelio.abtahiBook.molaghat.starter _starter = null;
public com.garbelio.abtahiBook.molaghat.support _support = null;
public com.garbelio.abtahiBook.molaghat.urls _urls = null;
public com.garbelio.abtahiBook.molaghat.xuiviewsutils _xuiviewsutils = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "JUMP")) {
			return _jump((String) args[0]);
		}
		if (BA.fastSubCompare(sub, "PLAYE")) {
			return _playe();
		}
		return BA.SubDelegator.SubNotFound;
	}
/**
 * Saves the speed under "speedQuran" and keeps it in the field. If audio is playing, it pauses and
 * queues playE, which applies the speed and resumes. For example, changing to 1.5 while playing
 * pauses now and resumes at 1.5 later. If nothing is playing, the speed only takes effect at the
 * next play.
 */
public String  _setplaybackspeed(float _sp) throws Exception{
func._setpreference(getActivityBA(),"speedQuran",BA.NumberToString(_sp));
_playbackspeed = _sp;
try {
_pauseforresume();
 // resume later so the new speed is applied
if (_resumeonplay) {
Common.CallSubDelayed(ba,(Object)(this),"playE");
 };
} 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("448824330",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 };
return "";
}
public String  _class_globals() throws Exception{
_eventtarget = new Object();
_eventname = "";
_bookindex = 0;
_list_aye = new anywheresoftware.b4a.objects.collections.List();
_list_sura = new anywheresoftware.b4a.objects.collections.List();
_playbackspeed = 1f;
_phone = new anywheresoftware.b4a.phone.Phone();
_resumeonplay = false;
_usealtplayer = false;
_startposition = "";
_sound_name2 = "";
return "";
}
/**
 * The media player is only paused, while the stream player is paused and then stopped.
 */
public String  _stopbook() throws Exception{
if (Common.Not(_usealtplayer)) { 
if (playservicebook._mediaplayer.IsInitialized() && playservicebook._mediaplayer.IsPlaying()) { 
playservicebook._mediaplayer.Pause();
 };
 }else {
if (playservicebook._streamplayer.IsInitialized()) { 
playservicebook._streamplayer.Pause();
playservicebook._streamplayer.Stop();
 };
 };
return "";
}
public int  _getduration() throws Exception{
if (Common.Not(_usealtplayer)) { 
if (true) return playservicebook._mediaplayer.getDuration();
 }else {
if (true) return playservicebook._streamplayer.getDuration();
 };
return 0;
}
public int  _getposition() throws Exception{
JavaObject _jo = null;
if (Common.Not(_usealtplayer)) { 
if (true) return playservicebook._mediaplayer.getPosition();
 }else {
// The stream player's position is read by reflection through a JavaObject wrapper.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(playservicebook._streamplayer));
if (true) return (int) (BA.ObjectToNumber(_jo.RunMethod("getPosition",(Object[])(Common.Null))));
 };
return 0;
}
/**
 * innerInitialize must run first because class_globals creates the two lists that are initialized
 * next.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,String _event) throws Exception{
innerInitialize(_ba);
_list_aye.Initialize();
_list_sura.Initialize();
_resumeonplay = __c.False;
_eventtarget = _target;
_eventname = _event;
// Passes this object and the name "playBook" to the service's addSub.
__c.CallSubNew3(ba,playservicebook.getObject(),"addSub",this,(Object)("playBook"));
return "";
}
/**
 * If the player throws, the exception is logged and false is returned.
 */
public boolean  _isplaying() throws Exception{
try { if (Common.Not(_usealtplayer)) { 
if (true) return playservicebook._mediaplayer.IsPlaying();
 }else {
if (true) return playservicebook._streamplayer.IsPlaying();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("449152009",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return false;
}
/**
 * dest is parsed as a double and truncated, so "12" becomes 12 and the listener receives 11.
 */
public String  _jump(String _dest) throws Exception{
int _d_aye = 0;
_d_aye = (int) (Double.parseDouble(_dest));
 // positions are passed one-based, listeners get a zero-based index
_d_aye = (int) (_d_aye-1);
if (__c.SubExists(ba,_eventtarget,_eventname+"_jump")) { 
__c.CallSubNew2(ba,_eventtarget,(Object)(_eventname+"_jump"),(Object)(_d_aye));
 };
return "";
}
/**
 * Unlike _pauseforresume, this does not check IsInitialized and leaves _resumeonplay unchanged.
 */
public String  _pausebook() throws Exception{
if (Common.Not(_usealtplayer)) { 
if (playservicebook._mediaplayer.IsPlaying()) { 
playservicebook._mediaplayer.Pause();
 };
 }else if (playservicebook._streamplayer.IsPlaying()) { 
playservicebook._streamplayer.Pause();
 };
return "";
}
/**
 * Sets _resumeonplay only when something was actually paused, so _setplaybackspeed resumes only
 * audio that was playing.
 */
public String  _pauseforresume() throws Exception{
if (Common.Not(_usealtplayer)) { 
if (playservicebook._mediaplayer.IsInitialized() && _isplaying()) { 
playservicebook._mediaplayer.Pause();
_resumeonplay = __c.True;
 };
 }else {
if (playservicebook._streamplayer.IsInitialized() && _isplaying()) { 
playservicebook._streamplayer.Pause();
_resumeonplay = __c.True;
 };
 };
return "";
}
/**
 * Sets both fields before _playbook, because _playbook reads them to choose the player and the
 * folder.
 */
public String  _openbook(int _bookid,int _pos,String _start,boolean _isalt) throws Exception{
_usealtplayer = _isalt;
_bookindex = _bookid;
_playbook(_pos,_start);
return "";
}
/**
 * Both stream-ready names lead to the same handler.
 */
public String  _play2book_streamready() throws Exception{
_playbook_streamready();
return "";
}
/**
 * When a track finishes, the listener receives it as a _nextClick event.
 */
public String  _playbook_complete() throws Exception{
__c.LogImpl("448627713","nextSure",0);
if (__c.SubExists(ba,_eventtarget,_eventname+"_nextClick")) { 
__c.CallSubNew(ba,_eventtarget,(Object)(_eventname+"_nextClick"));
 };
return "";
}
public String  _playbook_streambuffer(int _percent) throws Exception{
if (__c.SubExists(ba,_eventtarget,_eventname+"_StreamBuffer")) { 
__c.CallSubNew2(ba,_eventtarget,(Object)(_eventname+"_StreamBuffer"),(Object)(_percent));
 };
return "";
}
public String  _playbook_streamerror() throws Exception{
if (__c.SubExists(ba,_eventtarget,_eventname+"_StreamError")) { 
__c.CallSubNew(ba,_eventtarget,(Object)(_eventname+"_StreamError"));
 };
return "";
}
/**
 * _startposition must hold the numeric string that _playbook stored. The order is speed, then
 * seek, then play, and only after that is the listener told.
 */
public String  _playbook_streamready() throws Exception{
__c.LogImpl("448431106","playBook_StreamReady: "+BA.NumberToString(_playbackspeed),0);
_applyspeed();
_setposition((int)(Double.parseDouble(_startposition)));
playservicebook._streamplayer.Play();
if (__c.SubExists(ba,_eventtarget,_eventname+"_StreamReady")) { 
__c.CallSubNew(ba,_eventtarget,(Object)(_eventname+"_StreamReady"));
 };
return "";
}
/**
 * Clears the resume flag before playing, so a second queued playE finds no pending resume.
 */
public String  _playe() throws Exception{
_resumeonplay = __c.False;
_applyspeed();
if (Common.Not(_usealtplayer)) { 
playservicebook._mediaplayer.Play();}
else {
playservicebook._streamplayer.Play();};
return "";
}
/**
 * Reuses the last sound name that _notifybook stored.
 */
public String  _playandnotify() throws Exception{
_applyspeed();
if (Common.Not(_usealtplayer)) { 
playservicebook._mediaplayer.Play();}
else {
playservicebook._streamplayer.Play();};
_notifybook(_sound_name2);
return "";
}
/**
 * The notification data is the list [sound name, stored NameBook, usealtplayer], and the service
 * receives it through showNotific.
 */
public String  _notifybook(String _sname) throws Exception{
String _namebook = "";
anywheresoftware.b4a.objects.collections.List _bn = null;
_sound_name2 = _sname;
_namebook = func._getstoredsetting(getActivityBA(),"NameBook");
_bn = new anywheresoftware.b4a.objects.collections.List();
_bn.Initialize();
_bn.Add((Object)(_sound_name2));
_bn.Add((Object)(_namebook));
_bn.Add((Object)(_usealtplayer));
__c.CallSubNew2(ba,playservicebook.getObject(),"showNotific",(Object)(_bn));
return "";
}
/**
 * The number goes through _jump, so the listener gets number-1. pos is a position string that is
 * parsed as a double. Any exception shows a toast built from a string resource and is logged.
 */
public String  _playbook(int _number,String _pos) throws Exception{
try { _jump(BA.NumberToString(_number));
if (Common.Not(_usealtplayer)) { 
if (playservicebook._mediaplayer.IsInitialized() && playservicebook._mediaplayer.IsPlaying()) { 
playservicebook._mediaplayer.Pause();
 };
 }else {
if (playservicebook._streamplayer.IsInitialized() && playservicebook._streamplayer.IsPlaying()) { 
playservicebook._streamplayer.Pause();
 };
 };
// Passing an empty name clears _sound_name2 before the new book starts.
_notifybook("");
if (Common.Not(_usealtplayer)) { 
// Loads <internal dir>/abtahi/Book/<bookindex>/1.mp3. For example, book 3 plays
// abtahi/Book/3/1.mp3.
playservicebook._mediaplayer.Load(__c.File.getDirInternal()+"/abtahi/Book/"+BA.NumberToString(_bookindex),"1.mp3");
playservicebook._mediaplayer.setPosition((int)(Double.parseDouble(_pos)));
playservicebook._mediaplayer.Play();
// Runs after Play, so the player is playing. _setplaybackspeed therefore pauses it and queues
// playE to resume with the saved speed applied.
_setplaybackspeed(_playbackspeed);
 }else {
 // the alternative player starts once its stream is ready
_startposition = _pos;
// The service receives the book index; playback starts later in the stream-ready handler.
__c.CallSubNew2(ba,(Object)(playservicebook.getObject()),(Object)("playLoad"),(Object)(_bookindex));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
func._showtoast(getActivityBA(),func._getstringresource(getActivityBA(),(int) (94)));
__c.LogImpl("448300064",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return "";
}
/**
 * The stream player is positioned by reflection, the same way _getposition reads it.
 */
public String  _setposition(int _position) throws Exception{
JavaObject _jo = null;
if (Common.Not(_usealtplayer)) { 
playservicebook._mediaplayer.setPosition(_position);
 }else {
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(playservicebook._streamplayer));
_jo.RunMethod("setPosition",new Object[]{(Object)(_position)});
 };
return "";
}
/**
 * Reads the wrapped player's "mp" field, then gets its PlaybackParams, sets the speed and writes
 * them back. Below API 23 this does nothing, and any failure is only logged.
 */
public String  _applyspeed() throws Exception{
JavaObject _jo = null;
JavaObject _mp = null;
JavaObject _pp = null;
try { // PlaybackParams are available from API level 23
if (Phone.getSdkVersion()>=23) { 
if (Common.Not(_usealtplayer)) { 
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(playservicebook._mediaplayer));
 }else {
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(playservicebook._streamplayer));
 };
_mp = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(_jo.GetField("mp")));
_pp = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(_mp.RunMethod("getPlaybackParams",(Object[])(Common.Null))));
_pp.RunMethod("setSpeed",new Object[]{(Object)(_playbackspeed)});
_mp.RunMethod("setPlaybackParams",new Object[]{(Object)(_pp.getObject())});
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("448693269",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return "";
}
}
