// Obfuscated name of Fabric's PriorityAsyncTask (stand-in): a(executor, params) runs e() on the caller's thread, then a(params) on the executor.
package e.a.a.a.o.c;

import java.util.concurrent.Executor;

public abstract class g_2<Params, Progress, Result> {

    private volatile boolean cancelled;

    public void e() {
    }

    public abstract Result a(Params... params);

    public abstract f_2 c();

    public final boolean d() {
        return cancelled;
    }

    public final void b(boolean mayInterruptIfRunning) {
        cancelled = true;
    }

    @SafeVarargs
    public final void a(Executor executor, Params... params) {
        e();
        executor.execute(() -> a(params));
    }
}
