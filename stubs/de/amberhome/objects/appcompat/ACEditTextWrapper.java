// Stand-in for the AppCompat library's ACEditTextWrapper: an EditTextWrapper with the done-button and wrap options.
package de.amberhome.objects.appcompat;

import android.view.inputmethod.EditorInfo;
import anywheresoftware.b4a.objects.EditTextWrapper;

public class ACEditTextWrapper extends EditTextWrapper {
    public void setForceDoneButton(boolean done) {
        getObject().setImeOptions(done ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    public void setWrap(boolean wrap) {
        getObject().setHorizontallyScrolling(!wrap);
    }
}
