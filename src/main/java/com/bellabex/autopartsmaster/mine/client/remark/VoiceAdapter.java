/*
 * Lists voice clips by path or URL, showing each clip's length in seconds and playing the clip on
 * tap. Each bind measures the clip with MediaManager.prepare. A click swaps in the play animation
 * and starts it, then restores a still icon when playback completes.
 */
package com.bellabex.autopartsmaster.mine.client.remark;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.audio.MediaManager;

import java.util.List;

public class VoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VoiceAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_voice_remark);
        ImageView imageView = helper.getView(R.id.img_voice);

        // prepare runs synchronously on every bind; its result is divided by 1000 with integer
        // division, so 1999 shows as 0s and 2000 as 2s.
        int i = MediaManager.prepare(item) / 1000;
        helper.setText(R.id.tv_voice_remark, i + "s");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resource is set first so that getDrawable returns the animation that is then
                // started.
                imageView.setImageResource(R.drawable.play_anim);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
                MediaManager.playSound(item, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (imageView != null)
                            imageView.setImageResource(R.drawable.ic_voice3);
                    }
                });
            }
        });

    }
}
