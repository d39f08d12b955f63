package com.bellabex.autopartsmaster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.bellabex.autopartsmaster.data.entity.AdEntity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

/**
 * The launch ad: shows the cached "appindexpic" ad image that LaunchActivity preloaded, for
 * ad_interval seconds (3 if unset), or until skipped, then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler();
    private final Runnable mNext = this::next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AdEntity.ADBean ad = new Gson().fromJson(PreferencesUtil.getString("appindexpic"), AdEntity.class).appindex.get(0);
        ImageView adView = findViewById(R.id.ad_iv);
        Glide.with(this).load(ad.ad_src).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(adView);
        TextView skipView = findViewById(R.id.skip_tv);
        skipView.setOnClickListener(v -> next());
        mHandler.postDelayed(mNext, (ad.ad_interval > 0 ? ad.ad_interval : 3) * 1000L);
    }

    private void next() {
        mHandler.removeCallbacks(mNext);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mNext);
        super.onDestroy();
    }
}
