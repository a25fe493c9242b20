package cn.syvefen.android.audiolib.nls;

/**
 * Key-to-string lookup hook; AsrManager stores one via setBizzInterface.
 */
public interface AsrABGetter {
    String getAB(String key);
}
