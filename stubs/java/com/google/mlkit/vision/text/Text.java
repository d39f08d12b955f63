package com.google.mlkit.vision.text;

/**
 * Stand-in for ML Kit's Text (recognised text): only the member this app calls. The stand-in
 * recogniser never produces one.
 */
public class Text {

    private final String mText;

    Text(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
