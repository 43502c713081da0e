// Stand-in for the measurement service's remote config: flag values by name, else their defaults.
package app.core;

import java.util.HashMap;
import java.util.Map;

public class ServiceConfig {
    public final Map<String, Object> values = new HashMap<>();
    public boolean backgroundEngagement;

    public boolean isBackgroundEngagement() {
        return backgroundEngagement;
    }

    public boolean getBoolean(String appId, ConfigFlag flag) {
        return (Boolean) value(flag);
    }

    public long getLong(String appId, ConfigFlag flag) {
        return (Long) value(flag);
    }

    private Object value(ConfigFlag flag) {
        Object value = values.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }
}
