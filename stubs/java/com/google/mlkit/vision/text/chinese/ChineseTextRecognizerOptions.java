package com.google.mlkit.vision.text.chinese;

/**
 * Stand-in for ML Kit's ChineseTextRecognizerOptions (the Chinese recogniser is not served by
 * Maven Central): only the builder this app calls. It carries no settings.
 */
public class ChineseTextRecognizerOptions {

    private ChineseTextRecognizerOptions() {
    }

    public static class Builder {

        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
