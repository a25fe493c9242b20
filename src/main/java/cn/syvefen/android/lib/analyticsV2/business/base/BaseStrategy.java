/*
 * Buffers analytics events in a local store and uploads them in batches. Subclasses decide where
 * events are stored through dao, closeDb and createTArray; a null dao means "no storage". With no
 * storage, inserts upload events directly. Otherwise inserts stores them, and report later loads
 * up to 200 of the oldest rows and passes them to reportData. reportData builds one JSON body,
 * sends it and, on success, deletes the sent rows and closes the database. The sending flag is
 * shared across these threads to keep report from starting a second batch while one is in flight.
 */
package cn.syvefen.android.lib.analyticsV2.business.base;

import android.content.Context;

import cn.syvefen.android.lib.analyticsV2.AnalyticsUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.analyticsV2.business.common.CommonTable;
import cn.syvefen.android.lib.analyticsV2.net.api.IApi;
import cn.syvefen.android.lib.utils.DESUtil;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.lib.utils.LogUtil;
import cn.syvefen.android.lib.utils.ParamsUtils;
import cn.syvefen.android.lib.utils.RxUtils;
import cn.syvefen.android.lib.utils.SpUtils;

import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseStrategy<T extends BaseTable> {

    /**
     * Both the plain JSON body and the compressed, encrypted body are labelled with this media
     * type.
     */
    private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    private IApi API;
    protected Context context;

    // Key for the encrypted upload, provided by the native library
    private static native String getCikV2Key();

    /**
     * report sets this before loading a batch. It is cleared on every early return, on an upload
     * error, on an exception and after the delete that follows a successful upload. A report call
     * that arrives in the meantime returns without doing anything.
     */
    private boolean sending;

    static {
        // The library is loaded when the class initializes, because getCikV2Key resolves from it.
        // If the library is missing, loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("ring-analytics");
    }

    public BaseStrategy(Context context, IApi API) {
        this.context = context;
        this.API = API;
    }

    /**
     * Callers treat a null result as "no local storage": inserts uploads at once, and report
     * stops.
     */
    abstract protected IDao<T> dao() throws IOException;

    abstract protected void closeDb();

    /**
     * The empty array serves as the type argument for list.toArray, so delete receives an array of
     * the concrete row type.
     */
    abstract protected T[] createTArray();

    /**
     * Null or empty input returns null. Otherwise the string's bytes, in the platform default
     * charset, are gzipped. If writing fails, the exception is printed and whatever bytes were
     * already written are returned.
     */
    public static byte[] compress(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
            gzip.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private void insertsDao(T[] tables) {
        RxUtils.runThread(b -> {
            IDao<T> dao = dao();
            // Without a database the events are uploaded right away
            if (dao == null) {
                reportData(Arrays.asList(tables));
                return;
            }
            dao.inserts(tables);
            // In debug mode every insert is followed by a report, so events leave the store
            // without waiting for an outside report call.
            if (RingAnalyticsV2.getInstance().isDebug) {
                report();
            }
        });
    }

    /**
     * A null or empty array is ignored. Each element must have non-null jsonData, because the
     * CommonTable constructor calls toString on it to fill data.
     */
    public void inserts(BaseTable[] tables) {
        if (tables != null && tables.length > 0) {
            CommonTable[] commonTables = new CommonTable[tables.length];
            for (int i = 0; i < tables.length; i++) {
                commonTables[i] = new CommonTable(tables[i].type, tables[i].jsonData);
            }
            insertsDao((T[]) commonTables);
        }
    }

    public void report(String... type) {
        RxUtils.runThread(b -> {
            if (!AnalyticsUtils.isNetworkConnected(context)) {
                return;
            }
            if (sending) {
                return;
            }
            sending = true;
            IDao<T> dao = dao();
            if (dao == null) {
                sending = false;
                return;
            }
            // Rows come back ordered by id, so each batch holds the oldest stored events, at most
            // 200 of them.
            List<T> list = dao.load(200);
            if (list != null && list.size() > 0) {
                // Upload only if a stored event has one of the requested types
                boolean found = type.length == 0;
                List<String> arrayList = Arrays.asList(type);
                for (T bean : list) {
                    if (arrayList.contains(bean.type)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    sending = false;
                    return;
                }
                reportData(list);
            } else {
                sending = false;
            }
        });
    }

    /**
     * Can be reached from report with loaded rows, or from insertsDao with freshly built rows when
     * there is no storage.
     */
    public void reportData(List<T> list) {
        RxUtils.runThread(b -> {
            try {
                boolean isDebug = RingAnalyticsV2.getInstance().isDebug;
                JSONObject params = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (T bean : list) {
                    if (bean == null) {
                        continue;
                    }
                    // The text column data is parsed rather than jsonData, because rows loaded
                    // from the database carry only data.
                    JSONObject jsonObject = new JSONObject(bean.data);
                    JSONObject object = isDebug ? ParamsUtils.sortJson(jsonObject) : jsonObject;
                    // Every event needs an "eid" string; if it is missing, getString throws and
                    // the catch below drops the whole batch. A per-eid counter is kept in SpUtils.
                    // Example: a stored value of 4 becomes 5, and the event is sent with cnt "5".
                    String eid = object.getString("eid");
                    long cnt = SpUtils.getLong(eid) + 1;
                    SpUtils.putLong(eid, cnt);
                    object.put("cnt", String.valueOf(cnt));
                    jsonArray.put(object);
                }

                params.put("arr", jsonArray);

                // Common parameters are added after the event array, so they travel alongside
                // "arr" in the same object.
                ParamsUtils.appendCommonParams(context, params);

                if (isDebug) {
                    LogUtil.logLocal(params.toString());
                }

                Observable<HttpResult<Object>> observable;

                // This app id uploads plain JSON, all others gzip and encrypt the body
                if ("20000010".equals(RingAnalyticsV2.getInstance().appID)) {
                    Object o = isDebug ? ParamsUtils.sortJson(params) : params;
                    RequestBody body = RequestBody.create(mediaType, String.valueOf(o));
                    observable = API.upload(body);
                } else {
                    // The JSON text is gzipped, then passed to DESUtil.encryption with the key
                    // from the native library, and the resulting bytes are sent through uploadV2.
                    byte[] compress = DESUtil.encryption(compress(params.toString()), getCikV2Key());
                    RequestBody body = RequestBody.create(mediaType, compress);
                    observable = API.uploadV2(body);
                }

                if (list.size() > 1) {
                    LogUtil.log("analytics upload " + list.size());
                }
                // The result is delivered through RxSchedulers.observableToMain. The delete in
                // onNext is handed back to RxUtils.runThread.
                observable.compose(RxSchedulers.<HttpResult<Object>>observableToMain())
                        .subscribe(HttpSubscriber.create(new IHttpCallback<Object>() {
                            @Override
                            public void onError(int code, String message) {
                                LogUtil.log("analytics upload faild message=" + message);
                                sending = false;
                            }

                            @Override
                            public void onNext(Object data) {
                                if (list.size() > 1) {
                                    LogUtil.log("analytics upload success");
                                }
                                RxUtils.runThread(b1 -> {
                                    try {
                                        IDao<T> dao = dao();
                                        if (dao == null) {
                                            return;
                                        }
                                        // Rows are deleted by id, so only the rows in this batch
                                        // are removed. When dao is null, as in the direct-upload
                                        // path, nothing is deleted, but finally still clears
                                        // sending.
                                        dao.delete(list.toArray(createTArray()));
                                        closeDb();
                                    } finally {
                                        sending = false;
                                    }
                                });
                            }
                        }));
            } catch (Exception e) {
                sending = false;
                LogUtil.log("Exception:" + e.getMessage());
            }
        });
    }
}
