/*
 * Stretches the single view pdfhi over the full width and height passed in, starting at the
 * origin; only percentages are used, so scale has no effect here.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

public class LS_pdflayout {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
//pdfhi::[top=0,width=100%x,height=100%y,left=0]
views.get("pdfhi").vw.setTop((int)((0)));
views.get("pdfhi").vw.setLeft((int)((0)));
views.get("pdfhi").vw.setWidth((int)((100d / 100 * width)));
views.get("pdfhi").vw.setHeight((int)((100d / 100 * height)));

}
}
