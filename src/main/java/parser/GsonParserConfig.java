package parser;

/**
 * Remote switch "useNewGsonParser": whether the new Gson parser is used. Written at idle time
 * after start-up.
 */
public class GsonParserConfig {
    public static boolean useNewGsonParser = true;
}
