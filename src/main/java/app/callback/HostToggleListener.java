/*
 * Turns host90 advertising on or off as the toggle changes. Switching on starts advertising, or
 * asks for a host name first if none is set. Switching off unregisters the advertising listener.
 */
package app.callback;

import android.view.View;
import android.widget.CompoundButton;

import com.solrotec.tambolahost.host90;

public final class HostToggleListener implements CompoundButton.OnCheckedChangeListener{

    public final host90 owner;

    public HostToggleListener(host90 owner){
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            this.owner.statusImage.setVisibility(View.VISIBLE);
            // a running game is stopped first
            if (this.owner.numbersCalled != 0){
                this.owner.nextButton.callOnClick();
            }
            // hostName must not be null. When it is empty, only the name dialog is shown and
            // advertising waits for its submit.
            if (this.owner.hostName.isEmpty()){
                this.owner.hostNameDialog.show();
            }else{
                host90.startAdvertising(this.owner);
            }
        }
        if (!isChecked){
            // The status line is cleared only when no players are connected, so an existing player
            // count stays visible.
            if (this.owner.playerKeys.isEmpty()){
                this.owner.statusText.setText(null);
                this.owner.statusImage.setVisibility(View.GONE);
            }
            nearby.ConnectionsClient connectionsClient = this.owner.connectionsClient;
            // Only the listener registered under the "advertising" key is removed, so existing
            // player connections are left in place.
            connectionsClient.listenerManager.unregister(connectionsClient, "advertising");
        }
    }
}
