// Stand-in for the NavigationDrawer library: a content panel filling the parent and a navigation panel that
// slides in over it (with a dimming scrim) from the chosen side, on OpenDrawer2 or on a drag inwards that starts
// within the edge size of that side; raises <ev>_draweropened / _drawerclosed(gravity).
package de.amberhome.navdrawer;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

public class NavigationDrawer {
    public final int GRAVITY_RIGHT = Gravity.RIGHT;
    private BA ba;
    private String ev;
    private final PanelWrapper content = new PanelWrapper(), nav = new PanelWrapper();
    private View scrim;
    private int gravity, width, edgeSize;
    private boolean open;

    public void Initialize2(BA ba, String eventName, PanelWrapper parent, int navWidth, int gravity) {
        this.ba = ba;
        this.ev = eventName.toLowerCase(BA.cul);
        this.gravity = gravity;
        this.width = navWidth;
        open = false;
        edgeSize = Math.round(20 * ba.context.getResources().getDisplayMetrics().density);
        PanelWrapper root = new PanelWrapper();
        root.setObject(new BALayout(ba.context) {
            private float downFromSide = -1;

            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                float fromSide = gravity == Gravity.LEFT || gravity == Gravity.START ? e.getX() : getWidth() - e.getX();
                // A drag from the edge opens the drawer fully once it passes the touch slop,
                // unlike a DrawerLayout drawer, which follows the finger.
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
                    downFromSide = !open && fromSide < edgeSize ? fromSide : -1;
                else if (downFromSide >= 0 && e.getActionMasked() == MotionEvent.ACTION_MOVE
                        && fromSide - downFromSide > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    downFromSide = -1;
                    OpenDrawer2(gravity);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                return onInterceptTouchEvent(e) || downFromSide >= 0;
            }
        });
        parent.AddView(root.getObject(), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.Initialize(ba, "");
        root.AddView(content.getObject(), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrim = new View(ba.context);
        scrim.setBackgroundColor(0x99000000);
        scrim.setVisibility(View.GONE);
        scrim.setOnClickListener(v -> CloseDrawer2(this.gravity));
        root.AddView(scrim, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nav.Initialize(ba, "");
        nav.getObject().setClickable(true);
        int left = gravity == Gravity.RIGHT || gravity == Gravity.END ? parent.getWidth() - navWidth : 0;
        root.AddView(nav.getObject(), left, 0, navWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        nav.setVisible(false);
    }

    public PanelWrapper getContentPanel() { return content; }
    public PanelWrapper getNavigationPanel() { return nav; }
    /**
     * The gravity argument is ignored here, so one edge size serves every side.
     */
    public int GetEdgeSize(int gravity) { return edgeSize; }
    public void SetEdgeSize(int gravity, int size) { edgeSize = size; }
    public boolean IsDrawerOpen2(int gravity) { return open; }

    public void OpenDrawer2(int gravity) {
        if (open)
            return;
        open = true;
        scrim.setVisibility(View.VISIBLE);
        nav.setVisible(true);
        View v = nav.getObject();
        v.setTranslationX(this.gravity == Gravity.LEFT || this.gravity == Gravity.START ? -width : width);
        v.animate().translationX(0).setDuration(200).start();
        ba.raiseEvent(v, ev + "_draweropened", this.gravity);
    }

    /**
     * The panel is hidden at once with no slide-out, whereas DrawerLayout animates a closing
     * drawer.
     */
    public void CloseDrawer2(int gravity) {
        if (!open)
            return;
        open = false;
        View v = nav.getObject();
        v.animate().cancel();
        v.setTranslationX(0);
        nav.setVisible(false);
        scrim.setVisibility(View.GONE);
        ba.raiseEvent(v, ev + "_drawerclosed", this.gravity);
    }
}
