package logging;

import android.util.Log;

/** The app's tagged logger: {@code Logger.tag("FT_X").log(...)} writes to the Android log under that tag. */
public final class Logger {

  private Logger() {}

  public static Tagged tag(String tag) {
    return new Tagged(tag);
  }

  /** Log calls of one tag. */
  public static final class Tagged {
    private final String tag;

    Tagged(String tag) {
      this.tag = tag;
    }

    public void log(String message) {
      Log.i(tag, String.valueOf(message));
    }

    public void verbose(String message) {
      Log.v(tag, String.valueOf(message));
    }

    public void verbose(String format, Object... args) {
      Log.v(tag, String.format(format, args));
    }

    public void debug(String message) {
      Log.d(tag, String.valueOf(message));
    }

    public void info(String message) {
      Log.i(tag, String.valueOf(message));
    }

    public void info(String format, Object... args) {
      Log.i(tag, String.format(format, args));
    }

    public void warn(String message) {
      Log.w(tag, String.valueOf(message));
    }

    public void warn(Throwable throwable) {
      Log.w(tag, throwable);
    }

    public void error(String message) {
      Log.e(tag, String.valueOf(message));
    }

    public void error(Throwable throwable) {
      Log.e(tag, String.valueOf(throwable), throwable);
    }

    public void error(Throwable throwable, String message) {
      Log.e(tag, String.valueOf(message), throwable);
    }
  }
}
