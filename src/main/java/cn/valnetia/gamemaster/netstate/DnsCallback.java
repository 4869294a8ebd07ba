package cn.valnetia.gamemaster.netstate;

/**
 * 执行DNS的结果回调
 */
public interface DnsCallback {

    /**
     * 执行DNS的结果回调
     *
     * @param clientId 客户端ID。可视为DNS操作的标识号
     * @param ip 解析结果。若为 null, 表示失败
     * @param elapsedTime 执行的时长（毫秒）
     */
    void onResult(int clientId, String ip, long elapsedTime);
}
