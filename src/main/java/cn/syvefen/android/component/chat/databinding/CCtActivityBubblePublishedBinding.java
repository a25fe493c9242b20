/*
 * Binds the views of layout c_ct_activity_bubble_published to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads create the layout and hand the new root to
 * bind. bind looks up each required child by id in a fixed order and builds the object only when
 * every one is present; otherwise it throws. The root RelativeLayout is stored twice, privately
 * for getRoot and publicly as rootView, so both refer to the same view. Every field is set once in
 * the private constructor and never reassigned.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityBubblePublishedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final TextView confirmTv;
    @NonNull
    public final TextView countTv;
    @NonNull
    public final TextView defaultStatusTv;
    @NonNull
    public final TextView doneCountTv;
    @NonNull
    public final EditText inputEdt;
    @NonNull
    public final LinearLayout inputLl;
    @NonNull
    public final ImageView moodIv;
    /**
     * Not looked up by id: it receives the layout root itself through the rootView2 parameter.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout selectStatusLl;
    @NonNull
    public final FrameLayout skinBottomFl;
    @NonNull
    public final TextView skinNameTv;
    @NonNull
    public final LinearLayout skinViewLl;
    @NonNull
    public final FrameLayout statusContainerFl;
    @NonNull
    public final RecyclerView statusRv;
    @NonNull
    public final TextView statusTv;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The first parameter goes to rootLayout and rootView2 goes to rootView.
     */
    private CCtActivityBubblePublishedBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backIv,
            @NonNull TextView confirmTv,
            @NonNull TextView countTv,
            @NonNull TextView defaultStatusTv,
            @NonNull TextView doneCountTv,
            @NonNull EditText inputEdt,
            @NonNull LinearLayout inputLl,
            @NonNull ImageView moodIv,
            @NonNull RelativeLayout rootView2,
            @NonNull LinearLayout selectStatusLl,
            @NonNull FrameLayout skinBottomFl,
            @NonNull TextView skinNameTv,
            @NonNull LinearLayout skinViewLl,
            @NonNull FrameLayout statusContainerFl,
            @NonNull RecyclerView statusRv,
            @NonNull TextView statusTv) {
        this.rootLayout = rootView;
        this.backIv = backIv;
        this.confirmTv = confirmTv;
        this.countTv = countTv;
        this.defaultStatusTv = defaultStatusTv;
        this.doneCountTv = doneCountTv;
        this.inputEdt = inputEdt;
        this.inputLl = inputLl;
        this.moodIv = moodIv;
        this.rootView = rootView2;
        this.selectStatusLl = selectStatusLl;
        this.skinBottomFl = skinBottomFl;
        this.skinNameTv = skinNameTv;
        this.skinViewLl = skinViewLl;
        this.statusContainerFl = statusContainerFl;
        this.statusRv = statusRv;
        this.statusTv = statusTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtActivityBubblePublishedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityBubblePublishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout params
        // suited to that parent without attaching the view. The explicit addView below then does
        // any attaching, so bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_activity_bubble_published, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityBubblePublishedBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one fails it still holds the missing id.
        // For example, a layout without statusRv makes the message end in the resource name of
        // R.id.statusRv.
        int id = R.id.backIv;
        // Each cast assumes the id belongs to a view of the declared type. A view of another type
        // under that id raises ClassCastException instead of the NullPointerException below.
        ImageView backIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backIv != null) {
            id = R.id.confirmTv;
            TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmTv != null) {
                id = R.id.countTv;
                TextView countTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (countTv != null) {
                    id = R.id.defaultStatusTv;
                    TextView defaultStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (defaultStatusTv != null) {
                        id = R.id.doneCountTv;
                        TextView doneCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (doneCountTv != null) {
                            id = R.id.inputEdt;
                            EditText inputEdt = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (inputEdt != null) {
                                id = R.id.inputLl;
                                LinearLayout inputLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (inputLl != null) {
                                    id = R.id.moodIv;
                                    ImageView moodIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (moodIv != null) {
                                        // The root is cast directly rather than found by id, and
                                        // it is reused for both rootLayout and rootView. A root
                                        // that is not a RelativeLayout fails here with
                                        // ClassCastException, and only once the first eight
                                        // children were found.
                                        RelativeLayout root = (RelativeLayout) rootView;
                                        id = R.id.selectStatusLl;
                                        LinearLayout selectStatusLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (selectStatusLl != null) {
                                            id = R.id.skinBottomFl;
                                            FrameLayout skinBottomFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (skinBottomFl != null) {
                                                id = R.id.skinNameTv;
                                                TextView skinNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (skinNameTv != null) {
                                                    id = R.id.skinViewLl;
                                                    LinearLayout skinViewLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (skinViewLl != null) {
                                                        id = R.id.statusContainerFl;
                                                        FrameLayout statusContainerFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (statusContainerFl != null) {
                                                            id = R.id.statusRv;
                                                            RecyclerView statusRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                            if (statusRv != null) {
                                                                id = R.id.statusTv;
                                                                TextView statusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (statusTv != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // root is passed twice, as the first and the tenth
                                                                    // argument.
                                                                    return new CCtActivityBubblePublishedBinding(root, backIv, confirmTv, countTv, defaultStatusTv, doneCountTv, inputEdt, inputLl, moodIv, root, selectStatusLl, skinBottomFl, skinNameTv, skinViewLl, statusContainerFl, statusRv, statusTv);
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
        // Thrown for whichever view was absent first. getResourceName turns the numeric id into a
        // readable package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
