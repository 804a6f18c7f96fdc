/*
 * Exposes Android view and file helpers to B4A code through a JavaObject bridge. Each underscore
 * sub forwards its arguments by method name, with RunMethod, to an instance of the inner TestThis
 * class, and returns either an empty string or the helper's result. _initialize runs
 * innerInitialize, whose class_globals step creates an empty _javahelper, and then binds it to a
 * new TestThis, so it has to be called before any other sub.
 */
package com.garbelio.abtahiBook.molaghat;

import android.animation.ObjectAnimator;
import android.text.StaticLayout;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import java.io.File;

public class javaclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first one to initialize fills it from this class's methods,
     * and later instances hand the same map to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only on the first call. Every call then reruns class_globals, by
     * reflection in shell mode or else through raiseEvent2, which resets _javahelper to a new
     * unbound JavaObject.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.javaclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", javaclass.class).invoke(this, new Object[] {null});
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
public anywheresoftware.b4j.object.JavaObject _javahelper = null;
public dateutils _dateutils = null;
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
public String  _changeseekbarcolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _seek,int _backgroundcolor,int _progresscolor) throws Exception{
_javahelper.RunMethod("changecolorseek",new Object[]{_seek.getObject(),(Object)(_backgroundcolor),(Object)(_progresscolor)});
return "";
}
public String  _class_globals() throws Exception{
_javahelper = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _deletefolder(String _path) throws Exception{
_javahelper.RunMethod("deleteRecursive",new Object[]{(Object)(_path)});
return "";
}
public String  _fitlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _label_value,int _padding) throws Exception{
// The height is the text height measured at line-spacing multiplier 1 plus _padding; for example,
// 120 measured plus a padding of 8 sets the height to 128.
_lbl.setHeight((int) (BA.ObjectToNumber(_javahelper.RunMethod("MeasureMultilineTextHeight",new Object[]{_lbl.getObject(),(Object)(1f)}))+(double)(_padding)));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// TestThis is a non-static inner class, so its constructor takes the enclosing instance as its one
// parameter, and Null is passed for it.
_javahelper.InitializeNewInstance(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".javaclass.TestThis",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Null)});
return "";
}
public String  _removehtmltags(String _pameno) throws Exception{
return BA.ObjectToString(_javahelper.RunMethod("removeHtmlTags",new Object[]{(Object)(_pameno)}));
}
public String  _startarrowanimation(anywheresoftware.b4a.objects.ConcreteViewWrapper _arrow,boolean _isopening) throws Exception{
_javahelper.RunMethod("StartArrowAnimation",new Object[]{(Object)(_isopening),_arrow.getObject()});
return "";
}
// Created through JavaObject; its methods are called by name with RunMethod.
public class TestThis{

	public void changecolorseek(android.widget.SeekBar sb, int BackgroundColor, int ProgressColor) {
	    // SRC_IN keeps each drawable's shape and alpha but replaces its colour: the progress
	    // drawable gets BackgroundColor and the thumb gets ProgressColor.
	    sb.getProgressDrawable().setColorFilter(BackgroundColor, android.graphics.PorterDuff.Mode.SRC_IN);
        sb.getThumb().setColorFilter(ProgressColor, android.graphics.PorterDuff.Mode.SRC_IN);
	}
	
	public int MeasureMultilineTextHeight(android.widget.TextView view, float scale) {
	    // The wrap width is the layout params width minus the horizontal padding, so the view
	    // needs an explicit pixel width. Extra spacing is 0, and scale is the spacing multiplier.
	    StaticLayout layout = new StaticLayout(view.getText(), view.getPaint(), view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(), android.text.Layout.Alignment.ALIGN_NORMAL, scale, 0.0f, true);
        // The top of the line one past the last equals the bottom of the last line, which is the
        // total laid-out text height in pixels.
        return layout.getLineTop(layout.getLineCount());    
	}
	
	public String removeHtmlTags(String s) {
	   // Newlines become <br> first, because HTML parsing treats raw newlines as whitespace and
	   // would lose the line breaks.
	   s = s.replaceAll("\\n", "<br>");
	   // API 24 added the flags overload, and older devices use the single-argument form; either
	   // way, toString drops all styling and keeps only the text.
	   if (android.os.Build.VERSION.SDK_INT >= 24) {
        s = android.text.Html.fromHtml(s, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
	   } else {
        s = android.text.Html.fromHtml(s).toString();
	   }
       return s;
	}
	
	
	public void StartArrowAnimation(boolean isOpening, android.view.View arrow) {
	    // Opening turns the view from 0 to 90 degrees and closing turns it from 90 back to 0, each
	    // over 300 ms, always starting from these fixed angles.
	    float startRotation = isOpening ? 0 : 90;
        float endRotation = isOpening ? 90 : 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, View.ROTATION, startRotation, endRotation);
        animator.setDuration(300);
        animator.start();
	}
	public void deleteRecursive(String path) {
	    File file = new File(path);
        if (file.isDirectory()) {
            File[] flist = file.listFiles();    
            // Children are deleted first because File.delete removes a directory only when it is
            // empty; a null listing is treated as having no children.
            for(File f : flist == null ? new File[0] : flist) {
            deleteRecursive(f.toString());
            }
        }
        file.delete();  
	}
	
}
}
