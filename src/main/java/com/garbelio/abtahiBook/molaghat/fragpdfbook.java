/*
 * Opens a stored PDF book in a viewer and jumps to a saved page once loading ends. onCreateView
 * shows a progress dialog and loads the file named by the stored book id. The viewer's
 * load-complete event reads the stored page and posts a delayed call to jump, which callSub maps
 * to the method that hides the dialog and moves the viewer. Back asks the actbook activity to
 * close the fragment, and the volume keys step the music stream.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fragpdfbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and filled once, when the first instance's BA loads the class's methods.
     */
    private static HashMap<String, Method> htSubs;
    
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragpdfbook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fragpdfbook.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public ir.mellalix.pdfwiewer.Mellalix_PdfViewer _pdfhi = null;
public int _pagenumber = 0;
public b4a.example.dateutils _dateutils = null;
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
 * The page is read from "idPdfbook" here, so a value saved after loading starts is still used; the
 * jump is posted instead of run inside the event.
 */
public String  _pdfhi_loadcomplete(int _pages) throws Exception{
_pagenumber = (int)(Double.parseDouble(_func._getstoredsetting(ba,"idPdfbook")));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"jump");
return "";
}
/**
 * Recreates the phone helper and the viewer, so it must run before onCreateView loads a file into
 * _pdfhi.
 */
public String  _class_globals() throws Exception{
_phone = new anywheresoftware.b4a.phone.Phone();
_pdfhi = new ir.mellalix.pdfwiewer.Mellalix_PdfViewer();
_pagenumber = 0;
return "";
}
public String  _closefragment() throws Exception{
// Asks actbook to run show_hide_frag with the object built for action 16.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_actbook.getObject()),"show_hide_frag",_func._fragmentaction(ba,(int) (16),this,""));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Reached through callSub's "JUMP" case from the delayed call; it also hides the dialog shown in
 * onCreateView.
 */
public String  _jump() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("430539779",BA.NumberToString(_pagenumber),(int) (0));
_pdfhi.JumpTo(_pagenumber);
return "";
}
public String  _onkeydown(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
_closefragment();
 }else if(_keycode==__c.KeyCodes.KEYCODE_VOLUME_DOWN) { 
// Steps the music volume down by one, and True shows the volume control.
_phone.SetVolume(_phone.STREAM_MUSIC,(int) (_phone.GetVolume(_phone.STREAM_MUSIC)-1),__c.True);
 }else if(_keycode==__c.KeyCodes.KEYCODE_VOLUME_UP) { 
_phone.SetVolume(_phone.STREAM_MUSIC,(int) (_phone.GetVolume(_phone.STREAM_MUSIC)+1),__c.True);
 };
return "";
}
public String  _onCreateView(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
// False makes the dialog non-cancelable, so it stays until _jump hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence(_func._getstringresource(ba,(int) (54))),__c.False);
_panel.setColor(__c.Colors.White);
_panel.LoadLayout("pdfLayout",ba);
int _numberbook = (int) (Double.parseDouble(_func._getstoredsetting(ba,"idBook")));
// Example: a stored idBook of "3" loads abtahi/Book/3.pdf from the internal directory.
_pdfhi.LoadAdvanced(__c.File.getDirInternal(),"abtahi/Book/"+BA.NumberToString(_numberbook)+".pdf",(int) (0),BA.ObjectToString(__c.Null),__c.False,__c.False,__c.True,(int) (0));
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// JUMP is the only name mapped here; every other name is reported as not found.
if (BA.fastSubCompare(method, "JUMP")) {
return _jump();
}
return BA.SubDelegator.SubNotFound;
}
}
