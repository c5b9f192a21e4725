/*
 * Typed reply whose data holds one ContractDetail, or null when the data key is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.ContractDetail;

/**
 * A contract, by bespeak id.
 */
public class ContractDetailResponseData extends ResponseData {

    private ContractDetail data;

    public ContractDetail getData() {
        return data;
    }
}
