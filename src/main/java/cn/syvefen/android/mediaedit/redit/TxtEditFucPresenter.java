/*
 * Presenter for a text-editing function that downloads a title-style archive, unpacks it and
 * reports progress and outcome through a callback, and also trims text that grows past four lines.
 * attatch must run before downloadTextStyle, because the download directory is the source path
 * that attatch stores. executeTask starts a background task that does no work, so the line check
 * runs on the UI thread when the task completes.
 */
package cn.syvefen.android.mediaedit.redit;

import android.os.AsyncTask;
import android.util.Log;

import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.utils.NetWorkUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;

class TxtEditFucPresenter implements AbsEditFuc.IEditFucPresenter {

    /**
     * Directory taken from the edit unit's source path; it stays null until attatch runs.
     */
    private String filterSrcPath;

    void attatch(EditFuncUnit editFuncUnit) {
        filterSrcPath = editFuncUnit.provideSrcPath();
    }


    @Override
    public void init() {

    }


    void deleteExtra(ParagraphBgEditText titleEt) {
        String inputStr = titleEt.getText().toString();
        // Drops exactly one character per call; on empty text, length - 1 is -1 and substring
        // throws.
        inputStr = inputStr.substring(0, inputStr.length() - 1);
        titleEt.setText(inputStr);
        // Puts the cursor back at the end of the shortened text.
        titleEt.setSelection(titleEt.getText().length());
    }

    protected void downloadTextStyle(String titleStyleUrl, OnDownloadTitleStyleCallback callback) {
        // File name is everything after the last slash, e.g. ".../styles/bold.zip" gives
        // "bold.zip".
        String filterFile = titleStyleUrl.substring(titleStyleUrl.lastIndexOf("/") + 1);
        // Paths below are joined as dir + name with no separator, so this directory string has to
        // end with one.
        final String dir = filterSrcPath;

        // The lambda passed last reports a fixed failure message when the download itself fails.
        NetWorkUtils.downloadFileWhitFailer(titleStyleUrl, dir, filterFile,
                new ProgressUIListener() {
                    @Override
                    public void onUIProgressStart(long totalBytes) {
                        super.onUIProgressStart(totalBytes);
                        callback.onDownloadStart();
                    }

                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        callback.onProgressChange(percent);
                    }

                    @Override
                    public void onUIProgressFinish() {
                        super.onUIProgressFinish();
                        try {
                            // Creates the directory only when it is missing; mkdir makes a single
                            // level, not parents.
                            if (!FileUtils.isFileExist(dir) && !new File(dir).mkdir()) {
                                callback.onDownloadFailed("创建文件夹失败");
                                return;
                            }
                            AssetDecompress.unzip(dir + filterFile, dir);
                            // Reports the name before the first dot as the unpacked folder, e.g.
                            // "bold.zip" gives dir + "bold".
                            callback.onDownloadSuccess(dir + filterFile.split("\\.")[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any unzip exception reaches the callback with its message and is
                            // also sent as an analytics event carrying the stack trace.
                            callback.onDownloadFailed(e.getMessage());
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("exception", Log.getStackTraceString(e));
                            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaFileUnzipFailed", map);
                        }
                    }
                }, () -> callback.onDownloadFailed("下载失败"));
    }

    // Trims the last character once the text runs past four lines
    class MyOpenTask extends AsyncTask<Integer, Integer, Integer> {
        ParagraphBgEditText editText;

        public MyOpenTask(ParagraphBgEditText ed) {
            this.editText = ed;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // The background step returns a constant, so onPostExecute does the only real work.
            return 1;

        }


        @Override
        protected void onCancelled(Integer integer) {
            super.onCancelled(integer);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            int lineCount = editText.getLineCount();
            // Removes one character per run, so text that overflows by more needs further runs.
            if (lineCount > 4) {
                deleteExtra(editText);
            }
        }
    }

    public void executeTask(ParagraphBgEditText editText) {
        // Each call builds a new task, because an AsyncTask instance can be executed only once.
        new MyOpenTask(editText).execute();
    }

    @Override
    public void destroy() {

    }
}
