/*
 * Callback contract for a job service: it handles an incoming intent, decides from a code whether
 * to retry, and runs a job with its JobParameters.
 */
package app.core;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
  void handleIntent(Intent intent);
  
  boolean shouldRetry(int code);
  
  void runJob(JobParameters params);
}
