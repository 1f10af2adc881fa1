/*
 * Stand-in for Luban 1.1.x (top.zibin.luban.CompressionPredicate), not served by Maven Central: the
 * filter deciding whether a path is compressed (true) or handed back unchanged (false).
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
