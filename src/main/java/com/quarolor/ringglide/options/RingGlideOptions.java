package com.quarolor.ringglide.options;

import com.bumptech.glide.load.Option;

/**
 * 本库的 Glide 请求选项
 */
public class RingGlideOptions {

    /** 为 true 时 GIF 交给 pl.droidsonroids GifDrawable 解码（asGif2） */
    public static final Option<Boolean> USE_PL_GIF_IF_NEEDED =
            Option.memory("com.quarolor.ringglide.options.USE_PL_GIF_IF_NEEDED", false);
}
