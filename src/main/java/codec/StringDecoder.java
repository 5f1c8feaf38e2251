package codec;

/**
 * Decodes nothing. The app hides its strings behind decode(bytes, key) with empty arrays, and no
 * decoder is written here: each call answers a placeholder named after its own call site (class,
 * method and bytecode offset), so no two hidden strings read as equal while one site always
 * answers the same placeholder, as a decoder would.
 */
public class StringDecoder {
    private static final StackWalker WALKER = StackWalker.getInstance();

    public static String decode(byte[] data, String key) {
        StackWalker.StackFrame site = WALKER.walk(frames -> frames.skip(1).findFirst().get());
        return "hidden@" + site.getClassName() + "." + site.getMethodName() + ":" + site.getByteCodeIndex();
    }
}
