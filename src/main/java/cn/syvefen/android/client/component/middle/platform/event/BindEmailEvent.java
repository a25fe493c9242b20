/*
 * Carries a single bind email string in a public, mutable field.
 */
package cn.syvefen.android.client.component.middle.platform.event;

/**
 * bindEmail
 */
public class BindEmailEvent {
    public String bindEmail;

    public BindEmailEvent(String bindEmail) {
        this.bindEmail = bindEmail;
    }
}
