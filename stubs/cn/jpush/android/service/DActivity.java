// Stand-in for the JPush SDK (cn.jpush.android.service), which no Maven registry serves: only the
// members the project calls. A plain component that lets the project's code run; no push service.
package cn.jpush.android.service;

import android.app.Activity;
import android.os.Bundle;

public class DActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
