/*
 * Vertical LinearLayout that inflates the chat input toolbar into itself and looks up its tab
 * icons. The "more" red dot and the "new" label keep their state per user: the red dot in
 * ChatMKVUtil under the user id plus a fixed suffix, the label in SPUtils under IS_NEW_ADD plus
 * the user id. The setState methods enable or disable single tabs. onSizeChanged reports each new
 * height to the registered listener.
 */
package cn.syvefen.android.component.chat.inputmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.airbnb.lottie.LottieAnimationView;

public class InputBar extends LinearLayout {

    private final int layoutId = R.layout.c_ct_layout_input_bar;
    ImageView ivPhone;
    ImageView mpPhoto;
    ImageView ivPic;
    RingRedDotView imgMoreRedPot;
    ImageView ivTakePic;
    TextView tvNewAdd;
    LottieAnimationView ivRobot;
    /**
     * Key prefix: hideNewAdd stores its flag under this string followed by the user id, the
     * reverse order of the red-dot key.
     */
    public static String IS_NEW_ADD = "IS_NEW_ADD";
    /**
     * Last height passed to the listener; it starts at 0, so the first layout with a non-zero
     * height fires the callback.
     */
    private int preH;
    public OnHeightChangeListener onHeightChangeListener;

    public InputBar(Context context) {
        super(context);
        init();
    }

    public InputBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the returned view is this bar, so findViewById searches the
        // inflated children.
        View view = inflater.inflate(layoutId, this, true);
        ivTakePic = view.findViewById(R.id.menu_tab_take_pic);
        ivPic = view.findViewById(R.id.menu_tab_img);
        ivPhone = view.findViewById(R.id.menu_tab_phone);
        mpPhoto = view.findViewById(R.id.menu_tab_mp_photo);
        tvNewAdd = view.findViewById(R.id.tv_new_add);
        ivRobot = view.findViewById(R.id.menu_tab_assistant);

        // The take-picture tab starts with the gift icon and description; changeNormalPicMenu
        // later swaps in the camera icon, but the description stays as set here.
        ivTakePic.setImageResource(R.drawable.c_ct_icon_chat_giftmoji);
        ivTakePic.setContentDescription("送他好物");
        imgMoreRedPot = view.findViewById(R.id.img_red_pot_add);
        // Default false keeps the dot hidden for a user until showChatMoreRedPot has stored true.
        boolean isRedPotShow = ChatMKVUtil.getBoolean(DataCenter.getUserIdEcpt() + "private_chat_more_red", false);
        if(isRedPotShow){
            imgMoreRedPot.setVisibility(View.VISIBLE);
        }else {
            imgMoreRedPot.setVisibility(View.GONE);
        }
    }

    public void hideNewAdd() {
        // The flag is written before the view check, so it is saved even when the label view is
        // missing.
        SPUtils.put(IS_NEW_ADD + DataCenter.getUserIdEcpt(), true);
        if (tvNewAdd != null) {
            tvNewAdd.setVisibility(GONE);
        }
    }

    public void showChatMoreRedPot(){
        // Each of the two red-dot methods persists the flag first, so the state survives even if
        // the view is null.
        ChatMKVUtil.putBoolean(DataCenter.getUserIdEcpt() + "private_chat_more_red",true);
        if(imgMoreRedPot != null){
            imgMoreRedPot.setVisibility(View.VISIBLE);
        }
    }

    public void hideChatMoreRedPot(){
        ChatMKVUtil.putBoolean(DataCenter.getUserIdEcpt() + "private_chat_more_red",false);
        if(imgMoreRedPot != null){
            imgMoreRedPot.setVisibility(View.GONE);
        }
    }

    public void changeNormalPicMenu() {
        if (ivTakePic != null) {
            ivTakePic.setImageResource(R.drawable.c_ct_icon_toolbar_camera);
        }
    }

    public void setStatePic(boolean enable) {
        if (ivPic != null) {
            ivPic.setEnabled(enable);
        }
    }

    public void setStatePhone(boolean enable) {
        if (ivPhone != null) {
            ivPhone.setEnabled(enable);
        }
    }

    public void setStateTakePic(boolean enable) {
        if (ivTakePic != null) {
            ivTakePic.setEnabled(enable);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is told only when the height differs from the last one, e.g. 0→120 fires
        // and a width-only change at 120 does not; it is called directly, so it should be set
        // before the first layout.
        if (preH != h) {
            onHeightChangeListener.onHeightChanged(h);
        }
        preH = h;
    }

    public interface OnHeightChangeListener {
        void onHeightChanged(int h);
    }

    public void setOnHeightChangeListener(OnHeightChangeListener onHeightChangeListener) {
        this.onHeightChangeListener = onHeightChangeListener;
    }
}
