/*
 * Hosts the Unity player and bridges it to Android. On each resume, ReceiveData forwards a replay
 * id to Unity through SendMessage2Unity. New intents are relayed to Firebase's
 * MessageForwardingService, and the share methods delegate to ShareManager.
 */
package com.taldaria.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.MessageForwardingService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity 
{
	public static final String TAG = "taldaria";
	/**
	 * Name of the Unity GameObject whose scripts receive the messages sent below.
	 */
	private static final String LISTENER_NAME = "Main Camera";
	/**
	 * Returns without sending when the method name is empty, and catches exceptions from the Unity
	 * call so they do not reach the Android caller.
	 */
	public static void SendMessage2Unity(String method, String msg)
 {
      if (TextUtils.isEmpty(LISTENER_NAME) || TextUtils.isEmpty(method)) {
          return;
      }
      try {
          UnityPlayer.UnitySendMessage(LISTENER_NAME, method, msg);
      } catch(Exception e) {
          Log.getStackTraceString(e);
      }
  }
   @Override  
   protected void onCreate(Bundle savedInstanceState)  
   {  
		if (mUnityPlayer != null)
		{
			mUnityPlayer.quit();
			mUnityPlayer = null;
		}
		
       super.onCreate(savedInstanceState);  
       
   }  
   
   
   @Override
   protected void onDestroy()
   {
       super.onDestroy();
       Log.d(TAG, "onDestroy AndroidShare");
   }
   
   @Override
   protected void onPause()
   {
       super.onPause();
   }
   
   @Override  
   protected void onResume()  
   {  
       super.onResume();
       Log.d(TAG, "onResume AndroidShare ");
       // Runs on every resume, not only the first launch, so ReceiveData clears whatever it
       // forwards to avoid replaying it.
       ReceiveData.GetInstance().OnReceiveData(this);
   }

	@Override
    protected void onNewIntent(Intent intent)
    {
       super.onNewIntent(intent);
       // Copies the new intent's extras and data into an intent for Firebase's forwarding service,
       // which then handles the message payload.
       Intent message = new Intent(this, MessageForwardingService.class);
       message.setAction(MessageForwardingService.ACTION_REMOTE_INTENT);
       message.putExtras(intent);
       message.setData(intent.getData());
       startService(message);
   }
    
    public void ShareText(String text) {
        ShareManager.GetInstance().ShareText(getApplicationContext(), text);  
    }
    
    public void SharePic(String text, String uri) {
        ShareManager.GetInstance().SharePic(getApplicationContext(), text, uri);
        
    }
}
