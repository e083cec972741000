/*
 * Base for the app's fragments. In onCreate it caches the context and the shared GsonUtils
 * instance that subclasses use to parse responses. It also owns one progress dialog that
 * subclasses show and hide around network calls.
 */
package com.selvilin.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvilin.connetctions.GsonUtils;
import com.selvilin.utils.CommonFunctions;

public class BaseFragment extends Fragment {
    GsonUtils gsonUtils;
    public View rootView;
    public Context context;
    private ProgressDialog mProgressDialog;

    protected void setFont(ViewGroup group, String font){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate, so the field is null before then.
        context=getContext();
        // Subclasses read gsonUtils in network callbacks, which must not run before onCreate has
        // set it.
        gsonUtils = GsonUtils.getInstance();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * The dialog comes from CommonFunctions and is created on the first call only. Later calls
     * show the existing one again.
     */
    public void showProgressDialog(){
        if (mProgressDialog == null) {
            mProgressDialog = CommonFunctions.createProgressDialog(getActivity());
        } else {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists yet or it is not showing, so it can be called on both
     * success and failure paths.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null&& mProgressDialog .isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
