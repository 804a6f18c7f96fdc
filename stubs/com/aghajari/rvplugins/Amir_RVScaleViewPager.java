// Stand-in for the Amir_RVPlugins scale view pager: turns a RecyclerView into a horizontal carousel whose
// side items shrink, snaps to the centre item and raises <ev>_onpageselected(position) when it settles.
package com.aghajari.rvplugins;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.BA;
import com.aghajari.rv.Amir_RecyclerView;

public class Amir_RVScaleViewPager {
    private RecyclerView rv;

    public class Initializer {
        private final BA ba;
        private final String ev;
        private int maxVisible = 3, orientation = RecyclerView.HORIZONTAL;

        Initializer(BA ba, String ev) {
            this.ba = ba;
            this.ev = ev.toLowerCase(BA.cul);
        }

        public Initializer MaxVisibleItemCount(int n) { maxVisible = Math.max(1, n); return this; }
        public Initializer Horizontal() { orientation = RecyclerView.HORIZONTAL; return this; }

        public void Build() {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), orientation, false));
            int[] selected = {RecyclerView.NO_POSITION};
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView r, int dx, int dy) {
                    // The neighbours' centres sit (max-1)/(2*max) of the width away; they show at 80 %.
                    float range = Math.max(1, r.getWidth() * (maxVisible - 1) / (2f * maxVisible));
                    for (int i = 0; i < r.getChildCount(); i++) {
                        View c = r.getChildAt(i);
                        float d = Math.abs((c.getLeft() + c.getRight()) / 2f - r.getWidth() / 2f);
                        float scale = 1 - 0.2f * Math.min(1.5f, d / range);
                        c.setScaleX(scale);
                        c.setScaleY(scale);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView r, int state) {
                    int p = Amir_RecyclerView.centerPosition(r);
                    if (state == RecyclerView.SCROLL_STATE_IDLE && p != RecyclerView.NO_POSITION && p != selected[0]) {
                        selected[0] = p;
                        ba.raiseEvent(r, ev + "_onpageselected", p);
                    }
                }
            });
        }
    }

    public Initializer Initializer(BA ba, String eventName, RecyclerView recyclerView) {
        rv = recyclerView;
        return new Initializer(ba, eventName);
    }

    public void CenterSnapHelper() {
        new LinearSnapHelper().attachToRecyclerView(rv);
    }
}
