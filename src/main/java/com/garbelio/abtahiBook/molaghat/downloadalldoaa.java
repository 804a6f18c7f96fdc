/*
 * Downloads one numbered item's file into an internal-storage folder chosen by a type string,
 * shows progress on a progress view and reports each finished attempt back to the module that owns
 * it. _initialize picks the base URL, folder and file names for the type. _startat resets the run
 * state and calls _startdownload, which either gives up at once or schedules _download_ayeh_tar to
 * set up the target directory and the downloader under the "PAD" event prefix. The _pad_started,
 * _pad_update and _pad_finished handlers track the running flag and the last progress value. A
 * completed or failed run ends in _callpakhsh, which passes _index to the owner; _canceldownload
 * does not.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class downloadalldoaa extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then resets every field through class_globals. In
     * shell mode it calls the method by reflection; otherwise it raises the event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.downloadalldoaa");
            // htSubs is static, so the method table is loaded by reflection for the first instance
            // and reused by every later one.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", downloadalldoaa.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _eventmodule = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.ariagplib.ARIAlib _test_conn = null;
public com.ParsAsyncDownloader.ParsAsyncDownloader _downloader = null;
public String _s_download = "";
public int _i_down = 0;
public boolean _bool_download = false;
public int _index = 0;
public ehsan.narmani.progressnumberview.EN_ProgressNumberView _progressview = null;
public String _foldername = "";
public String _localfilename = "";
public String _remotefilename = "";
public b4a.example.dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main = null;
public com.garbelio.abtahiBook.molaghat.actapps _actapps = null;
public com.garbelio.abtahiBook.molaghat.actbook _actbook = null;
public com.garbelio.abtahiBook.molaghat.actguide _actguid = null;
public com.garbelio.abtahiBook.molaghat.actnotific _actnotif = null;
public com.garbelio.abtahiBook.molaghat.func _func = null;
public com.garbelio.abtahiBook.molaghat.myservice _myservice = null;
public com.garbelio.abtahiBook.molaghat.playservicebook _playservicebook = null;
public com.garbelio.abtahiBook.molaghat.playsrds _playsrds = null;
public com.garbelio.abtahiBook.molaghat.starter _starter = null;
public com.garbelio.abtahiBook.molaghat.support _support = null;
public com.garbelio.abtahiBook.molaghat.urls _urls = null;
public com.garbelio.abtahiBook.molaghat.xuiviewsutils _xuiviewsutils = null;

/**
 * Runs from innerInitialize, so each _initialize call first wipes all state before the
 * type-specific values are set.
 */
public String  _class_globals() throws Exception{
_eventmodule = new Object();
_eventname = "";
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_test_conn = new anywheresoftware.b4a.ariagplib.ARIAlib();
_downloader = new com.ParsAsyncDownloader.ParsAsyncDownloader();
_s_download = "";
_i_down = 0;
_bool_download = false;
_index = 0;
_progressview = new ehsan.narmani.progressnumberview.EN_ProgressNumberView();
_foldername = "";
_localfilename = "";
_remotefilename = "";
return "";
}
/**
 * Acts only while _pad_started has marked a download as running. It deletes just the partial local
 * file and keeps the index directory.
 */
public String  _canceldownload() throws Exception{
if (_bool_download) { 
_downloader.Cancel(anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"abtahi/"+_foldername+"/"+BA.NumberToString(_index)+"/"+_localfilename)) { 
com.garbelio.abtahiBook.molaghat.func._deletefile(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index)+"/"+_localfilename);
 };
 };
return "";
}
/**
 * With no connection, it removes the whole index directory and reports to the owner straight away.
 * Otherwise the download is deferred through CallSubDelayed and reaches _download_ayeh_tar by way
 * of callSub.
 */
public String  _startdownload() throws Exception{
if (_test_conn.TestInterntConnection()==__c.False) { 
com.garbelio.abtahiBook.molaghat.func._showtoast(ba,com.garbelio.abtahiBook.molaghat.func._getstringresource(ba,(int) (3)));
com.garbelio.abtahiBook.molaghat.func._deletefile(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index));
_callpakhsh();
 }else {
__c.CallSubDelayed(ba,this,"download_ayeh_tar");
 };
return "";
}
/**
 * Resetting _i_down matters: a 100 left over from an earlier run would make _pad_finished treat a
 * failed download as complete.
 */
public String  _startat(int _iid) throws Exception{
_bool_download = __c.False;
_i_down = (int) (0);
_index = _iid;
_startdownload();
return "";
}
/**
 * Builds the paths from type and index. For example, type "doaa" with index 7 gives the local file
 * abtahi/doaa/7/1.mp3 under the internal directory and the remote <base>/bookQuran/Doaa/7/1.mp3.
 */
public String  _download_ayeh_tar() throws Exception{
ariagp.amin.shahedi.files.AriaFile _tempfile = null;
_tempfile = new ariagp.amin.shahedi.files.AriaFile();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"abtahi/"+_foldername+"/"+BA.NumberToString(_index))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"abtahi/"+_foldername+"/"+BA.NumberToString(_index));
 };
// Deletes an older copy so the new download does not land beside stale data.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"abtahi/"+_foldername+"/"+BA.NumberToString(_index)+"/"+_localfilename)) { 
com.garbelio.abtahiBook.molaghat.func._deletefile(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index)+"/"+_localfilename);
 };
