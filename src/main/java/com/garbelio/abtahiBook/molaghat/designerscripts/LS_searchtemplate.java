/*
 * Sets LayoutBuilder's scale rate to 0.3, then hands the whole views map to
 * LayoutBuilder.scaleAll, placing no view by rules of its own.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

public class LS_searchtemplate {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}
