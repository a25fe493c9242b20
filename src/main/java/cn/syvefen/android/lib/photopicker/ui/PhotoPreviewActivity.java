/*
 * Shows the photos handed over by start in a swipeable pager and lets the user confirm a selection
 * from it. start packs the list and options into the Intent, readIntent turns them into fields,
 * and init builds a pager over the photos list and opens it at currentIndex. Each page change
 * updates currentIndex and the "n/total" title through onPhotoShown. The send button runs confirm,
 * which reads and may change the selection held by the shared PhotoPickerManager, posts it as an
 * event and returns it as the activity result.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoList;
import cn.syvefen.android.lib.photopicker.bean.PhotoPreviewConfirmEvent;
import cn.syvefen.android.lib.photopicker.databinding.LayoutPhotoPreviewActivityBinding;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of picked media ("/newphotopicker/photoPreviewActivity"): the photos of
 * key_all_photo in a pager opened at key_photo_index, "index/count" in the title, and a send button
 * that confirms the selection, or the photo shown when nothing is selected (PhotoPreviewConfirmEvent
 * with the original-picture choice), and answers RESULT_OK.
 */
@Router(path = "/newphotopicker/photoPreviewActivity")
public class PhotoPreviewActivity extends BaseActivity<IPresenter> {

    protected LayoutPhotoPreviewActivityBinding binding;
    /**
     * Filled once by readIntent and read by reference by the adapter. It must be complete before
     * the adapter is set, because getCount is read at that point.
     */
    protected final ArrayList<Photo> photos = new ArrayList<>();
    /**
     * Starts as the clamped start index and then follows onPageSelected. confirmedPhotos uses it
     * to pick the shown photo.
     */
    protected int currentIndex;
    protected Rect startRect;
    protected int photoSource;
    protected long publishId;
    protected AlbumConfig albumConfig;
    protected ArrayList<MaterialsInfo> materialsInfos;

    public static void start(Context context, List<Photo> photoList, int currentItem, boolean onlySelect,
                             boolean isFull, Rect startRect, int photoSource, long publishId) {
        // The shorter overload passes null materials, so the extra is stored as a null value.
        start(context, photoList, currentItem, onlySelect, isFull, startRect, photoSource, publishId, null);
    }

    public static void start(Context context, List<Photo> photoList, int currentItem, boolean onlySelect,
                             boolean isFull, Rect startRect, int photoSource, long publishId,
                             ArrayList<MaterialsInfo> materialsInfos) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("key_photo_index", currentItem);
        intent.putExtra("key_start_rect", startRect);
        // Wrapped in a PhotoList; readIntent also accepts a bare List under the same key.
        intent.putExtra("key_all_photo", new PhotoList(photoList));
        intent.putExtra("key_photo_source", photoSource);
        intent.putExtra("key_publish_id", publishId);
        intent.putExtra("key_only_select", onlySelect);
        intent.putExtra("key_is_full", isFull);
        intent.putExtra("material_info_key", materialsInfos);
        // Android needs the new-task flag when an activity is started from a context that is not
        // an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = LayoutPhotoPreviewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before setAdapter, because the adapter sizes itself from photos.
        readIntent(getIntent());
        // With this behavior only the page on screen is resumed; the neighbouring pages the pager
        // keeps are left started.
        binding.previewVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Photo photo = photos.get(position);
                return PhotoFragment.newInstance(photo.getPath(), false, photo);
            }

            @Override
            public int getCount() {
                return photos.size();
            }
        });
        binding.previewVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                onPhotoShown(position);
            }
        });
        // With an empty list, index 0 fails the size check, so the pager is left without a current
        // item.
        if (currentIndex >= 0 && currentIndex < photos.size()) {
            binding.previewVp.setCurrentItem(currentIndex, false);
        }
        // Sets the title for the starting page directly instead of waiting on the listener. For an
        // empty list it writes "".
        onPhotoShown(binding.previewVp.getCurrentItem());
    }

    @SuppressWarnings("unchecked")
    protected void readIntent(Intent intent) {
        // Negative indexes become 0 here. Indexes past the end are reset after the list is read:
        // index 5 with 3 photos becomes 0.
        currentIndex = Math.max(0, intent.getIntExtra("key_photo_index", 0));
        startRect = intent.getParcelableExtra("key_start_rect");
        photoSource = intent.getIntExtra("key_photo_source", 0);
        publishId = intent.getLongExtra("key_publish_id", 0L);
        albumConfig = (AlbumConfig) intent.getSerializableExtra("album_config");
        materialsInfos = (ArrayList<MaterialsInfo>) intent.getSerializableExtra("material_info_key");
        // The list comes either as a plain ArrayList<Photo> or wrapped in a PhotoList.
        Serializable all = intent.getSerializableExtra("key_all_photo");
        if (all instanceof PhotoList) {
            // A PhotoList whose list is null adds nothing, which leaves an empty pager.
            if (((PhotoList) all).list != null) {
                photos.addAll(((PhotoList) all).list);
            }
        } else if (all instanceof List) {
            // Unchecked cast: a list holding other element types fails only when a page is built.
            photos.addAll((List<Photo>) all);
        }
        if (currentIndex >= photos.size()) {
            currentIndex = 0;
        }
    }

    @Override
    protected void bindEvent() {
        binding.previewBack.setOnClickListener(v -> finish());
        binding.sendImgs.setOnClickListener(v -> confirm());
    }

    /** Updates the title for the photo now shown. */
    protected void onPhotoShown(int position) {
        // Position 0 of 3 photos shows "1/3".
        binding.previewIndex.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    /**
     * The photos that send confirms: the picker's selection (PhotoPickerManager), or, when nothing
     * is selected, the photo shown, which is then selected.
     */
    protected List<Photo> confirmedPhotos() {
        PhotoPickerManager manager = PhotoPickerManager.instance();
        // Changes the shared picker state. If nothing is selected and the photo shown is index 2,
        // that photo is added as selected, and the returned list becomes just that photo.
        if (manager.getSelectPhotoCount() == 0 && currentIndex >= 0 && currentIndex < photos.size()) {
            manager.addSelectedPhotoItem(true, photos.get(currentIndex), currentIndex);
        }
        return manager.getSelectedPhotos();
    }

    protected void confirm() {
        // Copied into a new ArrayList so that the event and the result carry a list separate from
        // the manager's.
        ArrayList<Photo> confirmed = new ArrayList<>(confirmedPhotos());
        // The event carries whether the original-picture box is ticked.
        PhotoPreviewConfirmEvent event = new PhotoPreviewConfirmEvent(binding.checkOriginPic.isChecked());
        event.photoList = confirmed;
        MartianEvent.post(event);
        // The result holds a plain ArrayList under key_all_photo, not the PhotoList wrapper that
        // start sends.
        setResult(RESULT_OK, new Intent().putExtra("key_all_photo", confirmed));
        finish();
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; this screen does its work directly.
        return null;
    }
}
