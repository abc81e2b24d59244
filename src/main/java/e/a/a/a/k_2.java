package e.a.a.a;

import android.content.Context;

import e.a.a.a.o.b.s;

import java.io.File;

@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class k_2<Result> implements Comparable {

  public Context d;
  public f_2 b;
  public s f;

  public final e.a.a.a.o.c.e_2 g;
  public i_2<Result> e_4;
  public j_2<Result> c_4 = new j_2<>(this);

  public k_2() {
    // g is null when the class lacks the annotation; such a kit has no dependencies.
    this.g = getClass().getAnnotation(e.a.a.a.o.c.e_2.class);
  }

  public void a(Context context, f_2 fabric,
      i_2<Result> initializationCallback, s idManager) {
    this.b = fabric;
    // With "/" as separator, m() returning "X" gives ".Fabric/X".
    this.d = new g_2(context, m(), n());
    this.e_4 = initializationCallback;
    this.f = idManager;
  }

  // Kits are ordered after the kits they depend on.
  @Override public int compareTo(Object another) {
    final k_2 anotherKit = (k_2) another;

    if (a(anotherKit)) {
      return 1;
    }

    if (anotherKit.a(this)) {
      return -1;
    }

    // Between unrelated kits, those declaring dependencies sort after those declaring none.
    if (p() && !anotherKit.p()) {
      return 1;
    }

    if (!p() && anotherKit.p()) {
      return -1;
    }

    return 0;
  }

  public abstract String o();

  public String n() {
    return new StringBuilder(".Fabric").append(File.separator).append(m()).toString();
  }

  public abstract String m();

  public abstract Result l();

  public boolean t() {
    return true;
  }

  public void r() {
  }

  public void s() {
  }

  public boolean p() {
    return g != null;
  }

  public final void q() {
    c_4.a(b.c, new Void[]{null});
  }

  public boolean a(k_2 kit) {
    if (p()) {
      for (Class clazz : g.value()) {
        // A subclass of a listed dependency also counts as that dependency.
        if (clazz.isAssignableFrom(kit.getClass())) {
          return true;
        }
      }
    }

    return false;
  }
}
