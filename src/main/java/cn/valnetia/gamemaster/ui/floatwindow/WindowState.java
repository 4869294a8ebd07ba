/*
 * Base of the float window states: refresh shows the flipper page at getIndex and redraws the
 * ring, so subclasses call super.refresh first. Events arrive from WindowStatusListener, and
 * onReset comes from the 3-second tick.
 */
package cn.valnetia.gamemaster.ui.floatwindow;

abstract class WindowState {

    final FloatWindow owner;

    WindowState(FloatWindow owner) {
        this.owner = owner;
    }

    public void refresh() {
        owner.flipper.setDisplayedChild(getIndex());
        owner.refreshRing();
    }

    public abstract int getIndex();

    public abstract void onReset();

    /**
     * 作用于ViewFlipper是否自动翻页
     *
     * @param flipping true 进行自动翻页动画; false 关闭自动翻页
     */
    public abstract void setFlipping(boolean flipping);

    public abstract void onStateToggle(boolean off);

    public abstract void onCountChanged(int count);

    public abstract void onDelayUpdate(long delay);
}
