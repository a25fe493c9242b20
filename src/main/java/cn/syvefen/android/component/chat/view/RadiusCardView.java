package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * Rounded card that holds the shining-text message's image (root of c_ct_item_chat_shining_text_*);
 * the corner radius comes from the CardView attributes of the layout.
 */
public class RadiusCardView extends CardView {

    public RadiusCardView(@NonNull Context context) {
        super(context);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
