/*
 * AbstractDisabler subclass built from a ServiceConfigHolder whose onInitialize hook always
 * returns false.
 */
package app.core;

public final class DisabledMeasurement
extends AbstractDisabler {
    @Override
    public final boolean onInitialize() {
        return false;
    }

    public DisabledMeasurement(ServiceConfigHolder serviceConfigHolder) {
        super(serviceConfigHolder);
    }
}
