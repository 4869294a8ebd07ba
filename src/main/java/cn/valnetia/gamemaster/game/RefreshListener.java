package cn.valnetia.gamemaster.game;

/**
 * {@link AccelManager}的数据变化监听器
 */
public interface RefreshListener {

    /**
     * 游戏列表或加速状态变化了
     */
    void onRefresh();

    /**
     * 累计加速时间增加了
     *
     * @param value 累计加速的秒数
     */
    void onProgress(int value);
}
