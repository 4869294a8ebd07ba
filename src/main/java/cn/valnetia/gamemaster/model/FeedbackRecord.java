/*
 * One feedback entry, either sent or received, that can be turned into a request builder with its
 * content and contact filled in.
 */
package cn.valnetia.gamemaster.model;

import cn.valnetia.gamemaster.protobuf.FeedbackRequest;
import cn.valnetia.gamemaster.protobuf.FeedbackRequestBuilder;

import java.io.Serializable;

/**
 * 一条意见反馈记录：用户发出的意见，或收到的回复
 */
public class FeedbackRecord implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored records readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public final String content;

    private final String contact;

    /** true为收到的回复，false为用户发出的意见 */
    private boolean received;

    /** 是否已在反馈记录页看过 */
    public boolean read;

    private FeedbackRecord(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }

    /** 用户发出的一条意见 */
    public static FeedbackRecord create(String content, String contact) {
        return new FeedbackRecord(content, contact);
    }

    /** 提交这条意见的请求，已填好内容和联系方式 */
    public FeedbackRequestBuilder newProtoBuilder() {
        // Contact travels with the content in every request built from this record.
        return FeedbackRequest.newBuilder().setContent(content).setContact(contact);
    }

    public boolean isReceived() {
        return received;
    }
}
