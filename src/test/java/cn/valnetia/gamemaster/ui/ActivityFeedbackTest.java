/*
 * Drives ActivityFeedback end to end. The contact and message fields are filled, and submit sends
 * a request to the stub server's /feedbackAdd. The screen then clears the message and shows the
 * records link, whose screen lists the sent text in its last row. A second case checks that a
 * blank message is refused on the screen, before any request is sent.
 */
package cn.valnetia.gamemaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnetia.gamemaster.Host;
import cn.valnetia.gamemaster.mf.R;

import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback as the help screen opens it: what is sent reaches the server and then shows in the records. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedbackTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void submittedFeedbackReachesTheServerAndShowsInTheRecords() throws Exception {
        // Touches the stub server before the screen is built, so it is in place when the screen
        // sends.
        Host.server();
        ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        View records = feedback.findViewById(R.id.image_feedback_records);
        View submit = feedback.findViewById(R.id.feedback_submit);
        EditText message = (EditText) feedback.findViewById(R.id.feedback_msg);
        // The records link stays hidden until feedback has been sent.
        assertEquals(View.GONE, records.getVisibility());
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("QQ 10001");
        message.setText("加速后王者荣耀还是卡");

        submit.performClick();
        // the button comes back when the answer is in
        for (int i = 0; i < 200 && !submit.isEnabled(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
        List<Object> sent = Host.server().received("/feedbackAdd");
        assertEquals(1, sent.size());
        // The request is read by raw field number: field 2 holds the message and field 3 the
        // contact.
        UnknownFieldSet fields = UnknownFieldSet.parseFrom(((MessageLite) sent.get(0)).toByteArray());
        assertEquals("加速后王者荣耀还是卡", fields.getField(2).getLengthDelimitedList().get(0).toStringUtf8());
        assertEquals("QQ 10001", fields.getField(3).getLengthDelimitedList().get(0).toStringUtf8());
        assertEquals("", message.getText().toString());
        assertEquals(View.VISIBLE, records.getVisibility());

        records.performClick();
        ActivityFeedbackRecord list = Robolectric.buildActivity(ActivityFeedbackRecord.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.list_records);
        ListAdapter adapter = listView.getAdapter();
        // The newest feedback's row is built from the adapter at the last position.
        View row = adapter.getView(adapter.getCount() - 1, null, listView);
        assertEquals("加速后王者荣耀还是卡", ((TextView) row.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void anEmptyMessageIsRefused() {
        ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        EditText message = (EditText) feedback.findViewById(R.id.feedback_msg);
        // A message of only spaces counts as empty. The screen refuses it, clears the field, and
        // leaves the button enabled since nothing was sent.
        message.setText("   ");
        View submit = feedback.findViewById(R.id.feedback_submit);
        submit.performClick();
        assertEquals("您还没有发表意见哦", ShadowToast.getTextOfLatestToast());
        assertEquals("", message.getText().toString());
        assertTrue(submit.isEnabled());
    }
}
