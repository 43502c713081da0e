/*
 * Pre-cache completion callback that turns a download outcome for adUnit into a call on
 * controller. On success it builds a result from adUnit and the downloaded path through
 * DownloadResultBuilder. On failure it sends adUnit's JSON with errMsg added. Exceptions on either
 * path are printed and never thrown back to the downloader.
 */
package app.controller.bridge;

import com.ironsource.sdk.controller.AdUnit;
import com.ironsource.sdk.controller.DownloadResultBuilder;
import com.ironsource.sdk.controller.DownloadResultListener;
import com.ironsource.sdk.precache.DownloadError;
import com.ironsource.sdk.precache.DownloadRequest;
import com.ironsource.sdk.precache.OnPreCacheCompletion;

import org.json.JSONObject;

public final class SdkResponseHandler implements OnPreCacheCompletion {
	public AdUnit adUnit;
	public DownloadResultListener controller;

	@Override
	public final void onDownloadSucceeded(DownloadRequest downloadRequest) {
		try {
			controller.onDownloadSucceeded(adUnit, DownloadResultBuilder.build(adUnit, downloadRequest.getPath()));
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
				response = adUnit.toJson().put("errMsg", errorMessage);
			} catch (Exception exception) {
				exception.printStackTrace();
				// If serializing adUnit fails, an empty JSONObject is sent instead, so the failure
				// is still reported, though without errMsg.
				response = new JSONObject();
			}
			controller.onDownloadFailed(adUnit, response);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
