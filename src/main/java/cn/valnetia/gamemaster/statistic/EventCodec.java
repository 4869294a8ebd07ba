/*
 * Converts between a protobuf EventBatch and lists of UserAction objects for the statistic
 * library's Serializer contract. deserialize parses the bytes and maps each record's fields into a
 * UserAction, keeping record order. serialize goes the other way: it reuses one record builder for
 * every action and, when a device id is given, moves device id, version and channel up onto the
 * batch.
 */
package cn.valnetia.gamemaster.statistic;

import android.text.TextUtils;

import cn.valnetia.gamemaster.protobuf.EventBatch;
import cn.valnetia.gamemaster.protobuf.EventBatchBuilder;
import cn.valnetia.gamemaster.protobuf.EventRecord;
import cn.valnetia.gamemaster.protobuf.EventRecordBuilder;

import com.dalvolin.statistic.Serializer;
import com.dalvolin.statistic.UserAction;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public class EventCodec implements Serializer {

    @Override
    public List deserialize(byte[] bytes) {
        EventBatch batch;
        try {
            batch = EventBatch.parseFrom(bytes);
        } catch (InvalidProtocolBufferException livComException) {
            return null;
        }
        // A parse failure and an empty batch both return null, never an empty list, so callers
        // must handle null.
        int num = batch.getRecordCount();
        if (num <= 0)
            return null;
        List result = new ArrayList(num);
        for (int i = 0; i < num; i++) {
            EventRecord er = batch.getRecord(i);
            result.add(
                    new UserAction(
                            er.getId(),
                            er.getIntParam(),
                            er.getStrParam(),
                            er.getTime(),
                            er.getVersion(),
                            er.getChannel()
                    )
            );
        }
        return result;
    }

    @Override
    public byte[] serialize(Iterable actions, String deviceId, String version, String channel) {
        // With a device id, it, version and channel are set once on the batch and each record's
        // version and channel stay unset. Without one, each record carries its own version and
        // channel, and the batch has none.
        final boolean mergeTogether = !TextUtils.isEmpty(deviceId);    // mergeTogether: 合并在一起之意
        EventBatchBuilder ebb = EventBatch.newBuilder();
        // One record builder is shared by the whole loop, and clear() at the start of each pass
        // keeps fields set for one action, such as strParam, from carrying over to the next.
        EventRecordBuilder erb = EventRecord.newBuilder();

        for (UserAction ua : (Iterable<UserAction>) actions) {
            erb.clear();
            // extra is always written as an empty string.
            erb.setExtra("");
            erb.setTime(ua.time);
            erb.setId(ua.id);
            erb.setIntParam(ua.intParam);
            // A null or empty strParam is left unset rather than written.
            if (!TextUtils.isEmpty(ua.strParam)) {
                erb.setStrParam(ua.strParam);
            }
            if (!mergeTogether) {
                erb.setVersion(ua.version);
                erb.setChannel(ua.channel);
            }
            ebb.addRecord(erb);
        }
        if (mergeTogether) {
            ebb.setDeviceId(deviceId);
            ebb.setVersion(version);
            ebb.setChannel(channel);
        }
        return ebb.build().toByteArray();
    }
}
