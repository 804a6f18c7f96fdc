/*
 * Asks for Android runtime permissions through the Dexter library and passes the results to B4A
 * event subs named from a caller-given prefix. Initialize checks one permission and Initialize2
 * checks several. Each stores the BA and the lowercased prefix in fields, then builds a Dexter
 * request and starts it with check(). The listener callbacks raise an event only when the matching
 * sub exists, and they post it with raiseEventFromDifferentThread. When a rationale is due, the
 * request continues at once, without any explanation shown.
 */
package com.dortenex.dexter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

@BA.Author("Jane Doe")
@BA.ShortName("Dexter")
@BA.Version(1.0f)

public class DexterWrapper {

    private BA ba;
    /**
     * The listeners read this field when a callback arrives, not when the request starts. A later
     * Initialize or Initialize2 call therefore sends the events of a still-pending check to the
     * new prefix.
     */
    private String eventName;

    public void Initialize(final BA ba, final String EventName, String Permission) {
        // Event sub names are matched in lower case, so the prefix is lowercased with the B4A
        // culture. For example, "Perm" gives the sub name "perm_onpermissiongranted".
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        Dexter.withContext(ba.context)
                .withPermission(Permission)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        if (ba.subExists(eventName + "_onpermissiongranted")) {
                            // The granted event gets a single argument, the permission name.
                            ba.raiseEventFromDifferentThread(ba.context, null, 0, eventName + "_onpermissiongranted", true, new Object[]{response.getPermissionName()});
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (ba.subExists(eventName + "_onpermissiondenied")) {
                            // The denied event gets two arguments in this order: the
                            // permanently-denied flag, then the permission name.
                            ba.raiseEventFromDifferentThread(ba.context, null, 0, eventName + "_onpermissiondenied", true, new Object[]{response.isPermanentlyDenied(), response.getPermissionName()});
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request continues with no rationale UI, so the system dialog appears
                        // directly.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void Initialize2(final BA ba, final String EventName, String[] Permission) {
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        Dexter.withContext(ba.context)
                .withPermissions(Permission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Granted names go into arr and denied names into rej. B4A Lists must be
                        // initialized before Add is called.
                        List arr = new List();
                        List rej = new List();
                        arr.Initialize();
                        rej.Initialize();

                        for (int i = 0; i < report.getGrantedPermissionResponses().size(); i++) {
                            arr.Add(report.getGrantedPermissionResponses().get(i).getPermissionName());
                        }
                        for (int i = 0; i < report.getDeniedPermissionResponses().size(); i++) {
                            rej.Add(report.getDeniedPermissionResponses().get(i).getPermissionName());
                        }

                        // One report can raise both events, and each fires whenever its sub
                        // exists, even if its list is empty. For example, asking for CAMERA and
                        // RECORD_AUDIO with only CAMERA granted gives the granted event (false,
                        // [CAMERA]) and the denied event (flag, [RECORD_AUDIO]).
                        if (ba.subExists(eventName + "_onpermissionsgranted")) {
                            ba.raiseEventFromDifferentThread(ba.context, null, 0, eventName + "_onpermissionsgranted", true, new Object[]{report.areAllPermissionsGranted(), arr});
                        }
                        if (ba.subExists(eventName + "_onpermissionsdenied")) {
                            ba.raiseEventFromDifferentThread(ba.context, null, 0, eventName + "_onpermissionsdenied", true, new Object[]{report.isAnyPermissionPermanentlyDenied(), rej});
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(java.util.List<PermissionRequest> permissions, PermissionToken token) {
                        // This matches the single-permission case: the request goes on without any
                        // rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
