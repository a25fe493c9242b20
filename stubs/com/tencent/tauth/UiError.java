// Stand-in for the QQ open SDK (com.tencent.tauth), which no Maven registry serves: only the members
// the project calls. There is no QQ client here: sign-in and share requests end in onError.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
