/*
 * Renders a group-chat message whose "link" data entry holds JSON as a card with a title, content,
 * platform label and thumbnail, using one layout for both sent and received messages, and handles
 * taps on that card. On a tap the same JSON is parsed again. If it carries a "manifest" ext, a
 * game is launched through IWebService or ringUrl is navigated to, after call and room conflicts
 * are checked. Otherwise the message content is parsed on a background scheduler to find an H5
 * game id, and a main-thread subscriber opens the game, a mini app, an H5 page or ringUrl. The
 * only state shared between binding and clicks is the rounded-corner transform made in each
 * constructor.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.syvefen.android.client.component.middle.platform.bean.user.MyUserMsgBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;

import java.util.List;

import app.schedulers.RxSchedulers2;

public class RowGroupLinkShare extends SimpleRowChatDualLayoutItem {
    /**
     * Rounded-corner Glide transform with radius 6, reused for every thumbnail this item loads.
     */
    private GlideRoundTransform glideRoundTransform;


    /**
     * Same as the shorter constructor, but also stores the current user's bean in the inherited
     * meUserMsg field.
     */
    public RowGroupLinkShare(int position, ImUserBean toUser, OnRowChatItemClickListener mListener, MyUserMsgBean userMsgBean) {
        super(position, toUser, mListener);
        this.meUserMsg = userMsgBean;
        glideRoundTransform = new GlideRoundTransform(6);
    }

    public RowGroupLinkShare(int position, ImUserBean toUser, OnRowChatItemClickListener mListener) {
        super(position, toUser, mListener);
        glideRoundTransform = new GlideRoundTransform(6);
    }

    /**
     * Shared by the send and receive paths. If "link" is empty or fails to parse, it returns early
     * and the views are left untouched.
     */
    private void bind(EasyViewHolder holder, ImMessage imMessage) {
        String content = imMessage.getGroupMsg().dataMap.get("link");

        if (TextUtils.isEmpty(content)) {
            return;
        }
        JsonMsg jsonMsg = GsonUtils.jsonToEntity(content, JsonMsg.class);

        if (jsonMsg != null) {
            String title;
            String tabContent;
            String thumb;
            String platFormContent;
            title = (String) jsonMsg.getExt("title");
            tabContent = (String) jsonMsg.getExt("content");
            thumb = (String) jsonMsg.getExt("thumb");
            platFormContent = (String) jsonMsg.getExt("platform");
            // Falls back to the "thumbImage" ext when "thumb" is null or empty. If both are empty,
            // Glide is given an empty model.
            if (TextUtils.isEmpty(thumb)) {
                thumb = (String) jsonMsg.getExt("thumbImage");
            }

            holder.setText(R.id.tv_invite, title);
            holder.setText(R.id.tv_content, tabContent);
            final TextView tvRoomAtmosphere = holder.obtainView(R.id.tv_room_atmosphere);
            // When the "platform" ext is missing or empty, a fixed default label is shown instead.
            if (TextUtils.isEmpty(platFormContent)) {
                tvRoomAtmosphere.setText("Ring");
            } else {
                tvRoomAtmosphere.setText(platFormContent);
            }

            // An "smpurl" starting with this prefix marks a mini-program share: the label is
            // replaced and an icon is placed on its left. Otherwise the drawables are cleared, so
            // a recycled holder does not keep the icon from an earlier message.
            String stringRuntimeExceptionsmpurl = (String) jsonMsg.getExt("smpurl");
            if (stringRuntimeExceptionsmpurl != null && stringRuntimeExceptionsmpurl.startsWith("brarilio://ul.brarilio.cn/smp")) {
                holder.setText(R.id.tv_room_atmosphere, "Ring小程序");
                Drawable rightMound = context.getResources().getDrawable(R.drawable.c_ct_icon_smp);
                tvRoomAtmosphere.setCompoundDrawablesWithIntrinsicBounds(rightMound, null, null, null);
                tvRoomAtmosphere.setCompoundDrawablePadding(4);
            } else {
                tvRoomAtmosphere.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // The layout is shared with other card types, so the music animation view is hidden
            // here and any running animation is stopped.
            final LottieAnimationView musicLottie = holder.obtainView(R.id.iv_room_music);
            musicLottie.setVisibility(View.GONE);
            if (musicLottie.isAnimating()) {
                musicLottie.cancelAnimation();
            }

            ImageView ivRoomBg = holder.obtainView(R.id.iv_room_bg);
            Glide.with(context).load(thumb).centerCrop().transform(glideRoundTransform).into(ivRoomBg);

            // The cover overlay and tag are not used by link cards and are hidden on every bind.
            holder.setVisibility(R.id.cover_bg,View.GONE);
            holder.setVisibility(R.id.tv_tag,View.GONE);

        }

    }


    /**
     * Sent and received messages inflate the same card layout.
     */
    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage msgInfo, int position, @Nullable List<Object> payloads) {
        bind(holder, msgInfo);
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage msgInfo, int position, @Nullable List<Object> payloads) {
        bind(holder, msgInfo);
    }

    /**
     * Always returns true, consuming the click, including when "link" is empty, parsing fails or
     * the launch is aborted.
     */
    @SuppressLint("CheckResult")
    @Override
    protected boolean onBubbleClick(View v, ImMessage message, int position) {

        String content = message.getGroupMsg().dataMap.get("link");

        if (TextUtils.isEmpty(content)) {
            return true;
        }
        JsonMsg jsonMsg = GsonUtils.jsonToEntity(content, JsonMsg.class);
        if (jsonMsg != null) {
            String manifest = (String) jsonMsg.getExt("manifest");
            String ringUrl = (String) jsonMsg.getExt("ringUrl");
            // A non-empty "manifest" ext selects the game path, which uses the "params" JSON. This
            // path never reads "url".
            if (!StringUtils.isEmpty(manifest)) {
                String params = (String) jsonMsg.getExt("params");
                // Aborts, while still consuming the click, when VoiceRtcEngine reports chat-only
                // mode or MediaUtil reports a conflict with a chat room, werewolf or video party
                // holder.
                if (VoiceRtcEngine.getInstance().checkInChatOnly()) return true;
                if (MediaUtil.checkConflict(true, HolderType.ChatRoom, HolderType.WereWolf, HolderType.VideoParty)) {
                    return true;
                }
                // Without ringUrl, "params" is parsed into GameParamsBean, its source is set to 2,
                // and the game is launched under a fixed id whose name is looked up from the
                // service. With ringUrl, the router navigates there instead.
                if (TextUtils.isEmpty(ringUrl)) {
                    GameParamsBean paramsBean = GsonUtils.jsonToEntity(params, GameParamsBean.class);
                    paramsBean.source = 2;
                    IWebService webService = RingRouter.instance().service(IWebService.class);
                    String gameId = Integer.toString(1000001);
                    webService.launchH5Game(context, gameId, webService.gameName(gameId), GsonUtils.entityToJson(paramsBean),
                            null);
                } else {
                    RingRouter.instance().build(ringUrl).navigate();
                }
            } else {
                // Resolve whether the shared content points to an H5 game, otherwise open the link itself
                Observable.just(jsonMsg.content)
                        .subscribeOn(RxSchedulers2.background())
                        .map(s -> new Gson().fromJson(s, JsonObject.class))
                        .map(json -> {
                            // A pet-game flag combined with a valid url short-circuits to the
                            // fixed id "1000002". For example, {"isPetGame":1,"url":"u"} yields
                            // Pair("1000002","u") without asking the service for an id.
                            if (isPetGame(json) && isValidUrl(json)) {
                                return Optional.fromNullable(new Pair<>("1000002", json.get("url").getAsString()));
                            }
                            // For other content, the id is taken from the url by IWebService.
                            String gameId = getH5GameId(json);
                            // A null or blank id becomes an absent Optional, which the subscriber
                            // treats as a plain link. Optional is used because an RxJava 2 map
                            // step may not return null.
                            if (!TextUtils.isEmpty(gameId) && gameId.trim().length() > 0) {
                                return Optional.fromNullable(new Pair<>(gameId, json.get("url").getAsString()));
                            } else {
                                return Optional.<Pair<String, String>>fromNullable(null);
                            }
                        })
                        .observeOn(MainThreadScheduler.mainThread())
                        .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                        .subscribe(op -> {
                            // In both branches a non-empty ringUrl takes precedence over the
                            // resolved game or link.
                            if (op.isPresent()) {
                                if (TextUtils.isEmpty(ringUrl)) {
                                    IWebService webService = RingRouter.instance().service(IWebService.class);
                                    // The game url becomes a query string that is passed along
                                    // with the raw "params" ext to launchH5Game.
                                    String buildQuery = webService.createQuery(null, op.get().second);
                                    webService.launchH5Game(context, op.get().first, webService.gameName(op.get().first), (String) jsonMsg.getExt("params")
                                            , buildQuery);
                                } else {
                                    RingRouter.instance().build(ringUrl).navigate();
                                }
                            } else {
                                if (TextUtils.isEmpty(ringUrl)) {
                                    String url = (String) jsonMsg.getExt("url");

                                    // Mini-program links take their "appid" and "route" from the
                                    // smpurl query. The route is URL-decoded before loadMiniApp is
                                    // called with the user id and the night-mode preference.
                                    String stringRuntimeExceptionsmpurl = (String) jsonMsg.getExt("smpurl");
                                    if (stringRuntimeExceptionsmpurl != null && stringRuntimeExceptionsmpurl.startsWith("brarilio://ul.brarilio.cn/smp")) {
                                        Uri uri = Uri.parse(stringRuntimeExceptionsmpurl);
                                        String appid = uri.getQueryParameter("appid");
                                        String route = uri.getQueryParameter("route");
                                        if (!StringUtils.isEmpty(route)) {
                                            route = Uri.decode(route);
                                        }
                                        SMPManager.getInstance().loadMiniApp(DataCenter.getUserId(), Integer.parseInt(appid), route,
                                                SPUtils.getBoolean(R.string.sp_night_mode), null);
                                    } else {
                                        // Any other link opens the H5 page with the "url" ext
                                        // passed through H5Helper.buildUrl and isShare set to
                                        // false.
                                        RingRouter.instance().route("/H5/H5Activity")
                                                .withString("url", H5Helper.buildUrl(url, null))
                                                .withBoolean("isShare", false)
                                                .navigate();
                                    }

                                } else {
                                    RingRouter.instance().build(ringUrl).navigate();
                                }
                            }
                        }, e -> {
                            // Errors from the JSON parse or the map step arrive here and show a
                            // toast naming the exception class. Because the scope is UNBOUND, the
                            // subscription is not tied to any lifecycle.
                            MateToast.showToast("跳转异常:" + e.getClass().getSimpleName());
                        }, () -> {

                        });
            }
        }
        return true;
    }

    /**
     * Returns null when "url" is missing or not a primitive. Otherwise the id comes from
     * IWebService.drawGameIdOfUrl, and that result may itself be empty.
     */
    @Nullable
    private String getH5GameId(JsonObject json) {
        if (!isValidUrl(json)) {
            return null;
        } else {
            return RingRouter.instance().service(IWebService.class).drawGameIdOfUrl(json.get("url").getAsString());
        }
    }

    /**
     * True only when "isPetGame" is present, is a primitive and reads as the integer 1.
     */
    private boolean isPetGame(JsonObject json) {
        return json.get("isPetGame") != null && json.get("isPetGame").isJsonPrimitive() && json.get("isPetGame").getAsInt() == 1;
    }

    /**
     * Requires "url" to exist as a JSON primitive before any caller reads it as a string.
     */
    private boolean isValidUrl(JsonObject json) {
        return json.get("url") != null && json.get("url").isJsonPrimitive() && json.get("url").getAsString() != null;
    }
}
