package com.taldaria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dorlalin.CopyBuffer;
import com.google.firebase.messaging.MessageForwardingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Collects everything printed during a test; the checks search it with contains and indexOf.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    private ClipboardManager clipboard;

    @Before
    public void captureUnity() {
        stdout = System.out;
        // Redirected before any activity is built, so output from the activity's launch handling
        // lands in out.
        System.setOut(new PrintStream(out, true));
        clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @After
    public void restore() {
        // Restored after every test, since System.out is shared by the whole JVM.
        System.setOut(stdout);
    }

    private MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        // setup() takes the activity through create, start and resume, so launch handling has
        // already run when it returns.
        return controller.setup().get();
    }

    private String clipText() {
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void launchLinkWithRidReplaysOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("godstd://replay?rid=77"))).setup();
        assertTrue(out.toString().contains("UnitySendMessage Main Camera.OnReplay(77)"));
        controller.pause().resume();
        // Equal first and last index means "OnReplay(77)" was printed once, so pausing and
        // resuming does not replay the launch link again.
        assertEquals(out.toString().indexOf("OnReplay(77)"), out.toString().lastIndexOf("OnReplay(77)"));
    }

    @Test
    public void clipboardPayloadReplaysAndIsCleared() {
        // "x#42#y" splits on '#' into three parts, and the middle one, 42, becomes the replay id.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "x#42#y"));
        start(new Intent(Intent.ACTION_MAIN));
        assertTrue(out.toString().contains("Main Camera.OnReplay(42)"));
        // The clipboard is reset to empty text once its payload has been used.
        assertEquals("", clipText());
    }

    @Test
    public void shortOrNonTextClipsAreIgnored() {
        // "x#42" splits into only two parts, so it is ignored, and the link below has no rid
        // parameter.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "x#42"));
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("godstd://replay?other=1")));
        clipboard.setPrimaryClip(ClipData.newIntent("clip", new Intent("any")));
        start(new Intent(Intent.ACTION_MAIN));
        assertFalse(out.toString().contains("OnReplay"));
        // The intent clip is left as it was: its first item still has no text.
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void shareTextStartsTextChooser() {
        start(new Intent(Intent.ACTION_MAIN)).ShareText("hello");
        Intent send = chosen();
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharePicStartsImageChooserWithStream() {
        start(new Intent(Intent.ACTION_MAIN)).SharePic("look", "content://pics/1.png");
        Intent send = chosen();
        assertEquals("image/*", send.getType());
        assertEquals("look", send.getStringExtra(Intent.EXTRA_TEXT));
        // The picture's uri string arrives as a parsed Uri in EXTRA_STREAM.
        assertEquals(Uri.parse("content://pics/1.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void newIntentIsForwardedAndReadAsTheNewLink() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("godstd://replay?rid=9")).putExtra("msg", "m1");
        // The new intent arrives between pause and resume, as when the running activity is opened
        // again.
        controller.pause().newIntent(push).resume();
        Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MessageForwardingService.class.getName(), forwarded.getComponent().getClassName());
        // The "msg" extra is copied onto the service intent.
        assertEquals("m1", forwarded.getStringExtra("msg"));
        // The rid of the new intent is replayed, not anything from the launch intent.
        assertTrue(out.toString().contains("OnReplay(9)"));
    }

    @Test
    public void copyBufferPutsTextOnClipboard() {
        start(new Intent(Intent.ACTION_MAIN));
        // the first copy comes before the fragment is attached
        CopyBuffer buffer = CopyBuffer.getInstance("Canvas");
        buffer.onClickCopy("code-1");
        assertEquals("code-1", clipText());
        // Runs the work posted to the main thread, so the second copy happens after the fragment
        // is attached.
        shadowOf(Looper.getMainLooper()).idle();
        buffer.onClickCopy("code-123");
        assertEquals("code-123", clipText());
    }

    private Intent chosen() {
        // The next started activity must be a chooser, and the send intent it wraps is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
