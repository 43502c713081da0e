/*
 * Robolectric tests for the touch, page and chrome clients attached to a WebController. A Recorder
 * stands in as the controller and close listeners, and timing is driven by advancing the main
 * looper's clock. The tests cover the close box timer, page finished and load error reporting,
 * render process loss, local mraid.js serving, URL overrides, popup windows and custom video
 * views.
 */
package app.controller.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.g.SdkEnums;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ControllerPagesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    WebController wv;
    Recorder rec = new Recorder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wv = new WebController(app);
        wv.controllerListener = rec;
        wv.closeListener = rec;
    }

    /**
     * Builds an ACTION_UP event at the given screen coordinates with time zero.
     */
    static MotionEvent up(int x, int y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
    }

    /**
     * Advances the main looper's clock by ms and runs every message that falls due, which fires
     * posted timers.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void closeBoxTouchStartsTheWindowAndForcesCloseWithoutConfirmation() {
        wv.closeButtonCorner = "top-right";
        wv.closeButtonWidth = 40;
        wv.closeButtonHeight = 40;
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        CloseButtonTouchListener touch = new CloseButtonTouchListener(wv);
        // A point 200 pixels from the right edge misses the 40 by 40 top-right box, so no timer
        // starts.
        touch.onTouch(wv, up(width - 200, 10));
        assertNull(wv.closeEventTimer);
        touch.onTouch(wv, up(width - 10, 10));
        // The forced close has not fired at 1900 ms and has fired by 2100 ms, which brackets the
        // timer's delay.
        idle(1900);
        assertTrue(wv.calls.isEmpty());
        idle(200);
        assertEquals(Collections.singletonList("d:forceClose"), wv.calls);
        // confirmed within the window: no close, the flag is cleared
        touch.onTouch(wv, up(width - 10, 10));
        wv.closeConfirmed = true;
        idle(2100);
        assertFalse(wv.closeConfirmed);
        // The count stays at one, the forced close from the first touch.
        assertEquals(1, wv.calls.size());
    }

    /**
     * Stub detail whose didCrash result picks which reason text the page client reports.
     */
    static RenderProcessGoneDetail detail(final boolean crashed) {
        return new RenderProcessGoneDetail() {
            public boolean didCrash() { return crashed; }
            public int rendererPriorityAtExit() { return 0; }
        };
    }

    @Test
    public void pageFinishedAndLoadErrorsReachTheController() {
        ControllerPageClient client = new ControllerPageClient(wv);
        client.onPageFinished(wv, "file:///c/other.html");
        client.onPageFinished(wv, "file:///c/adUnit/x.html");
        client.onPageFinished(wv, "file:///c/index.html");
        String finished = "b:{\"functionName\":\"pageFinished\"}";
        // Two of the three finished pages produce the same pageFinished message.
        assertEquals(Arrays.asList(finished, finished), wv.calls);
        client.onReceivedError(wv, -2, "lost", "file:///c/other.html");
        client.onReceivedError(wv, -2, "lost", "file:///c/mobileController.html");
        // Of the two load errors, only one reaches the controller listener, with the description
        // and error code in its text.
        assertEquals(Collections.singletonList("loadFailed:controller html - web-view receivedError on loading - lost (errorCode: -2)"), rec.calls);
    }

    @Test
    public void renderCrashClosesAndNotifiesTheProductOnScreen() {
        ControllerPageClient client = new ControllerPageClient(wv);
        wv.productOnScreen = new AdProductKey(SdkEnums.ProductType.Interstitial, "p1");
        wv.listeners.put(SdkEnums.ProductType.Interstitial, rec);
        // Returning true tells WebView that the app has dealt with the lost renderer.
        assertTrue(client.onRenderProcessGone(wv, detail(true)));
        idle(0);
        // The crash notice names the product on screen, taken from productOnScreen.
        assertEquals(Arrays.asList("gone:Render process was observed to crash", "closeRequested", "crashed:Interstitial,p1"), rec.calls);
        // a product type the controller does not handle gets no crash notice
        rec.calls.clear();
        wv.productOnScreen = new AdProductKey(SdkEnums.ProductType.Banner, "p2");
        client.onRenderProcessGone(wv, detail(false));
        idle(0);
        // didCrash false yields the killed-by-system reason instead of the crash reason.
        assertEquals(Arrays.asList("gone:Render process was killed by the system", "closeRequested"), rec.calls);
    }

    @Test
    public void localMraidIsServedWhenPresent() throws Exception {
        ControllerPageClient client = new ControllerPageClient(wv);
        wv.mraidFolder = folder.getRoot().getPath();
        // With no mraid.js in the folder, the request is not intercepted and loads normally.
        assertNull(client.shouldInterceptRequest(wv, "https://cdn.test/mraid.js"));
        Files.write(new File(folder.getRoot(), "mraid.js").toPath(), "var mraid = {};".getBytes());
        WebResourceResponse response = client.shouldInterceptRequest(wv, "https://cdn.test/mraid.js");
        assertEquals("text/javascript", response.getMimeType());
        byte[] body = new byte[64];
        assertEquals("var mraid = {};", new String(body, 0, response.getData().read(body)));
        // Another file name is not intercepted, even though the folder exists.
        assertNull(client.shouldInterceptRequest(wv, "https://cdn.test/other.js"));
    }

    @Test
    public void urlOverridesAndLinksGoWhereTheControllerSays() {
        ControllerPageClient client = new ControllerPageClient(wv);
        assertFalse(client.shouldOverrideUrlLoading(wv, "https://ads.test/page"));
        // The controller takes over a non-web scheme and records one b call, while the https page
        // loads in place.
        assertTrue(client.shouldOverrideUrlLoading(wv, "market://details?id=x"));
        assertEquals(Collections.singletonList("b"), wv.calls);

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        WebController ad = new WebController(activity);
        // On a controller backed by an Activity, a link opens OpenUrlActivity with the URL and
        // with the secondary web view flag false.
        assertTrue(new ControllerWebViewClient(ad).shouldOverrideUrlLoading(ad, "https://ads.test/land"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenUrlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://ads.test/land", started.getStringExtra(WebController.EXTERNAL_URL));
        assertFalse(started.getBooleanExtra(WebController.SECONDARY_WEB_VIEW, true));
    }

    @Test
    public void popupWindowGetsTheControllersClients() {
        ControllerChromeClient chrome = new ControllerChromeClient(wv);
        final int[] delivered = {0};
        // The handler counts deliveries, showing that onCreateWindow sends the transport message
        // back once the new WebView is set.
        Handler handler = new Handler(Looper.getMainLooper(), m -> ++delivered[0] > 0);
        WebView.WebViewTransport transport = wv.new WebViewTransport();
        Message message = handler.obtainMessage(1, transport);
        assertTrue(chrome.onCreateWindow(wv, false, true, message));
        WebView popup = transport.getWebView();
        // The popup WebView reuses this chrome client and gets a ControllerWebViewClient.
        assertSame(chrome, shadowOf(popup).getWebChromeClient());
        assertTrue(shadowOf(popup).getWebViewClient() instanceof ControllerWebViewClient);
        idle(0);
        assertEquals(1, delivered[0]);
    }

    @Test
    public void customViewShowsOnceAndHides() {
        ControllerChromeClient chrome = new ControllerChromeClient(wv);
        View video = new View(app);
        Recorder second = new Recorder();
        chrome.onShowCustomView(video, rec);
        // A second show while a view is already shown is refused by calling that view's hide
        // callback at once.
        chrome.onShowCustomView(new View(app), second);
        assertEquals(Collections.singletonList("hidden"), second.calls);
        assertSame(video, wv.customViewContainer.getChildAt(0));
        assertEquals(1, wv.customViewContainer.getChildCount());
        // While the custom view is up, the controller itself is hidden.
        assertEquals(View.GONE, wv.getVisibility());
        chrome.onHideCustomView();
        assertEquals(0, wv.customViewContainer.getChildCount());
        assertNull(wv.customView);
        assertEquals(View.VISIBLE, wv.getVisibility());
        // Hiding removes the view, clears customView, restores visibility and calls the first
        // view's hide callback.
        assertEquals(Collections.singletonList("hidden"), rec.calls);
    }
}
