// Stand-in for the B4A runtime's IME: soft keyboard control, input filters and keyboard events.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName = "";

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    private static Activity activityOf(BA ba) {
        if (ba.activity != null) return ba.activity;
        if (ba.context instanceof Activity) return (Activity) ba.context;
        BA a = ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null ? ba.sharedProcessBA.activityBA.get() : null;
        return a == null ? null : a.activity;
    }

    private static InputMethodManager imm(Context c) {
        return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void HideKeyboard(BA ba) {
        Activity a = activityOf(ba);
        if (a == null) return;
        View focus = a.getCurrentFocus();
        View v = focus != null ? focus : a.getWindow().getDecorView();
        imm(a).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** Editor actions raise <event>_HandleAction; a True result keeps the keyboard, else it closes. */
    public void AddHandleActionEvent(EditText et, BA ba) {
        et.setOnEditorActionListener((v, id, e) -> {
            Object r = ba.raiseEvent(v, eventName + "_handleaction");
            return r instanceof Boolean && (Boolean) r;
        });
    }

    /** Raises <event>_HeightChanged(NewHeight, OldHeight) when the activity's visible height changes. */
    public void AddHeightChangedEvent(BA ba) {
        Activity a = activityOf(ba);
        if (a == null) return;
        View root = a.getWindow().getDecorView();
        int[] last = {-1};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int h = r.height();
            if (h <= 0) return;
            if (last[0] >= 0 && h != last[0])
                ba.raiseEvent(IME.this, eventName + "_heightchanged", h, last[0]);
            last[0] = h;
        });
    }

    private static void addFilter(EditText et, InputFilter f) {
        InputFilter[] old = et.getFilters(), now = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, now, 0, old.length);
        now[old.length] = f;
        et.setFilters(now);
    }

    public void SetLengthFilter(EditText et, int maxLength) {
        addFilter(et, new InputFilter.LengthFilter(maxLength));
    }

    /** Sets the input type and accepts only the given characters. */
    public void SetCustomFilter(EditText et, int inputType, String accepted) {
        et.setInputType(inputType);
        addFilter(et, (src, start, end, dest, ds, de) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++)
                if (accepted.indexOf(src.charAt(i)) >= 0) sb.append(src.charAt(i));
            return sb.length() == end - start ? null : sb;
        });
    }
}
