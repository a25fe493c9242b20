/*
 * Shows a user's home-page operation entries in a RecyclerView, using one of three cell layouts
 * picked from the list size and each entry's source code. getItemViewType chooses the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and
 * passes the entry to that holder's bindData. Each holder's click listener routes by source, and
 * by type for source 3, to an H5 page, the tag list activity or the tag square screen. It then
 * calls one of two tracking methods, which both build their event parameters from mParams and
 * userIdEcpt.
 */
package cn.syvefen.android.component.home.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.component.home.Home;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.me.activity.UserTagListActivity;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.user.bean.BrandUserOperation;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserOperationConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. TYPE_A is a lone entry whose source is not 3, TYPE_B is a lone entry with
     * source 3, and TYPE_C is used for every entry when the list holds two or more items.
     */
    private final int TYPE_A = 1;
    private final int TYPE_B = 2;
    private final int TYPE_C = 3;
    private Context context;
    /**
     * Read on every count, type and bind, so it must not be null. Null entries are allowed and
     * produce hidden cells.
     */
    private List<BrandUserOperation> list;
    /**
     * May be null, in which case both tracking methods return without sending an event.
     */
    private final UserHomeParams mParams;
    /**
     * Sent as the tUid parameter of every click event.
     */
    private final String userIdEcpt;

    public UserOperationConfigAdapter(Context context, List<BrandUserOperation> list, UserHomeParams params, String userIdEcpt) {
        this.list = list;
        this.context = context;
        mParams = params;
        this.userIdEcpt = userIdEcpt;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on list size, not on position. A one-item list with source 3 gets
        // TYPE_B, and a one-item list with source 1 gets TYPE_A. A three-item list gets TYPE_C at
        // every position, whatever the sources.
        if (list.size() == 1) {
            return list.get(0) != null && list.get(0).source == 3 ? TYPE_B : TYPE_A;
        }
        return TYPE_C;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry hides the recycled holder so nothing from its last binding stays visible.
        if (ListUtils.isEmpty(list)) return;
        if (list.get(position) == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // The type is recomputed from the same list state that onCreateViewHolder saw, so the cast
        // below matches the holder class that was inflated.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_A:
                ViewHolderA holderA = (ViewHolderA) holder;
                holderA.bindData(list.get(position));
                break;
            case TYPE_B:
                ViewHolderB holderB = (ViewHolderB) holder;
                holderB.bindData(list.get(position));
                break;
            case TYPE_C:
                ViewHolderC holderC = (ViewHolderC) holder;
                holderC.bindData(list.get(position));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_A) {
            return new ViewHolderA(LayoutInflater.from(context).inflate(R.layout.c_usr_userhome_operationconfig_item_a, parent, false));
        } else if (viewType == TYPE_B) {
            return new ViewHolderB(LayoutInflater.from(context).inflate(R.layout.c_usr_userhome_operationconfig_item_b, parent, false));
        } else if (viewType == TYPE_C) {
            return new ViewHolderC(LayoutInflater.from(context).inflate(R.layout.c_usr_userhome_operationconfig_item_c, parent, false));
        }
        // getItemViewType only returns the three codes above, so this line is not reached through
        // the adapter's own type logic.
        return null;
    }

    /**
     * 单条非运营位：图标加标题
     */
    public class ViewHolderA extends RecyclerView.ViewHolder {

        private LinearLayout item;
        private ImageView ivIcon;
        private TextView ivTitle;

        public ViewHolderA(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            ivTitle = itemView.findViewById(R.id.ivTitle);
        }

        public void bindData(BrandUserOperation bean) {
            // Source 1 gets the first icon. Every other source, including 2, 4 and 5, gets the tag
            // icon.
            ivIcon.setImageResource(bean.source == 1 ? R.drawable.c_usr_perspage_icon_haowu : R.drawable.c_usr_perspage_icon_tag);
            ivTitle.setText(TextUtils.isEmpty(bean.content) ? "" : bean.content);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Source 1 opens the brand shop H5 page with brandId, which is empty when
                    // missing. Source 2 opens the tag list for brandTagId. Sources 4 and 5 open
                    // the tag square with topic "#" + brandTagId. Sources 2, 4 and 5 all report
                    // tag click type 2, and any other source does nothing on click.
                    if (bean.source == 1) {
                        Map<String, String> params = new HashMap<>();
                        params.put("brandId", TextUtils.isEmpty(bean.brandTagId) ? "" : bean.brandTagId);
                        Home.quickJumpH5(Const.H5URL.BRAND_SHOP, params, false);
                        trackClickHomePageGiftmoji(1);
                    } else if (bean.source == 2) {
                        Intent intent = UserTagListActivity.Companion.newIntent(context, bean.brandTagId);
                        context.startActivity(intent);
                        trackClickHomePageGiftmoji(2);
                    } else if (bean.source == 4 || bean.source == 5) {
                        RingRouter.instance().route("/square/tagSquareActivity")
                            .withString("topic", "#" + bean.brandTagId)
                            .navigate();
                        trackClickHomePageGiftmoji(2);
                    }
                }
            });
        }
    }

    /**
     * 单条运营位：图片
     */
    public class ViewHolderB extends RecyclerView.ViewHolder {

        private ImageView ivBg;

        public ViewHolderB(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.ivBg);
        }

        public void bindData(BrandUserOperation bean) {
            // Hiding here lasts only until the next bind, because onBindViewHolder sets the item
            // back to VISIBLE before calling bindData.
            if (TextUtils.isEmpty(bean.imgUrl)) {
                itemView.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
                // Keeps the banner at a 57:10 ratio over the width left after 40dp of margin. For
                // example, with a 1080px screen and dpToPx(40) of 120, the height is 10 × 960 / 57
                // = 168.4, truncated to 168.
                layoutParams.height = (int) (10f * (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40)) / 57f);
                ivBg.setLayoutParams(layoutParams);
            }
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.c_usr_placeholder_loading_corner_usertaglist)
                    .error(R.drawable.c_usr_placeholder_loading_corner_usertaglist)
                    .transform(new GlideRoundTransform(8));
            // The request is issued even for an empty URL, so the view shows the request's
            // placeholder or error drawable rather than an image left from an earlier binding.
            Glide.with(context).asDrawable().apply(options).load(TextUtils.isEmpty(bean.imgUrl) ? "" : bean.imgUrl).into(ivBg);
            ivBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without targetInfo the click neither navigates nor tracks. Type 1 opens
                    // targetInfo as an H5 URL with sharing and back enabled, and type 2 opens the
                    // tag square for "#" + targetInfo. Any other type is still tracked, using
                    // content as the banner name.
                    if (!TextUtils.isEmpty(bean.targetInfo)) {
                        if (bean.type == 1) {
                            RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(bean.targetInfo, null))
                                .withBoolean("isShare", true)
                                .withBoolean("support_back", true)
                                .navigate();
                        } else if (bean.type == 2) {
                            RingRouter.instance().route("/square/tagSquareActivity")
                                .withString("topic", "#" + bean.targetInfo)
                                .navigate();
                        }
                        trackClickHomePageOperation(bean.content);
                    }
                }
            });
        }
    }

    /**
     * 多条显示
     */
    public class ViewHolderC extends RecyclerView.ViewHolder {

        private LinearLayout item;
        private ImageView ivIcon;
        private TextView ivTitle;
        private ImageView ivBg;

        public ViewHolderC(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            ivTitle = itemView.findViewById(R.id.ivTitle);
            ivBg = itemView.findViewById(R.id.ivBg);
        }

        public void bindData(BrandUserOperation bean) {
            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
            // With exactly two items, each cell takes half of the screen width minus 56dp. For
            // example, (1080 − 168) / 2 = 456px when dpToPx(56) is 168. With three or more items,
            // sources 3 and 4 get 160dp and all others get 116dp.
            if (list.size() == 2) {
                layoutParams.width = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(56)) / 2f);
                item.setLayoutParams(layoutParams);
            } else {
                if (bean.source == 3 || bean.source == 4) {
                    layoutParams.width = (int) ScreenUtils.dpToPx(160);
                } else {
                    layoutParams.width = (int) ScreenUtils.dpToPx(116);
                }
                item.setLayoutParams(layoutParams);
            }

            item.setVisibility(View.VISIBLE);
            // Source 3 shows only the image, and every other source shows only the icon and title.
            // Both branches set all three views, because a recycled holder may last have shown the
            // other form.
            if (bean.source == 3) {
                if (TextUtils.isEmpty(bean.imgUrl)) {
                    // Visibility is set back to VISIBLE at the start of each bind, so a cell hidden
                    // here shows again when it is rebound to an entry that has content.
                    item.setVisibility(View.GONE);
                }
                ivBg.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.GONE);
                ivTitle.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.c_usr_placeholder_loading_corner_usertaglist)
                        .error(R.drawable.c_usr_placeholder_loading_corner_usertaglist)
                        .transform(new GlideRoundTransform(8));
                Glide.with(context).asDrawable().apply(options).load(TextUtils.isEmpty(bean.imgUrl) ? "" : bean.imgUrl).into(ivBg);
            } else {
                ivBg.setVisibility(View.GONE);
                ivIcon.setVisibility(View.VISIBLE);
                ivTitle.setVisibility(View.VISIBLE);
                ivTitle.setText(TextUtils.isEmpty(bean.content) ? "" : bean.content);
                ivIcon.setImageResource(bean.source == 1 ? R.drawable.c_usr_perspage_icon_haowu : R.drawable.c_usr_perspage_icon_tag);
            }

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same routing as ViewHolderA for sources 1, 2, 4 and 5. Source 3
                    // follows ViewHolderB's targetInfo and type rules, including reporting an
                    // operation-banner click.
                    if (bean.source == 1) {
                        Map<String, String> params = new HashMap<>();
                        params.put("brandId", TextUtils.isEmpty(bean.brandTagId) ? "" : bean.brandTagId);
                        Home.quickJumpH5(Const.H5URL.BRAND_SHOP, params, false);
                        trackClickHomePageGiftmoji(1);
                    } else if (bean.source == 2) {
                        Intent intent = UserTagListActivity.Companion.newIntent(context, bean.brandTagId);
                        context.startActivity(intent);
                        trackClickHomePageGiftmoji(2);
                    } else if (bean.source == 3) {
                        if (!TextUtils.isEmpty(bean.targetInfo)) {
                            if (bean.type == 1) {
                                RingRouter.instance().route("/H5/H5Activity")
                                    .withString("url", H5Helper.buildUrl(bean.targetInfo, null))
                                    .withBoolean("isShare", true)
                                    .withBoolean("support_back", true)
                                    .navigate();
                            } else if (bean.type == 2) {
                                RingRouter.instance().route("/square/tagSquareActivity")
                                    .withString("topic", "#" + bean.targetInfo)
                                    .navigate();
                            }
                            trackClickHomePageOperation(bean.content);
                        }
                    } else if (bean.source == 4 || bean.source == 5) {
                        RingRouter.instance().route("/square/tagSquareActivity")
                                .withString("topic", "#" + bean.brandTagId)
                                .navigate();
                        trackClickHomePageGiftmoji(2);
                    }
                }
            });
        }
    }

    /**
     * type
     * 1 品牌 2 标签
     */
    private void trackClickHomePageGiftmoji(int type) {
        // algExt comes from the post only when the page came from a recommendation and a post is
        // present; otherwise it is "-100".
        if (mParams == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", userIdEcpt);
        params.put("algExt", (mParams.fromRecommend && mParams.post != null) ? mParams.post.algExt : "-100");
        // pId prefers the post's id, then postId when it is zero or more, else "-100". For
        // example, post null and postId 42 gives "42", while post null and postId −1 gives "-100".
        params.put("pId", mParams.post != null ? String.valueOf(mParams.post.id) : String.valueOf(mParams.postId >= 0 ? mParams.postId : "-100"));

        // Type 1 sends the brand click event and type 2 the tag banner click event. Any other
        // value builds the parameters but sends nothing.
        if (type == 1) {
            RingAnalyticsV2.getInstance().onEvent("clk",
                "HomeTAMain_BrandClick", "HomePage_TAMain", params, null);
        } else if (type == 2) {
            RingAnalyticsV2.getInstance().onEvent("clk",
                "HomeTAMain_TagBannerClick", "HomePage_TAMain", params, null);
        }

    }

    /**
     * Reports an operation-banner click with the same tUid, algExt and pId rules as
     * trackClickHomePageGiftmoji, plus bannerName, which is empty when missing. Callers reach it
     * only after checking that targetInfo is non-empty.
     */
    private void trackClickHomePageOperation(String bannerName) {
        if (mParams == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", userIdEcpt);
        params.put("algExt", (mParams.fromRecommend && mParams.post != null) ? mParams.post.algExt : "-100");
        params.put("pId", mParams.post != null ? String.valueOf(mParams.post.id) : String.valueOf(mParams.postId >= 0 ? mParams.postId : "-100"));
        params.put("bannerName", TextUtils.isEmpty(bannerName) ? "" : bannerName);

        RingAnalyticsV2.getInstance().onEvent("clk",
            "HomeTAMain_OpBannerClick", "HomePage_TAMain", params, null);
    }


}
