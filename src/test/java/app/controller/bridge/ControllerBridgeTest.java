/*
 * Robolectric tests for the small Runnable and callback objects that link a WebController or
 * NativeController to listeners. A shared Recorder and the controller's own calls list capture, as
 * strings, which listener or controller method each object reached and in what order. The tests
 * cover the JavaScript injection fallback, the one-time token, the debug-mode toast, notifier and
 * relay routing, connectivity and audio focus helpers, and download result forwarding.
 */
package app.controller.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.controller.AdUnit;
import com.ironsource.sdk.controller.DownloadResultListener;
import com.ironsource.sdk.controller.NativeController;
import com.ironsource.sdk.g.AdProduct;
import com.ironsource.sdk.g.SdkEnums;
import com.ironsource.sdk.precache.DownloadError;

import messaging.TokenProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ControllerBridgeTest {
    Application app;
    WebController wv;
    /**
     * This one recorder fills every listener role in these tests, so its calls list shows the
     * combined order.
     */
    Recorder rec = new Recorder();
    NativeController nativeController = new NativeController();
    AdProduct product = new AdProduct();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wv = new WebController(app);
        nativeController.message = "msg";
        product.id = "p1";
    }

    /**
     * The injector carries both a javascript: URL and the bare script, so a test can see which of
     * the two the controller received.
     */
    static JavascriptInjector injector(WebController wv) {
        JavascriptInjector injector = new JavascriptInjector();
        injector.controller = wv;
        injector.url = "javascript:ping()";
        injector.script = new StringBuilder("ping()");
        return injector;
    }

    @Test
    public void injectorEvaluatesFirstFallsBackToLoadUrlAndCachesTheChoice() {
        injector(wv).run();
        assertEquals("ping()", shadowOf(wv).getLastEvaluatedJavascript());
        // A working evaluateJavascript is used first, and the controller remembers that it is
        // supported.
        assertEquals(Boolean.TRUE, wv.evaluateJavascriptSupported);
        // This controller throws from evaluateJavascript, which forces the injector to load the
        // javascript: URL instead and store FALSE.
        WebController old = new WebController(app) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                rec.calls.add("evaluate");
                throw new IllegalStateException("no evaluateJavascript");
            }
        };
        injector(old).run();
        assertEquals("javascript:ping()", shadowOf(old).getLastLoadedUrl());
        assertEquals(Boolean.FALSE, old.evaluateJavascriptSupported);
        JavascriptInjector next = injector(old);
        next.url = "javascript:pong()";
        next.run();
        assertEquals("javascript:pong()", shadowOf(old).getLastLoadedUrl());
        // Only one evaluate attempt was recorded across two injections, so once FALSE is cached,
        // later injections go straight to loadUrl.
        assertEquals(Collections.singletonList("evaluate"), rec.calls);
    }

    @Test
    public void tokenIsGivenOnceAndToastOnlyInItsMode() {
        TokenBridge bridge = new TokenBridge();
        bridge.tokenProvider = new TokenProvider("t1");
        assertEquals("t1", bridge.getTokenForMessaging());
        // The token is handed out once, and a second call returns an empty string.
        assertEquals("", bridge.getTokenForMessaging());

        ToastPresenter toast = new ToastPresenter();
        toast.controller = wv;
        toast.title = "Title";
        toast.message = "text";
        // In MODE_0 no toast appears. In MODE_3 the toast text is the title and the message joined
        // by a colon.
        WebController.debugMode = SdkEnums.DebugMode.MODE_0.value;
        toast.run();
        assertEquals(0, ShadowToast.shownToastCount());
        WebController.debugMode = SdkEnums.DebugMode.MODE_3.value;
        toast.run();
        // The static debug mode is restored before the assertion, so a failing check cannot leave
        // it set for other tests.
        WebController.debugMode = 0;
        assertEquals("Title : text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notifiersAndRelaysReachTheirListenerCalls() {
        OfferwallInitFailNotifier init = new OfferwallInitFailNotifier();
        OfferwallCreditsFailNotifier credits = new OfferwallCreditsFailNotifier();
        OfferwallShowFailNotifier show = new OfferwallShowFailNotifier();
        // Chained assignment gives all three offerwall notifiers the same listener and controller.
        init.listener = credits.listener = show.listener = rec;
        init.controller = credits.controller = show.controller = nativeController;
        InterstitialNotifier interstitial = new InterstitialNotifier();
        AdUnitLoadNotifier load = new AdUnitLoadNotifier();
        AdUnitShowNotifier shown = new AdUnitShowNotifier();
        interstitial.listener = load.listener = shown.listener = rec;
        interstitial.product = load.product = shown.product = product;
        interstitial.controller = load.controller = shown.controller = nativeController;
        DemandSourceNotifier demand = new DemandSourceNotifier();
        demand.listener = rec;
        demand.controller = nativeController;
        demand.params = Collections.singletonMap("demandSourceName", "ds");
        for (Runnable notifier : Arrays.asList(init, credits, show, interstitial, load, shown, demand)) {
            notifier.run();
        }
        // The expected list fixes which listener method each notifier calls, that the notifiers
        // run in list order, and that the controller's message is attached.
        assertEquals(Arrays.asList("owInitFail:msg", "owCreditsFail:msg", "owShowFail:msg", "owInitFail:msg",
                "failed:Interstitial,p1,msg", "loaded:p1,msg", "shown:p1,msg", "demand:ds,msg"), rec.calls);

        ControllerReadyNotifier ready = new ControllerReadyNotifier();
        ControllerDelayedNotifier delayed = new ControllerDelayedNotifier();
        ready.controller = delayed.controller = wv;
        ready.run();
        delayed.run();
        ProductLoadRelay loadRelay = new ProductLoadRelay();
        ProductInitRelay initRelay = new ProductInitRelay();
        ProductRequestRelay requestRelay = new ProductRequestRelay();
        loadRelay.controller = initRelay.controller = requestRelay.controller = wv;
        for (ProductRequestCallback relay : Arrays.asList(loadRelay, initRelay, requestRelay)) {
            relay.requestProduct("p1", SdkEnums.ProductType.RewardedVideo, product);
        }
        String request = "e:p1,RewardedVideo";
        // The ready and delayed notifiers each record a:1, and each relay records the same request
        // string built from the product id and type.
        assertEquals(Arrays.asList("a:1", "a:1", request, request, request), wv.calls);

        // Clearing the recorder leaves only the controller download failure for the next check.
        rec.calls.clear();
        wv.controllerListener = rec;
        ControllerDownloadFailNotifier failed = new ControllerDownloadFailNotifier();
        failed.controller = wv;
        failed.error = new DownloadError(1011, "http error");
        failed.run();
        // The failure text is a fixed prefix followed by the DownloadError's message.
        assertEquals(Collections.singletonList("loadFailed:controller html - failed to download - http error"), rec.calls);
    }

    @Test
    public void initFailureGoesToTheProductsListenerOrTheOfferwall() {
        // Only Banner has a product listener. The offerwall listener is set too, so types without
        // a product listener can be routed there.
        wv.listeners.put(SdkEnums.ProductType.Banner, rec);
        wv.offerwallListener = rec;
        AdProductInitFailNotifier notifier = new AdProductInitFailNotifier();
        notifier.controller = wv;
        notifier.message = "boom";
        notifier.product = product;
        for (SdkEnums.ProductType type : SdkEnums.ProductType.values()) {
            notifier.productType = type;
            notifier.run();
        }
        product.id = "";
        notifier.productType = SdkEnums.ProductType.Banner;
        notifier.run();
        // Running every product type, plus a second Banner run with an empty product id, yields
        // just these three entries.
        assertEquals(Arrays.asList("failed:Banner,p1,boom", "owInitFail:boom", "owCreditsFail:boom"), rec.calls);
    }

    @Test
    public void connectivityChangesReachThePageWhileEnabled() throws Exception {
        ConnectivityChangeListener listener = new ConnectivityChangeListener();
        listener.controller = wv;
        // While connectivity events are disabled this call records nothing, so the list starts
        // with the disconnect.
        listener.onConnected("wifi");
        wv.connectivityEventsEnabled = true;
        listener.onDisconnected();
        listener.onConnected("wifi");
        // A null info object sends nothing. The non-null one is sent after connectionType is
        // written into it, as the next assertion shows.
        listener.onConnectionInfoChanged("wifi", null);
        JSONObject info = new JSONObject().put("ssid", "home");
        listener.onConnectionInfoChanged("wifi", info);
        assertEquals("wifi", info.getString("connectionType"));
        assertEquals(Arrays.asList("c:none", "c:wifi", "b:" + WebController.buildMessage("connectionInfoChanged",
                WebController.buildParams("connectionInfo", info.toString(), null, null, null, null, null, null, null, false))), wv.calls);

        // started, a system connectivity broadcast reaches the page; stopped, none does
        wv.calls.clear();
        wv.connectivityCallback = listener;
        ConnectivityStarter starter = new ConnectivityStarter();
        ConnectivityStopper stopper = new ConnectivityStopper();
        starter.controller = stopper.controller = wv;
        starter.context = stopper.context = app;
        starter.run();
        // The first broadcast reports the default active network as mobile. After it is cleared,
        // the second broadcast reports none.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        stopper.run();
        // After the stopper runs, this broadcast no longer reaches the listener, so the list keeps
        // two entries.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("c:mobile", "c:none"), wv.calls);
    }

    @Test
    public void audioFocusIsRequestedTransientAndAbandoned() {
        // These overrides record each focus call instead of reaching the system audio service.
        AudioManager audio = new AudioManager(app) {
            public int requestAudioFocus(OnAudioFocusChangeListener l, int stream, int hint) {
                rec.calls.add("request:" + l + "," + stream + "," + hint);
                return AUDIOFOCUS_REQUEST_GRANTED;
            }

            public int abandonAudioFocus(OnAudioFocusChangeListener l) {
                rec.calls.add("abandon:" + l);
                return AUDIOFOCUS_REQUEST_GRANTED;
            }
        };
        AudioFocusRequester requester = new AudioFocusRequester();
        AudioFocusAbandoner abandoner = new AudioFocusAbandoner();
        requester.audioManager = abandoner.audioManager = audio;
        requester.run();
        abandoner.run();
        // Focus is requested with no change listener, on the music stream, as a transient gain,
        // and is then abandoned with no listener.
        assertEquals(Arrays.asList("request:null," + AudioManager.STREAM_MUSIC + "," + AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, "abandon:null"), rec.calls);
    }

    @Test
    public void downloadResultsReachTheControllerForTheAdUnit() throws Exception {
        SdkResponseHandler handler = new SdkResponseHandler();
        handler.adUnit = new AdUnit("{\"id\":\"u1\"}");
        handler.controller = new DownloadResultListener() {
            public void onDownloadSucceeded(AdUnit adUnit, JSONObject result) {
                rec.calls.add("ok:" + result.optString("id") + "," + result.optString("file"));
            }

            public void onDownloadFailed(AdUnit adUnit, JSONObject error) {
                rec.calls.add("error:" + error.optString("id") + "," + error.optString("errMsg"));
            }
        };
        // The success result joins the request's folder and file name into a path, and both
        // results carry the ad unit's id u1.
        com.ironsource.sdk.precache.DownloadRequest request = new com.ironsource.sdk.precache.DownloadRequest("/cache/files", "a.js");
        handler.onDownloadSucceeded(request);
        handler.onDownloadFailed(request, new DownloadError(1011, "http error"));
        assertEquals(Arrays.asList("ok:u1,/cache/files/a.js", "error:u1,http error"), rec.calls);
    }
}
