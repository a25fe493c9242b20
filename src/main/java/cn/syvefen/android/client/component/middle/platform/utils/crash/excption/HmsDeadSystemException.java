/*
 * Describes, as an IgnoreException, a DeadSystemException from the package manager's
 * application-info lookup, called from the HMS PackageManagerHelper.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class HmsDeadSystemException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("android.os.DeadSystemException");
        stackString.add("android.app.ApplicationPackageManager.getApplicationInfoAsUser");
        stackString.add("android.app.ApplicationPackageManager.getApplicationInfo");
        // This last entry names the helper class only, with no method.
        stackString.add("com.huawei.hms.utils.PackageManagerHelper");
        return stackString;
    }
}
