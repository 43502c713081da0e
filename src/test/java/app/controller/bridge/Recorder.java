/*
 * Stands in for every SDK listener and callback the bridge reports to, turning each call into a
 * tagged string appended to one list so a test can check both which callbacks fired and in what
 * order.
 */
package app.controller.bridge;

import android.webkit.WebChromeClient;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.SdkEnums;

import java.util.ArrayList;
import java.util.List;

/** Plays the SDK's listeners in the tests: every call is logged in calls. */
public class Recorder implements com.ironsource.sdk.listeners.OfferwallListener, com.ironsource.sdk.listeners.AdProductListener, com.ironsource.sdk.listeners.DemandSourceListener,
        com.ironsource.sdk.listeners.AdUnitListener, WebController.Listener, WebController.CloseListener, WebChromeClient.CustomViewCallback {
    /**
     * Nothing here ever clears the list, so a Recorder reused across steps still holds the entries
     * from earlier steps.
     */
    public final List<String> calls = new ArrayList<>();

    public void onOfferwallInitFail(String s) { calls.add("owInitFail:" + s); }
    public void onGetOWCreditsFailed(String s) { calls.add("owCreditsFail:" + s); }
    public void onOWShowFail(String s) { calls.add("owShowFail:" + s); }
    public void onAdProductInitFailed(SdkEnums.ProductType type, String id, String s) { calls.add("failed:" + type + "," + id + "," + s); }
    /**
     * Logs the same "failed:" tag as onAdProductInitFailed, so an assertion on the list cannot
     * tell which of the two was called.
     */
    public void a(SdkEnums.ProductType type, String id, String s) { calls.add("failed:" + type + "," + id + "," + s); }
    public void onRenderProcessGone(SdkEnums.ProductType type, String id) { calls.add("crashed:" + type + "," + id); }
    public void d(String source, String s) { calls.add("demand:" + source + "," + s); }
    public void b(String id, String s) { calls.add("shown:" + id + "," + s); }
    public void c(String id, String s) { calls.add("loaded:" + id + "," + s); }
    public void onControllerLoadFailed(String s) { calls.add("loadFailed:" + s); }
    /**
     * Logs "gone:" while the two-argument overload logs "crashed:", which keeps the overloads
     * apart in the recorded list.
     */
    public void onRenderProcessGone(String s) { calls.add("gone:" + s); }
    public void onCloseRequested() { calls.add("closeRequested"); }
    public void onCustomViewHidden() { calls.add("hidden"); }
}
