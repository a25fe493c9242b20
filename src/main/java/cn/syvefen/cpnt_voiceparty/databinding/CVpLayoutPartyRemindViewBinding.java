/*
 * Wraps the party remind layout, exposing its ConstraintLayout container, its RecyclerView list
 * and the more text view as typed fields. bind resolves the three ids in the order container,
 * list, text. A view found with the wrong class fails its cast with ClassCastException, and an
 * absent one ends in a NullPointerException naming that id. inflate puts the layout into the given
 * parent and binds against the parent, so getRoot then returns that parent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutPartyRemindViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout ctlRemind;

    @NonNull
    public final RecyclerView remindRecyclerView;

    @NonNull
    public final TextView tvRemindMore;

    private CVpLayoutPartyRemindViewBinding(@NonNull View rootView,
                                            @NonNull ConstraintLayout ctlRemind, @NonNull RecyclerView remindRecyclerView,
                                            @NonNull TextView tvRemindMore) {
        this.rootView = rootView;
        this.ctlRemind = ctlRemind;
        this.remindRecyclerView = remindRecyclerView;
        this.tvRemindMore = tvRemindMore;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutPartyRemindViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives the three lookups one failure exit: breaking skips the
        // constructor call and falls to the throw, with id left at the value tried last, e.g.
        // R.id.remindRecyclerView when the list is absent.
        missingId: {
            id = R.id.ctlRemind;
            ConstraintLayout ctlRemind = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctlRemind == null) {
                break missingId;
            }

            id = R.id.remindRecyclerView;
            RecyclerView remindRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (remindRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvRemindMore;
            TextView tvRemindMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemindMore == null) {
                break missingId;
            }

            return new CVpLayoutPartyRemindViewBinding(rootView, ctlRemind, remindRecyclerView,
                    tvRemindMore);
        }
        // getResourceName turns the numeric id into a readable package:type/entry string for the
        // message; it runs only after a lookup has failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code parent} is {@code null}.
     */
    @NonNull
    public static CVpLayoutPartyRemindViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_vp_layout_party_remind_view, parent);
        return bind(parent);
    }
}
