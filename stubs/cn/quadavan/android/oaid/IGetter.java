// Stand-in for the callback of the Android_CN_OAID library (not served under this package).
package cn.quadavan.android.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
