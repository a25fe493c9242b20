/*
 * Receives outcomes from PayClient: success with a PayResult, cancel, or an error code with its
 * message.
 */
package cn.syvefen.android.pay;

import cn.syvefen.android.pay.bean.PayResult;

public interface PayListener {

    public void onSuccess(PayResult payResult);

    public void onCancel();

    public void onError(int code,String msg);
}
