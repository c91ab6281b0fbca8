/*
 * Gives each screen fragment a shared lifecycle and helpers. onAttach captures the host as a
 * BasicActivity and creates a subscription container, and onDestroy unsubscribes it. The helper
 * methods forward to the host. A subclass supplies a layout id and three init hooks; mApiWrapper
 * exists only after the subclass calls initApi.
 */
package com.daltalix.spellgroup.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.ApiWrapper;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.reponse.User;

import org.apache.http.message.BasicNameValuePair;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the current fragments. onCreateView inflates onSetLayoutId() into mContentView; once
 * the activity is created initView, initData and initListening run in that order. The rest is
 * handed to the BasicActivity that hosts the fragment (mContext).
 */
public abstract class BasicFragment extends Fragment {

    /**
     * Set in onAttach by a cast, so a host that is not a BasicActivity throws ClassCastException
     * there; null before attach.
     */
    public BasicActivity mContext;
    public View mContentView;
    protected ApiWrapper mApiWrapper;
    /**
     * Created in onAttach and unsubscribed in onDestroy; in RxJava 1 anything added after that is
     * unsubscribed at once.
     */
    protected CompositeSubscription mCompositeSubscription;

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListening();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BasicActivity) context;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout parameters.
        mContentView = inflater.inflate(onSetLayoutId(), container, false);
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now onCreateView has set mContentView, so initView can look up views in it.
        initView();
        initData();
        initListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }

    public void initApi() {
        // Makes a new wrapper on each call; call it after onAttach, since mContext is null before.
        mApiWrapper = new ApiWrapper(mContext);
    }

    public Subscriber newMySubscriber(SimpleMyCallBack callBack) {
        return mContext.newMySubscriber(callBack);
    }

    public void showLoadingDialog() {
        mContext.showLoadingDialog();
    }

    public void hideLoadingDialog() {
        mContext.hideLoadingDialog();
    }

    public void showToast(String msg) {
        mContext.showToast(msg);
    }

    /**
     * Sets the title bar text of this fragment's own layout.
     */
    public void setTitle(String title) {
        // Searches only mContentView, so calling this before onCreateView throws
        // NullPointerException; a layout without tv_title is left unchanged.
        TextView tvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void skipAct(Class<?> cls, BasicNameValuePair... pairs) {
        mContext.skipAct(cls, pairs);
    }

    public void skipAct(Class<?> cls, Bundle bundle) {
        mContext.skipAct(cls, bundle);
    }

    public boolean checkLogined() {
        return mContext.checkLogined();
    }

    public User getUser() {
        return mContext.getUser_2();
    }

    public String getUrl(int n) {
        return mContext.getUrl(n);
    }
}
