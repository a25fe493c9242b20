/*
 * Test screen for navigation routes. Text typed into the field is sent through RingRouter in one
 * of three ways chosen by its prefix, and empty input only shows a toast. A second button opens
 * SuperCaptureActivity. A list below offers fixed routes from RouterTestAdapter, which navigate on
 * tap.
 */
package cn.syvefen.android.component.setting.env

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.setting.R
import cn.syvefen.lib.widget.toast.MateToast

import java.net.URLEncoder

class RouterTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_router_test)
        val editText = findViewById<EditText>(R.id.router_editext)
        findViewById<Button>(R.id.router_start).setOnClickListener {
            val url = editText.text.toString()
            if (!TextUtils.isEmpty(url)) {
                when {
                    url.startsWith("http") -> {
                        RingRouter.instance().build("web/web").withString("url", URLEncoder.encode(url)).navigate()
                    }
                    url.startsWith("ring://") -> {
                        RingRouter.instance().build(Uri.parse(url)).navigate()
                    }
                    else -> {
                        RingRouter.instance().build(Uri.parse("app://ul.app.example$url")).navigate()
                    }
                }
            } else {
                MateToast.showToast("请输入路由地址")
            }
        }
        findViewById<Button>(R.id.start_scan).setOnClickListener {
            startScan()
        }
        // The adapter holds its own fixed route list, so it takes no data from this screen.
        val router = RouterTestAdapter()
        val manager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        findViewById<RecyclerView>(R.id.router_rv).apply {
            layoutManager = manager
            adapter = router
        }
    }

    /**
     * Opens the capture screen with no extras and expects no result.
     */
    fun startScan() {
        val intent = Intent(this, SuperCaptureActivity::class.java)
        startActivity(intent)
    }
}
