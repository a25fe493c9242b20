/*
 * Binds the preview screen's layout, rooted in a CoordinatorLayout, and exposes seventeen child
 * views as public final fields. These include a GLTextureView camera preview, a RecyclerView
 * avatar list, several panels, buttons and two plain View fields. Either inflate overload inflates
 * R.layout.l_cm_meta_universe_preview_activity and hands the root to bind, which resolves sixteen
 * children by ID. bind reuses the root itself for flContentView. The first missing child aborts
 * construction with a NullPointerException that names it, so the instance is built only when all
 * children exist.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaUniversePreviewActivityBinding implements ViewBinding {
    /**
     * This is returned by getRoot. The same CoordinatorLayout is also stored in flContentView.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final GLTextureView cameraPreview;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    @NonNull
    public final FrameLayout flAvatarPanel;

    /**
     * Its type is CoordinatorLayout, unlike the FrameLayout of the same name in other bindings,
     * because it is the root of this layout rather than a child.
     */
    @NonNull
    public final CoordinatorLayout flContentView;

    @NonNull
    public final FrameLayout flPanelVideoMatch;

    @NonNull
    public final LinearLayout flPanelVideoMatchV2;

    @NonNull
    public final FrameLayout flPanelVideoParty;

    @NonNull
    public final ImageView ivAdd;

    /**
     * The cast in bind requires the view with this ID to be a TextView or a subclass; the field
     * type follows that view's class, not the field's name. The same holds for ivEdit.
     */
    @NonNull
    public final TextView ivDelete;

    @NonNull
    public final TextView ivEdit;

    @NonNull
    public final LinearLayout llEntryView;

    @NonNull
    public final LinearLayout llPermission;

    @NonNull
    public final RecyclerView rvAvatarList;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvVideoParty;

    /**
     * This and vPanelCover are typed as plain View, so bind does no cast for them and any view
     * class with these IDs is accepted.
     */
    @NonNull
    public final View vIndicate;

    @NonNull
    public final View vPanelCover;

    /**
     * The constructor is private. Its eighteen arguments arrive from bind in declaration order,
     * with the root supplied both first and fifth.
     */
    private LCmMetaUniversePreviewActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull GLTextureView cameraPreview, @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flAvatarPanel, @NonNull CoordinatorLayout flContentView, @NonNull FrameLayout flPanelVideoMatch, @NonNull LinearLayout flPanelVideoMatchV2, @NonNull FrameLayout flPanelVideoParty, @NonNull ImageView ivAdd, @NonNull TextView ivDelete, @NonNull TextView ivEdit, @NonNull LinearLayout llEntryView, @NonNull LinearLayout llPermission, @NonNull RecyclerView rvAvatarList, @NonNull TextView tvOpen, @NonNull TextView tvVideoParty, @NonNull View vIndicate, @NonNull View vPanelCover) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.cnbTitle = cnbTitle;
        this.flAvatarPanel = flAvatarPanel;
        this.flContentView = flContentView;
        this.flPanelVideoMatch = flPanelVideoMatch;
        this.flPanelVideoMatchV2 = flPanelVideoMatchV2;
        this.flPanelVideoParty = flPanelVideoParty;
        this.ivAdd = ivAdd;
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.llEntryView = llEntryView;
        this.llPermission = llPermission;
        this.rvAvatarList = rvAvatarList;
        this.tvOpen = tvOpen;
        this.tvVideoParty = tvVideoParty;
        this.vIndicate = vIndicate;
        this.vPanelCover = vPanelCover;
    }

    @NonNull
    public static LCmMetaUniversePreviewActivityBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, starting with cameraPreview and ending with vPanelCover.
        // id is updated before each one, so at any failure it names exactly the view that was not
        // found.
        int id = R.id.cameraPreview;
        GLTextureView gLTextureView = (GLTextureView)ViewBindings.findChildViewById(view, id);
        if (gLTextureView != null) {
            id = R.id.cnbTitle;
            CommonNavigateBar commonNavigateBar = (CommonNavigateBar)ViewBindings.findChildViewById(view, id);
            if (commonNavigateBar != null) {
                id = R.id.flAvatarPanel;
                FrameLayout frameLayout1 = (FrameLayout)ViewBindings.findChildViewById(view, id);
                if (frameLayout1 != null) {
                    // The root is cast only after the first three lookups succeed. A root of
                    // another class then throws ClassCastException, not the missing-view error.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout)view;
                    id = R.id.flPanelVideoMatch;
                    FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(view, id);
                    if (frameLayout2 != null) {
                        id = R.id.flPanelVideoMatchV2;
                        LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if (linearLayout1 != null) {
                            id = R.id.flPanelVideoParty;
                            FrameLayout frameLayout3 = (FrameLayout)ViewBindings.findChildViewById(view, id);
                            if (frameLayout3 != null) {
                                id = R.id.ivAdd;
                                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.ivDelete;
                                    TextView textView1 = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (textView1 != null) {
                                        id = R.id.ivEdit;
                                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = R.id.llEntryView;
                                            LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                            if (linearLayout2 != null) {
                                                id = R.id.llPermission;
                                                LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                if (linearLayout3 != null) {
                                                    id = R.id.rvAvatarList;
                                                    // RecyclerView comes from the androidx library, so
                                                    // the view with this ID must be that class or a
                                                    // subclass for the cast to pass.
                                                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                                    if (recyclerView != null) {
                                                        id = R.id.tvOpen;
                                                        TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                                                        if (textView3 != null) {
                                                            id = R.id.tvVideoParty;
                                                            TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if (textView4 != null) {
                                                                id = R.id.vIndicate;
                                                                // This result is used without a cast, so only its
                                                                // presence is checked.
                                                                View view1 = ViewBindings.findChildViewById(view, id);
                                                                if (view1 != null) {
                                                                    id = R.id.vPanelCover;
                                                                    View view2 = ViewBindings.findChildViewById(view, id);
                                                                    if (view2 != null)
                                                                        return new LCmMetaUniversePreviewActivityBinding(coordinatorLayout, gLTextureView, commonNavigateBar, frameLayout1, coordinatorLayout, frameLayout2, linearLayout1, frameLayout3, imageView, textView1, textView2, linearLayout2, linearLayout3, recyclerView, textView3, textView4, view1, view2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any of the sixteen lookups returned null. For example, if
        // llPermission is absent, the first ten lookups succeed, id equals R.id.llPermission, and
        // getResourceName puts its package:type/name into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LCmMetaUniversePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes a null parent and false, so no layout params come from a container and
        // nothing is attached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LCmMetaUniversePreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the CoordinatorLayout root
        // that bind casts, whatever parent is given.
        View view = inflater.inflate(R.layout.l_cm_meta_universe_preview_activity, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
