/*
 * Image view that switches between two drawable resources by type code: WHITE shows resId and
 * BLACK shows resBlackId. The IDs come from XML attributes or setImageRes, and the constructor
 * applies the XML type at once, which defaults to WHITE. setImageRes only stores the IDs, so the
 * image changes on the next changeTint call. An ID of -1 means unset, and that case is skipped.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.syvefen.android.mediaedit.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChangeTintImageView extends AppCompatImageView {

    int type = Type.BLACK;
    int resId;
    int resBlackId;

    public ChangeTintImageView(Context context) {
        this(context, null);
    }

    public void changeTint(int type) {
        // Only WHITE and BLACK have cases here. Any other value leaves the current drawable in
        // place.
        switch (type) {
            case Type.WHITE:
                if (resId != -1) {
                    setImageDrawable(getResources().getDrawable(resId));
                }
                break;
            case Type.BLACK:
                if (resBlackId != -1) {
                    setImageDrawable(getResources().getDrawable(resBlackId));
                }
                break;
        }
    }

    public void setImageRes(@DrawableRes int resId, @DrawableRes int resBlackId) {
        this.resId = resId;
        this.resBlackId = resBlackId;
    }

    public ChangeTintImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeTintImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChangeTintImageView, defStyleAttr, 0);
        // The value is -1 when the attribute is absent, and changeTint checks for that.
        resId = array.getResourceId(R.styleable.ChangeTintImageView_tint_resource, -1);
        resBlackId = array.getResourceId(R.styleable.ChangeTintImageView_tint_black_resource, -1);
        type = array.getInteger(R.styleable.ChangeTintImageView_tint_type, Type.WHITE);
        array.recycle();
        changeTint(type);
    }

    /**
     * Retained only in source, so it serves only lint checks on int arguments.
     */
    @IntDef(
            {
                    Type.WHITE, Type.BLACK, Type.WHITETRANSPARENT, Type.BLACKTRANSPARENT
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int WHITE = 0;
        int BLACK = 1;
        int WHITETRANSPARENT = 2;
        int BLACKTRANSPARENT = 3;
    }
}
