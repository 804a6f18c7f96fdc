/*
 * An Activity subclass with no lifecycle code; getObject only returns its class.
 */
package com.garbelio.abtahiBook.molaghat;

import android.app.Activity;

/**
 * The guide screen. Only the module field blocks name it: nothing starts, calls or checks it, so it
 * is an empty Activity for now.
 */
public class actguide extends Activity {
    public static Class<?> getObject() {
		return actguide.class;
	}
}
