/*
 * Screen for entering an authorization code. On create it prefills the field with the code saved
 * through SPUtils and shows the authorized title when the native status check returns 0. The
 * button hands both views to an AuthTask, which runs in the background and can update them.
 */
package com.velmerio.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velmerio.live.R;
import com.velmerio.live.SPUtils;
import com.velmerio.live.jni.Jni;
import com.velmerio.live.tasks.AuthTask;

public class AuthActivity extends Activity {

    EditText et_authCode;
    TextView tv_auth_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        et_authCode = (EditText) findViewById(R.id.et_auth_code);
        tv_auth_title = (TextView) findViewById(R.id.tv_auth_title);

        String auth = SPUtils.getAuthCode(this);

        if (!TextUtils.isEmpty(auth)) {
            et_authCode.setText(auth);
        }

        // Only a status of 0 changes the title; any other value keeps the layout's default title.
        int status = Jni.getAuthStatus();
        if (status == 0){
            tv_auth_title.setText("已授权");
        }
    }


    /**
     * Click handler with the View parameter that a layout onClick attribute requires; blank input
     * shows a long toast and starts no task.
     */
    public void bt_auth(View view) {
        if (TextUtils.isEmpty(et_authCode.getText().toString())) {
            Toast.makeText(this, "授权码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        new AuthTask(tv_auth_title,et_authCode).execute();
    }
}
