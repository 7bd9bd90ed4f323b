/*
 * Base fragment that builds its view in a fixed order and gives subclasses helpers for finding
 * views, sending requests, toasts and one loading dialog. onCreateView first sets the activity,
 * the Glide request manager and the dialog, then inflates the layout the subclass names. It then
 * calls initView, initListener and initData in that order, so data loading can rely on views and
 * listeners already in place. loadData sends the params to the url through an OkGo Request and
 * hands its results to the callback.
 */
package com.renvobex.app.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected RequestManager requestManager;
    /**
     * Null until onCreateView inflates it, so getViewById works only from initView onward.
     */
    private View contentView;
    private ProgressDialog loadingDialog;
    private String tag;
    private String pageName;

    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Optional hook that does nothing unless overridden; it runs between initView and initData.
     */
    protected void initListener() {
    }

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        requestManager = Glide.with(this);
        loadingDialog = new ProgressDialog(activity);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(getLayoutResId(), container, false);
        initView(savedInstanceState);
        initListener();
        initData();
        return contentView;
    }

    protected void setTag(String tag) {
        this.tag = tag;
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    protected View getViewById(int id) {
        return contentView.findViewById(id);
    }

    protected void loadData(String method, String url, CacheMode cacheMode, Map<String, String> params, StringCallback callback) {
        new Request<String, Request>(url).params(params).execute(callback);
    }

    protected void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The one dialog is reused: each call replaces its message before showing it, and
     * dismissLoading hides it.
     */
    protected void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    protected void dismissLoading() {
        loadingDialog.dismiss();
    }
}
