/*
 * Attaches a BadgeView to a target view and exposes its text, colors, margins, position and
 * visibility to B4A. Every setter forwards to the one badge created in Initialize, so Initialize
 * must run first. If AllowClick is true, a click on the target raises an event that carries the
 * badge's tag.
 */
package de.torviro;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.BA;

import de.torviro.viewbadger.BadgeView;

@BA.ShortName("Badger")
@BA.Version(0.25f)

public class Badger {

	private BadgeView badge;
	private BA app;
	private String eventName;

	public void Initialize(final BA parent, String EventName, View Target, String Text, int Color, boolean AllowClick) {

		app = parent;
		eventName = EventName.toLowerCase(BA.cul);
		badge = new BadgeView(parent.context, Target);
		badge.setText(Text);
		// The tag starts as null, so until setTag is called the click event receives null.
		badge.setTag(null);
		badge.setBadgeBackgroundColor(Color);
		if (AllowClick) {
			// The listener goes on Target, not on the badge, and replaces any click listener
			// Target already had.
			Target.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BA.Log("badge.onClick");
					// The tag is read at click time, so a value set later through setTag reaches
					// the event.
					app.raiseEvent2(parent,false,eventName + "_onclick", true, badge.getTag());
				}
			});
		}
	}

	public void setText(String Text) {
		badge.setText(Text);
	}
	public void setTextColor(int Color) {
		badge.setTextColor(Color);
	}
	public void setTextSize(float Size) {
		badge.setTextSize(Size);
	}
	public void setTypeface(Typeface typeface) {
		badge.setTypeface(typeface);
	}
	public void setMargin(int dp) {
		badge.setBadgeMargin(dp);
	}
	public void setMargin2(int dpHorizontal, int dpTop) {
		badge.setBadgeMargin(dpHorizontal, dpTop);
	}
	public void setDrawable(Drawable drawable) {
		badge.setBackgroundDrawable(drawable);
	}
	public void setTag(Object object) {
		badge.setTag(object);
	}
	public void setPadding(int Left,int Top,int Right,int Bottom) {
		badge.setPadding(Left, Top, Right, Bottom);
	}
	public void setPosition(int Position) {
		badge.setBadgePosition(Position);
	}
	public void Show() {
		badge.show();
	}
	public void Hide() {
		badge.hide();
	}
	public void Toggle() {
		badge.toggle(true);
	}
}
