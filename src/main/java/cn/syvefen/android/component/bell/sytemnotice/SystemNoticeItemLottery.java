/*
 * Binds a lottery system notice into a card whose buttons, bottom-button image and content margins
 * all depend on the notice's lottState. Each clickable view stores the bound notice under the
 * R.id.key_data tag, so the single Click listener created per holder always reads the current
 * notice. A click either routes to the address-modify screen, calls confirmAddress or joinLottery,
 * or deletes the notice. Successful server responses post an EventSystemNotice through
 * MartianEvent; its flag is true only when the event follows a deletion.
 */
package cn.syvefen.android.component.bell.sytemnotice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.lottery.LotteryService;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.lib.common.event.EventSystemNotice;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.basic.utils.DateFormatUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.belnonor.lightadapter.multiType.ItemProvider;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

public class SystemNoticeItemLottery extends ItemProvider<SystemNotice, SystemNoticeItemLottery.LotteryViewHolder> {

    private Context context;

    public SystemNoticeItemLottery(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LotteryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.c_bl_item_system_notice_lottery, parent, false);
        return new LotteryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context adapterContext, @NonNull final SystemNotice systemNotice, @NonNull LotteryViewHolder holder, int position) {
        holder.textTime.setText(DateFormatUtils.formatTimeString(systemNotice.time, ""));
        //高亮显示文本中的抽奖ID
        CharSequence contentText = !TextUtils.isEmpty(systemNotice.txtMark) ? StringUtils.matcherSearchText(Color.parseColor("#EF9D33"), systemNotice.txt, systemNotice.txtMark) : systemNotice.txt;
        // When txtMark is empty, the raw txt is shown with no highlighting.
        holder.content.setText(contentText);

        // Tags are refreshed on every bind because the listeners are attached once in the holder's
        // constructor and would otherwise act on a stale notice.
        holder.bottomBtn.setTag(R.id.key_data, systemNotice);
        holder.bottomLeftBtn.setTag(R.id.key_data, systemNotice);
        holder.dontJoin.setTag(R.id.key_data, systemNotice);

        // The bottom button is hidden for states 5, 40, 10 and 0 and shown for every other state.
        holder.bottomBtn.setVisibility(systemNotice.lottState != 5 && systemNotice.lottState != 40 && systemNotice.lottState != 10 && systemNotice.lottState != 0 ? View.VISIBLE : View.GONE);
        // The share button appears only for states 50, 40 and 30.
        holder.shareBtn.setVisibility(systemNotice.lottState == 50 || systemNotice.lottState == 40 || systemNotice.lottState == 30 ? View.VISIBLE : View.GONE);

        holder.lotteryId.setVisibility(!TextUtils.isEmpty(systemNotice.txtMark) ? View.VISIBLE : View.GONE);
        holder.lotteryId.setText("ID: " + systemNotice.txtMark);

        // The score row appears only in state 10.
        holder.scoreLayout.setVisibility(systemNotice.lottState == 10 ? View.VISIBLE : View.GONE);
        holder.scoreNumber.setText("" + systemNotice.score);

        holder.bottomLeftBtn.setVisibility(systemNotice.lottState == 30 ? View.VISIBLE : View.GONE);
        // The "don't join" control appears for states 10 and 0, which are the same two states that
        // get the larger bottom margin below.
        holder.dontJoin.setVisibility(systemNotice.lottState == 10 || systemNotice.lottState == 0 ? View.VISIBLE : View.GONE);
        // Margins are set in both branches so a recycled view never keeps the other state's bottom
        // margin. States 10 and 0 get 49dp at the bottom, leaving room for the don't-join control;
        // all others get 23dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.content.getLayoutParams();
        if (systemNotice.lottState == 10 || systemNotice.lottState == 0) {
            layoutParams.setMargins(Dp2pxUtils.dip2px(20), Dp2pxUtils.dip2px(45), Dp2pxUtils.dip2px(20), Dp2pxUtils.dip2px(49));
        } else {
            layoutParams.setMargins(Dp2pxUtils.dip2px(20), Dp2pxUtils.dip2px(45), Dp2pxUtils.dip2px(20), Dp2pxUtils.dip2px(23));
        }
        // States without a case here, such as 5, leave whatever image the recycled button already
        // had.
        switch (systemNotice.lottState) {
            case 10:
                holder.bottomBtn.setImageResource(R.drawable.c_bl_lotteryf_btn_wzdl);
                break;
            case 0:
                holder.bottomBtn.setImageResource(R.drawable.c_bl_lotterygf_btn_bzcj);
                break;
            case 20:
                holder.bottomBtn.setImageResource(R.drawable.c_bl_lotterygf_btn_qtx);
                break;
            case 30:
                holder.bottomBtn.setImageResource(R.drawable.c_bl_lotterygf_btn_qrdz);
                break;
            case 40:
                holder.bottomBtn.setImageResource(R.drawable.c_bl_lotterygf_btn_ggdz);
                break;
            case 45:
                holder.bottomBtn.setImageResource(R.drawable.c_bl_lotteryf_btn_ggdz);
                break;
            case 50:
                holder.bottomBtn.setImageResource(R.drawable.c_bl_lotterygf_btn_qrsd);
                break;
            case 100:
            case 110:
                holder.bottomBtn.setImageResource(R.drawable.c_bl_lotteryf_btn_wzdl);
                break;
            case 120:
                holder.bottomBtn.setImageResource(R.drawable.c_bl_lotterygf_btn_jxcj);
                break;
        }
    }

    /**
     * One Click instance serves all three clickable views and tells them apart by view id.
     */
    class LotteryViewHolder extends RecyclerView.ViewHolder {

        TextView textTime;
        TextView content;
        ImageView shareBtn;
        ImageView bottomLeftBtn;
        ImageView bottomBtn;
        TextView lotteryId;
        TextView scoreNumber;
        LinearLayout scoreLayout;
        ImageView bottomLay;
        TextView dontJoin;

        LotteryViewHolder(View itemView) {
            super(itemView);
            textTime = itemView.findViewById(R.id.text_time);
            content = itemView.findViewById(R.id.content);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            bottomLeftBtn = itemView.findViewById(R.id.bottomLeftBtn);
            bottomBtn = itemView.findViewById(R.id.bottomBtn);
            lotteryId = itemView.findViewById(R.id.lotteryId);
            scoreNumber = itemView.findViewById(R.id.scoreNumber);
            scoreLayout = itemView.findViewById(R.id.scoreLayout);
            bottomLay = itemView.findViewById(R.id.bottomLay);
            dontJoin = itemView.findViewById(R.id.dontJoin);
            Click clickListener = new Click();
            bottomLeftBtn.setOnClickListener(clickListener);
            dontJoin.setOnClickListener(clickListener);
            bottomBtn.setOnClickListener(clickListener);
        }

        class Click implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.bottomLeftBtn) { //修改地址
                    SystemNotice systemNotice = (SystemNotice) v.getTag(R.id.key_data);
                    RingRouter.instance().route("/setting/ModifyAddressActivity")
                            .withSerializable("systemNotice", systemNotice)
                            .navigate();
                } else if (id == R.id.dontJoin) { //不参加抽奖
                    SystemNotice systemNotice1 = (SystemNotice) v.getTag(R.id.key_data);
                    joinLottery(systemNotice1, false);
                } else if (id == R.id.bottomBtn) { //最下面的按钮
                    SystemNotice systemNotice2 = (SystemNotice) v.getTag(R.id.key_data);
                    // Dispatch by state: 0 and 10 decline through joinLottery(false); 20, 40 and
                    // 45 open the address screen; 30 confirms the address; 50, 100 and 110 delete
                    // the notice; 120 joins through joinLottery(true). Any other state does
                    // nothing.
                    switch (systemNotice2.lottState) {
                        case 0:
                        case 10:
                            joinLottery(systemNotice2, false);
                            break;
                        case 40:
                        case 45:
                            RingRouter.instance().route("/setting/ModifyAddressActivity")
                                    .withSerializable("systemNotice", systemNotice2)
                                    .navigate();
                            break;
                        case 30:
                            confirmAddress(systemNotice2);
                            break;
                        case 50:
                        case 100:
                        case 110:
                            // The event, built from the clicked notice with the deletion flag
                            // true, is posted only after the delete call reports success.
                            NoticeService.deleteSystemNoitce(systemNotice2.id, new SimpleHttpCallback<Object>() {
                                @Override
                                public void onNext(Object object) {
                                    MartianEvent.post(new EventSystemNotice(systemNotice2, true));
                                }
                            });
                            break;
                        case 20:
                            RingRouter.instance().route("/setting/ModifyAddressActivity")
                                    .withSerializable("systemNotice", systemNotice2)
                                    .navigate();
                            break;
                        case 120:
                            joinLottery(systemNotice2, true);
                            break;
                    }
                }
            }
        }
    }

    //确认地址
    private void confirmAddress(final SystemNotice systemNotice) {
        // The request sends the lottery mark as id and the notice's own id as noticeId.
        Map<String, Object> params = new HashMap<>();
        params.put("addrOpType", 3); //确认地址
        params.put("id", systemNotice.txtMark); //抽奖txtMark
        params.put("noticeId", systemNotice.id); //抽奖noticeId

        LotteryService.address(params, new SimpleHttpCallback<SystemNotice>() {
            @Override
            public void onNext(SystemNotice notice) {
                // On success the local notice is moved to state 40, which on the next bind hides
                // the bottom button and shows share. The event, however, carries the notice
                // returned by the server.
                systemNotice.lottState = 40;
                MartianEvent.post(new EventSystemNotice(notice, false));
            }
        });
    }

    //是否参加抽奖
    private void joinLottery(final SystemNotice systemNotice, final boolean join) {
        // The server call passes the notice id, the lottery mark and the join flag. On success it
        // shows a toast and then branches: joining (reached only from state 120) also deletes the
        // notice and posts it with true, while declining posts the server's returned notice with
        // false.
        LotteryService.lottSwitch(systemNotice.id, systemNotice.txtMark, join, new SimpleHttpCallback<SystemNotice>() {
            @Override
            public void onNext(SystemNotice notice) {
                ToastUtils.show("设置成功");
                if (join) {
                    NoticeService.deleteSystemNoitce(systemNotice.id, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onNext(Object object) {
                            MartianEvent.post(new EventSystemNotice(systemNotice, true));
                        }
                    });
                } else {
                    MartianEvent.post(new EventSystemNotice(notice, false));
                }
            }
        });
    }

}
