/*
 * Declares a generic contract whose do-methods cover the startup and profile-setup steps plus
 * back-press, new-intent and activity-result events. self returns the implementer typed as T, so
 * callers need no cast.
 */
package cn.syvefen.android.component.startup.main;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface Puppet<T> {
    void doHeavenInit();
    void doWelcome();
    void doDiskFullWarning();
    void doLogin();
    void doShowAd();
    void doChooseAvatar();
    void doChooseSignature();
    void doChooseSex();
    void doChooseBirthday();
    void doHeavenRunning();

    void doOnBackPressed();

    void doOnNewIntent(Intent intent);

    void doOnActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    T self();
}
