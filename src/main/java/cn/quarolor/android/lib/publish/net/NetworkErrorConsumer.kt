/*
 * Rx error consumer that turns any Throwable into a NetError and hands it to the subclass's
 * accept(NetError), so callers see one error shape with a code and a user message.
 */
package cn.quarolor.android.lib.publish.net

import android.net.ParseException
import cn.syvefen.android.component.square.network.NetworkThrowable

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException

import io.reactivex.functions.Consumer

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.HttpException

abstract class NetworkErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        accept(//对返回的错误进行一个统一的处理
            when (e) {
                is HttpException -> {
                    NetError(-103, "网络错误,请检查网络后再试~")
                }
                is NetworkThrowable -> {
                    // NetworkThrowable, as raised by handleError and checkNetConnect, keeps its
                    // own code and message.
                    NetError(e.code, e.message)
                }
                is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
                    NetError(-101, "数据解析异常~")
                }
                is SocketTimeoutException -> {
                    NetError(-104, "网络请求超时~")
                }
                is ConnectException -> {
                    NetError(-105, "连接服务器失败~")
                }
                is UnknownHostException -> {
                    NetError(-105, "连接服务器失败~")
                }
                else -> {
                    // A null Throwable also lands here, giving a null message.
                    NetError(-100, e?.message)
                }
            })
    }

    abstract fun accept(netError: NetError)

}
