/*
 * Turns raw post, comment and chat text into styled Android spannables. Emoji codes become image
 * spans, and marker pairs such as <innerTag>, <postNormalTag>, <officialTag>, <answerTag> and
 * <intelligenceWord> are stripped while the text they enclose is colored, bolded or made
 * clickable. A static map from quoted emoji patterns to drawables is filled once when the class
 * loads and backs addSmiles; the other emoji paths hand the spannable to the emoji library. Most
 * marker helpers share one offset walk: find the first opening marker, split on it, remove every
 * marker, then step through the segments to get each run's range in the stripped text. Click spans
 * route to tag, user, web or answer pages and often report analytics; a night-mode preference
 * picks the alternate colors.
 */
package cn.syvefen.android.square.post.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.bean.ChatGroupAtInfo;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.square.utils.SquareProviderEventUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.KeyWordUrl;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.RecommendComment;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.post.input.span.CenteredImageSpan;
import cn.syvefen.android.square.post.input.span.CenteredImageSpanWithExtraSpace;
import cn.syvefen.android.square.post.input.span.ClickSpan;
import cn.syvefen.android.square.post.input.span.RoundBackgroundColorSpan;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.android.square.track.PostEventV2;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.utils.util.MateEmoji;

import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import io.objectbox.Factory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import logging.Logger2;


/**
 * All members are static, so no instance is needed. The emoji pattern map is the only collection
 * held here, and addPattern writes to it.
 */
public class RingSmileUtils {
    private static final int IMG_PADDING = 10;
    /**
     * Bracketed text codes exposed as public constants. The lookup map below is filled from the
     * emoji data source, not from these constants.
     */
    public static final String expression_1 = "[眼带笑意、露齿而笑的脸]";
    public static final String expression_2 = "[眯眼微笑的表情]";
    public static final String expression_3 = "[飞吻的表情]";
    public static final String expression_4 = "[眼睛为心形、微笑的脸]";
    public static final String expression_5 = "[睁大双眼的脸]";
    public static final String expression_6 = "[恐惧尖叫的表情]";
    public static final String expression_7 = "[笑出眼泪]";
    public static final String expression_8 = "[大哭的表情]";
    public static final String expression_9 = "[眯着眼睛露齿而笑，额头有一滴汗]";
    public static final String expression_10 = "[出冷汗的表情]";
    public static final String expression_11 = "[释然的表情]";
    public static final String expression_12 = "[戴太阳镜的笑脸]";
    public static final String expression_13 = "[面无表情]";
    public static final String expression_14 = "[眼睛转动的脸]";
    public static final String expression_15 = "[深思的脸]";
    public static final String expression_16 = "[眨眼的表情]";
    public static final String expression_17 = "[紧闭双眼大笑]";
    public static final String expression_18 = "[噘嘴表情]";
    public static final String expression_19 = "[鼻孔喷气的生气表情]";
    public static final String expression_20 = "[害怕的表情]";
    public static final String expression_21 = "[长角的小恶魔在笑]";
    public static final String expression_22 = "[带面孔的新月]";
    public static final String expression_23 = "[带面孔的满月]";
    public static final String expression_24 = "[不开心的表情]";
    public static final String expression_25 = "[低头忧伤的表情]";
    public static final String expression_26 = "[微露笑意的表情]";
    public static final String expression_27 = "[上下颠倒的脸]";
    public static final String expression_28 = "[唇印]";
    public static final String expression_29 = "[红色的心]";
    public static final String expression_30 = "[玫瑰花]";
    public static final String expression_31 = "[大拇指朝上]";
    public static final String expression_32 = "[派对礼宾花]";
    public static final String expression_33 = "[疲倦的脸]";
    public static final String expression_34 = "[困惑的表情]";
    public static final String expression_35 = "[平静的表情]";
    public static final String expression_36 = "[生气的表情]";
    public static final String expression_37 = "[困倦的表情]";
    public static final String expression_38 = "[笑得打滚]";
    public static final String expression_39 = "[舔着嘴唇眯眼微笑]";
    public static final String expression_40 = "[调皮吐舌，双眼紧闭]";
    public static final String expression_41 = "[挥手标志]";
    public static final String expression_42 = "[双手合十]";
    public static final String expression_43 = "[鼓起的二头肌]";
    public static final String expression_44 = "[呕吐脸]";
    public static final String expression_45 = "[傻瓜脸]";
    public static final String expression_46 = "[生病的表情]";
    public static final String expression_47 = "[爱心环绕的微笑脸]";
    public static final String expression_48 = "[吃惊的表情]";
    public static final String expression_49 = "[恳求脸]";
    public static final String expression_50 = "[呕吐表情]";
    public static final String expression_51 = "[眼冒星星的脸]";
    public static final String expression_52 = "[流口水的脸]";
    public static final String expression_53 = "[嘴吐钞票的脸]";
    public static final String expression_54 = "[双手拥抱的欢乐笑脸]";
    public static final String expression_55 = "[书呆子脸]";
    public static final String expression_56 = "[头顶光环的笑脸]";
    public static final String expression_57 = "[牛仔脸]";
    public static final String expression_58 = "[冰冷的脸]";
    public static final String expression_59 = "[脑子爆炸]";
    public static final String expression_60 = "[困倦的表情]";
    public static final String expression_61 = "[头晕目眩]";
    public static final String expression_62 = "[嘴含温度计的脸]";
    public static final String expression_63 = "[擤鼻涕脸]";
    public static final String expression_64 = "[嘘声脸]";
    public static final String expression_65 = "[眉毛上挑的脸]";
    public static final String expression_66 = "[戴着单片眼镜的脸]";
    public static final String expression_67 = "[中指]";
    public static final String expression_68 = "[OK 手势]";
    public static final String expression_69 = "[胜利手势]";
    public static final String expression_70 = "[打电话给我手势]";
    public static final String expression_71 = "[握手]";
    public static final String expression_72 = "[猪脸]";
    public static final String expression_73 = "[非礼勿视]";
    public static final String expression_74 = "[非礼勿听]";
    public static final String expression_75 = "[非礼勿言]";
    public static final String expression_76 = "[笑中带泪的猫脸]";
    public static final String expression_77 = "[眼睛为心形、微笑的猫脸]";
    public static final String expression_78 = "[恐惧尖叫的猫脸]";
    public static final String expression_79 = "[狗脸]";
    public static final String expression_80 = "[礼物]";
    public static final String expression_81 = "[闪亮的心]";
    public static final String expression_82 = "[破碎的心]";
    public static final String expression_83 = "[一堆大便]";
    public static final String expression_84 = "[100 分符号]";
    public static final String expression_85 = "[红色感叹号]";
    public static final String expression_86 = "[眼睛]";
    public static final String expression_87 = "[头骨]";
    public static final String expression_88 = "[幽灵]";
    public static final String expression_89 = "[耸肩的女人]";
    public static final String expression_90 = "[耸肩的男人]";
    public static final String expression_91 = "[手掌捂脸的女人]";
    public static final String expression_92 = "[手掌捂脸的男人]";
    public static final String expression_93 = "[老爷爷]";
    public static final String expression_94 = "[老奶奶]";
    public static final String expression_95 = "[婴儿]";
    public static final String expression_96 = "[小丑脸]";
    public static final String expression_97 = "[跳舞的男人]";
    public static final String expression_98 = "[跳舞的女人]";
    public static final String expression_99 = "[狐狸脸]";
    public static final String expression_100 = "[猫脸]";
    public static final String expression_101 = "[独角兽]";
    public static final String expression_102 = "[彩虹]";
    public static final String expression_103 = "[闪光]";
    public static final String expression_104 = "[睡眠符号]";
    public static final String expression_105 = "[牵手的情侣]";
    public static final String expression_106 = "[跳舞的兔女郎]";
    public static final String expression_107 = "[绿色的心]";
    public static final String expression_108 = "[两颗心]";
    public static final String expression_109 = "[四叶草]";
    public static final String expression_110 = "[樱花]";
    public static final String expression_111 = "[花束]";
    public static final String expression_112 = "[戒指]";
    public static final String DELETE_KEY = "em_delete_delete_expression";

