package app.controller.bridge;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.service.Connectivity.ConnectivityCallback;
import com.ironsource.sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectivityChangeListener extends ConnectivityCallback {
	public WebController controller;

	@Override
	public final void onDisconnected() {
		// Events are dropped while controller.connectivityEventsEnabled is false. A lost connection
		// is reported as "none".
		if(controller.connectivityEventsEnabled) {
			controller.sendConnectionType("none");
		}
	}

	@Override
	public final void onConnected(String connectionType) {
		if(controller.connectivityEventsEnabled) {
			controller.sendConnectionType(connectionType);
		}
	}

	@Override
	public final void onConnectionInfoChanged(String connectionType, JSONObject connectionInfo) {
		// Skipped when the info object is null or connectivityEventsEnabled is false. The caller's
		// object is changed in place to carry the type.
		if((connectionInfo == null)
				|| !controller.connectivityEventsEnabled) {
			return;
		}
		try {
			connectionInfo.put("connectionType", connectionType);
			Logger.i(controller.logTag, "device connection info changed: " + connectionInfo.toString());
			controller.sendMessage(WebController.buildMessage("connectionInfoChanged", WebController.buildParams("connectionInfo", connectionInfo.toString(), null, null, null, null, null, null, null, false)));
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}
}
