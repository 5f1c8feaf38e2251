/*
 * Filters image-loading log output by a global level held in a lazily created singleton. Messages
 * go to the printer only when the current level allows them.
 */
package app.image;

public class ImageLogger {
    public enum LogLevel {
        DEBUG, INFO, ERROR, OFF
    }

    public interface LogPrinter {
        void error(String tag, String msg);

        void debug(String tag, String msg);
    }

    private ImageLogger() {
    }

    /**
     * OFF by default, so nothing is printed until setLevel lowers it.
     */
    private LogLevel level = LogLevel.OFF;

    private LogPrinter printer = new DefaultLogPrinter();

    private static class InstanceHolder {
        private static final ImageLogger instance = new ImageLogger();
    }

    public static void setLevel(LogLevel level) {
        synchronized (ImageLogger.class) {
            InstanceHolder.instance.level = level;
        }
    }

    public static void error(String tag, String msg) {
        // Enum order is DEBUG, INFO, ERROR, OFF, so errors print at every level except OFF, and
        // debug output prints only at DEBUG.
        if (InstanceHolder.instance.level.compareTo(LogLevel.ERROR) <= 0) {
            InstanceHolder.instance.printer.error(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (InstanceHolder.instance.level.compareTo(LogLevel.DEBUG) <= 0) {
            InstanceHolder.instance.printer.debug(tag, msg);
        }
    }
}
