package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance and the static sub map once per class, then resets
     * the fields through _class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Directory that callers must put files in; every path passed to _getfileuri is resolved relative
 * to it.
 */
public String _shareddir = "";
public boolean _usefileprovider = false;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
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
_shareddir = "";
_usefileprovider = false;
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public Object  _getfileuri(String _path) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _fileproviderclass = null;
anywheresoftware.b4j.object.JavaObject _context = null;
if (_usefileprovider==__c.False) { 
if (true) return new anywheresoftware.b4j.object.JavaObject().InitializeStatic("android.net.Uri").RunMethod("parse",new Object[]{(Object)("file://"+__c.File.Combine(_shareddir,_path))});
 }else {
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeNewInstance("java.io.File",new Object[]{(Object)(_shareddir),(Object)(_path)});
_fileproviderclass = new anywheresoftware.b4j.object.JavaObject();
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(ba);
_fileproviderclass.InitializeStatic("androidx.core.content.FileProvider");
// The authority is the package name plus ".provider", so a provider with exactly that authority
// must be declared for the app, or getUriForFile fails.
if (true) return _fileproviderclass.RunMethod("getUriForFile",new Object[]{_context.getObject(),(Object)(__c.Application.getPackageName()+".provider"),_jo.getObject()});
 };
return null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.phone.Phone _phone1 = null;
_phone1 = new anywheresoftware.b4a.phone.Phone();
// Plain file URIs only work before API 24 and need writable external storage
if (_phone1.getSdkVersion()>=24 || __c.File.getExternalWritable()==__c.False) { 
_usefileprovider = __c.True;
_shareddir = __c.File.Combine(__c.File.getDirInternal(),"shared");
// MakeDir gets an empty base directory because _shareddir is already a full path.
__c.File.MakeDir("",_shareddir);
 }else {
_usefileprovider = __c.False;
// A directory the app can write to without asking for a storage permission.
_shareddir = _permissions.GetSafeDirDefaultExternal("shared");
 };
__c.LogImpl("414811146","Using FileProvider? "+__c.SmartStringFormatter("",(Object)(_usefileprovider)),0);
return "";
}
/**
 * The file name is relative to _shareddir, and the file has to be there before the receiving app
 * opens the URI.
 */
public String  _attachfiletointent(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_intent.getObject()));
_jo.RunMethod("setData",new Object[]{_getfileuri(_filename)});
// The read flag is ORed with the existing flags so that flags already set on the intent are kept.
_intent.setFlags(__c.Bit.Or(_intent.getFlags(),android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
