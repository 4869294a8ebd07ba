/*
 * Opens ActivityHelp and checks that its feedback and instructions entries start the right
 * screens. It then builds ActivityInstructions from the started intent. The pager must have one
 * page and the point group one dot per InstructionLayouts entry, and the selected dot must follow
 * the current page.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import cn.valnetia.gamemaster.mf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help leads to the instructions, whose dots follow the pages, and to feedback. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHelpTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void helpOpensTheInstructionsAndFeedback() {
        ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
        // Each click's intent is read from the application queue right away, so the next read sees
        // only the next start.
        help.findViewById(R.id.help_feedback).performClick();
        assertEquals(ActivityFeedback.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        help.findViewById(R.id.help_instructions).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityInstructions.class.getName(), next.getComponent().getClassName());

        ActivityInstructions instructions =
                Robolectric.buildActivity(ActivityInstructions.class, next).setup().get();
        ViewPager pager = (ViewPager) instructions.findViewById(R.id.instructions_pager);
        assertEquals(InstructionLayouts.getCount(), pager.getAdapter().getCount());
        assertEquals(InstructionLayouts.getCount(),
                ((ViewGroup) instructions.findViewById(R.id.point_group)).getChildCount());
        // The first page's dot is selected when the screen opens.
        assertEquals(0, instructions.pointIndicator.getSelectedIndex());
        // Moving the pager to page 1 moves the selected dot with it.
        pager.setCurrentItem(1);
        assertEquals(1, instructions.pointIndicator.getSelectedIndex());
    }
}
