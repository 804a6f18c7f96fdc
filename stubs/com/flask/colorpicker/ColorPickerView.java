// Stand-in for QuadFlask's ColorPickerView: only its wheel-type enum is used.
package com.flask.colorpicker;

/**
 * Here a plain class, not a View as in QuadFlask.
 */
public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }
}
