package cn.valnetia.gamemaster.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A button hands the dialog itself to its listener (FloatWindowSwitchListener casts it back to read
 * the dialog id), and any button closes the dialog, one with a null listener included.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogImplTest {

    private static void click(CustomDialogImpl dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void buttonPassesTheDialogAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] seen = new int[2];
        CustomDialogImpl dialog = new CustomDialogImpl(activity);
        dialog.setMessage("游戏悬浮窗是您游戏中的好帮手，建议您保持开启");
        dialog.setPositiveButton("开启(推荐)", null);
        dialog.setNegativeButton("关闭", (d, which) -> {
            seen[0] = ((CustomDialog) d).getDialogId();
            seen[1] = which;
        });
        dialog.setDialogId(7);

        dialog.show();
        click(dialog, "关闭");
        assertArrayEquals(new int[] {7, DialogInterface.BUTTON_NEGATIVE}, seen);
        assertFalse(dialog.isShowing());

        dialog.show();
        click(dialog, "开启(推荐)");
        assertFalse(dialog.isShowing());
    }
}
