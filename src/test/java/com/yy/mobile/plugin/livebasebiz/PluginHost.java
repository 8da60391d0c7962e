package com.yy.mobile.plugin.livebasebiz;

import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.garvato.core.utils.HostCoresDartsFactory;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.plugin.homeapi.HomeApiDartsFactory;
import com.yy.mobile.start.ParallelInit;

import android.os.Looper;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Does the host's part of loading the plug-in, once per JVM: app context, host cores, initialize, the init step. */
public final class PluginHost {
    /**
     * Rooms opened by openRoom(), kept so that the next start() can close them. Each call to
     * start() empties the list.
     */
    private static final List<ActivityController<LiveTemplateActivity>> ROOMS = new ArrayList<>();
    /**
     * Set on the first start(). Later tests in the same JVM then skip the one-time init and only
     * close rooms and reset the app context.
     */
    private static boolean started;

    private PluginHost() {
    }

    /** Also closes the live rooms an earlier test left open, so that their components stop listening. */
    public static synchronized void start() {
        for (ActivityController<LiveTemplateActivity> room : ROOMS) {
            try {
                // Only rooms still alive are driven through pause, stop and destroy, in that
                // lifecycle order.
                if (!room.get().isDestroyed()) {
                    room.pause().stop().destroy();
                }
            } catch (IllegalStateException e) {
                // the room's window belonged to the earlier test's looper; its onDestroy has run
            }
        }
        ROOMS.clear();
        // Set on every call, before the started check, because Robolectric gives each test a new
        // Application.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        if (started) {
            return;
        }
        started = true;
        // Runs in this order: the Darts factories are registered, then the entry point is
        // initialized with null, then the init steps run.
        DartsApi.init(new DartsFactory[]{new HostCoresDartsFactory(), new HomeApiDartsFactory()});
        BasePluginEntryPoint.INSTANCE.initialize(null);
        ParallelInit.runSteps();
    }

    /** Opens a live room as the host does: its activity, with a room of the class the plug-in installed. */
    public static synchronized LiveTemplateActivity openRoom() {
        // setup() drives create, start and resume, so the returned activity is already showing.
        ActivityController<LiveTemplateActivity> room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        ROOMS.add(room);
        return room.get();
    }

    /** Starts a local server for the app's HTTP requests: the stand-in's host setting points them at it. */
    public static void serve(MockWebServer server) throws IOException {
        server.start();
        // This is a JVM-wide property pointing at the server root, trailing slash included. It
        // outlives the test unless cleared.
        System.setProperty(RequestManager.BASE_URL_PROPERTY, server.url("/").toString());
    }

    /** Idles the main looper, 50 ms of its clock at a time, until the condition holds (answers from other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        // Stops after 150 rounds: 150 × 50 ms is 7.5 s of looper clock and at least 3 s of real
        // time. After that the assert below fails.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // Idling only moves the looper clock, so a real sleep gives other threads time to
                // answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The last event of the type among the events a test collected, or null. */
    public static <T> T last(List<?> events, Class<T> type) {
        // Scans from the end, so the newest match wins. An empty list or no match gives null.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }
}
