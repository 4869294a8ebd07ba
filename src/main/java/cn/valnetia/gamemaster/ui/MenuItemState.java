/*
 * The two display states of a menu item, which select its normal or striking icon.
 */
package cn.valnetia.gamemaster.ui;

public enum MenuItemState {
    NORMAL,
    STRIKING
}
