/*
 * Sizes the single view recycler to cover the full width and height passed in, starting at the
 * origin, after setting the scale rate to 0.3; only percentages are used, so the result does not
 * depend on scale.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

public class LS_recall {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
//recycler::[top=0,left=0,height=100%y,width=100%x]
views.get("recycler").vw.setLeft((int)((0)));
views.get("recycler").vw.setTop((int)((0)));
views.get("recycler").vw.setWidth((int)((100d / 100 * width)));
views.get("recycler").vw.setHeight((int)((100d / 100 * height)));

}
}
