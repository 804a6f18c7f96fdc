/*
 * Exposes a color picker dialog to B4A code as an object with event callbacks. Initialize creates
 * the ColorPickerDialogBuilder and must run first, because every other method forwards to that
 * builder. The button and color-selected listeners turn dialog callbacks into B4A events named
 * from the lowercase event prefix. Each event is raised only when a matching sub exists, and a log
 * line is written either way.
 */
package com.flask.colorpicker;

import android.content.DialogInterface;

import anywheresoftware.b4a.BA;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

@BA.Author("Sample Developer")
@BA.Version(1.00f)
@BA.ShortName("ColorPickerPro")
public class Colorpickerw {

	private BA mBa;
	private String mEventName;

	ColorPickerDialogBuilder mColorPickerDialogBuilder;

	/**
	 * Pass these to WheelType to choose the wheel drawing style.
	 */
	public final ColorPickerView.WHEEL_TYPE WHEEL_TYPE_CIRCLE = ColorPickerView.WHEEL_TYPE.CIRCLE;
	public final ColorPickerView.WHEEL_TYPE WHEEL_TYPE_FLOWER = ColorPickerView.WHEEL_TYPE.FLOWER;

	public Colorpickerw() {

	}

	public void Initialize(final BA ba, String eventName, int InitialColor) {
		mBa = ba;
		// The prefix is lower-cased once here, so the listeners can append suffixes without
		// converting again. Example: "Picker" becomes "picker_oncolorselected".
		mEventName = eventName.toLowerCase(BA.cul);
		// The builder is chained to the listener at creation, so selection events work even if no
		// button is added.
		mColorPickerDialogBuilder = new ColorPickerDialogBuilder(mBa.context, InitialColor).setOnColorSelectedListener(new OnColorSelectedListener() {

			@Override
			public void onColorSelected(int selectedColor) {
				if (mBa.subExists(mEventName + "_oncolorselected")) {
					BA.Log("lib:Raising.. " + mEventName + "_oncolorselected()");
					// The final true argument is a flag to raiseEventFromDifferentThread, and the
					// selected color goes to the sub as its only argument.
					mBa.raiseEventFromDifferentThread(this, null, 0, mEventName + "_oncolorselected", true, new Object[] { selectedColor });

				} else {
					BA.Log("lib: NOTFOUND '" + mEventName + "_oncolorselected");
				}
			}
		});
	}

	public void AlphaSliderOnly() {
		mColorPickerDialogBuilder.alphaSliderOnly();
	}

	/**
	 * The dialog that build returns is not kept, so the event subs are the only link back from it.
	 */
	public void Build() {
		mColorPickerDialogBuilder.build();
	}

	public void Density(int density) {
		mColorPickerDialogBuilder.density(density);
	}

	public void InitialColor(int selectedColor) {
		mColorPickerDialogBuilder.initialColor(selectedColor);
	}

	public void InitialColors(int[] selectedColor) {
		mColorPickerDialogBuilder.initialColors(selectedColor);
	}

	public void LightnessSliderOnly() {
		mColorPickerDialogBuilder.lightnessSliderOnly();
	}

	public void NoSliders() {
		mColorPickerDialogBuilder.noSliders();
	}

	public void SetColorEditTextColor(int color) {
		mColorPickerDialogBuilder.setColorEditTextColor(color);
	}

	public void SetNegativeButton(CharSequence text) {
		// The negative button event carries no arguments, so the sub cannot tell which color was
		// showing.
		mColorPickerDialogBuilder.setNegativeButton(text, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mBa.subExists(mEventName + "_negativebuttonclick")) {
					BA.Log("lib:Raising.. " + mEventName + "_negativebuttonclick()");
					mBa.raiseEventFromDifferentThread(this, null, 0, mEventName + "_negativebuttonclick", true, null);

				} else {
					BA.Log("lib: NOTFOUND '" + mEventName + "_negativebuttonclick");
				}

			}
		});
	}

	public void SetPickerCount(int pickerCount) {
		mColorPickerDialogBuilder.setPickerCount(pickerCount);
	}

	public void SetPositiveButton(CharSequence text) {
		mColorPickerDialogBuilder.setPositiveButton(text, new ColorPickerClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

				if (mBa.subExists(mEventName + "_positivebuttonclick")) {
					BA.Log("lib:Raising.. " + mEventName + "_positivebuttonclick()");
					mBa.raiseEventFromDifferentThread(this, null, 0, mEventName + "_positivebuttonclick", true, new Object[] { selectedColor });

				} else {
					BA.Log("lib: NOTFOUND '" + mEventName + "_positivebuttonclick");
				}

			}
		});
	}

	public void SetTitle(String Title) {
		mColorPickerDialogBuilder.setTitle(Title);
	}

	public void ShowAlphaSlider(boolean ShowAlpha) {
		mColorPickerDialogBuilder.showAlphaSlider(ShowAlpha);
	}

	public void ShowColorEdit(boolean ShowColorEdit) {
		mColorPickerDialogBuilder.showColorEdit(ShowColorEdit);
	}

	public void ShowColorPreview(boolean ShowPreview) {
		mColorPickerDialogBuilder.showColorPreview(ShowPreview);
	}

	public void ShowLightnessSlider(boolean ShowLightnessSlider) {
		mColorPickerDialogBuilder.showLightnessSlider(ShowLightnessSlider);
	}

	public void WheelType(ColorPickerView.WHEEL_TYPE Type) {
		mColorPickerDialogBuilder.wheelType(Type);

	}

	/**
	 * The builder creates and shows the dialog, using every setting applied before this call.
	 */
	public void Show() {
		mColorPickerDialogBuilder.show();
	}
}
