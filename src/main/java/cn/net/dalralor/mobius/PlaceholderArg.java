/*
 * Declares an empty public class with no members.
 */
package cn.net.dalralor.mobius;

public class PlaceholderArg {
}
