package app.controller.bridge;

import com.ironsource.sdk.controller.f0;
import com.ironsource.sdk.controller.o_2;
import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.g.DownloadError;
import com.ironsource.sdk.h.DownloadRequest;
import com.ironsource.sdk.precache.OnPreCacheCompletion;

import org.json.JSONObject;

/**
 * Download callback: success and failure both report to the controller for the same ad unit. Every
 * exception is caught here, so none reaches the caller.
 */
public final class SdkResponseHandler implements OnPreCacheCompletion {
	public o_2 adUnit;
	public p_2 controller;

	@Override
	public final void onDownloadSucceeded(DownloadRequest downloadRequest) {
		try {
			controller.a(adUnit, f0.a(adUnit, downloadRequest.getPath()));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public final void onDownloadFailed(DownloadRequest downloadRequest, DownloadError downloadError) {
		try {
			String errorMessage = downloadError.message;
			JSONObject response;
			try {
				// If building the error payload fails, an empty JSON object is still sent, so the
				// controller always gets a failure call.
				response = adUnit.a().put("errMsg", errorMessage);
			} catch (Exception exception) {
				exception.printStackTrace();
				response = new JSONObject();
			}
			controller.b(adUnit, response);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
