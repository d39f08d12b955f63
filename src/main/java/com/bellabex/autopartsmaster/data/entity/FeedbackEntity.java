/*
 * Feedback submission with an image URL, an advice type and the advice text.
 */
package com.bellabex.autopartsmaster.data.entity;

public class FeedbackEntity {
    public String feedback_imgurl;
    public String advise_type;
    public String advise;
}
