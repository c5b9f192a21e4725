package com.lorlatra.app.service;

import com.loopj.android.http.RequestHandle;

import java.util.UUID;

/**
 * A request handle with a unique identifier, so a caller can cancel the request later by that id.
 */
public class IdentifiedRequestHandle {

    private final String identifier;
    private final RequestHandle requestHandle;

    public IdentifiedRequestHandle(RequestHandle requestHandle) {
        this.identifier = UUID.randomUUID().toString();
        this.requestHandle = requestHandle;
    }

    public String getIdentifier() {
        return identifier;
    }

    public RequestHandle getRequestHandle() {
        return requestHandle;
    }
}
