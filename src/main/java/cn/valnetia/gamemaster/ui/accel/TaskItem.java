/*
 * Runs one attempt to turn acceleration on as a small state machine. start() picks root or VPN
 * mode, creates a StatisticReporter with the matching strategy and calls onTaskStart. It then
 * either executes at once or, when there is no Activity and consent is still needed, leaves the
 * task pending. execute() asks su for root, with the answer arriving in onResult, or launches the
 * VPN consent dialog, with the answer arriving in onActivityResult, which the host Activity must
 * forward. Every path ends in end(), which clears loading, stores the result and calls onTaskEnd.
 */
package cn.valnetia.gamemaster.ui.accel;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.ResultCode;
import cn.valnetia.gamemaster.statistic.ReporterBinder;
import cn.valnetia.gamemaster.statistic.RootProcessStrategy;
import cn.valnetia.gamemaster.statistic.StatisticReporter;
import cn.valnetia.gamemaster.statistic.VpnProcessStrategy;
import cn.valnetia.gamemaster.tools.RootStatus;
import cn.valnetia.gamemaster.tools.RootStatusTask;
import cn.valnetia.gamemaster.tools.StatusCallback;

/**
 * 一次开启加速：Root模式下先向su请求Root，否则先取得VPN授权（需要时由Activity弹出系统的授权框，
 * 请求码43521），然后由AccelTrigger打开加速。过程经StatisticReporter上报。
 */
public class TaskItem implements StatusCallback {

    public static final int REQUEST_VPN = 43521;

    /** 任务名，提示结果时用 */
    public final String name = "开启加速";

    private final TaskCallback callback;
    private StatisticReporter reporter;
    private boolean root;
    private boolean pending;
    private boolean loading;
    private TaskResult result;

    TaskItem(TaskCallback callback) {
        this.callback = callback;
    }

    /**
     * @param activity 用来请求VPN授权；为null且需要授权时，任务等待execute
     * @param binder   可为null
     */
    public void start(Activity activity, ReporterBinder binder) {
        // The mode is fixed here, and execute and onResult rely on it even if the setting changes
        // later.
        root = AccelTrigger.isRootMode();
        reporter = new StatisticReporter();
        reporter.setStrategy(root ? new RootProcessStrategy(reporter) : new VpnProcessStrategy(reporter));
        if (binder != null) {
            binder.bindReporter(reporter);
        }
        reporter.reportStart();
        loading = true;
        if (callback != null) {
            callback.onTaskStart(this);
        }
        if (activity == null && !AccelTrigger.canStartDirectly()) {
            loading = false;
            pending = true;
        } else {
            execute(activity);
        }
    }

    /**
     * 继续任务。需要VPN授权而没有Activity时无法请求，按未授权结束
     */
    public void execute(Activity activity) {
        pending = false;
        loading = true;
        if (root) {
            RootStatusTask.request(this);
            return;
        }
        // Consent is checked again here because it may have been granted or revoked since start.
        Intent consent = VpnService.prepare(AppMain.getContext());
        if (consent == null) {
            finish(AccelTrigger.open(false));
        } else if (activity != null) {
            reporter.reportProgress();
            activity.startActivityForResult(consent, REQUEST_VPN);
        } else {
            refuse(TaskResult.VPN_DENIED);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or arriving after the task ended or was stopped, are
        // ignored.
        if (requestCode != REQUEST_VPN || !loading) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            reporter.stepTwo();
            finish(AccelTrigger.open(false));
        } else {
            refuse(TaskResult.VPN_DENIED);
        }
    }

    /**
     * Root请求的结果
     */
    @Override
    public void onResult(RootStatus rootStatus) {
        if (rootStatus == RootStatus.Succeed) {
            reporter.stepTwo();
            finish(AccelTrigger.open(true));
        } else {
            refuse(TaskResult.ROOT_FAIL);
        }
    }

    /**
     * 停止进行中的任务
     */
    public void stop() {
        // A task that has already ended is left alone, so stop does not call onTaskEnd a second
        // time.
        if (loading || pending) {
            pending = false;
            reporter.stop();
            end(TaskResult.STOPPED);
        }
    }

    public boolean hasFailure() {
        // Null means the task has not ended; STOPPED also counts as a failure.
        return result != null && result != TaskResult.OK;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isPending() {
        return pending;
    }

    private void refuse(TaskResult result) {
        reporter.stepOne();
        end(result);
    }

    private void finish(ResultCode code) {
        if (code == ResultCode.OK) {
            reporter.finish();
            reporter.reportSuccess();
        } else {
            reporter.reportFailure();
        }
        // Maps by enum name, so ResultCode.Start_FAIL becomes TaskResult.Start_FAIL; a ResultCode
        // with no same-named TaskResult would throw IllegalArgumentException.
        end(TaskResult.valueOf(code.name()));
    }

    private void end(TaskResult result) {
        loading = false;
        this.result = result;
        if (callback != null) {
            callback.onTaskEnd(this, result);
        }
    }
}
