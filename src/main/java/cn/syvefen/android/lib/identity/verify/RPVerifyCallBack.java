package cn.syvefen.android.lib.identity.verify;

import com.alipay.face.api.ZIMResponse;

/**
 * Description :认证回调接口
 */
public interface RPVerifyCallBack {

    /**
     * 认证结束
     */
    void onVerifyFinish(ZIMResponse response);
}
