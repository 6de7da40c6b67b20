package app.config;

import java.util.List;

/**
 * The ad configuration: one group per placement, each with its waterfall entries.
 */
public final class AdGroupList {
    public List<Group> groups;

    public static final class Group {
        /** The placement key, e.g. "B002". */
        public String name;
        /** The format the placement shows (the factory type that serves it). */
        public int type;
        public int priority;
        public List<AdConfig2> configs;
    }
}
