/*
 * Robolectric tests of AnalyticsBridgeImpl over a real FirebaseApp. They check which origins may
 * register a listener, which logged events reach listeners, and how the app's data-collection
 * setting gates delivery. Each test initializes a fresh app and bridge and clears Firebase
 * instances afterwards, so registrations do not carry over between tests. Listeners append "code
 * name" strings to the shared delivered list, where code is the int the bridge passes.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.events.Subscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dravalio.draw.project.AppRobolectricTest;

public class AnalyticsBridgeImplTest extends AppRobolectricTest {

    private FirebaseApp app;
    private AnalyticsBridge bridge;
    private final List<String> delivered = new ArrayList<>();

    @Before
    public void startBridge() {
        // An application id and a project id are enough options to initialize the app here.
        app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("draw").build());
        bridge = AnalyticsBridgeImpl.getInstance(app, RuntimeEnvironment.getApplication(), app.get(Subscriber.class));
    }

    @After
    public void clearFirebase() {
        // Clearing the instances lets the next test's initializeApp create the default app again.
        FirebaseApp.clearInstancesForTest();
    }

    private AnalyticsBridge.ListenerRegistration register(String origin) {
        // Every listener writes to the same list, so the assertions see delivery order across
        // listeners.
        return bridge.registerListener(origin, (code, event) -> delivered.add(code + " " + event.getString("name")));
    }

    @Test
    public void listenersOnlyForKnownOriginsOnce() {
        // "fiam", "crash" and "clx" are each accepted once, while a second "fiam", "fcm" and the
        // empty origin all get null.
        assertNotNull(register("fiam"));
        assertNotNull(register("crash"));
        assertNotNull(register("clx"));
        assertNull(register("fiam"));
        assertNull(register("fcm"));
        assertNull(register(""));
    }

    @Test
    public void eventsPassTheChecksBeforeTheyReachListeners() {
        register("fiam");
        register("clx");
        Bundle params = new Bundle();
        params.putString("item", "dagger");
        bridge.logEvent("app", "open", params);
        // A single logEvent reaches both listeners, with codes 1 and 2, and the bridge adds origin
        // "app" to the caller's own Bundle.
        assertEquals("[1 open, 2 open]", delivered.toString());
        assertEquals("app", params.getString("origin"));

        bridge.logEvent("fiam", "shown", null);
        bridge.logEvent("", "open", null);
        bridge.logEvent("app", "2open", null);
        params.putIntArray("bad", new int[]{1});
        bridge.logEvent("app", "open", params);
        // Only "2 shown" is added: the event from origin "fiam" is delivered once, with code 2.
        // The empty origin, the name starting with a digit and the int array parameter are each
        // dropped.
        assertEquals("[1 open, 2 open, 2 shown]", delivered.toString());
    }

    @Test
    public void dataCollectionChangeReachesMeasurement() {
        register("crash");
        // With collection off, "open" is not delivered. After collection is turned back on,
        // "close" reaches the only listener, crash, with code 2.
        app.setDataCollectionDefaultEnabled(false);
        bridge.logEvent("app", "open", null);
        app.setDataCollectionDefaultEnabled(true);
        bridge.logEvent("app", "close", null);
        assertEquals("[2 close]", delivered.toString());
    }
}
