/*
 * Starts each push service with Robolectric's ServiceController, sends start commands to it
 * directly and then destroys it. Each start must return START_STICKY, which asks Android to
 * recreate the service if it is killed.
 */
package com.nordelor.juzhen.android.personal;

import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Intent;

import com.nordelor.juzhen.android.igpush.OppoPushService;
import com.nordelor.juzhen.android.igpush.myigpush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The push services the manifest declares start, take start commands and stop. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void getuiServiceStartsAndStaysStarted() {
        ServiceController<myigpush> controller = Robolectric.buildService(myigpush.class).create();
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));
        controller.destroy();
    }

    @Test
    public void oppoServiceHandlesRepeatedStartsWithoutPushSupport() {
        ServiceController<OppoPushService> controller = Robolectric.buildService(OppoPushService.class).create();
        OppoPushService service = controller.get();
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
        // A second command on the same instance, with start id 2, must give the same result.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 2));
        controller.destroy();
    }
}
