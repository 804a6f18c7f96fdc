// Stand-in for the B4A runtime's MediaPlayer: an android.media.MediaPlayer in the public field `mp`.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;

// Not an AbsObjectWrapper: JavaObject must see this wrapper and read its field `mp` (playmatnbook._applyspeed).
public class MediaPlayerWrapper {
    public MediaPlayer mp;
    private boolean prepared;

    // Raises <eventName>_complete when a track ends.
    public void Initialize2(BA ba, String eventName) {
        mp = new MediaPlayer();
        String ev = eventName.toLowerCase(BA.cul) + "_complete";
        if (ba != null)
            mp.setOnCompletionListener(p -> ba.raiseEvent(this, ev));
    }

    public boolean IsInitialized() {
        return mp != null;
    }

    public void Load(String dir, String fileName) throws IOException {
        mp.reset();
        prepared = false;
        if (File.getDirAssets().equals(dir)) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else
            mp.setDataSource(new java.io.File(dir, fileName).toString());
        mp.prepare();
        prepared = true;
    }

    public void Play() throws IOException {
        if (!prepared) {
            mp.prepare();
            prepared = true;
        }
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
        return mp != null && prepared && mp.isPlaying();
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
