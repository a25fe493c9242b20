package com.quarolor.slmediasdkandroid.capture.effect;

import android.content.Context;
import android.text.TextUtils;

import com.quarolor.entity.Sticker;
import com.quarolor.module.IEffectModule;

import java.io.File;
import java.util.List;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * The renderer's sticker items: up to five stickers at once, each loaded from its folder as one item;
 * selecting again replaces them all. The callback gets slot i (0..4) with the item handle (0 = none).
 */
public class RingStickerModule extends AbstractRingEffectModule {
    private static final int MAX_STICKERS = 5;

    private final int[] stickerHandles = new int[MAX_STICKERS];
    private List<Sticker> stickers;

    @Override
    public void create(Context context, IEffectModule.ModuleCallback callback) {
        super.create(context, callback);
        // On re-create the last selected stickers are loaded again.
        if (stickers != null) {
            selectStickers(stickers);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (int i = 0; i < MAX_STICKERS; i++) {
            if (stickerHandles[i] > 0) {
                RingRenderFacade.destroyItem2(stickerHandles[i]);
            }
            stickerHandles[i] = 0;
        }
    }

    public void selectStickers(List<Sticker> stickers) {
        this.stickers = stickers;
        for (int i = 0; i < MAX_STICKERS; i++) {
            if (stickerHandles[i] > 0) {
                RingRenderFacade.destroyItem2(stickerHandles[i]);
                stickerHandles[i] = 0;
            }
            Sticker sticker = stickers != null && i < stickers.size() ? stickers.get(i) : null;
            String path = sticker == null ? null : sticker.getFilePath();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                stickerHandles[i] = RingRenderFacade.addItemFromFolder(path);
            }
            if (callback != null) {
                callback.onBundleCreated(i, stickerHandles[i]);
            }
        }
    }
}
