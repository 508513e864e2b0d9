package com.velmerio.live.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velmerio.live.SPUtils;
import com.velmerio.live.jni.Jni;

public class AuthTask extends AsyncTask {
	EditText ed_authCode;
	TextView title;
	Context context;

	String icid;

	public AuthTask(TextView title, EditText ed_authCode) {
		this.ed_authCode = ed_authCode;
		this.title = title;
		this.context = title.getContext();
		icid = ed_authCode.getText().toString();
	}

	protected void onProgressUpdate(Object[] values) {
		int code = (Integer) values[0];
		String msg = (String) values[1];

		if (code == 1) {
			title.setText(msg);
		}
	}

	protected void onPostExecute(Object e) {
		if (e == null) {
			return;
		}

		Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected Object doInBackground(Object[] arg0) {

		try {
			// Native login returns "<code>&<message>"
			String result = Jni.login(context, icid);
			publishProgress(0, result);

			
			String code = result.split("&")[0];
			String msg = result.split("&")[1];
			int authCode = Integer.parseInt(code);
			if (authCode == 0) {
				return msg;
			}

			if (authCode == 1) {
				SPUtils.saveAuthCode(context, icid);

				publishProgress(1, "已授权");
				return "授权成功";
			}

		} catch (Exception e) {
			return e.toString();
		}

		return null;

	}
}
