// Stand-in for the B4A Phone library: device info, settings, volume, intents, content chooser, wake lock.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import anywheresoftware.b4a.BA;

public class Phone {
    public static final int STREAM_MUSIC = AudioManager.STREAM_MUSIC;

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String GetSettings(String name) {
        return Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
    }

    private static AudioManager audio() {
        return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int GetVolume(int channel) {
        return audio().getStreamVolume(channel);
    }

    public static void SetVolume(int channel, int volume, boolean showUI) {
        audio().setStreamVolume(channel, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
    }

    public static class PhoneIntents {
        public static Intent OpenBrowser(String uri) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
    }

    // Picks content with ACTION_GET_CONTENT; raises <ev>_result(success, "ContentDir", uri).
    public static class ContentChooser {
        private String ev;

        public void Initialize(String eventName) {
            ev = eventName.toLowerCase(BA.cul) + "_result";
        }

        public void Show(BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult((resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
                    ba.raiseEvent(this, ev, true, "ContentDir", data.getData().toString());
                else
                    ba.raiseEvent(this, ev, false, "", "");
            }, Intent.createChooser(i, title));
        }
    }

    // Keeps the screen on with a wake lock until ReleaseKeepAlive.
    public static class PhoneWakeState {
        private static PowerManager.WakeLock lock;

        @SuppressWarnings("deprecation")
        public static void KeepAlive(BA ba, boolean brightScreen) {
            ReleaseKeepAlive();
            PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
            int level = brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
            lock = pm.newWakeLock(level | PowerManager.ON_AFTER_RELEASE, "B4A:KeepAlive");
            lock.acquire();
        }

        public static void ReleaseKeepAlive() {
            if (lock != null && lock.isHeld())
                lock.release();
            lock = null;
        }
    }
}
