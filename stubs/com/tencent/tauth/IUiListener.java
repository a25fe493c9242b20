// Stand-in for the QQ open SDK (com.tencent.tauth), which no Maven registry serves: only the members
// the project calls. There is no QQ client here: sign-in and share requests end in onError.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
