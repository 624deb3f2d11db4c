// Stand-in for the in-app review library's logger.
package a5;

import connection.Logger;

/**
 * The review logger under its short names: a is the tag, a(...) logs, b(...) formats.
 */
public class f_2 extends Logger {
    public final String a;

    public f_2(String tag) {
        super(tag);
        this.a = tag;
    }

    public void a(String format, Object... args) {
        log(format, args);
    }

    public static String b(String tag, String format, Object... args) {
        return format(tag, format, args);
    }
}
