/*
 * Receives a scheme link from outside the app, takes the Uri from the launching Intent and hands
 * it to RingRouter to build and navigate the matching route. The activity closes itself once
 * routing reports back.
 */
package cn.quarolor.android.component.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.facade.callback.NavCallback;
import cn.quarolor.android.component.node.RouterNode;

/**
 * 用于接受外部浏览器采用 scheme 方式来拉起你的 APP，将用户跳转到应用对应的页面。
 * <p>
 * 需要在 AndroidManifest 中定义 host 和 scheme。
 */
public class SchemeFilterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getData returns null when the activity starts without a link, and the value goes to
        // build unchanged.
        Uri uri = getIntent().getData();

        // 将外部浏览器参传递给对应页面
        RingRouter.instance().build(uri)
                .navigate(this, new NavCallback() {

                    @Override
                    public void onArrival(RouterNode result) {
                        // Each of these four callbacks calls finish, so the activity closes
                        // whatever the outcome.
                        finish();
                    }

                    @Override
                    public void onError(RouterNode result, Exception exception) {
                        finish();
                    }

                    @Override
                    public void onFound(RouterNode result) {
                        finish();
                    }

                    @Override
                    public void onLost(String path) {
                        // Only the not-found case tells the user, with a short toast that names
                        // the unmatched path.
                        Toast.makeText(SchemeFilterActivity.this, path + "is not fount !!!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
