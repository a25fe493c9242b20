/*
 * Retrofit GET to a URL supplied per call; @Streaming keeps the body unbuffered for incremental
 * reading.
 */
package cn.syvefen.android.chat.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SysApiService {

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);
}
