// Stand-in for the B4A runtime's WebViewWrapper: a WebView wrapper (LoadHtml, LoadUrl, PageFinished/OverrideUrl events).
package anywheresoftware.b4a.objects;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            WebView w = new WebView(ba.context);
            w.getSettings().setJavaScriptEnabled(true);
            w.getSettings().setAllowFileAccess(true);
            // The stub's client raises only PageFinished and OverrideUrl, while the B4A WebView
            // also raises UserAndPasswordRequired for HTTP authentication.
            w.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    ba.raiseEvent(view, eventName + "_pagefinished", url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
                    Object r = ba.raiseEvent(view, eventName + "_overrideurl", req.getUrl().toString());
                    return r instanceof Boolean && (Boolean) r;
                }
            });
            setObject(w);
        }
        super.innerInitialize(ba, eventName, true);
    }

    /** Relative links resolve against the app's assets. */
    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
