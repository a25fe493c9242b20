/*
 * Backs the text edit mode with two jobs. downloadTextStyle fetches a style archive into the
 * source directory taken from the unit in attatch, unzips it there and reports the unpacked
 * folder; attatch must therefore run first, or the directory is null. executeTask posts a no-op
 * AsyncTask whose result step trims one character when the text box exceeds four lines.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.os.AsyncTask;
import android.util.Log;

import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;

class NewTextEditFucPresenter implements BaseEditFuc.IEditFucPresenter {

    /**
     * Used as both the download and the unzip directory, and joined to file names by plain
     * concatenation, so it needs a trailing separator.
     */
    private String filterSrcPath;

//------------------------------------------ presenter -----------------------------------------------

    void attatch(NewEditFuncUnit editFucUnit) {
        this.filterSrcPath = editFucUnit.provideSrcPath();
    }

    @Override
    public void init() {
    }

    void deleteExtra(ParagraphBgEditText editText) {
        String content = editText.getText().toString();
        // Drops only the last character; the cursor is then moved to the end because setText
        // replaces the text.
        content = content.substring(0, content.length() - 1);
        editText.setText(content);
        editText.setSelection(editText.getText().length());
    }

    protected void downloadTextStyle(String url, OnDownloadTitleStyleCallback callback) {
        // Takes the part after the last slash. For example, "a/b/style.zip" gives "style.zip", a
        // zipName of dir + "style.zip" and a reported folder of dir + "style".
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String dirPath = filterSrcPath;

        final String zipName = dirPath + fileName;
        NetWorkUtils.downloadFileWhitFailer(url, filterSrcPath, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long bytesRead, long contentLength, float percent,
                                            float speed) {
                callback.onProgressChange(percent);
            }

            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                callback.onDownloadStart();
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                //文件保存目录
                try {
                    // The directory is created only if it is missing, and mkdir creates just the
                    // last path level.
                    if (!FileUtils.isFileExist(dirPath) && !new File(dirPath).mkdir()) {
                        callback.onDownloadFailed("创建文件夹失败");
                        return;
                    }
                    AssetDecompress.unzip(zipName, dirPath);
                    // Splits at the first dot, so "style.v2.zip" also yields "style".
                    String newImgPath = dirPath + fileName.split("\\.")[0];
                    callback.onDownloadSuccess(newImgPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDownloadFailed(e.getMessage());
                    // Unzip failures are sent to analytics with the full stack trace, as well as
                    // to the callback.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaFileUnzipFailed", map);
                }
            }
        }, () -> {
            // A failed download reports a fixed message, and no unzip is attempted.
            callback.onDownloadFailed("下载失败");
        });
    }


    @Override
    public void destroy() {
    }

    //---------------------------------------- logic ------------------------------------------------


    public void executeTask(ParagraphBgEditText editText) {
        // Each call starts a new task, and each task trims at most one character.
        new MyOpenTask(editText).execute();
    }

    class MyOpenTask extends AsyncTask<Integer, Integer, Integer> {
        ParagraphBgEditText editText;

        public MyOpenTask(ParagraphBgEditText editText) {
            this.editText = editText;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // No background work is done; the task only delays the line check to onPostExecute on
            // the main thread, after the text change has been handled.
            return 1;
        }

        @Override
        protected void onCancelled(Integer integer) {
            super.onCancelled(integer);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // The text is trimmed only when it has more than four lines, so text that is several
            // characters too long loses just one per run.
            if (editText.getLineCount() > 4) {
                deleteExtra(editText);
            }
        }

    }

}
