/*
 * Sends a voice hit for a receiver and sender id pair to the server and ignores the outcome. The
 * request goes through IAudioIntroApi from the USER API service and is composed with
 * RxSchedulers.observableToMain, and both the success and error handlers are empty.
 */
package cn.syvefen.android.component.home.voiceintro;

import androidx.annotation.Nullable;

import cn.syvefen.android.component.chat.bean.VoiceHitRequest;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.lib.utils.ext.StringExtKt;

import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

public class AudioIntroService {

    public static void sendVoiceHit(@Nullable String receiveId, @Nullable String fromId) {
        // Both ids must pass StringExtKt.isNotBlank; if either fails, no request is sent and the
        // caller gets no signal.
        if (StringExtKt.isNotBlank(receiveId) && StringExtKt.isNotBlank(fromId)) {
            ApiConstants.USER.service(IAudioIntroApi.class).sendVoiceHit(new VoiceHitRequest(receiveId, fromId))
                    .compose(RxSchedulers.observableToMain())
                    .subscribe(new HttpSubscriber<Object>() {
                        @Override
                        public void success(Object obj) {

                        }

                        @Override
                        public void error(int code, String message) {

                        }
                    });
        }
    }
}
