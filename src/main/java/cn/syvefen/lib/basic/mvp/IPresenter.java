package cn.syvefen.lib.basic.mvp;

import android.content.Intent;
import android.os.Handler;

/** A presenter that follows the lifecycle of the page that owns it. */
public interface IPresenter {

    Handler getHandler();

    void detachView();

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
