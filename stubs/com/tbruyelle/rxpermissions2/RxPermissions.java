/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from the calls this project
 * makes, because no registry here serves that library. The short method names g, m and n are the
 * ones the project calls. It does the real work: permissions already held are answered at once;
 * the others are asked of the user through a headless fragment added to the activity, and the
 * answers come back as Observables.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions; emits true once when all are granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(Math.max(permissions.length, 1)).map(results -> {
            for (Permission permission : results) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Asks for the permissions; emits one Permission per permission, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            PermissionsFragment fragment = null;
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                if (fragment == null) {
                    fragment = fragment();
                }
                PublishSubject<Permission> subject = fragment.subjects.get(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.subjects.put(permission, subject);
                    toAsk.add(permission);
                }
                answers.add(subject);
            }
            if (!toAsk.isEmpty()) {
                fragment.ask(toAsk.toArray(new String[0]));
            }
            return Observable.concat(answers);
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks the system and passes the answers on. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
