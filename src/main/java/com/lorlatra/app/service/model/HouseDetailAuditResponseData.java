package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailAuditModel;

/**
 * A house as submitted for review.
 */
public class HouseDetailAuditResponseData extends ResponseData {

    /**
     * Filled by Gson from the data key; null when absent.
     */
    private HouseDetailAuditModel data;

    public HouseDetailAuditModel getData() {
        return data;
    }
}
