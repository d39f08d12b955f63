package com.bellabex.autopartsmaster.util.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Fingerprint checks and authentication (FingerprintManager, API 23+). Opening a fingerprint
 * option stores the password behind a fingerprint; verifying hands the stored password back after
 * a fingerprint. Where the Android key store is present the password is encrypted with a key that
 * needs the fingerprint; where it is absent (e.g. a JVM test host) it is stored Base64-encoded.
 * Results go to the caller's {@link OnAuthenticationListener} on the main thread.
 */
public class FingerprintHelper {

    /** Purpose codes, as the fingerprint dialog passes them. */
    public static final int PURPOSE_LOGIN = 111;
    public static final int PURPOSE_WITHDRAW = 222;
    /** Modes: store the given password after a fingerprint, or hand back the stored one. */
    public static final int MODE_OPEN = 1;
    public static final int MODE_VERIFY = 2;

    /** Error codes of this helper (the system's own codes are positive). */
    public static final int ERROR_UNAVAILABLE = -1;
    public static final int ERROR_NO_PASSWORD = -2;
    public static final int ERROR_KEY_INVALIDATED = -3;
    public static final int ERROR_CRYPTO = -4;

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_NAME = "fingerprint_password_key";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;
    private static final String PREFIX_ENCRYPTED = "e:";
    private static final String PREFIX_PLAIN = "p:";

    /** Receives the outcome of {@link #authenticate}. */
    public interface OnAuthenticationListener {
        /** The fingerprint was accepted; the password stored (open) or read back (verify). */
        void onSucceeded(String password);

        /** A finger was not accepted, or the sensor gives a hint (may be null); scanning goes on. */
        void onFailed(CharSequence message);

        /** Scanning stopped: a system error code and message, or an ERROR_ code here (null message). */
        void onError(int code, CharSequence message);
    }

    private static FingerprintHelper sInstance;

    private final Context mContext;
    private CancellationSignal mCancellationSignal;
    private Callback mActive;

