/*
 * Maps a source name from a config onto one of the five known sources by exact, case-sensitive
 * name.
 */
package cn.net.dalralor.adsdk.models;

/**
 * The ad sources a place config can name.
 */
public enum AdSourceType {
    CSJ, GDT, KS, BD, MOBIUS;

    /**
     * The type named by a config's source, or null for a name that is none of these.
     */
    public static AdSourceType getType(String source) {
        for (AdSourceType type : values()) {
            // Compares the constant's name with equals, so "csj" or a null source matches nothing
            // and falls through to null.
            if (type.name().equals(source)) {
                return type;
            }
        }
        return null;
    }
}
