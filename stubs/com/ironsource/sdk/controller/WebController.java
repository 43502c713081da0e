// Stand-in for the IronSource SDK's web controller, a WebView (an ad service, not served here): it keeps the state the bridge fragments read and logs the calls they make in `calls`.
package com.ironsource.sdk.controller;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.controller.bridge.AdProductKey;

import com.ironsource.sdk.g.AdProduct;
import com.ironsource.sdk.g.SdkEnums;
import com.ironsource.sdk.listeners.AdProductListener;
import com.ironsource.sdk.listeners.OfferwallListener;
import com.ironsource.sdk.service.Connectivity.ConnectivityCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebController extends WebView {
    /** Intent extras of OpenUrlActivity: the url, and whether it opens in a secondary web view. */
    public static final String EXTERNAL_URL = "external_url";
    public static final String SECONDARY_WEB_VIEW = "secondary_web_view";
    /** The SDK's debug mode, compared with SdkEnums.DebugMode's modes. */
    public static int debugMode;

    public interface Listener {
        void onControllerLoadFailed(String description);

        void onRenderProcessGone(String reason);
    }

    public interface CloseListener {
        void onCloseRequested();
    }

    public interface ContextProvider {
        Context getContext();
    }

    public String logTag = "ControllerWebView";
    public final ContextProvider contextProvider;
    public Listener controllerListener;
    public CloseListener closeListener;
    public OfferwallListener offerwallListener;
    public ConnectivityCallback connectivityCallback;
    /** The ad product on screen. */
    public AdProductKey productOnScreen;
    /** Folder holding the local mraid.js. */
    public String mraidFolder;
    public Boolean evaluateJavascriptSupported;
    /** Whether connectivity events reach the page. */
    public boolean connectivityEventsEnabled;
    /** Close button: confirmed flag, running timer, box size in dp, corner. */
    public boolean closeConfirmed;
    public CountDownTimer closeEventTimer;
    public int closeButtonWidth;
    public int closeButtonHeight;
    public String closeButtonCorner;
    /** Custom (video) view, its container and callback. */
    public View customView;
    public final FrameLayout customViewContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public final Map<SdkEnums.ProductType, AdProductListener> listeners = new HashMap<>();
    public final List<String> calls = new ArrayList<>();

    public WebController(final Context context) {
        super(context);
        this.contextProvider = () -> context;
        this.customViewContainer = new FrameLayout(context);
        this.customViewContainer.setVisibility(View.GONE);
    }

    public static int getDebugMode() {
        return debugMode;
    }

    /** Parameters of a page message: the non-null pairs, the last one boolean. */
    public static String buildParams(String k1, String v1, String k2, String v2, String k3, String v3, String k4, String v4, String k5, boolean v5) {
        try {
            JSONObject params = new JSONObject();
            String[] pairs = {k1, v1, k2, v2, k3, v3, k4, v4};
            for (int i = 0; i < pairs.length; i += 2) {
                if (pairs[i] != null) {
                    params.put(pairs[i], pairs[i + 1]);
                }
            }
            if (k5 != null) {
                params.put(k5, v5);
            }
            return params.toString();
        } catch (JSONException exception) {
            return "{}";
        }
    }

    /** A message for the page: a function name and its parameters. */
    public static String buildMessage(String function, String params) {
        try {
            JSONObject message = new JSONObject().put("functionName", function);
            if (params != null) {
                message.put("functionParams", new JSONObject(params));
            }
            return message.toString();
        } catch (JSONException exception) {
            return "{}";
        }
    }

    /**
     * Like the other senders below, this only appends a tagged entry to calls, such as "a:2" here
     * or "b:x" from sendMessage("x"); nothing reaches the web view's page.
     */
    public void a(int state) {
        calls.add("a:" + state);
    }

    public void b() {
        calls.add("b");
    }

    public void sendMessage(String message) {
        calls.add("b:" + message);
    }

    public void sendConnectionType(String connectionType) {
        calls.add("c:" + connectionType);
    }

    public void sendAction(String action) {
        calls.add("d:" + action);
    }

    public void requestProduct(String productId, SdkEnums.ProductType productType, AdProduct product) {
        calls.add("e:" + productId + "," + productType);
    }

    /** Web pages load in place; any other scheme (market:, intent:, ...) is the controller's. */
    public boolean handlesUrl(String url) {
        return !url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("file:");
    }

    public boolean handlesProductType(String productType) {
        for (SdkEnums.ProductType type : listeners.keySet()) {
            if (type.toString().equals(productType)) {
                return true;
            }
        }
        return false;
    }

    public AdProductListener getProductListener(SdkEnums.ProductType productType) {
        return listeners.get(productType);
    }

    /** Runs the task on the main thread. */
    public void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
