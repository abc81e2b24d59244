/*
 * Base for a unit of startup work run through its own InitializationTask. injectParameters must be
 * called before initialize(), because initialize() reads the fabric field for its executor.
 * Subclasses supply the identifier, the version and doInBackground; onPreExecute can veto the run
 * by returning false, and onPostExecute and onCancelled are empty hooks. compareTo orders kits by
 * the optional DependsOn annotation, which the constructor reads once.
 */
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.DependsOn;

import java.io.File;

@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class Kit<Result> implements Comparable {

  public Context context;
  public Fabric fabric;
  public IdManager idManager;

  public final DependsOn dependsOnAnnotation;
  public InitializationCallback<Result> initializationCallback;
  // Created together with the kit, so each kit instance owns exactly one task.
  public InitializationTask<Result> initializationTask = new InitializationTask<>(this);

  public Kit() {
    // dependsOnAnnotation is null when the class lacks the annotation; such a kit has no dependencies.
    this.dependsOnAnnotation = getClass().getAnnotation(DependsOn.class);
  }

  public void injectParameters(Context context, Fabric fabric,
      InitializationCallback<Result> initializationCallback, IdManager idManager) {
    this.fabric = fabric;
    // With "/" as separator, getIdentifier() returning "X" gives ".Fabric/X".
    this.context = new FabricContext(context, getIdentifier(), getPath());
    this.initializationCallback = initializationCallback;
    this.idManager = idManager;
  }

  // Kits are ordered after the kits they depend on.
  @Override public int compareTo(Object another) {
    // E.g. with DependsOn(A.class) on B: b.compareTo(a) returns 1 at the first check, and
    // a.compareTo(b) returns -1 at the second.
    final Kit anotherKit = (Kit) another;

    if (containsAnnotatedDependency(anotherKit)) {
      return 1;
    }

    if (anotherKit.containsAnnotatedDependency(this)) {
      return -1;
    }

    // Between unrelated kits, those declaring dependencies sort after those declaring none.
    if (hasAnnotatedDependency() && !anotherKit.hasAnnotatedDependency()) {
      return 1;
    }

    if (!hasAnnotatedDependency() && anotherKit.hasAnnotatedDependency()) {
      return -1;
    }

    return 0;
  }

  public abstract String getVersion();

  public String getPath() {
    return new StringBuilder(".Fabric").append(File.separator).append(getIdentifier()).toString();
  }

  public abstract String getIdentifier();

  public abstract Result doInBackground();

  public boolean onPreExecute() {
    return true;
  }

  public void onPostExecute(Result result) {
  }

  public void onCancelled(Result result) {
  }

  public boolean hasAnnotatedDependency() {
    return dependsOnAnnotation != null;
  }

  public final void initialize() {
    // The single null element fills the Void varargs; fabric must already be injected, or this
    // throws NullPointerException.
    initializationTask.executeOnExecutor(fabric.getExecutorService(), new Void[]{null});
  }

  public boolean containsAnnotatedDependency(Kit kit) {
    if (hasAnnotatedDependency()) {
      for (Class clazz : dependsOnAnnotation.value()) {
        // A subclass of a listed dependency also counts as that dependency.
        if (clazz.isAssignableFrom(kit.getClass())) {
          return true;
        }
      }
    }

    return false;
  }
}
