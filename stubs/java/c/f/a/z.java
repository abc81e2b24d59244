// Obfuscated name of Picasso's RequestCreator: hands on to the real com.squareup.picasso.RequestCreator.
package c.f.a;

import android.widget.ImageView;
import android.widget.RemoteViews;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class z {
    public final RequestCreator creator;
    /** the request data */
    public final y.b_2 b;

    public z(RequestCreator creator) {
        this.creator = creator;
        this.b = new y.b_2(creator);
    }

    /** Applies the centerCrop / centerInside flags written into b. */
    private RequestCreator request() {
        if (b.f) {
            creator.centerCrop();
        }
        if (b.h) {
            creator.centerInside();
        }
        return creator;
    }

    /** into(Target) */
    public void a(e0 target) {
        request().into(target);
    }

    /** into(ImageView, Callback) */
    public void a(ImageView target, Callback callback) {
        request().into(target, callback);
    }

    /** into(RemoteViews, int, int[]) */
    public void a(RemoteViews remoteViews, int viewId, int[] appWidgetIds) {
        request().into(remoteViews, viewId, appWidgetIds);
    }
}
