/*
 * Downloads the resource at a script-supplied address into a local file through Glide and reports
 * back over the bridge. The request runs asynchronously, and the handler receives either a failure
 * or a fixed prefix joined to the downloaded file's absolute path.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.graphics.drawable.Drawable;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import org.json.JSONObject;

public class PageViewApi {
    @JavascriptInterface
    public void getFileToTempPath(Object arg, CompletionHandler handler) {
        // The argument is cast directly, so the bridge must pass a JSONObject; a missing "url" key
        // becomes an empty string through optString.
        JSONObject param = (JSONObject) arg;
        Glide
                .with(CornerStone.getContext())
                .asFile()
                .load(param.optString("url"))
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        handler.fail();
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // The result is the prefix plus the absolute path, so a file at
                        // /data/a.jpg yields the prefix followed by /data/a.jpg.
                        handler.complete("https://smp.developer.example/assert/" + resource.getAbsolutePath());
                    }
                });
    }
}
