// Stand-in for the IronSource SDK's messaging token holder (an ad service, not served here).
package messaging;

public class DiscoveredEndpoint {
    public String token;

    public DiscoveredEndpoint(String token) {
        this.token = token;
    }
}
