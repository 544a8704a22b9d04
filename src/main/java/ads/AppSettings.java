/*
 * Plain data holder for one settings row from the config call, with every value, flags and numbers
 * included, kept as a String. It has no setters or constructor: Gson fills the private fields by
 * reflection, and ConfigApiClient's LOWER_CASE_WITH_UNDERSCORES policy maps each camelCase field
 * to a snake_case JSON key, so bannerId is read from banner_id and secondInterstitialStatus from
 * second_interstitial_status. Renaming a field therefore changes the JSON key it reads.
 */
package ads;

/**
 * One row of the remote config, read by Gson from the settings call (snake_case names).
 */
public class AppSettings {
    /**
     * A key missing from the response leaves its field null, and its getter then returns null.
     */
    private String appName;
    private String appOpenId;
    private String bannerId;
    private String interstitialId;
    private String nativeId;
    private String rewardedId;
    private String secondBannerId;
    private String secondInterstitialId;
    private String secondNativeId;
    private String adNetwork;
    /**
     * Kept as text; any caller that needs a number must parse it and handle a non-numeric value.
     */
    private String adInterval;
    private String nativeStatus;
    /**
     * Status strings are compared as text; App.isAdEnabled treats App.adStatus as on only when it
     * equals exactly "true", so "TRUE" or "1" count as off.
     */
    private String adStatus;
    private String bannerStatus;
    private String interstitialStatus;
    private String updateUrl;
    private String versionCheck;
    private String forceUpdate;
    private String latestVersionCode;
    private String appOpenStatus;
    private String rewardedStatus;
    private String secondBannerStatus;
    private String secondInterstitialStatus;
    private String secondNativeStatus;

    public String getAppName() {
        return appName;
    }

    public String getAppOpenId() {
        return appOpenId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getRewardedId() {
        return rewardedId;
    }

    public String getSecondBannerId() {
        return secondBannerId;
    }

    public String getSecondInterstitialId() {
        return secondInterstitialId;
    }

    public String getSecondNativeId() {
        return secondNativeId;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdInterval() {
        return adInterval;
    }

    public String getNativeStatus() {
        return nativeStatus;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public String getBannerStatus() {
        return bannerStatus;
    }

    public String getInterstitialStatus() {
        return interstitialStatus;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersionCheck() {
        return versionCheck;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getLatestVersionCode() {
        return latestVersionCode;
    }

    public String getAppOpenStatus() {
        return appOpenStatus;
    }

    public String getRewardedStatus() {
        return rewardedStatus;
    }

    public String getSecondBannerStatus() {
        return secondBannerStatus;
    }

    public String getSecondInterstitialStatus() {
        return secondInterstitialStatus;
    }

    public String getSecondNativeStatus() {
        return secondNativeStatus;
    }
}
