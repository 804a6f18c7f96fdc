/*
 * Helper routines for B4XView objects: padding the tail of a list with a coloured panel, building
 * a default image view or a label, and setting alpha, bitmap, text or haptic feedback on an
 * existing view. State is static and shared: _process_globals must run first, since it creates the
 * xui object that fillRemainingSpace and createImageView call and resets the initialized flag that
 * _initialize only sets. Alpha and haptic feedback go through JavaObject.RunMethod on the wrapped
 * Android view.
 */
package com.garbelio.abtahiBook.molaghat;

import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

public class xuiviewsutils {
    private static xuiviewsutils mostCurrent = new xuiviewsutils();
    public static boolean initialized = false;
    public static B4XViewWrapper.XUI xui = null; 
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main_2 = null;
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
    
 /**
  * Always throws, so callers must use the static methods instead of an instance.
  */
 public static Object getObject() {
  throw new RuntimeException("Code module does not support this method.");
}

		/**
		 * Fills the ListView with a view so that there won't be any empty space after the last item.
		 */
		public static String fillRemainingSpace(BA ba, customlistview l, int BackgroundColor) throws Exception{
		// An empty list returns at once with nothing added.
		if (l._getsize() == 0)
			return "";
		customlistview._clvitem item = l._getrawlistitem(l._getsize() - 1);
		if (item.Offset + item.Panel.getHeight() < l._asview().getHeight()) {
			B4XViewWrapper p = new B4XViewWrapper();
			p = 
			xui.CreatePanel(ba.processBA != null ? ba.processBA : ba, "stub");
			p.setColor(BackgroundColor);
			// Height is what remains below the last item minus 3 dip; an 800-pixel list whose last
			// item sits at offset 500 and is 200 tall gives 97 pixels at a density of 1.
			int h = l._asview().getHeight() - item.Offset - item.Panel.getHeight() - 
				Common.DipToCurrent(3);
			
			if (xui.getIsB4J()) {
				h += 5;
			}
			p.SetLayoutAnimated(0, 0, 0, l._asview().getWidth(), h);
			l._add(p, "");
			// Takes one divider size back off the scroll content height after the filler is added.
			l._sv.setScrollViewContentHeight((int) (l._sv.getScrollViewContentHeight() - l._getdividersize()));
		}
		
		return "";
	}
    public static b4ximageview createImageView(BA ba) throws Exception {
    	b4ximageview b = new b4ximageview();
        b._initialize(ba, Common.Null, "");
        B4XViewWrapper p = new B4XViewWrapper();
        // Uses the process-level BA when one exists, otherwise the one passed in.
        p = xui.CreatePanel(ba.processBA != null ? ba.processBA : ba, "");
        p.SetLayoutAnimated(0,0,0,Common.DipToCurrent(100),Common.DipToCurrent(100));
        // Builds the view as the designer would, on a 100x100 dip panel with a null label and
        // fixed properties: not round, FIT resizing, an opaque background colour and zero corner
        // radius.
        b._designercreateview(p.getObject(), (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), Common.Null), Common.createMap(new Object[] {"Round",false,"ResizeMode","FIT","BackgroundColor",(int) (0xffaaaaaa),"CornersRadius",0}));
        return b;
    }
    public static B4XViewWrapper createLabelView(BA ba) throws Exception {
        LabelWrapper label = new LabelWrapper();
        label.Initialize(ba,"");
        // Returns a B4XViewWrapper around the new label's Android view, not the LabelWrapper
        // itself.
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label.getObject());
    }
    public static String _initialize(BA ba) throws Exception{
        if (initialized)
            return "";
        initialized = true;
        return "";
    }
    public static String hapticFeedback(BA ba, B4XViewWrapper b) throws Exception{
        _initialize(ba);
        JavaObject jo = new JavaObject();
        jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), b.getObject());
        jo.RunMethod("performHapticFeedback", new Object[]{android.view.HapticFeedbackConstants.VIRTUAL_KEY});
        return "";
    }
    public static String _process_globals() throws Exception{
        initialized = false;
        xui = new B4XViewWrapper.XUI();
        return "";
    }
    public static String setViewAlpha(BA ba, B4XViewWrapper b, float alpha) throws Exception{
        JavaObject jo = new JavaObject();
        jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), b.getObject());
        jo.RunMethod("setAlpha", new Object[]{alpha});
        return "";
    }
    public static String setViewBitmap(BA ba, B4XViewWrapper b, B4XViewWrapper.B4XBitmapWrapper bw) throws Exception{
        b.SetBitmap(bw.getObject());
        ImageViewWrapper iv = new ImageViewWrapper();
        // Casts the wrapped view to ImageView, so b must wrap an ImageView or this line throws
        // ClassCastException; FILL gravity is applied after the bitmap is set.
        iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(b.getObject()));
        iv.setGravity(Gravity.FILL);
        return "";
    }
    public static String setViewText(BA ba, B4XViewWrapper b, Object text) throws Exception{
        b.setText(BA.ObjectToCharSequence(text));
        return "";
    }
}
