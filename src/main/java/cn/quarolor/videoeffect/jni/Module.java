/*
 * Base class exposing a native address field through a read-only getter.
 */
package cn.quarolor.videoeffect.jni;

public class Module {

    protected long mNativeAddress;

    public long getNativeAddress() {
        return mNativeAddress;
    }
}
