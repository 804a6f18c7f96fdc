/*
 * Builds a designer custom view that shows one centred label with a styled line of text.
 * _initialize stores the callback and the event name. _designercreateview then wraps the base
 * panel, takes over its tag, fills the label supplied by the designer and adds it so that it
 * covers the base. Later, _base_resize stretches that label to the new size. _base_resize reads
 * child 0, so it only works after _designercreateview has added the label.
 */
package com.garbelio.abtahiBook.molaghat;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA once per instance, and on every call resets the fields to their class_globals
     * values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.madewithlove");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", madewithlove.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
 BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public anywheresoftware.b4a.keywords.Common __c = null;
public String _event_name = "";
public Object _event_sender = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Holds the tag the base view had before this object replaced it.
 */
public Object _tag = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _base_view = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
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
public String  _base_resize(double _width,double _height) throws Exception{
// Child 0 of the base is the label added in _designercreateview; it stays at the origin and takes
// the full new width and height.
_base_view.GetView((int) (0)).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_event_name = "";
_event_sender = new Object();
_base_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_base_view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
// The designer's tag is saved before the base view's tag is pointed at this object, so code that
// holds the view can reach this instance through its tag.
_tag = _base_view.getTag();
_base_view.setTag(this);
B4XViewWrapper _lbl_orig = new B4XViewWrapper();
_lbl_orig = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
// "Made with <heart icon> in B4X", the heart drawn in red with FontAwesome
CSBuilder _cs = new CSBuilder();
// Typeface and Color each push a style. The two Pop calls close them after the icon so that the
// trailing text is plain, and PopAll finishes the builder.
_cs.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Common.Colors.Red).Append(BA.ObjectToCharSequence(Common.Chr(61444))).Pop().Pop().Append(BA.ObjectToCharSequence(" in B4X")).PopAll();
_lbl_orig.setText(BA.ObjectToCharSequence(_cs.getObject()));
_lbl_orig.SetTextAlignment("CENTER","CENTER");
// The label is sized to the base at creation time; later size changes go through _base_resize.
_base_view.AddView((View)(_lbl_orig.getObject()),(int) (0),(int) (0),_base_view.getWidth(),_base_view.getHeight());
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_event_name = _eventname;
_event_sender = _callback;
return "";
}
}
