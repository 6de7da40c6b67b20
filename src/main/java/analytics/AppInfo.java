/*
 * Plain data holder with four public mutable fields and no behavior or validation.
 */
package analytics;

public final class AppInfo {

    public int level;
    public String tag;
    public int code;
    public String name;
}
