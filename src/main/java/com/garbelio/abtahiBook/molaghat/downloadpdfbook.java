/*
 * Downloads one book's PDF into internal storage behind a confirmation dialog and a progress
 * overlay, then tells the owner which book part to open. _initialize must run first: it sets up
 * the dialog, the download base URL and a hidden overlay panel on the parent. _preparebook stores
 * the book and part ids and shows the dialog, whose positive button leads through _startdownload
 * to a delayed _download_ayeh_tar. That sub points the downloader, under the event prefix PAD, at
 * the file. The PAD events then build the progress card and track the percent in _i_down; at 100
 * the overlay is hidden and <eventname>_pakhsh is raised on the target.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class downloadpdfbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only once per instance, and loads the static htSubs name-to-method map
     * only once per class by reflection. It then runs _class_globals, directly by reflection in
     * shell mode and through raiseEvent2 otherwise, so every field is reset before _initialize
     * assigns it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.downloadpdfbook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", downloadpdfbook.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _eventtarget = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.ariagplib.ARIAlib _test_conn = null;
public com.ParsAsyncDownloader.ParsAsyncDownloader _downloader = null;
/**
 * Base download URL; the file name "<booknumber>.pdf" is appended to it for each download.
 */
public String _s_download = "";
public ehsan.narmani.progressnumberview.EN_ProgressNumberView _progressview = null;
public anywheresoftware.b4a.objects.PanelWrapper _pan_taeed = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_load = null;
/**
 * Last percent reported by PAD_Update; _pad_finished treats anything other than 100 as a failed
 * download.
 */
public int _i_down = 0;
/**
 * True while a download is running or after it ended short of 100%; _canceldownload only cancels
 * and deletes when this is set.
 */
public boolean _bool_download = false;
public int _booknumber = 0;
public int _bookpartid = 0;
public anywheresoftware.b4a.objects.PanelWrapper _overlaypanel = null;
public boolean _initialized = false;
public custommaterialdialog _dialog = null;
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
public String  _class_globals() throws Exception{
_eventtarget = new Object();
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
_bookpartid = 0;
_overlaypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_initialized = false;
_dialog = new custommaterialdialog();
return "";
}
/**
 * Clears _initialized on every call, but only cancels the downloader, hides the overlay and
 * deletes the partial file when _bool_download is set.
 */
public String  _canceldownload() throws Exception{
_initialized = __c.False;
if (_bool_download==__c.True) { 
_downloader.Cancel(__c.True);
_overlaypanel.setVisible(__c.False);
// The existence check and the delete both use the same internal path, e.g. book 12 gives
// abtahi/Book/12.pdf.
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber)+".pdf")) { 
func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/Book/"+BA.NumberToString(_booknumber)+".pdf");
 };
 };
return "";
}
/**
 * Checks connectivity before showing the overlay, so a failed check only shows a toast and leaves
 * the screen unchanged.
 */
public String  _startdownload() throws Exception{
if (_test_conn.TestInterntConnection()==__c.False) { 
func._showtoast(ba,func._getstringresource(ba,(int) (3)));
 }else {
_overlaypanel.setVisible(__c.True);
// The download is set up through a delayed call, which is why callSub has to handle
// DOWNLOAD_AYEH_TAR.
__c.CallSubDelayed(ba,this,"download_ayeh_tar");
 };
return "";
}
public String  _dialog_positive() throws Exception{
_startdownload();
return "";
}
/**
 * Resets the flag and the progress counter from any earlier download before the dialog offers a
 * new one; the part id is only stored here and is passed back later by _notifylistener.
 */
public String  _preparebook(int _booknum,int _bookpartnum) throws Exception{
_bool_download = __c.False;
_i_down = (int) (0);
_booknumber = _booknum;
_bookpartid = _bookpartnum;
_showdialog();
return "";
}
/**
 * Creates the folder abtahi/Book/<n> if needed, although the PDF itself is written beside it as
 * abtahi/Book/<n>.pdf. Any old copy is deleted first, so a re-download starts from an empty file.
 */
public String  _download_ayeh_tar() throws Exception{
ariagp.amin.shahedi.files.AriaFile _tarfile = null;
_tarfile = new ariagp.amin.shahedi.files.AriaFile();
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber))==__c.False) { 
__c.File.MakeDir(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber));
 };
if (__c.File.Exists(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber)+".pdf")) { 
func._deletefile(ba,__c.File.getDirInternal()+"/abtahi/Book/"+BA.NumberToString(_booknumber)+".pdf");
 };
_tarfile.initialize(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_booknumber)+".pdf");
// Event prefix PAD routes the downloader's callbacks to _pad_started, _pad_update and
// _pad_finished. With book 12 the URL is _s_download + "/12.pdf".
_downloader.Initialize(ba,"PAD",_s_download+"/"+BA.NumberToString(_booknumber)+".pdf");
_downloader.setPath(_tarfile.GetPath(),"");
__c.LogImpl("414221328",_s_download+"/"+BA.NumberToString(_booknumber)+".pdf",0);
return "";
}
/**
 * Runs only after a complete download; it is scheduled by _pad_finished and reached through
 * callSub's FINI case.
 */
