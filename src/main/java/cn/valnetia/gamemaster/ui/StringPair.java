/*
 * Immutable holder of two strings; it defines no equality or hashing of its own.
 */
package cn.valnetia.gamemaster.ui;

class StringPair {
    public final String first;

    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
