/*
 * A single menu entry for the share board, built from a MenuBean: a vertical icon above a title,
 * loaded with Glide. A click logs an analytics event with the route and app id. It then dispatches
 * on the route's form: a web page for http routes, another mini app for the mini-program scheme,
 * and otherwise a router path.
 */
package cn.syvefen.android.miniprogram.core.widget;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.core.bean.MenuBean;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class ShareMenuItemView extends LinearLayout {

    private ImageView mIcon;
    private TextView mName;

    private MenuBean menuBean;
    /**
     * Only used as the app id field in the click analytics event.
     */
    private String appId;

    public ShareMenuItemView(Context context,MenuBean menuBean,String appId) {
        super(context);
        this.menuBean = menuBean;
        this.appId = appId;
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Inflates the item layout into this view, so the icon and text lookups below search this
        // view's own children.
        inflate(context, R.layout.layout_share_menu,this);
        mIcon = findViewById(R.id.share_board_menu_icon);
        mName = findViewById(R.id.share_board_menu_text);

        mName.setText(menuBean.title);
        Glide.with(getContext()).load(menuBean.icon).into(mIcon);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> map = new HashMap<>();
                map.put("route", menuBean.route);
                map.put("appid", appId);
                RingAnalyticsV2.getInstance().onEvent("clk", "SMP_MENU_BAR", map);


                // The order of the checks matters. Any route starting with "http" opens the web
                // route with sharing turned off, before the scheme check.
                if (menuBean.route.startsWith("http")){

                    RingRouter.instance().build("/web/web")
                            .withString("url", menuBean.route)
                            .withBoolean("isShare", false)
                            .navigate();
                }else if (menuBean.route.startsWith("appscheme://ul.example/smp")){
                    // The mini app to load comes from the route's "appid" query parameter, which
                    // must parse as an int.
                    Uri uri = Uri.parse(menuBean.route);
                    SMPManager.getInstance().loadMiniApp(DataCenter.getUserId(), Integer.parseInt(uri.getQueryParameter("appid")), SMPManager.isNightMode(), null);
                } else {
                    // A bare path such as "msg/list" becomes "/msg/list". The fix is written back
                    // into menuBean, so later clicks already see the leading slash.
                    if (!menuBean.route.startsWith("/")){
                        menuBean.route = "/"+ menuBean.route;
                    }
                    RingRouter.instance().build(menuBean.route).navigate();
                }
            }
        });
    }

    /**
     * Rebinds the title and icon only. The click handler reads the menuBean field when it fires,
     * so it uses the new bean.
     */
    public void setMenuBean(MenuBean menuBean) {
        this.menuBean = menuBean;
        mName.setText(menuBean.title);
        Glide.with(getContext()).load(menuBean.icon).into(mIcon);
    }
}
