/*
 * Builds and posts status-bar notifications from the application context. Each type from
 * NotifyType serves as both notification id and PendingIntent request code, so a new notice of one
 * type replaces the previous one of that type. On Android O and later, the channel is created
 * before each builder, since builders there need a channel id.
 */
package cn.valnetia.gamemaster.game;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.ui.ActivityGamePlayAchieve;
import cn.valnetia.gamemaster.ui.ActivityMain;

/**
 * 通知栏消息
 */
public class NotificationHelper {

    /**
     * Single channel id shared by every notification built here.
     */
    private static final String CHANNEL_ID = "game";

    /**
     * @param contentIntent 点击通知的动作，可为null
     */
    public static Notification.Builder createNotificationBuilder(String title, String text, PendingIntent contentIntent) {
        Context context = AppMain.getContext();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not create another, so calling this
            // on every build is allowed.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setAutoCancel removes the notification when tapped.
        return builder.setSmallIcon(R.drawable.ic_notify).setContentTitle(title).setContentText(text)
                .setContentIntent(contentIntent).setAutoCancel(true);
    }

    /**
     * 显示一条点击后打开界面activity的通知
     */
    private static void show(NotifyType type, String text, Class<?> activity, String extra) {
        Context context = AppMain.getContext();
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        Intent intent = new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extra != null) {
            // The extra is a boolean flag set to true; the target activity checks only for its
            // presence.
            intent.putExtra(extra, true);
        }
        // Request code from the type gives each type its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        PendingIntent pi = PendingIntent.getActivity(context, type.ordinal(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = createNotificationBuilder(context.getString(R.string.app_name), text, pi).getNotification();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(type.ordinal(), notification);
    }

    public static void notifyNewGame(String label) {
        // The label is placed into the message text as given.
        show(NotifyType.NEW_GAME, String.format("发现新游戏“%s”，点击为它加速", label), ActivityMain.class, "new_app_notify");
    }

    public static void showAwakeNotification() {
        show(NotifyType.AWAKE, "开启加速，玩游戏更流畅", ActivityMain.class, "start_from_notification");
    }

    public static void notifyThreshold(int hours) {
        show(NotifyType.THRESHOLD, String.format("您已累计加速%d小时", hours), ActivityMain.class, null);
    }

    /**
     * @param seconds        游戏在前台的秒数
     * @param delayReduction 延迟降低的百分比
     */
    public static void showGameReport(int seconds, int delayReduction, GameInfo game) {
        // Minutes are truncated, so 119 seconds shows as 1 minute; %% prints a literal percent
        // sign.
        show(NotifyType.GAME_REPORT, String.format("%s本次游戏%d分钟，延迟降低%d%%", game.getAppLabel(), seconds / 60, delayReduction),
                ActivityGamePlayAchieve.class, null);
    }
}
