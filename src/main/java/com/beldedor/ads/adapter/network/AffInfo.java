/*
 * Holds one configured ad placement: the ad format fixed at construction plus a flat set of public
 * identifier fields for every network, filled in by callers afterwards. buildKey derives an
 * identity string from adType and networkName, choosing per network which identifier to append;
 * equals and hashCode rest on that string, and the reward adapters pass it to LoadCallback to say
 * which placement loaded or failed. networkName must be set before buildKey, equals or hashCode
 * runs for banner, rectangle, interstitial or reward-video entries, because those branches call
 * equals on it.
 */
package com.beldedor.ads.adapter.network;

import java.util.Objects;

public class AffInfo {
    public boolean enabled;
    public int priority;
    public String adUnitId;
    public String appId;
    public String clickUrl;
    public String appKey;
    public String url;
    public String source;
    public String placementId;
    /**
     * Chooses the buildKey branch; any type other than BANNER, RECTANGLE, EXIT, INTERSTITIAL and
     * REWARDVIDEO, or null, keys by networkName alone.
     */
    public AdType adType;
    /**
     * Must equal an AdNetwork key exactly, case included, to reach a network-specific branch in
     * buildKey.
     */
    public String networkName;
    public String title;
    public String description;
    public String iconUrl;
    public String summary;
    public String imageUrl;
    public String extra;
    public String slotId;
    public String spotId;
    public String zoneId;
    /**
     * Comma-separated list that AdColonyRewardAdapter splits on ',' to configure its SDK, while
     * zoneId names the single zone it requests.
     */
    public String zoneIds;
    public String appSecret;
    public String location;
    /**
     * An int, so buildKey appends its decimal digits: nend with nendId 1234 gives nend_1234, and
     * an unset value gives nend_0.
     */
    public int nendId;
    public long cacheTime;
    public long loadTime;
    public String landingUrl;
    public String unitId;
    public String token;
    public int width;
    public String youlanSlot;
    public String pubKey;
    public String sdkKey;
    public String appSignature;
    public String publisherId;
    public String clientId;
    public String extraPlacementIds;
    public String rewardId;

    /**
     * Only adType is set here; every other field starts at its Java default of null, 0 or false.
     */
    public AffInfo(AdType type) {
        this.adType = type;
    }

