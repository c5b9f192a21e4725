package com.lorlatra.app.service.model;

/**
 * Reply of saveHouseInfo; only code and msg are read.
 */
public class SavePublishHouseDetailHouseInformationResponseData extends ResponseData {
}
