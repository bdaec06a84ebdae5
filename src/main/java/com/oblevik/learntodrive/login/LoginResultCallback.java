/*
 * Handles the login reply. It always closes the progress dialog first. On code 0 it sets the
 * current user, refreshes common data, saves the credentials and user details, then opens home.
 * Other codes show the server message.
 */
package com.oblevik.learntodrive.login;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.learntodrive.trainee.cache.CommonDataCache;

class LoginResultCallback implements Callback<LoginUser> {
    final LoginClickListener clickListener;
    final String username;
    final String password;

    LoginResultCallback(LoginClickListener clickListener, String username, String password) {
        this.clickListener = clickListener;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResult(LoginUser content, int code, String msg) {
        clickListener.activity.progressDialog.dismiss();
        if (code == 0) {
            try {
                App.setCurrentUser(content);

                // The saved version is compared with the reply's lkversion before saving
                // overwrites it. For example, saved 3 and reply 4 passes true to refresh.
                boolean isNewVersion = UserPrefs.getVersion() != content.lkversion;
                CommonDataCache.getInstance().refresh(isNewVersion);

                // Saved after the comparison above and before isCoach, which reads the utype
                // written here.
                UserPrefs.saveLoginInfo(username, password, content.utype, content.lkversion, content.msgcount);

                // Non-coach users also store coach id, signup flag and type; both branches then
                // open home.
                if (UserPrefs.isCoach()) {
                    AppUtils.openHome(clickListener.activity);
                } else {
                    UserPrefs.saveCoachSignup(content.coachtid, content.signup, content.type);
                    AppUtils.openHome(clickListener.activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(msg);
        }
    }
}
