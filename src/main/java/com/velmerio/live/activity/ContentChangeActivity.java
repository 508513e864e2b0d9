/*
 * Editor for the App config's content text: the field is filled from config on create, and save
 * writes the edited text back and closes the screen.
 */
package com.velmerio.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velmerio.live.App;
import com.velmerio.live.R;

public class ContentChangeActivity extends Activity {
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        etContent = findViewById(R.id.et_content);

        etContent.setText(App.getInstance().config.getContent());
    }

    public void save(View v) {

        // Stored before finish() so the edit is kept once the screen closes.
        App.getInstance().config.setContent(etContent.getText().toString());

        finish();
    }
}
