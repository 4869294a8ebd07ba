package cn.valnetia.gamemaster.protobuf;

import com.renvatec.message.cx;
import com.renvatec.message.di;
import com.renvatec.message.eg;

/**
 * Holds the descriptor of the messages and the accessor table of each, which DescriptorAssigner
 * fills. No descriptor data is bundled, so they stay null: the messages are read and written on
 * the wire without them, and the reflective paths (descriptors, field accessors) are not available.
 */
public final class Proto {
    static di descriptor;
    static cx internal_static_cn_valnetia_gamemaster_pb_NodeInfo_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_NodeInfo_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_NodeInfoList_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_NodeInfoList_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_SupportGameInfo_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_SupportGameInfo_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_SupportGameInfoList_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_SupportGameInfoList_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_SupportAppInfo_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_SupportAppInfo_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_SupportAppInfoList_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_SupportAppInfoList_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_InitData_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_InitData_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_AccelDetails_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_AccelDetails_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_GameInfo_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_GameInfo_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_GameManager_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_GameManager_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UserAction_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UserAction_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UserActionList_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UserActionList_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UserFeedback_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UserFeedback_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UserFeedbackList_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UserFeedbackList_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UserFeedbackQueryReply_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UserFeedbackQueryReply_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReplyList_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReplyList_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UUID_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UUID_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReply_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UserFeedbackReply_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UploadData_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UploadData_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecord_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecord_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecordList_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_FlowInterceptRecordList_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_Game_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_Game_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_UserInfo_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_UserInfo_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecord_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecord_fieldAccessorTable;
    static cx internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecords_descriptor;
    static eg internal_static_cn_valnetia_gamemaster_pb_ProcessCleanRecords_fieldAccessorTable;

    private Proto() {
    }

    public static di getDescriptor() {
        return descriptor;
    }
}
