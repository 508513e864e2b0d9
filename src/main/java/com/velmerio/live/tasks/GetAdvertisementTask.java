package com.velmerio.live.tasks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velmerio.live.Constants;
import com.velmerio.live.callbacks.UpDateAssistImg;
import com.velmerio.live.jni.Jni;
import com.velmerio.live.utils.Tool;

public class GetAdvertisementTask extends AsyncTask{
	Context context;
	String img1Url;
	public UpDateAssistImg upDateAssistImg;
	String ad_url1;
	public GetAdvertisementTask(Context context,UpDateAssistImg upDateAssistImg){
		this.context = context;
		this.upDateAssistImg = upDateAssistImg;
	}

	protected void onPostExecute(Object e) {
		if (e == null) {
			
			return;
		}

	}

	@Override
	protected Object doInBackground(Object[] arg0) {

		String msg = null;
		try {
			msg = Jni.getAdvertisement();
			Log.v("xx", "getAdvertisementJAVA result:" + msg);

			JSONObject obj = JSON.parseObject(msg);
			String img1 = obj.getString("img1");

			String img2 = obj.getString("img2");
			obj.getString("ad_url1");
			String ad_url2 = obj.getString("ad_url2");
			img1Url = Constants.URL_HOST + img1;
			
			final Drawable drawable = Tool.LoadImageFromWebOperations(Constants.URL_HOST + img2);
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
			    @Override
			    public void run() {
			  //更新广告图
			        if(drawable != null){
			        	Log.v("xx", "更新广告drawable："+drawable);
			        	upDateAssistImg.onUpdate( drawable  , ad_url2);
			        }
			        
			    }
			});
		} catch (Exception e) {
		}

		return msg;

	}

}
