package com.beldedor.ads.helper;

import android.content.Context;

import com.beldedor.ads.tool.Logger;
import com.beldedor.ads.tool.SpHelper;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The network (aff) names a start works with, kept across starts. A network's code is either in
 * the app already or comes as dex_&lt;name&gt;.jar.
 */
public class SdkStartupHelper {
    private static final String KEY_AFF_NAMES = "key_ads_startup_aff_names";

    /**
     * Replaced whole and never changed in place, so loadDex can iterate while a save swaps in a
     * new list.
     */
    private static volatile List<String> sAffNames = new ArrayList<>();

    /**
     * Takes the names kept by the last start.
     */
    public static void init(Context context) {
        List<String> names = new ArrayList<>();
        String stored = SpHelper.getString(context, KEY_AFF_NAMES);
        if (stored != null) {
            try {
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++) {
                    names.add(array.getString(i));
                }
            } catch (Exception e) {
                // Names read before the bad entry are kept, and init still replaces the list with
                // them, possibly empty.
                Logger.w("SdkStartupHelper stored names not understood: " + stored, e);
            }
        }
        sAffNames = names;
    }

    public static void saveAffNames(Context context, List<String> names) {
        // Copied, so later changes to the caller's list don't reach the kept names.
        sAffNames = new ArrayList<>(names);
        SpHelper.putString(context, KEY_AFF_NAMES, new JSONArray(names).toString());
    }

    /**
     * A network whose classes are present needs nothing more; one whose classes are missing stays
     * off, as no dex jar is shipped with the app.
     */
    public static void loadDex(Context context) {
        for (String name : sAffNames) {
            String jar = "dex_" + name + ".jar";
            // This only logs; nothing here loads a jar.
            if (!SdkJarChecker.isDexJarLoaded(jar)) {
                Logger.w("SdkStartupHelper " + jar + ": the network's classes are missing, it stays off");
            }
        }
    }
}
