package com.appnext.appnextsdk;

/**
 * Immutable pair of advertising ID and limit-ad-tracking flag; only this package can construct it.
 */
public final class AdvertisingIdInfo {
  private final String id;
  private final boolean limitAdTracking;

  AdvertisingIdInfo(String id, boolean limitAdTracking) {
    this.id = id;
    this.limitAdTracking = limitAdTracking;
  }

  /**
   * Gets the advertising ID for the user.
   *
   * @return the advertising ID
   */
  public String getId() {
    return id;
  }

  /**
   * Checks whether the current user has limited ad-tracking enabled.
   *
   * @return true if user has limited ad tracking enabled, false otherwise.
   */
  public boolean getLimitAdTracking() {
    return limitAdTracking;
  }
}
