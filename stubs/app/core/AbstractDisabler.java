// Stand-in for the measurement service's part with an init step; false from onInitialize means ready at once.
package app.core;

public abstract class AbstractDisabler extends Component {
    public boolean initialized;

    public AbstractDisabler(ServiceConfigHolder service) {
        super(service);
    }

    public abstract boolean onInitialize();

    public final void initialize() {
        if (!onInitialize()) {
            initialized = true;
        }
    }
}
