// Stand-in for the measurement event interceptor.
package hooks;

public interface EventHook {
}