public String  _fini() throws Exception{
_overlaypanel.setVisible(__c.False);
_notifylistener();
return "";
}
/**
 * The parent panel must already have its final size, because the overlay is added at 0,0 with the
 * parent's width and height.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventtarget_,String _eventname_,anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
innerInitialize(_ba);
_initialized = __c.True;
_eventtarget = _eventtarget_;
_eventname = _eventname_;
_dialog._initialize(ba,_parent,this);
// Gives URLs of the form <link>/bookQuran/Book/pdf/<n>.pdf.
_s_download = urls._getals1link(ba)+"/bookQuran/Book/pdf";
_overlaypanel.Initialize(ba,"pTar");
_parent.AddView((android.view.View)(_overlaypanel.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
// ARGB colour: alpha 0xaa draws a partly transparent light grey over the parent.
_overlaypanel.setColor(((int)0xaadddddd));
_overlaypanel.setVisible(__c.False);
// A 50dip elevation makes the overlay draw above sibling views that have lower elevation.
_overlaypanel.setElevation((float) (__c.DipToCurrent((int) (50))));
return "";
}
/**
 * Called from _pad_started; RemoveAllViews first, so starting another download does not stack a
 * second card in the overlay.
 */
public String  _buildlayout() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_overlaypanel.setVisible(__c.True);
_overlaypanel.RemoveAllViews();
_pan_taeed.Initialize(ba,"");
_progressview.Initialize(ba,"");
_lab_load.Initialize(ba,"");
// Progress card centred vertically in the overlay
_overlaypanel.AddView((android.view.View)(_pan_taeed.getObject()),__c.PerXToCurrent((float) (5),ba),(int) ((_overlaypanel.getHeight()/(double)2)-__c.DipToCurrent((int) (40))),__c.PerXToCurrent((float) (90),ba),__c.DipToCurrent((int) (85)));
_pan_taeed.AddView((android.view.View)(_lab_load.getObject()),__c.PerXToCurrent((float) (2),ba),__c.DipToCurrent((int) (10)),__c.PerXToCurrent((float) (86),ba),__c.DipToCurrent((int) (35)));
// Places the progress bar 5dip below the label: 10dip top plus 35dip height gives a top of 50dip,
// inside the 85dip-high card.
_pan_taeed.AddView((android.view.View)(_progressview.getObject()),__c.PerXToCurrent((float) (15),ba),_lab_load.getTop()+_lab_load.getHeight()+__c.DipToCurrent((int) (5)),__c.PerXToCurrent((float) (60),ba),__c.DipToCurrent((int) (40)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 6dip rounded corners and a zero-width border.
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (0)),((int)0xff3f51b5));
_pan_taeed.setBackground(_cd.getObject());
func._setmarquee(ba,_lab_load,"END");
_lab_load.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lab_load.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (155))+" "+func._getstoredsetting(ba,"NameBook")));
_lab_load.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_lab_load.setTextColor(__c.Colors.Black);
_lab_load.setTextSize((float) (14));
_progressview.SetProgressColor(((int)0xff6a5ef0));
_progressview.SetProgressTextColor(__c.Colors.Black);
_progressview.SetProgressTextSize((int) (40));
_progressview.SetUnreachedBarColor(__c.Colors.RGB((int) (223),(int) (223),(int) (223)));
return "";
}
/**
 * The bar is reset to 0 before the result is checked, so the next download starts from an empty
 * bar.
 */
public String  _pad_finished(String _file) throws Exception{
try { _progressview.SetProgress((int) (0));
// Anything short of 100% means the download did not complete
if (_i_down!=100) { 
// Leaving the flag true means a later _canceldownload will still delete the incomplete file.
_bool_download = __c.True;
func._showtoast(ba,func._getstringresource(ba,(int) (32)));
 }else {
_bool_download = __c.False;
__c.CallSubDelayed(ba,this,"fini");
 };
 } 
       catch (Exception e31) {
			// Any exception is stored as the last exception, shown as the same toast as an
			// incomplete download and logged.
			ba.setLastException(e31);
func._showtoast(ba,func._getstringresource(ba,(int) (32)));
__c.LogImpl("414483472",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Marks the download as active before the layout is built, so a cancel during the download takes
 * effect.
 */
public String  _pad_started() throws Exception{
_bool_download = __c.True;
_buildlayout();
return "";
}
public String  _pad_update(int _progress) throws Exception{
_progressview.SetProgress(_progress);
_i_down = _progress;
return "";
}
/**
 * Raises the event only if the target defines <eventname>_pakhsh, passing the part id stored by
 * _preparebook.
 */
public String  _notifylistener() throws Exception{
if (__c.SubExists(ba,_eventtarget,_eventname+"_pakhsh")) { 
__c.CallSubDelayed2(ba,_eventtarget,_eventname+"_pakhsh",(Object)(_bookpartid));
 };
return "";
}
/**
 * Handler for the overlay's pTar touch event; it ignores every touch.
 */
public String  _ptar_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _showdialog() throws Exception{
_dialog._show(func._getstringresource(ba,(int) (82)),func._getstringresource(ba,(int) (83)),func._getstringresource(ba,(int) (31)),func._getstringresource(ba,(int) (29)),"");
return "";
}
/**
 * Dispatches by name only the two subs this class schedules with CallSubDelayed; any other name
 * returns SubNotFound.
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
