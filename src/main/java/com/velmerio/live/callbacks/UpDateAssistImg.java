/*
 * Callback that receives a fetched picture together with the link paired with it.
 */
package com.velmerio.live.callbacks;

import android.graphics.drawable.Drawable;

public interface UpDateAssistImg {
    void onUpdate(Drawable drawable, String url);
}
