/*
 * Runs one file download behind a translucent overlay and tells the owner when it completes.
 * _initialize must come first: it stores the owner object and callback prefix and adds the hidden
 * overlay to the host panel. _startdownload stores the URL and file name, checks the connection
 * and schedules download_ayeh_tar, which points the downloader at a fresh file and ties its events
 * to the pad_ subs. _pad_update records progress, and _pad_finished treats anything short of 100
 * as failure or else runs fini, which hides the overlay and calls the owner's _pakhsh sub.
 * _bool_download records whether _cancel_download has anything to stop.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class classdownload extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. The first innerInitialize fills it from this class's methods, and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance. class_globals still runs on every call,
        // so a second _initialize resets every field below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.classdownload");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked through reflection. Otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", classdownload.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _pr = null;
public String _e = "";
public anywheresoftware.b4a.objects.ActivityWrapper _a = null;
public anywheresoftware.b4a.ariagplib.ARIAlib _test_conn = null;
public com.ParsAsyncDownloader.ParsAsyncDownloader _downloader = null;
public String _s_download = "";
public String _s_name = "";
public ehsan.narmani.progressnumberview.EN_ProgressNumberView _x = null;
public anywheresoftware.b4a.objects.PanelWrapper _pan_taeed = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_load = null;
/**
 * Holds the last progress value. _pad_finished treats only exactly 100 as success.
 */
public int _i_down = 0;
/**
 * Set true by _pad_started and by a failed finish, and false by a finish at 100. _cancel_download
 * acts only while it is true.
 */
public boolean _bool_download = false;
public anywheresoftware.b4a.objects.PanelWrapper _ptar = null;
public boolean _initialized = false;
public b4a.example.dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main_2 = null;
public com.garbelio.abtahiBook.molaghat.actapps _actapps = null;
public com.garbelio.abtahiBook.molaghat.actbook _actbook = null;
public com.garbelio.abtahiBook.molaghat.actguide _actguide = null;
public com.garbelio.abtahiBook.molaghat.actnotific _actnotific = null;
public com.garbelio.abtahiBook.molaghat.func _func = null;
public com.garbelio.abtahiBook.molaghat.myservice _myservice = null;
public com.garbelio.abtahiBook.molaghat.playservicebook _playservicebook = null;
public com.garbelio.abtahiBook.molaghat.playsrds _playsrds = null;
public com.garbelio.abtahiBook.molaghat.starter _starter = null;
public com.garbelio.abtahiBook.molaghat.support _support = null;
public com.garbelio.abtahiBook.molaghat.urls _urls = null;
public com.garbelio.abtahiBook.molaghat.xuiviewsutils _xuiviewsutils = null;
/**
 * Creates fresh, uninitialized view wrappers. They become usable only after Initialize in
 * _initialize or _buildprogresspanel.
 */
public String  _class_globals() throws Exception{
_pr = new Object();
_e = "";
_a = new anywheresoftware.b4a.objects.ActivityWrapper();
_test_conn = new anywheresoftware.b4a.ariagplib.ARIAlib();
_downloader = new com.ParsAsyncDownloader.ParsAsyncDownloader();
_s_download = "";
_s_name = "";
_x = new ehsan.narmani.progressnumberview.EN_ProgressNumberView();
_pan_taeed = new anywheresoftware.b4a.objects.PanelWrapper();
_lab_load = new anywheresoftware.b4a.objects.LabelWrapper();
_i_down = 0;
_bool_download = false;
_ptar = new anywheresoftware.b4a.objects.PanelWrapper();
_initialized = false;
return "";
}
/**
 * Rebuilds the card each time a download starts. RemoveAllViews comes first so that a second
 * download does not stack cards. The card is 90% of the screen width, starts 5% from the left and
 * is 85dip tall. Its top is at half the overlay height minus 40dip, so on a 600 px overlay at
 * density 1 it sits at 260, roughly centred.
 */
public String  _buildprogresspanel() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_ptar.setVisible(__c.True);
_ptar.RemoveAllViews();
_pan_taeed.Initialize(ba,"");
_ptar.AddView((android.view.View)(_pan_taeed.getObject()),__c.PerXToCurrent((float) (5),ba),(int) (_ptar.getHeight()/(double)2-__c.DipToCurrent((int) (40))),__c.PerXToCurrent((float) (90),ba),__c.DipToCurrent((int) (85)));
_lab_load.Initialize(ba,"");
_pan_taeed.AddView((android.view.View)(_lab_load.getObject()),__c.PerXToCurrent((float) (2),ba),__c.DipToCurrent((int) (10)),__c.PerXToCurrent((float) (86),ba),__c.DipToCurrent((int) (35)));
_x.Initialize(ba,"");
// The progress view's top is the label's 10dip top plus its 35dip height plus a 5dip gap, which is
// 50dip inside the card.
_pan_taeed.AddView((android.view.View)(_x.getObject()),__c.PerXToCurrent((float) (15),ba),_lab_load.getTop()+_lab_load.getHeight()+__c.DipToCurrent((int) (5)),__c.PerXToCurrent((float) (60),ba),__c.DipToCurrent((int) (40)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Gives the card a white fill with 6dip rounded corners and a zero-width border.
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (0)),(int)(0xff3f51b5));
_pan_taeed.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_func._setmarquee(ba,_lab_load,"END");
_lab_load.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(_func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_lab_load.setText(BA.ObjectToCharSequence(_func._getstringresource(ba,(int) (374))));
_lab_load.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_lab_load.setTextColor(__c.Colors.Black);
_lab_load.setTextSize((float) (14));
_x.SetProgressColor((int)(0xff6a5ef0));
_x.SetProgressTextColor(__c.Colors.Black);
_x.SetProgressTextSize((int) (40));
_x.SetUnreachedBarColor(__c.Colors.RGB((int) (223),(int) (223),(int) (223)));
return "";
}
/**
 * Clears _initialized in every case. The downloader is cancelled, the overlay hidden and the file
 * deleted only while _bool_download is true.
 */
