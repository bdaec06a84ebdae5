/*
 * Fragment base that stores the host passed to onAttach in a public field and returns that field
 * from getContext.
 */
package com.oblevik.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {

    public Context context;

    public void finishHost() {
        // getActivity is null while the fragment is detached, so finishing is skipped then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // support-v4 r7 has only onAttach(Activity); it hands the host on to onAttach(Context), which
    // subclasses override.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttach((Context) activity);
    }

    public void onAttach(Context context) {
        // The field keeps its context after detach and is only replaced on the next attach.
        this.context = context;
    }

    // support-v4 r7 has no Fragment.getContext().
    public Context getContext() {
        return context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
