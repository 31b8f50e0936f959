/*
 * Logging contract that takes a tag and message, with a general method plus one method per level.
 */
package unnamed;

public interface Logger2 {

    void log(String tag, String content);

    void d(String tag, String content);

    void i(String tag, String content);

    void w(String tag, String content);

    void v(String tag, String content);

    void e(String tag, String content);
}
