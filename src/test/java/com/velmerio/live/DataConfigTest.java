/*
 * Checks the App's shared DataConfig under Robolectric, which starts each test with a new
 * application and empty preferences. It covers the defaults, and checks that saveData stores every
 * setting so that a freshly built DataConfig reads them back. It also covers how replies are
 * picked from a %%-separated content string, in order or at random, the prompt given when no
 * content is set, and the ranges of the timing values.
 */
package com.velmerio.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velmerio.live.utils.DataConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DataConfigTest {

    /**
     * Packs the nine integer settings in a fixed order, so that a single array assert compares all
     * of them.
     */
    private static int[] settings(DataConfig c) {
        return new int[]{c.maxCount, c.runNum, c.runSleep, c.runSleepMax, c.durationMax,
                c.durationMin, c.lookMin, c.lookMax, c.roomNum};
    }

    @Test
    public void settingsRoundTrip() {
        DataConfig config = App.getInstance().config;
        // Defaults on a fresh install, in the order given by settings.
        assertArrayEquals(new int[]{100, 1, 1000, 1000, 5000, 2000, 0, 0, 1}, settings(config));
        assertTrue(config.Disorder);

        config.maxCount = 7; config.runNum = 2; config.runSleep = 30; config.runSleepMax = 40;
        config.durationMax = 50; config.durationMin = 6; config.lookMin = 8; config.lookMax = 9;
        config.roomNum = 3; config.Disorder = false;
        config.saveData();
        // A new DataConfig reads from storage, so a match shows the values were saved and not only
        // changed in memory.
        DataConfig read = new DataConfig(App.getInstance());
        assertArrayEquals(settings(config), settings(read));
        assertFalse(read.Disorder);
    }

    @Test
    public void repliesInOrderWrapAround() {
        DataConfig config = App.getInstance().config;
        config.Disorder = false;
        // Content that is set but empty gives an empty reply, not the prompt that noContentPrompts
        // sees.
        config.setContent("");
        assertEquals("", config.getMessage());

        // Three replies taken in order: the fourth and fifth calls wrap around to "a" and "b".
        config.setContent("a%%b%%c");
        for (String reply : new String[]{"a", "b", "c", "a", "b"}) {
            assertEquals(reply, config.getMessage());
        }
        // Fewer replies than the replies already given: the last, then the first again.
        config.setContent("x%%y");
        assertEquals("y", config.getMessage());
        assertEquals("x", config.getMessage());

        // With Disorder set the pick is random, so the test only checks that the reply is one of
        // the stored replies.
        config.Disorder = true;
        assertTrue(Arrays.asList("x", "y").contains(config.getMessage()));
    }

    @Test
    public void noContentPrompts() {
        DataConfig config = App.getInstance().config;
        // No content has been set in this test, so both forms of getMessage give the prompt.
        assertEquals("请输入内容", config.getMessage());
        assertEquals("请输入内容", config.getMessage(0));
    }

    @Test
    public void intervalsWithinSettings() {
        DataConfig config = App.getInstance().config;
        // Defaults give a look time of 0 (lookMin and lookMax are both 0) and a sleep of 1000
        // (runSleep and runSleepMax are both 1000).
        assertEquals(0, config.getLookTime());
        assertEquals(1000, config.getSleepTime());
        config.durationMin = 1;
        config.durationMax = 2;
        Set<Integer> seen = new HashSet<>();
        // In 100 draws from 1 to 2, both values are all but certain to appear, so the set shows
        // the interval reaches both ends and nothing outside them.
        for (int i = 0; i < 100; i++) {
            seen.add(config.getSendInterval());
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), seen);
    }
}
