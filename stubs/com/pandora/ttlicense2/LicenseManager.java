// Stand-in for the Volcengine TTSDK (com.pandora.*), which no registry serves and whose player is native.
// Only the licence callback the code implements.
package com.pandora.ttlicense2;

import androidx.annotation.NonNull;

public class LicenseManager {
    public interface Callback {
        void onLicenseLoadSuccess(@NonNull String licenseUri, @NonNull String licenseId);

        void onLicenseLoadError(@NonNull String licenseUri, @NonNull Exception e, boolean retryAble);

        void onLicenseLoadRetry(@NonNull String licenseUri);

        void onLicenseUpdateSuccess(@NonNull String licenseUri, @NonNull String licenseId);

        void onLicenseUpdateError(@NonNull String licenseUri, @NonNull Exception e, boolean retryAble);

        void onLicenseUpdateRetry(@NonNull String licenseUri);
    }
}
