/*
 * Queries the device media store for images or videos and delivers their file paths to a Callbacks
 * listener. The owner calls onAttach and then loadMedia, which starts a CursorLoader through the
 * activity's LoaderManager using the uri, projection and order picked in the constructor.
 * onLoadFinished collects the paths, filters them by file checks on a background thread, and hands
 * the result back on the UI thread. onDetach clears the activity and listener so that late results
 * are dropped.
 */
package cn.syvefen.android.square.post.input;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import logging.Logger2;


/**
 * 加载手机图片和视频数据源
 */
public class MediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Paths from the latest finished load are stored here, and this same list instance is what the
     * callback receives.
     */
    private List<String> datas = new ArrayList<>();
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface Type {
    }

    static final int TYPE_IMG = 0;
    static final int TYPE_VIDEO = 1;
    static final long ALL_MEDIA_BUCKET_ID = 0;
    private Uri uri;
    /**
     * Used as the SQL WHERE clause, where the literal 1 is true for every row, so the query
     * returns all media of the chosen type.
     */
    private String selection = "1";
    private String[] projection;
    private String order;
    private FragmentActivity activity;
    private Callbacks callbacks;
    /**
     * Loader id given to LoaderManager: 1 for images and 2 for videos, so both kinds can load
     * through the same activity without replacing each other.
     */
    private int LOAD_ID;


    /**
     * loadMedia needs onAttach to have run, with no onDetach since.
     */
    private void ensureActivityAttached() {
        if (this.activity == null) {
            throw new IllegalStateException("The FragmentActivity was not attached!");
        }
    }

    /**
     * A value other than TYPE_IMG or TYPE_VIDEO matches no case, which leaves uri, projection and
     * order null and LOAD_ID at 0.
     */
    MediaLoader(@Type int type) {
        switch (type) {
            case TYPE_IMG: {
                LOAD_ID = 1;
                this.uri = MediaQuery.IMAGE_URI;
                this.projection = MediaQuery.IMAGE_PROJECTION;
                this.order = MediaQuery.IMAGE_SORT_ORDER;
            }
            break;
            case TYPE_VIDEO: {
                LOAD_ID = 2;
                this.uri = MediaQuery.VIDEO_URI;
                this.projection = MediaQuery.VIDEO_PROJECTION;
                this.order = MediaQuery.VIDEO_SORT_ORDER;
            }
            break;
        }
    }


    void loadMedia() {
        ensureActivityAttached();
        // initLoader reuses an existing loader with this id instead of querying again, and
        // onCreateLoader ignores the null Bundle.
        activity.getSupportLoaderManager().initLoader(LOAD_ID, null, this);
    }

    /**
     * activity onAttached 时通过这个插入
     *
     * @param activity {@link FragmentActivity}
     * @param callbacks      {@link Callbacks}
     */
    void onAttach(@NonNull FragmentActivity activity,
                  @NonNull Callbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * The query comes wholly from the constructor's fields, with no selection arguments.
     */
    @NonNull
    @Override
    public final Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Logger2.log("onCreateLoader() called with: uri = [" + uri
                + "],\n projection = [" + Arrays.toString(projection)
                + "]\n selection = [" + selection
                + "]\n order = [" + order + "]");
        return new CursorLoader(activity,
                uri,
                projection,
                selection,
                null,
                order);
    }

    /**
     * Both onLoadFinished and the UI-thread handoff check callbacks for null, so a result that
     * arrives after this call is dropped.
     */
    void onDetach() {
        activity = null;
        callbacks = null;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Logger2.log("onLoaderReset() called with: loader = [" + loader + "]");
    }

    @Override
    public final void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor cursor) {
        // Per-file existence and size checks are done inside RxUtils.runThread, and the result is
        // handed back through RxUtils.runOnUiThread.
        // A null cursor, an empty result or a detached loader produces no callback at all, not
        // even an empty list.
        if (this.callbacks == null || cursor == null || !cursor.moveToFirst()) {
            return;
        }
        List<String> paths = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            // _data is the MediaStore DATA column, which both projections include.
            String path = cursor.getString(cursor.getColumnIndex("_data"));

            if (!StringUtils.isEmpty(path)) {
                paths.add(path);
            }
            cursor.moveToNext();
        }
        RxUtils.runThread((o) -> {
            List<String> result = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path);
                // skip files larger than 100 MB
                if (file.exists() && file.isFile() && file.length() > 100 * 1024 * 1024) {
                    Logger2.log("文件超过限制" + file.length());
                } else if (file.isFile()) {
                    result.add(path);
                    Logger2.log("文件合法");
                }
            }

            RxUtils.runOnUiThread((o1) -> {
                // Checked again because onDetach may have run while the background filter was
                // working.
                if (this.callbacks != null) {
                    datas = result;
                    this.callbacks.onMediaLoadFinished(result);
                }
            });
        });
    }

    interface Callbacks {

        void onMediaLoadFinished(@Nullable List<String> bucketList);
    }
}
