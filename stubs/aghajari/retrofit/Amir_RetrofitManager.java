// Stand-in for the Amir Retrofit library's Amir_RetrofitManager: cancels a Retrofit's calls in flight.
package aghajari.retrofit;

import anywheresoftware.b4a.BA;

public class Amir_RetrofitManager {
    Retrofit retrofit;

    public void CancelAll(BA ba) {
        if (retrofit != null)
            retrofit.cancelAll();
    }
}
