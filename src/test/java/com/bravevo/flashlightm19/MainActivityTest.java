package com.bravevo.flashlightm19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithItsViews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button power = activity.findViewById(R.id.button1);
        assertEquals("POWER", power.getText().toString());
        assertNotNull(activity.findViewById(R.id.PREVIEW));
        assertNotNull(activity.findViewById(R.id.linearLayout_advertisement));
    }
}
