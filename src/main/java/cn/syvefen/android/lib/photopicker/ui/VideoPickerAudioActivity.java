/*
 * Runs a video-only picker and returns the selected video's audio track as a separate file. init
 * forces the shared PhotoPickerManager into a one-video configuration and embeds a
 * PhotoPickerFragment. The fragment's count and send actions, and the load-audio button, all call
 * loadAudio. loadAudio reads the manager's selection and copies the audio on a worker thread. It
 * then returns to the UI thread to set the result and finish. extractAudio copies the compressed
 * audio samples into an MPEG-4 file without decoding or re-encoding them.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.view.View;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.Constant;
import cn.syvefen.android.lib.photopicker.bean.PhotoList;
import cn.syvefen.android.lib.photopicker.databinding.LayoutAudioPickerActivityBinding;
import cn.syvefen.android.lib.photopicker.interfaces.SimpleActionListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.lib.basic.mvp.IPresenter;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The video clip picker ("/album/videoPicker", {@link Constant#VIDEO_ROUTER_PATH}): hosts a
 * {@link PhotoPickerFragment} over videos only (one at most); "load audio" (tv_load_audio) takes the
 * audio track out of the selected video into an .m4a file in the cache and answers RESULT_OK with
 * its path under {@link #KEY_AUDIO_PATH} and the video under {@link Constant#RESULT_KEY_PHOTO_LIST}.
 */
@Router(path = "/album/videoPicker")
public class VideoPickerAudioActivity extends BaseActivity<IPresenter> {

    public static final String KEY_AUDIO_PATH = "key_audio_path";

    protected PhotoPickerFragment photoPickerFragment;
    private LayoutAudioPickerActivityBinding binding;
    /**
     * Set on the UI thread before the worker starts and cleared back on the UI thread. It blocks a
     * second extraction while one is running.
     */
    private volatile boolean extracting;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = LayoutAudioPickerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // With no config supplied, a default AlbumConfig is used.
        AlbumConfig config = (AlbumConfig) intent.getSerializableExtra(Constant.KEY_ALBUM_CONFIG);
        if (config == null) {
            config = new AlbumConfig();
        }
        // Overrides the caller's config with mode 2 and at most one video.
        config.setSelectionMode(2);
        config.setMaxVideoSelectNum(1);
        // The config is installed on the shared manager before the fragment is created and added.
        PhotoPickerManager.instance().setPhotoPickerConfig(config);
        photoPickerFragment = PhotoPickerFragment.newInstance(intent.getIntExtra(Constant.KEY_PHOTO_SOURCE, 0),
                intent.getLongExtra(Constant.KEY_PUBLISH_ID, 0L));
        // Both fragment actions produce the audio result instead of the picker's own result.
        photoPickerFragment.setOnActionListener(new SimpleActionListener() {
            @Override
            public void onPhotoCountClick() {
                loadAudio();
            }

            @Override
            public void onSendClick() {
                loadAudio();
            }
        });
        // commitAllowingStateLoss keeps the commit from throwing if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(binding.flContent.getId(), photoPickerFragment, Constant.TAG_PHOTO_PICKER)
                .commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
        binding.tvLoadAudio.setOnClickListener(v -> loadAudio());
    }

    /** Takes the audio of the selected video out on a worker thread, then answers. */
    protected void loadAudio() {
        List<Photo> selected = PhotoPickerManager.instance().getSelectedPhotos();
        // Does nothing while an extraction runs, or when nothing is selected or the first
        // selection has no path. Only the first selected item is used.
        if (extracting || selected == null || selected.isEmpty() || selected.get(0).path == null) {
            return;
        }
        extracting = true;
        Photo video = selected.get(0);
        binding.tvLoadAudio.setEnabled(false);
        // A timestamp in the cache-dir name gives each extraction its own file.
        File out = new File(getCacheDir(), "picked_audio_" + System.currentTimeMillis() + ".m4a");
        new Thread(() -> {
            boolean ok = extractAudio(video.path, out.getAbsolutePath());
            runOnUiThread(() -> {
                extracting = false;
                // If the activity is finishing, the result is skipped, but an extracted file stays
                // in the cache.
                if (isFinishing()) {
                    return;
                }
                binding.tvLoadAudio.setEnabled(true);
                // A failed extraction only re-enables the button; no result is set.
                if (!ok) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra(KEY_AUDIO_PATH, out.getAbsolutePath());
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(video);
                data.putExtra(Constant.RESULT_KEY_PHOTO_LIST, new PhotoList(photos));
                setResult(RESULT_OK, data);
                finish();
            });
        }).start();
    }

    /** Copies the first audio track of videoPath into an MPEG-4 file at outPath; false when there is none. */
    private static boolean extractAudio(String videoPath, String outPath) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(videoPath);
            int track = -1;
            MediaFormat format = null;
            // Takes the first track whose mime type starts with "audio/", so later audio tracks
            // are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    format = f;
                    break;
                }
            }
            // With no audio track, false is returned before any muxer or file exists.
            if (track < 0) {
                return false;
            }
            extractor.selectTrack(track);
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The extractor's format is passed on unchanged, so the samples stay in their original
            // encoding.
            int outTrack = muxer.addTrack(format);
            muxer.start();
            // The buffer is sized from the track's max input size, or 1 MiB when it has none. A
            // sample larger than the buffer makes readSampleData throw, and that ends in the catch
            // block.
            int size = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(size);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                // readSampleData returns a negative size at the end of the track, which ends the
                // copy.
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                // The extractor's sync flag is mapped to the muxer's key-frame flag; other flags
                // are dropped.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(outTrack, buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            // Any failure during setup or copying deletes the partly written file.
            new File(outPath).delete();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                // Releasing a muxer after a failed start or stop can throw, so that error is
                // swallowed and doesn't hide the return value.
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
