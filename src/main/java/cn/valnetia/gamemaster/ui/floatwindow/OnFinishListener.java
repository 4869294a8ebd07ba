package cn.valnetia.gamemaster.ui.floatwindow;

/**
 * 修复进度提示结束时的回调
 */
interface OnFinishListener {

    /**
     * @param bySystem true 修复有了结果后自行结束
     */
    void onFinish(boolean bySystem);
}
