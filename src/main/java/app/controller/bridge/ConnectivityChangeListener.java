package app.controller.bridge;

import com.ironsource.sdk.controller.A_2;
import com.ironsource.sdk.service.Connectivity.b_2;
import com.ironsource.sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectivityChangeListener extends b_2 {
	public A_2 controller;

	@Override
	public final void a() {
		// Events are dropped while controller.l is false. A lost connection is reported as "none".
		if(controller.l) {
			controller.c("none");
		}
	}

	@Override
	public final void a(String str) {
		if(controller.l) {
			controller.c(str);
		}
	}

	@Override
	public final void a(String connectionType, JSONObject connectionInfo) {
		// Skipped when the info object is null or l is false. The caller's object is changed in
		// place to carry the type.
		if((connectionInfo == null)
				|| !controller.l) {
			return;
		}
		try {
			connectionInfo.put("connectionType", connectionType);
			Logger.i(controller.e, "device connection info changed: " + connectionInfo.toString());
			controller.b(A_2.b("connectionInfoChanged", A_2.a("connectionInfo", connectionInfo.toString(), null, null, null, null, null, null, null, false)));
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}
}
