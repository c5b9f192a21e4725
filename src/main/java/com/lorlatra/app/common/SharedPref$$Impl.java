/*
 * Backs the SharedPref getter and setter pairs with the private "cache" SharedPreferences file,
 * storing each value under a key that matches its method name. Every setter opens its own editor
 * and calls apply, so each write is queued asynchronously on its own. Readers fall back to fixed
 * defaults when a key is absent: an empty string for ids and coordinates, -1 for version code,
 * price and style, "0" for the bank list version and 0 for the two timestamps. The clear,
 * contains, remove and listener methods work on the same file, so they also see keys written
 * elsewhere, such as ActiveChecker's flag.
 */
package com.lorlatra.app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref$$Impl
  implements SharedPref
{
  private final SharedPreferences prefs;

  public SharedPref$$Impl(Context context)
  {
    // The same file name as ActiveChecker, so both classes share one store.
    this.prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
  }

  public SharedPreferences get()
  {
    return this.prefs;
  }

  public boolean contains(String key)
  {
    return this.prefs.contains(key);
  }

  public void remove(String key)
  {
    this.prefs.edit().remove(key).apply();
  }

  public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
  {
    this.prefs.registerOnSharedPreferenceChangeListener(listener);
  }

  public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
  {
    this.prefs.unregisterOnSharedPreferenceChangeListener(listener);
  }

  public void clear()
  {
    // Wipes every key in the file, including isActive written by ActiveChecker, whereas
    // clearDefined removes only the eleven keys of this interface.
    this.prefs.edit().clear().apply();
  }

  public void clearDefined()
  {
    // All eleven removals go into one editor, so they are applied together in a single write.
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.remove("firstMsgId");
    editor.remove("updateVersionCode");
    editor.remove("searchHouseLon");
    editor.remove("bankListVersion");
    editor.remove("searchHousePrice");
    editor.remove("searchHouseLat");
    editor.remove("searchHouseDate");
    editor.remove("uploadContactTimestamp");
    editor.remove("searchHouseWantPlace");
    editor.remove("searchHouseStyle");
    editor.remove("systemMsgId");
    editor.apply();
  }

  public void initDefaults()
  {
    // Each getter's result is written back. Keys already stored keep their values, and missing
    // ones get their default persisted, e.g. an absent bankListVersion becomes the stored string
    // "0". This makes eleven separate apply calls.
    firstMsgId(firstMsgId());
    updateVersionCode(updateVersionCode());
    searchHouseLon(searchHouseLon());
    bankListVersion(bankListVersion());
    searchHousePrice(searchHousePrice());
    searchHouseLat(searchHouseLat());
    searchHouseDate(searchHouseDate());
    uploadContactTimestamp(uploadContactTimestamp());
    searchHouseWantPlace(searchHouseWantPlace());
    searchHouseStyle(searchHouseStyle());
    systemMsgId(systemMsgId());
  }

  @Override
  public void firstMsgId(String firstMsgId)
  {
    this.prefs.edit().putString("firstMsgId", firstMsgId).apply();
  }

  @Override
  public String firstMsgId()
  {
    return this.prefs.getString("firstMsgId", "");
  }

  @Override
  public void updateVersionCode(int downloadId)
  {
    this.prefs.edit().putInt("updateVersionCode", downloadId).apply();
  }

  @Override
  public int updateVersionCode()
  {
    // -1 marks "never set", distinct from any real version code of 0 or more.
    return this.prefs.getInt("updateVersionCode", -1);
  }

  @Override
  public void searchHouseLon(String lon)
  {
    this.prefs.edit().putString("searchHouseLon", lon).apply();
  }

  @Override
  public String searchHouseLon()
  {
    return this.prefs.getString("searchHouseLon", "");
  }

  @Override
  public void bankListVersion(String version)
  {
    this.prefs.edit().putString("bankListVersion", version).apply();
  }

  @Override
  public String bankListVersion()
  {
    // The default is "0" rather than empty, so a first comparison against a server version has a
    // numeric-looking baseline.
    return this.prefs.getString("bankListVersion", "0");
  }

  @Override
  public void searchHousePrice(int price)
  {
    this.prefs.edit().putInt("searchHousePrice", price).apply();
  }

  @Override
  public int searchHousePrice()
  {
    return this.prefs.getInt("searchHousePrice", -1);
  }

  @Override
  public void searchHouseLat(String lat)
  {
    this.prefs.edit().putString("searchHouseLat", lat).apply();
  }

  @Override
  public String searchHouseLat()
  {
    return this.prefs.getString("searchHouseLat", "");
  }

  @Override
  public void searchHouseDate(long searchHouseDate)
  {
    this.prefs.edit().putLong("searchHouseDate", searchHouseDate).apply();
  }

  @Override
  public long searchHouseDate()
  {
    // 0 means no search date has been stored yet.
    return this.prefs.getLong("searchHouseDate", 0L);
  }

  @Override
  public void uploadContactTimestamp(long contactTimestamp)
  {
    this.prefs.edit().putLong("uploadContactTimestamp", contactTimestamp).apply();
  }

  @Override
  public long uploadContactTimestamp()
  {
    return this.prefs.getLong("uploadContactTimestamp", 0L);
  }

  @Override
  public void searchHouseWantPlace(String searchHouseWantPlace)
  {
    this.prefs.edit().putString("searchHouseWantPlace", searchHouseWantPlace).apply();
  }

  @Override
  public String searchHouseWantPlace()
  {
    return this.prefs.getString("searchHouseWantPlace", "");
  }

  @Override
  public void searchHouseStyle(int houseStyle)
  {
    this.prefs.edit().putInt("searchHouseStyle", houseStyle).apply();
  }

  @Override
  public int searchHouseStyle()
  {
    return this.prefs.getInt("searchHouseStyle", -1);
  }

  @Override
  public void systemMsgId(String systemMsgId)
  {
    this.prefs.edit().putString("systemMsgId", systemMsgId).apply();
  }

  @Override
  public String systemMsgId()
  {
    return this.prefs.getString("systemMsgId", "");
  }
}
