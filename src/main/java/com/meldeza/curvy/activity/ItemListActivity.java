/*
 * Shows a fixed item-list layout whose only wired behaviour is the back arrow, which closes the
 * screen with a slide animation.
 */
package com.meldeza.curvy.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeza.curvy.R;

public class ItemListActivity extends AppCompatActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        // Binding must come after setContentView, because ButterKnife finds btn_back and the click
        // target in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_back)
    public void onBackClick(ImageView imageView) {
        finish();
        // Called after finish() so that the animation applies to this screen's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
