// Stand-in for Play services' listener registration builder (not served here).
package advertising;

import holder.ListenerHandle;

public final class AdvertisingRegistration {
    /** Method key. */
    public int methodKey;
    /** Advertising parameters. */
    public AdvertisingParams params;
    /** Features the registration needs. */
    public String[] features;
    /** Handle the registration is kept under. */
    public ListenerHandle handle;

    /** Builds the registration. */
    public AdvertisingRegistration build() {
        AdvertisingRegistration registration = new AdvertisingRegistration();
        registration.methodKey = methodKey;
        registration.params = params;
        registration.features = features;
        registration.handle = handle;
        return registration;
    }
}
