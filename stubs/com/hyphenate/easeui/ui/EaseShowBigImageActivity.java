/*
 * Stand-in for EaseUI, the EaseMob SDK's UI kit, which no registry serves: shows one image full
 * screen, loaded with Glide from the "remotepath" extra (a URL or a file path). The "secret"
 * extra was the file server's access key and is not needed here. A tap closes the screen.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class EaseShowBigImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);

        String path = getIntent().getStringExtra("remotepath");
        if (path != null && !path.isEmpty()) {
            Glide.with(this).load(path).into(imageView);
        }
    }
}
