// Stand-in for the measurement task that holds a pending and a current value.
package app.core;

public class MeasurementTask {
    public Object pending;
    public Object current;
}
