/*
 * A base fragment whose createContentView builds its view. Once the host activity exists,
 * onActivityCreated sets up an ActivityDelegate and then calls initViews and initData. The
 * delegate is only created there, which is why onDestroy checks it for null. The fragment also
 * offers helpers to find views, open activities from the host, send events through
 * ActivityNavigator, and finish the host.
 */
package com.quanenix.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements FragmentResultCallback {
    private Intent intent = null;
    
    private ActivityDelegate helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getClass().getSimpleName();
        // Subclasses build the view in createContentView. savedInstanceState is not passed to it.
        return createContentView(inflater, container);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If this runs again on the same instance, the existing delegate is reused and set up
        // again.
        if (helper == null) {
            helper = new ActivityDelegate(this, this);
        }
        helper.setup();
        initViews();
        initData();
    }

    /** Builds the fragment's view; called from onCreateView. */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /** Finds and sets up the views; runs once the host activity exists. */
    protected abstract void initViews();

    /** Starts loading what the fragment shows; runs after initViews. */
    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.destroy();
        }
    }
    
    public final void sendEvent(int resId, Bundle args) {
        // The event goes out with the host activity, a resource id and optional args.
        ActivityNavigator.sendEvent(getActivity(), resId, args);
    }
    
    @Override
    public void onResult(int resultCode, Bundle data) {
    }
    
    protected final View findView(int viewId) {
        // getView is null before onCreateView or after the view is destroyed, so this throws
        // there.
        return getView().findViewById(viewId);
    }

    public final void openActivity(Class<?> clzz) {
        // The fragment must be attached, since getActivity is null otherwise.
        startIntent(getActivity(), clzz, null);
    }

    public final void openActivity(Class<?> clzz, Bundle args) {
        startIntent(getActivity(), clzz, args);
    }

    private void startIntent(Context context, Class<?> clzz, Bundle args) {
        intent = new Intent(context, clzz);
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    public void actionFinish(View view) {
        // Finishes the host activity, not only this fragment.
        getActivity().finish();
    }
}
