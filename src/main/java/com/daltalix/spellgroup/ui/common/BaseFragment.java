package com.daltalix.spellgroup.ui.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.daltalix.spellgroup.MyApplication;
import com.daltalix.spellgroup.bean.User;
import com.daltalix.spellgroup.ui.me.LoginActivity;

/**
 * Base of the version-1 fragments: the signed-in user and the toasts, as in BaseActivity. The
 * host may be a screen of any version, so everything goes through the context.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The mark of what was chosen last (the home keeps the position of the column tapped).
     */
    private String biaoJi;

    public void showErrorToast() {
        showErrorToast("网络异常，请稍后再试");
    }

    public void showErrorToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showSuccessTips(String msg) {
        showErrorToast(msg);
    }

    /**
     * The signed-in user, null when nobody is signed in.
     */
    public User getUser() {
        return ((MyApplication) getContext().getApplicationContext()).getMyUserManager().getUser(User.class);
    }

    /**
     * Signed in means a user is stored. Otherwise the login screen is opened and false returned.
     */
    public boolean checkLogined() {
        if (getUser() == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return false;
        }
        return true;
    }

    public void setBiaoJi(String biaoJi) {
        this.biaoJi = biaoJi;
    }
}
