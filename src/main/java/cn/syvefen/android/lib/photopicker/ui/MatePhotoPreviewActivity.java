package cn.syvefen.android.lib.photopicker.ui;

import android.content.Intent;
import android.view.View;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.lib.common.bean.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The media picker's preview ("/media/preview"): as {@link PhotoPreviewActivity}, and the photo
 * shown can be selected or unselected (starting from key_default_select); send confirms the
 * selection, or the photo shown when nothing is selected.
 */
@Router(path = "/media/preview")
public class MatePhotoPreviewActivity extends PhotoPreviewActivity {

    protected final ArrayList<Photo> selectedPhotos = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        Object selected = intent.getSerializableExtra("key_default_select");
        if (selected instanceof List) {
            selectedPhotos.addAll((List<Photo>) selected);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        binding.flPreviewSelect.setOnClickListener(v -> {
            if (currentIndex < 0 || currentIndex >= photos.size()) {
                return;
            }
            Photo photo = photos.get(currentIndex);
            if (!selectedPhotos.remove(photo)) {
                selectedPhotos.add(photo);
            }
            onPhotoShown(currentIndex);
        });
    }

    @Override
    protected void onPhotoShown(int position) {
        super.onPhotoShown(position);
        boolean selected = position >= 0 && position < photos.size() && selectedPhotos.contains(photos.get(position));
        binding.tvPreviewSelect.setSelected(selected);
        binding.tvPreviewSelect.setText(selected ? String.valueOf(selectedPhotos.indexOf(photos.get(position)) + 1) : "");
        binding.flPreviewSelect.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<Photo> confirmedPhotos() {
        if (!selectedPhotos.isEmpty()) {
            return selectedPhotos;
        }
        List<Photo> current = new ArrayList<>();
        if (currentIndex >= 0 && currentIndex < photos.size()) {
            current.add(photos.get(currentIndex));
        }
        return current;
    }
}
