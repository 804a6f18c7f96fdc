/*
 * Downloads a single audio file for a chosen book into internal storage, after a confirmation
 * dialog and behind a full-size overlay panel that shows progress. `_initialize` must run first:
 * it builds the hidden overlay, the dialog and the base URL. `_setbookinfo` then resets the
 * per-download state and shows the dialog. Its positive button leads to `_startdownload`, which
 * checks connectivity and queues `_download_ayeh_tar` to prepare the folder and configure the
 * downloader under the PAD event prefix. The `pad_` callbacks drive the progress view and decide
 * success. On success the caller's `_perpakhsh` and `_pakhsh` subs run through `_fini`.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import ariagp.amin.shahedi.files.AriaFile;

public class downloadmatnbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once per class and reused by every later
     * instance's BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, so a second call keeps the existing one. Either way
     * it runs `_class_globals` again, which re-creates all the wrapped views and the downloader.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.downloadmatnbook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", downloadmatnbook.class).invoke(this, new Object[] {null});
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
public ehsan.narmani.progressnumberview.EN_ProgressNumberView _progressview = null;
public anywheresoftware.b4a.objects.PanelWrapper _pan_taeed = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_load = null;
/**
 * Last percentage reported by `pad_update`. `_pad_finished` treats anything but exactly 100 as a
 * failed download.
 */
public int _i_down = 0;
/**
 * True from `pad_started` until a successful finish, and also left true after a failure. This lets
 * `_canceldownload` cancel and delete the partial file.
 */
public boolean _bool_download = false;
public int _booknumber = 0;
public int _partnumber = 0;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public boolean _isactive = false;
public com.garbelio.abtahiBook.molaghat.custommaterialdialog _dialog = null;
public b4a.example.dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main = null;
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
public String  _class_globals() throws Exception{
_eventmodule = new Object();
_eventname = "";
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_test_conn = new anywheresoftware.b4a.ariagplib.ARIAlib();
_downloader = new com.ParsAsyncDownloader.ParsAsyncDownloader();
_s_download = "";
_progressview = new ehsan.narmani.progressnumberview.EN_ProgressNumberView();
_pan_taeed = new anywheresoftware.b4a.objects.PanelWrapper();
_lab_load = new anywheresoftware.b4a.objects.LabelWrapper();
_i_down = 0;
_bool_download = false;
_booknumber = 0;
_partnumber = 0;
_mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_isactive = false;
_dialog = new com.garbelio.abtahiBook.molaghat.custommaterialdialog();
return "";
}
public String  _canceldownload() throws Exception{
_isactive = __c.False;
// Nothing is cancelled or deleted unless a download was flagged. The existence check is relative
// to `DirInternal`, while the delete gets the joined full path.
if (_bool_download==__c.True) { 
_downloader.Cancel(__c.True);
_mainpanel.setVisible(__c.False);
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber)+"/1.mp3")) { 
func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/Book/"+BA.NumberToString(_booknumber)+"/1.mp3");
 };
 };
return "";
}
public String  _startdownload() throws Exception{
// Without a connection only a toast is shown, and the overlay stays hidden.
if (_test_conn.TestInterntConnection()==__c.False) { 
func._showtoast(ba,func._getstringresource(ba,(int) (3)));
 }else {
_mainpanel.setVisible(__c.True);
// Queued rather than called directly, so it runs after the current event returns. It reaches
// `_download_ayeh_tar` through the FINI/DOWNLOAD_AYEH_TAR dispatch in `callSub`.
__c.CallSubDelayed(ba,this,"download_ayeh_tar");
 };
return "";
}
public String  _dialog_positive() throws Exception{
_startdownload();
return "";
}
/**
 * Resets `_i_down` to 0 so that a 100 left over from an earlier download cannot make a new one
 * count as finished.
 */
public String  _setbookinfo(int _booknum,int _partnum) throws Exception{
_bool_download = __c.False;
_i_down = (int) (0);
_booknumber = _booknum;
_partnumber = _partnum;
_showdialog();
return "";
}
public String  _download_ayeh_tar() throws Exception{
AriaFile _f1 = null;
_f1 = new AriaFile();
// Book 7, for example, gets the folder `abtahi/Book/7` under internal storage. It is created only
// when it does not exist.
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber))==__c.False) { 
__c.File.MakeDir(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber));
 };
// An existing `1.mp3` is removed first, so an older copy is not mixed with the new download.
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber)+"/1.mp3")) { 
func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/Book/"+BA.NumberToString(_booknumber)+"/1.mp3");
 };
_f1.initialize(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber)+"/1.mp3");
// With book 7 the URL becomes `<als1 link>/bookQuran/Book/7/1.mp3`. "PAD" is the event prefix that
// routes progress to the `pad_` subs below.
_downloader.Initialize(ba,"PAD",_s_download+"/"+BA.NumberToString(_booknumber)+"/1.mp3");
_downloader.setPath(_f1.GetPath(),"");
__c.LogImpl("412189712",_s_download+"/"+BA.NumberToString(_booknumber)+"/1.mp3",0);
return "";
}
/**
 * Hides the overlay, then tells the caller which part to play through `_pakhsh`.
 */
