/*
 * Barcode scan screen that stays open only in debug or super-prod builds and routes the decoded
 * text onward. Text starting with http opens in the H5 page with off=1 added unless the text
 * already contains off=. Any other text is parsed as a Uri and handed to the router. A static
 * bridge-check flag is switched on for each result and cleared when the screen is destroyed.
 */
package cn.syvefen.android.component.setting.env;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;

import com.example.zxing.android.CaptureActivity;
import com.talnodor.jsbridge.BridgeWebView;

import java.util.HashMap;

@Router(path = "/setting/scan")
public class SuperCaptureActivity extends CaptureActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SuperCaptureActivity.class));
    }

    @Override
    protected void jump(String result, Bitmap barcode) {
        // Global static flag, set before either branch and left true until onDestroy resets it.
        BridgeWebView.skipBridgeCheck = true;
        if (result.startsWith("http")) {
            HashMap<String,String> params=new HashMap<>();
            if (!result.contains("off=")) {
                params.put("off","1");
            }
            String url = H5Helper.buildUrl(result, params);
            RingRouter.instance().route("/H5/H5Activity").withString("url", url).withBoolean("isShare", false).navigate();
        } else {
            RingRouter.instance().build(Uri.parse(result)).navigate();
        }
    }

    @Override
    protected void bindEvent() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so the scanner is still set up in builds that close the
        // screen straight away.
        if (!AppBuildConfig.DEBUG && !AppBuildConfig.SUPER_PROD) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        BridgeWebView.skipBridgeCheck = false;
        super.onDestroy();
    }

}
