/*
 * Gates the home fragment's location lookup behind ACCESS_FINE_LOCATION, using
 * PermissionsDispatcher helpers. It has two entry points. requestLocation ends in onGetLocation,
 * and requestLocationRetry ends in onGetLocationUnregister. Each one runs its callback at once if
 * the permission is held, hands a rationale request to the fragment, or asks the system under its
 * own request code. The fragment must pass its permission result to handlePermissionResult, which
 * uses the request code to pick the success callback, or else shows the never-ask or denied
 * message. The nested request classes hold the fragment weakly and either resume the same request
 * or report a denial.
 */
package app.location.home;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ixsadex.ixsadex.ui.home.HomeFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class HomeLocationPermissions {

    /**
     * Request codes route results in handlePermissionResult, so 1 and 2 must differ from each
     * other and from any other code the fragment receives.
     */
    public static final int REQUEST_LOCATION = 1;

    public static final int REQUEST_LOCATION_RETRY = 2;

    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Holds the same single permission as LOCATION_PERMISSIONS; the retry path checks, requests
     * and rechecks the rationale with this array.
     */
    public static final String[] LOCATION_PERMISSIONS_ALT = {Manifest.permission.ACCESS_FINE_LOCATION};

    public static String[] getLocationPermissions()
    {
        return LOCATION_PERMISSIONS;
    }

    public static String[] getLocationPermissionsAlt()
    {
        return LOCATION_PERMISSIONS_ALT;
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so call this
     * only while it is attached. When permission is missing, the answer arrives later through
     * handlePermissionResult with REQUEST_LOCATION_RETRY.
     */
    public static void requestLocationRetry(@NonNull HomeFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS_ALT)) {
            target.onGetLocationUnregister();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS_ALT)) {
            target.onShowRationaleForPermissions(new HomeLocationRetryRequest(target));
        } else {
            target.requestPermissions(LOCATION_PERMISSIONS_ALT, REQUEST_LOCATION_RETRY);
        }
    }

    public static void requestLocation(@NonNull HomeFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            target.onGetLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
            target.onShowRationaleForPermissions(new HomeLocationRequest(target));
        } else {
            target.requestPermissions(LOCATION_PERMISSIONS, REQUEST_LOCATION);
        }
    }

    /**
     * After a denial, a false rationale check means the system will no longer prompt, so the
     * never-ask message is shown; true means a plain denial. Codes this class did not issue hit
     * default and are ignored.
     */
    public static void handlePermissionResult(@NonNull HomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onGetLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target,  LOCATION_PERMISSIONS)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                break;
            case REQUEST_LOCATION_RETRY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onGetLocationUnregister();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target,  LOCATION_PERMISSIONS_ALT)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                break;
            default:
                break;
        }
    }

    public static final class HomeLocationRequest implements PermissionRequest {

        /**
         * Weak so that a rationale dialog left pending does not keep a destroyed fragment
         * reachable.
         */
        public final WeakReference<HomeFragment> weakTarget;

        public HomeLocationRequest(@NonNull HomeFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HomeFragment target = weakTarget.get();
            // The fragment was garbage-collected, so there is nothing to prompt or notify.
            if (target == null) {
                return;
            }
            target.requestPermissions(getLocationPermissions(), REQUEST_LOCATION);
        }

        @Override
        public void cancel() {
            HomeFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForCamera();
        }
    }
    public static final class HomeLocationRetryRequest implements PermissionRequest {

        public final WeakReference<HomeFragment> weakTarget;

        public HomeLocationRetryRequest(@NonNull HomeFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HomeFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Re-issues the retry request, so a grant still leads to onGetLocationUnregister
            // through handlePermissionResult.
            target.requestPermissions(getLocationPermissionsAlt(), REQUEST_LOCATION_RETRY);
        }

        @Override
        public void cancel() {
            HomeFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForCamera();
        }
    }
}
