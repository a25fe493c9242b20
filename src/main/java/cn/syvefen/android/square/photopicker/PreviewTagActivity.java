/*
 * Shows a full-screen preview of one tagged image and offers links to the tag's square and a
 * download. The static launch method packs the tag, image URL, activity type, banner id and
 * metadata into intent extras. bindEvent reads those extras back, gives the view pager a list
 * holding only that image, and wires the back, tag-square and download buttons. When the page
 * resumes it reports itself to RingAnalyticsV2, and params supplies the banner id from the same
 * intent.
 */
package cn.syvefen.android.square.photopicker;

import android.content.Intent;
import android.os.Bundle;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.adapter.ImageViewPagerAdapter;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@StatusBar(show = true)
@Router(path = "/square/previewTag")
public class PreviewTagActivity extends BaseActivity implements IPageParams {

    /**
     * Extra key for the metadata string. Both launch and bindEvent use it, so the two stay in
     * sync.
     */
    private static final String EXTRA_ACTIVITY_META_DATA = "activity_meta_data";
    /**
     * This is set only when the intent carries the metadata extra. Otherwise it stays null, and
     * null is passed on to both the adapter and the router.
     */
    private String activityMetaData;

    @Override
    protected void init(Bundle savedInstanceState) {
        // init only inflates the layout. The views are found and bound later, in bindEvent.
        setContentView(R.layout.act_preview_tag);

    }

    @Override
    protected void bindEvent() {
        Intent intent = getIntent();
        String tag = intent.getStringExtra("tag");
        String imgUrl = intent.getStringExtra("imgUrl");
        String activityType = intent.getStringExtra("activityType");

        // The pager always gets a list of exactly one entry. That entry is the imgUrl extra as-is,
        // even when it is null.
        List<String> photos = new ArrayList<>();
        photos.add(imgUrl);
        if (intent.hasExtra(EXTRA_ACTIVITY_META_DATA)){
            activityMetaData = intent.getStringExtra(EXTRA_ACTIVITY_META_DATA);
        }
        ((HackyViewPager) vh.getView(R.id.vpPreview)).setAdapter(new ImageViewPagerAdapter(getSupportFragmentManager(), photos, tag,activityType,activityMetaData));
        vh.setText(R.id.tvTitle, tag);
        $clicks(R.id.ivBack, v -> finish());
        // The tag-square route gets the tag with a leading hash, so tag "travel" is sent as
        // "#travel". It also passes the activity type and any metadata read in bindEvent.
        $clicks(R.id.tvLogin, v -> RingRouter.instance()
                .route("/square/tagSquareActivity")
                .withString("topic", "#" + tag)
                .withString("activityType", intent.getStringExtra("activityType"))
                .withString("activityMetaData",activityMetaData)
                .navigate());
        // The URL is read from the intent again at click time. It goes through
        // QiNiuImageUtils.appendWatermark before download, so the saved file is the watermarked
        // form, not the URL the pager shows.
        $clicks(R.id.tvDownLoad, v -> ImageDownloader.downloadPathFile(QiNiuImageUtils.appendWatermark(intent.getStringExtra("imgUrl")), false));
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /**
     * Builds the intent through ActivityUtils.jump, so callers never touch the extra keys.
     * bannerId is stored only for the analytics params, and the preview itself does not read it.
     */
    public static void launch(String tag, String imgUrl, String activityType, String activityMetaData,
                              String bannerId) {
        ActivityUtils.IBuilder builder = intent -> {
            intent.putExtra("tag", tag);
            intent.putExtra("imgUrl", imgUrl);
            intent.putExtra("activityType", activityType);
            intent.putExtra("bannerId", bannerId);
            intent.putExtra(EXTRA_ACTIVITY_META_DATA, activityMetaData);
        };
        ActivityUtils.jump(PreviewTagActivity.class, builder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "ChatList_RingOfficialDetail";
    }

    @Override
    public Map<String, Object> params() {
        // Read from the intent on each call. The map holds a null value when launch got no banner
        // id.
        String bannerId = getIntent().getStringExtra("bannerId");
        Map<String, Object> map = new HashMap<>();
        map.put("bannerId", bannerId);
        return map;
    }
}
