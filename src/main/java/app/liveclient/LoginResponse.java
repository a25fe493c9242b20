/*
 * Result of parsing a login reply: a status code and its message.
 */
package app.liveclient;

public class LoginResponse {
    public int code;
    public String message;

    public LoginResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
