// Stand-in for the XUI Views library's B4XSwitch custom view class: an android Switch filling its base panel.
package com.garbelio.abtahiBook.molaghat;

import android.widget.Switch;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xswitch extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _meventname = "";
    public B4XViewWrapper _mbase = null;
    private BA callbackBA;
    private Switch sw;
    private boolean fromCode;

    private void innerInitialize(BA _ba) {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.b4xswitch");
            if (htSubs == null) {
                ba.loadHtSubs(getClass());
                htSubs = ba.htSubs;
            }
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        innerInitialize(_ba);
        callbackBA = _ba;
        _meventname = _eventname;
        return "";
    }

    /** Props: Value (the initial state). Only a user's toggle raises <event>_ValueChanged(boolean). */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        _mbase.setTag(this);
        sw = new Switch(ba.context);
        sw.setChecked(_props.ContainsKey("Value") && BA.ObjectToBoolean(_props.Get("Value")));
        sw.setOnCheckedChangeListener((b, value) -> {
            if (!fromCode)
                callbackBA.raiseEvent(this, _meventname + "_valuechanged", value);
        });
        _mbase.AddView(sw, 0, 0, _mbase.getWidth(), _mbase.getHeight());
        return "";
    }

    public boolean _getvalue() {
        return sw.isChecked();
    }

    public String _setvalue(boolean _b) {
        fromCode = true;
        sw.setChecked(_b);
        fromCode = false;
        return "";
    }
}
