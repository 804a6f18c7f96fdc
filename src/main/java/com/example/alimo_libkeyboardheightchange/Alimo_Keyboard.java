/*
 * Tracks the soft keyboard's height and drives the keyboard for a B4A app. Initialize stores the
 * BA, the activity's root view and the InputMethodManager, and every other method relies on them,
 * so it must be called first. StartListenerKeyboardHeightChange reads the system bar heights once,
 * then registers a callback with KeyboardHeightProvider. On each report, the callback stores the
 * keyboard state, works out the space left for the view, and raises "<event>_keyboardheightchange"
 * with the old and new heights when that space changes. ShowKeyboard, HideKeyboard and
 * SetActionMode call the input method directly, and SetActionMode raises its own
 * "<event>_onedittextaction" event.
 */
package com.example.alimo_libkeyboardheightchange;

import Library.KeyboardHeightProvider;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

@BA.Version(1.0f)
@BA.ShortName("Alimo_Keyboard")
public class Alimo_Keyboard {


    private InputMethodManager inputMethodManager;
    private View activityView;
    private BA ba;
    private String EventName;


    /**
     * Android's EditorInfo IME_ACTION_* values. Pass one to SetActionMode, which hands it to
     * setImeOptions.
     */
    public final int ACTION_DONE_MODE = EditorInfo.IME_ACTION_DONE;
    /**
     * These values pass through unchanged to setImeOptions, and the listener in SetActionMode
     * compares the reported actionId against the same value.
     */
    public final int ACTION_GO_MODE = EditorInfo.IME_ACTION_GO;
    public final int ACTION_NEXT_MODE = EditorInfo.IME_ACTION_NEXT;
    public final int ACTION_NONE_MODE = EditorInfo.IME_ACTION_NONE;
    public final int ACTION_PREVIOUS_MODE = EditorInfo.IME_ACTION_PREVIOUS;
    public final int ACTION_SEARCH_MODE = EditorInfo.IME_ACTION_SEARCH;
    public final int ACTION_SEND_MODE = EditorInfo.IME_ACTION_SEND;

    /**
     * These stay 0 when the platform has no matching dimen resource, so the height sums below then
     * leave that bar out.
     */
    private int statusBarHeight = 0;
    private int navigationBarHeight = 0;

    private int NewHeight;
    /**
     * OldHeight starts at 0, so the first report with a non-zero space raises an event with an old
     * height of 0.
     */
    private int OldHeight;


    private int KeyboardHeight = 0;
    private Boolean IsShowingKeyboard = false;

    public Alimo_Keyboard() {

    }

    /**
     * Returns the keyboard height from the latest callback, or 0 until the listener has fired.
     */
    public int getGetKeyboardHeight() {
        return KeyboardHeight;
    }

    public Boolean getIsShowingKeyboard() {
        return IsShowingKeyboard;
    }

    /**
     * Must run before any other method, since every method uses ba, activityView or
     * inputMethodManager.
     */
    public void Initialize(BA BaTmp, View ActivityTmp) {
        activityView = ActivityTmp;
        ba = BaTmp;
        inputMethodManager = (InputMethodManager) BaTmp.context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void StartListenerKeyboardHeightChange(final String _EventName) {

        // getIdentifier returns 0 when the resource is missing, which the > 0 test below guards
        // against.
        int resourceId = ba.context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            statusBarHeight = ba.context.getResources().getDimensionPixelSize(resourceId);
        }


        int resourceId2 = ba.context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        if (resourceId2 > 0) {
            navigationBarHeight = ba.context.getResources().getDimensionPixelSize(resourceId2);
        }

        // The provider is held only in this local variable; each callback updates the shared
        // fields read by the getters.
        KeyboardHeightProvider keyboardHeightProvider = new KeyboardHeightProvider(ba.context, ba.activity.getWindowManager(), ba.activity.getWindow().getDecorView(), new KeyboardHeightProvider.KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeight, boolean isShowing, boolean fromOnPause) {

                // The window must not resize or pan for the keyboard, so the view height stays the
                // full height and the keyboard height can be subtracted from it.
                ba.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

                IsShowingKeyboard = isShowing;
                KeyboardHeight = keyboardHeight;

                Rect rect = new Rect();
                activityView.getWindowVisibleDisplayFrame(rect);

                // The usable height left above the keyboard, minus the system bars that overlap the view
                if (rect.top < 0) {
                    // Example: a view 2000 high, a keyboard of 800, a status bar of 60 and a
                    // navigation bar of 120. A negative rect.top gives 1020, a keyboard with
                    // rect.top >= 0 gives 1140, and a closed keyboard (height 0) gives 2000.
                    NewHeight = activityView.getHeight() - KeyboardHeight - statusBarHeight - navigationBarHeight;
                } else if (KeyboardHeight != 0) {
                    NewHeight = activityView.getHeight() - KeyboardHeight - statusBarHeight;
                } else {
                    NewHeight = activityView.getHeight() - KeyboardHeight;
                }

                // Reports that leave the computed space unchanged are dropped, so each distinct
                // value raises exactly one event.
                if (OldHeight != NewHeight) {
                    // The event name is lower-cased with BA.cul to match the lower-case sub names
                    // B4A looks up.
                    ba.raiseEventFromDifferentThread(null,null, 0, _EventName.toLowerCase(BA.cul) + "_keyboardheightchange",
                            false, new Object[]{OldHeight, NewHeight});
                    OldHeight = NewHeight;
                }
            }

        });
    }

    public void HideKeyboard() {
        // Any focused view in the window shares the decor view's window token, so the keyboard
        // hides whichever field opened it.
        inputMethodManager.hideSoftInputFromWindow(ba.activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void ShowKeyboard(EditText EdText) {
        // Focus comes first because showSoftInput applies only to the view that is currently
        // focused.
        EdText.requestFocus();
        inputMethodManager.showSoftInput(EdText, 0);
    }
    public void SetActionMode(EditText EdText, final int Action, final String _EventName) {

        // Single-line mode makes the keyboard show the action key instead of inserting a newline
        // on Enter.
        EdText.setSingleLine(true);
        EdText.setImeOptions(Action);
        EdText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the configured action, and any other action falls
                // through to the default editor handling.
                if (actionId == Action) {
                    ba.raiseEventFromDifferentThread(null, null, 0,_EventName.toLowerCase(BA.cul) + "_onedittextaction",
                            false, null);
                    return true;
                }
                return false;
            }
        });
    }
}
