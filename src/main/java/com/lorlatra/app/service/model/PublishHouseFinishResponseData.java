/*
 * Typed reply whose data wraps the is_success text; data is null when the reply has no data key.
 */
package com.lorlatra.app.service.model;

/**
 * Reply of starPublish.
 */
public class PublishHouseFinishResponseData extends ResponseData {

    private PublishHouseFinishResponseHttpModel data;

    public PublishHouseFinishResponseHttpModel getData() {
        return data;
    }
}
