/*
 * Checks DataUtils on a Robolectric runtime: that its two random-number methods stay inside their
 * ranges, and that its item icon list holds six ids that each load as a drawable.
 */
package com.galrovel.adplatformproject.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Test
    public void randomNumberCoversSixtyToOneHundredTwenty() {
        // Starting min and max at the opposite extremes lets the first draw set both; over 3000
        // draws the test expects the ends 60 and 120 themselves to turn up, so both bounds must be
        // reachable.
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int i = 0; i < 3000; i++) {
            int n = DataUtils.getRandomNumber();
            min = Math.min(min, n);
            max = Math.max(max, n);
        }
        assertEquals(60, min);
        assertEquals(120, max);
    }

    @Test
    public void randomNumberByKsStaysInOneHundredToTenThousand() {
        for (int i = 0; i < 3000; i++) {
            int n = DataUtils.getRandomNumberByKs();
            assertTrue(n + " out of range", n >= 100 && n <= 10000);
        }
    }

    @Test
    public void sixItemIconsResolveToDrawables() {
        // Robolectric supplies the application context, so resource ids resolve without a device.
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> ids = DataUtils.getItemDrawableId();
        assertEquals(6, ids.size());
        for (int id : ids) {
            assertNotNull(context.getDrawable(id));
        }
    }
}
