/*
 * Wraps a reply whose data field is a list of SystemMsgModel rows, exposed read-only through
 * getData.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SystemMsgModel;

import java.util.List;

/**
 * A page of system messages.
 */
public class SystemMsgResponseData extends ResponseData {

    private List<SystemMsgModel> data;

    public List<SystemMsgModel> getData() {
        return data;
    }
}
