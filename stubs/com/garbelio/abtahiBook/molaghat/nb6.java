// Stand-in for the B4X NB6 notification-builder class module: builds real notifications (channel, icon, actions, content intent).
package com.garbelio.abtahiBook.molaghat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    private String channelId, channelName;
    private int importance;
    private Bitmap icon;
    private final ArrayList<Notification.Action> actions = new ArrayList<>();

    private void innerInitialize(BA _ba) {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.nb6");
            if (htSubs == null) {
                ba.loadHtSubs(getClass());
                htSubs = ba.htSubs;
            }
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /** Importance: MIN, LOW, DEFAULT or HIGH. */
    public nb6 _initialize(BA _ba, String channelId, String channelName, String importance) {
        innerInitialize(_ba);
        this.channelId = channelId;
        this.channelName = channelName;
        switch (importance.toUpperCase(BA.cul)) {
            case "MIN": this.importance = NotificationManager.IMPORTANCE_MIN; break;
            case "LOW": this.importance = NotificationManager.IMPORTANCE_LOW; break;
            case "HIGH": this.importance = NotificationManager.IMPORTANCE_HIGH; break;
            default: this.importance = NotificationManager.IMPORTANCE_DEFAULT;
        }
        return this;
    }

    public String _seticon(CanvasWrapper.BitmapWrapper bitmap) {
        icon = bitmap.IsInitialized() ? bitmap.getObject() : null;
        return "";
    }

    public void setIcon(CanvasWrapper.BitmapWrapper bitmap) {
        _seticon(bitmap);
    }

    /** A button that starts the service (a Class) with the given Intent action. */
    public void AddAction2(CanvasWrapper.BitmapWrapper bitmap, String title, Object service, String action) {
        Context ctx = ba.context;
        Intent i = new Intent(ctx, (Class<?>) service).setAction(action);
        PendingIntent pi = PendingIntent.getService(ctx, action.hashCode(), i, FLAGS);
        Icon ic = bitmap.IsInitialized() ? Icon.createWithBitmap(bitmap.getObject()) : null;
        actions.add(new Notification.Action.Builder(ic, title, pi).build());
    }

    /** The notification; tapping it opens the activity (a Class), with the tag as extra "Notification_Tag". */
    public NotificationWrapper Create(String title, String text, String tag, Object activity) {
        Context ctx = ba.context;
        Intent i = new Intent(ctx, (Class<?>) activity).putExtra("Notification_Tag", tag)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Notification.Builder b = builder(title, text).setContentIntent(PendingIntent.getActivity(ctx, 0, i, FLAGS));
        return (NotificationWrapper) AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), b.build());
    }

    /** Posts a notification titled with the channel name, without content intent. */
    public String _show(int id) {
        ((NotificationWrapper) AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), builder(channelName, "").build())).Notify(id);
        return "";
    }

    private Notification.Builder builder(String title, String text) {
        Context ctx = ba.context;
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
            b = new Notification.Builder(ctx, channelId);
        } else {
            b = new Notification.Builder(ctx).setPriority(importance - NotificationManager.IMPORTANCE_DEFAULT);
        }
        int res = ctx.getApplicationInfo().icon;
        b.setSmallIcon(icon != null ? Icon.createWithBitmap(icon)
                : Icon.createWithResource(ctx, res != 0 ? res : android.R.drawable.sym_def_app_icon));
        b.setContentTitle(title).setContentText(text);
        for (Notification.Action a : actions)
            b.addAction(a);
        return b;
    }
}