    public static final String ROOM_AT_TAG_START = "<chatRoomAt>";
    public static final String ROOM_AT_TAG_END = "</chatRoomAt>";

    /**
     * Includes a trailing space after the mention text.
     */
    public static final String AT_ME_TAG = "@我 ";

    /**
     * Sentinel user id checked in getChatGroupAtSpannable; a mention carrying this id gets a click
     * span but never navigates to a profile.
     */
    public static long AT_ALL_USER_ID = -1;


    /**
     * Shared factory whose newSpannable wraps the given text in a new SpannableString, copying any
     * spans the source already carries.
     */
    private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    /**
     * Keys are quoted patterns for emoji text codes. Values are either a String file path or an
     * Integer drawable resource id. Because it is a HashMap, the order in which addSmiles visits
     * the patterns is not fixed.
     */
    private static final Map<Pattern, Object> emoticons = new HashMap<Pattern, Object>();
    static {
        // Runs once at class load, so every emoji from the data source is registered before any
        // method can use the map.
        for (EaseEmojicon emoji : RingEmojiconDatas.getData()) {
            addPattern(emoji.getEmojiText(), emoji.getIcon());
        }
    }

    /**
     * Pattern.quote makes characters like the square brackets match literally. Pattern does not
     * override equals, so registering the same text twice adds a second entry instead of replacing
     * the first; addSmiles then matches that text twice, and the second pass swaps out the image
     * span set by the first.
     */
    public static void addPattern(String emoticon, Object resId) {
        emoticons.put(Pattern.compile(Pattern.quote(emoticon)), resId);
    }