public String  _fini() throws Exception{
_mainpanel.setVisible(__c.False);
_raisepakhshevent();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mcallback,String _eventname1,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
innerInitialize(_ba);
_isactive = __c.True;
_eventmodule = _mcallback;
_eventname = _eventname1;
_dialog._initialize(ba,_pnl,this);
// Every download URL is built on this base.
_s_download = urls._getals1link(ba)+"/bookQuran/Book";
_mainpanel.Initialize(ba,"pTar");
// The overlay is sized to fill the caller's panel, so it covers everything on it while visible.
_pnl.AddView((android.view.View)(_mainpanel.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
_mainpanel.setColor((int) (-1428300323));
// Kept hidden until `_startdownload` or `pad_started` shows it.
_mainpanel.setVisible(__c.False);
// The 50dip elevation lifts it above the other views in the caller's panel.
_mainpanel.setElevation((float) (__c.DipToCurrent((int) (50))));
return "";
}
public String  _showprogresspanel() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _mc = null;
_mainpanel.setVisible(__c.True);
// Clearing first lets this run again for another download without stacking a second card.
_mainpanel.RemoveAllViews();
_pan_taeed.Initialize(ba,"");
// The card is centred on the overlay's midline. Its top is half the height minus 40dip, so an
// 800-pixel overlay at density 1 puts it at 360 with an 85dip height.
_mainpanel.AddView((android.view.View)(_pan_taeed.getObject()),__c.PerXToCurrent((float) (5),ba),(int) (_mainpanel.getHeight()/(double)2-__c.DipToCurrent((int) (40))),__c.PerXToCurrent((float) (90),ba),__c.DipToCurrent((int) (85)));
_lab_load.Initialize(ba,"");
_pan_taeed.AddView((android.view.View)(_lab_load.getObject()),__c.PerXToCurrent((float) (2),ba),__c.DipToCurrent((int) (10)),__c.PerXToCurrent((float) (86),ba),__c.DipToCurrent((int) (35)));
_progressview.Initialize(ba,"");
// The progress bar's top follows the label: 10dip top plus 35dip height plus 5dip gap gives 50dip
// inside the card.
_pan_taeed.AddView((android.view.View)(_progressview.getObject()),__c.PerXToCurrent((float) (15),ba),(int) (_lab_load.getTop()+_lab_load.getHeight()+__c.DipToCurrent((int) (5))),__c.PerXToCurrent((float) (60),ba),__c.DipToCurrent((int) (40)));
_mc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mc.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (0)),(int) (-12627531));
_pan_taeed.setBackground((android.graphics.drawable.Drawable)(_mc.getObject()));
func._setmarquee(ba,_lab_load,"END");
_lab_load.setTypeface(__c.Typeface.CreateNew(__c.Typeface.LoadFromAssets(func._getfontname(ba)),__c.Typeface.STYLE_BOLD));
_lab_load.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (28))+" "+func._getstoredsetting(ba,"NameBook")));
_lab_load.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_lab_load.setTextColor(__c.Colors.Black);
_lab_load.setTextSize((float) (14));
_progressview.SetProgressColor((int) (-9806096));
_progressview.SetProgressTextColor(__c.Colors.Black);
_progressview.SetProgressTextSize((int) (40));
_progressview.SetUnreachedBarColor(__c.Colors.RGB((int) (223),(int) (223),(int) (223)));
return "";
}
public String  _pad_finished(String _status) throws Exception{
// The bar is reset to 0 before deciding the outcome, whether the download succeeded or not.
try { _progressview.SetProgress((int) (0));
// a download that stopped before 100% counts as failed
if (_i_down!=100) { 
_bool_download = __c.True;
func._showtoast(ba,func._getstringresource(ba,(int) (32)));
 }else {
// `_perpakhsh` is queued before `fini`, so the caller's handler runs first. `_bool_download` is
// cleared because there is nothing left to cancel.
_raiseperpakhshevent();
_bool_download = __c.False;
__c.CallSubDelayed(ba,this,"fini");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
func._showtoast(ba,func._getstringresource(ba,(int) (32)));
__c.LogImpl("412451857",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _pad_started() throws Exception{
_bool_download = __c.True;
_showprogresspanel();
return "";
}
/**
 * Stores the percentage as well as drawing it, because `_pad_finished` judges success from the
 * last value seen here.
 */
public String  _pad_update(int _percent) throws Exception{
_progressview.SetProgress(_percent);
_i_down = _percent;
return "";
}
public String  _raisepakhshevent() throws Exception{
// The handler name is the caller's event name plus `_pakhsh`. If the caller has no such sub,
// nothing happens. The part number is passed boxed as the only argument.
if (__c.SubExists(ba,_eventmodule,_eventname+"_pakhsh")) { 
__c.CallSubDelayed2(ba,_eventmodule,_eventname+"_pakhsh",(Object)(_partnumber));
 };
return "";
}
public String  _raiseperpakhshevent() throws Exception{
// The overlay is hidden here only when the caller has a `_perpakhsh` handler. Otherwise `_fini`
// hides it later.
if (__c.SubExists(ba,_eventmodule,_eventname+"_perpakhsh")) { 
_mainpanel.setVisible(__c.False);
__c.CallSubDelayed(ba,_eventmodule,_eventname+"_perpakhsh");
 };
return "";
}
/**
 * Touch events for the overlay's pTar prefix arrive here. The handler ignores them.
 */
public String  _ptar_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _showdialog() throws Exception{
// The four resource strings fill the dialog's texts. Its positive answer comes back through
// `_dialog_positive`.
_dialog._show(func._getstringresource(ba,(int) (82)),func._getstringresource(ba,(int) (83)),func._getstringresource(ba,(int) (31)),func._getstringresource(ba,(int) (29)),"");
return "";
}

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
