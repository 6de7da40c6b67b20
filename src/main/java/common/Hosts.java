package common;

import java.net.URI;

/**
 * The one setting that names the host the analytics events are uploaded to and the NTP server the
 * clock asks: the system property app.hosts.base, a base URL such as http://127.0.0.1:8080. Runs
 * and tests point it at 127.0.0.1; unset, it is 127.0.0.1 as well.
 */
public final class Hosts {
    public static final String PROPERTY = "app.hosts.base";
    private static final String DEFAULT_BASE = "http://127.0.0.1:8080";

    private Hosts() {
    }

    /** The base URL without a trailing slash. */
    public static String base() {
        String base = System.getProperty(PROPERTY, DEFAULT_BASE).trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /** The host part of the base URL, e.g. 127.0.0.1. */
    public static String host() {
        return URI.create(base()).getHost();
    }
}
