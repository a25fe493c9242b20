/*
 * Hands the upload helper's token callback to MUDetectionViewModel.onUploadToken, together with
 * the file and the emitter stored at construction, so the static handler gets both alongside the
 * token result.
 */
package cn.syvefen.lib.sensetime.ui.metaverse;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;

import io.reactivex.FlowableEmitter;

import java.io.File;

// 将上传凭证回调转交给 MUDetectionViewModel
public final class UploadTokenCallback implements QiNiuHelper.TokenCallBack {
    public final File file;
    public final FlowableEmitter emitter;

    public UploadTokenCallback(File file, FlowableEmitter flowableEmitter) {
        this.file = file;
        this.emitter = flowableEmitter;
    }

    @Override // cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper.TokenCallBack
    public final void onCallback(boolean z, UploadToken uploadToken, int i11, String str) {
        // The stored file and emitter go first, followed by the four callback values exactly as
        // they were received.
        MUDetectionViewModel.onUploadToken(this.file, this.emitter, z, uploadToken, i11, str);
    }
}
