/*
 * Lays out four named views from the width, height and scale passed in: a back button, a centred
 * title, a header strip behind them, and a list filling the space below. Dip sizes are multiplied
 * by scale and every result is cast to int, so fractions are dropped.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

public class LS_neshanlayout {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
//lab_back::[left=7%x,top=2%y,width=35dip,height=35dip]
views.get("lab_back").vw.setLeft((int)((7d / 100 * width)));
views.get("lab_back").vw.setTop((int)((2d / 100 * height)));
views.get("lab_back").vw.setWidth((int)(((35d) * scale)));
views.get("lab_back").vw.setHeight((int)(((35d) * scale)));
//label1::[left=8%x+35dip,top=2%y,width=100%x-(8%x+35dip)*2,height=35dip]
views.get("label1").vw.setLeft((int)((8d / 100 * width + (35d) * scale)));
views.get("label1").vw.setTop((int)((2d / 100 * height)));
views.get("label1").vw.setWidth((int)((100d / 100 * width - ((8d / 100 * width + (35d) * scale) * 2))));
views.get("label1").vw.setHeight((int)(((35d) * scale)));
//labposht::[left=0,top=0,width=100%x,height=4%y+35dip]
views.get("labposht").vw.setLeft((int)((0)));
views.get("labposht").vw.setTop((int)((0)));
views.get("labposht").vw.setWidth((int)((100d / 100 * width)));
views.get("labposht").vw.setHeight((int)((4d / 100 * height + (35d) * scale)));
//recneshan::[left=0,top=labposht.top+labposht.height+1%y,width=100%x,height=100%y-recneshan.top]
views.get("recneshan").vw.setLeft((int)((0)));
// Reads the header strip already placed above; height 1920 and scale 3 give a top of 200, and a
// height of 1720 measured from this new top.
views.get("recneshan").vw.setTop((int)((views.get("labposht").vw.getTop() + views.get("labposht").vw.getHeight() + 1d / 100 * height)));
views.get("recneshan").vw.setWidth((int)((100d / 100 * width)));
views.get("recneshan").vw.setHeight((int)((100d / 100 * height - (views.get("recneshan").vw.getTop()))));

}
}
