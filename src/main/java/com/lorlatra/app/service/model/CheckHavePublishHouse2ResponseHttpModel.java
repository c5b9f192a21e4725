/*
 * Carries the reply's has_two value. It is an Integer, so a missing field stays null rather than
 * 0.
 */
package com.lorlatra.app.service.model;

public class CheckHavePublishHouse2ResponseHttpModel {
    private Integer has_two;

    public Integer getHas_two() {
        return has_two;
    }

    public void setHas_two(Integer has_two) {
        this.has_two = has_two;
    }
}
