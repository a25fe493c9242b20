/*
 * Describes, as an IgnoreException, a Bundle being written to a Parcel where a serializable value
 * from the ringgift bean package fails with an IOException.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class GiftNotSerializableException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        // The message entry stops after the package name, leaving out the bean class name.
        stackString.add("Parcelable encountered IOException writing serializable object (name = com.syvefen.ringgift.bean.");
        stackString.add("android.os.Parcel.writeSerializable(Parcel.java:");
        stackString.add("android.os.Parcel.writeValue(Parcel.java:");
        stackString.add("android.os.Parcel.writeArrayMapInternal(Parcel.java:");
        stackString.add("android.os.BaseBundle.writeToParcelInner(BaseBundle.java:");
        return stackString;
    }
}
