/*
 * Six-method logging contract used by Logger: debug, info, warn and error, plus warn and error
 * variants that take a Throwable.
 */
package app.log;

public interface LogTree {
    void debug(String tag, String message, Object... args);

    void error(String tag, String message, Object... args);

    void warn(String tag, String message, Object... args);

    void warnWithThrowable(Throwable t, String tag, String message, Object... args);

    void info(String tag, String message, Object... args);

    void errorWithThrowable(Throwable t, String tag, String message, Object... args);
}
