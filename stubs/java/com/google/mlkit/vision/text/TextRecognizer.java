package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

/**
 * Stand-in for ML Kit's TextRecognizer: only the members this app calls. Plain: there is no OCR
 * model here, so every process call returns a failed task.
 */
public class TextRecognizer {

    TextRecognizer() {
    }

    /** A task that has failed with an exception saying text recognition is not available. */
    public Task<Text> process(InputImage image) {
        return Tasks.forException(new Exception("Text recognition is not available here: no OCR model"));
    }

    /** Nothing is held, so nothing is freed. */
    public void close() {
    }
}
