// Stand-in for the measurement service's event dispatcher, holding the event interceptor.
package app.core;

import hooks.EventHook;

public class EventDispatcher extends AbstractDisabler {
    public EventHook interceptor;

    public EventDispatcher(ServiceConfigHolder service) {
        super(service);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public void checkReady() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
