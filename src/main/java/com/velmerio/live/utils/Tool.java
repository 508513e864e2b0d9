package com.velmerio.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class Tool {

    public static void printException(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Log.v("xx", sw.toString());
    }

    public static void printExceptionToast(Context mContext, Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Toast.makeText(mContext, sw.toString(), Toast.LENGTH_LONG).show();
    }

    public static void printThrowable(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Log.v("xx", sw.toString());
    }


    public static void printBundle(Bundle bundle, String tag) {
        if (bundle == null) return;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            Log.v(tag, key + "=" + value);
        }
    }

    public static void printFAllArg(Object[] args) {
        try {


            for (Object o : args) {
                Log.v("xx", String.valueOf(o));
            }
        } catch (Exception e) {
            printException(e);
        }
    }

    public static void showMsg(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getString(ByteBuffer buffer) {
        String data = null;
        try {
            data = Charset.forName("UTF-8").newDecoder().decode(buffer.asReadOnlyBuffer()).toString();
        } catch (Exception e) {
            printException(e);
        }
        return data;
    }

    public static Bitmap getBitmapFromURL(String src) {

        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (Exception e) {
            printException(e);
            return null;
        }
    }

    public static Drawable LoadImageFromWebOperations(String url) {
        try {
            InputStream is = (InputStream) new URL(url).getContent();
            Drawable d = Drawable.createFromStream(is, "src");
            is.close();
            return d;
        } catch (Exception e) {
            printException(e);
            return null;
        }
    }
}
