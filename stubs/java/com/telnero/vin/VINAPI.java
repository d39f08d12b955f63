package com.telnero.vin;

/**
 * Stand-in for the VIN OCR engine's VINAPI (a native engine not served by any registry): only the
 * members this app calls. Plain: there is no native library here, so initialisation reports a
 * failure code, every recognition fails with it, and there is no result, image or licence.
 */
public class VINAPI {

    /** Returned by init and recognition: the native engine is not available. */
    private static final int ERROR_NO_ENGINE = -1;

    private static VINAPI sInstance;

    /** Engine version; empty, as there is no engine. */
    public final String VERSION_CODE = "";

    private VINAPI() {
    }

    public static synchronized VINAPI getVinInstance() {
        if (sInstance == null) {
            sInstance = new VINAPI();
        }
        return sInstance;
    }

    /** The engine's start result: always a failure code here. */
    public int getInitCode() {
        return ERROR_NO_ENGINE;
    }

    /** The recognition area would be set in the engine; there is none. */
    public void VinSetROI(int[] borders, int width, int height) {
    }

    /** Fails with the no-engine code; the result and image buffers are left untouched. */
    public int VinRecognizeNV21Android(byte[] nv21, int width, int height, char[] result, int resultLength,
                                       int[] pixels, int orientation) {
        return ERROR_NO_ENGINE;
    }

    /** Fails with the no-engine code. */
    public int VinRecognizeImageFile(String imagePath) {
        return ERROR_NO_ENGINE;
    }

    /** No recognition has succeeded, so the result is empty. */
    public String VinGetResult() {
        return "";
    }

    /** No recognised image exists; the buffer is left untouched. */
    public void VinGetRecogImgData(int[] pixels) {
    }

    public String VinGetVersionInfo() {
        return "";
    }

    public String VinGetEndTime() {
        return "";
    }

    public String VinGetLicType() {
        return "";
    }

    public String VinGetPlatFrom() {
        return "";
    }

    /** No licence, so no licensed products. */
    public int VinGetLicProductCount() {
        return 0;
    }

    public String VinGetLicVersion() {
        return "";
    }

    public String VinGetLicProduct(int index) {
        return "";
    }
}
