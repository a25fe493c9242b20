/*
 * A singleton that checks each requested permission and answers at once when all are already
 * granted. Otherwise it adds a RequestFragment that carries the missing names in its arguments and
 * the callback in a field. The fragment asks the system in onCreate, turns the result into
 * onGranted or onDenied with the first refused name, and then removes itself. An activity that is
 * not a FragmentActivity cannot host the fragment, so it gets onDenied straight away.
 */
package cn.syvefen.lib.basic.utils.runtimepermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and asks for runtime permissions. The answer reaches the PermissionsResultAction
 * through a small headless fragment added to the activity for the request.
 */
public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();
    /**
     * Every request fragment is added under this one tag, and a new request adds a new fragment
     * each time.
     */
    private static final String FRAGMENT_TAG = "PermissionsManager.request";

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        if (activity == null || permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for. An empty array leaves missing empty,
            // so onGranted is called at once.
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) action.onGranted();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // Only the first missing permission is reported here, with no system dialog shown.
            if (action != null) action.onDenied(missing.get(0));
            return;
        }
        request(((FragmentActivity) activity).getSupportFragmentManager(), missing, action);
    }

    /** The fragment form: the request runs through a child fragment of the given fragment. */
    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        // getContext() is null once the fragment is detached. Then nothing is asked and the action
        // is never called, as with a null activity.
        if (fragment == null || fragment.getContext() == null || permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(fragment.getContext(), permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) action.onGranted();
            return;
        }
        // The child fragment manager ties the request to this fragment's lifecycle rather than the
        // activity's.
        request(fragment.getChildFragmentManager(), missing, action);
    }

    private void request(FragmentManager fm, List<String> missing, PermissionsResultAction action) {
        RequestFragment fragment = new RequestFragment();
        // The action lives only in this field, not in the arguments Bundle. A fragment the system
        // recreates has it null, and onCreate then removes itself without asking.
        fragment.action = action;
        Bundle args = new Bundle();
        args.putStringArray("permissions", missing.toArray(new String[0]));
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the add go through even after the host's state has been
        // saved, where commit would throw.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Asks for the permissions when added and hands the answer to the action. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5E;
        PermissionsResultAction action;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getArguments() == null ? null : getArguments().getStringArray("permissions");
            // Without names or an action there is nothing to ask and no one to tell, so the
            // fragment removes itself.
            if (permissions == null || action == null) {
                remove();
                return;
            }
            // The system answers through onRequestPermissionsResult on this same fragment.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results carrying another request code are left alone, and this fragment is not
            // removed for them.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            String denied = null;
            // An empty result means the request was interrupted. It is reported as a denial of the
            // first requested name, or of "" when none is known.
            if (permissions.length == 0) {
                String[] requested = getArguments() == null ? null : getArguments().getStringArray("permissions");
                denied = requested != null && requested.length > 0 ? requested[0] : "";
            }
            for (int i = 0; i < permissions.length; i++) {
                // The first entry not granted wins, and a missing grant entry counts as refused.
                // For example, names {A, B} with results {GRANTED, DENIED} give onDenied("B").
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = permissions[i];
                    break;
                }
            }
            if (action != null) {
                if (denied == null) {
                    action.onGranted();
                } else {
                    action.onDenied(denied);
                }
            }
            // Removing the fragment after each answer keeps finished request fragments from
            // collecting in the manager.
            remove();
        }

        private void remove() {
            if (isAdded()) {
                // The isAdded check skips a fragment that is already gone. commitAllowingStateLoss
                // again tolerates a host whose state has been saved.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
