/*
 * Wraps the views of the c_vp_activity_search_result_chat_room layout, ten required children under
 * a ConstraintLayout root, in final typed fields. inflate creates the tree and passes its root to
 * bind, and bind can also wrap a root created elsewhere. bind resolves the ten ids in field order
 * and stops at the first that cannot be found, throwing a NullPointerException that names it, so a
 * binding never holds a null field. Two of the fields are ConstraintLayout Group helpers rather
 * than drawn views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

/**
 * 派对搜索页 ViewBinding
 */
public final class CVpActivitySearchResultChatRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CommonSearchView etSearchLayout;

    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references, so setting it shows or hides those views together.
     */
    @NonNull
    public final Group groupDiscover;

    @NonNull
    public final Group groupHistory;

    @NonNull
    public final ConstraintLayout historyContainer;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView rvDiscoverRecycler;

    /**
     * A FlexboxLayout from the flexbox library, which places its children in rows that wrap when a
     * row is full.
     */
    @NonNull
    public final FlexboxLayout rvHistoryBox;

    @NonNull
    public final TextView tvDiscover;

    @NonNull
    public final TextView tvHistory;

    /**
     * Private; instances come only from bind, which passes the root and the ten children after
     * checking each for null.
     */
    private CVpActivitySearchResultChatRoomBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull FrameLayout container, @NonNull CommonSearchView etSearchLayout,
                                                   @NonNull Group groupDiscover, @NonNull Group groupHistory,
                                                   @NonNull ConstraintLayout historyContainer, @NonNull ImageView ivClear,
                                                   @NonNull RecyclerView rvDiscoverRecycler, @NonNull FlexboxLayout rvHistoryBox,
                                                   @NonNull TextView tvDiscover, @NonNull TextView tvHistory) {
        this.rootView = rootView;
        this.container = container;
        this.etSearchLayout = etSearchLayout;
        this.groupDiscover = groupDiscover;
        this.groupHistory = groupHistory;
        this.historyContainer = historyContainer;
        this.ivClear = ivClear;
        this.rvDiscoverRecycler = rvDiscoverRecycler;
        this.rvHistoryBox = rvHistoryBox;
        this.tvDiscover = tvDiscover;
        this.tvHistory = tvHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivitySearchResultChatRoomBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root has no parent until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivitySearchResultChatRoomBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout root itself; with true
        // it would return parent and bind would search from the wrong view.
        View root = inflater.inflate(R.layout.c_vp_activity_search_result_chat_room, parent, false);
        if (attachToParent) {
            // Attaching by hand requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivitySearchResultChatRoomBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so on break id holds the failing lookup's id; for example,
        // with container and etSearchLayout present but groupDiscover absent, the error names
        // groupDiscover and the remaining seven lookups are skipped.
        missingId: {
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.etSearchLayout;
            CommonSearchView etSearchLayout = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (etSearchLayout == null) {
                break missingId;
            }

            id = R.id.groupDiscover;
            // A Group is itself a View, so findChildViewById can find it by id like any other
            // child.
            Group groupDiscover = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupDiscover == null) {
                break missingId;
            }

            id = R.id.groupHistory;
            Group groupHistory = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupHistory == null) {
                break missingId;
            }

            id = R.id.historyContainer;
            ConstraintLayout historyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyContainer == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.rvDiscoverRecycler;
            RecyclerView rvDiscoverRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDiscoverRecycler == null) {
                break missingId;
            }

            id = R.id.rvHistoryBox;
            FlexboxLayout rvHistoryBox = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (rvHistoryBox == null) {
                break missingId;
            }

            id = R.id.tvDiscover;
            TextView tvDiscover = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDiscover == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            TextView tvHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views; the root must be a
            // ConstraintLayout for this cast to succeed.
            return new CVpActivitySearchResultChatRoomBinding((ConstraintLayout) rootView, container,
                    etSearchLayout, groupDiscover, groupHistory, historyContainer, ivClear,
                    rvDiscoverRecycler, rvHistoryBox, tvDiscover, tvHistory);
        }
        // getResourceName gives the package:type/entry form of the id, so the message shows a
        // readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