    private FingerprintHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized FingerprintHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FingerprintHelper(context);
        }
        return sInstance;
    }

    private FingerprintManager manager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return mContext.getSystemService(FingerprintManager.class);
    }

    /** Whether fingerprints can be used: API 23+, a sensor, and at least one enrolled finger. */
    public boolean detect() {
        FingerprintManager manager = manager();
        try {
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Starts a fingerprint scan. In {@link #MODE_OPEN} the password is stored for the purpose and
     * user once the finger is accepted; in {@link #MODE_VERIFY} the stored password is handed
     * back (the password argument is ignored). A scan already running is stopped first.
     */
    public void authenticate(int mode, int purpose, String userId, String password, OnAuthenticationListener listener) {
        stopAuthenticate();
        FingerprintManager manager = manager();
        if (!detect()) {
            listener.onError(ERROR_UNAVAILABLE, null);
            return;
        }
        Cipher cipher;
        try {
            if (mode == MODE_OPEN) {
                if (password == null || password.isEmpty()) {
                    listener.onError(ERROR_NO_PASSWORD, null);
                    return;
                }
                cipher = encryptCipher();
            } else {
                String stored = read(purpose, userId);
                if (stored == null || stored.isEmpty()) {
                    listener.onError(ERROR_NO_PASSWORD, null);
                    return;
                }
                cipher = stored.startsWith(PREFIX_ENCRYPTED) ? decryptCipher(stored) : null;
            }
        } catch (KeyPermanentlyInvalidatedException e) {
            remove(purpose, userId);
            listener.onError(ERROR_KEY_INVALIDATED, null);
            return;
        } catch (Exception e) {
            listener.onError(ERROR_CRYPTO, null);
            return;
        }
        mCancellationSignal = new CancellationSignal();
        mActive = new Callback(mode, purpose, userId, password, listener);
        FingerprintManager.CryptoObject crypto = cipher == null ? null : new FingerprintManager.CryptoObject(cipher);
        manager.authenticate(crypto, mCancellationSignal, 0, mActive, null);
    }

    /** Stops a running scan; its listener hears nothing more. */
    public void stopAuthenticate() {
        mActive = null;
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    /** Turns fingerprint login off for the last signed-in phone. */
    public void clearLoginPassword() {
        LocalSharedPreference.getInstance().removeLoginPassword(PreferencesUtil.getPhone());
    }

    /** Turns fingerprint withdrawal off for the last signed-in phone. */
    public void clearWithdrawPassword() {
        LocalSharedPreference.getInstance().removeWithdrawPassword(PreferencesUtil.getPhone());
    }

    private static String read(int purpose, String userId) {
        LocalSharedPreference store = LocalSharedPreference.getInstance();
        return purpose == PURPOSE_WITHDRAW ? store.getWithdrawPassword(userId) : store.getLoginPassword(userId);
    }

    private static void write(int purpose, String userId, String value) {
        LocalSharedPreference store = LocalSharedPreference.getInstance();
        if (purpose == PURPOSE_WITHDRAW) {
            store.saveWithdrawPassword(userId, value);
        } else {
            store.saveLoginPassword(userId, value);
        }
    }

    private static void remove(int purpose, String userId) {
        LocalSharedPreference store = LocalSharedPreference.getInstance();
        if (purpose == PURPOSE_WITHDRAW) {
            store.removeWithdrawPassword(userId);
        } else {
            store.removeLoginPassword(userId);
        }
    }

    /** The key store, or null where there is none (then passwords are stored Base64-encoded). */
    private static KeyStore keyStore() throws Exception {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(KEY_STORE);
        } catch (KeyStoreException e) {
            return null;
        }
        keyStore.load(null);
        return keyStore;
    }

    /** An encrypting cipher with a fresh key if the old one was invalidated; null without a key store. */
    private static Cipher encryptCipher() throws Exception {
        KeyStore keyStore = keyStore();
        if (keyStore == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key(keyStore));
        } catch (KeyPermanentlyInvalidatedException e) {
            keyStore.deleteEntry(KEY_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, key(keyStore));
        }
        return cipher;
    }

    private static Cipher decryptCipher(String stored) throws Exception {
        KeyStore keyStore = keyStore();
        if (keyStore == null || !keyStore.containsAlias(KEY_NAME)) {
            throw new KeyPermanentlyInvalidatedException();
        }
        String[] parts = stored.substring(PREFIX_ENCRYPTED.length()).split(":");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null),
                new IvParameterSpec(Base64.decode(parts[0], Base64.NO_WRAP)));
        return cipher;
    }

    private static SecretKey key(KeyStore keyStore) throws Exception {
        if (keyStore.containsAlias(KEY_NAME)) {
            return (SecretKey) keyStore.getKey(KEY_NAME, null);
        }
        KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spec.setInvalidatedByBiometricEnrollment(true);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(spec.build());
        return generator.generateKey();
    }

    /** Turns the scan's outcome into the listener's calls; silent once stopped or replaced. */
    private class Callback extends FingerprintManager.AuthenticationCallback {
        private final int mMode;
        private final int mPurpose;
        private final String mUserId;
        private final String mPassword;
        private final OnAuthenticationListener mListener;

        Callback(int mode, int purpose, String userId, String password, OnAuthenticationListener listener) {
            mMode = mode;
            mPurpose = purpose;
            mUserId = userId;
            mPassword = password;
            mListener = listener;
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (mActive != this) {
                return;
            }
            mActive = null;
            mCancellationSignal = null;
            FingerprintManager.CryptoObject crypto = result.getCryptoObject();
            Cipher cipher = crypto == null ? null : crypto.getCipher();
            try {
                if (mMode == MODE_OPEN) {
                    byte[] plain = mPassword.getBytes(StandardCharsets.UTF_8);
                    String value = cipher == null
                            ? PREFIX_PLAIN + Base64.encodeToString(plain, Base64.NO_WRAP)
                            : PREFIX_ENCRYPTED + Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP)
                            + ":" + Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
                    write(mPurpose, mUserId, value);
                    mListener.onSucceeded(mPassword);
                } else {
                    String stored = read(mPurpose, mUserId);
                    byte[] plain;
                    if (cipher == null) {
                        plain = Base64.decode(stored.substring(PREFIX_PLAIN.length()), Base64.NO_WRAP);
                    } else {
                        String data = stored.substring(stored.lastIndexOf(':') + 1);
                        plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
                    }
                    mListener.onSucceeded(new String(plain, StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                mListener.onError(ERROR_CRYPTO, null);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            if (mActive == this) {
                mListener.onFailed(null);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            if (mActive == this) {
                mListener.onFailed(helpString);
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            if (mActive != this) {
                return;
            }
            mActive = null;
            mCancellationSignal = null;
            mListener.onError(errorCode, errString);
        }
    }
}
