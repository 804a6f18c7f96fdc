// Stand-in for the B4X CustomListView class: a ScrollView whose inner panel stacks the added item panels
// one under the other, separated by the divider.
package b4a.example3;

import android.widget.ScrollView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
    public static class _clvitem {
        public B4XViewWrapper Panel;
        public int Offset;
    }

    // The list's ScrollView; its content height is the inner panel's height.
    public static class ScrollPane extends B4XViewWrapper {
        private BALayout inner() {
            return (BALayout) ((ScrollView) getObject()).getChildAt(0);
        }

        public int getScrollViewContentHeight() {
            return inner().getLayoutParams().height;
        }

        public void setScrollViewContentHeight(int h) {
            inner().getLayoutParams().height = h;
            inner().requestLayout();
        }
    }

    public ScrollPane _sv = new ScrollPane();
    private final ArrayList<_clvitem> items = new ArrayList<>();
    /**
     * Never assigned here, so _getdividersize always gives 0 and _add stacks items with no gap,
     * unlike the B4X CustomListView, which takes its divider size from its designer properties.
     */
    private float divider;

    public B4XViewWrapper _asview() {
        return _sv;
    }

    public int _getsize() {
        return items.size();
    }

    public _clvitem _getrawlistitem(int index) {
        return items.get(index);
    }

    public float _getdividersize() {
        return divider;
    }

    public String _add(B4XViewWrapper panel, Object value) {
        _clvitem item = new _clvitem();
        item.Panel = panel;
        item.Offset = _sv.getScrollViewContentHeight();
        int h = panel.getHeight();
        B4XViewWrapper inner = new B4XViewWrapper();
        inner.setObject(((ScrollView) _sv.getObject()).getChildAt(0));
        inner.AddView(panel.getObject(), 0, item.Offset, _sv.getWidth(), h);
        items.add(item);
        _sv.setScrollViewContentHeight(item.Offset + h + (int) divider);
        return "";
    }
}
