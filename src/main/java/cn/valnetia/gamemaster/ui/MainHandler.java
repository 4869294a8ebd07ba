/*
 * Drives the main page's acceleration animations as a timed chain of messages the handler sends to
 * itself, with each message id selecting one step on the owning ActivityMain. Message 2 starts the
 * ring and schedules the prompt texts and the ring fade-out, and messages 3 and 4 swap the ring
 * for the result views. Messages 0 and 16 set up panel slides that message 19 advances every 30
 * ms, and messages 18 and 15 bring the whole page back. Other ids start a game, show a ROM tip or
 * reset the adapter, and unknown ids are ignored.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import cn.valnetia.gamemaster.AppMain;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.SettingsManager;
import cn.valnetia.gamemaster.tools.RomInfo;
import cn.valnetia.gamemaster.tools.RootUtil;
import cn.valnetia.gamemaster.ui.view.DialogHelper;

import com.dalvolin.common.WeakHandler;

/**
 * 主界面动画消息处理
 */
public class MainHandler extends WeakHandler<ActivityMain> {

    public MainHandler(ActivityMain owner) {
        super(owner);
    }

    protected void handleMainMessage(ActivityMain main, Message msg) {
        switch (msg.what) {
            case 0: {
                // 环动画
                main.prepareRing();

                main.listDataView.collapse();
                // The target is the distance from the panel's current y down to the collapsed
                // position below the content view's top. The direction was already set to up by
                // collapse.
                main.listDataView.setTargetY((int) (main.contentView.getY() + main.getCollapsedHeight()));

                // Starts the 30 ms slide loop that message 19 runs.
                sendEmptyMessageDelayed(19, 30);
                break;
            }
            case 2:
                // 加速提示
                main.ringController.startRing();
                main.promptText.setVisibility(View.VISIBLE);
                main.promptText.setText("开始检查网络...");

                // 发送切换步骤提示的message
                sendEmptyMessageDelayed(0, 4200);
                // The timeline from this message is as follows. Prompt texts change at 1.2 s, 2.4
                // s and 3.6 s. At 4.2 s the panel collapses and the ring starts fading. After the
                // 600 ms fade, message 4 shows the result at 4.8 s.
                sendEmptyMessageDelayed(3, 4200);
                sendEmptyMessageDelayed(6, 1200);
                sendEmptyMessageDelayed(7, 2400);
                sendEmptyMessageDelayed(8, 3600);
                break;
            case 3: {
                Animation hideAnm = AnimationUtils.loadAnimation(AppMain.getContext(), R.anim.anim_alpha_descend);
                // The fade lasts 600 ms, which matches the delay before message 4 removes the
                // ring.
                hideAnm.setDuration(600);
                main.ringController.startAnimation(hideAnm);
                sendEmptyMessageDelayed(4, 600);
            }
            break;
            case 4:
                // Any value other than VISIBLE removes the ring view from the layout entirely
                // rather than just hiding it.
                main.ringController.setRingVisibility(View.GONE);
                main.promptText.setVisibility(View.GONE);
                main.hasAccelImage.setVisibility(View.VISIBLE);
                // The has-accel image slides up from space_size_20 below; the two result texts then
                // slide in from the right by the same distance.
                TranslateAnimation anim = new TranslateAnimation(
                        0, 0,
                        main.dimenPx(R.dimen.space_size_20),
                        0
                );
                anim.setDuration(500);
                main.hasAccelImage.startAnimation(anim);
                main.averageDelayText.setVisibility(View.VISIBLE);
                main.accumulateTimeText.setVisibility(View.VISIBLE);

                // avgAccelText is hidden as the two result texts appear.
                main.avgAccelText.setVisibility(View.GONE);
                TranslateAnimation anim2 = new TranslateAnimation(
                        main.dimenPx(R.dimen.space_size_20),
                        0, 0,
                        0
                );
                anim2.setDuration(500);
                main.averageDelayText.startAnimation(anim2);
                // Both texts share one animation object, so they slide in step.
                main.accumulateTimeText.startAnimation(anim2);
                break;
            case 6:
                main.promptText.setText("选择加速服务器");
                break;
            case 7:
                main.promptText.setText("开启断线重连");
                break;
            case 8:
                main.promptText.setText("加速成功");
                break;
            case 10: {
                // obj must be a GroupEntry; tryStart launches its game.
                GroupEntry entry = (GroupEntry) msg.obj;
                main.adapter.tryStart(entry.packageName, entry.holder);
                break;
            }
            case 13:
                // The tip shows until one showing succeeds. The count becomes 1 only when
                // showRomTip returns true, and after that this check skips the tip.
                if (SettingsManager.getInstance().getRomTipCount() <= 0
                        && DialogHelper.showRomTip(main, (RomInfo) msg.obj)) {
                    SettingsManager.getInstance().setRomTipCount(1);
                }
                break;
            case 14:
                main.adapter.resetAll();
                break;
            case 15:
                main.lineBelowRing.setVisibility(View.VISIBLE);
                // The root mode switch is shown only on a rooted device.
                if (RootUtil.isDeviceRooted()) {
                    main.rootModeSwitch.setVisibility(View.VISIBLE);
                } else {
                    main.rootModeSwitch.setVisibility(View.GONE);
                }
                break;
            case 16:
                main.setSlideOffset(main.getCollapsedHeight());

                // Message 16 expands the panel over the distance from its current y to the content
                // view's measured height; message 19 drives the movement.
                main.listDataView.expand();
                main.listDataView.setTargetY(main.contentView.getMeasuredHeight());

                sendEmptyMessageDelayed(19, 30);
                break;
            case 18: { // 关闭环动画
                main.hasAccelImage.setVisibility(View.GONE);
                Animation showAnim = AnimationUtils.loadAnimation(AppMain.getContext(), R.anim.anim_alpha_ascend);
                showAnim.setDuration(200);
                main.wholePage.setVisibility(View.VISIBLE);
                main.wholePage.startAnimation(showAnim);
                // lineBelowRing appears through message 15 once the 200 ms fade-in has run.
                sendEmptyMessageDelayed(15, 200);
            }
            break;
            case 19:
                // advance moves the panel one step and returns false once the target offset is
                // reached, and the final pass then lays out the panel. Queued 19s are removed
                // before resending, so only one slide loop runs even when messages 0 and 16 have
                // both started one.
                if (main.listDataView.advance()) {
                    // 继续滑动
                    removeMessages(19);
                    sendEmptyMessageDelayed(19, 30);
                } else {
                    main.updatePanelLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives each message together with the owning activity and hands both to handleMainMessage.
     */
    @Override
    protected void onMessage(ActivityMain owner, Message msg) {
        handleMainMessage(owner, msg);
    }
}
