/*
 * Declares an empty final class with no members, so it holds no state or behavior.
 */
package cn.valnetia.gamemaster.netbase;

public final class NetBase {

}
