/*
 * Builds and holds the action items shown in a bottom-sheet dialog, each an Operate carrying an
 * id, title, icon, optional reasons and a red-dot flag. The static newAdOperates and newOperates
 * factories clear and refill the one shared DEFAULT_OPERATORS array, keyed by id, and some of them
 * add the copy-link item. setOperates(SparseArray) then copies those items into this instance's
 * mOperates list in the fixed ORDER sequence. Operate ids 0 to 37 index both BG_NEW and TITLES.
 * The class is abstract; display flags and listeners are fields for subclasses, and both dismiss
 * paths notify onDismissListener.
 */
package cn.syvefen.android.square;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvefen.android.share.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseSeedsDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Shared by every factory call and every instance. Each factory clears it before filling, so a
     * reference kept from an earlier call sees the newest contents. Call setOperates(SparseArray)
     * before the next factory call to keep a snapshot in mOperates.
     */
    public static final SparseArray<Operate> DEFAULT_OPERATORS = new SparseArray();
    /**
     * Set only by show(manager, tag), together with tag; both stay null until the dialog is shown
     * through that method.
     */
    protected FragmentManager manager;
    protected String tag;

    /**
     * 为广告的操作项配置数据
     *
     * @param ops 需要配置的操作项先保存在这个集合中
     */
    public final static SparseArray<Operate> newAdOperates(@Operate.OperateId int... ops) {
        // Clearing first discards whatever the previous factory call left here.
        DEFAULT_OPERATORS.clear();
        // A null ops array leaves the result empty. A repeated id keeps only the last Operate,
        // because put replaces by key. Unlike newOperates(int...), no copy-link item is added.
        if (ops != null) {
            for (int op : ops) {
                // Operate(op) reads TITLES[op] and BG_NEW[op], so op must lie in 0..37 or the
                // constructor throws ArrayIndexOutOfBoundsException.
                DEFAULT_OPERATORS.put(op, new Operate(op));
            }
        }
        // Returns the shared static array itself, not a copy.
        return DEFAULT_OPERATORS;
    }

    /**
     * 配置所有操作项列表的默认数据
     *
     * @param ops 需要配置的操作项先保存在这个集合中
     */
    public final static SparseArray<Operate> newOperates(@SuppressWarnings("J2ObjCEnumSwitch" ) @Operate.OperateId int... ops) {
        DEFAULT_OPERATORS.clear();
        if (ops != null) {
            for (int op : ops) {
                DEFAULT_OPERATORS.put(op, new Operate(op));
            }
        }
        //添加复制链接
        DEFAULT_OPERATORS.put(Operate.OPERATE_COPY_LINK, new Operate(Operate.OPERATE_COPY_LINK));
        return DEFAULT_OPERATORS;
    }

    /**
     * 配置所有操作项列表的默认数据
     *
     * @param ops 需要配置的操作项先保存在这个集合中
     */
    public final static SparseArray<Operate> newOperates(boolean copyUrl, @SuppressWarnings("J2ObjCEnumSwitch" ) @Operate.OperateId int... ops) {
        // Same as newOperates(int...), except copy link is added only when copyUrl is true. With
        // false, the result holds exactly the ids in ops, as newAdOperates does.
        DEFAULT_OPERATORS.clear();
        if (ops != null) {
            for (int op : ops) {
                DEFAULT_OPERATORS.put(op, new Operate(op));
            }
        }
        //按需添加复制链接
        if (copyUrl) {
            DEFAULT_OPERATORS.put(Operate.OPERATE_COPY_LINK, new Operate(Operate.OPERATE_COPY_LINK));
        }
        return DEFAULT_OPERATORS;
    }

    /**
     * 配置所有操作项列表的默认数据
     *
     * @param ops 需要配置的操作项先保存在这个集合中
     */
    public static SparseArray<Operate> newOperates(List<Integer> ops, boolean hasCare) {
        DEFAULT_OPERATORS.clear();
        if (ops != null) {
            // Each Integer is unboxed, so a null element in ops throws NullPointerException.
            for (int op : ops) {
                Operate operate = new Operate(op);
                // Only the OPERATE_CARE item gets a red dot, and only when hasCare is true. Every
                // other item, including copy link, keeps showRedDot false.
                operate.showRedDot = operate.id == Operate.OPERATE_CARE && hasCare;
                DEFAULT_OPERATORS.put(op, operate);
            }
        }
        //添加复制链接
        DEFAULT_OPERATORS.put(Operate.OPERATE_COPY_LINK, new Operate(Operate.OPERATE_COPY_LINK));
        return DEFAULT_OPERATORS;
    }

    /**
     * 配置所有操作项列表的默认数据
     *
     * @param ops 需要配置的操作项先保存在这个集合中
     */
    public static SparseArray<Operate> newOperates(boolean copyUrl, List<Integer> ops, boolean hasCare) {
        // Same as the List overload above, except copy link is added only when copyUrl is true.
        DEFAULT_OPERATORS.clear();
        if (ops != null) {
            for (int op : ops) {
                Operate operate = new Operate(op);
                operate.showRedDot = operate.id == Operate.OPERATE_CARE && hasCare;
                DEFAULT_OPERATORS.put(op, operate);
            }
        }
        //按需添加复制链接
        if (copyUrl) {
            DEFAULT_OPERATORS.put(Operate.OPERATE_COPY_LINK, new Operate(Operate.OPERATE_COPY_LINK));
        }
        return DEFAULT_OPERATORS;
    }

    /**
     * 配置所有操作项列表的默认数据
     *
     * @param copyUrl
     * @param ops     需要配置的操作项先保存在这个集合中
     */
    public static SparseArray<Operate> newOperates(boolean copyUrl, List<Integer> ops, boolean hasCare, String hideContent) {
        // Extends the copyUrl/List overload by passing text to the un-stealth item.
        DEFAULT_OPERATORS.clear();
        if (ops != null) {
            for (int op : ops) {
                Operate operate = new Operate(op);
                if (operate.id == Operate.OPERATE_UNSTEALTH) {
                    // Only OPERATE_UNSTEALTH receives hideContent; null or empty input becomes "",
                    // so that item's hideContent is never null. Other items keep hideContent null.
                    operate.hideContent = TextUtils.isEmpty(hideContent) ? "" : hideContent;
                }
                operate.showRedDot = operate.id == Operate.OPERATE_CARE && hasCare;
                DEFAULT_OPERATORS.put(op, operate);
            }
        }
        //按需添加复制链接
        if (copyUrl) {
            DEFAULT_OPERATORS.put(Operate.OPERATE_COPY_LINK, new Operate(Operate.OPERATE_COPY_LINK));
        }
        return DEFAULT_OPERATORS;
    }

    /**
     * Linear scan that returns true at the first item whose id is OPERATE_COPY_LINK. An empty
     * list, as ListUtils.isEmpty reports it, gives false.
     */
    public static boolean containsCopyLinkOperate(List<Operate> operates) {
        if (ListUtils.isEmpty(operates)) {
            return false;
        }
        for (Operate operate : operates) {
            if (operate.id == Operate.OPERATE_COPY_LINK) {
                return true;
            }
        }
        return false;
    }

    /**
     * Display sequence used by setOperates(SparseArray). Every id from 0 to 37 appears exactly
     * once, so the order in which a factory inserted ids does not affect the final list. Copy link
     * sits third from the end, before prize and close.
     */
    private static int[] ORDER = {
            Operate.OPERATE_CHAT,
            Operate.OPERATE_SUBSCRIBE,
            Operate.OPERATE_COLLECT,
            Operate.OPERATE_COLLECTED,
            Operate.OPERATE_SAVE,
            Operate.OPERATE_QRCODE,
            Operate.OPERATE_SAVE_EMOJI,
            Operate.OPERATE_FORWARD,
            Operate.OPERATE_DISLIKE,
            Operate.OPERATE_UNRELATED,
            Operate.OPERATE_NOTE,
            Operate.OPERATE_STEALTH,
            Operate.OPERATE_CARE,
            Operate.OPERATE_CARE_CANCEL,
            Operate.OPERATE_UNSTEALTH,
            Operate.OPERATE_DARK,
            Operate.OPERATE_UN_DARK,
            Operate.OPERATE_FOLLOWING,
            Operate.OPERATE_REPORT,
            Operate.OPERATE_TOP,
            Operate.OPERATE_CANCEL_TOP,
            Operate.OPERATE_ADD_EXCELLENT,
            Operate.OPERATE_ADDING_EXCELLENT,
            Operate.OPERATE_MUSIC,
            Operate.OPERATE_PERMISSION,
            Operate.OPERATE_VISIBLE,
            Operate.OPERATE_LINKED,
            Operate.OPERATE_LINKED_ENABLE,
            Operate.OPERATE_DELETE,
            Operate.OPERATE_GOODS,
            Operate.OPERATE_GOODSED,
            Operate.OPERATE_SCHOOL_QUIT,
            Operate.OPERATE_HIGHLIGHT,
            Operate.OPERATE_CANCEL_HIGHLIGHT,
            Operate.OPERATE_REMOVE_POST,
            Operate.OPERATE_COPY_LINK,
            Operate.OPERATE_PRIZE,
            Operate.OPERATE_CLOSE,
    };


    /**
     * 当前展示的操作项列表
     */
    protected List<Operate> mOperates = new LinkedList();

    /**
     * Called from both dismiss() and onDismiss(); null means no callback.
     */
    protected onDismissListener mOnDismissListener;
    protected onSubmitListener mOnSubmitListener;
    protected Operate mCurrentOperate;

    /**
     * 是否显示 Ringers
     */
    public boolean showRingers = true;
    /**
     * 是否显示平台分享
     */
    public boolean showPlatform = true;
    /**
     * 是否显示平台列表更多按钮
     */
    public boolean showPlatformMore = true;
    /**
     * 是否隐藏顶部标题
     */
    public boolean hideTitle = false;

    /**
     * Set in onAttach from the host context; null before attachment.
     */
    protected Activity activity;

    /**
     * 场景code，默认为 other
     */
    public String sceneCode = "other";

    /**
     * page info-v2
     */
    public IPageParams iPageParams;

    /**
     * 初始化视图
     */
    @Override
    protected void initViews(View view) {
        // Lets a tap outside the sheet cancel the dialog. getDialog() is dereferenced directly, so
        // the dialog must already exist when the base class calls initViews.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * 设置消失监听
     *
     * @param listener
     */
    public void setOnDismissListener(onDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public void setOnSubmitListener(onSubmitListener listener) {
        this.mOnSubmitListener = listener;
    }

    /**
     * 重新设置动作项列表的配置项
     *
     * @param operates
     */
    public void setOperates(List<Operate> operates) {
        // Replaces rather than appends. mOperates keeps its own list, so later changes to the
        // caller's list do not show up here, though the Operate objects are shared. Null leaves
        // the list empty.
        mOperates.clear();
        if (operates == null) {
            return;
        }
        mOperates.addAll(operates);
    }
    public void setShowPlatformMore(boolean showPlatformMore) {
        this.showPlatformMore = showPlatformMore;
    }

    public void setShowRingers(boolean showRingers) {
        this.showRingers = showRingers;
    }

    /**
     * 重新设置动作项列表的配置项
     *
     * @param operates
     */
    public void setOperates(SparseArray<Operate> operates) {
        // Rebuilds mOperates by walking ORDER and taking each id present in operates, which must
        // be non-null. Example: an array filled with 26, 4 and 0 yields [CHAT, REPORT, COPY_LINK].
        mOperates.clear();
        for (int order : ORDER) {
            if (operates.get(order) != null) {
                mOperates.add(operates.get(order));
            }
        }
    }

    /**
     * 取消对话框回调
     */
    @Override
    public void dismiss() {
        // The listener runs after the base class has dismissed the fragment.
        super.dismiss();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The manager and tag are recorded only after super.show has run.
        super.show(manager, tag);
        this.manager = manager;
        this.tag = tag;
    }

    /**
     * Sets the sheet's collapsed (peek) height to height pixels, then asks the coordinator's
     * parent to lay out again so the new height takes effect. A null dialog is ignored.
     */
    public void fixDialogHeight(BottomSheetDialog bottomSheetDialog, int height) {
        if (bottomSheetDialog == null) {
            return;
        }
        // Finds the Material bottom-sheet container by its design_bottom_sheet id; the behavior is
        // read from this view.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.syvefen.android.share.R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) (bottomSheet.getParent());
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        //设置折叠时的高度
        behavior.setPeekHeight(height);
        ViewParent parent = coordinatorLayout.getParent();
        parent.requestLayout();
    }

    public List<Operate> getOperates() {
        // Returns the live list, so edits by the caller change what this dialog holds.
        return mOperates;
    }

    /**
     * One action item. Its id indexes TITLES and BG_NEW, and the constructors take the title and
     * icon from those arrays. A new id needs an entry at that position in both arrays, and a place
     * in ORDER, or setOperates(SparseArray) skips it.
     */
    public static class Operate {
        @IntDef({OPERATE_CHAT, OPERATE_SUBSCRIBE, OPERATE_DISLIKE, OPERATE_UNRELATED,
                OPERATE_REPORT, OPERATE_PERMISSION, OPERATE_DELETE, OPERATE_TOP,
                OPERATE_CANCEL_TOP, OPERATE_SAVE, OPERATE_SAVE_EMOJI, OPERATE_FORWARD,
                OPERATE_NOTE, OPERATE_STEALTH, OPERATE_DARK, OPERATE_FOLLOWING, OPERATE_UNSTEALTH,
                OPERATE_QRCODE, OPERATE_CARE, OPERATE_CARE_CANCEL, OPERATE_COLLECT,
                OPERATE_COLLECTED, OPERATE_PRIZE, OPERATE_COPY_LINK, OPERATE_LINKED,
                OPERATE_LINKED_ENABLE, OPERATE_CLOSE, OPERATE_HIGHLIGHT, OPERATE_CANCEL_HIGHLIGHT,
                OPERATE_REMOVE_POST, OPERATE_VISIBLE, OPERATE_ADD_EXCELLENT, OPERATE_ADDING_EXCELLENT, OPERATE_UN_DARK})
        @Retention(RetentionPolicy.SOURCE)
        public @interface OperateId {
        }

        /**
         * A narrower source-only set; it is checked only by lint, not at runtime.
         */
        @IntDef({OPERATE_CHAT, OPERATE_SUBSCRIBE, OPERATE_DISLIKE, OPERATE_UNRELATED,
                OPERATE_REPORT, OPERATE_PERMISSION, OPERATE_DELETE, OPERATE_TOP,
                OPERATE_CANCEL_TOP, OPERATE_SAVE, OPERATE_SAVE_EMOJI, OPERATE_FORWARD,
                OPERATE_NOTE, OPERATE_STEALTH, OPERATE_DARK, OPERATE_FOLLOWING, OPERATE_UNSTEALTH,
                OPERATE_QRCODE, OPERATE_CARE, OPERATE_COLLECT, OPERATE_COLLECTED, OPERATE_PRIZE,
                OPERATE_COPY_LINK})
        @Retention(RetentionPolicy.SOURCE)
        public @interface OperateType {
        }

        /**
         * 私聊.
         */
        public static final int OPERATE_CHAT = 0;
        /**
         * 订阅.
         */
        public static final int OPERATE_SUBSCRIBE = 1;
        /**
         * 不喜欢.
         */
        public static final int OPERATE_DISLIKE = 2;
        /**
         * 不相关
         */
        public static final int OPERATE_UNRELATED = 3;
        /**
         * 举报
         */
        public static final int OPERATE_REPORT = 4;
        /**
         * 权限
         */
        public static final int OPERATE_PERMISSION = 5;
        /**
         * 删除
         */
        public static final int OPERATE_DELETE = 6;
        /**
         * 置顶
         */
        public static final int OPERATE_TOP = 7;
        /**
         * 取消置顶.
         */
        public static final int OPERATE_CANCEL_TOP = 8;
        /**
         * 收藏留言 .
         */
        public static final int OPERATE_SAVE = 9;
        /**
         * 收藏表情包 .
         */
        public static final int OPERATE_SAVE_EMOJI = 10;
        /**
         * 转发 .
         */
        public static final int OPERATE_FORWARD = 11;
        /**
         * 语音条设置.
         */
        public static final int OPERATE_NOTE = 12;
        /**
         * 加入隐身.
         */
        public static final int OPERATE_STEALTH = 13;
        /**
         * 隐藏动态.
         */
        public static final int OPERATE_DARK = 14;
        /**
         * 特别关注.
         */
        public static final int OPERATE_FOLLOWING = 15;
        /**
         * 取消隐身.
         */
        public static final int OPERATE_UNSTEALTH = 16;
        /**
         * 音乐
         */
        public static final int OPERATE_MUSIC = 17;
        /**
         * 二维码
         */
        public static final int OPERATE_QRCODE = 18;
        /**
         * 特别关心
         */
        public static final int OPERATE_CARE = 19;
        /**
         * 取消特别关心
         */
        public static final int OPERATE_CARE_CANCEL = 20;
        /**
         * 收藏已经加入收藏动态.
         */
        public static final int OPERATE_COLLECT = 21;
        public static final int OPERATE_COLLECTED = 22;
        public static final int OPERATE_GOODS = 23;
        public static final int OPERATE_GOODSED = 24;
        /**
         * 学校退出
         */
        public static final int OPERATE_SCHOOL_QUIT = 25;
        /**
         * Added by newOperates(int...) and newOperates(List, boolean) every time, and by the
         * copyUrl overloads when copyUrl is true.
         */
        public static final int OPERATE_COPY_LINK = 26;
        public static final int OPERATE_PRIZE = 27;
        /**
         * 关联话题
         */
        public static final int OPERATE_LINKED = 28;
        /**
         * 关联话题不可点
         */
        public static final int OPERATE_LINKED_ENABLE = 29;
        /**
         * 取消弹窗
         */
        public static final int OPERATE_CLOSE = 30;
        /**
         * 高亮
         */
        public static final int OPERATE_HIGHLIGHT = 31;
        public static final int OPERATE_CANCEL_HIGHLIGHT = 32;
        public static final int OPERATE_REMOVE_POST = 33;
        /**
         * 可见
         */
        public static final int OPERATE_VISIBLE = 34;
        /**
         * 加精
         */
        public static final int OPERATE_ADD_EXCELLENT = 35;
        /**
         * 加精中
         */
        public static final int OPERATE_ADDING_EXCELLENT = 36;
        /**
         * 取消隐藏动态
         */
        public static final int OPERATE_UN_DARK = 37;

        /**
         * Key used in the factories' arrays and index into TITLES and BG_NEW.
         */
        public int id;
        /**
         * Drawable resource taken from BG_NEW at the item's id.
         */
        public @IdRes
        int topDrawableId;

        //新的icon图片
        public static final int[] BG_NEW = {
                R.drawable.ic_more_dialog_chat,
                R.drawable.ic_more_dialog_subscribe,
                R.drawable.ic_more_dialog_dislike_new,
                R.drawable.ic_more_dialog_unrelated,
                R.drawable.ic_more_dialog_report_new,
                R.drawable.ic_more_dialog_jurisdiction,
                R.drawable.ic_more_dialog_del,
                R.drawable.ic_more_dialog_top,
                R.drawable.ic_more_dialog_canceltop,
                R.drawable.ic_more_dialog_save,
                R.drawable.ic_more_dialog_emoji,
                R.drawable.ic_more_dialog_relayimg,
                R.drawable.ic_more_dialog_note,
                R.drawable.ic_more_dialog_stealth,
                R.drawable.ic_more_dialog_dark,
                R.drawable.ic_more_dialog_following,
                R.drawable.ic_more_dialog_stealth,
                R.drawable.ic_more_dialog_music,
                R.drawable.home_icon_more_qrcode,
                R.drawable.ic_more_dialog_care,
                R.drawable.ic_more_dialog_cancelcare,
                R.drawable.ic_more_dialog_collect,
                R.drawable.ic_more_dialog_collected,
                R.drawable.ic_more_dialog_goods,
                R.drawable.ic_more_dialog_goodsed,
                R.drawable.ic_school_quit,
                R.drawable.ic_more_dialog_copy_link,
                R.drawable.ic_more_dialog_prize,
                R.drawable.ic_more_linked_topic,
                R.drawable.ic_more_linked_topic_disable,
                R.drawable.ic_more_dialog_dislike,
                R.drawable.ic_more_dialog_highlight,
                R.drawable.ic_more_dialog_cancel_highlight,
                R.drawable.ic_more_dialog_dislike_new,
                R.drawable.ic_more_dialog_visibility,
                R.drawable.c_sq_ic_add_excellent,
                R.drawable.c_sq_ic_add_excellent,
                R.drawable.ic_more_dialog_dark,

        };

        /**
         * Titles by id, resolved once when Operate is first loaded, through the application
         * instance or the CornerStone context. Ids 28 and 29 share the linked_topic text.
         */
        public static final String[] TITLES = {
                MartianApp.getInstance().getString(R.string.dialog_private_chat),
                MartianApp.getInstance().getString(R.string.dialog_subscribe),
                MartianApp.getInstance().getString(R.string.dialog_dislike),
                MartianApp.getInstance().getString(R.string.dialog_unrelated),
                MartianApp.getInstance().getString(R.string.dialog_report),
                MartianApp.getInstance().getString(R.string.dialog_permission),
                MartianApp.getInstance().getString(R.string.dialog_delete),
                MartianApp.getInstance().getString(R.string.dialog_top),
                MartianApp.getInstance().getString(R.string.dialog_cancel_top),
                MartianApp.getInstance().getString(R.string.dialog_save),
                MartianApp.getInstance().getString(R.string.dialog_save_emoji),
                MartianApp.getInstance().getString(R.string.dialog_forward),
                MartianApp.getInstance().getString(R.string.dialog_note),
                MartianApp.getInstance().getString(R.string.dialog_stealth),
                MartianApp.getInstance().getString(R.string.dialog_dark),
                MartianApp.getInstance().getString(R.string.dialog_following),
                MartianApp.getInstance().getString(R.string.dialog_unstealth),
                MartianApp.getInstance().getString(R.string.dialog_music),
                CornerStone.getContext().getString(R.string.dialog_qrcode),
                CornerStone.getContext().getString(R.string.special_care),
                CornerStone.getContext().getString(R.string.special_care_cancel),
                CornerStone.getContext().getString(R.string.dialog_collect),
                CornerStone.getContext().getString(R.string.dialog_collected),
                CornerStone.getContext().getString(R.string.dialog_goods),
                CornerStone.getContext().getString(R.string.dialog_goodsed),
                CornerStone.getContext().getString(R.string.school_quit),
                CornerStone.getContext().getString(R.string.share_copy_link),
                CornerStone.getContext().getString(R.string.dialog_prize),
                CornerStone.getContext().getString(R.string.linked_topic),
                CornerStone.getContext().getString(R.string.linked_topic),
                CornerStone.getContext().getString(R.string.operate_close),
                CornerStone.getContext().getString(R.string.dialog_highlight),
                CornerStone.getContext().getString(R.string.dialog_cancel_highlight),
                CornerStone.getContext().getString(R.string.dialog_remove_post),
                MartianApp.getInstance().getString(R.string.dialog_visible),
                MartianApp.getInstance().getString(R.string.dialog_add_excellent),
                MartianApp.getInstance().getString(R.string.dialog_adding_excellent),
                MartianApp.getInstance().getString(R.string.dialog_undark),
        };
        /**
         * Copied from TITLES in each constructor; it is public, so callers can replace it
         * afterwards.
         */
        public String title;
        /**
         * 附加内容.
         */
        public String hideContent;
        /**
         * 下级选项列表长度大于等于1的，就是二级列表,否则就是最小选项.
         */
        public List<ReasonEntry> mReasons = new LinkedList();
        /**
         * Set by the List factories only for OPERATE_CARE when hasCare is true, or directly by the
         * three-argument constructor; otherwise false.
         */
        public boolean showRedDot;

        /**
         * Copies the entries into the existing mReasons list; null empties it.
         */
        public void setReasons(List<ReasonEntry> reasons) {
            mReasons.clear();
            if (reasons == null) {
                return;
            }
            mReasons.addAll(reasons);
        }

        /**
         * Copies reasons into this item's own LinkedList. With no extra arguments the array is
         * empty, so only an explicit null array reaches the early return.
         */
        public Operate(@OperateId int operateId, ReasonEntry... reasonArr) {
            this.id = operateId;
            this.title = TITLES[operateId];
            this.topDrawableId = BG_NEW[operateId];
            mReasons.clear();
            if (reasonArr == null) {
                return;
            }
            for (ReasonEntry reason : reasonArr) {
                mReasons.add(reason);
            }
        }

        /**
         * Unlike the varargs form, the passed list becomes mReasons itself. Caller changes show
         * through, and a null list leaves mReasons null.
         */
        public Operate(int operateId, List<ReasonEntry> reasons) {
            this.id = operateId;
            this.mReasons = reasons;
            this.title = TITLES[operateId];
            this.topDrawableId = BG_NEW[operateId];
        }

        /**
         * Same as the constructor above, with the red-dot flag set directly.
         */
        public Operate(int operateId, List<ReasonEntry> reasons, boolean showRedDot) {
            this.id = operateId;
            this.mReasons = reasons;
            this.title = TITLES[operateId];
            this.topDrawableId = BG_NEW[operateId];
            this.showRedDot = showRedDot;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }
    /**
     * 取消监听回调
     */
    public interface onDismissListener {
        void onDismiss();
    }

    /**
     * 点击回调
     */
    public interface onSubmitListener {
        /**
         * Receives the chosen item together with the reason entry picked for it.
         */
        void onSubmit(Operate operate, ReasonEntry reason);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Covers closes by back press or outside tap, which do not go through this fragment's
        // dismiss().
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }
}
