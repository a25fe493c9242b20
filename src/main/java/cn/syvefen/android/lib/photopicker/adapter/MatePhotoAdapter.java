/*
 * Multi-type RecyclerView adapter that registers one item provider per kind of Photo entry and
 * chooses among them by each Photo's own item type. All providers share the same AlbumConfig and
 * OnMatePhotoListener, which supply the configuration and selection state they bind from.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.OnMatePhotoListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MatePhotoAdapter extends BaseProviderMultiAdapter<Photo> {

    public MatePhotoAdapter(AlbumConfig albumConfig, OnMatePhotoListener onMatePhotoListener) {
        //相机
        addItemProvider(new MateCameraProvider(albumConfig, onMatePhotoListener));
        //动态表情
        addItemProvider(new MateEmojiProvider(albumConfig, onMatePhotoListener));
        //涂鸦
        addItemProvider(new MateScrawlProvider(albumConfig, onMatePhotoListener));

        //图片
        addItemProvider(new MateImageProvider(albumConfig, onMatePhotoListener));
        //视频
        addItemProvider(new MateVideoProvider(albumConfig, onMatePhotoListener));

        // Each provider must report a distinct view type, since dispatch matches the value from
        // getItemType against each provider's getItemViewType. For example, type 3 goes to the
        // camera provider and 6 to the option provider.
        addItemProvider(new MateOptionProvider(albumConfig, onMatePhotoListener));

        // Registering the same ids on the adapter as on the providers makes their taps reach the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.fl_select_mark, R.id.tv_edit, R.id.iv_shadow);

    }

    @Override
    protected int getItemType(@NotNull List<? extends Photo> data, int position) {
        return getItemType(data.get(position));
    }

    public int getItemType(Photo photo) {
        return photo.getItemType();
    }

    public void updateSelectState() {
        // Rebinds every item so check numbers, edit buttons and shadows reflect the listener's
        // current selection.
        notifyItemRangeChanged(0, getData().size());
    }
}
