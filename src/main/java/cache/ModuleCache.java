package cache;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Class names the analytics SDK leaves out of activity tracking. Safe to read while another
 * thread adds to it.
 */
public final class ModuleCache<T> extends CopyOnWriteArraySet<T> {
}
