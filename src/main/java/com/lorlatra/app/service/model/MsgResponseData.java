package com.lorlatra.app.service.model;

import com.lorlatra.app.database.MessageItemModel;

import java.util.List;

/**
 * A page of the user's messages.
 */
public class MsgResponseData extends ResponseData {

    /**
     * Null, not an empty list, when the data key is missing.
     */
    private List<MessageItemModel> data;
    /**
     * Null when the reply has no page key.
     */
    private Page page;

    public List<MessageItemModel> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
