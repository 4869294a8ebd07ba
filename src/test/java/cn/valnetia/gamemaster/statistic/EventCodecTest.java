package cn.valnetia.gamemaster.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvolin.statistic.UserAction;
import com.google.protobuf.UnknownFieldSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** User actions are saved and uploaded as EventBatch bytes. */
@RunWith(RobolectricTestRunner.class)
public class EventCodecTest {

    @Test
    public void actionsAreSavedAndUploaded() throws Exception {
        EventCodec codec = new EventCodec();
        List<UserAction> actions = Arrays.asList(new UserAction(3, 1, "label", 1000L, "1.0", "g_test"),
                new UserAction(5, 0, "", 2000L, "1.0", "g_test"));
        // saved to the local file, each record keeps its version and channel
        assertEquals(actions, codec.deserialize(codec.serialize(actions, null, null, null)));
        assertNull(codec.deserialize(new byte[]{10, 5, 8}));

        // for the upload, the device id, version and channel are set once on the batch
        UnknownFieldSet batch = UnknownFieldSet.parseFrom(codec.serialize(actions, "{}", "1.0", "g_test"));
        assertEquals(2, batch.getField(1).getLengthDelimitedList().size());
        assertEquals("1.0", batch.getField(4).getLengthDelimitedList().get(0).toStringUtf8());
        assertEquals("g_test", batch.getField(5).getLengthDelimitedList().get(0).toStringUtf8());
        assertEquals("{}", batch.getField(7).getLengthDelimitedList().get(0).toStringUtf8());
    }
}
