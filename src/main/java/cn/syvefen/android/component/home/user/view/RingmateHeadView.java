/*
 * Adapter header item for a ringmate entry. onCreateView inflates the entry layout, and onBindView
 * sets the icon and a click handler each time the header is bound. A tap prompts visitors to log
 * in and sends signed-in users to the ringmate space of the given author.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.basic.utils.jude.adapter.SimpleItemView;

public class RingmateHeadView extends SimpleItemView {
    private Context context;
    private String  authorId;

    /**
     * The constructor is package-private, so only classes in this package can create the header;
     * authorId is later passed as the route's "userIdEcpt" extra.
     */
    RingmateHeadView(Context context, String authorId) {
        this.context = context;
        this.authorId = authorId;
    }

    @Override
    public void onBindView(View convertView) {
        super.onBindView(convertView);

        ImageView iconRingmate = convertView.findViewById(R.id.icon_ringmate);
        iconRingmate.setImageResource(R.drawable.c_usr_icon_ta_ringmate);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitor status is checked at tap time, so a login after binding is taken into
                // account.
                if (DataCenter.isVisitor()) {
                    VisitorUtils.showLoginDialog("");
                } else {
                    // The click event is recorded before navigating, and the author id is logged
                    // after the route is started.
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_RingMateSpace");
                    RingRouter.instance().route("/user/ringmateSpaceActivity").withString("userIdEcpt", authorId).navigate();
                    SLogKt.SLogApi.e("User_Ringmate", "AppAdapter 进入ringmate空间。authorIdEcpt : " + authorId);
                }
            }
        });
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated with a null root, so the layout_* attributes on the XML root are not applied by
        // inflation.
        return LayoutInflater.from(context).inflate(R.layout.c_usr_layout_ringmate_enter, null);
    }

    @Override
    public View getView() {
        return null;
    }
}
