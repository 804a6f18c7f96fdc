/*
 * Makes the single view simpleexoplayerview1 fill the whole width and height passed in, anchored
 * at the origin, after setting LayoutBuilder's scale rate to 0.3; no dip value is used, so scale
 * has no effect here.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

public class LS_player {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
//simpleexoplayerview1::[top=0,width=100%x,height=100%y,left=0]
views.get("simpleexoplayerview1").vw.setLeft((int)((0)));
views.get("simpleexoplayerview1").vw.setTop((int)((0)));
views.get("simpleexoplayerview1").vw.setWidth((int)((100d / 100 * width)));
views.get("simpleexoplayerview1").vw.setHeight((int)((100d / 100 * height)));

}
}
