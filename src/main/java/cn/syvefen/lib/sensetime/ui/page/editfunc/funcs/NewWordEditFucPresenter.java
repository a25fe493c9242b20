/*
 * Presenter for a text-style editing feature that downloads a style archive into a source folder,
 * unpacks it and reports progress and outcome through a callback. `attatch` must run first,
 * because the download folder comes from the unit it is given. It also parses a style entity from
 * a `font.json` in a style folder. It keeps an edit text to at most four lines by trimming the
 * last character in a deferred task.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

class NewWordEditFucPresenter implements BaseEditFuc.IEditFucPresenter{
    /**
     * Download and unzip folder, set only by `attatch`; it stays null until then.
     */
    private String filterSrcPath;

    void attatch(NewEditFuncUnit newEditFuncUnit){
        filterSrcPath = newEditFuncUnit.provideSrcPath();
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 删除文本的最后一个字符
     *
     * @param editText
     */
    void deleteExtra(ParagraphBgEditText editText) {
        String text = editText.getText().toString();
        editText.setText(text.substring(0, text.length() - 1));
        // Moves the caret to the end so typing continues after the trimmed text. The text must be
        // non-empty, or the substring end becomes -1.
        editText.setSelection(editText.getText().length());
    }


    protected void downloadTextStyle(String url, final OnDownloadTitleStyleCallback callback) {
        //设置文件
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        final String dir = filterSrcPath;

        // The final lambda reports a download failure, separate from the unzip failures reported
        // in `onUIProgressFinish`.
        NetWorkUtils.downloadFileWhitFailer(url, dir, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                callback.onDownloadStart();

            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                callback.onProgressChange(percent);
            }


            //下载完成后解压到目录
            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                try {
                    // Uses `mkdir`, which creates only the last folder level. If the folder
                    // already exists, this step is skipped.
                    if (!FileUtils.isFileExist(dir) && !new File(dir).mkdir()) {
                        callback.onDownloadFailed("创建文件夹失败");
                        return;
                    }
                    // Paths are joined by plain concatenation, so `dir` must already end with a
                    // separator.
                    AssetDecompress.unzip(dir + fileName, dir);

                    // Reports the folder named by the part before the first dot. For example,
                    // `style1.zip` gives `dir + "style1"`.
                    callback.onDownloadSuccess(dir + fileName.split("\\.")[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDownloadFailed(e.getMessage());
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("exception", Log.getStackTraceString(e));
                    // Besides the callback, an unzip failure is sent as an analytics event
                    // carrying the full stack trace.
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaFileUnzipFailed", map);
                }
            }
        }, () -> callback.onDownloadFailed("下载失败"));
    }


    class MyOpenTask extends AsyncTask<Integer, Integer, Integer> {
        ParagraphBgEditText editText;

        public MyOpenTask(ParagraphBgEditText editText) {
            this.editText = editText;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // Does no background work. The line count is only checked in `onPostExecute` on the
            // main thread, after this call returns.
            return 1;
        }

        @Override
        protected void onCancelled(Integer integer) {
            super.onCancelled(integer);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Only one character is removed per run, so a fifth line shrinks gradually as tasks
            // are executed.
            if (editText.getLineCount() > 4) {
                deleteExtra(editText);
            }
        }
    }

    public void executeTask(ParagraphBgEditText editText) {
        new MyOpenTask(editText).execute();
    }

    @Nullable
    public ThumbTitleStyle parseStyleFromJson(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        ThumbTitleStyle style = null;
        FileInputStream fis = null;
        try {
            // The style is read from `font.json` directly inside the given folder.
            fis = new FileInputStream(filePath + File.separator + "font.json");
            // The buffer is sized from `available()`, and the bytes are decoded with the platform
            // default charset. On an `IOException`, null is returned.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            String json;
            json = new String(buffer);
            style = GsonUtils.jsonToEntity(json, ThumbTitleStyle.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return style;
    }


}
