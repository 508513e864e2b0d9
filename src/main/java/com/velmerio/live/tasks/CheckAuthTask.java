package com.velmerio.live.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velmerio.live.jni.Jni;

public class CheckAuthTask extends AsyncTask {
	Context context;
	String icid;

	public CheckAuthTask(String cid, Context context) {
		this.icid = cid;
		this.context = context;
	}

	protected void onProgressUpdate(Object[] values) {
		int code = (Integer) values[0];
		String msg = (String) values[1];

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
			
			if(authCode == 0){
				return msg;
			}
			
			if(authCode == 1){
				return "验证成功";
			}
		} catch (Exception e) {
			return e.toString();
		}

		return null;

	}
}
