/*
 * Direction a SlidingPanel moves: up lowers the view's y and down raises it.
 */
package cn.valnetia.gamemaster.ui;

enum SlideDirection {
    up, down
}
