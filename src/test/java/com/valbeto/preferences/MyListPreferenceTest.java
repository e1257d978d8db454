/*
 * Robolectric tests showing that MyListPreference reports the text from its mysummary attribute as
 * its summary, whatever entry is chosen, and a null summary when the attribute is absent.
 */
package com.valbeto.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valbeto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyListPreferenceTest {
    @Test
    public void summaryIsTheFixedTextWhateverIsChosen() {
        // The attribute set carries only mysummary, set to "Brightness".
        MyListPreference preference = new MyListPreference(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.mysummary, "Brightness").build());
        preference.setEntries(new CharSequence[]{"Low", "High"});
        preference.setEntryValues(new CharSequence[]{"1", "2"});
        // Choosing value "2" selects the "High" entry, yet the summary must stay the fixed
        // attribute text.
        preference.setValue("2");
        assertEquals("Brightness", preference.getSummary());
    }

    @Test
    public void summaryIsNullWithoutTheAttribute() {
        // An empty attribute set leaves the summary null rather than falling back to an entry.
        MyListPreference preference = new MyListPreference(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        assertNull(preference.getSummary());
    }
}
