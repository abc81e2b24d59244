/*
 * One override routes partial widget updates through RemoteViews.reapply onto the widget view the
 * shadow keeps.
 */
package id.prinevik.android.youtubert.test;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home screen's part of a partial widget update, which Robolectric leaves out: the widget on show takes the
 * changes and keeps the rest (set in robolectric.properties).
 */
@Implements(AppWidgetManager.class)
public class WidgetHost extends ShadowAppWidgetManager {
    @Implementation
    protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
        // reapply runs only the recorded actions on the existing view, so parts they do not touch
        // keep their state.
        views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
    }
}
