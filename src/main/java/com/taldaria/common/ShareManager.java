/*
 * Builds ACTION_SEND intents wrapped in a system chooser titled Share: one for plain text, and one
 * for an image URI with a caption. The chooser gets FLAG_ACTIVITY_NEW_TASK because callers pass an
 * application context, which cannot start an activity outside a task. GetInstance lazily creates
 * one shared instance.
 */
package com.taldaria.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ShareManager {
    private static ShareManager mInstance = null;
    
    public static ShareManager GetInstance() 
    {
        if (mInstance == null) {
            mInstance = new ShareManager();
        }
        
        return mInstance;
    }

    public void ShareText(Context context, String text) {
         Log.d(MainActivity.TAG, "ShareText : " + text);
         //创建分享的Intent,ACTION_SEND
         Intent shareInt = new Intent(Intent.ACTION_SEND);
         //设置MIME类型
         //这里只分享文本信息,故设置成text/plain
         //也可以设置成image/*分享图片或者其他
         shareInt.setType("text/plain");
         //传入要分享的文本信息
         shareInt.putExtra(Intent.EXTRA_TEXT, text);
         //设置分享列表的标题，并且每次都显示分享列表
         Intent sendInt = Intent.createChooser(shareInt, "Share");
         sendInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(sendInt);
    }
    
    public void SharePic(Context context, String text, String uri) {
        Log.d(MainActivity.TAG, "&&&&&" + "content : " + text);
        Log.d(MainActivity.TAG, "&&&&&" + "uri : " + uri);
        Intent shareInt = new Intent(Intent.ACTION_SEND);
        
        shareInt.setType("image/*");

        shareInt.putExtra(Intent.EXTRA_TEXT, text);
        // The caption is also put under two more extra keys, each with its own suffix, so
        // receivers that read those keys instead of EXTRA_TEXT still get text.
        shareInt.putExtra("sms_body", text+"s ms"); // 短信内容
        shareInt.putExtra("Kdescription",text+" kd");
        
        // The image is passed by reference, so the receiving app must be able to open the parsed
        // URI.
        shareInt.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        shareInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent sendInt = Intent.createChooser(shareInt, "Share");
        sendInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        context.startActivity(sendInt);  
    }
    
}
