package cn.syvefen.android.utils.pack;

import com.tencent.mmkv.MMKV;

/**
 * The app's shared multi-process MMKV store ("1314", the same store ApiConstants reads its
 * environment switches from). MMKV must be initialised before the first call.
 */
public class RingMMKV {

    private static volatile MMKV mmkv;

    public static MMKV getMmkv() {
        if (mmkv == null) {
            synchronized (RingMMKV.class) {
                if (mmkv == null) {
                    mmkv = MMKV.mmkvWithID("1314", MMKV.MULTI_PROCESS_MODE);
                }
            }
        }
        return mmkv;
    }
}
