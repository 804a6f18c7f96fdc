// Stand-in for the B4A runtime's EditTextWrapper: an EditText wrapper with text, focus and enter events.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new EditText(ba.context));
        super.innerInitialize(ba, eventName, true);
        wireEditEvents(ba, getObject(), eventName);
    }

    /** TextChanged(Old, New), FocusChanged(HasFocus) and EnterPressed, each only when its sub exists. */
    public static void wireEditEvents(BA ba, EditText et, String ev) {
        if (ba.subExists(ev + "_textchanged"))
            et.addTextChangedListener(new TextWatcher() {
                String old = "";
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int a, int b, int c) { }
                public void afterTextChanged(Editable s) { ba.raiseEvent(et, ev + "_textchanged", old, s.toString()); }
            });
        if (ba.subExists(ev + "_focuschanged"))
            et.setOnFocusChangeListener((v, has) -> ba.raiseEvent(v, ev + "_focuschanged", has));
        if (ba.subExists(ev + "_enterpressed"))
            et.setOnEditorActionListener((v, id, e) -> {
                ba.raiseEvent(v, ev + "_enterpressed");
                return false;
            });
    }

    public void setHint(String hint) { getObject().setHint(hint); }
    public void setHintColor(int c) { getObject().setHintTextColor(c); }
    public void setSelectionStart(int i) { getObject().setSelection(i); }
    public void setInputType(int t) { getObject().setInputType(t); }
}
