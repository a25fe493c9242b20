/*
 * Row of up to four small, overlapping member avatars. init creates four hidden 24 dp avatar
 * views, each shifted 16 dp further right. setHeadDatas hides the first defaultHeadCount children,
 * then shows and fills one per list entry up to that limit.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.bean.RoomerModel;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.List;

public class ChatRoomMemberAvatarLayout extends RelativeLayout {

    private Context context;
    /**
     * Limits how many avatars setHeadDatas shows. Only four children exist, so a value above four
     * still shows at most four.
     */
    private int defaultHeadCount = 4;

    public ChatRoomMemberAvatarLayout(Context context) {
        super(context);
        init();
    }

    public ChatRoomMemberAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatRoomMemberAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void clearAllVisibleState() {
        for (int i = 0; i < defaultHeadCount; i++) {
            if (getChildAt(i) != null) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void init() {
        // The 24 dp heads are stepped 16 dp apart, so neighbours overlap by 8 dp and the last head
        // ends at 72 dp.
        addView(obtainHeadView((int) ScreenUtils.dpToPx(24f), 0));
        addView(obtainHeadView((int) ScreenUtils.dpToPx(24f), (int) ScreenUtils.dpToPx(16f)));
        addView(obtainHeadView((int) ScreenUtils.dpToPx(24f), (int) ScreenUtils.dpToPx(32f)));
        addView(obtainHeadView((int) ScreenUtils.dpToPx(24f), (int) ScreenUtils.dpToPx(48f)));
    }

    private View obtainHeadView(int size, int marginLeft) {
        // Inflating against this parent without attaching produces RelativeLayout.LayoutParams,
        // which the cast below needs.
        RingAvatarView ringAvatarView = (RingAvatarView) LayoutInflater.from(CornerStone.getContext()).inflate(R.layout.item_chatroom_member_head, this, false);
        LayoutParams layoutParams = (LayoutParams) ringAvatarView.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.leftMargin = marginLeft;
        ringAvatarView.setLayoutParams(layoutParams);
        ringAvatarView.setVisibility(View.GONE);
        return ringAvatarView;
    }

    public void setDefaultHeadCount(int defaultHeadCount) {
        this.defaultHeadCount =defaultHeadCount;
    }

    public void setHeadDatas(List<RoomerModel> avatars) {
        clearAllVisibleState();
        // With six members and a count of 4, entries 0 to 3 are shown. With two members, only the
        // first two views appear.
        for (int i = 0; i < Math.min(avatars.size(), defaultHeadCount); i++) {
            if (getChildAt(i) != null) {
                getChildAt(i).setVisibility(View.VISIBLE);
                // If the service is not available, the view is shown without avatar data.
                HeadHelperService headHelperService = RingRouter.instance().service(HeadHelperService.class);
                if (headHelperService != null) {
                    headHelperService.setNewAvatar((RingAvatarView) getChildAt(i), avatars.get(i).avatarName, avatars.get(i).avatarColor);
                }
            }
        }
    }
}
