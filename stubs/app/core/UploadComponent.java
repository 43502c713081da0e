// Stand-in for the measurement service's upload scheduler part.
package app.core;

public class UploadComponent extends Component {
    public final MeasurementEngine engine;

    public UploadComponent(ServiceConfigHolder service, MeasurementEngine engine) {
        super(service);
        this.engine = engine;
    }

    public void checkActive() {
        checkOnWorkerThread();
    }
}