_tempfile.initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"abtahi/"+_foldername+"/"+BA.NumberToString(_index)+"/"+_localfilename);
// The "PAD" prefix matches the _pad_started, _pad_update and _pad_finished handlers in this class.
_downloader.Initialize(ba,"PAD",_s_download+"/"+BA.NumberToString(_index)+"/"+_remotefilename);
_downloader.setPath(_tempfile.GetPath(),"");
anywheresoftware.b4a.keywords.Common.LogImpl("411337744",_s_download+"/"+BA.NumberToString(_index)+"/"+_remotefilename,0);
return "";
}
/**
 * Only the "ahkam" type, whose local name is "moabpa", is unzipped into its index directory. On
 * success the archive is deleted and the extracted files stay. On failure both the directory and
 * the archive are removed and a message is shown. The mp3 types go straight to _callpakhsh.
 */
public String  _fini() throws Exception{
com.AB.ABZipUnzip.ABZipUnzip _zup = null;
if ((_localfilename).equals("moabpa")) { 
_zup = new com.AB.ABZipUnzip.ABZipUnzip();
if (_zup.ABUnzip(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index)+"/"+_localfilename,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index))) { 
com.garbelio.abtahiBook.molaghat.func._deletefile(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index)+"/"+_localfilename);
 }else {
com.garbelio.abtahiBook.molaghat.func._deletefile(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index));
com.garbelio.abtahiBook.molaghat.func._deletefile(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index)+"/"+_localfilename);
anywheresoftware.b4a.keywords.Common.LogImpl("411599884","fail unzip",0);
com.garbelio.abtahiBook.molaghat.func._showtoast(ba,com.garbelio.abtahiBook.molaghat.func._getstringresource(ba,(int) (32)));
 };
 };
_callpakhsh();
return "";
}
/**
 * An unrecognised _type leaves _s_download, _foldername and the file names empty as set by
 * class_globals, so the paths collapse to "abtahi//<index>/".
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventmod,String _evename,anywheresoftware.b4a.objects.PanelWrapper _pnl,ehsan.narmani.progressnumberview.EN_ProgressNumberView _progress,String _type) throws Exception{
innerInitialize(_ba);
_eventmodule = _eventmod;
_eventname = _evename;
_progressview = _progress;
if ((_type).equals("doaa")) { 
_s_download = com.garbelio.abtahiBook.molaghat.urls._getals1link(ba)+"/bookQuran/Doaa";
_foldername = "doaa";
_remotefilename = "1.mp3";
_localfilename = "1.mp3";
 }else if((_type).equals("book")) { 
_s_download = com.garbelio.abtahiBook.molaghat.urls._getals1link(ba)+"/bookQuran/Book";
_foldername = "Book";
_remotefilename = "1.mp3";
_localfilename = "1.mp3";
 }else if((_type).equals("ahkam")) { 
_s_download = com.garbelio.abtahiBook.molaghat.urls._getals1link(ba)+"/bookQuran/ahkam";
_foldername = "Ahkam";
_remotefilename = "1.zip";
_localfilename = "moabpa";
 };
return "";
}
/**
 * Success is judged only by the last progress value being exactly 100; _result is not read. On
 * success, fini runs as a delayed call after this event returns. Any exception gets the same
 * cleanup as a failed download, and it is also logged.
 */
public String  _pad_finished(String _result) throws Exception{
try { 
if (_i_down==100) { 
_bool_download = __c.False;
__c.CallSubDelayed(ba,this,"fini");
 }else {
_bool_download = __c.False;
com.garbelio.abtahiBook.molaghat.func._showtoast(ba,com.garbelio.abtahiBook.molaghat.func._getstringresource(ba,(int) (32)));
com.garbelio.abtahiBook.molaghat.func._deletefile(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index));
_callpakhsh();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_bool_download = __c.False;
com.garbelio.abtahiBook.molaghat.func._deletefile(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/abtahi/"+_foldername+"/"+BA.NumberToString(_index));
_callpakhsh();
com.garbelio.abtahiBook.molaghat.func._showtoast(ba,com.garbelio.abtahiBook.molaghat.func._getstringresource(ba,(int) (32)));
anywheresoftware.b4a.keywords.Common.LogImpl("411534357",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * This flag is what lets _canceldownload act.
 */
public String  _pad_started() throws Exception{
_bool_download = __c.True;
return "";
}
/**
 * Keeps the latest percentage so _pad_finished can test it.
 */
public String  _pad_update(int _progress) throws Exception{
_progressview.SetProgress(_progress);
_i_down = _progress;
return "";
}
/**
 * Does nothing if the owner lacks a sub named <eventname>_pakhsh. When the sub exists, the call is
 * delayed and receives _index as its argument.
 */
public String  _callpakhsh() throws Exception{
if ((__c.SubExists(ba,_eventmodule,_eventname+"_pakhsh"))) { 
__c.CallSubDelayed2(ba,_eventmodule,_eventname+"_pakhsh",(Object)(_index));
 };
return "";
}
/**
 * Dispatches the delayed calls made in this class by name. Only DOWNLOAD_AYEH_TAR and FINI are
 * handled; any other name returns SubNotFound.
 */
@Override
	public Object callSub(String sub, Object sender, Object[] args)
			throws Exception {
		// Stores the caller first, so the called sub can read who sent it.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "DOWNLOAD_AYEH_TAR"))
			return _download_ayeh_tar();
		if (BA.fastSubCompare(sub, "FINI"))
			return _fini();
		return BA.SubDelegator.SubNotFound;
	}
}