    /**
     * Returns networkName alone or joined to one identifier with '_', the field chosen by format
     * and network; string concatenation turns a null identifier into the text null, so a vungle
     * interstitial without placementId keys as vungle_null.
     */
    public String buildKey() {
        if (adType == AdType.BANNER || adType == AdType.RECTANGLE) {
            // For banners and rectangles, inmobi, gdt and batmobi use placementId; every other
            // network, including these three, uses spotId.
            if (networkName.equals(AdNetwork.ADMOB.getKey())
                    || networkName.equals(AdNetwork.FACEBOOK.getKey())
                    || networkName.equals(AdNetwork.VK.getKey())) {
                return networkName + "_" + spotId;
            }
            if (networkName.equals(AdNetwork.INMOBI.getKey())
                    || networkName.equals(AdNetwork.GDT.getKey())
                    || networkName.equals(AdNetwork.BATMOBI.getKey())) {
                return networkName + "_" + placementId;
            }

            // Fallback for any other banner network, e.g. fbn with spotId 7 gives fbn_7.
            return networkName + "_" + spotId;
        } else if (adType == AdType.EXIT) {
            // Exit entries key by network alone, so two exit entries of one network compare equal
            // whatever their other fields hold.
            return networkName;
        }  else if (adType == AdType.INTERSTITIAL) {
            // fb_reward_interstitial keys by spotId like plain facebook, while
            // youappi_reward_interstitial joins youappi in the placementId group below.
            if (networkName.equals(AdNetwork.ADMOB.getKey())
                    || networkName.equals(AdNetwork.FACEBOOK.getKey())
                    || networkName.equals(AdNetwork.FACEBOOK_R.getKey())
                    || networkName.equals(AdNetwork.INNER.getKey())
                    || networkName.equals(AdNetwork.FBN.getKey())
                    || networkName.equals(AdNetwork.VK.getKey())) {
                return networkName + "_" + spotId;
            }
            if (networkName.equals(AdNetwork.UNITY.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.VUNGLE.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.INMOBI.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.YOUAPPI.getKey())
                    || networkName.equals(AdNetwork.YOUAPPI_R.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.APPNEXT.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.DAP.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.GDT.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.TAPJOY.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.BATMOBI.getKey())) {
                return networkName + "_" + placementId;
            }
            // domob and ironsource interstitials key by bare name, so two entries of either
            // network compare equal.
            if (networkName.equals(AdNetwork.DOMOB.getKey())) {
                return networkName;
            }

            if (networkName.equals(AdNetwork.IRONSOURCE.getKey())) {
                return networkName;
            }
            if (networkName.equals(AdNetwork.CHARTBOOST.getKey())) {
                return networkName + "_" + location;
            }
            if (networkName.equals(AdNetwork.TOUTIAO.getKey())) {
                return networkName + "_" + slotId;
            }
            if (networkName.equals(AdNetwork.MAIO.getKey())) {
                return networkName + "_" + zoneId;
            }
            if (networkName.equals(AdNetwork.APPLOVIN.getKey())) {
                return networkName + "_" + zoneId;
            }
            if (networkName.equals(AdNetwork.ADCOLONY.getKey())) {
                return networkName + "_" + zoneId;
            }
            if (networkName.equals(AdNetwork.MOBVISTA.getKey())) {
                return networkName + "_" + unitId;
            }
            if (networkName.equals(AdNetwork.NEND.getKey())) {
                return networkName + "_" + nendId;
            }
            if (networkName.equals(AdNetwork.PLAYABLEADS.getKey())
                    || networkName.equals(AdNetwork.PLAYABLEADS_INNER.getKey())) {
                return networkName + "_" + adUnitId;
            }
            // These fixed keys are the same strings the REWARDVIDEO branch gives plain admob and
            // ironsource, so an interstitial admob_reward_interstitial entry equals a reward-video
            // admob entry.
            if (networkName.equals(AdNetwork.ADMOB_R.getKey())) {
                return "admob_reward_video";
            }
            if (networkName.equals(AdNetwork.IRONSOURCE_R.getKey())) {
                return "ironsource_reward_video";
            }
            // Unlisted interstitial networks, such as oneway, key by bare name.
            return networkName;
        } else if (adType == AdType.REWARDVIDEO) {
            // These reward-video networks key by bare name, so at most one reward entry per
            // network is distinct.
            if (networkName.equals(AdNetwork.ONEWAY.getKey())
                    || networkName.equals(AdNetwork.PLAYABLEADS.getKey())
                    || networkName.equals(AdNetwork.PLAYABLEADS_INNER.getKey())
                    || networkName.equals(AdNetwork.CENTRIXLINK.getKey())
                    || networkName.equals(AdNetwork.DOMOB.getKey())) {
                return networkName;
            }
            if (networkName.equals(AdNetwork.DAP.getKey())) {
                // Fixed key, kept apart from dap interstitials, which key as dap_ plus
                // placementId.
                return "dap_reward_video";
            }
            if (networkName.equals(AdNetwork.CHARTBOOST.getKey())) {
                return networkName + "_" + location;
            }
            if (networkName.equals(AdNetwork.TOUTIAO.getKey())) {
                return networkName + "_" + slotId;
            }
            if (networkName.equals(AdNetwork.VUNGLE.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.UNITY.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.APPNEXT.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.YOUAPPI.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.TAPJOY.getKey())) {
                return networkName + "_" + placementId;
            }
            if (networkName.equals(AdNetwork.MOBVISTA.getKey())) {
                return networkName + "_" + unitId;
            }
            if (networkName.equals(AdNetwork.FACEBOOK.getKey())
                    || networkName.equals(AdNetwork.VK.getKey())) {
                return networkName + "_" + spotId;
            }
            if (networkName.equals(AdNetwork.NEND.getKey())) {
                return networkName + "_" + nendId;
            }
            if (networkName.equals(AdNetwork.YOULAN.getKey())) {
                return networkName + "_" + youlanSlot;
            }
            if (networkName.equals(AdNetwork.MAIO.getKey())) {
                return networkName + "_" + zoneId;
            }
            if (networkName.equals(AdNetwork.APPLOVIN.getKey())) {
                return networkName + "_" + zoneId;
            }
            if (networkName.equals(AdNetwork.ADCOLONY.getKey())) {
                return networkName + "_" + zoneId;
            }
            // Plain admob and ironsource reward entries share the fixed keys of their
            // reward-interstitial interstitial variants above.
            if (networkName.equals(AdNetwork.ADMOB.getKey())) {
                return "admob_reward_video";
            }
            if (networkName.equals(AdNetwork.IRONSOURCE.getKey())) {
                return "ironsource_reward_video";
            }
            return networkName;
        }
        return networkName;
    }


    /**
     * Equality rests only on buildKey, so entries differing in other fields still compare equal;
     * hashCode follows it.
     */
    @Override
    public boolean equals(Object obj) {

        if ((obj instanceof AffInfo)) {
            AffInfo info = (AffInfo) obj;

            // Both keys are rebuilt on every call; nothing is cached, so changing an identifier
            // field while the entry sits in a HashSet changes its hash.
            return (buildKey().equals(info.buildKey()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, e.g. an EXIT entry with no networkName.
        return Objects.hashCode(buildKey());
    }

    @Override
    public String toString() {
        // Returns summary rather than the key, so printed entries do not show buildKey.
        return summary;
    }
}
