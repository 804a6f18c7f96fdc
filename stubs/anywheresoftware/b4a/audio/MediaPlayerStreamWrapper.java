// Stand-in for the B4A Audio library's MediaPlayerStream: an android.media.MediaPlayer playing a URL.
package anywheresoftware.b4a.audio;

import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;
import java.io.IOException;

// Raises <ev>_streamready, <ev>_streamerror(message, reason) and <ev>_complete. Position members and the
// field `mp` also serve playservicebook._altmediaplayer's callers (JavaObject RunMethod/GetField).
public class MediaPlayerStreamWrapper {
    public MediaPlayer mp;
    private String ev;
    private boolean prepared;

    public void Initialize(BA ba, String eventName) {
        ev = eventName.toLowerCase(BA.cul);
        mp = new MediaPlayer();
        mp.setOnPreparedListener(p -> {
            prepared = true;
            ba.raiseEvent(this, ev + "_streamready");
        });
        mp.setOnErrorListener((p, what, extra) -> {
            prepared = false;
            ba.raiseEvent(this, ev + "_streamerror", "MediaPlayer error " + what + " (" + extra + ")", what);
            return true;
        });
        mp.setOnCompletionListener(p -> ba.raiseEvent(this, ev + "_complete"));
    }

    public boolean IsInitialized() {
        return mp != null;
    }

    public void Load(BA ba, String url) throws IOException {
        mp.reset();
        prepared = false;
        mp.setDataSource(url);
        mp.prepareAsync();
    }

    public void Play() {
        if (prepared)
            mp.start();
    }

    public void Pause() {
        if (IsPlaying())
            mp.pause();
    }

    public void Stop() {
        if (prepared)
            mp.stop();
        prepared = false;
    }

    public boolean IsPlaying() {
        return prepared && mp.isPlaying();
    }

    public int getPosition() {
        return prepared ? mp.getCurrentPosition() : 0;
    }

    public void setPosition(int ms) {
        mp.seekTo(ms);
    }

    public int getDuration() {
        return prepared ? mp.getDuration() : 0;
    }
}
