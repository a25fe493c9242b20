/*
 * Binds face sticker choices into the single-select list and decides for each row whether a
 * download icon is needed. For a normal sticker it checks two things: whether the music file is
 * already in the mask music folder, and what StickerTools reports for the combined bundle URLs,
 * main list first and then after list. The "stop" entry shows a fixed close icon with no download
 * state. Selection runs through CameraSingleSelectAdapter, and then iconSelect is set.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.audio.record.FileUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.utils.StickerTools;
import cn.syvefen.lib.sensetime.utils.StoragePathTool;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SingleSelectStickerAdapter extends CameraSingleSelectAdapter<StickerParams, SingleSelectStickerAdapter.ViewHolder> {

    public SingleSelectStickerAdapter(Context context, int itemLayoutId, List<StickerParams> mDataList) {
        super(context, itemLayoutId, mDataList);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, StickerParams item, int position, @NonNull List<Object> payloads) {
        // The music badge depends only on musicUrl being non-empty, for normal stickers and the
        // "stop" entry alike.
        holder.iconMusic.setVisibility(TextUtils.isEmpty(item.musicUrl) ? View.GONE : View.VISIBLE);
        if (StringUtils.isEmpty(item.id) || !item.id.equals("stop")) {
            holder.iconResource.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            boolean hasMusic = !TextUtils.isEmpty(item.musicUrl);
            boolean isDownloadingMusic = false;
            if (hasMusic) {
                // Takes the text after the last dot as the file suffix: "a/song.m4a" splits into
                // "a/song" and "m4a", giving "m4a"; a URL with no dot falls back to ".mp3".
                String musicFileName = item.musicUrl.split("\\.").length > 1 ? item.musicUrl.split("\\.")[item.musicUrl.split("\\.").length - 1] : ".mp3";
                // The expected local path is maskMusicPath, then the MD5 of the full URL, then
                // that suffix; a missing file counts as music still to be downloaded.
                isDownloadingMusic = !FileUtils.isFileExist(StoragePathTool.maskMusicPath + MD5Utils.md5String(item.musicUrl) + musicFileName);
            }
            // Main URLs come first and after URLs follow, each list keeping its order; a null list
            // adds nothing.
            List<String> stickerUrls = new ArrayList<>();
            if (item.mainResourceUrlList != null) {
                for (String string : item.mainResourceUrlList) {
                    stickerUrls.add(string);
                }
            }
            if (item.afterResourceUrlList != null) {
                for (String string : item.afterResourceUrlList) {
                    stickerUrls.add(string);
                }
            }
            int stickerExistIndex = StickerTools.checkStickerBundles(stickerUrls);
            // A result other than 0 from checkStickerBundles, or missing music, shows the download
            // icon.
            holder.iconDownload.setVisibility(isDownloadingMusic || stickerExistIndex != 0 ? View.VISIBLE : View.GONE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(R.color.gray)
                    .priority(Priority.HIGH);
            Glide.with(getContext()).asBitmap().load(item.imageUrl).apply(options).into(holder.iconResource);
        } else {
            holder.iconDownload.setVisibility(View.GONE);
            holder.iconResource.setImageResource(R.drawable.icon_camera_expression_colsew);
        }
    }

    @Override
    protected void onItemSelected(ViewHolder holder, int position) {
        super.onItemSelected(holder, position);
        holder.iconSelect.setSelected(true);
    }


    static class ViewHolder extends EasyViewHolder {

        ImageView iconSelect;
        ImageView iconResource;
        ImageView iconDownload;
        ImageView iconMusic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
