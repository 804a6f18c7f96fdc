/*
 * Positions a large panel, a name label, a play bar and four square buttons from the width, height
 * and scale passed in. No view reads another's bounds, so these blocks can run in any order. The
 * int casts drop fractions.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

public class LS_pavarbooklayout {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
//p_bala6::[left=3%x,top=25%y,width=94%x,height=85%y]
views.get("p_bala6").vw.setLeft((int)((3d / 100 * width)));
views.get("p_bala6").vw.setTop((int)((25d / 100 * height)));
views.get("p_bala6").vw.setWidth((int)((94d / 100 * width)));
views.get("p_bala6").vw.setHeight((int)((85d / 100 * height)));
//l_namepv::[left=2%x,top=2.5%y,width=90%x,height=55dip]
views.get("l_namepv").vw.setLeft((int)((2d / 100 * width)));
views.get("l_namepv").vw.setTop((int)((2.5d / 100 * height)));
views.get("l_namepv").vw.setWidth((int)((90d / 100 * width)));
// Height is a fixed 55dip while width follows the screen, so on wider screens only the width
// grows.
views.get("l_namepv").vw.setHeight((int)(((55d) * scale)));
//p_playpv::[left=0%x,top=75%y-13%x,width=94%x,height=13%x]
views.get("p_playpv").vw.setLeft((int)((0d / 100 * width)));
// The bar's top is 75%y minus its own 13%x height, so its bottom edge lands at 75%y whatever the
// aspect ratio; width 1080 and height 1920 give 1440 - 140.4, truncated to 1299.
views.get("p_playpv").vw.setTop((int)((75d / 100 * height - (13d / 100 * width))));
views.get("p_playpv").vw.setWidth((int)((94d / 100 * width)));
views.get("p_playpv").vw.setHeight((int)((13d / 100 * width)));
//l_pluspv::[left=52%x,top=1%x,width=11%x,height=11%x]
views.get("l_pluspv").vw.setLeft((int)((52d / 100 * width)));
views.get("l_pluspv").vw.setTop((int)((1d / 100 * width)));
views.get("l_pluspv").vw.setWidth((int)((11d / 100 * width)));
views.get("l_pluspv").vw.setHeight((int)((11d / 100 * width)));
//l_minepv::[left=31%x,top=1%x,width=11%x,height=11%x]
views.get("l_minepv").vw.setLeft((int)((31d / 100 * width)));
views.get("l_minepv").vw.setTop((int)((1d / 100 * width)));
views.get("l_minepv").vw.setWidth((int)((11d / 100 * width)));
views.get("l_minepv").vw.setHeight((int)((11d / 100 * width)));
//l_sharepv::[left=10%x,top=1%x,width=11%x,height=11%x]
views.get("l_sharepv").vw.setLeft((int)((10d / 100 * width)));
views.get("l_sharepv").vw.setTop((int)((1d / 100 * width)));
views.get("l_sharepv").vw.setWidth((int)((11d / 100 * width)));
views.get("l_sharepv").vw.setHeight((int)((11d / 100 * width)));
//l_backgroundpv::[left=73%x,top=1%x,width=11%x,height=11%x]
views.get("l_backgroundpv").vw.setLeft((int)((73d / 100 * width)));
views.get("l_backgroundpv").vw.setTop((int)((1d / 100 * width)));
views.get("l_backgroundpv").vw.setWidth((int)((11d / 100 * width)));
views.get("l_backgroundpv").vw.setHeight((int)((11d / 100 * width)));

}
}
