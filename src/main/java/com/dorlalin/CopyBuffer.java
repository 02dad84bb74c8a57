package com.dorlalin;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

/**
 * Copies text to the system clipboard for a Unity game through a headless fragment. getInstance
 * lazily creates a single fragment, stores the game object name and adds it to the current Unity
 * activity. Later calls return that same instance and ignore their argument. onClickCopy puts the
 * text on the clipboard as a plain-text clip.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CopyBuffer extends Fragment {
    private static final String TAG = "Plugin";
    private static CopyBuffer instance;
    private String gameObjectName;

    /**
     * UnityPlayer.currentActivity must be non-null on the first call, since its fragment manager
     * receives the instance.
     */
    public static CopyBuffer getInstance(String gameObjectName_) {
        if (null == instance) {
            instance = new CopyBuffer();
            instance.gameObjectName = gameObjectName_;
            UnityPlayer.currentActivity.getFragmentManager().beginTransaction()
                    .add(instance, TAG).commit();
        }
        return instance;
    }

    public void onClickCopy(String data) {

        // getActivity() is null until the fragment is attached, since the add transaction commits
        // asynchronously; until then the current Unity activity is used.
        Context context = getActivity() != null ? getActivity() : UnityPlayer.currentActivity;
        ClipboardManager clipboard = (ClipboardManager)
        		context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", data);
        // Replaces whatever primary clip the clipboard held.
        clipboard.setPrimaryClip(clip);
    }
}
