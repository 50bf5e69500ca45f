/*
 * Builds BasicCheckBoxView inside a started Activity from an attribute set whose background is the
 * wish_btn drawable, and checks that the view comes out selected.
 */
package net.sytador.common.video.view.component;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J35 player components: the check-box row, made from layout attributes with a state-list background. */
@RunWith(RobolectricTestRunner.class)
public class BasicCheckBoxViewTest {

    @Test
    public void rowWithStateListBackgroundIsMadeSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric resolves the drawable reference when the view reads its attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "@drawable/wish_btn").build();
        BasicCheckBoxView row = new BasicCheckBoxView(activity, attrs);
        // state_selected appears in the drawable state only while the view is selected, so this
        // shows construction alone selected the row.
        assertTrue(Arrays.stream(row.getDrawableState()).anyMatch(s -> s == android.R.attr.state_selected));
    }
}
