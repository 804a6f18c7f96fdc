// Stand-in for the XUI Views library's B4XSeekBar custom view class: an android SeekBar filling its base panel.
package com.garbelio.abtahiBook.molaghat;

import android.widget.SeekBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xseekbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _meventname = "";
    public B4XViewWrapper _baseview = null;
    private int _minvalue, _maxvalue = 100, _interval = 1;
    private BA callbackBA;
    private SeekBar bar;

    private void innerInitialize(BA _ba) {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.b4xseekbar");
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

    /**
     * Props: Min, Max, Interval. A user's drag raises <event>_TouchStateChanged(boolean) and
     * <event>_ValueChanged(int), with this instance as the sender.
     */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _baseview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        _baseview.setTag(this);
        if (_props.ContainsKey("Min")) _minvalue = (int) BA.ObjectToNumber(_props.Get("Min"));
        if (_props.ContainsKey("Max")) _maxvalue = (int) BA.ObjectToNumber(_props.Get("Max"));
        if (_props.ContainsKey("Interval")) _interval = Math.max(1, (int) BA.ObjectToNumber(_props.Get("Interval")));
        bar = new SeekBar(ba.context);
        bar.setMin(_minvalue);
        bar.setMax(_maxvalue);
        bar.setKeyProgressIncrement(_interval);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int last = Integer.MIN_VALUE;

            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                int v = _getvalue();
                if (fromUser && v != last) {
                    last = v;
                    callbackBA.raiseEvent(b4xseekbar.this, _meventname + "_valuechanged", v);
                }
            }

            public void onStartTrackingTouch(SeekBar s) {
                last = _getvalue();
                callbackBA.raiseEvent(b4xseekbar.this, _meventname + "_touchstatechanged", true);
            }

            public void onStopTrackingTouch(SeekBar s) {
                callbackBA.raiseEvent(b4xseekbar.this, _meventname + "_touchstatechanged", false);
            }
        });
        _baseview.AddView(bar, 0, 0, _baseview.getWidth(), _baseview.getHeight());
        return "";
    }

    /** The bar's position, rounded to the interval. */
    public int _getvalue() {
        return _minvalue + Math.round((bar.getProgress() - _minvalue) / (float) _interval) * _interval;
    }

    public String _setvalue(int _v) {
        bar.setProgress(Math.max(_minvalue, Math.min(_maxvalue, _v)));
        return "";
    }
}
