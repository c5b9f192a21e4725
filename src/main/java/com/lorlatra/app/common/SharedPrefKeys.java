/*
 * Gathers the eleven preference key strings in one place. The class is package-private.
 * SharedPref$$Impl writes its keys as literals rather than reading these constants, so editing a
 * value here does not change the keys actually stored.
 */
package com.lorlatra.app.common;

class SharedPrefKeys
{
  public static final String firstMsgId = "firstMsgId";
  public static final String updateVersionCode = "updateVersionCode";
  public static final String searchHouseLon = "searchHouseLon";
  public static final String bankListVersion = "bankListVersion";
  public static final String searchHousePrice = "searchHousePrice";
  public static final String searchHouseLat = "searchHouseLat";
  public static final String searchHouseDate = "searchHouseDate";
  public static final String uploadContactTimestamp = "uploadContactTimestamp";
  public static final String searchHouseWantPlace = "searchHouseWantPlace";
  public static final String searchHouseStyle = "searchHouseStyle";
  public static final String systemMsgId = "systemMsgId";
}
