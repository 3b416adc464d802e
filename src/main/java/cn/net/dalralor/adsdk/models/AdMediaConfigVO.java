/*
 * A typed ArrayList of MediaConfig entries with no members of its own.
 */
package cn.net.dalralor.adsdk.models;

import java.util.ArrayList;

public class AdMediaConfigVO extends ArrayList<MediaConfig> {
}
