// Stand-in for the XUI Views library's B4XImageView custom view class: an ImageView filling its base panel.
package com.garbelio.abtahiBook.molaghat;

import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4ximageview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public B4XViewWrapper _mbase = null;

    private void innerInitialize(BA _ba) {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.b4ximageview");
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
        return "";
    }

    /** Props: Round, ResizeMode (FIT, FILL, FILL_NO_DISTORTIONS, NONE...), BackgroundColor, CornersRadius (dip). */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        _mbase.setTag(this);
        ImageView iv = new ImageView(ba.context);
        switch (BA.ObjectToString(_props.Get("ResizeMode"))) {
            case "FILL": iv.setScaleType(ImageView.ScaleType.FIT_XY); break;
            case "FILL_NO_DISTORTIONS": iv.setScaleType(ImageView.ScaleType.CENTER_CROP); break;
            case "NONE": iv.setScaleType(ImageView.ScaleType.CENTER); break;
            // Any other mode, FILL_WIDTH and FILL_HEIGHT among them, falls back to FIT_CENTER in
            // this stub, whereas B4XImageView scales the image to the panel's width or height for
            // those modes.
            default: iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        _mbase.AddView(iv, 0, 0, _mbase.getWidth(), _mbase.getHeight());
        int radius = BA.ObjectToBoolean(_props.Get("Round")) ? Math.min(_mbase.getWidth(), _mbase.getHeight()) / 2
                : Common.DipToCurrent((int) BA.ObjectToNumber(_props.Get("CornersRadius")));
        _mbase.SetColorAndBorder((int) BA.ObjectToNumber(_props.Get("BackgroundColor")), 0, 0, radius);
        ((View) _mbase.getObject()).setClipToOutline(true);
        return "";
    }
}
