/*
 * Declares typed access to eleven stored settings. Each setting is a pair of methods with the same
 * name: the no-argument form reads it and the one-argument form writes it.
 */
package com.lorlatra.app.common;

/**
 * SharedPref$$Impl supplies the storage and the defaults returned when a value has never been set.
 */
public interface SharedPref {

    String firstMsgId();
    void firstMsgId(String firstMsgId);

    int updateVersionCode();
    void updateVersionCode(int downloadId);

    String searchHouseLon();
    void searchHouseLon(String lon);

    String bankListVersion();
    void bankListVersion(String version);

    int searchHousePrice();
    void searchHousePrice(int price);

    String searchHouseLat();
    void searchHouseLat(String lat);

    long searchHouseDate();
    void searchHouseDate(long searchHouseDate);

    long uploadContactTimestamp();
    void uploadContactTimestamp(long contactTimestamp);
    
    String searchHouseWantPlace();
    void searchHouseWantPlace(String searchHouseWantPlace);

    int searchHouseStyle();
    void searchHouseStyle(int houseStyle);
    
    String systemMsgId();
    void systemMsgId(String systemMsgId);
}
