/*
 * Sends a replay id to Unity as OnReplay when the activity resumes. The id comes from a rid query
 * parameter on the launch URI or, failing that, from the first clipboard item. Each source is
 * cleared once forwarded, so later resumes do not send the same id again. GetInstance lazily
 * creates and returns one shared instance.
 */
package com.taldaria.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ReceiveData {
    private static ReceiveData mInstance = null;
    public static ReceiveData GetInstance() 
    {
        if (mInstance == null) {
            mInstance = new ReceiveData();
        }
        
        return mInstance;
    }
    
    public void OnReceiveData(Activity activity) {
        Intent intent = activity.getIntent();
        Uri uri = intent.getData();
        // Stays true when there is no URI or the URI lacks rid, so such links still fall back to
        // the clipboard.
        boolean sendClip = true;
        if (uri != null) {
            String rid = uri.getQueryParameter("rid");
            if (rid != null) {
                sendClip = false;
                Log.d(MainActivity.TAG, "OnReceiveData " + rid);
                MainActivity.SendMessage2Unity("OnReplay", rid);
                // The link is used up, so a later resume does not replay it.
                intent.setData(null);
            }
        }
        if (sendClip){
            Log.d(MainActivity.TAG, "OnReceiveData ");
            ClipboardManager cbm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = cbm.getPrimaryClip();
            if (data != null && data.getItemCount() > 0){
                ClipData.Item item = data.getItemAt(0);
                CharSequence cs = item.getText();
                // Non-text clips (e.g. images or URIs) have no text
                if (cs == null) {
                    return;
                }
                String clip = cs.toString();
                Log.d(MainActivity.TAG, "ClipData : " + clip);
                
                // For "abc#42#xyz", split gives three parts and 42 is sent. "abc#42" and "abc#42#"
                // give only two parts, since split drops trailing empty strings, so they are
                // ignored and the clipboard is left alone.
                String[] parts = clip.split("#");
                if (parts.length > 2) {
                    clip = parts[1];
                    MainActivity.SendMessage2Unity("OnReplay", clip);
                    // Empties the clipboard so the same id is not replayed on the next resume.
                    ClipData newClip = ClipData.newPlainText(null, "");
                    cbm.setPrimaryClip(newClip);
                }
            }
            
        }
    }
}
