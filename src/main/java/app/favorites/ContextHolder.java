package app.favorites;

import android.content.Context;

/**
 * Small holder for a Context.
 */
public class ContextHolder {

    public int mode = 0;
    public Context context;

    /**
     * The Context is kept as given, so a passed Activity stays reachable while this holder lives.
     */
    public ContextHolder(Context ctx) {
        this.context = ctx;
    }
}
