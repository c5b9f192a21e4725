package com.lorlatra.app.service.model;

/**
 * Reply of userTorchList and publishSimple; only code and msg are read.
 */
public class MyHouseResponseData extends ResponseData {
}
