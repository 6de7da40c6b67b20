package session;

/**
 * One loaded ad that can be let go.
 */
public interface AdSession {
    void destroy();
}
