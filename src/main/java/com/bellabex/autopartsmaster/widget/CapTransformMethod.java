package com.bellabex.autopartsmaster.widget;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the typed letters as capitals (e.g. for VINs and plate numbers) while the text itself keeps
 * what was typed; callers upper-case the text when they read it.
 */
public class CapTransformMethod extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
