/*
 * A clickable text span drawn in #25D4D0 without an underline. On click it calls setCloseMatch
 * with "2", but only when its type equals the AUDIT_AUTISTIC_TODAY type, and it shows a success
 * toast when a response arrives.
 */
package cn.syvefen.android.component.chat.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.CommonTiTypeEnum;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

public class TextAgreementClick extends ClickableSpan {
    public String mType;

    public TextAgreementClick(String type) {
        mType = type;
    }

    @Override
    public void onClick(View widget) {
        // The constant is on the left of equals, so a null type does nothing.
        if (CommonTiTypeEnum.AUDIT_AUTISTIC_TODAY.getType().equals(mType)) {
            // Errors are ignored, so a failed call gives the user no feedback.
            ChatApiService.setCloseMatch("2", new IHttpCallback<String>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onNext(String o) {
                    ToastUtils.show("开启成功");
                }
            });
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        tp.setColor(Color.parseColor("#25D4D0"));
        tp.setUnderlineText(false);
    }
}
