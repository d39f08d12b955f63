/*
 * Connects a FeedbackActivity to its layout: the constructor finds six required views by id and
 * stores them in the activity's fields, wires the back and commit buttons to the activity's
 * onViewClicked through debouncing click listeners, and reads the character-count format string
 * from resources. unbind reverses this by nulling the fields and detaching both listeners. It
 * works once per binding, and a second call throws.
 */
package com.bellabex.autopartsmaster.mine.feedback;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Both button views are kept only so unbind can clear their click listeners later.
     */
    private View viewLeft;
    private View viewCommit;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * when this runs, or the required lookups fail.
     */
    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // description names the target field in that error.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mFeedbackInputView = Utils.findRequiredViewAsType(source, R.id.feedback_input, "field 'mFeedbackInputView'", EditText.class);
        target.mTextCountView = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCountView'", TextView.class);
        target.mQuestionsLayout = Utils.findRequiredViewAsType(source, R.id.questions_layout, "field 'mQuestionsLayout'", TagFlowLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        viewLeft = view;
        // A debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap on back or commit calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Read through the source view's context, so the format follows that context's locale and
        // configuration.
        target.mTextCountFormat = res.getString(R.string.feedback_text_count_format);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // Clearing target just below makes any later call fail here instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mFeedbackInputView = null;
        target.mTextCountView = null;
        target.mQuestionsLayout = null;
        target.mRecyclerView = null;
        target.mPromptView = null;

        // Listeners are removed before the references are dropped, so the buttons no longer reach
        // the activity through the anonymous listeners.
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
