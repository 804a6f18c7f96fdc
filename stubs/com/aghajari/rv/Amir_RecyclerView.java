// Stand-in for the Amir_RecyclerView library: a real androidx RecyclerView whose default adapter raises
// <ev>_getitemcount, <ev>_oncreateviewholder(Panel, viewType) and <ev>_onbindviewholder(Panel, position),
// plus <ev>_onscrollstatechanged(state) and <ev>_getitemoffsets(Rect, View, position) when those subs exist.
package com.aghajari.rv;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Amir_RecyclerView extends ViewWrapper<RecyclerView> {
    private boolean verticalScrollbar;

    public static class DefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final BA ba;
        final String ev;
        final RecyclerView rv;

        DefaultAdapter(BA ba, String ev, RecyclerView rv) {
            this.ba = ba;
            this.ev = ev;
            this.rv = rv;
        }

        @Override
        public int getItemCount() {
            Object n = ba.raiseEvent(rv, ev + "_getitemcount");
            return n == null ? 0 : (int) BA.ObjectToNumber(n);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, "");
            boolean vertical = !(rv.getLayoutManager() instanceof LinearLayoutManager)
                    || ((LinearLayoutManager) rv.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
            p.getObject().setLayoutParams(vertical
                    ? new RecyclerView.LayoutParams(ViewWrapper.sizeOf(rv, true), ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewWrapper.sizeOf(rv, false)));
            ba.raiseEvent(rv, ev + "_oncreateviewholder", p, viewType);
            return new RecyclerView.ViewHolder(p.getObject()) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PanelWrapper p = new PanelWrapper();
            p.setObject((ViewGroup) holder.itemView);
            ba.raiseEvent(rv, ev + "_onbindviewholder", p, position);
        }
    }

    public static class AdapterWrapper extends ObjectWrapper<RecyclerView.Adapter> {
        public void NotifyDataSetChanged() {
            getObject().notifyDataSetChanged();
        }

        public void NotifyItemRemoved(int position) {
            getObject().notifyItemRemoved(position);
        }
    }

    public class Initializer {
        public Initializer ListView() { return this; }
        public Initializer Vertical() { return this; }
        public void NoLayout() { }

        public void Build() {
            getObject().setLayoutManager(new LinearLayoutManager(getObject().getContext(), RecyclerView.VERTICAL, false));
        }
    }

    public class ScrollSettings {
        public void setScrollBarSize(int size) { getObject().setScrollBarSize(size); }
        public void setVerticalFadingEdgeEnabled(boolean b) { getObject().setVerticalFadingEdgeEnabled(b); }
    }

    // Initialize (the layout loader's way): a vertical list with the default adapter already attached.
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (keepOldObject)
            super.innerInitialize(ba, eventName, true);
        else
            Initializer(ba, eventName).Build();
    }

    public Initializer Initializer(BA ba, String eventName) {
        String ev = eventName == null ? "" : eventName.toLowerCase(BA.cul);
        RecyclerView rv = new RecyclerView(ba.context);
        rv.setVerticalScrollBarEnabled(verticalScrollbar);
        setObject(rv);
        innerInitialize(ba, ev, true);
        rv.setAdapter(new DefaultAdapter(ba, ev, rv));
        if (ba.subExists(ev + "_onscrollstatechanged"))
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView r, int state) {
                    ba.raiseEvent(r, ev + "_onscrollstatechanged", state);
                }
            });
        if (ba.subExists(ev + "_getitemoffsets"))
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                    CanvasWrapper.RectWrapper r = new CanvasWrapper.RectWrapper();
                    r.setObject(out);
                    ba.raiseEvent(parent, ev + "_getitemoffsets", r, view, parent.getChildAdapterPosition(view));
                }
            });
        return new Initializer();
    }

    public void SetRecyclerViewStyle(BA ba, String style) {
        verticalScrollbar = style != null && style.toLowerCase(BA.cul).contains("verticalscrollbar");
        if (getObject() != null)
            getObject().setVerticalScrollBarEnabled(verticalScrollbar);
    }

    public ScrollSettings getScrollSettings() {
        return new ScrollSettings();
    }

    public AdapterWrapper DefaultAdapter() {
        AdapterWrapper w = new AdapterWrapper();
        w.setObject(getObject().getAdapter() != null ? getObject().getAdapter() : new DefaultAdapter(ba, eventName, getObject()));
        if (getObject().getAdapter() == null)
            getObject().setAdapter(w.getObject());
        return w;
    }

    public AdapterWrapper getAdapter2() {
        return (AdapterWrapper) AbsObjectWrapper.ConvertToWrapper(new AdapterWrapper(), getObject().getAdapter());
    }

    public void setAdapter(RecyclerView.Adapter a) {
        getObject().setAdapter(a);
    }

    // Adapter position of the child nearest the list's centre, or -1 when nothing is laid out.
    public static int centerPosition(RecyclerView rv) {
        boolean horizontal = rv.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) rv.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        float center = horizontal ? rv.getWidth() / 2f : rv.getHeight() / 2f;
        int best = RecyclerView.NO_POSITION;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            float d = Math.abs((horizontal ? (c.getLeft() + c.getRight()) : (c.getTop() + c.getBottom())) / 2f - center);
            if (d < bestDistance) {
                bestDistance = d;
                best = rv.getChildAdapterPosition(c);
            }
        }
        return best;
    }

    public int getCenterItemPosition() {
        return centerPosition(getObject());
    }

    public int GetVisibleItemPosition(boolean first, boolean completely) {
        RecyclerView.LayoutManager lm = getObject().getLayoutManager();
        if (!(lm instanceof LinearLayoutManager))
            return RecyclerView.NO_POSITION;
        LinearLayoutManager l = (LinearLayoutManager) lm;
        if (first)
            return completely ? l.findFirstCompletelyVisibleItemPosition() : l.findFirstVisibleItemPosition();
        return completely ? l.findLastCompletelyVisibleItemPosition() : l.findLastVisibleItemPosition();
    }

    public void ScrollToPosition(int position) {
        getObject().scrollToPosition(position);
    }

    public void ScrollToPositionWithOffset(int position, int offset) {
        RecyclerView.LayoutManager lm = getObject().getLayoutManager();
        if (lm instanceof LinearLayoutManager)
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, offset);
        else
            getObject().scrollToPosition(position);
    }

    public void SmoothScrollToPosition(int position) {
        getObject().smoothScrollToPosition(position);
    }

    // Smooth scroll at msPerInch milliseconds per inch (smaller is faster).
    public void SmoothScrollToPosition3(BA ba, int position, int msPerInch) {
        RecyclerView rv = getObject();
        if (rv.getLayoutManager() == null)
            return;
        Context c = rv.getContext();
        LinearSmoothScroller s = new LinearSmoothScroller(c) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics dm) {
                return msPerInch / (float) dm.densityDpi;
            }
        };
        int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        s.setTargetPosition(Math.max(0, Math.min(position, count - 1)));
        rv.getLayoutManager().startSmoothScroll(s);
    }

    public void StopScroll() {
        getObject().stopScroll();
    }
}
