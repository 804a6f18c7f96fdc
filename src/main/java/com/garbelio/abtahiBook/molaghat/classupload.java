/*
 * Uploads a file as a multipart request through a Retrofit wrapper and reports the outcome to the
 * owner. _initialize stores the owner and its callback prefix and configures the client with the
 * root URL and timeouts. _uploadfile starts the request under the event name "Upload", whose
 * events arrive at the upload_ subs. Those subs turn results into strings and pass them to the
 * owner's <prefix>_completed or <prefix>_onProgressUpdate sub, and only when the owner has that
 * sub.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Upload helper that posts a file with Retrofit and reports results to the owner's subs named
 * after _method.
 */
public class classupload extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance and filled once by the first innerInitialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.classupload");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", classupload.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _src is the object whose subs receive results. _method is the prefix those sub names start with.
 */
public Object _src = null;
public String _method = "";
public aghajari.retrofit.Retrofit _retrofit = null;
public aghajari.retrofit.Builder _builder = null;
public aghajari.retrofit.RequestBodyCreate _requestbodycreate = null;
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
_src = new Object();
_method = "";
_retrofit = new aghajari.retrofit.Retrofit();
_builder = new aghajari.retrofit.Builder();
_requestbodycreate = new aghajari.retrofit.RequestBodyCreate();
return "";
}
/**
 * Must run before _uploadfile. The base URL comes from the urls module, and connect, read and
 * write timeouts are each set to 100000.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _src1,String _methods) throws Exception{
innerInitialize(_ba);
_src = _src1;
_method = _methods;
_builder.Initialize(ba).baseUrl(_urls._getrooturl(getActivityBA()));
_builder.connectTimeout(100000);
_builder.readTimeout(100000);
_builder.writeTimeout(100000);
_retrofit.Initialize(ba,_builder);
return "";
}
public String  _raisecompleted(String _message) throws Exception{
// Reports the upload result to the owner's <method>_completed sub, if it exists
if (__c.SubExists(ba,_src,_method+"_completed")==__c.True) { 
// CallSubNew2 calls the owner right away, inside the current event, not on a later pass.
__c.CallSubNew2(ba,_src,_method+"_completed",(Object)(_message));
 };
return "";
}
public String  _raiseprogressupdate(String _message) throws Exception{
// Progress text goes to <method>_onProgressUpdate only if the owner defines that sub.
if (__c.SubExists(ba,_src,_method+"_onProgressUpdate")==__c.True) { 
__c.CallSubNew2(ba,_src,_method+"_onProgressUpdate",(Object)(_message));
 };
return "";
}
/**
 * Only logs. The owner learns the result from upload_onnext or upload_onerror.
 */
public String  _upload_oncompleted() throws Exception{
__c.LogImpl("410158081","Completed",0);
return "";
}
public String  _upload_onerror(String _errormsg) throws Exception{
__c.LogImpl("410223617",_errormsg,0);
// An error message "X" reaches the owner as "error: X".
_raisecompleted("error: "+_errormsg);
return "";
}
/**
 * A body of {"response":{"code":200,"message":"successfully"}} yields "successfull". Code 200 with
 * any other message, any other code, or an exception while parsing or reading the fields all yield
 * "error".
 */
public String  _upload_onnext(aghajari.retrofit.Amir_ResponseBody _responsebody) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
String _message = "";
int _code = 0;
try { _json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_responsebody.getString());
_result = new anywheresoftware.b4a.objects.collections.Map();
_result = _json.NextObject();
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_result.Get((Object)("response")))));
_code = 0;
_code = (int)(BA.ObjectToNumber(_response.Get((Object)("code"))));
if (_code==200) { 
_message = "";
_message = BA.ObjectToString(_response.Get((Object)("message")));
if (_message.equals("successfully")) { 
_raisecompleted("successfull");
 }else {
__c.LogImpl("410027024",_message,0);
_raisecompleted("error");
 };
 }else {
__c.LogImpl("410027028",BA.NumberToString(_code),0);
_raisecompleted("error");
 };
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
_raisecompleted("error");
__c.LogImpl("410027033",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return "";
}
/**
 * Only the first value is forwarded, as text. The other two arguments are ignored.
 */
public String  _upload_onprogressupdate(float _bytesdownloaded,float _filesize,float _numdownloads) throws Exception{
_raiseprogressupdate(BA.NumberToString(_bytesdownloaded));
return "";
}
public String  _uploadfile(String _file,String _title,String _des,String _tags) throws Exception{
String _url = "";
_url = _urls._getuploadurl(getActivityBA());
// Sends "imagenameg" with the title as text/plain in the part map, plus an "imageg" form part with
// _tags. The file body carries the event name "Upload", so its progress events reach
// upload_onprogressupdate.
_retrofit.UploadFileWithPartMap("Upload",_url,(java.util.Map)(__c.createMap(new Object[] {(Object)("imagenameg"),(Object)(_requestbodycreate.WithString("text/plain",_title))}).getObject()),_requestbodycreate.WithPartFormData2("imageg",_tags,_requestbodycreate.WithProgressRequestBodyObservable(ba,"Upload",_des,_file,_title,(int) (2048))));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is matched here, so every name returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
