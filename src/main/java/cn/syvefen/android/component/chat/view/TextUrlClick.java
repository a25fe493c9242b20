/*
 * A clickable span that opens its URL on the in-app H5 route, passing it through H5Helper.buildUrl
 * with null as the second argument. It draws in #25D4D0 without an underline.
 */
package cn.syvefen.android.component.chat.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;

/**
 * 链接字符串点击
 *
 */
public class TextUrlClick extends ClickableSpan {
    public String mUrl;

    public TextUrlClick(String url) {
        mUrl = url;
    }

    @Override
    public void onClick(View widget) {
        // Null or empty URLs make the click do nothing.
        if (TextUtils.isEmpty(mUrl)) return;
        RingRouter.instance().build("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(mUrl, null))
                .navigate();
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        tp.setColor(Color.parseColor("#25D4D0"));
        tp.setUnderlineText(false);
    }
}
