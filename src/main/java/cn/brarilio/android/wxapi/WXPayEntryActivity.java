/*
 * Receives WeChat payment results and reports them to the PayListener held by PayClient. onCreate
 * and onNewIntent pass each intent to the IWXAPI, which calls onResp; requests are ignored. Only
 * pay responses are reported, split by errCode into success, cancel or error, and the activity
 * finishes after any response.
 */
package cn.brarilio.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.syvefen.android.pay.PayClient;
import cn.syvefen.android.pay.PayListener;
import cn.syvefen.android.pay.R;
import cn.syvefen.android.pay.bean.PayResult;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String APP_ID = "";
    private static String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wx_pay);
        api = WXAPIFactory.createWXAPI(getApplicationContext(), APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent delivered to this running activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        "onPayFinish, type = ".concat(String.valueOf(resp.getType()));
        "onPayFinish, errCode = ".concat(String.valueOf(resp.errCode));
        // The listener is read from the PayClient singleton when the result arrives, so it must
        // already be set by then.
        PayListener payListener = PayClient.getInstance().getPayListener();
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                // An errCode of 0 means success; the listener receives a freshly created PayResult
                // rather than data from the response.
                payListener.onSuccess(new PayResult());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payListener.onCancel();
            }else {
                // Every other code is reported as ERR_COMM with the SDK's errStr, so the original
                // errCode is not passed on.
                payListener.onError(BaseResp.ErrCode.ERR_COMM, resp.errStr);
            }
        }
        // Finishes for all response types, including non-pay ones that report nothing.
        finish();
    }
}
