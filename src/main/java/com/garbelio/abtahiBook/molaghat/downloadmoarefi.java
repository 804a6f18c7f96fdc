/*
 * Downloads an archive of introduction files into the app's internal "abtahi/moarefi" folder,
 * shows a full-panel progress overlay while it runs, and unpacks it there. The caller calls
 * _initialize, then _showdownloaddialog, and the dialog's positive button leads to _startdownload.
 * The downloader then reports through the PAD event subs. _pad_finished defers _fini, which checks
 * and unzips the archive, deletes it and raises the caller's "<eventname>_pakhsh" sub with the
 * stored argument. _i_down and _bool_download are shared between these event subs and
 * _canceldownload.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import ariagp.amin.shahedi.files.AriaFile;

import b4a.example.dateutils;

import com.AB.ABZipUnzip.ABZipUnzip;
import com.ParsAsyncDownloader.ParsAsyncDownloader;

import ehsan.narmani.progressnumberview.EN_ProgressNumberView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class downloadmoarefi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so the sub lookup table is built once and then shared by every instance.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public Object _callback = null;
public String _eventname = "";
public ActivityWrapper _activity = null;
public ARIAlib _test_conn = null;
public ParsAsyncDownloader _downloader = null;
/**
 * Base URL that "/mm.zip" is appended to.
 */
public String _s_download = "";
public EN_ProgressNumberView _progressview = null;
public PanelWrapper _pan_taeed = null;
public LabelWrapper _lab_load = null;
/**
 * Last percentage reported by the downloader; _pad_finished reads it to decide success.
 */
public int _i_down = 0;
/**
 * True while a download is under way, and also left true after an incomplete finish;
 * _canceldownload acts only when it is true.
 */
public boolean _bool_download = false;
/**
 * Caller's argument, kept from _showdownloaddialog and passed back unchanged when the download
 * succeeds.
 */
public String _callbackarg = "";
/**
 * Overlay panel sized to the caller's panel, holding the progress card.
 */
public PanelWrapper _ptar = null;
public boolean _initialized = false;
public custommaterialdialog _materialdialog = null;
public dateutils _dateutils = null;
public main _main = null;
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
 * Builds the BA on first use only, so repeated calls keep the same instance and sub table.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.downloadmoarefi");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(ba)) {
        this.getClass().getMethod("_class_globals", downloadmoarefi.class).invoke(this, new Object[] {null});
        return;
    }
    // Outside shell mode, field defaults are set by raising the class_globals event rather than by
    // calling it directly.
    ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Resets every field to a new empty object, which also leaves _initialized false until _initialize
 * sets it.
 */
public String  _class_globals() throws Exception{
_callback = new Object();
_eventname = "";
_activity = new ActivityWrapper();
_test_conn = new ARIAlib();
_downloader = new ParsAsyncDownloader();
_s_download = "";
_progressview = new EN_ProgressNumberView();
_pan_taeed = new PanelWrapper();
_lab_load = new LabelWrapper();
_i_down = 0;
_bool_download = false;
_callbackarg = "";
_ptar = new PanelWrapper();
_initialized = false;
_materialdialog = new custommaterialdialog();
return "";
}

