package e.a.a.a;

import android.util.Log;

import e.a.a.a.o.b.w;

import io.fabric.sdk.android.services.concurrency.UnmetDependencyException;

/**
 * Runs a kit's setup: t() before execution, l() in the background.
 */
public class j_2<Result> extends e.a.a.a.o.c.g_2<Void, Void, Result> {

  public final k_2<Result> p;

  public j_2(k_2<Result> kit) {
    this.p = kit;
  }

  @Override public void e() {
    super.e();

    final w mTrace = a("onPreExecute");
    boolean finished = false;

    try {
      finished = p.t();
    } catch (UnmetDependencyException e) {
      throw e;
    } catch (Exception e) {
      if (f_2.a().a("Fabric", Log.ERROR)) {
        Log.e("Fabric", "Failure onPreExecute()", e);
      }
    } finally {
      mTrace.b();

      // Cancel the task unless the kit finished its preparation.
      if (!finished) {
        b(true);
      }
    }
  }

  @Override public Result a(Void... params) {
    final w mTrace = a("doInBackground");
    Result result = null;

    // A cancelled task skips l() and returns null.
    if (!d()) {
      result = p.l();
    }

    mTrace.b();
    return result;
  }

  @Override public e.a.a.a.o.c.f_2 c() {
    return e.a.a.a.o.c.f_2.HIGH;
  }

  /**
   * Starts a trace named m() + "." + tag, e.g. "X.doInBackground". The caller must call b() to end
   * it.
   */
  public final w a(String tag) {
    final w initializationTrace =
        new w(p.m() + "." + tag, "KitInitialization");
    initializationTrace.a();
    return initializationTrace;
  }
}
