package app.liveclient;

/**
 * code 1 means success; other values are interpreted by LiveSocketClient.login.
 */
public class LoginResponse {
    public int code;
    public String message;

    public LoginResponse(int i, String str) {
        this.code = i;
        this.message = str;
    }
}
