/*
 * Runs NotAuthorisedToast once under Robolectric, then checks through the toast shadow that the
 * latest toast shows the add-on not-authorised text.
 */
package app.toast;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotAuthorisedToastTest {
    @Test
    public void showsTheNotAuthorisedText() {
        new NotAuthorisedToast(RuntimeEnvironment.getApplication()).run();
        assertEquals("Add-on connection not authorised", ShadowToast.getTextOfLatestToast());
    }
}
