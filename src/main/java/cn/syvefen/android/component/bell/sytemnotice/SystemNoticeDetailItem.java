/*
 * Renders one official module item as a card in the two-column list and opens its target when
 * tapped. onCreateViewHolder inflates a ViewHolder that sizes the card and image from screen
 * width, then bindData fills the text, the new badge and a rounded image loaded with Glide. A tap
 * tries jumpUrl as a router path when it does not start with "http", falling back to jump, which
 * opens an H5 page or a tag square by jump type; a click event is recorded on every tap.
 */
package cn.syvefen.android.component.bell.sytemnotice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.node.RouterNode;
import cn.syvefen.android.client.component.middle.platform.bean.intent.H5IntentOther;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.bean.OfficialNoticeDetailInfoBean;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class SystemNoticeDetailItem extends ItemProvider<OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO, SystemNoticeDetailItem.ViewHolder> {
    /**
     * Context from the constructor, used for screen size, Glide and navigation; the click handler
     * casts it to Activity, so it must be one, as the activity passes itself.
     */
    private Context context;

    public SystemNoticeDetailItem(Context context) {
        this.context=context;
    }


    @Override
    public void onBindViewHolder(Context context, OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO officialModuleItemsDTO, ViewHolder holder, int position) {
        // A null item is skipped, leaving the holder showing whatever it was bound to before.
        if (officialModuleItemsDTO != null) {
            holder.bindData(officialModuleItemsDTO);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.c_bl_item_system_notice_detail, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvContent;
        private ConstraintLayout item;
        private ImageView iconNew;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            item = itemView.findViewById(R.id.item);
            iconNew = itemView.findViewById(R.id.icon_new);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            // The card's parent in the item layout must be a LinearLayout for this cast to hold.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item.getLayoutParams();
            // Card width is half of screen width less 40dp: on a 1080px screen at density 3, (1080
            // - 120) / 2 = 480px, and the image height below is 480 * 3 / 4 = 360px, a 4:3 frame.
            layoutParams.width=(int)(screenWidth-ScreenUtils.dpToPx(40))/2;
            item.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = ivImage.getLayoutParams();
            layoutParams1.height=layoutParams.width*3/4;
            ivImage.setLayoutParams(layoutParams1);
        }

        public void bindData(OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO bean) {
            tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            tvContent.setText(TextUtils.isEmpty(bean.content) ? "" : bean.content);
            // Visibility is set both ways so a recycled holder does not keep the badge from an
            // earlier item.
            if (bean.newLabel){
                iconNew.setVisibility(View.VISIBLE);
            }else {
                iconNew.setVisibility(View.GONE);
            }
            // The same drawable serves as loading and error image, with corners rounded to match
            // the card.
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                    .error(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                    .transform(new GlideRoundTransform(8));
            Glide.with(context).asDrawable().apply(requestOptions).load(TextUtils.isEmpty(bean.getShowImage()) ? "" : bean.getShowImage()).into(ivImage);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-empty jumpUrl not starting with "http" is tried as a router path;
                    // if the router cannot find it or fails, and for web or empty URLs, jump
                    // decides by jumpType and jumpObject.
                    if (!TextUtils.isEmpty(bean.jumpUrl) && !bean.jumpUrl.startsWith("http")) {
                        RingRouter.instance().build(bean.jumpUrl).navigate(0, (Activity) context, new RingRouter.NavigateCallback() {
                            @Override
                            public void onFound(RouterNode node) {

                            }

                            @Override
                            public void onLost(String path) {
                                jump(bean);
                            }

                            @Override
                            public void onError(RouterNode node, Exception exception) {
                                jump(bean);
                            }
                        });
                    } else {
                        jump(bean);
                    }
                    // Recorded on every tap, whichever navigation path is taken.
                    PlatformUBTRecorder.onEvent("clk", "RingOfficial_ViewMore_ClickBanner", "reach_strategy_id", String.valueOf(bean.getId()));

                }

            });
        }
    }

    /**
     * Jump types 1 and 3 open jumpObject as a shareable H5 page tagged with the item id and source
     * "off_txt"; type 2 opens the tag square for "#" plus jumpObject, so "music" becomes "#music";
     * any other type, or an empty jumpObject, does nothing.
     */
    private void jump(OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO officialModuleItemsDTO) {
        if (officialModuleItemsDTO.getJumpType() == 1 || officialModuleItemsDTO.getJumpType() == 3) {
            if (!TextUtils.isEmpty(officialModuleItemsDTO.getJumpObject())) {
                H5IntentOther h5IntentOther = new H5IntentOther();
                h5IntentOther.bannerId = String.valueOf(officialModuleItemsDTO.getId());
                h5IntentOther.from = "off_txt";
                RingRouter.instance()
                        .route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(officialModuleItemsDTO.getJumpObject(), null))
                        .withBoolean("isShare", true)
                        .withBoolean("support_back", true)
                        .withSerializable("key_intent_other", h5IntentOther)
                        .navigate();
            }
        } else if (officialModuleItemsDTO.getJumpType() == 2) {
            if (!TextUtils.isEmpty(officialModuleItemsDTO.getJumpObject())) {
                RingRouter.instance()
                        .route("/square/tagSquareActivity")
                        .withString("topic", "#" + officialModuleItemsDTO.getJumpObject())
                        .navigate();
            }
        }
    }
}
