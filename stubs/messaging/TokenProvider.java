// Stand-in for the IronSource SDK's messaging token holder (an ad service, not served here).
package messaging;

public class TokenProvider {
    public String token;

    public TokenProvider(String token) {
        this.token = token;
    }
}