public String  _cancel_download() throws Exception{
_initialized = __c.False;
if (_bool_download==__c.True) { 
_downloader.Cancel(__c.True);
_ptar.setVisible(__c.False);
// Remove the partially downloaded file
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/support/"+_s_name)) { 
_func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/support/"+_s_name);
 };
 };
return "";
}
/**
 * With no connection, only the message from string resource 3 is shown. Otherwise the overlay
 * appears, and the download setup runs later through CallSubDelayed, which reaches it via callSub
 * below.
 */
public String  _check_connection_and_download() throws Exception{
if (_test_conn.TestInterntConnection()==__c.False) { 
_func._showmessage(ba,_func._getstringresource(ba,(int) (3)));
 }else {
_ptar.setVisible(__c.True);
__c.CallSubDelayed(ba,this,"download_ayeh_tar");
 };
return "";
}
/**
 * Creates abtahi/support in internal storage if needed and deletes any earlier file with the same
 * name, so each download starts from an empty target. The "PAD" event prefix routes the
 * downloader's events to pad_started, pad_update and pad_finished.
 */
public String  _download_ayeh_tar() throws Exception{
ariagp.amin.shahedi.files.AriaFile _local = null;
_local = new ariagp.amin.shahedi.files.AriaFile();
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/support")==__c.False) { 
__c.File.MakeDir(__c.File.getDirInternal(),"abtahi/support");
 };
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/support/"+_s_name)) { 
_func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/support/"+_s_name);
 };
_local.initialize(__c.File.getDirInternal(),"abtahi/support/"+_s_name);
_downloader.Initialize(ba,"PAD",_s_download);
_downloader.setPath(_local.GetPath(),"");
__c.LogImpl("49306128",_s_download,0);
return "";
}
/**
 * Reached only through the delayed call from a finish at 100.
 */
public String  _fini() throws Exception{
_ptar.setVisible(__c.False);
_notifylistener();
return "";
}
/**
 * _pro and _eve name the owner object and the prefix of its callback. The overlay is placed at 0,0
 * with the host panel's full size and stays hidden until a download begins.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _pro,String _eve,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
innerInitialize(_ba);
_initialized = __c.True;
_pr = _pro;
_e = _eve;
_ptar.Initialize(ba,"pTar");
_panel.AddView((android.view.View)(_ptar.getObject()),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
// An alpha of 0xaa makes the grey overlay translucent over the host content.
_ptar.setColor((int)(0xaadddddd));
_ptar.setVisible(__c.False);
// An elevation of 50dip draws the overlay above sibling views with lower elevation.
_ptar.setElevation(__c.DipToCurrent((int) (50)));
return "";
}
public String  _ptar_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _notifylistener() throws Exception{
// Passes the downloaded file name to the owner's <event>_pakhsh sub, if it exists
if (__c.SubExists(ba,_pr,_e+"_pakhsh")) { 
__c.CallSubDelayed2(ba,_pr,_e+"_pakhsh",(Object)(_s_name));
 };
return "";
}
/**
 * The bar is reset to 0 before the result is judged. If the last update was 73, the failure
 * message shows and _bool_download stays true, so a later cancel still deletes the file. If it was
 * 100, fini runs on a later pass of the message loop.
 */
public String  _pad_finished(String _sfilepath) throws Exception{
try {
_x.SetProgress((int) (0));
// A download that ended before 100% counts as failed
if (_i_down!=100) { 
_bool_download = __c.True;
_func._showmessage(ba,_func._getstringresource(ba,(int) (32)));
 }else {
_bool_download = __c.False;
__c.CallSubDelayed(ba,this,"fini");
 };
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
_func._showmessage(ba,_func._getstringresource(ba,(int) (32)));
__c.LogImpl("49568272",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _pad_started() throws Exception{
_bool_download = __c.True;
_buildprogresspanel();
return "";
}
public String  _pad_update(int _progressvalue) throws Exception{
_x.SetProgress(_progressvalue);
// Kept so that _pad_finished can check for completion.
_i_down = _progressvalue;
return "";
}
/**
 * Resets progress state before each new download. It stores the URL and local file name that
 * download_ayeh_tar and notifylistener read later.
 */
public String  _startdownload(String _sfile,String _sname) throws Exception{
_bool_download = __c.False;
_i_down = (int) (0);
_s_download = _sfile;
_s_name = _sname;
_check_connection_and_download();
return "";
}
/**
 * Matches only the two subs reached through CallSubDelayed. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "DOWNLOAD_AYEH_TAR"))
	return _download_ayeh_tar();
if (BA.fastSubCompare(sub, "FINI"))
	return _fini();
return BA.SubDelegator.SubNotFound;
}
}
