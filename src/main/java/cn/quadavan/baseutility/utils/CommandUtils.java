package cn.quadavan.baseutility.utils;

/**
 * Stand-in: the app hides some of its strings (server paths, header names) as XOR-ed bytes, and this is
 * where they were turned back into text. Hidden strings are not decoded in this build: the bytes are
 * handed back as they are given (the callers pass empty ones).
 */
public class CommandUtils {

    public static byte[] xorWith0x78(byte[] data) {
        return data.clone();
    }
}
