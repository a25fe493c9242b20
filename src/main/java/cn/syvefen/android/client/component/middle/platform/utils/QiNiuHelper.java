/*
 * Uploads local files to object storage in two stages. First a request to UploadApiService returns
 * an UploadToken; then OssUploadManager.simpleUpload is called with a token, an object key and the
 * local path. The token-request methods pass the token to a uploadFile overload, which forwards it
 * to the matching uploadToAli, and the result reaches the caller through one of the four callback
 * interfaces at the end. Some methods stop after the first stage and return the token through
 * TokenCallBack, using 10001 as the success code. No state is kept between calls; each stage runs
 * inside the callback of the stage before it.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.upload.UploadApiService;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.utils.cdn.OssUploadManager;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class QiNiuHelper {

    /**
     * The token is requested under Media.HEAD for a name made from the current time plus ".png".
     * The upload then goes through uploadFile, so the stored object key comes from the token. The
     * callback is used without a null check at this stage, so it must not be null.
     */
    public static void getAvatarUploadToken(final String filePath, final String fileName, boolean fromRing, final NetCallback callback) {
        UploadApiService.getNewUploadTokenNoSource(System.currentTimeMillis() + ".png", Media.HEAD.name(), new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                // Runs SimpleHttpCallback's own error handling first. The caller then gets a
                // failure with a null url and the fixed retry message; errCode and errMsg are not
                // passed on.
                super.onError(errCode, errMsg);
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, filePath, callback);
            }
        });
    }

    /**
     * Builds an avatar's public URL from the CDN image domain; for example, key "abc" gives
     * <domain>heads/abc.png, which matches the object key that the four-argument uploadToAli
     * writes.
     */
    public static String getAvatarUrl(String key) {
        return CDNSwitchUtils.getImgDomainHttp() + "heads/" + key + ".png";
    }

    /**
     * Sends fileType along with filePath and subpath in the token request. Any error is reported
     * as a failure with a null url and a fixed message, without the server's code or text.
     */
    public static void getUploadToken(String fileType, final String filePath, final String subpath, final NetCallback callback) {
        UploadApiService.getNewUploadToken("", filePath, subpath, fileType, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, filePath, callback);
            }
        });
    }


    public static void getUploadToken(final String filePath, final String subpath, final NetCallback callback) {
        UploadApiService.getNewUploadToken("", filePath, subpath, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, filePath, callback);
            }
        });
    }

    /**
     * The only upload path that passes on an error code: a token failure forwards errCode through
     * NetCallbackNew, and the upload stage later reports 0 on success or the storage error code on
     * failure.
     */
    public static void getUploadToken(final String filePath, final String subpath, final NetCallbackNew callback) {
        UploadApiService.getNewUploadTokenNoSource(filePath, subpath, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                callback.onCallback(false, null, "上传失败，请检查网络后再试", errCode);
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, filePath, callback);
            }
        });
    }

    /**
     * Same flow as the three-argument NetCallback getUploadToken, except that the token comes from
     * getNewUploadTokenNoLogin.
     */
    public static void getUploadTokenNoLogin(final String filePath, String subpath, final NetCallback callback) {
        UploadApiService.getNewUploadTokenNoLogin(filePath, subpath, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, filePath, callback);
            }
        });
    }

    /**
     * Only fetches a token. The request holds fileName and type, plus fromRing only when
     * sourceType is 1, so a sourceType of 0 or 2 sends no fromRing key at all. Success reports
     * code 10001 with an empty message; failure passes the server's errCode and errMsg unchanged.
     */
    public static void getPublishUploadToken(String key, String subpath, int sourceType, final TokenCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileName", key);
        params.put("type", subpath);
        if (sourceType == 1) {
            params.put("fromRing", sourceType);
        }
        UploadApiService.getNewUploadToken(params, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, errCode, errMsg);
            }

            @Override
            public void onNext(UploadToken res) {
                callback.onCallback(true, res, 10001, "");
            }
        });
    }

    /**
     * Unlike getPublishUploadToken, a failure keeps errCode but replaces the server message with
     * the fixed retry text.
     */
    public static void getUploadTokenOnly(String key, String subPath, final TokenCallBack callback) {
        UploadApiService.getNewUploadTokenNoSource(key, subPath, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, errCode, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                callback.onCallback(true, res, 10001, "");
            }
        });
    }


    public static void getImageUploadToken(final String filePath, final TokenNetCallBack callback) {
        // The same Q lookup is used for both the check and the read. A gif extension gives ".gif"
        // and anything else gives ".png".
        String name = System.currentTimeMillis() + (FileUtil.getInternalExtensionImgQ(filePath) != null && FileUtil.getInternalExtensionImgQ(filePath).contains("gif")?".gif":".png");
        UploadApiService.getNewUploadTokenNoSource(name, Media.IMAGE.name(), new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // When the token request fails, the token is null as well as the url.
                callback.onCallback(false, null, "上传失败，请检查网络后再试", null);
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, filePath, callback);
            }
        });
    }

    public static void getImageUploadToken(final String filePath, final NetCallback callback) {
        // Chooses the extension the same way as the TokenNetCallBack overload, written as a nested
        // conditional: a null lookup, or one without "gif", gives ".png".
        String name = System.currentTimeMillis() + (FileUtil.getInternalExtensionImgQ(filePath)!=null?FileUtil.getInternalExtensionImgQ(filePath).contains("gif")?".gif":".png":".png");
        UploadApiService.getNewUploadTokenNoSource(name, Media.IMAGE.name(), new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, filePath, callback);
            }
        });
    }

    /**
     * Unwraps res.data and drops the outer UploadToken; the upload then uses data.key as the
     * object key.
     */
    public static void uploadFile(UploadToken res, String filePath, NetCallback callback) {
        uploadToAli(res.data, filePath, callback);
    }

    /**
     * Keeps the whole UploadToken so that uploadToAli can return it to the caller along with the
     * result.
     */
    public static void uploadFile(UploadToken res, String filePath, TokenNetCallBack callback) {
        uploadToAli(res, filePath, callback);
    }

    public static void uploadFile(UploadToken res, String filePath, NetCallbackNew callback) {
        uploadToAli(res.data, filePath, callback);
    }

    /**
     * Stores the file under heads/<fileName>.png rather than under the token's key.
     */
    public static void uploadFile(UploadToken res, String fileName, String filePath, NetCallback callback) {
        uploadToAli(res.data, fileName, filePath, callback);
    }

    public static void uploadFileWithPercentCallBack(UploadToken res, String filePath, NetCallback netCallback, UploadCallBack uploadCallBack) {
        uploadToAli(res.data, filePath, netCallback, uploadCallBack);
    }

    // 头像上传，返回头像地址
    public static void uploadToAli(UploadToken.Token token, String fileName, String filePath, NetCallback callback) {
        // The object key follows the avatar layout, so getAvatarUrl(fileName) can rebuild the URL
        // without needing the upload's result.
        final String KEY = "heads/" + fileName + ".png";
        OssUploadManager.Companion.getInstance().simpleUpload(CornerStone.getContext(),
                token,
                KEY,
                filePath,
                new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadSuccess(@NotNull String url) {
                        if (callback != null) {
                            // Both outcomes report getAvatarUrl(fileName) and ignore the url from
                            // storage. A caller must therefore test isSuccess, because a non-null
                            // url does not mean the upload succeeded.
                            callback.onCallback(true, getAvatarUrl(fileName), "");
                        }
                    }

                    @Override
                    public void onUploadFailed(int errorCode, @NotNull String errorMsg) {
                        if (callback != null) {
                            callback.onCallback(false, getAvatarUrl(fileName), "上传失败");
                        }
                    }
                });
    }


    /**
     * fileName is passed in the place where the other overloads pass the local file path;
     * token.key sets the object key.
     */
    public static void uploadToAli(UploadToken.Token token, String fileName, NetCallbackNew callback) {
        OssUploadManager.Companion.getInstance().simpleUpload(CornerStone.getContext(),
                token,
                token.key,
                fileName,
                new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadSuccess(@NotNull String url) {
                        if (callback != null) {
                            // Success reports code 0 with the url from storage; failure reports an
                            // empty url with the storage error code and message.
                            callback.onCallback(true, url, "上传成功", 0);
                        }
                    }

                    @Override
                    public void onUploadFailed(int errorCode, @NotNull String errorMsg) {
                        if (callback != null) {
                            callback.onCallback(false, "", errorMsg, errorCode);
                        }
                    }
                });
    }

    /**
     * Reads the object key through token.getKey(), passes token.data as the token, and hands the
     * same UploadToken back on both success and failure so the caller can inspect it.
     */
    public static void uploadToAli(UploadToken token, String filePath, TokenNetCallBack callback) {
        OssUploadManager.Companion.getInstance().simpleUpload(CornerStone.getContext(),
                token.data,
                token.getKey(),
                filePath,
                new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadSuccess(@NotNull String url) {
                        if (callback != null) {
                            callback.onCallback(true, url, "上传成功", token);
                        }
                    }

                    @Override
                    public void onUploadFailed(int errorCode, @NotNull String errorMsg) {
                        if (callback != null) {
                            callback.onCallback(false, "", errorMsg, token);
                        }
                    }
                });
    }

    /**
     * The plain upload that most token-request paths reach: the object key comes from token.key,
     * success reports the storage url, and failure reports an empty url with the storage message.
     * A null callback is skipped silently.
     */
    public static void uploadToAli(UploadToken.Token token, String fileName, NetCallback callback) {
        OssUploadManager.Companion.getInstance().simpleUpload(CornerStone.getContext(),
                token,
                token.key,
                fileName,
                new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadSuccess(@NotNull String url) {
                        if (callback != null) {
                            callback.onCallback(true, url, "上传成功");
                        }
                    }

                    @Override
                    public void onUploadFailed(int errorCode, @NotNull String errorMsg) {
                        if (callback != null) {
                            callback.onCallback(false, "", errorMsg);
                        }
                    }
                });
    }

    /**
     * Same as the three-argument NetCallback overload, except that uploadCallBack is passed to
     * simpleUpload unchanged as an extra argument.
     */
    public static void uploadToAli(UploadToken.Token token, String fileName, NetCallback callback, UploadCallBack uploadCallBack) {
        OssUploadManager.Companion.getInstance().simpleUpload(CornerStone.getContext(),
                token,
                token.key,
                fileName,
                new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadSuccess(@NotNull String url) {
                        if (callback != null) {
                            callback.onCallback(true, url, "上传成功");
                        }
                    }

                    @Override
                    public void onUploadFailed(int errorCode, @NotNull String errorMsg) {
                        if (callback != null) {
                            callback.onCallback(false, "", errorMsg);
                        }
                    }
                },
                uploadCallBack);
    }


    /**
     * Token request without a bucket; the upload then uses filePath as the local file.
     */
    @Deprecated
    public static void getChatUploadToken(String fileType, final String filePath, String subpath, final NetCallback callback) {
        UploadApiService.getNewUploadToken(fileType, filePath, subpath, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, filePath, callback);
            }
        });
    }

    /**
     * Here filePath only goes into the token request. key is what uploadFile receives, so key
     * takes the place that filePath has in the other overloads once it reaches uploadToAli.
     */
    public static void getChatUploadToken(String fileType, final String filePath, String key, final String subpath, final NetCallback callback) {
        UploadApiService.getNewUploadToken(fileType, filePath, subpath, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, key, callback);
            }
        });
    }

    /**
     * Adds bucket to the token request; the upload stage is the same as in the overload above.
     */
    public static void getChatUploadToken(String fileType, String filePath, String key, String subpath, String bucket, final NetCallback callback) {
        UploadApiService.getNewUploadToken(fileType, filePath, subpath, bucket, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFile(res, key, callback);
            }
        });
    }

    /**
     * Same as the bucket overload, but routes through uploadFileWithPercentCallBack so that
     * uploadCallBack reaches simpleUpload.
     */
    public static void getChatUploadToken(String fileType, String filePath, String key, String subpath, String bucket, final NetCallback callback, UploadCallBack uploadCallBack) {
        UploadApiService.getNewUploadToken(fileType, filePath, subpath, bucket, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken res) {
                QiNiuHelper.uploadFileWithPercentCallBack(res, key, callback, uploadCallBack);
            }
        });
    }

    /**
     * Skips the token request and uploads with an UploadToken.Token the caller already holds.
     */
    public static void uploadFileWithPercentCallBack(boolean returnKey, UploadToken.Token token, String filePath, final NetCallback callback, UploadCallBack uploadCallBack) {
        uploadToAli(token, filePath, callback, uploadCallBack);
    }

    public static void uploadFile(boolean returnKey, UploadToken.Token token, String filePath, final NetCallback callback) {
        uploadToAli(token, filePath, callback);
    }

    /**
     * Batch token request for a list of keys. The token goes back through TokenCallBack with 10001
     * on success, or with the server's code and message on failure.
     */
    public static void getNewUploadTokens(String fileType, String fileName, final List<String> keys, final TokenCallBack callback) {
        UploadApiService.getNewUploadTokens(fileType, fileName, keys, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, errCode, errMsg);
            }

            @Override
            public void onNext(UploadToken res) {
                callback.onCallback(true, res, 10001, "");
            }
        });
    }

    /**
     * Same as the overload above, with subPath added to the request.
     */
    public static void getNewUploadTokens(String fileType, String fileName, String subPath, List<String> keys, final TokenCallBack callback) {
        UploadApiService.getNewUploadTokens(fileType, fileName, subPath, keys, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int errCode, String errMsg) {
                callback.onCallback(false, null, errCode, errMsg);
            }

            @Override
            public void onNext(UploadToken res) {
                callback.onCallback(true, res, 10001, "");
            }
        });
    }

    /**
     * url is null when the token request fails, empty when the upload fails, and the storage url
     * on success. The avatar path is the exception: it reports getAvatarUrl in both upload
     * outcomes.
     */
    public interface NetCallback {
        void onCallback(boolean isSuccess, String url, String errMsg);
    }

    /**
     * errororCode is 0 on upload success, the server code when the token request fails, and the
     * storage code when the upload fails.
     */
    public interface NetCallbackNew {
        void onCallback(boolean isSuccess, String url, String errMsg, int errororCode);
    }

    /**
     * token is null when the token request fails; upload results carry the UploadToken that was
     * used.
     */
    public interface TokenNetCallBack {
        void onCallback(boolean isSuccess, String url, String errMsg, UploadToken token);
    }

    /**
     * errororCode is 10001 on success and the server's code otherwise.
     */
    public interface TokenCallBack {
        void onCallback(boolean isSuccess, UploadToken token, int errororCode, String errMsg);
    }

}
