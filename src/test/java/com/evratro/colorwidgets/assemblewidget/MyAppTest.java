/*
 * Checks that the application Robolectric boots is MyApp with an app.di.SingletonComponentImpl as
 * its generated component, and that start-up leaves exactly one enqueued "WeatherWorker" job,
 * repeating every 15 minutes and needing a connected network.
 */
package com.evratro.colorwidgets.assemblewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void bootsFromTheManifestAndEnqueuesTheWeatherWork() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertTrue(app.generatedComponent() instanceof app.di.SingletonComponentImpl);
        // get() blocks on the future WorkManager returns; WorkManager can be reached here because
        // ShadowMyApp runs its startup provider before MyApp's own onCreate.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WeatherWorker").get();
        assertEquals(1, infos.size());
        WorkInfo info = infos.get(0);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        // 15 * 60 * 1000 = 900000 ms.
        assertEquals(15 * 60 * 1000L, info.getPeriodicityInfo().getRepeatIntervalMillis());
        assertEquals(NetworkType.CONNECTED, info.getConstraints().getRequiredNetworkType());
    }
}
