/*
 * OkHttp interceptor that times each call and formats a boxed text log with the request URL,
 * headers, method, elapsed time, request body, response headers and response body. Bodies are read
 * from copies: the request body is written into a fresh buffer, and the response source's buffer
 * is cloned, so the response handed back down the chain can still be read. Any failure while
 * reading a body becomes a message string instead of an exception.
 */
package cn.syvefen.android.ringnet

import okio.Buffer
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SLogInterceptor:Interceptor{

    companion object {
        private fun getRequestStr(request:Request):String{
            return try {
               // A request with no body, such as a GET, is logged as an empty string.
               val body = request.body()
               if (body != null){
                   val buffer = Buffer()
                   body.writeTo(buffer)
                   // The text is read from a clone, leaving the filled buffer itself unread.
                   buffer.clone().readString(StandardCharsets.UTF_8)
               }else{
                   ""
               }

            }catch (e:Exception){
                "get Request content error :${e.localizedMessage}"
            }
        }
        private fun getResponseStr(response: Response):String{
            return try {
                val body = response.body()
                if (body != null){
                    val source= body.source()
                    // Asks the source to buffer the whole response body before it is read.
                    source.request(Long.MAX_VALUE)
                    // Reading the clone consumes only the copy, so the body's own buffer stays
                    // full for whoever reads the response next.
                    source.buffer.clone().readString(StandardCharsets.UTF_8)
                }else{
                    ""
                }
            }catch (e:Exception){
                "get Response content error :${e.localizedMessage}"
            }
        }


        /**
         * Builds one multi-line string; the body helpers run while the string is built, so calling
         * this buffers the full response body.
         */
        fun buildLog(request: Request, response: Response, duration:Long):String{
            return """ 
                ╔=============================  start =====================================================================================
                ║ url : ${request.url()}
                ║ header : ${request.headers().toMultimap()}
                ║ method : ${request.method()}
                ║ duration : ${duration}ms
                ║ requestBody : ${getRequestStr(request)}
                ║ responseHeader : ${response.headers().toMultimap()}
                ║ response : ${getResponseStr(response)}
                ╚=============================  end  ======================================================================================="""
        }
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        // The request goes on as a rebuilt copy, while the original request object is the one used
        // for logging.
        val response = chain.proceed(request.newBuilder().build())
        // The elapsed time covers everything after this interceptor in the chain, including the
        // network exchange and the response headers, but not the reading of the body.
        val duringTime = System.currentTimeMillis() - startTime
        buildLog(request,response, duringTime)
        return  response
    }
}
