/*
 * Constant order matters, since reordering changes the ids and request codes.
 */
package cn.valnetia.gamemaster.game;

/**
 * 通知的种类，其序号既是通知id也是PendingIntent的请求码（前台服务的id不能为0，故放在最后）
 */
public enum NotifyType {
    NEW_GAME, AWAKE, THRESHOLD, GAME_REPORT, FOREGROUND_SERVICE
}
