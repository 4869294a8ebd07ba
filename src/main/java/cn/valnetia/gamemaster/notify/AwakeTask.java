package cn.valnetia.gamemaster.notify;

/**
 * 唤醒检查条件的抽象
 */
abstract class AwakeTask {
    /**
     * 根据当前时间结果验证是否符合条件
     * @param now 当前时间
     * @return    如果符合不为空，否则为空
     */
    public abstract Object check(long now);

    /**
     * 条件满足时执行
     * @param data check方法的运行结果
     */
    public abstract void trigger(Object data);
}
