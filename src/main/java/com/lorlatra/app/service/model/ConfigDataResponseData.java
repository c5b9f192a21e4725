/*
 * Typed reply whose data holds one ConfigData, or null when the data key is missing.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.ConfigData;

/**
 * Configuration loaded at start.
 */
public class ConfigDataResponseData extends ResponseData {

    private ConfigData data;

    public ConfigData getData() {
        return data;
    }
}
