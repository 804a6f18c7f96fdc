/*
 * Requests storage permissions for a caller and reports back through a callback. _initialize
 * records the SDK level, the callback target and the prefix "permit", and sets up a material
 * dialog on the given panel; it must run first because it creates ba. _requestpermissions asks
 * Dexter for the two storage permissions below API 30, or notifies the callback at once. Dexter's
 * answer arrives in _dexx_onpermissionsgranted, which notifies the callback on grant or shows the
 * dialog, whose positive button requests again.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class permitclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first instance's reflected sub map is shared by all later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      // ba is created once per instance; repeated initialization keeps the existing one.
      if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.permitclass");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
      }
      // class_globals runs through reflection in shell mode and as a raised event otherwise.
      if (BA.isShellModeRuntimeCheck(ba)) 
          this.getClass().getMethod("_class_globals", permitclass.class).invoke(this, new Object[] {null});
      else
          ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public com.dortenex.dexter.DexterWrapper _dexter = null;
public int _sdkversion = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public Object _callbacktarget = null;
public String _eventprefix = "";
public com.garbelio.abtahiBook.molaghat.custommaterialdialog _materialdialog = null;
public b4a.example.dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main2 = null;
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

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No subs are dispatched here; the sender is recorded and SubNotFound is always returned.
return BA.SubDelegator.SubNotFound;
}
// Notifies the callback target through its "<prefix>_ref" sub, if it has one.
public String  callPermitRef() throws Exception{
// CallSubDelayed queues the call instead of running it now; a target without the sub is silently
// skipped.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbacktarget,_eventprefix+"_ref")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callbacktarget,_eventprefix+"_ref");
 };
return "";
}
public String  _class_globals() throws Exception{
_dexter = new com.dortenex.dexter.DexterWrapper();
_sdkversion = 0;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_callbacktarget = new Object();
_eventprefix = "";
_materialdialog = new com.garbelio.abtahiBook.molaghat.custommaterialdialog();
return "";
}
/**
 * Named from the "dexx" event prefix given to Dexter in _requestpermissions.
 */
public String  _dexx_onpermissionsgranted(boolean _isgranted,anywheresoftware.b4a.objects.collections.List _permissions) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("447841282",BA.ObjectToString(_isgranted),0);
if (_isgranted) { 
callPermitRef();
 }else {
_showpermitdialog(func._getstringresource(ba,(int) (20)),func._getstringresource(ba,(int) (19)));
 };
return "";
}
public String  _dialog_positive() throws Exception{
// Each press of the dialog's positive button starts a new request, so refusals can cycle through
// the dialog indefinitely.
_requestpermissions();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.phone.Phone _p = new anywheresoftware.b4a.phone.Phone();
_sdkversion = _p.getSdkVersion();
// This instance is passed as the dialog's callback, which is how _dialog_positive gets called.
_materialdialog._initialize(ba,_pnl,this);
_callbacktarget = _callback;
// The prefix is fixed here, so the callback target must implement "permit_ref".
_eventprefix = "permit";
return "";
}
public String  _showpermitdialog(String _text,String _title) throws Exception{
_materialdialog._show(_title,_text,func._getstringresource(ba,(int) (18)),"","");
return "";
}
// Storage permissions are only requested below API level 30; newer versions go straight to the callback.
public String  _requestpermissions() throws Exception{
String[] _list1 = null;
// Starts as an empty array and is replaced only in the below-30 branch.
_list1 = new String[(int) (0)];
java.util.Arrays.fill(_list1,"");
if (_sdkversion<30) { 
_list1 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};
_dexter.Initialize2(ba,"dexx",_list1);
 }else {
callPermitRef();
 };
return "";
}
}
