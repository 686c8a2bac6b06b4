package com.quanenix.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows every live screen (through its ActivityDelegate): sends events to all of them, closes
 * them all, and shows or hides the loading indicator of one activity. Used on the main thread.
 */
public final class ActivityNavigator {
    private static final List<ActivityDelegate> delegates = new ArrayList<ActivityDelegate>();

    private ActivityNavigator() {
    }

    static void register(ActivityDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    static void unregister(ActivityDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * Hands the event to every live screen's onResult, the sender's own included (for example
     * event 3 when the user changed, so each screen reads the user again).
     */
    public static void sendEvent(Context sender, int event, Bundle data) {
        for (ActivityDelegate delegate : new ArrayList<ActivityDelegate>(delegates)) {
            delegate.deliver(event, data);
        }
    }

    /** Closes every live activity, the given one included. */
    public static void exitApp(Activity activity) {
        for (ActivityDelegate delegate : new ArrayList<ActivityDelegate>(delegates)) {
            if (delegate.isActivity()) {
                delegate.getActivity().finish();
            }
        }
        activity.finish();
    }

    /** Shows the loading indicator of the activity while one more request runs for it. */
    public static void showLoading(Activity activity) {
        ActivityDelegate delegate = find(activity);
        if (delegate != null) {
            delegate.showLoading();
        }
    }

    /** A request for the activity is done; its indicator goes when none is left. */
    public static void hideLoading(Activity activity) {
        ActivityDelegate delegate = find(activity);
        if (delegate != null) {
            delegate.requestDone();
        }
    }

    static ActivityDelegate find(Activity activity) {
        for (ActivityDelegate delegate : delegates) {
            if (delegate.isActivity() && delegate.getActivity() == activity) {
                return delegate;
            }
        }
        return null;
    }
}
