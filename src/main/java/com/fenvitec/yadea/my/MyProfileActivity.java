/*
 * Shows the account id and lets the user edit the mobile number. The field is filled from the
 * first stored user. Saving validates the number and sends it with the account id to the server.
 * Only when the server accepts it is the number stored locally and the screen closed.
 */
package com.fenvitec.yadea.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.tboard.util.ToastTool;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.persistence.User;
import com.fenvitec.yadea.rest.RestClient;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.fenvitec.yadea.rest.model.YadeaAccountData;
import com.fenvitec.yadea.utils.LocalStorage;
import com.fenvitec.yadea.utils.PersistUtils;
import com.fenvitec.yadea.utils.RetrofitUtils;
import com.fenvitec.yadea.utils.ValidateUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

/**
 * The account's profile: its id and mobile number, saved on the app server and kept as the
 * account's user record.
 */
public class MyProfileActivity extends ActivityBase {

    private EditText mEtMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        initToolbar(R.string.my_profile);

        ((TextView) findViewById(R.id.profile_account)).setText(String.valueOf(LocalStorage.getAccountId()));
        mEtMobile = (EditText) findViewById(R.id.profile_mobile);
        // Only the first stored user is read; with none the field starts empty.
        List<User> users = PersistUtils.getUsers();
        if (!users.isEmpty()) {
            mEtMobile.setText(users.get(0).getMobile());
        }
        findViewById(R.id.profile_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
    }

    private void saveProfile() {
        // Final so the callback below can store the same trimmed number the server received.
        final String mobile = mEtMobile.getText().toString().trim();
        // An invalid number stops here with a toast, and nothing is sent.
        if (!ValidateUtils.checkMobile(mobile)) {
            ToastTool.showDebugMessage("请输入正确的手机号");
            return;
        }
        YadeaAccountData params = new YadeaAccountData();
        params.mAccountId = String.valueOf(LocalStorage.getAccountId());
        params.mMobile = mobile;
        RestClient.getRestService().yadeaUpdate(null, new TypedString(RestClient.getGsonNull().toJson(params)), new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                // Error code "0" is success. Any other code, including a missing one, keeps the
                // screen open and shows the code after the HTTP label.
                if ("0".equals(restResponse.mErrorCode)) {
                    PersistUtils.saveUser(new User(LocalStorage.getAccountId(), mobile));
                    finish();
                } else {
                    ToastTool.showDebugMessage(getString(R.string.HTTP) + restResponse.mErrorCode);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Transport and HTTP failures are reported by RetrofitUtils, and the local record
                // is left as it was.
                RetrofitUtils.displayError(error);
            }
        });
    }
}
