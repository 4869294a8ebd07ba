package cn.valnetia.gamemaster.ui;

import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.ui.accel.TaskCallback;
import cn.valnetia.gamemaster.ui.accel.TaskItem;
import cn.valnetia.gamemaster.ui.accel.TaskResult;
import cn.valnetia.gamemaster.ui.accel.TaskUtil;

class MainTaskListener implements TaskCallback {

    MainTaskListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onTaskStart(TaskItem item) {
        // No UI refresh while the activity is finishing.
        if (!this.main.isFinishing()) {
            this.main.rootGuide.refresh();
            // 刷新菜单
            this.main.invalidateOptionsMenu();
            // 环动画
            this.main.startRingAnimation();

            // MIUI、EMUI的后台运行提示
            this.main.requestRootMode();
        }
    }

    @Override
    public void onTaskEnd(TaskItem item, TaskResult result) {
        // A null item skips the result display and controller refresh; the game start and auto
        // accelerate steps below still run.
        if (item != null) {
            TaskUtil.showResult(result, this.main, item.name);

            this.main.rootGuide.refresh();
        }
        if (!this.main.isFinishing()) {
            // 自身正在加速，启动游戏
            if (this.main.pendingAccel) {
                // The pending game starts only when this activity itself asked for acceleration.
                this.main.adapter.scheduleStart(this.main.pendingPackageName, this.main.pendingGroupHolder);
            }
            // 开启自动加速
            if (SettingsManager.getInstance().isRootMode()) {
                this.main.rootGuide.startAutoAccelerate();
            }
        }
    }

    final ActivityMain main;
}
