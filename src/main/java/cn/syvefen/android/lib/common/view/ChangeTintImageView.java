/*
 * An image view that swaps between two drawables, a plain one and a black one, chosen by a type
 * code. The constructor reads both resource ids and the starting type from XML attributes,
 * defaulting to -1 (no drawable) and WHITE, and applies that type at once. The field's BLACK
 * default is therefore always overwritten. changeTint acts only on WHITE and BLACK. The two
 * semi-transparent types and unknown codes leave the current image unchanged.
 */
package cn.syvefen.android.lib.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.syvefen.android.lib.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChangeTintImageView extends AppCompatImageView {
    int resId;
    int resBlackId;
    int type = Type.BLACK;//0为白色，1为黑色

    @IntDef({Type.WHITE, Type.BLACK, Type.WHITETRANSPARENT, Type.BLACKTRANSPARENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int WHITE = 0;//纯白
        int BLACK = 1;//纯黑
        int WHITETRANSPARENT = 2;//半透白
        int BLACKTRANSPARENT = 3;//半透黑
    }

    public ChangeTintImageView(Context context) {
        this(context, null);
    }

    @SuppressLint("Recycle")
    public ChangeTintImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeTintImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeTintImageView, defStyleAttr, 0);
        // -1 marks an attribute that was not set, and changeTint skips that case.
        resId = a.getResourceId(R.styleable.ChangeTintImageView_tint_resource, -1);
        resBlackId = a.getResourceId(R.styleable.ChangeTintImageView_tint_black_resource, -1);
        type = a.getInteger(R.styleable.ChangeTintImageView_tint_type, Type.WHITE);
        a.recycle();
        changeTint(type);
    }

    /**
     * The argument is not stored in the type field. If the requested type has no resource, the
     * previous drawable stays.
     */
    public void changeTint(int type) {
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

    /**
     * Only stores the ids and redraws nothing; call changeTint afterwards to show the new image.
     */
    public void setImageRes(@DrawableRes int resId, @DrawableRes int resBlackId) {
        this.resId = resId;
        this.resBlackId = resBlackId;
    }

}
