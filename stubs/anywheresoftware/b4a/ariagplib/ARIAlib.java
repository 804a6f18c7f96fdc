// Stand-in for the ARIAlib library: its internet connection test on ConnectivityManager.
package anywheresoftware.b4a.ariagplib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import anywheresoftware.b4a.BA;

public class ARIAlib {
    /** True when the active network is connected and offers internet. */
    public boolean TestInterntConnection() {
        ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) return info.isConnected();
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
