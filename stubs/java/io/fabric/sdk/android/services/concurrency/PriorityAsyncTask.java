// Stand-in for Fabric's PriorityAsyncTask (not served): executeOnExecutor(executor, params) runs onPreExecute() on the caller's thread, then doInBackground(params) on the executor.
package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.Executor;

public abstract class PriorityAsyncTask<Params, Progress, Result> {

    private volatile boolean cancelled;

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public abstract Priority getPriority();

    public final boolean isCancelled() {
        return cancelled;
    }

    public final void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
    }

    @SafeVarargs
    public final void executeOnExecutor(Executor executor, Params... params) {
        onPreExecute();
        // The result is dropped; unlike Fabric's task, nothing is called after doInBackground.
        executor.execute(() -> doInBackground(params));
    }
}
