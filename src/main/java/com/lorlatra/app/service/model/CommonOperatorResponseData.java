package com.lorlatra.app.service.model;

/**
 * Reply of house and image operations (save, delete, off shelf).
 */
public class CommonOperatorResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private CommonOperatorResponseHttpModel data;

    public CommonOperatorResponseHttpModel getData() {
        return data;
    }
}