public String  _pad_finished(String _data) throws Exception{
try {
// The bar is reset first, whatever the outcome.
_progressview.SetProgress((int) (0));
// the download only counts as complete when progress reached 100
if (_i_down!=100) { 
_bool_download = __c.True;
_func._showtoast(ba,_func._getstringresource(ba,(int) (32)));
 }else {
_bool_download = __c.False;
// Delayed, so unzipping runs after this event handler returns rather than inside the downloader's
// callback.
__c.CallSubDelayed(ba,this,"fini");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_func._showtoast(ba,_func._getstringresource(ba,(int) (32)));
__c.LogImpl("413500432",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _pad_started() throws Exception{
_bool_download = __c.True;
_showprogresspanel();
return "";
}
public String  _pad_update(int _p) throws Exception{
_progressview.SetProgress(_p);
// For example, if the last update was 97 and the finish event then arrives, the download is
// treated as failed.
_i_down = _p;
return "";
}
public String  _notifyfinished() throws Exception{
// With event name "dl", the caller must define "dl_pakhsh"; if no such sub exists, nothing is
// raised.
if (__c.SubExists(ba,_callback,_eventname+"_pakhsh")) { 
__c.CallSubDelayed2(ba,_callback,_eventname+"_pakhsh",(Object)(_callbackarg));
 };
return "";
}
public String  _ptar_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _canceldownload() throws Exception{
_initialized = __c.False;
// Without an active download there is nothing to cancel or delete.
if ((_bool_download)) { 
_downloader.Cancel(__c.True);
_ptar.setVisible(__c.False);
// Removes the partly written archive so that a later attempt starts clean.
if ((__c.File.Exists(__c.File.getDirInternal(),"abtahi/moarefi/moabpa"))) { 
_func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/moarefi/moabpa");
 };
 };
return "";
}
public String  _dialog_positive() throws Exception{
_startdownload();
return "";
}
public String  _download_ayeh_tar() throws Exception{
AriaFile _filepath = new AriaFile();
// The folder must exist before the downloader writes into it.
if (!__c.File.Exists(__c.File.getDirInternal(),"abtahi/moarefi")) { 
__c.File.MakeDir(__c.File.getDirInternal(),"abtahi/moarefi");
 };
// A leftover archive from an earlier attempt is deleted before the new one is written.
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/moarefi/moabpa")) { 
_func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/moarefi/moabpa");
 };
_filepath.initialize(__c.File.getDirInternal(),"abtahi/moarefi/moabpa");
// The "PAD" prefix routes the downloader's events to _pad_started, _pad_update and _pad_finished.
_downloader.Initialize(ba,"PAD",_s_download+"/mm.zip");
_downloader.setPath(_filepath.GetPath(),"");
return "";
}
public String  _fini() throws Exception{
_ptar.setVisible(__c.False);
ABZipUnzip _uzip = new ABZipUnzip();
// Because of short-circuit evaluation, unzipping is attempted only when every entry resolves
// inside the target folder. The archive is deleted in both branches.
if (entriesInside(__c.File.getDirInternal()+"/abtahi/moarefi/moabpa",__c.File.getDirInternal()+"/abtahi/moarefi") && (_uzip.ABUnzip(__c.File.getDirInternal()+"/abtahi/moarefi/moabpa",__c.File.getDirInternal()+"/abtahi/moarefi"))) { 
_func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/moarefi/moabpa");
_notifyfinished();
 }else {
_func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/moarefi/moabpa");
__c.LogImpl("413565964","fail unzip",0);
_func._showtoast(ba,_func._getstringresource(ba,(int) (32)));
 };
return "";
}
/**
 * Returns true only when every entry name, resolved against targetDir, stays inside it. For
 * example, with base "/d/moarefi", the entry "../x" resolves to "/d/x" and gives false. Any
 * IOException while reading the archive also gives false.
 */
private static boolean entriesInside(String zipPath, String targetDir) {
ZipFile zf = null;
try {
String base = new File(targetDir).getCanonicalPath();
// The trailing separator stops a sibling such as "/d/moarefi2/a" from passing as a match for
// "/d/moarefi".
String prefix = base.endsWith(File.separator) ? base : base + File.separator;
zf = new ZipFile(zipPath);
Enumeration<? extends ZipEntry> entries = zf.entries();
while (entries.hasMoreElements()) {
String out = new File(base, entries.nextElement().getName()).getCanonicalPath();
// An entry that resolves exactly to the base folder itself is accepted.
if (!out.equals(base) && !out.startsWith(prefix)) {
return false;
}
}
return true;
} catch (IOException e) {
return false;
} finally {
if (zf != null) {
try {
zf.close();
} catch (IOException ignored) {
}
}
}
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mcallback,String _meventname,anywheresoftware.b4a.objects.PanelWrapper _panelref) throws Exception{
// Must run first, because ba is created here and every later line uses it.
innerInitialize(_ba);
_initialized = __c.True;
_callback = _mcallback;
_eventname = _meventname;
_materialdialog._initialize(ba,_panelref,this);
_s_download = urls._getals1link(ba)+"/bookQuran/Book"+"/moaerfi";
_ptar.Initialize(ba,"pTar");
// The overlay covers the whole caller panel from its top-left corner and stays hidden until a
// download starts.
_panelref.AddView((android.view.View)(_ptar.getObject()),(int) (0),(int) (0),_panelref.getWidth(),_panelref.getHeight());
_ptar.setColor(-1428300323);
_ptar.setVisible(__c.False);
// Raised elevation draws the overlay above sibling views that have a lower elevation.
_ptar.setElevation((float) (__c.DipToCurrent((int) (50))));
return "";
}
public String  _showdialog() throws Exception{
_materialdialog._show(_func._getstringresource(ba,(int) (82)),_func._getstringresource(ba,(int) (83)),_func._getstringresource(ba,(int) (31)),_func._getstringresource(ba,(int) (29)),"");
return "";
}
public String  _showdownloaddialog(String _arg) throws Exception{
// Clears state left by any earlier download before the dialog is shown.
_bool_download = __c.False;
_i_down = (int) (0);
_callbackarg = _arg;
_showdialog();
return "";
}
public String  _showprogresspanel() throws Exception{
_ptar.setVisible(__c.True);
// Clearing first keeps repeated calls from stacking duplicate cards.
_ptar.RemoveAllViews();
_pan_taeed.Initialize(ba,"");
// The card spans 90% of the width starting at 5%, and is 85dip tall with its top 40dip above the
// vertical middle.
_ptar.AddView((android.view.View)(_pan_taeed.getObject()),__c.PerXToCurrent((float) (5),ba),(int) (_ptar.getHeight()/(double)2-__c.DipToCurrent((int) (40))),__c.PerXToCurrent((float) (90),ba),__c.DipToCurrent((int) (85)));
_lab_load.Initialize(ba,"");
_pan_taeed.AddView((android.view.View)(_lab_load.getObject()),__c.PerXToCurrent((float) (2),ba),__c.DipToCurrent((int) (10)),__c.PerXToCurrent((float) (86),ba),__c.DipToCurrent((int) (35)));
_progressview.Initialize(ba,"");
// The bar is placed 5dip below the label, so its top is at 10 + 35 + 5 = 50dip inside the card.
_pan_taeed.AddView((android.view.View)(_progressview.getObject()),__c.PerXToCurrent((float) (15),ba),_lab_load.getTop()+_lab_load.getHeight()+__c.DipToCurrent((int) (5)),__c.PerXToCurrent((float) (60),ba),__c.DipToCurrent((int) (40)));
ColorDrawable _bcd = new ColorDrawable();
_bcd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (0)),-12627531);
_pan_taeed.setBackground((android.graphics.drawable.Drawable)(_bcd.getObject()));
_func._setmarquee(ba,_lab_load,"END");
_lab_load.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(_func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_lab_load.setText(BA.ObjectToCharSequence(_func._getstringresource(ba,(int) (28))+" "+_func._getstringresource(ba,(int) (106))));
_lab_load.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_lab_load.setTextColor(__c.Colors.Black);
_lab_load.setTextSize((float) (14));
_progressview.SetProgressColor(-9806096);
_progressview.SetProgressTextColor(__c.Colors.Black);
_progressview.SetProgressTextSize((int) (40));
_progressview.SetUnreachedBarColor(__c.Colors.RGB((int) (223),(int) (223),(int) (223)));
return "";
}
public String  _startdownload() throws Exception{
// Without a connection, only a toast is shown and no state changes.
if (__c.Not(_test_conn.TestInterntConnection())) { 
_func._showtoast(ba,_func._getstringresource(ba,(int) (3)));
 }else {
_ptar.setVisible(__c.True);
// Deferred, so the dispatch reaches _download_ayeh_tar through callSub by name.
__c.CallSubDelayed(ba,this,"download_ayeh_tar");
 };
return "";
}

// subs reached by name through CallSubDelayed
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Names are compared in upper case; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "DOWNLOAD_AYEH_TAR"))
	return _download_ayeh_tar();
if (BA.fastSubCompare(sub, "FINI"))
	return _fini();
return BA.SubDelegator.SubNotFound;
}
}
