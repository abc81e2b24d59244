/*
 * Wraps one Kit in an asynchronous task. onPreExecute asks the kit whether to go on and cancels
 * the task otherwise; doInBackground then runs the kit's work only while the task is not
 * cancelled. Each phase is timed by a TimingMetric named from the kit's identifier and the phase.
 * The kit is fixed at construction, and every Kit creates exactly one such task for itself.
 */
package io.fabric.sdk.android;

import android.util.Log;

import io.fabric.sdk.android.services.common.TimingMetric;
import io.fabric.sdk.android.services.concurrency.Priority;
import io.fabric.sdk.android.services.concurrency.PriorityAsyncTask;
import io.fabric.sdk.android.services.concurrency.UnmetDependencyException;

/**
 * Runs a kit's setup: onPreExecute() before execution, doInBackground() in the background.
 */
public class InitializationTask<Result> extends PriorityAsyncTask<Void, Void, Result> {

  public final Kit<Result> kit;

  public InitializationTask(Kit<Result> kit) {
    this.kit = kit;
  }

  @Override public void onPreExecute() {
    super.onPreExecute();

    final TimingMetric mTrace = createAndStartTimingMetric("onPreExecute");
    boolean finished = false;

    try {
      finished = kit.onPreExecute();
    } catch (UnmetDependencyException e) {
      // The finally block runs first and cancels the task, so an unmet dependency both cancels and
      // propagates, while any other exception is only logged.
      throw e;
    } catch (Exception e) {
      if (Fabric.getLogger().isLoggable("Fabric", Log.ERROR)) {
        Log.e("Fabric", "Failure onPreExecute()", e);
      }
    } finally {
      mTrace.stopMeasuring();

      // Cancel the task unless the kit finished its preparation.
      if (!finished) {
        // finished stays false both when the kit returned false and when it threw, so both paths
        // cancel.
        cancel(true);
      }
    }
  }

  @Override public Result doInBackground(Void... params) {
    final TimingMetric mTrace = createAndStartTimingMetric("doInBackground");
    Result result = null;

    // A cancelled task skips kit.doInBackground() and returns null.
    if (!isCancelled()) {
      result = kit.doInBackground();
    }

    mTrace.stopMeasuring();
    return result;
  }

  @Override public Priority getPriority() {
    return Priority.HIGH;
  }

  /**
   * Starts a trace named kit.getIdentifier() + "." + tag, e.g. "X.doInBackground". The caller must call stopMeasuring() to end
   * it.
   */
  public final TimingMetric createAndStartTimingMetric(String tag) {
    final TimingMetric initializationTrace =
        new TimingMetric(kit.getIdentifier() + "." + tag, "KitInitialization");
    initializationTrace.startMeasuring();
    return initializationTrace;
  }
}
