/*
 * Adapter for a horizontal strip of official notice cards. It sets the card width from the list
 * size, shows the title, content, new label and a rounded image, and opens the item's link on tap.
 * A non-http jumpUrl is tried first as an in-app router path. If routing fails or finds nothing,
 * jump() falls back to an H5 page or a tag square, chosen by jumpType. Every tap logs a click
 * event with the item id.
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
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

public class SystemNoticeChildItem extends RecyclerView.Adapter<SystemNoticeChildItem.ViewHolder> {

    /**
     * Shared with the caller and read on every bind. Entries may be null; those bind as blank
     * cards.
     */
    private List<OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO> list;
    private Context context;

    public SystemNoticeChildItem(Context context, List<OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * jumpTypes 1 and 3 open jumpObject as a web page, with sharing and back support enabled. Type
     * 2 opens the tag square for "#" plus jumpObject. Other types, or an empty jumpObject, do
     * nothing.
     */
    private void jump(OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO item) {
        if (item.getJumpType() == 1 || item.getJumpType() == 3) {
            if (!TextUtils.isEmpty(item.getJumpObject())) {
                H5IntentOther intentOther = new H5IntentOther();
                intentOther.bannerId = String.valueOf(item.getId());
                intentOther.from = "off_txt";
                RingRouter
                        .instance()
                        .route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(item.getJumpObject(), null))
                        .withBoolean("isShare", true)
                        .withBoolean("support_back", true)
                        .withSerializable("key_intent_other", intentOther)
                        .navigate();
            }
        } else if (item.getJumpType() == 2) {
            if (!TextUtils.isEmpty(item.getJumpObject())) {
                RingRouter
                        .instance()
                        .route("/square/tagSquareActivity")
                        .withString("topic", "#" + item.getJumpObject())
                        .navigate();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Null entries are passed through so the holder is sized and cleared of previous content.
        viewHolder.bindData(list.get(i), list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.c_bl_item_system_notice_child, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvContent;
        private ConstraintLayout item;
        private ImageView iconNew;
        private LinearLayout.LayoutParams params;
        private int screenWidth;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            item = itemView.findViewById(R.id.item);
            iconNew = itemView.findViewById(R.id.icon_new);

            // The cast requires the card's parent in the layout to be a LinearLayout. The params
            // object is reused on every bind.
            params = (LinearLayout.LayoutParams) item.getLayoutParams();
            // Screen width is read once per holder and used for the single-card width.
            screenWidth = ScreenUtils.getScreenWidth(context);
        }

        public void bindData(OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO data, int size) {
            // Card width depends on how many cards share the strip. One card takes the screen
            // width minus 32dp (1080px at density 3 gives 1080 - 96 = 984px), two cards take 328dp
            // each, and three or more take 160dp.
            if (size == 1) {
                params.width = screenWidth - (int) ScreenUtils.dpToPx(32);
            } else if (size == 2) {
                params.width = (int) ScreenUtils.dpToPx(328);
            } else {
                params.width = (int) ScreenUtils.dpToPx(160);
            }
            item.setLayoutParams(params);

            // A null entry resets every view and cancels any pending image load, so a recycled
            // holder cannot show the previous item's image or keep its click handler.
            if (data == null) {
                iconNew.setVisibility(View.GONE);
                tvTitle.setText("");
                tvContent.setText("");
                Glide.with(context).clear(ivImage);
                ivImage.setImageResource(R.drawable.c_bl_placeholder_loading_corner_systemnotice);
                item.setOnClickListener(null);
                return;
            }

            iconNew.setVisibility(data.newLabel ? View.VISIBLE : View.GONE);

            tvTitle.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
            tvContent.setText(TextUtils.isEmpty(data.content) ? "" : data.content);

            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                    .error(R.drawable.c_bl_placeholder_loading_corner_systemnotice)
                    .transform(new GlideRoundTransform(8));
            // A missing image is passed as an empty string rather than skipped. Every bind
            // therefore starts a new request into ivImage, and no earlier image is left showing.
            Glide.with(context).asDrawable()
                    .apply(requestOptions)
                    .load(TextUtils.isEmpty(data.getShowImage()) ? "" : data.getShowImage())
                    .into(ivImage);

            item.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(data.jumpUrl) && !data.jumpUrl.startsWith("http")) {
                    // Routing needs an Activity, so the adapter's context must be an Activity.
                    // Both onError and onLost fall back to jump(), while onFound needs nothing
                    // more.
                    RingRouter.instance().build(data.jumpUrl).navigate(0, (Activity) context, new RingRouter.NavigateCallback() {
                        @Override
                        public void onError(RouterNode node, Exception e) {
                            jump(data);
                        }

                        @Override
                        public void onLost(String url) {
                            jump(data);
                        }

                        @Override
                        public void onFound(RouterNode node) {

                        }
                    });
                } else {
                    jump(data);
                }

                // Logged on every tap, whatever the navigation outcome, with the item id as
                // reach_strategy_id.
                PlatformUBTRecorder.onEvent("clk", "RingOfficial_Main_ClickBanner", "reach_strategy_id", String.valueOf(data.getId()));
            });
        }
    }
}
