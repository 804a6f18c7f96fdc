// Stand-in for the AndroidPdfViewer listener OnLongPressListener.
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnLongPressListener {
    void onLongPress(MotionEvent e);
}
