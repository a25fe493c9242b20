/*
 * Renders a shared link or room-invite card in chat and decides where a tap on it leads. bind
 * reads the message's string extras (title, content, thumb or thumbImage, platform, url, smpurl)
 * into one layout used for both directions. onBubbleClick picks a target in order. First comes a
 * manifest-driven game launch. Otherwise the message content is parsed off the main thread to find
 * an H5 game id, and the result is handled back on the main thread. Each route is gated by
 * isCanEnterLinkShare, which blocks entry while audio or voice use conflicts.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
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
import cn.syvefen.lib.basic.utils.ClipboardUtil;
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

/**
 * 房间邀请/链接分享
 *
 */
public class RowLinkShare extends SimpleRowChatDualLayoutItem {

    /**
     * One rounded-corner transform instance, created once per row item and reused for every
     * thumbnail load in bind.
     */
    private GlideRoundTransform glideRoundTransform = new GlideRoundTransform(6);

    public RowLinkShare(int viewType, ImUserBean imUserBean, OnRowChatItemClickListener listener) {
        super(viewType, imUserBean, listener);
    }

    /**
     * Sent and received bubbles share this layout, so a single bind works for either holder
     * through EasyViewHolder.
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
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage baseItem, int position, List<Object> payloads) {
        bind(holder, baseItem);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage baseItem, int position, List<Object> payloads) {
        bind(holder, baseItem);
    }

    /**
     * Every extra is cast to String, so these keys must hold strings or be absent. Each visible
     * piece is set on every call because holders are recycled and would otherwise keep another
     * message's state.
     */
    private void bind(EasyViewHolder holder, ImMessage info) {
        JsonMsg jsonMsg = (JsonMsg) info.getChatMessage().getMsgContent();
        String title = (String) jsonMsg.getExt("title");
        String content = (String) jsonMsg.getExt("content");
        String thumb = (String) jsonMsg.getExt("thumb");
        String platform = (String) jsonMsg.getExt("platform");
        // Older or other senders may put the image under thumbImage; that key is used only when
        // thumb is empty.
        if (TextUtils.isEmpty(thumb)) {
            thumb = (String) jsonMsg.getExt("thumbImage");
        }
        holder.setText(R.id.tv_invite, title);
        holder.setText(R.id.tv_content, content);
        TextView tvRoomAtmosphere = (TextView) holder.obtainView(R.id.tv_room_atmosphere);
        String url = (String) jsonMsg.getExt("url");
        String smpUrl = (String) jsonMsg.getExt("smpurl");
        // Only links using the mini-program scheme prefix get the mini-program label and icon.
        // When platform is empty a fixed default label is shown, otherwise platform is shown as
        // given.
        if (smpUrl != null && smpUrl.startsWith("appscheme://ul.app.example/smp")) {
            if (TextUtils.isEmpty(platform)) {
                holder.setText(R.id.tv_room_atmosphere, "Ring小程序");
            } else {
                tvRoomAtmosphere.setText(platform);
            }
            tvRoomAtmosphere.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.c_ct_icon_smp),
                    null, null, null);
            tvRoomAtmosphere.setCompoundDrawablePadding(4);
        } else {
            if (TextUtils.isEmpty(platform)) {
                tvRoomAtmosphere.setText("Ring");
            } else {
                tvRoomAtmosphere.setText(platform);
            }
            // The icon is cleared explicitly so a recycled view that last showed a mini-program
            // card does not keep it.
            tvRoomAtmosphere.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The music animation is hidden and any running animation cancelled, since a recycled
        // holder may still be playing it.
        LottieAnimationView lavRoomMusic = (LottieAnimationView) holder.obtainView(R.id.iv_room_music);
        lavRoomMusic.setVisibility(View.GONE);
        if (lavRoomMusic.isAnimating()) {
            lavRoomMusic.cancelAnimation();
        }
        ImageView ivRoomBg = (ImageView) holder.obtainView(R.id.iv_room_bg);
        Glide.with(context).load(thumb).centerCrop()
                .transform(glideRoundTransform).into(ivRoomBg);
        holder.setVisibility(R.id.cover_bg, View.GONE);
        holder.setVisibility(R.id.tv_tag, View.GONE);
    }

    /**
     * Always returns true, so the tap counts as handled even when the content is null, entry is
     * blocked or nothing is launched.
     */
    @Override
    @SuppressLint("CheckResult")
    protected boolean onBubbleClick(View v, ImMessage imMessage, int position) {
        JsonMsg m = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        if (m != null) {
            String manifest = (String) m.getExt("manifest");
            String ringUrl = (String) m.getExt("ringUrl");
            String businessType = (String) m.getExt("businessType");
            String shareOutContent = (String) m.getExt("shareOutContent");
            // A non-empty manifest takes the synchronous path. ringUrl wins when present;
            // otherwise params JSON drives a game launch.
            if (!StringUtils.isEmpty(manifest)) {
                String params = (String) m.getExt("params");
                // A true result from the gate means a conflict exists, so the tap is swallowed
                // without navigating.
                if (isCanEnterLinkShare(ringUrl)) return true;

                if (TextUtils.isEmpty(ringUrl)) {
                    // params is parsed into GameParamsBean, source is set to 1, and the bean is
                    // serialised back for the launch with the fixed id 1000001.
                    GameParamsBean gameParamsBean = GsonUtils.jsonToEntity(params, GameParamsBean.class);
                    gameParamsBean.source = 1;
                    String gameId = Integer.toString(1000001);
                    IWebService webService = RingRouter.instance().service(IWebService.class);
                    String gmName = webService.gameName(gameId);
                    webService.launchH5Game(context, gameId, gmName, GsonUtils.entityToJson(gameParamsBean), null);
                } else {
                    RingRouter.instance().build(ringUrl).navigate();
                }
            } else {
                // The content JSON is parsed and inspected on a background scheduler, and the
                // result is delivered on the main thread. A parse failure, or any throw in these
                // steps or in the consumer, reaches the error handler, which toasts the
                // exception's simple class name. The scope is UNBOUND, so nothing disposes the
                // chain early.
                Observable.just(m.content).observeOn(RxSchedulers2.background()).map(s -> new Gson().fromJson(s, JsonObject.class))
                        .map(jsonObject -> {
                            // A pet-game flag equal to integer 1 plus a string url maps to the
                            // fixed id "1000002"; otherwise the id is extracted from the url.
                            if (isPetGame(jsonObject) && isValidUrl(jsonObject)) {
                                return Optional.fromNullable(new Pair<>("1000002", jsonObject.get("url").getAsString()));
                            }
                            String h5GameId = getH5GameId(jsonObject);
                            // The trim check also rejects blank ids such as "  ", so they fall
                            // through to the plain-link handling.
                            if (!TextUtils.isEmpty(h5GameId) && h5GameId.trim().length() > 0) {
                                return Optional.fromNullable(new Pair<>(h5GameId, jsonObject.get("url").getAsString()));
                            }
                            // RxJava 2 cannot emit null, so "no game" travels as an absent
                            // Optional instead.
                            return Optional.fromNullable(null);
                        })
                        .observeOn(MainThreadScheduler.mainThread())
                        .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                        .subscribe(gameInfoOptional -> {
                            String url;
                            if (gameInfoOptional.isPresent()) {
                                if (TextUtils.isEmpty(ringUrl)) {
                                    // With an empty string the skipAudioFocusCheck bypass can
                                    // never apply, so only the conflict checks decide.
                                    if (isCanEnterLinkShare("")) {
                                        return;
                                    }
                                    IWebService webService = RingRouter.instance().service(IWebService.class);
                                    // The game's url becomes the query, and the message's own
                                    // params extra is passed through unchanged.
                                    String query = webService.createQuery(null, (String) ((Pair) gameInfoOptional.get()).second);
                                    String gameId = (String) ((Pair) gameInfoOptional.get()).first;
                                    String gmName = webService.gameName(gameId);
                                    webService.launchH5Game(context, gameId, gmName, (String) m.getExt("params"), query);
                                } else {
                                    if (isCanEnterLinkShare(ringUrl)) {
                                        return;
                                    }
                                    RingRouter.instance().build(ringUrl).navigate();
                                }
                            } else {
                                // With no game and no ringUrl, the choices in order are
                                // mini-program, clipboard copy for the SecretFriendsCircle
                                // business type, then an in-app H5 page for url.
                                if (TextUtils.isEmpty(ringUrl)) {
                                    url = (String) m.getExt("url");
                                    String smpUrl = (String) m.getExt("smpurl");
                                    if (isCanEnterLinkShare(url)) return;
                                    // appid and route come from the smpurl query; route is
                                    // URL-decoded once more before use. appid must parse as an
                                    // integer, otherwise the error toast fires.
                                    if (smpUrl != null && smpUrl.startsWith("appscheme://ul.app.example/smp")) {
                                        Uri uri = Uri.parse(smpUrl);
                                        String appId = uri.getQueryParameter("appid");
                                        String route = uri.getQueryParameter("route");
                                        if (!StringUtils.isEmpty(route)) {
                                            route = Uri.decode(route);
                                        }
                                        SMPManager.getInstance().loadMiniApp(DataCenter.getUserId(), Integer.parseInt(appId), route, SPUtils.getBoolean(R.string.sp_night_mode), null);
                                    } else if ("SecretFriendsCircle".equals(businessType)) {
                                        ClipboardUtil.copyToClipboard(CornerStone.getContext(), shareOutContent);
                                    } else {
                                        // The H5 page is opened with isShare false and the url
                                        // passed through H5Helper.buildUrl.
                                        RingRouter.instance().route("/H5/H5Activity")
                                                .withString("url", H5Helper.buildUrl(url, null))
                                                .withBoolean("isShare", false)
                                                .navigate();
                                    }
                                } else {
                                    if (isCanEnterLinkShare(ringUrl)) return;
                                    RingRouter.instance().build(ringUrl).navigate();
                                }
                            }
                        }, error -> MateToast.showToast("跳转异常:" + error.getClass().getSimpleName()), () -> {
                        });
            }
        }
        return true;
    }

    /**
     * Returns null when the url field is missing or not a primitive; otherwise returns whatever id
     * the web service extracts from the url.
     */
    @Nullable
    private String getH5GameId(JsonObject jsonObject) {
        if (isValidUrl(jsonObject)) {
            IWebService webService = RingRouter.instance().service(IWebService.class);
            return webService.drawGameIdOfUrl(jsonObject.get("url").getAsString());
        }
        return null;
    }

    /**
     * The url must be a JSON primitive, so objects, arrays and JSON null all fail this check.
     */
    private boolean isValidUrl(JsonObject jsonObject) {
        return jsonObject.get("url") != null
                && jsonObject.get("url").isJsonPrimitive()
                && jsonObject.get("url").getAsString() != null;
    }

    private boolean isPetGame(JsonObject jsonObject) {
        return jsonObject.get("isPetGame") != null
                && jsonObject.get("isPetGame").isJsonPrimitive()
                && jsonObject.get("isPetGame").getAsInt() == 1;
    }

    /**
     * Returns true to block entry, despite the name. A url containing skipAudioFocusCheck=1
     * returns false before either check runs. Otherwise a media conflict, or the voice engine
     * reporting chat-only, blocks entry.
     */
    private boolean isCanEnterLinkShare(String ringUrl) {
        if (!TextUtils.isEmpty(ringUrl) && ringUrl.contains("skipAudioFocusCheck=1")) {
            return false;
        }

        if (MediaUtil.checkConflict()) {
            return true;
        }

        // 判断是否冲突
        return VoiceRtcEngine.getInstance().checkInChatOnly();
    }

}
