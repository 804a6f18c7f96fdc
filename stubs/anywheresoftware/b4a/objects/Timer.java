// Stand-in for the B4A runtime's Timer: raises <event>_tick on its BA every interval ms through the main Handler.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled)
                return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent2(Timer.this, false, event, false);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean value) {
        if (value == enabled)
            return;
        enabled = value;
        BA.handler.removeCallbacks(tick);
        if (value)
            BA.handler.postDelayed(tick, interval);
    }
}
