/*
 * Hands the upload helper's result callback to MUDetectionViewModel.onUploadResult, along with the
 * FlowableEmitter captured at construction, so the static handler knows which stream to feed.
 */
package cn.syvefen.lib.sensetime.ui.metaverse;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;

import io.reactivex.FlowableEmitter;

// 将上传结果回调转交给 MUDetectionViewModel
public final class NetResultCallback implements QiNiuHelper.NetCallback {
    public final FlowableEmitter emitter;

    public NetResultCallback(FlowableEmitter flowableEmitter) {
        this.emitter = flowableEmitter;
    }

    @Override // cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper.NetCallback
    public final void onCallback(boolean isSuccess, String url, String errMsg) {
        // The three callback values are passed through unchanged, and all success or failure
        // handling happens in the view model.
        MUDetectionViewModel.onUploadResult(this.emitter, isSuccess, url, errMsg);
    }
}
