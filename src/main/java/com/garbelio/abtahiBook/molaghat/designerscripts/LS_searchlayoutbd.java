/*
 * Lays out a search screen: a back button, centred title and header strip at the top, then a
 * search bar holding an edit field and an icon, a count label beside it, and two lists side by
 * side below, split 35%x and 65%x. Several views take their top or width from views placed earlier
 * in this method, so the order of header strip, search bar, then lists must be kept. Every value
 * is cast to int, dropping fractions.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

public class LS_searchlayoutbd {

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
//labposht::[top=0,left=0,width=100%x,height=4%y+35dip]
views.get("labposht").vw.setLeft((int)((0)));
views.get("labposht").vw.setTop((int)((0)));
views.get("labposht").vw.setWidth((int)((100d / 100 * width)));
views.get("labposht").vw.setHeight((int)((4d / 100 * height + (35d) * scale)));
//panserch::[top=labposht.top+labposht.height+1%y,width=77%x,left=20%x,height=55dip]
views.get("panserch").vw.setLeft((int)((20d / 100 * width)));
views.get("panserch").vw.setTop((int)((views.get("labposht").vw.getTop() + views.get("labposht").vw.getHeight() + 1d / 100 * height)));
views.get("panserch").vw.setWidth((int)((77d / 100 * width)));
views.get("panserch").vw.setHeight((int)(((55d) * scale)));
//ed_search::[height=50dip,left=55dip,width=panserch.width-65dip,top=2.5dip]
views.get("ed_search").vw.setLeft((int)(((55d) * scale)));
views.get("ed_search").vw.setTop((int)(((2.5d) * scale)));
views.get("ed_search").vw.setWidth((int)((views.get("panserch").vw.getWidth() - ((65d) * scale))));
views.get("ed_search").vw.setHeight((int)(((50d) * scale)));
//lab_search::[top=10dip,left=10dip,width=35dip,height=35dip]
views.get("lab_search").vw.setLeft((int)(((10d) * scale)));
views.get("lab_search").vw.setTop((int)(((10d) * scale)));
views.get("lab_search").vw.setWidth((int)(((35d) * scale)));
views.get("lab_search").vw.setHeight((int)(((35d) * scale)));
//l_number::[width=18%x,height=55dip,top=labposht.top+labposht.height+1%y,left=1%x]
views.get("l_number").vw.setLeft((int)((1d / 100 * width)));
views.get("l_number").vw.setTop((int)((views.get("labposht").vw.getTop() + views.get("labposht").vw.getHeight() + 1d / 100 * height)));
views.get("l_number").vw.setWidth((int)((18d / 100 * width)));
views.get("l_number").vw.setHeight((int)(((55d) * scale)));
//recsearch::[height=100%y-recsearch.top,top=panserch.top+panserch.height+1.5%y,width=65%x,left=35%x]
views.get("recsearch").vw.setLeft((int)((35d / 100 * width)));
// Height 1920 and scale 3 give a header height of 181, a bar top of 200 and a bar height of 165,
// so this list's top is 393, and its height, taken from that new top, is 1527.
views.get("recsearch").vw.setTop((int)((views.get("panserch").vw.getTop() + views.get("panserch").vw.getHeight() + 1.5d / 100 * height)));
views.get("recsearch").vw.setWidth((int)((65d / 100 * width)));
views.get("recsearch").vw.setHeight((int)((100d / 100 * height - (views.get("recsearch").vw.getTop()))));
//laball::[width=33%x,top=panserch.top+panserch.height+1%y,height=50dip,left=1%x]
views.get("laball").vw.setLeft((int)((1d / 100 * width)));
// Uses a 1%y gap below the bar where recsearch uses 1.5%y, so with the numbers above laball's top
// is 384.
views.get("laball").vw.setTop((int)((views.get("panserch").vw.getTop() + views.get("panserch").vw.getHeight() + 1d / 100 * height)));
views.get("laball").vw.setWidth((int)((33d / 100 * width)));
views.get("laball").vw.setHeight((int)(((50d) * scale)));
//recbook::[height=100%y-recbook.top,top=laball.top+laball.height+1.5%y,width=35%x,left=0]
views.get("recbook").vw.setLeft((int)((0)));
// Reads laball, so laball must be placed first; the list spans 0 to 35%x, meeting recsearch at
// 35%x, and like recsearch its height runs to the bottom.
views.get("recbook").vw.setTop((int)((views.get("laball").vw.getTop() + views.get("laball").vw.getHeight() + 1.5d / 100 * height)));
views.get("recbook").vw.setWidth((int)((35d / 100 * width)));
views.get("recbook").vw.setHeight((int)((100d / 100 * height - (views.get("recbook").vw.getTop()))));

}
}
