/*
 * Connects a built protobuf file descriptor to the static descriptor and accessor-table fields on
 * Proto. assignDescriptors stores the root, then walks the 25 top-level message types by index, 0
 * to 24. For each type it stores the Descriptor and then a FieldAccessorTable built from that
 * type's camel-case field names. The message classes, for example NodeInfoList and
 * ProcessCleanRecord, fetch these tables when they are reflected on. The method returns null, so
 * no extension registry goes back to protobuf.
 */
package cn.valnetia.gamemaster.protobuf;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Fills Proto's static descriptor and accessor-table fields from root. The message classes read
 * their tables from these fields in internalGetFieldAccessorTable(), so this has to run before
 * any of them is used.
 */
class DescriptorAssigner implements FileDescriptor.InternalDescriptorAssigner {
    /**
     * As a FileDescriptor.InternalDescriptorAssigner, this receives the root after protobuf has
     * built the file descriptor from its serialized form. In each pair of statements below, the
     * second depends on the first, because the accessor table is built from the descriptor that
     * was just stored. Beyond that, the pairs do not depend on each other.
     */
    @Override
    public ExtensionRegistry assignDescriptors(FileDescriptor root) {
        Proto.descriptor = root;
        // getMessageTypes() lists top-level messages in the order the schema declares them, so
        // every index here is tied to that order. NodeInfo must be declared first, NodeInfoList
        // second, and so on up to ProcessCleanRecords at 24. If a message is inserted into the
        // schema without shifting each later index, descriptors get paired with the wrong static
        // fields.
        Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfo_descriptor = Proto.getDescriptor().getMessageTypes().get(0);
        // The names are camel-case field names in declaration order.
        // ensureFieldAccessorsInitialized pairs the i-th name with the i-th field and adds
        // prefixes such as get and has to find accessor methods by reflection. The trailing comma
        // adds no element, so this array holds four names, one for each NodeInfo field.
        Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfo_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfo_descriptor,new String[]{"Name","Ip","Port","Linetype",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfoList_descriptor = Proto.getDescriptor().getMessageTypes().get(1);
        // The single repeated field is named List, the same name used by the getList and
        // getListCount methods in NodeInfoList.
        Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfoList_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_NodeInfoList_descriptor,new String[]{"List",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfo_descriptor = Proto.getDescriptor().getMessageTypes().get(2);
        // Port also appears in NodeInfo. Each table resolves names only against its own message
        // and builder classes, so the same name in two messages does not clash.
        Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfo_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfo_descriptor,new String[]{"PackageName","AppLabel","Port","PackageNameRegex","Flag",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfoList_descriptor = Proto.getDescriptor().getMessageTypes().get(3);
        Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfoList_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_SupportGameInfoList_descriptor,new String[]{"List",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_SupportAppInfo_descriptor = Proto.getDescriptor().getMessageTypes().get(4);
        Proto.internal_static_cn_valnetia_gamemaster_pb_SupportAppInfo_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_SupportAppInfo_descriptor,new String[]{"PackageName","AppLabel","WebpSupport",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_SupportAppInfoList_descriptor = Proto.getDescriptor().getMessageTypes().get(5);
        Proto.internal_static_cn_valnetia_gamemaster_pb_SupportAppInfoList_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_SupportAppInfoList_descriptor,new String[]{"List",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_InitData_descriptor = Proto.getDescriptor().getMessageTypes().get(6);
        // This array has eleven names, including the Deprecated ones. A name can be removed only
        // if its field is also removed from the descriptor, because names are matched to fields by
        // position.
        Proto.internal_static_cn_valnetia_gamemaster_pb_InitData_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_InitData_descriptor,new String[]{"Gameinfo","Appinfo","Nodeinfo","DeprecatedGamever","DeprecatedAppver","DeprecatedNodever","VerGame","VerApp","VerNode","VerTestIP","TestIP",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_AccelDetails_descriptor = Proto.getDescriptor().getMessageTypes().get(7);
        Proto.internal_static_cn_valnetia_gamemaster_pb_AccelDetails_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_AccelDetails_descriptor,new String[]{"LaunchedTime","Duration","NetState","Delay","Flow",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_GameInfo_descriptor = Proto.getDescriptor().getMessageTypes().get(8);
        // GameInfo has the longest list here, thirteen names, so its descriptor must declare
        // exactly thirteen fields in this order.
        Proto.internal_static_cn_valnetia_gamemaster_pb_GameInfo_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_GameInfo_descriptor,new String[]{"PackageName","StartCount","StatusWindowX","StatusWindowY","AccelCount","AccelTimes","LaunchedTime","AccuShortenTime","AccuConnTimeWithVpnOff","ActiveTime","AccelDetails","AccuReconnectCount","AmountAccelTimeForConnectionRepair",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_GameManager_descriptor = Proto.getDescriptor().getMessageTypes().get(9);
        Proto.internal_static_cn_valnetia_gamemaster_pb_GameManager_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_GameManager_descriptor,new String[]{"Infos","AccelTimeAmount",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserAction_descriptor = Proto.getDescriptor().getMessageTypes().get(10);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserAction_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UserAction_descriptor,new String[]{"Time","UserId","Action","IntParam","StrParam","Version","Channel",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserActionList_descriptor = Proto.getDescriptor().getMessageTypes().get(11);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserActionList_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UserActionList_descriptor,new String[]{"List","LastReportDay","ServiceTotalSeconds","Version","Channel","LastReportSwitchStateDay","DeviceId",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedback_descriptor = Proto.getDescriptor().getMessageTypes().get(12);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedback_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedback_descriptor,new String[]{"Uuid","Content","Contact","UserId","Version","MobileType","Os","Flag",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackList_descriptor = Proto.getDescriptor().getMessageTypes().get(13);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackList_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackList_descriptor,new String[]{"List",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackQueryReply_descriptor = Proto.getDescriptor().getMessageTypes().get(14);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackQueryReply_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackQueryReply_descriptor,new String[]{"UserId","Uuid",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReplyList_descriptor = Proto.getDescriptor().getMessageTypes().get(15);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReplyList_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReplyList_descriptor,new String[]{"List",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UUID_descriptor = Proto.getDescriptor().getMessageTypes().get(16);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UUID_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UUID_descriptor,new String[]{"UuidMost","UuidLeast",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReply_descriptor = Proto.getDescriptor().getMessageTypes().get(17);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReply_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReply_descriptor,new String[]{"Uuid","Content","SubmitTime","ReplyTime","State",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UploadData_descriptor = Proto.getDescriptor().getMessageTypes().get(18);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UploadData_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UploadData_descriptor,new String[]{"UserId","Model","OsVersion","Sdk","Data","Type","Describe",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecord_descriptor = Proto.getDescriptor().getMessageTypes().get(19);
        Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecord_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecord_descriptor,new String[]{"Label","Detail","Code","Timestamp",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecordList_descriptor = Proto.getDescriptor().getMessageTypes().get(20);
        Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecordList_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecordList_descriptor,new String[]{"List",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_Game_descriptor = Proto.getDescriptor().getMessageTypes().get(21);
        Proto.internal_static_cn_valnetia_gamemaster_pb_Game_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_Game_descriptor,new String[]{"PackageName","PlayerTime",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserInfo_descriptor = Proto.getDescriptor().getMessageTypes().get(22);
        Proto.internal_static_cn_valnetia_gamemaster_pb_UserInfo_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_UserInfo_descriptor,new String[]{"UserId","CreateTime","LastuseTime","UseFlow","Games",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecord_descriptor = Proto.getDescriptor().getMessageTypes().get(23);
        // The names are PackageName then Clean, the same order as fields 1 and 2, which
        // ProcessCleanRecord reads and writes.
        Proto.internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecord_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecord_descriptor,new String[]{"PackageName","Clean",});
        Proto.internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecords_descriptor = Proto.getDescriptor().getMessageTypes().get(24);
        // Index 24 is the last one assigned, so the file must declare at least 25 top-level
        // messages. With fewer, get(24) throws IndexOutOfBoundsException.
        Proto.internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecords_fieldAccessorTable = new FieldAccessorTable(Proto.internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecords_descriptor,new String[]{"Record",});
        // A null registry tells protobuf that no extensions need resolving, so the descriptor is
        // not parsed a second time.
        return null;
    }
}
