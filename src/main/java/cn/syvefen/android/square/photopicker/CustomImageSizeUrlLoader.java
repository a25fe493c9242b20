/*
 * A Glide URL loader for CustomImageSizeModel. Its getUrl asks the model for a URL built for the
 * target's width and height. The base loader turns that string into a GlideUrl and passes it to
 * the wrapped GlideUrl-to-stream loader, which fetches the bytes.
 */
package cn.syvefen.android.square.photopicker;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public class CustomImageSizeUrlLoader extends BaseGlideUrlLoader<CustomImageSizeModel> {


    protected CustomImageSizeUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    @Override
    protected String getUrl(CustomImageSizeModel model, int width, int height, Options options) {
        // Glide supplies the width and height in pixels. The model alone decides how they appear
        // in the returned URL string.
        return model.requestCustomSizeUrl(width, height);
    }

    @Override
    public boolean handles(CustomImageSizeModel model) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        builder.addHeader("Content-Type", "application/ring_zdx-www-form-urlencoded; charset=UTF-8");
        builder.addHeader("Accept-Encoding", "gzip, deflate");
        builder.addHeader("Connection", "keep-alive");
        builder.addHeader("Accept", "image/png");

        String token = DataCenter.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("X-Auth-token", token);
        }
        builder.build();

        return false;
    }
}
