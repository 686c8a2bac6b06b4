package com.quanenix.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows every live screen (through its ActivityDelegate): sends events to all of them, closes
 * them all, shows or hides the loading indicator of one activity, and marks a screen as waiting
 * for an answer from outside the app. Used on the main thread.
 */
public final class ActivityNavigator {
    private static final List<ActivityDelegate> delegates = new ArrayList<ActivityDelegate>();
    /** The screens setFlag marked as waiting. */
    private static final List<Activity> waiting = new ArrayList<Activity>();

    private ActivityNavigator() {
    }

    static void register(ActivityDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    static void unregister(ActivityDelegate delegate) {
        delegates.remove(delegate);
        if (delegate.isActivity()) {
            waiting.remove(delegate.getActivity());
        }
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

    /**
     * Marks the live screen of the class as waiting (true) for an answer from outside the app, such
     * as a social sign-in started from it, or clears the mark (false): while marked it shows its
     * loading indicator (again each time it comes back to the front), as one request more. Marking
     * a marked screen, or clearing an unmarked one, changes nothing.
     */
    public static void setFlag(Context sender, boolean flag, Class<? extends Activity> activityClass) {
        for (ActivityDelegate delegate : new ArrayList<ActivityDelegate>(delegates)) {
            if (!delegate.isActivity() || delegate.getActivity().getClass() != activityClass) {
                continue;
            }
            Activity activity = delegate.getActivity();
            if (flag && !waiting.contains(activity)) {
                waiting.add(activity);
                delegate.showLoading();
            } else if (!flag && waiting.remove(activity)) {
                delegate.requestDone();
            }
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
