/*
 * Forwards an action callback to the main activity's handling of a failed acceleration start.
 */
package cn.valnetia.gamemaster.ui;

class MainActionListener implements ActionListener {

    MainActionListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onAction() {
        this.main.onAccelStartFailed();
    }

    final ActivityMain main;
}
