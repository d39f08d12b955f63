package com.bellabex.autopartsmaster.util;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.source.remote.AutoPartsService;
import com.bellabex.autopartsmaster.util.control.EventImpl;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads files by absolute URL (3D model zips, web resources). While a body is read, its
 * progress goes to {@link EventImpl} under the URL as key.
 */
public class Engine {

    /** File downloads; the body is streamed, not held in memory. */
    public interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String url);
    }

    private static volatile Engine sInstance;

    private final DownloadApi mDownloadApi;

    private Engine() {
        // No login check here: the app's AuthorizationInterceptor reads each whole body, which a
        // file download must not do.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // The URLs are absolute; the base URL only completes the builder.
        DownloadApi api = new Retrofit.Builder()
                .baseUrl(AutoPartsService.baseUrl(R.string.api_base_url, R.string.api_base_url_develop))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadApi.class);
        mDownloadApi = url -> api.downloadFile(url).map(body -> new ProgressResponseBody(url, body));
    }

    public static Engine getInstance() {
        if (sInstance == null) {
            synchronized (Engine.class) {
                if (sInstance == null) {
                    sInstance = new Engine();
                }
            }
        }
        return sInstance;
    }

    public DownloadApi getDownloadApi() {
        return mDownloadApi;
    }

    /**
     * A body that reports its reading progress under the URL the caller asked for, once per
     * whole percent and at the end. Bodies of unknown length report nothing.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final String mKey;
        private final ResponseBody mBody;
        private BufferedSource mSource;

        ProgressResponseBody(String key, ResponseBody body) {
            mKey = key;
            mBody = body;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(counting(mBody.source()));
            }
            return mSource;
        }

        @Override
        public void close() {
            mBody.close();
        }

        private Source counting(Source source) {
            return new ForwardingSource(source) {
                private long mTotalRead;
                private long mLastPercent = -1;
                private boolean mDone;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    long length = contentLength();
                    if (length <= 0 || mDone) {
                        return read;
                    }
                    if (read == -1) {
                        mDone = true;
                        EventImpl.getInstance().notifyItemRangeChanged(mKey, mTotalRead, length, true);
                        return read;
                    }
                    mTotalRead += read;
                    long percent = mTotalRead * 100 / length;
                    if (percent != mLastPercent) {
                        mLastPercent = percent;
                        EventImpl.getInstance().notifyItemRangeChanged(mKey, mTotalRead, length, false);
                    }
                    return read;
                }
            };
        }
    }
}
