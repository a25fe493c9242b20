package cookie;

/**
 * Remote switch "CookieAsync": whether cookies are handled asynchronously. Written at idle time
 * after start-up.
 */
public class CookieConfig {
    public static boolean cookieAsync = true;
}
