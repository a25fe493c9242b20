/*
 * Binds the views of the act_env layout to typed final fields so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree and hand its top view to bind.
 * bind finds each required child by id and only then calls the private constructor, so a binding
 * exists only when every listed view was found. The root must be a ScrollView, and getRoot returns
 * that same object. Fields are assigned once in the constructor and never reassigned, so one
 * binding stays tied to one inflated tree.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class ActEnvBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. bind casts the given root to ScrollView, so passing a root
     * of any other class fails with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView account;

    @NonNull
    public final TextView apiEncrypt;

    @NonNull
    public final TextView apiLog;

    @NonNull
    public final TextView apiLogNew;

    @NonNull
    public final TextView chatSwitch;

    /**
     * clRoot is the only child held as a LinearLayout; every other child field is a TextView. bind
     * casts each lookup to its field's type, so changing a view's class in the layout also
     * requires changing the field type and cast here.
     */
    @NonNull
    public final LinearLayout clRoot;

    @NonNull
    public final TextView dex2Oat;

    @NonNull
    public final TextView h5Bridge;

    @NonNull
    public final TextView imInsight;

    @NonNull
    public final TextView partyIm;

    @NonNull
    public final TextView routerUnite;

    @NonNull
    public final TextView scanQrcode;

    @NonNull
    public final TextView screenInterceptSwitch;

    @NonNull
    public final TextView switchAbTest;

    @NonNull
    public final TextView switchDialog;

    @NonNull
    public final TextView switchEnvQuickly;

    @NonNull
    public final TextView switchResources;

    @NonNull
    public final TextView versionInfo;

    @NonNull
    public final TextView webcacheSwitch;

    /**
     * Private, so bind is the only way to build an instance. Arguments are positional and all but
     * clRoot are TextView, so swapping two of them in bind's final call would still compile and
     * silently mix up the fields.
     */
    private ActEnvBinding(@NonNull ScrollView rootView, @NonNull TextView account,
            @NonNull TextView apiEncrypt, @NonNull TextView apiLog, @NonNull TextView apiLogNew,
            @NonNull TextView chatSwitch, @NonNull LinearLayout clRoot, @NonNull TextView dex2Oat,
            @NonNull TextView h5Bridge, @NonNull TextView imInsight, @NonNull TextView partyIm,
            @NonNull TextView routerUnite, @NonNull TextView scanQrcode,
            @NonNull TextView screenInterceptSwitch, @NonNull TextView switchAbTest,
            @NonNull TextView switchDialog, @NonNull TextView switchEnvQuickly,
            @NonNull TextView switchResources, @NonNull TextView versionInfo,
            @NonNull TextView webcacheSwitch) {
        this.rootView = rootView;
        this.account = account;
        this.apiEncrypt = apiEncrypt;
        this.apiLog = apiLog;
        this.apiLogNew = apiLogNew;
        this.chatSwitch = chatSwitch;
        this.clRoot = clRoot;
        this.dex2Oat = dex2Oat;
        this.h5Bridge = h5Bridge;
        this.imInsight = imInsight;
        this.partyIm = partyIm;
        this.routerUnite = routerUnite;
        this.scanQrcode = scanQrcode;
        this.screenInterceptSwitch = screenInterceptSwitch;
        this.switchAbTest = switchAbTest;
        this.switchDialog = switchDialog;
        this.switchEnvQuickly = switchEnvQuickly;
        this.switchResources = switchResources;
        this.versionInfo = versionInfo;
        this.webcacheSwitch = webcacheSwitch;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout params come only from
     * the layout file.
     */
    @NonNull
    public static ActEnvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false even when attachToParent is true. Passing parent still
        // lets the inflater build layout params suited to that parent, and the addView below
        // attaches the root only when asked.
        View root = inflater.inflate(R.layout.act_env, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before bind checks its children. A missing view therefore throws
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Looks up nineteen children in a fixed order and stops at the first one absent. If only
     * R.id.api_log were missing, account and api_encrypt would be found first. The break would
     * leave id holding R.id.api_log, and the remaining sixteen lookups would never run.
     */
    @NonNull
    public static ActEnvBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported.
        int id;
        // The labeled block stands in for nested ifs. Each null check breaks out to the shared
        // error path after the block, while reaching the block's end means every view was found
        // and the method returns.
        missingId: {
            id = R.id.account;
            // A view that has this id but is of another class throws ClassCastException here, not
            // the missing-view error below.
            TextView account = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            id = R.id.api_encrypt;
            TextView apiEncrypt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (apiEncrypt == null) {
                break missingId;
            }

            id = R.id.api_log;
            TextView apiLog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (apiLog == null) {
                break missingId;
            }

            id = R.id.api_log_new;
            TextView apiLogNew = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (apiLogNew == null) {
                break missingId;
            }

            id = R.id.chat_switch;
            TextView chatSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chatSwitch == null) {
                break missingId;
            }

            id = R.id.cl_root;
            // The cast requires the layout's cl_root to be a LinearLayout or a subclass of it.
            LinearLayout clRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.dex2Oat;
            TextView dex2Oat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dex2Oat == null) {
                break missingId;
            }

            id = R.id.h5_bridge;
            TextView h5Bridge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (h5Bridge == null) {
                break missingId;
            }

            id = R.id.im_insight;
            TextView imInsight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imInsight == null) {
                break missingId;
            }

            id = R.id.party_im;
            TextView partyIm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (partyIm == null) {
                break missingId;
            }

            id = R.id.router_unite;
            TextView routerUnite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (routerUnite == null) {
                break missingId;
            }

            id = R.id.scan_qrcode;
            TextView scanQrcode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scanQrcode == null) {
                break missingId;
            }

            id = R.id.screen_intercept_switch;
            TextView screenInterceptSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (screenInterceptSwitch == null) {
                break missingId;
            }

            id = R.id.switch_ab_test;
            TextView switchAbTest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (switchAbTest == null) {
                break missingId;
            }

            id = R.id.switch_dialog;
            TextView switchDialog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (switchDialog == null) {
                break missingId;
            }

            id = R.id.switch_env_quickly;
            TextView switchEnvQuickly = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (switchEnvQuickly == null) {
                break missingId;
            }

            id = R.id.switch_resources;
            TextView switchResources = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (switchResources == null) {
                break missingId;
            }

            id = R.id.version_info;
            TextView versionInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionInfo == null) {
                break missingId;
            }

            id = R.id.webcache_switch;
            TextView webcacheSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (webcacheSwitch == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null views, so every field of
            // the new binding is set.
            return new ActEnvBinding((ScrollView) rootView, account, apiEncrypt, apiLog, apiLogNew,
                    chatSwitch, clRoot, dex2Oat, h5Bridge, imInsight, partyIm, routerUnite,
                    scanQrcode, screenInterceptSwitch, switchAbTest, switchDialog,
                    switchEnvQuickly, switchResources, versionInfo, webcacheSwitch);
        }
        // getResourceName turns the int id into its full resource name (package, type and entry),
        // so the message names the view that was missing. It throws Resources.NotFoundException if
        // these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned and nothing is retried; the caller gets the exception
        // with the missing view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
