package cn.quarolor.sa.common.kit;

import android.content.Context;

public class SADex2OatKit {
    public interface CallBack {
        /**
         * 回调信息
         *
         * @param isSuccess 是否成功
         * @param costTime  花费的时间
         * @param message   回调追加的信息
         */
        void callBack(boolean isSuccess, long costTime, String message);
    }

    /**
     * This body is empty, so the callback is never invoked and no work is done.
     */
    public static void dex2Oat(Context context, CallBack callBack) {
    }
}
