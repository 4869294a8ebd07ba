/*
 * Sends statistic events to Umeng through MobclickAgent and to UserActionManager, and filters by
 * event id which of the two receives each one. The static addEvent helpers turn a StatisticEvent
 * into its id and lowercase name, then route through the shared Statistic instance, so
 * createInstance must run first. A static block builds the name table at class load and fails if
 * any enum id does not match its position.
 */
package cn.valnetia.gamemaster.statistic;

import android.content.Context;

import com.dalvolin.statistic.Statistic;
import com.dalvolin.statistic.UserActionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * 事件统计
 *
 * 所有统计默认发送到Umeng
 */
public class StatisticDefault extends Statistic {

    /**
     * Lowercase event names indexed by StatisticEvent id. The static check ensures that id equals
     * ordinal, so eventNames[event.id] is always in range.
     */
    private static final String[] eventNames;

    static {
        final StatisticEvent[] values = StatisticEvent.values();
        eventNames = new String[values.length];
        final Locale locale = Locale.getDefault();
        for (int i = values.length - 1; i >= 0; --i) {
            StatisticEvent event = values[i];
            // Throws at class load unless each constant's id equals both its array index and its
            // ordinal. For example, the constant at position 3 must have id 3.
            if (event.id != i || event.ordinal() != event.id) {
                throw new RuntimeException("Invalid StatisticDefault.Event Defines");
            }
            // Lowercasing uses the device's default locale, so the names depend on it.
            eventNames[i] = event.name().toLowerCase(locale);
        }
    }

    private StatisticDefault(final Context context) {
        super(context);
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setDebugMode(false);
    }

    /**
     * 创建一个实例
     */
    public static Statistic createInstance(Context context) {
        StatisticDefault result = new StatisticDefault(context);
        return Statistic.createInstance(result);
    }

    /**
     * 添加一个事件
     *
     * @param event 事件
     */
    public static void addEvent(Context context, StatisticEvent event) {
        Statistic.getInstance().addEvent(context, event.id, eventNames[event.id]);
    }

    /**
     * 添加一个事件
     *
     * @param event 事件
     * @param label 携带信息
     */
    public static void addEvent(Context context, StatisticEvent event, String label) {
        // The lowercase event name becomes the attribute key, and label becomes the attribute
        // value.
        Statistic.getInstance().addEvent(context, event.id, eventNames[event.id], label);
    }

    @Override
    public void addEvent(Context context, int eventId, String label) {
        if (isUmengSubmitAllowed(eventId)) {
            MobclickAgent.onEvent(context, label);
        }
        if (isUserActionSubmitAllowed(eventId)) {
            UserActionManager.getInstance().addAction(eventId, 0, null);
        }
    }

    @Override
    public void addEvent(Context context, int eventId, String attributeKey, String attributeValue) {
        if (isUmengSubmitAllowed(eventId)) {
            MobclickAgent.onEvent(context, attributeKey, attributeValue);
        }
        if (isUserActionSubmitAllowed(eventId)) {
            // The user-action record keeps only the attribute value and drops the key.
            UserActionManager.getInstance().addAction(eventId, 0, attributeValue);
        }
    }

    @Override
    public void reportError(final Context context, final Throwable throwable) {
        MobclickAgent.reportError(context, throwable);
    }


    // 请在Activity回调，如 onResume, onPause 实现该方法
    @Override
    public void onActivityPause(final Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onActivityResume(final Context context) {
        MobclickAgent.onResume(context);
        // Every resume also records ACTIVITY_RESUME with the resumed class's simple name, whatever
        // the submit filters say.
        UserActionManager.getInstance().addAction(StatisticEvent.ACTIVITY_RESUME.id, 0, context.getClass().getSimpleName());
    }

    /**
     * 指定事件 id ，是否发送到 Umeng
     *
     * @param eventId 事件 id
     * @return true表示发送到Umeng，false表示不发送
     */
    private static boolean isUmengSubmitAllowed(final int eventId) {
        // DEVICE_INFO and DNS_NODE are kept out of Umeng only; they still reach the user-action
        // path.
        return !(eventId == StatisticEvent.DEVICE_INFO.id ||
                eventId == StatisticEvent.DNS_NODE.id);
    }

    /**
     * 指定事件 id ，是否发送到 UserAction
     *
     * @param eventId 事件 id
     * @return true 表示发送到 UserAction，false 表示不发送
     */
    private static boolean isUserActionSubmitAllowed(final int eventId) {
        // CONNECT and CLOSECONNECT are sent to Umeng only.
        return !(eventId == StatisticEvent.CONNECT.id ||
                eventId == StatisticEvent.CLOSECONNECT.id);
    }

    /**
     * Shared submitter that routes through the static labelled addEvent.
     */
    public static final EventSubmitter DEFAULT_SUBMITTER = new DefaultEventSubmitter();

}
