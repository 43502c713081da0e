/*
 * In-process contract for measurement operations: logging events and event defaults with an
 * origin, parameter bundle and name, and reading user and conditional properties. It also covers
 * applying consent and reporting identifiers, the current screen name and the time. Behaviour is
 * left entirely to implementers.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementEndpoint {
    public void setMinimumSessionDuration(String value);
    public void logEvent(String origin, Bundle params, String name);
    public List getConditionalProperties(String name, String prefix);
    public Map getUserProperties(String origin, String prefix, boolean includeAll);
    public void setConsent(Bundle consent);
    public void setEventDefaults(String origin, Bundle params, String name);
    public int countUserProperties(String origin);
    public long getCurrentTime();
    public String getGmpAppId();
    public String getAppIdentifier();
    public String getCurrentScreenName();
    public String getAppInstanceId();
    public void resetData(String name);
}
