package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

/**
 * Stand-in for ML Kit's TextRecognition: only the member this app calls. Plain: the client it
 * returns has no OCR model.
 */
public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(ChineseTextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
