/*
 * Places the views of one screen in pixels from the parent's width and height and the scale
 * factor: a top band, a panel holding an edit field and a square view, then a view filling the
 * rest of the height. Later steps read the top and height already set on earlier views, so the
 * order must be kept.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import java.util.Map;

public class LS_menulistbooklayout {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
			Map<String, Object> props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		views.get("lab_back").vw.setLeft((int)(0.07d*width));
		views.get("lab_back").vw.setTop((int)(0.02d*height));
		views.get("lab_back").vw.setWidth((int)((35d)*scale));
		views.get("lab_back").vw.setHeight((int)((35d)*scale));
		views.get("label1").vw.setLeft((int)((0.08d*width) + (35d)*scale));
		views.get("label1").vw.setTop((int)(0.02d*height));
		// The left offset is doubled so label1 gets equal margins on both sides; at width 1080 and
		// scale 3 that is int(1080 - 2*191.4) = 697 pixels, ending 191 pixels from the right.
		views.get("label1").vw.setWidth((int)((1d*width) - ((0.08d*width) + (35d)*scale)*2));
		views.get("label1").vw.setHeight((int)((35d)*scale));
		views.get("labposht").vw.setLeft((int)(0));
		views.get("labposht").vw.setTop((int)(0));
		views.get("labposht").vw.setWidth((int)(1d*width));
		views.get("labposht").vw.setHeight((int)((0.04d*height) + (35d)*scale));
		views.get("panserch").vw.setLeft((int)(0.05d*width));
		views.get("panserch").vw.setTop((int)((views.get("lab_back").vw.getTop() + views.get("lab_back").vw.getHeight()) + (0.03d*height)));
		views.get("panserch").vw.setWidth((int)(0.9d*width));
		views.get("panserch").vw.setHeight((int)((55d)*scale));
		// The edit field leaves 55 scale on its left for lab_search (10 + 35 + 10) and 10 scale on
		// its right: 0.9*width - 65 scale = 777 at width 1080 and scale 3, ending at 942 of 972.
		views.get("ed_search").vw.setLeft((int)((55d)*scale));
		views.get("ed_search").vw.setTop((int)((2.5d)*scale));
		views.get("ed_search").vw.setWidth((int)((0.9d*width) - (65d)*scale));
		views.get("ed_search").vw.setHeight((int)((50d)*scale));
		views.get("lab_search").vw.setLeft((int)((10d)*scale));
		views.get("lab_search").vw.setTop((int)((10d)*scale));
		views.get("lab_search").vw.setWidth((int)((35d)*scale));
		views.get("lab_search").vw.setHeight((int)((35d)*scale));
		views.get("recsooreh").vw.setLeft((int)(0));
		views.get("recsooreh").vw.setTop((int)((views.get("panserch").vw.getTop() + views.get("panserch").vw.getHeight()) + (0.01d*height)));
		views.get("recsooreh").vw.setWidth((int)(1d*width));
		// The height reads the top set just above, so the view ends at the parent's bottom: with
		// top 384 and height 1920 it gets 1536.
		views.get("recsooreh").vw.setHeight((int)((1d*height) - (views.get("recsooreh").vw.getTop())));
		
	}
}
