/*
 * Provides one tappable entry row for a User in a multi-type list. A tap records a click event,
 * then either shows the login dialog for visitors or routes to the ringmate space page with the
 * user's userIdEcpt and logs the navigation.
 */
package cn.syvefen.android.component.home.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.utils.VisitorUtils;

import com.quarolor.component.componentlib.service.user.bean.User;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class RingMateEnterProvider extends ItemProvider<User, RingMateEnterProvider.SearchVH> {
    boolean isMine;

    public RingMateEnterProvider(boolean isMine) {
        this.isMine = isMine;
    }

    @Override
    public void onBindViewHolder(Context context, User user, RingMateEnterProvider.SearchVH holder, int position) {
        // The listener is replaced on each bind, so a recycled holder always opens the user it is
        // currently bound to.
        holder.itemView.setOnClickListener(v -> {
            PlatformUBTRecorder.onEvent("clk", "HomePage_RingMateSpace");
            // The click event is recorded before this check, so visitors' taps are counted too,
            // but they get only the login dialog.
            if (DataCenter.isVisitor()) {
                VisitorUtils.showLoginDialog("");
                return;
            }
            RingRouter.instance().route("/user/ringmateSpaceActivity")
                    .withString("userIdEcpt", user.userIdEcpt)
                    .navigate();
            SLogKt.SLogApi.e("User_Ringmate", "AppAdapter 进入ringmate空间。authorIdEcpt : " + user.userIdEcpt);
        });
    }

    @NonNull
    @Override
    public RingMateEnterProvider.SearchVH onCreateViewHolder(
            @NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
        return new SearchVH(layoutInflater.inflate(R.layout.c_usr_layout_ringmate_enter, viewGroup, false));
    }

    /**
     * Keeps no view references; binding uses only itemView.
     */
    static class SearchVH extends RecyclerView.ViewHolder {
        SearchVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