    /**
     * add smile
     *
     */
    public static boolean addSmiles(Context context, Spannable spannable,
                                    int size, int drawBounce) {
        // Becomes true once at least one match gets an image span; the method returns false when
        // no emoji was placed.
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Object> entry : emoticons.entrySet()) {
            // Spannable is a CharSequence, so matching runs over the current text, including any
            // images already attached.
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // Image spans lying wholly inside the match are removed so they can be replaced. A
                // span that reaches outside the match blocks it. For example, with a match at
                // [3,9), a span at [4,6) is removed, while a span at [2,6) sets set to false and
                // the match keeps its existing image.
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                if (set) {
                    hasChanges = true;
                    Object value = entry.getValue();
                    // A String value that does not start with "http" is taken as a local file
                    // path. Every other value is handled by the branch below as an Integer
                    // resource id.
                    if (value instanceof String && !((String) value).startsWith("http")) {
                        String emojiPath = (String) value;
                        File emojiFile = new File(emojiPath);
                        // A missing file or a directory ends the whole call with false at once.
                        // Spans already placed for earlier matches stay in the spannable, and
                        // later matches are not processed.
                        if (!emojiFile.exists() || emojiFile.isDirectory()) {
                            return false;
                        }

                        // Decodes the bitmap from the file path for each match, so the same emoji
                        // appearing several times is decoded several times.
                        Drawable drawable = new BitmapDrawable(context.getResources(), emojiFile.getAbsolutePath());
                        // A positive size forces a square of size by size pixels. Zero or a
                        // negative value falls back to the image's intrinsic dimensions.
                        if (size > 0) {
                            drawable.setBounds(0,0, size, size);
                        } else {
                            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                        // EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge of the code
                        // from joining the image span.
                        spannable.setSpan(new CenteredImageSpan(drawable, drawBounce),
                                matcher.start(),
                                matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else {
                        // The map value is unboxed as a drawable resource id and loaded through
                        // the context's resources.
                        Drawable drawable = context.getResources().getDrawable(
                                ((Integer) entry.getValue()).intValue());
                        if (size > 0) {
                            drawable.setBounds(0, 0, size, size);
                        } else {
                            drawable.setBounds(0, 0,
                                    drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight());
                        }
                        spannable.setSpan(new CenteredImageSpan(drawable, drawBounce), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return hasChanges;
    }

    /**
     * Follows the same matching, replacing and early-return rules as addSmiles. The only
     * difference is that each image goes into a CenteredImageSpanWithExtraSpace, which is also
     * given extraSpace.
     */
    public static boolean addSmilesWithExtraSpace(Context context, Spannable spannable,
                                    int size, int drawBounce, int extraSpace) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Object> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                if (set) {
                    hasChanges = true;
                    Object value = entry.getValue();
                    if (value instanceof String && !((String) value).startsWith("http")) {
                        String emojiPath = (String) value;
                        File emojiFile = new File(emojiPath);
                        // As in addSmiles, an unusable path aborts every remaining match and
                        // reports false even if earlier spans were set.
                        if (!emojiFile.exists() || emojiFile.isDirectory()) {

                            return false;
                        }

                        Drawable drawable = new BitmapDrawable(context.getResources(), emojiFile.getAbsolutePath());

                        if (size > 0) {
                            drawable.setBounds(0,0, size, size);
                        } else {
                            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                        spannable.setSpan(new CenteredImageSpanWithExtraSpace(drawable, drawBounce, extraSpace),
                                matcher.start(),
                                matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else {
                        Drawable drawable = context.getResources().getDrawable(
                                ((Integer) entry.getValue()).intValue());
                        if (size > 0) {
                            drawable.setBounds(0, 0, size, size);
                        } else {
                            drawable.setBounds(0, 0,
                                    drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight());
                        }
                        spannable.setSpan(new CenteredImageSpanWithExtraSpace(drawable, drawBounce, extraSpace), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return hasChanges;
    }

    /**
     * Appends a prize-detail link to the builder in place and returns the same builder. The link
     * is added only when the post has a jump model whose biz type is 6; every other post comes
     * back untouched.
     */
    public static SpannableStringBuilder buildPrize(Post post, Context context, SpannableStringBuilder spannableStringBuilder, View.OnClickListener onClickListener) {
        if (post.postJumpModel == null) {
            return spannableStringBuilder;
        }
        if (post.postJumpModel.getBizType() != 6) {
            return spannableStringBuilder;
        }
        // The description is added after a blank line only when it is non-empty. The link text
        // that follows is appended in either case.
        if (!TextUtils.isEmpty(post.postJumpModel.getDesc())) {
            spannableStringBuilder.append("\n\n").append(post.postJumpModel.getDesc());
        }
        // startIndex marks where the appended text begins. That text is three spaces followed by a
        // four-character label, seven characters in all.
        int startIndex = spannableStringBuilder.length();
        spannableStringBuilder.append("   抽奖详情");

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_post_prize);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpanWithExtraSpace imageSpan = new CenteredImageSpanWithExtraSpace(drawable, Dp2pxUtils.dip2px(0), 255);
        // The icon covers only the second space (startIndex+1 to startIndex+2), so one space stays
        // before it as padding. For example, with startIndex 10 the icon sits at [11,12).
        spannableStringBuilder.setSpan(imageSpan, startIndex + 1, startIndex + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The click span covers startIndex+2 to startIndex+7, which is the third space plus the
        // label. Its draw state only sets the text color, so the link keeps whatever other styling
        // the span's parent gives it.
        spannableStringBuilder.setSpan(new ClickSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.color_s_01));
            }

            @Override
            public void onClick(View widget) {
                // Opens the web page for the jump URL first, then forwards the click to the
                // optional listener so the caller can react too (for example, to track it).
                RingRouter.instance()
                        .build("/web/web")
                        .withString("url", H5Helper.buildUrl(post.postJumpModel.getJumpUrl(), null))
                        .navigate();

                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
            }
        }, startIndex + 2, startIndex + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Convenience overload that passes no page params, so tag-click analytics further down receive
     * null for them.
     */
    public static SpannableStringBuilder getAtSpannable(Post post, Context context,String source){
        return getAtSpannable(post, context, source, null);
    }

    /**
     * These three texts are compared with the text inside official-tag markers. A tag's text must
     * equal one of them exactly, including the leading @, to get its specific click behavior.
     */
    public static String PUBLISH_ANONYMOUS = "@隐身小助手";
    public static String PUBLISH_ANSWER_MAN = "@答案君";
    public static String PUBLISH_CONTRIBUTION_ANONYMOUS = "@投稿小助手";

    /**
     * 创建投稿小助手的@信息
     */
    private static AtInfo createContributionTagManInfo() {
        // Builds a synthetic mention for the contribution helper. The end of 6 equals the length
        // of its six-character signature. getAtSpannable finds mentions by searching for the
        // signature, so begin and end only describe the intended range.
        AtInfo atInfo = new AtInfo();
        atInfo.begin=0;
        atInfo.end=6;
        atInfo.type="NORMAL";
        atInfo.signature= "@投稿小助手";
        atInfo.userIdEcpt = "contribution_publish_id";
        return atInfo;
    }

    //答案君的@信息
    private static AtInfo createAnswerManInfo() {
        // Same idea as the contribution helper: end 4 equals the signature length.
        AtInfo atInfo = new AtInfo();
        atInfo.begin=0;
        atInfo.end=4;
        atInfo.type="NORMAL";
        atInfo.signature= "@答案君";
        // The id "2" is the value the mention click handler in getAtSpannable checks in order to
        // open the answer page instead of a user profile.
        atInfo.userIdEcpt = "2";
        return atInfo;
    }

    /**
     * Strips every tagStart/tagEnd marker and styles each enclosed run. Example with tagStart
     * "<b>" and tagEnd "</b>": "a<b>xy</b>c<b>z</b>" gives i=1 and segments
     * ["a","xy</b>c","z</b>"]. The clean text is "axycz". Run 1 ends at 1+2=3, giving [1,3) "xy".
     * Then i becomes 1+7-4=4, and run 2 is [4,5) "z".
     */
    public static SpannableStringBuilder getTagSpannable(SpannableStringBuilder str,List<String> atList, String tagStart, String tagEnd, ClickSpan clickSpan, boolean isBold){

        int i;
        String[] keywordArray;
        SpannableStringBuilder spannableStringBuilder;
        try {
            // split treats tagStart as a regular expression, while replace removes it literally.
            // Markers containing regex metacharacters would make these two steps disagree.
            i = str.toString().indexOf(tagStart);
            keywordArray = str.toString().split(tagStart);
            spannableStringBuilder = new SpannableStringBuilder(str.toString().replace(tagStart,"").replace(tagEnd,""));
        }catch (Exception e){
            // An exception at this stage, such as a null marker or null input, returns the
            // caller's builder unchanged.
            return str;
        }

        try {
            for (int j = 1; j < keywordArray.length; j++) {
                // The index of tagEnd inside segment j is the length of the run. Because all
                // markers are removed, i is already the run's start in the clean text.
                int end = i + keywordArray[j].indexOf(tagEnd);
                // If i is negative, the text has no opening marker. If end is negative, the
                // segment lacks a closing marker. Either way the builder is returned with only the
                // runs styled so far.
                if (i < 0 || end < 0) {
                    return spannableStringBuilder;
                }
                // Night mode picks a darker accent. Each run is colored in both modes; bold and
                // the click span are optional extras.
                if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(0xff20A6AF),
                            i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(0xff25d4d0),
                            i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (isBold) {
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableStringBuilder.setSpan(styleSpan, i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (clickSpan != null) {
                    spannableStringBuilder.setSpan(clickSpan, i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Moves i past this run and past the plain text that follows it, up to where the
                // next opening marker stood. This works because the segment is the run, then
                // tagEnd, then the plain text.
                i = i + keywordArray[j].length() - tagEnd.length();
            }
        }catch (Exception ignored){
        }

        return spannableStringBuilder;
    }

    /**
     * Applies a background color to the first occurrence of keyword.
     */
    public static SpannableStringBuilder getSearchBgContent(String content,String keyword,int textColor){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        int i = content.indexOf(keyword);
        // When the keyword is absent, highlighting starts at 0, so the first keyword.length()
        // characters are colored. If the keyword is longer than the content, the span end runs
        // past the text and setSpan throws IndexOutOfBoundsException.
        if (i < 0){
            i = 0;
        }
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(textColor);
        spannableStringBuilder.setSpan(backgroundColorSpan,i,i+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * An empty keyword returns the plain text with no spans. Otherwise the first occurrence gets a
     * rounded background and a click span that calls callBackDbSuc.success().
     */
    public static SpannableStringBuilder getSearchBgClickContent(String content,String keyword,int textColor,int radius,int textGap,CallBackDbSuc callBackDbSuc){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (TextUtils.isEmpty(keyword)){
            return spannableStringBuilder;
        }
        // Precondition: keyword must occur in content. Otherwise i is -1, and setSpan throws
        // IndexOutOfBoundsException, since nothing here catches it.
        int i = content.indexOf(keyword);
        RoundBackgroundColorSpan backgroundColorSpan = new RoundBackgroundColorSpan(textColor, radius, textGap);
        spannableStringBuilder.setSpan(backgroundColorSpan,i,i+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickSpan clickSpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                callBackDbSuc.success();
            }
        };
        spannableStringBuilder.setSpan(clickSpan,i,i+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private static String NAME_COLOR = "#888888";

    /**
     * Colors the official-tag run with the given color and then hands any <postNormalTag> markers
     * to getTagSpannable, which keeps the first span while deleting markers.
     */
    public static SpannableStringBuilder getAtSpannable(String textContent, String color){
        SpannableStringBuilder spannable = new SpannableStringBuilder(textContent);

        if (textContent.contains("<officialTag>") && textContent.contains("</officialTag>")) {
            // Offsets come from the last marker pair. For example,
            // "ab<officialTag>xy</officialTag>" gives start 2 and a closing index of 17.
            // Subtracting the 13-character opening marker gives end 4, so [2,4) is "xy" in the
            // stripped text "abxy".
            int start = textContent.lastIndexOf("<officialTag>");
            int end = textContent.lastIndexOf("</officialTag>") - "<officialTag>".length();
            if (start < 0 || end < 0){
                return spannable;
            }
            // Every official-tag marker is removed here, though the offsets above only account for
            // one opening marker before the run.
            textContent = textContent.replace("<officialTag>", "").replace("</officialTag>", "");
            spannable = new SpannableStringBuilder(textContent);
            spannable.setSpan(new ForegroundColorSpan( Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (textContent.contains("<postNormalTag>") && textContent.contains("</postNormalTag>")) {
            // Passes the current spannable, so the official-tag color span carries over and shifts
            // as the normal-tag markers are deleted.
            spannable = getTagSpannable("", spannable,color);
        }

        return spannable;
    }

    /**
     * Makes the first occurrence of each keyword clickable through BrarilioSpan, which opens the
     * keyword's URL in an external viewer. An empty or null list returns the plain text.
     */
    public static SpannableStringBuilder getRingRole(String textContent, List<KeyWordUrl> keyWordUrls,String from){
        SpannableStringBuilder spannable = new SpannableStringBuilder(textContent);
        if (ListUtils.isEmpty(keyWordUrls)){
            return spannable;
        }
        for (KeyWordUrl keyWordUrl : keyWordUrls) {
            // Only the first occurrence of each keyword is linked. A keyword that is absent is
            // skipped.
            int index = textContent.indexOf(keyWordUrl.keyWord);
            if (index != -1) {
                int i = index + keyWordUrl.keyWord.length();
                BrarilioSpan brarilioSpan = new BrarilioSpan();
                brarilioSpan.setUrl(keyWordUrl.url);
                spannable.setSpan(brarilioSpan, index, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Colors the first occurrence of each keyword and makes it open the keyword's URL in the
     * in-app H5 page with sharing turned off.
     */
    public static SpannableStringBuilder getRoomerRole(String textContent, List<KeyWordUrl> keyWordUrls,String color){
        SpannableStringBuilder spannable = new SpannableStringBuilder(textContent);
        if (ListUtils.isEmpty(keyWordUrls)){
            return spannable;
        }
        for (KeyWordUrl keyWordUrl : keyWordUrls) {
            int index = textContent.indexOf(keyWordUrl.keyWord);
            if (index != -1) {
                int i = index + keyWordUrl.keyWord.length();
                // Color.parseColor throws IllegalArgumentException for a malformed color string,
                // and nothing here catches it.
                spannable.setSpan(new ForegroundColorSpan( Color.parseColor(color)), index, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ClickSpan() {
                    @Override
                    public void onClick(View widget) {
                        RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(keyWordUrl.url,null))
                                .withBoolean("isShare",false)
                                .navigate();
                    }
                }, index, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Mentions are found by searching for their signature. A mention whose signature is missing is
     * skipped.
     */
    public static SpannableStringBuilder getAtSpannable(List<AtInfo> atInfos,String atChatContent,Activity context,String source){
        // Null or empty content gives an empty builder before the mention list is looked at.
        if (TextUtils.isEmpty(atChatContent)){
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(atChatContent);

        if (ListUtils.isEmpty(atInfos)){
            return spannableStringBuilder;
        }

        try {
            // All mentions share one try block. A failure on one mention, such as a null signature
            // making indexOf throw, stops every mention after it, and the builder is returned with
            // the spans set so far.
            for (AtInfo userNew : atInfos) {
                String name = userNew.signature;
                // Only the first occurrence of each signature is styled, so two mentions with the
                // same signature style the same range.
                int index = atChatContent.indexOf(name);
                if (index < 0) {
                    continue;
                }
                int i = index + name.length();
                spannableStringBuilder.setSpan(new ClickSpan() {
                    @Override
                    public void onClick(View view) {
                        // Tapping one's own mention opens the home page at tab index 3, reusing
                        // the existing task. Any other user opens that user's profile, tagged with
                        // the AT source.
                        if(!DataCenter.getUserIdEcpt().equals(userNew.userIdEcpt)){
                            RingRouter.instance().route("/user/userHomeActivity")
                                    .withString("KEY_USER_ID_ECPT", userNew.userIdEcpt)
                                    .withString("KEY_SOURCE", "AT")
                                    .withString("KEY_CHAT_SOURCE", source)
                                    .navigate();
                        }else{
                            RingRouter.instance().route("/common/homepage")
                                    .withInt("home_idex", 3)
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigate(AppListenerHelper.getTopActivity());
                        }
                    }
                }, index, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Type "NORMAL" gets the accent color; any other type gets grey. Both have a
                // night-mode variant. A null type makes equals throw, which the surrounding catch
                // absorbs.
                int lineColor = SPUtils.getBoolean(R.string.sp_night_mode)?0xff686881:0xffBABABA;
                if (userNew.type.equals("NORMAL")){
                    lineColor = SPUtils.getBoolean(R.string.sp_night_mode)?0xff20A6AF:0xff25d4d0;
                }

                spannableStringBuilder.setSpan(new ForegroundColorSpan( lineColor), index, index + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception ignored){

        }


        return spannableStringBuilder;
    }
    /**
     * Main post renderer. It strips tag markers, colors and links hashtag runs, and then either
     * links official-tag labels and returns early, or links the post's mentions. It mutates the
     * post it is given: null content becomes "", officialTags may be created, and answer or
     * contribution mentions are appended to post.atList.
     */
    public static SpannableStringBuilder getAtSpannable(Post post, Context context,String source,IPageParams pageParams){
        String atChatContent;
        // Normalizing null content here means every later contains and indexOf call on
        // post.content is safe.
        if (post.content == null){
            post.content = "";
        }
        SpannableStringBuilder atSpannable = new SpannableStringBuilder(post.content);
        atChatContent = post.content;

        List<String> atContentList = new ArrayList<>();
        List<String> officialTagList = new ArrayList<>();

        // Every inner-tag marker is removed from the display text. Only the runs that match one of
        // the post's innerTags are kept for styling.
        if (post.content.contains("<innerTag>") && post.content.contains("</innerTag>")){
            atChatContent = atChatContent.replaceAll("<innerTag>",""); //去除tag标签
            atChatContent = atChatContent.replaceAll("</innerTag>","");//去除tag标签
            atContentList.addAll(getSubString(post,"<innerTag>(.*?)</innerTag>"));
        }

        if (post.content.contains("<postNormalTag>") && post.content.contains("</postNormalTag>")){
            atChatContent = atChatContent.replaceAll("<postNormalTag>",""); //去除tag标签
            atChatContent = atChatContent.replaceAll("</postNormalTag>","");//去除tag标签
            // Normal-tag runs are all collected without filtering, with duplicates dropped.
            atContentList.addAll(getSubString(post.content,"<postNormalTag>(.*?)</postNormalTag>"));
        }

        // Official-tag labels are only looked for when the post has no mentions. When mentions
        // exist, the answer and contribution markers are handled in the mention loop below
        // instead.
        if (ListUtils.isEmpty(post.atList)) {
            // officialTag == 1 is treated as the anonymous flag and is written into officialTags,
            // creating that object if needed.
            if (post.officialTag == 1) {
                if (post.officialTags == null) {
                    post.officialTags = new OfficialTags();
                }
                post.officialTags.setAnonymousTag(true);
            }
            if (post.officialTags != null) {
                if (post.officialTags.getAnonymousTag()) {
                    if (post.content.contains("<officialTag>") && post.content.contains("</officialTag>")) {
                        // Only the first marker pair is stripped from the display text, but every
                        // enclosed run is collected from the original content.
                        atChatContent = atChatContent.replaceFirst("<officialTag>","");//去除label标签
                        atChatContent = atChatContent.replaceFirst("</officialTag>","");//去除label标签
                        List<String> officialTagstrList = getSubString(post.content, "<officialTag>(.*?)</officialTag>");
                        if(!ListUtils.isEmpty(officialTagstrList)){
                            officialTagList.addAll(officialTagstrList);
                        }
                    }
                }
                if (post.officialTags.getAnswerTag()) {
                    if (post.content.contains("<answerTag>") && post.content.contains("</answerTag>")) {
                        atChatContent = atChatContent.replaceFirst("<answerTag>","");//去除label标签
                        atChatContent = atChatContent.replaceFirst("</answerTag>","");//去除label标签
                        List<String> officialTagstrList = getSubString(post.content, "<answerTag>(.*?)</answerTag>");
                        if(!ListUtils.isEmpty(officialTagstrList)){
                            officialTagList.addAll(officialTagstrList);
                        }
                    }
                }
                if (post.officialTags.getContributionTag()) {
                    if (post.content.contains("<contributionTag>") && post.content.contains("</contributionTag>")) {
                        atChatContent = atChatContent.replaceFirst("<contributionTag>","");//去除label标签
                        atChatContent = atChatContent.replaceFirst("</contributionTag>","");//去除label标签
                        List<String> officialTagstrList = getSubString(post.content, "<contributionTag>(.*?)</contributionTag>");
                        if(!ListUtils.isEmpty(officialTagstrList)){
                            officialTagList.addAll(officialTagstrList);
                        }
                    }
                }
            }
        }

        // The builder is rebuilt from the stripped text. All offsets below refer to this text, not
        // to post.content.
        atSpannable = new SpannableStringBuilder(atChatContent);

        if (!ListUtils.isEmpty(atContentList) || !ListUtils.isEmpty(officialTagList)){
            if(!ListUtils.isEmpty(atContentList)) {

                for (final String innerTag : atContentList) {
                    if(TextUtils.isEmpty(innerTag)){
                        continue;
                    }
                    try {
                        int i = 0;
                        // Walks every occurrence of the tag text, not just the first one, and
                        // advances past each match so overlapping matches are never revisited.
                        while (i < atChatContent.length()) {
                            int tempIndex = atChatContent.indexOf(innerTag, i);
                            if (tempIndex == -1) {
                                break;
                            }

                            // On click, nothing happens when the source is "Smoment_feed". If the
                            // post has neither tags nor innerTags, the tag page opens with the raw
                            // run text. Otherwise the handler tries tags and then innerTags,
                            // matching names with "#" removed, and opens the matching tag by id.
                            // If that navigation or its tracking throws, it retries with the topic
                            // alone.
                            ClickSpan clickSpan = new ClickSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if ("Smoment_feed".equals(source)) {
                                        return;
                                    }
                                    if (post.tags == null && post.innerTags == null) {
                                        try {
                                            RingRouter.instance().route("/square/tagSquareActivity")
                                                    .withString("topic",  innerTag)
                                                    .navigate();
                                            PostEventV2.trackClickPost_Tag_clk(post, "3", "-100", pageParams);
                                        } catch (Exception e) {

                                        }
                                        return;
                                    }
                                    if (post.tags != null) {
                                        for (Tag tag : post.tags) {
                                            if (innerTag.replace("#", "").equals(tag.name)) {
                                                String topic = "#" + tag.name;
                                                try {
                                                    RingRouter.instance().route("/square/tagSquareActivity")
                                                            .withString("topic", "#" + tag.name)
                                                            .withLong("tagId", tag.id)
                                                            .navigate();
                                                    // The space-event check chooses which analytics path
                                                    // records the tag click. Exactly one of the two
                                                    // fires.
                                                    if (SquareABUtils.inSquareSpaceEvent(pageParams)) {
                                                        SquareAnalyticsEvent.trackClickPostTag(post, tag.tagId, pageParams);
                                                    } else {
                                                        SquareProviderEventUtils.postSquarePostTag(post, source, tag, pageParams);
                                                    }
                                                } catch (Exception e) {
                                                    RingRouter.instance().route("/square/tagSquareActivity")
                                                            .withString("topic", topic)
                                                            .navigate();
                                                }
                                                return;
                                            }
                                        }
                                    }
                                    if (post.innerTags != null) {
                                        for (InnerTag tag : post.innerTags) {
                                            // Both sides drop "#" before comparing. The topic then
                                            // gets a single leading "#", whether or not the stored
                                            // name already has one.
                                            if (innerTag.replace("#", "").equals(tag.name.replace("#", ""))) {
                                                String topic;
                                                if (!tag.name.contains("#")) {
                                                    topic = "#" + tag.name;
                                                } else {
                                                    topic = tag.name;
                                                }
                                                try {
                                                    RingRouter.instance().route("/square/tagSquareActivity")
                                                            .withString("topic", topic)
                                                            .withLong("tagId", tag.id)
                                                            .navigate();

                                                    // The inner tag is copied into a Tag so the same
                                                    // tracking methods used for regular tags can be
                                                    // reused.
                                                    Tag newTag = new Tag();
                                                    newTag.tagId = newTag.id = tag.id;
                                                    newTag.name = tag.name;
                                                    newTag.postId = tag.postId;
                                                    if (SquareABUtils.inSquareSpaceEvent(pageParams)) {
                                                        SquareAnalyticsEvent.trackClickPostTag(post, newTag.tagId, pageParams);
                                                    } else {
                                                        SquareProviderEventUtils.postSquarePostTag(post, source, newTag, pageParams);
                                                    }
                                                } catch (Exception e) {
                                                    RingRouter.instance().route("/square/tagSquareActivity")
                                                            .withString("topic", topic)
                                                            .navigate();
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            };
                            // The click range stops one character short of the run, while the
                            // color span below covers the whole run. For example, a 5-character
                            // tag at 10 is clickable over [10,14) and colored over [10,15).
                            int end = tempIndex + innerTag.length();
                            if (end > 1) {
                                end = end - 1;
                            }

                            atSpannable.setSpan(clickSpan, tempIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            i = tempIndex + innerTag.length();
                            atSpannable.setSpan(new ForegroundColorSpan(SPUtils.getBoolean(R.string.sp_night_mode)?Color.parseColor("#20A6AF") : Color.parseColor("#25d4d0")), tempIndex, tempIndex+ innerTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            // If official labels exist, they are linked and the method returns here. Mentions are
            // then not styled. If only hashtag runs exist, the flow continues to mention handling.
            if(!ListUtils.isEmpty(officialTagList)) {
                for (final String officialTag : officialTagList) {
                    final ClickSpan clickSpan = new ClickSpan() {
                        @Override
                        public void onClick(View widget) {
                            if("Smoment_feed".equals(source)){
                                return;
                            }
                            // The label text decides the action: the anonymous label opens the
                            // official-tag page with value 1, the answer label opens the answer
                            // page, and the contribution label does nothing. Each action except
                            // the last also reports a click with its own code.
                            if(PUBLISH_ANONYMOUS.equals(officialTag)){
                                RingRouter.instance().route("/square/officialTagSquareActivity")
                                        .withInt("officialTag", 1)
                                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .navigate();
                                PostEventV2.trackClickPost_ccRinger_clk(post,"3","-100",pageParams);
                            }else if(PUBLISH_ANSWER_MAN.equals(officialTag)){
                                RingRouter.instance().route("/square/AnswerActivity")
                                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .navigate();
                                PostEventV2.trackClickPost_ccRinger_clk(post,"2","-100",pageParams);
                            }else if(PUBLISH_CONTRIBUTION_ANONYMOUS.equals(officialTag)){
                            }
                        }
                    };
                    // Only the first occurrence is linked. When the label is absent, i is -1 and
                    // setSpan throws, which is caught and printed, so that label simply gets no
                    // span.
                    int i = atChatContent.indexOf(officialTag);
                    int end = i + officialTag.length();
                    if (end > 1) {
                        end = end - 1;
                    }
                    try {
                        atSpannable.setSpan(clickSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        atSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#25d4d0")), i, i+ officialTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return atSpannable;
            }
        }

        List<AtInfo> atInfoList = null;
        try {
            // atInfoList is the post's own list, so the synthetic mentions are appended to
            // post.atList itself. Calling this again on the same post appends them again.
            atInfoList = post.atList;
            if (post.officialTags != null){
                if (post.officialTags.getAnswerTag() && atInfoList != null) {
                    atInfoList.add(createAnswerManInfo());
                }
            }
            if (post.officialTags != null){
                if (post.officialTags.getContributionTag() && atInfoList != null) {
                    atInfoList.add(createContributionTagManInfo());
                }
            }
            // When the post has no mention list, atInfoList is null, and iterating it throws. The
            // outer catch then returns the builder with only its hashtag spans.
            for (AtInfo userNew : atInfoList) {
                String name = userNew.signature;
                int index;
                // When answer markers are still present, they are removed from both the plain
                // string and the builder. The builder's replace edits in place, so spans already
                // set are kept and shifted.
                if(post.officialTags != null && post.officialTags.getAnswerTag() && atChatContent.contains("<answerTag>") && atChatContent.contains("</answerTag>")){
                    atChatContent = atChatContent.replaceFirst("<answerTag>","");//去除label标签
                    atChatContent = atChatContent.replaceFirst("</answerTag>","");//去除label标签
                    SpannableStringBuilder spannableStringBuilder = atSpannable;
                    int valueIndex = spannableStringBuilder.toString().indexOf("<answerTag>");
                    spannableStringBuilder = spannableStringBuilder.replace(valueIndex,valueIndex + "<answerTag>".length(),"");
                    int valueIndex_2 = spannableStringBuilder.toString().indexOf("</answerTag>");
                    spannableStringBuilder = spannableStringBuilder.replace(valueIndex_2,valueIndex_2 + "</answerTag>".length(),"");
                    atSpannable = spannableStringBuilder;
                    index = spannableStringBuilder.toString().indexOf(name);
                }else if(post.officialTags != null && post.officialTags.getContributionTag() && atChatContent.contains("<contributionTag>") && atChatContent.contains("</contributionTag>")){
                    atChatContent = atChatContent.replaceFirst("<contributionTag>","");//去除label标签
                    atChatContent = atChatContent.replaceFirst("</contributionTag>","");//去除label标签
                    atSpannable = new SpannableStringBuilder(atChatContent);
                    index = atChatContent.indexOf(name);
                }else{
                    // Without markers to strip, the signature is searched in the current builder
                    // text. Only its first occurrence counts, and a missing signature is skipped.
                    index = atSpannable.toString().indexOf(name);
                }
                if (index < 0) {
                    continue;
                }

                int i = index + name.length();
                // The click range again drops the last character when the end is above 1. For
                // example, "@答案君" at 0 is clickable over [0,3) and colored over [0,4).
                atSpannable.setSpan(new ClickSpan() {
                    @Override
                    public void onClick(View view) {
                        if("Smoment_feed".equals(source)){
                            return;
                        }
                        // The synthetic answer mention (id "2") opens the answer page. The
                        // contribution id does nothing. One's own id opens the home page tab, and
                        // any other id opens that user's profile.
                        if("2".equals(userNew.userIdEcpt)){
                            RingRouter.instance().route("/square/AnswerActivity")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .navigate();
                            PostEventV2.trackClickPost_ccRinger_clk(post,"2","-100",pageParams);
                        }else{
                            if("contribution_publish_id".equals(userNew.userIdEcpt)){

                            }else{
                                if(DataCenter.getUserIdEcpt().equals(userNew.userIdEcpt)){
                                    RingRouter.instance().route("/common/homepage")
                                            .withInt("home_idex", 3)
                                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            .navigate(AppListenerHelper.getTopActivity());
                                    PostEventV2.trackClickPost_ccRinger_clk(post,"4",userNew.userId+"",pageParams);
                                }else{
                                    RingRouter.instance().route("/user/userHomeActivity")
                                            .withString("KEY_USER_ID_ECPT", userNew.userIdEcpt)
                                            .withString("KEY_SOURCE", "AT")
                                            .withString("KEY_CHAT_SOURCE",source)
                                            .navigate();
                                    PostEventV2.trackClickPost_ccRinger_clk(post,"4",userNew.userId+"",pageParams);
                                }
                            }
                        }
                    }
                }, index, i > 1? i -1: i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Mentions of type "NORMAL" get the accent color in both modes; other types get a
                // night-mode-dependent grey.
                atSpannable.setSpan(new ForegroundColorSpan( userNew.type.equals("NORMAL")? 0xff25d4d0 : (SPUtils.getBoolean(R.string.sp_night_mode)?0xff4c4c5f:0xffbababa)), index, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception ignored){
        }
        return atSpannable;
    }
    /**
     * 提取content中与正则第一个分组匹配、且属于帖子innerTags的内容（去重），返回list
     *
     * @return
     */
    public static List<String> getSubString(Post post,String text) {
        // A fresh Pattern is compiled on every call. Empty or null content yields an empty list.
        List<String> stringList = new ArrayList<>();
        Pattern pattern = Pattern.compile(text);// 定义正则表达式
        if(!TextUtils.isEmpty(post.content)){
            Matcher m = pattern.matcher(post.content);// 匹配的字符串
            while (m.find()) {
                String topic = m.group(1);
                // A match is kept only if it equals "#" plus one of the post's innerTags names.
                // For example, innerTag "food" keeps "#food" but not "food".
                if(containsTag(post,topic) && !stringList.contains(topic)){
                    stringList.add(topic);
                }

            }
        }
        return stringList;
    }

    /**
     * 提取字符串中与正则第一个分组匹配的内容（去重），返回list
     *
     * @return
     */
    public static List<String> getSubString(String str,String text) {
        // Precondition: str must be non-null, since Pattern.matcher throws NullPointerException on
        // null input.
        List<String> stringList = new ArrayList<>();
        Pattern pattern = Pattern.compile(text);// 定义正则表达式
        Matcher m = pattern.matcher(str);// 匹配的字符串
        while (m.find()) {
            String topic = m.group(1);
            if(!stringList.contains(topic)){
                stringList.add(topic);
            }
        }
        return stringList;
    }

    /**
     * 判断tag内容是否在帖子的innerTags中
     */
    private static boolean containsTag(Post post,String topic) {
        // With no innerTags, every topic is rejected.
        if(ListUtils.isEmpty(post.innerTags)){
            return false;
        }else{
            for(InnerTag innerTag:post.innerTags){
                String TagName = "#"+innerTag.name;
                if(TagName.equals(topic)){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Uses the same split-and-walk offset scheme as getTagSpannable. Each run gets a fixed accent
     * color and, when a sender id is given, a click that opens the sender's profile.
     */
    public static SpannableStringBuilder getGroupUpdateNameSpannable(SpannableStringBuilder str, String sendUserId,String tagStart, String tagEnd){
        // Starts as the input, so an exception thrown before the rebuild returns the caller's
        // builder unchanged.
        SpannableStringBuilder spannableStringBuilder = str;
        try {
            int i = str.toString().indexOf(tagStart);
            String[] keywordArray = str.toString().split(tagStart);

            spannableStringBuilder = new SpannableStringBuilder(str.toString().replace(tagStart, "").replace(tagEnd, ""));

            for (int j = 1; j < keywordArray.length; j++) {
                int end = i + keywordArray[j].indexOf(tagEnd);
                // A missing opening or closing marker returns what has been styled so far.
                if (i < 0 || end < 0) {
                    return spannableStringBuilder;
                }

                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(CornerStone.getContext().getResources().getColor(R.color.col_25d4d0)),
                        i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(sendUserId)) {
                    ClickSpan click = new ClickSpan() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Every run links to the same sender profile, since the id comes
                                // from the argument rather than from the run's text.
                                RingRouter.instance().route("/user/userHomeActivity")
                                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(sendUserId))
                                        .withString("KEY_SOURCE", "GroupChat")
                                        .navigate();
                            }catch (Exception e){}
                        }
                    };
                    spannableStringBuilder.setSpan(click, i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Advances past this run and the plain text after it, just as in getTagSpannable.
                i = i + keywordArray[j].length() - tagEnd.length();
            }
        }catch (Exception ignored){

        }
        return spannableStringBuilder;
    }

    /**
     * Adds click spans to the caller's builder in place, using each mention's stored begin and end
     * offsets instead of searching the text.
     */
    public static void getChatGroupAtSpannable(List<ChatGroupAtInfo> chatGroupAtInfos, SpannableStringBuilder spannable, String source,boolean isBlue){
        if (ListUtils.isEmpty(chatGroupAtInfos)){
            return;
        }
        try {
            for (ChatGroupAtInfo user : chatGroupAtInfos) {
                int color;
                // isBlue picks the accent color; otherwise it is near-black in night mode and
                // white in day mode. The color is handed to the ClickSpan constructor.
                if (isBlue){
                    color = SPUtils.getBoolean(R.string.sp_night_mode)? Color.parseColor("#20A6AF") : Color.parseColor("#25d4d0");
                }else {
                    color =  SPUtils.getBoolean(R.string.sp_night_mode)? Color.parseColor("#12121F") : Color.WHITE;
                }
                ClickSpan clickSpan = new ClickSpan(color) {
                    @Override
                    public void onClick(View widget) {
                        // Tapping one's own mention does nothing, and so does tapping the sentinel
                        // mention that uses AT_ALL_USER_ID.
                        if (DataCenter.getUserIdEcpt().equals(user.userIdEcpt)) {
                            return;
                        }
                        if (user.userId != AT_ALL_USER_ID) {
                            RingRouter.instance().route("/user/userHomeActivity")
                                    .withString("KEY_USER_ID_ECPT", user.userIdEcpt)
                                    .withString("KEY_SOURCE", "AT")
                                    .withString("KEY_CHAT_SOURCE", source)
                                    .navigate();
                        }
                    }
                };
                // Mentions whose range lies outside the text are skipped. A failure such as begin
                // greater than end throws inside the shared try, which ends processing for all
                // remaining mentions.
                if (user.begin>=0 && user.end<=spannable.length())
                spannable.setSpan(clickSpan, user.begin, user.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){}
    }


    /**
     * Builds the reply prefix, then the nickname and a colon, then an optional image label, then
     * the comment text. The nickname and the label get the given color.
     */
    public static SpannableStringBuilder getReplyComment(Context context, RecommendComment comment, String color){
        if (comment == null) {
            return new SpannableStringBuilder("");
        }
        String type = comment.type;
        String content = "";
        // A null type makes the String switch throw NullPointerException. Only IMAGE and
        // TEXT_IMAGE add the image label.
        switch (type) {
            case "IMAGE":
            case "TEXT_IMAGE":
                content = context.getString(R.string.expression_im_only);
                break;
        }

        // Example: with a prefix of length p and nickname "Ann", the nickname span is [p, p+3).
        // The colon sits at p+3, so the label starts at p+4.
        String name = context.getString(R.string.reply_only) + comment.replyNickName + ":" + content + comment.content;
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        int start = context.getString(R.string.reply_only).length();
        int end = start + comment.replyNickName.length();
        builder.setSpan(new ForegroundColorSpan( Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The +1 skips the colon between the nickname and the label.
        start = end + 1;
        end = start + content.length();
        // A text-only comment has an empty label, so start equals end and no label span is set.
        if (start != end){
            builder.setSpan(new ForegroundColorSpan( Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public static SpannableStringBuilder getTypeComment(Context context, RecommendComment comment, String color){
        if (comment == null) {
            return new SpannableStringBuilder("");
        }
        // A null or empty type is defaulted to "TEXT" and written back into the comment before the
        // switch, so the switch never sees null.
        if (TextUtils.isEmpty(comment.type)){
            comment.type = "TEXT";
        }
        String type = comment.type;
        String content = "";
        switch (type) {
            case "IMAGE":
            case "TEXT_IMAGE":
                content = context.getString(R.string.expression_im_only);
                break;
        }
        // The optional image label comes first, and only it is colored; its range is [0, label
        // length).
        String name = content + comment.content;
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        int start = 0;
        int end = start + content.length();
        builder.setSpan(new ForegroundColorSpan( Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }


    /**
     * Uses the same marker walk as getTagSpannable, but the styles come from the caller. Each
     * factory is asked for a new span per run, because a single span object can only sit on one
     * range.
     */
    public static SpannableStringBuilder getRowChatCardSpannable(SpannableStringBuilder spannableStringBuilder, List<String> keyWordList,String tagStart, String tagEnd, List<Factory<CharacterStyle>> spans){
        int i;
        String[] keywordArray;
        try {
            i = spannableStringBuilder.toString().indexOf(tagStart);
            keywordArray = spannableStringBuilder.toString().split(tagStart);
            spannableStringBuilder = new SpannableStringBuilder(spannableStringBuilder.toString().replace(tagStart,"").replace(tagEnd,""));
        }catch (Exception e){
            return spannableStringBuilder;
        }

        try {
            for (int j = 1; j < keywordArray.length; j++) {
                int end = i + keywordArray[j].indexOf(tagEnd);
                if (i < 0 || end < 0) {
                    return spannableStringBuilder;
                }
                for (Factory<CharacterStyle> span : spans) {
                    spannableStringBuilder.setSpan(span.provide(), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (!ListUtils.isEmpty(keyWordList)) {
                    // Run j is matched to keyword j-1, so keyWordList must list the runs in text
                    // order. An index outside the list throws inside the click and is swallowed.
                    final int index = j - 1;
                    ClickSpan clickSpan = new ClickSpan() {
                        @Override
                        public void onClick(View widget) {
                            try {
                                RingRouter.instance().route("/square/tagSquareActivity")
                                        .withString("topic",  "#"+keyWordList.get(index))
                                        .navigate();
                            }catch (Exception e){}

                        }
                    };
                    spannableStringBuilder.setSpan(clickSpan, i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                i = i + keywordArray[j].length() - tagEnd.length();
            }
        }catch (Exception e){

        }

        return spannableStringBuilder;
    }

    /**
     * Same walk with fixed styles: a dark foreground (lighter in night mode) plus bold on every
     * run, and a tag-page click when keywords are given.
     */
    public static SpannableStringBuilder getRowChatCardSpannable(SpannableStringBuilder spannableStringBuilder, List<String> keyWordList,String tagStart, String tagEnd){

        int i;
        String[] keywordArray;
        try {
            i = spannableStringBuilder.toString().indexOf(tagStart);
            keywordArray = spannableStringBuilder.toString().split(tagStart);
            spannableStringBuilder = new SpannableStringBuilder(spannableStringBuilder.toString().replace(tagStart,"").replace(tagEnd,""));
        }catch (Exception e){
            return spannableStringBuilder;
        }

        try {
            for (int j = 1; j < keywordArray.length; j++) {
                int end = i + keywordArray[j].indexOf(tagEnd);
                if (i < 0 || end < 0) {
                    return spannableStringBuilder;
                }
                if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(0xff686881),
                            i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(0xff282828),
                            i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableStringBuilder.setSpan(styleSpan, i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!ListUtils.isEmpty(keyWordList)) {
                    final int index = j - 1;
                    ClickSpan clickSpan = new ClickSpan() {
                        @Override
                        public void onClick(View widget) {
                            try {
                                RingRouter.instance().route("/square/tagSquareActivity")
                                        .withString("topic", "#" + keyWordList.get(index))
                                        .navigate();
                            }catch (Exception e){

                            }

                        }
                    };
                    spannableStringBuilder.setSpan(clickSpan, i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                i = i + keywordArray[j].length() - tagEnd.length();
            }
        }catch (Exception e){

        }

        return spannableStringBuilder;
    }

    /**
     * replace existing spannable with smiles
     *
     */
    public static Spannable getSmiledText(Context context,
                                          CharSequence text, int size) {
        // Null or empty text returns an empty SpannableString.
        if (StringUtils.isEmpty(text)){
            return new SpannableString("");
        }
        // Logs the full text and the context on every call.
        Logger2.log("getSmiledText() called with: activity = [" + context + "], text = [" + text + "]");
        // Text that MateEmoji reports as a combination emoji is returned as plain text without
        // image replacement.
        if (MateEmoji.INSTANCE.isCombinationEmoji(text.toString())) {
            return new SpannableString(text);
        }
        // The emoji library edits the spannable in place, so a copy is made first and the caller's
        // CharSequence is not changed.
        Spannable spannable = spannableFactory.newSpannable(text);
        // EmojiManager replaces recognised emoji characters with image spans at the given size.
        com.vanniktech.emoji.EmojiManager.getInstance().replaceWithImages(context,spannable,size);
        return spannable;
    }

    /**
     * Same guards as getSmiledText; the replacement call also takes drawBounce and the value 255.
     */
    public static Spannable getSmiledText(Context context, CharSequence text, int size, int drawBounce) {
        if (StringUtils.isEmpty(text)){
            return new SpannableString("");
        }
        if (MateEmoji.INSTANCE.isCombinationEmoji(text.toString())) {
            return new SpannableString(text);
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        com.vanniktech.emoji.b_2.d(context,spannable,size, drawBounce, 255);
        return spannable;
    }

    public static Spannable getSmiledTextWithExtra(Context context, CharSequence text, int size, int drawBounce, int extraSpace) {
        if (StringUtils.isEmpty(text)){
            // Unlike the other variants, empty input is wrapped as given; only null is replaced with "".
            return new SpannableString(text == null ? "" : text);
        }
        if (MateEmoji.INSTANCE.isCombinationEmoji(text.toString())) {
            return new SpannableString(text);
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        com.vanniktech.emoji.b_2.d(context,spannable,size, drawBounce, extraSpace);
        return spannable;
    }

    /**
     * Same guards and copying as the variants above; only the library call differs.
     */
    public static Spannable getSmiledTextWithSpaceLine(Context context, CharSequence text, int size, int drawBounce) {
        if (StringUtils.isEmpty(text)){
            return new SpannableString("");
        }
        if (MateEmoji.INSTANCE.isCombinationEmoji(text.toString())) {
            return new SpannableString(text);
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        com.vanniktech.emoji.b_2.b(context,spannable,size, drawBounce, 255);
        return spannable;
    }

    /**
     * Returns null for null or empty text; otherwise the library call's drawable result is
     * returned as it is.
     */
    public static Drawable getSmiledImageDrawable(Context context, CharSequence text, int maxLength) {
        if (StringUtils.isEmpty(text)){
            return null;
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        return com.vanniktech.emoji.b_2.a(context, spannable, maxLength);
    }

    /**
     * Renders only the first line of a post's content with the same tag and mention styling as
     * getAtSpannable.
     */
    public static SpannableStringBuilder getTopAtSpannable(Post post, Context context, String source){
        if (post.content==null){
            post.content = "";
        }
        String content = post.content;
        int lineBreakIndex = content.indexOf("\n");
        // The check is > 0, so content that starts with a newline, or has none, is passed through
        // whole along with the original post object.
        if (lineBreakIndex > 0) {
            // 复制一份帖子，只保留第一行内容，不改动原帖子
            String json = new Gson().toJson(post);
            // The Gson round trip makes a separate Post. Only fields Gson serialises are copied,
            // and getAtSpannable's changes to the post land on this copy instead of the caller's
            // post.
            post = new Gson().fromJson(json, Post.class);
            post.content = content.substring(0, lineBreakIndex);
        }
        return getAtSpannable(post, context, source);
    }

    /**
     * Colors each <postNormalTag> run with the given color. Unlike getTagSpannable, it deletes the
     * markers from a copy of the builder instead of rebuilding from a plain string, so spans
     * already in str survive and shift. textContent is not read.
     */
    public static SpannableStringBuilder getTagSpannable(String textContent, SpannableStringBuilder str, String color){

        int keyWordStartIndex = str.toString().indexOf("<postNormalTag>"); //开始的标签
        String[] keywordArray = str.toString().split("<postNormalTag>"); //用开始标签去分割字符串
        // The copy keeps str's spans, so color spans from an earlier pass (for example
        // official-tag colors) move along as markers are deleted.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        for (String tag : new String[]{"<postNormalTag>", "</postNormalTag>"}) {
            // After a deletion, the search restarts at the same k, because the text after it has
            // shifted left by the marker length.
            for (int k = spannableStringBuilder.toString().indexOf(tag); k >= 0; k = spannableStringBuilder.toString().indexOf(tag, k)) {
                spannableStringBuilder.delete(k, k + tag.length());
            }
        }
        // The offsets follow the same walk as getTagSpannable. For example,
        // "x<postNormalTag>#ab</postNormalTag>" starts at 1, and the run's closing marker sits 3
        // characters into the segment, so [1,4) "#ab" is colored.
        for (int j = 1; j < keywordArray.length; j++) {
            int index = keyWordStartIndex + keywordArray[j].indexOf("</postNormalTag>");
            if (keyWordStartIndex < 0 || index < 0) {
                return spannableStringBuilder;
            }
            String keyword = keywordArray[j];
            String searchTag = keyword.substring(0, keyword.indexOf("</postNormalTag>"));
            searchTag = searchTag.replaceAll("#","");

            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor(color)),
                    keyWordStartIndex, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Steps past this run and the plain text after it, up to where the next opening marker
            // stood.
            keyWordStartIndex = keyWordStartIndex + keywordArray[j].length() - "</postNormalTag>".length();
        }
        return spannableStringBuilder;
    }

    /**
     * Colors the first occurrence of keyWord, matched case-insensitively only on the content side.
     */
    public static SpannableStringBuilder getSearchContent(String content,String keyWord,String color){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        try {
            // Only content is lowercased, so a keyword with uppercase letters is never found. A
            // miss gives -1, setSpan throws, and the exception is printed while the plain builder
            // is returned.
            int index = content.toLowerCase().indexOf(keyWord);
            int end = index + keyWord.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }



    /**
     * Null or empty input gives "". Otherwise every keyword marker is removed and the result is
     * returned as a String, with no spans.
     */
    public static CharSequence removeKeywordLabel(CharSequence content){
        if (TextUtils.isEmpty(content)){
            return "";
        }
        return content.toString().replaceAll("<intelligenceWord>", "")
                .replaceAll("</intelligenceWord>","");
    }

    /**
     * Returns the start of the index-th match (counting from 1) of keyword used as a regex. For
     * example, index 2 on "a-b-c" with "-" returns 3.
     */
    private static int getPosForIndex(String description, String keyword, int index) {
        Pattern p = Pattern.compile(keyword);
        Matcher m = p.matcher(description);
        int i = 0;
        while (m.find() && ++i != index) ;
        // If there are fewer than index matches, the last find fails and m.start() throws
        // IllegalStateException.
        return m.start();
    }

    /**
     * Leaves the marker text in place and covers it with spans: the opening marker is hidden, the
     * closing marker shows the given icon, and the whole marked word becomes clickable. Example:
     * word "abc" at 5 hides [5,23), puts the icon on [26,45) and makes [5,45) clickable.
     */
    public static SpannableString handleKeyword(Post post, SpannableString spannableString, Drawable drawable, KeywordClick keywordClick) {
        if (post.keyWords == null) {
            return spannableString;
        }
        List<Post.KeyWord> keyWords = post.keyWords.highLightWords;
        if (ListUtils.isEmpty(keyWords)) {
            return spannableString;
        }
        String string = spannableString.toString();
        for (Post.KeyWord keyWord : keyWords) {
            // Only the first marked occurrence of each keyword is handled. The search uses the
            // marker-bearing text, so it must be called before the markers are removed.
            int index = string.indexOf("<intelligenceWord>" + keyWord.word + "</intelligenceWord>");
            if (index < 0) {
                // A keyword the content lacks is reported as a client error, with the post id,
                // keyword and content, and is then skipped.
                SLogKt.SLogApi.writeClientError("square", 100404004, "广场分词接口数据错误。"
                        + "postId：" + post.id + "。keyword: " + keyWord + "。content: " + post.content);
                continue;
            }
            // A new ColorDrawable has empty bounds, so this image span takes no width and draws
            // nothing, which visually removes the opening marker.
            spannableString.setSpan(
                new ImageSpan(new ColorDrawable()),
                index,
                index + "<intelligenceWord>".length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The same drawable is reused for every keyword. Its bounds are reset to its intrinsic
            // size each time, and each CenteredImageSpan gets it with zero bounce and the value
            // 255.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 0, 255);

            spannableString.setSpan(
                imageSpan,
                index + "<intelligenceWord>".length() + keyWord.word.length(),
                index + "<intelligenceWord>".length() + keyWord.word.length() + "</intelligenceWord>".length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (keywordClick != null) {
                            keywordClick.onClick(keyWord.word);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The keyword is drawn in the theme accent color without the default link
                        // underline.
                        ds.setColor(ContextCompat.getColor(CornerStone.getContext(), R.color.color_s_01));
                        ds.setUnderlineText(false);
                    }
                },
                index,
                index + "<intelligenceWord>".length() + keyWord.word.length() + "</intelligenceWord>".length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public interface OnPosiClickListener {
        void onPosiClick(String value);
    }

    public interface OnTagClickListener {
        void onTagClick(String tag, String value);
    }

    /**
     * Link span that opens its URL in whatever app handles ACTION_VIEW. setUrl must be called
     * before the span is clicked.
     */
    static class BrarilioSpan extends ClickableSpan {
        private String url;

        @Override
        public void onClick(@NotNull View view) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets startActivity work when the context used is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CornerStone.getContext().startActivity(intent);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(@NotNull TextPaint paint) {
            // The superclass applies the standard link color and underline first; both are then
            // overridden with a fixed color and no underline.
            super.updateDrawState(paint);
            paint.setColor(Color.parseColor("#ff36a0"));
            paint.setUnderlineText(false);
        }
    }

    /**
     * handleKeyword calls this with the bare keyword text, without its markers.
     */
    public interface KeywordClick {
        /**
         * 关键字点击事件
         */
        void onClick(String word);
    }
}
