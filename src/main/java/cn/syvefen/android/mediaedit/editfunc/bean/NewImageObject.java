package cn.syvefen.android.mediaedit.editfunc.bean;

import android.graphics.Bitmap;

import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A sticker, text or template picture of the new photo editor. It is placed, drawn and hit-tested
 * like {@link ImageObject}, and belongs to a {@link NewOperateView}.
 */
public class NewImageObject extends ImageObject {

    /** Identifies the sticker while it is edited; set when it is created. */
    public long ioId;
    /** Style of a plain text sticker. */
    public NormalTextStickerStyle normalTextStyle;
    /** Style of a title (signature) sticker, and the folder the style was unpacked to. */
    public ThumbTitleStyle titleStyle;
    public String stylePath;

    private NewOperateView newOperateView;

    public NewImageObject() {
        super();
    }

    public NewImageObject(Bitmap srcBm, int x, int y, Bitmap rotateBm, Bitmap deleteBm) {
        super(srcBm, x, y, rotateBm, deleteBm);
    }

    public NewImageObject(GifDrawable gifDrawable, int x, int y, Bitmap rotateBm, Bitmap deleteBm) {
        super(gifDrawable, x, y, rotateBm, deleteBm);
    }

    public void setOperateView(NewOperateView operateView) {
        this.newOperateView = operateView;
    }

    public NewOperateView getNewOperateView() {
        return newOperateView;
    }
}
