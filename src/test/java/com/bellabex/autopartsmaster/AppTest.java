package com.bellabex.autopartsmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.server.StubServer;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: one backend stand-in for the whole run (the app's services keep the
 * address they were built with), and the utilities the app's start initialises.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Phone and password of the stand-in's account that has a role. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "pass1234";
    /** The stand-in's account that has no role yet (group_id "0"). */
    protected static final String PHONE_NO_ROLE = "13900000000";

    protected static StubServer server;
    private int mRequestsBefore;

    @Before
    public void setUpApp() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        mRequestsBefore = server.requests().size();
        PreferencesUtil.init(RuntimeEnvironment.getApplication());
        ToastMaker.init(RuntimeEnvironment.getApplication());
        // ButterKnife takes one click per turn of the main thread; a turn that an earlier test left
        // unrun must not swallow this test's first click.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Screens of earlier tests are never destroyed, so they stay subscribed to the app's
            // event bus and would answer this test's events: each test gets a fresh bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until condition holds; requests answer on other threads. The looper's
     * clock moves on with the wait, so layout passes and delayed posts run as they would.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Intent a start method sends from a screen. */
    protected static Intent started(Consumer<Context> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Taps a view as a person would, one tap per frame. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(View parent, int id) {
        tap(parent.findViewById(id));
    }

    /** The text of the TextView id under view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id on the screen. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first view under root whose text is text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (a direct child of the list) that shows text, scrolled into view. */
    protected static View row(RecyclerView list, String text) {
        waitUntil(() -> {
            for (int i = 0; list.getAdapter() != null && findText(list, text) == null
                    && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return findText(list, text) != null;
        });
        View view = findText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The fields of each request this test sent to path. */
    protected List<Map<String, String>> requestsTo(String path) {
        List<RecordedRequest> all = server.requests();
        return all.subList(mRequestsBefore, all.size()).stream()
                .filter(r -> StubServer.pathOf(r).equals(path))
                .map(StubServer::fields)
                .collect(Collectors.toList());
    }
}
