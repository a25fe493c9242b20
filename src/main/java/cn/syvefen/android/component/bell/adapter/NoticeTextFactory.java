/*
 * Turns a server notice into the title and body text shown in the notice list, choosing a wording
 * pattern per notice type and marking parts with bold and icon spans. One shared instance, built
 * lazily on the application context, holds the last result. decode clears both fields, fills one
 * or both from the notice, and returns itself, so a caller reads getTitle and getContent right
 * away, before the next decode overwrites them. The switch hands off to a few span builders that
 * join a head (usually the sender prefix, or a default name when empty), a bolded action word and
 * a tail. Other helpers fold a count into the head when several users acted.
 */
package cn.syvefen.android.component.bell.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.notice.PostLikeListAdapter;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ViewTools;

public class NoticeTextFactory {
    /**
     * Result slots overwritten by each decode; either may stay null when a notice type sets only
     * the other.
     */
    private CharSequence mTitle;
    private CharSequence mContent;
    /**
     * Context for every string and drawable lookup; the holder fills it from
     * CornerStone.getContext().
     */
    private Context mContext;

    /**
     * Starts from the post-like icon and swaps it only for type values 1 through 4. Any other
     * value, including the 0 that flodLike is called with in this class, keeps the default.
     */
    public static Drawable declareDrawable(Context context, int type) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.c_bl_ic_post_like);
        switch (type) {
            case 1:
                drawable = context.getDrawable(R.drawable.c_sq_aile);
                break;
            case 2:
                drawable = context.getDrawable(R.drawable.c_sq_goutou);
                break;
            case 3:
                drawable = context.getDrawable(R.drawable.c_sq_chigua);
                break;
            case 4:
                drawable = context.getDrawable(R.drawable.c_sq_suanle);
                break;
        }
        return drawable;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the single instance, on
     * the first getInstance call, and class initialization runs at most once.
     */
    private static class Holder {
        private static NoticeTextFactory INSTANCE = new NoticeTextFactory(CornerStone.getContext());
    }

    public static NoticeTextFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 在使用前，注意初始化值
     *
     * @param notice notice对象
     * @return 包装对象
     */
    public NoticeTextFactory decode(Notice notice, String commentToMe) {
        // Both slots are reset first because most cases assign only one of them; without this,
        // text from the previous notice would carry over. For example, a HOMEPAGE notice sets only
        // mTitle, so mContent stays null.
        this.mContent = null;
        this.mTitle = null;
        if (notice.type != null) {
            switch (notice.type) {
                // Fall-through group: these types show the push text as the title and have no
                // body.
                case SINGLE_INVITATION:
                    //查看别人主页
                case PRAISE_WALL:
                case PRAISE_HELP:
                case USER_PUBLIC_IDENTITY:
                case HOMEPAGE:
                case HOME_PAGE_LIKED:
                    mTitle = notice.push;
                    break;
                case LIKE_POST://赞了我的帖子
                    String like = getContext().getString(R.string.c_bl_praise_only) + "  ";
                    // With more than one liker, the head becomes the prefix with likeNum folded
                    // in; a single like uses the bare prefix.
                    if (notice.likeNum > 1) {
                        mContent = getProcessLikeContent(notice, processMultiLike(notice), like, commentToMe);
                    } else {
                        mContent = getProcessLikeContent(notice, notice.prefix != null ? notice.prefix : "", like, commentToMe);
                    }
                    break;
                case LIKE_POST_COMMENT: //赞了我的评论
                    String comment = getContext().getString(R.string.c_bl_praise_only) + "  ";
                    String toMe = getContext().getString(R.string.c_bl_le_my_comment);
                    // Unlike LIKE_POST, the tail here is a fixed resource string rather than the
                    // caller's commentToMe, and no count is folded in.
                    mContent = getProcessLikeContent(notice, notice.prefix != null ? notice.prefix : "", comment, toMe);
                    break;
                case REPLY_COMMENT://回复了我的评论
                    String center = "  " + getContext().getString(R.string.reply_only) + "  ";
                    String head = notice.prefix == null ? "" : notice.prefix;
                    String tail = notice.content == null ? "" : notice.content;
                    // The reply text follows the fixed resource and a colon; a null content leaves
                    // just the resource and the colon.
                    String content = getContext().getString(R.string.c_bl_le_my_comment) + ":" + tail;
                    mContent = getProcessContent(head, center, content);
                    // The image marker is appended only when push is non-empty and contains the
                    // image-reply phrase. TextUtils.concat keeps the bold span on mContent.
                    if (!EmptyUtils.textIsEmpty(notice.push)) {
                        if (notice.push.contains("回复了一张图片")) {
                            mContent = TextUtils.concat(mContent, " [图片]");
                        }
                    }

                    break;
                case FOLLOW_YOU://关注了你
                    String follow = "  " + getContext().getString(R.string.c_bl_follow_msg) + "  ";
                    mContent = getProcessContent(notice.prefix != null ? notice.prefix : "", follow, getContext().getString(R.string.c_bl_lewo_only));
                    break;
                case POST_GIFT_NOTICE:
                    mContent = notice.content;
                    break;
                case THANK_POST_GIFT_NOTICE:
                    // With no prefix the body is an empty string rather than null.
                    mContent = notice.prefix != null ? notice.prefix + getContext().getString(R.string.c_bl_think_post_str) : "";
                    break;
                case FOLLOWEE_CHANGE_SIGNATURE://关注的人修改了个性签名
                    String change_signature = "  " + getContext().getString(R.string.modify_only) + "  ";
                    mContent = getProcessContent(notice.prefix != null ? notice.prefix : "", change_signature, getContext().getString(R.string.c_bl_le_signature_only));
                    break;
                case BG_IMG_CLEAN_ONLINE: //你的动态背景有新的访客回来了
                    String change_dynamic_background = "  " + getContext().getString(R.string.c_bl_cahui_only) + "  ";
                    // The head is a literal, so the default-name fallback inside getProcessContent
                    // never applies here.
                    mContent = getProcessContent("你", change_dynamic_background, "的" + (notice.prefix != null ? notice.prefix : "") + "回来了");
                    break;
                case BG_IMG_CLEAN:
                    String change_dynamic_background1 = "  " + getContext().getString(R.string.c_bl_cashi_only) + "  ";
                    // More than one wiper folds wipeDustNum into the head; otherwise the plain
                    // prefix is used, which getProcessContent replaces with the default name if
                    // empty.
                    if (notice.wipeDustNum > 1) {
                        mContent = getProcessContent(processMultiWipeDust(notice), change_dynamic_background1, getContext().getString(R.string.c_bl_le_my_bg));
                    } else {
                        mContent = getProcessContent(notice.prefix != null ? notice.prefix : "", change_dynamic_background1, getContext().getString(R.string.c_bl_le_my_bg));
                    }
                    break;
                case MD_SIGNATURE_SP_CONCERN_NOTICE:    //修改了签名，否则头像 再设置成特别关心
                    String consern_signature = "  " + getContext().getString(R.string.modify_only) + "  ";
                    mContent = getProcessContent(notice.prefix != null ? notice.prefix : "", consern_signature, getContext().getString(R.string.c_bl_le_signature_only_special));
                    break;
                case ADDPOST_SP_CONCERN_NOTICE: //发布了说说否则头像 再设置成特别关心
                    String addpost_signature = "  " + getContext().getString(R.string.c_bl_publish_only) + "  ";
                    mContent = getProcessContent(notice.prefix != null ? notice.prefix : "", addpost_signature, getContext().getString(R.string.c_bl_le_publish_post));
                    break;
                case SP_CONCERN_EACH_OTHER://互相设置特别关心提示
                    String special_signature = "  " + getContext().getString(R.string.special_care) + "  ";
                    // The raw prefix, possibly null, is passed on; getSpecialCareContent
                    // substitutes a default opening when it is empty.
                    mContent = getSpecialCareContent(notice.prefix, special_signature);
                    break;
                case FOLLOWEE_PUBLISH_POST://关注的人发布了新的帖子
                    String post;
                    // A null push falls back to the default wording in this case.
                    if (notice.push != null && notice.push.contains("共创")) {
                        post = "  " + getContext().getString(R.string.c_bl_square_merge) + "  ";
                    } else {
                        post = "  " + getContext().getString(R.string.square_store) + "  ";
                    }
                    mContent = getProcessContent(notice.prefix != null ? notice.prefix : "", post, commentToMe);
                    break;
                case MOST_MATCH_USER: //今日最匹配有新消息
                    mContent = notice.content;
                    break;
                case INVITE_ADD_POST: //邀请某人参与某人的说说
                case CHAT_ROOM_REMIND: //恋爱话题房的提醒
                case FOLLOW_CREATE_GROUP_ROOM: //关注的人所创建的群聊房
                case VIDEO_PARTY_CREATE_REMIND: //关注的人所创建的cp房
                case FOLLOW_VIDEO_PARTY_CREATE_REMIND: //我关注的人创建了cp房
                case CHAT_ROOM_RING_POWER_REWARD:
                    mContent = notice.content;
                    break;
                case PRICK_BUBBLING_PUSH:
                    // A foldNum above 1 puts the count into the head; the push text, when present,
                    // becomes the bolded tail of the bubble sentence.
                    if (notice.foldNum > 1) {
                        mContent = getFoldBubble(processFoldNotice(notice), notice.push);
                    } else {
                        String prefix = notice.prefix != null ? notice.prefix : "";
                        mContent = getFoldBubble(prefix, notice.push);
                    }
                    break;
                case LIKE_TAG_INTRO:
                    String like_tag_nmae = getContext().getString(R.string.c_bl_praise_only) + "  ";
                    if (notice.foldNum > 1) {
                        // Uses the three-argument like builder, which takes no Notice and so never
                        // switches to the reaction-icon layouts.
                        mContent = getProcessLikeContent(processFoldNotice(notice), like_tag_nmae, "了我的词条");
                    } else {
                        mContent = getProcessLikeContent(notice.prefix != null ? notice.prefix : "", like_tag_nmae, "了我的词条");
                    }
                    break;
                case VOTE_POST:
                    // Only multi-vote notices are rebuilt: the folded head gets a fixed resource
                    // appended, so it is non-empty even when prefix is null. A single vote shows
                    // the server content unchanged.
                    if (notice.voteNum > 1) {
                        String prefixStr = processMultiVote(notice);
                        String commentString = "  " + ViewTools.getResourceStr(R.string.c_bl_app_vote) + "  ";
                        mContent = getProcessContent(EmptyUtils.getTextIfNull(prefixStr).toString() + ViewTools.getResourceStr(R.string.c_bl_app_give_it_to_me), commentString, ViewTools.getResourceStr(R.string.c_bl_app_le));
                    } else {
                        mContent = notice.content;
                    }
                    break;
                case SHARE_POST:
                    String share = "  " + getContext().getString(R.string.c_bl_share) + "  ";
                    mContent = getProcessContent(notice.prefix != null ? notice.prefix : "", share, commentToMe);
                    break;
                case AT_POST: //说说@我
                case COMMENT_AT: //评论中@我
                    String at = "  @  ";
                    mContent = getProcessContent(notice.prefix != null ? notice.prefix : "", at, getContext().getString(R.string.c_bl_lewo_only));
                    break;
                case COMMENT_POST:
                    String comment_post = "  " + getContext().getString(R.string.comment_only) + "  ";
                    if (notice.type == NoticeType.PRIVATE_ONLINE_CALL_LIKE && notice.push.equals("\uf9eb名小助手关注\uf9ba你，快去升级版本看看ta是谁吧")) {
                        mContent = getContext().getString(R.string.c_bl_base_reminder10);
                    } else {
                        // The body is commentToMe, a colon, then the comment text; the image
                        // marker is added under the same push check as in REPLY_COMMENT.
                        String tail2 = notice.content == null ? "" : notice.content;
                        String content2 = commentToMe + ":" + tail2;
                        mContent = getProcessContent(notice.prefix != null ? notice.prefix : "", comment_post, content2);
                        if (!EmptyUtils.textIsEmpty(notice.push)) {
                            if (notice.push.contains("回复了一张图片")) {
                                mContent = TextUtils.concat(mContent, " [图片]");
                            }
                        }
                    }
                    break;
                case USER_INVITATION:
                case COMMENT_ANONYMOUS_POST: //匿名说说下面有新评论
                case REPLY_COMMENT_ANONYMOUS_POST: //匿名说说下面有回复
                case ONLINE_CALL_PUBLIC: //公屏匿名消息，有公司节点推送
                case PUBLIC_ONLINE_CALL_LIKE: //公屏匿名被点赞，公司节点推送
                case PRIVATE_ONLINE_CALL_LIKE: //私聊匿名被点赞，公司节点推送
                case POST_DETAIL: //跳转某个说说
                case ANONYMOUS_ASSISTANT:
                    // The push text is shown as-is, except for one fixed PRIVATE_ONLINE_CALL_LIKE
                    // push, which is swapped for a local resource string. equals is called on the
                    // literal, so a null push simply fails the match.
                    if (notice.type == NoticeType.PRIVATE_ONLINE_CALL_LIKE && "\uf9eb名小助手关注\uf9ba你，快去升级版本看看ta是谁吧".equals(notice.push)) {
                        mContent = getContext().getString(R.string.c_bl_base_reminder10);
                    } else {
                        mContent = notice.push;
                    }
                    break;
                // Unlisted types and a null type both fall back to the server's own title and
                // content.
                default:
                    mContent = notice.content;
                    mTitle = notice.title;
                    break;
            }
        } else {
            mContent = notice.content;
            mTitle = notice.title;
        }
        return this;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public CharSequence getContent() {
        return mContent;
    }

    private NoticeTextFactory(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Folds a count into the prefix: the prefix, a resource string, the number, then another
     * resource string. A null prefix yields an empty string with no count, which the span builders
     * then replace with the default name. The helpers below repeat this pattern with the vote,
     * wipe, gift and like counters.
     */
    private String processFoldNotice(Notice notice) {
        return notice.prefix == null ? "" : notice.prefix + getContext().getString(R.string.c_bl_deng_only) + notice.foldNum + getContext().getString(R.string.c_bl_man_only);
    }

    private String processMultiVote(Notice notice) {
        return notice.prefix == null ? "" : notice.prefix + getContext().getString(R.string.c_bl_deng_only) + notice.voteNum + getContext().getString(R.string.c_bl_man_only);
    }

    private String processMultiWipeDust(Notice notice) {
        return notice.prefix == null ? "" : notice.prefix + getContext().getString(R.string.c_bl_deng_only) + notice.wipeDustNum + getContext().getString(R.string.c_bl_man_only);
    }

    private String processMultiGift(Notice notice) {
        return notice.prefix == null ? "" : notice.prefix + getContext().getString(R.string.c_bl_deng_only) + notice.giftNum + getContext().getString(R.string.c_bl_man_only);
    }

    private String processMultiLike(Notice notice) {
        return notice.prefix == null ? "" : notice.prefix + getContext().getString(R.string.c_bl_deng_only) + notice.likeNum + getContext().getString(R.string.c_bl_man_only);
    }

    /**
     * An empty or null head gives the resource string alone; otherwise the head is wrapped in a
     * fixed exclamation sentence. Bold starts right where that opening ends, so it covers exactly
     * center; for example, an opening of 9 characters and a center of 6 bolds indices 9 to 15.
     */
    private SpannableString getSpecialCareContent(String head, String center) {
        String h = "";
        if (TextUtils.isEmpty(head)) {
            h = getContext().getString(R.string.c_bl_somebody_only);
        } else {
            h = "哇!  " + head + "  也对你设置了";
        }
        String targetStr = h + center + "哦~快去找Ta聊聊吧";
        SpannableString foldContent = new SpannableString(targetStr);

        // STYLE_NORMAL, STYLE_BOLD, STYLE_ITALIC, STYLE_BOLD_ITALIC 分别对应普通默认字体，粗体，斜体，粗斜体。
        int start = h == null ? 0 : h.length();
        int replaceLength = center.length();
        foldContent.setSpan(new StyleSpan(Typeface.BOLD), start, start + replaceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return foldContent;
    }

    /**
     * Builds top, a "* " placeholder and contentStr, then lays an ImageSpan over the "*". For
     * example, a top of length 4 gives start 3, and the icon covers index 4 only. An empty top is
     * replaced by a default opening taken from the application context.
     */
    private SpannableString flodLike(String top, int type, String contentStr) {
        if (TextUtils.isEmpty(top)) {
            top = CornerStone.getContext().getString(R.string.c_bl_somebody_only) + "对我的瞬间表示  ";
        }
        String targetStr = top + "* " + contentStr;
        SpannableString foldContent = new SpannableString(targetStr);
        // STYLE_NORMAL, STYLE_BOLD, STYLE_ITALIC, STYLE_BOLD_ITALIC 分别对应普通默认字体，粗体，斜体，粗斜体。
        int start = top.length() - 1 < 0 ? 0 : top.length() - 1;
        int replaceLength = 1;
        foldContent.setSpan(new StyleSpan(Typeface.BOLD), start + replaceLength + replaceLength, start + replaceLength + replaceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // type selects the icon through declareDrawable; bounds are set from the intrinsic size
        // because an ImageSpan draws its drawable within those bounds.
        Drawable drawable = declareDrawable(CornerStone.getContext(), type);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // the icon replaces the "*" placeholder
        foldContent.setSpan(imageSpan, start + replaceLength, start + replaceLength + replaceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return foldContent;
    }


    /**
     * h is the head, or the default name, plus two spaces, with newline characters removed before
     * any offsets are taken. start is h's last index, so the icon covers index h.length(), the
     * first character of center, and bold runs from the next index for center's length. For
     * example, head "ab" gives h of length 4, an icon on [4,5) and bold on [5, 5 + center length).
     */
    private SpannableString getProcessLikeContent(String head, String center, String tail) {
        String h = "";
        if (TextUtils.isEmpty(head)) {
            h = getContext().getString(R.string.c_bl_somebody_only) + "  ";
        } else {
            h = head + "  ";
        }
        h = h.replaceAll("\\n", "");
        String targetStr = h + center + tail;
        SpannableString foldContent = new SpannableString(targetStr);

        // STYLE_NORMAL, STYLE_BOLD, STYLE_ITALIC, STYLE_BOLD_ITALIC 分别对应普通默认字体，粗体，斜体，粗斜体。
        int start = h == null ? 0 : h.length() - 1;
        int replaceLength = center.length();
        foldContent.setSpan(new StyleSpan(Typeface.BOLD), start + 2, start + 2 + replaceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.c_bl_ic_post_like);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        foldContent.setSpan(imageSpan, start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return foldContent;
    }


    /**
     * Same layout as the three-argument version, except that h keeps any newlines and the notice
     * can switch to reaction layouts first.
     */
    private SpannableString getProcessLikeContent(Notice notice, String head, String center, String tail) {
        String h = "";
        if (TextUtils.isEmpty(head)) {
            h = getContext().getString(R.string.c_bl_somebody_only) + "  ";
        } else {
            h = head + "  ";
        }
        // When the notice carries a reaction type and experiment "1019" reports 'a', a single like
        // is rendered by PostLikeListAdapter.likeType. Any other likeNum, including 0, is rendered
        // by flodLike with icon type 0 and a fixed tail.
        if (notice.likeType > 0 && ExpCompact.getValue("1019", char.class) == 'a') {
            if (notice.likeNum == 1) {
                return PostLikeListAdapter.likeType(notice.likeType, h, "");
            } else {
                return flodLike(h, 0, "/表态 了我的瞬间");
            }
        }
        String targetStr = h + center + tail;
        SpannableString foldContent = new SpannableString(targetStr);

        // STYLE_NORMAL, STYLE_BOLD, STYLE_ITALIC, STYLE_BOLD_ITALIC 分别对应普通默认字体，粗体，斜体，粗斜体。
        int start = h == null ? 0 : h.length() - 1;
        int replaceLength = center.length();
        foldContent.setSpan(new StyleSpan(Typeface.BOLD), start + 2, start + 2 + replaceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.c_bl_ic_post_like);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        foldContent.setSpan(imageSpan, start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return foldContent;
    }

    /**
     * Joins head, center and tail with only center bold. start equals h's length (0 when h is
     * empty), so head "ab" and center "  X  " give "ab  X  tail" with bold on [2,7). A null tail
     * becomes empty, and an empty head is swapped for the default name.
     */
    private SpannableString getProcessContent(String head, String center, String tail) {
        String h = "";
        if (TextUtils.isEmpty(head)) {
            h = getContext().getString(R.string.c_bl_somebody_only);
        } else {
            h = head;
        }
        String targetStr = h + center + (tail == null ? "" : tail);
        SpannableString foldContent = new SpannableString(targetStr);

        // STYLE_NORMAL, STYLE_BOLD, STYLE_ITALIC, STYLE_BOLD_ITALIC 分别对应普通默认字体，粗体，斜体，粗斜体。
        int start = h.length() - 1 < 0 ? 0 : h.length();
        int replaceLength = center.length();
        foldContent.setSpan(new StyleSpan(Typeface.BOLD), start, start + replaceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return foldContent;
    }


    /**
     * Bubble sentence: the head or default name plus two spaces, then a fixed phrase, or, when
     * tail is non-empty, a longer phrase ending in tail, which alone is bolded. For example, a
     * 20-character text with a 3-character tail bolds [17,20); an empty tail yields plain text
     * with no span.
     */
    private SpannableString getFoldBubble(String head, String tail) {
        String h = "";
        if (TextUtils.isEmpty(head)) {
            h = getContext().getString(R.string.c_bl_somebody_only) + "  ";
        } else {
            h = head + "  ";
        }
        SpannableString foldContent;
        String targetStr;
        if (TextUtils.isEmpty(tail)) {
            targetStr = h + "戳破了我的泡泡";
            foldContent = new SpannableString(targetStr);
        } else {
            targetStr = h + "戳破了我的泡泡，并对我说 " + tail;
            foldContent = new SpannableString(targetStr);
            int start = targetStr.length() - tail.length();
            int end = targetStr.length();
            foldContent.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return foldContent;
    }
}
