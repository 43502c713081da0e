// Stand-in for the measurement service's part that tells whether it does its own setup.
package app.core;

public abstract class ServiceComponent extends Component {
    public ServiceComponent(ServiceConfigHolder service) {
        super(service);
    }

    public abstract boolean isEnabled();
}
