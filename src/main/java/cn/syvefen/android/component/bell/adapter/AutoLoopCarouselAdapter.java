/*
 * Supplies pages for an auto-looping carousel of official banners. Each getView inflates a new
 * page, sets the title and a rounded image, and attaches a click handler. The handler first tries
 * the banner's jumpUrl as an in-app route and falls back to jump, which opens an H5 page or a tag
 * square depending on jumpType. Clicks and exposures are recorded as events carrying the banner
 * id, and exposures also carry a fixed page id.
 */
package cn.syvefen.android.component.bell.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.node.RouterNode;
import cn.syvefen.android.client.component.middle.platform.bean.intent.H5IntentOther;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.chat.adapter.AutoLoopCarouselBaseAdapter;
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;
import cn.syvefen.android.lib.analyticsV2.IPageParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * autoboardcast adapter
 */
public class AutoLoopCarouselAdapter extends AutoLoopCarouselBaseAdapter {
    private Context mContext;
    /**
     * May be null; getDataCount then reports 0.
     */
    private List<OfficialNoticeInfoBean.OfficialBannerDTO> mDatas;
    /**inflater*/
    private LayoutInflater inflater;
    /**
     * Page parameters for exposure events: the id is fixed and params() returns null.
     */
    private final IPageParams iPageParams;

    public AutoLoopCarouselAdapter(Context context,
                                   List<OfficialNoticeInfoBean.OfficialBannerDTO> data) {
        mContext = context;
        mDatas = data;
        inflater = LayoutInflater.from(mContext);
        iPageParams=new IPageParams(){
            @Override
            public String id() {
                return "RingOfficial_Main";
            }

            @Override
            public Map<String, Object> params() {
                return null;
            }
        };
    }


    @Override
    public int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to getDataCount()-1 give null. getView and exposurePagerView expect
        // positions inside that range.
        if(position >= 0  && position < getDataCount()){
            return mDatas.get(position);
        }else {
            return null;
        }
    }

    @Override
    public View getView(int position) {
        // A new page is inflated on every call, and updateView is empty, so a page is never
        // rebound after it is created.
        View convertView = inflater.inflate(R.layout.c_bl_item_system_carousel_content, null,false);
        ImageView ivBg = convertView.findViewById(R.id.iv_bg);
        RelativeLayout rlCarousel = convertView.findViewById(R.id.rl_carousel);
        TextView tvContent = convertView.findViewById(R.id.tv_content);
        OfficialNoticeInfoBean.OfficialBannerDTO data = (OfficialNoticeInfoBean.OfficialBannerDTO) getItem(position);
        // A null or empty title shows as empty text.
        tvContent.setText(TextUtils.isEmpty(data.getTitle())? "" : data.getTitle());

        // The loading and error placeholders are the same drawable, and corners are rounded by
        // GlideRoundTransform(8).
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                .error(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                .transform(new GlideRoundTransform(8));

        Glide.with(mContext).asDrawable().apply(options)
                .load(TextUtils.isEmpty(data.getShowImage()) ? "" : data.getShowImage())
                .into(ivBg);

        rlCarousel.setOnClickListener(v -> {
            // A non-empty jumpUrl that does not start with "http" is treated as a router path. If
            // the route is lost or fails, jump takes over, and when it is found the router handles
            // it. Empty or http URLs go straight to jump, which uses jumpObject rather than
            // jumpUrl. The cast needs the adapter's context to be an Activity.
            if (!TextUtils.isEmpty(data.jumpUrl) && !data.jumpUrl.startsWith("http")) {
                RingRouter.instance().build(data.jumpUrl)
                        .navigate(0, (Activity) mContext, new RingRouter.NavigateCallback() {
                            @Override
                            public void onLost(String path) {
                                jump(data);
                            }

                            @Override
                            public void onError(RouterNode node, Exception e) {
                                jump(data);
                            }

                            @Override
                            public void onFound(RouterNode node) {

                            }
                        });
            } else {
                jump(data);
            }
            // The click event is sent on every tap, whichever navigation path was taken.
            PlatformUBTRecorder.onEvent("clk", "RingOfficialHead_ClickBanner","reach_strategy_id",String.valueOf(data.getId()));
        });
        return convertView;
    }

    @Override
    public void updateView(View convertView, int position) {
    }
    /**
     * jumpType 1 opens H5Activity on jumpObject with the current user's userIdEcpt added as a
     * query parameter, sharing and back allowed, and the banner id with from "off_txt". jumpType 2
     * opens the tag square with "#" put before jumpObject, so "music" becomes "#music". Other
     * types, or an empty jumpObject, do nothing.
     */
    private void jump(OfficialNoticeInfoBean.OfficialBannerDTO data){
        if (data.getJumpType() == 1) {
            if (!TextUtils.isEmpty(data.getJumpObject())) {
                H5IntentOther other = new H5IntentOther();
                other.bannerId = String.valueOf(data.getId());
                other.from = "off_txt";
                Map<String,String> query=new HashMap<>();
                query.put("userIdEcpt", DataCenter.genUserIdEcpt(DataCenter.getUserIdEcpt()));
                String url=H5Helper.buildUrl(data.getJumpObject(),query);
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", url)
                        .withBoolean("isShare", true)
                        .withBoolean("support_back", true)
                        .withSerializable("key_intent_other", other)
                        .navigate();
            }
        } else if (data.getJumpType() == 2) {
            if (!TextUtils.isEmpty(data.getJumpObject())) {
                RingRouter.instance().route("/square/tagSquareActivity")
                        .withString("topic", "#" + data.getJumpObject())
                        .navigate();
            }
        }
    }
    /**
     * Reads mDatas directly, so the list must be non-null and the position valid.
     */
    public void exposurePagerView(int position) {
        OfficialNoticeInfoBean.OfficialBannerDTO data = mDatas.get(position);
        PlatformUBTRecorder.onEvent("exp","RingOfficialHead_ExposeBanner",iPageParams,"reach_strategy_id",String.valueOf(data.getId()));
    }
}
