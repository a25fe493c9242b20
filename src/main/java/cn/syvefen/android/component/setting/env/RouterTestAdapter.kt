package cn.syvefen.android.component.setting.env

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.setting.R

class RouterTestAdapter : RecyclerView.Adapter<RouterTestViewHolder>() {
    /**
     * Each entry is appended straight after the host, so it must begin with "/". Queries that are
     * already percent-encoded are passed to Uri.parse as written.
     */
    private val ROUTERLIST = listOf(
        "/square/schoolCircle?schoolId=12123",
        "/common/homepage?tabType=1&otherInfo=%7B%22squareType%22%3A%223%22%2C%22channelName%22%3A%22%E5%8D%81%E4%BA%8C%E6%98%9F%E5%BA%A7%22%7D",
        "/web/halfWeb?heightRatio=0.6&url=https://baidu.com",
        "/chat/chatRoomList",
        "/post/tagSquare?tagName=新人报道",
        "/account/userHomepage?userId=eGNYNi82cDBnQXNxVVNCSWZSZjNlUT09",
        "/post/postDetail?postId=133223423",
        "/post/postMoment",
        "/common/ringOfficial",
        "/common/homepage?tabType=3"
    )

    override fun onBindViewHolder(holder: RouterTestViewHolder, position: Int) {
        holder.routerText.text = ROUTERLIST[position]
        // The listener captures position at bind time. ROUTERLIST is an immutable val, so the
        // captured index always points at the same entry.
        holder.itemView.setOnClickListener {
            RingRouter.instance().build(Uri.parse("app://ul.app.example${ROUTERLIST[position]}")).navigate()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouterTestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_router_test, parent, false)
        return RouterTestViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ROUTERLIST.size
    }

}
