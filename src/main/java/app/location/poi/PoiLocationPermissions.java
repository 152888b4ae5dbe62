/*
 * Gates two location-dependent actions of an activity behind ACCESS_FINE_LOCATION: getting the
 * current location and searching nearby places. requestLocation and requestSearch each run their
 * action at once if the permission is held. Otherwise they hand the activity a rationale request
 * object, or ask the system through ActivityCompat under request code 3 or 4. The activity must
 * forward its permission result to handlePermissionResult, which maps the code back to
 * onGetLocation or searchNearbyProcess, or shows the never-ask or denied message. The nested
 * request classes keep only a weak reference to the activity.
 */
package app.location.poi;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ixsadex.ixsadex.ui.lbs.PoiActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class PoiLocationPermissions {

    /**
     * Codes 3 and 4 are what handlePermissionResult switches on and must not collide with other
     * codes the activity receives.
     */
    public static final int REQUEST_POI_LOCATION = 3;

    public static final int REQUEST_POI_SEARCH = 4;

    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] SEARCH_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    public static String[] getSearchPermissions()
    {
        return SEARCH_PERMISSIONS;
    }

    public static String[] getLocationPermissions()
    {
        return LOCATION_PERMISSIONS;
    }

    public static void requestLocation(@NonNull PoiActivity target) {

        // The activity itself is the Context here, so unlike a fragment target no attachment check
        // is involved.
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.onGetLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
            target.onShowRationaleForPermissions(new PoiLocationRequest(target));
        } else {
            // The system dialog's answer comes back to the activity's permission-result callback
            // with code 3, which must be passed on to handlePermissionResult.
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_POI_LOCATION);
        }
    }

    public static void requestSearch(@NonNull PoiActivity target) {

        if (PermissionUtils.hasSelfPermissions(target, SEARCH_PERMISSIONS)) {
            target.searchNearbyProcess();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, SEARCH_PERMISSIONS)) {
            target.onShowRationaleForPermissions(new PoiSearchRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, SEARCH_PERMISSIONS, REQUEST_POI_SEARCH);
        }
    }

    /**
     * Unrecognised codes are ignored. A false rationale check after a failed grant means the user
     * can no longer be prompted, so the never-ask message is used instead of the plain denial.
     */
    public static void handlePermissionResult(@NonNull PoiActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_POI_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onGetLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target,  LOCATION_PERMISSIONS)) {
                    target.showNeverAskForLocation();
                } else {
                    target.showDeniedForLocation();
                }
                break;
            case REQUEST_POI_SEARCH:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.searchNearbyProcess();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target,  SEARCH_PERMISSIONS)) {
                    target.showNeverAskForLocation();
                } else {
                    target.showDeniedForLocation();
                }
                break;
            default:
                break;
        }
    }

    public static final class PoiLocationRequest implements PermissionRequest {

        /**
         * Weak so a pending rationale dialog does not keep a finished activity reachable; proceed
         * and cancel silently do nothing once it is collected.
         */
        public final WeakReference<PoiActivity> weakTarget;

        public PoiLocationRequest(@NonNull PoiActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PoiActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, getLocationPermissions(), REQUEST_POI_LOCATION);
        }

        @Override
        public void cancel() {
            PoiActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForLocation();
        }
    }

    public static final class PoiSearchRequest implements PermissionRequest {

        public final WeakReference<PoiActivity> weakTarget;

        public PoiSearchRequest(@NonNull PoiActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PoiActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Repeats the search request so a grant leads to searchNearbyProcess via
            // handlePermissionResult.
            ActivityCompat.requestPermissions(target, getSearchPermissions(), REQUEST_POI_SEARCH);
        }

        @Override
        public void cancel() {
            PoiActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Declining the rationale is treated the same as a system denial.
            target.showDeniedForLocation();
        }
    }
}
