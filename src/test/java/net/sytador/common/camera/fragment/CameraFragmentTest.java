/*
 * Checks how CameraFragment turns device angles into an EXIF orientation. The fragment is attached
 * to a bare FragmentActivity, its private orientation listener is read by reflection, and angles
 * are fed to it in order. After each sequence, getDegree is compared with the expected
 * ExifInterface constant.
 */
package net.sytador.common.camera.fragment;

import static org.junit.Assert.assertEquals;

import android.media.ExifInterface;
import android.view.OrientationEventListener;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera screen's shot orientation follows how the device is held. */
@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {

    @Test
    public void uprightTiltAndFlatDeviceKeepTheRightPhotoOrientation() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraFragment fragment = new CameraFragment();
        // commitNow attaches the fragment at once, so its listener exists before the field is
        // read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Reflection depends on the private field's exact name; renaming the field breaks this
        // test.
        Field field = CameraFragment.class.getDeclaredField("orientationEventListener");
        field.setAccessible(true);
        OrientationEventListener listener = (OrientationEventListener) field.get(fragment);

        // Landscape, then upright with a slight tilt to the left.
        listener.onOrientationChanged(270);
        listener.onOrientationChanged(330);
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, fragment.getDegree());
        // Landscape, then laid flat on the table.
        listener.onOrientationChanged(270);
        // ORIENTATION_UNKNOWN is what OrientationEventListener reports when the device lies nearly
        // flat. The expected NORMAL shows that the earlier 270 reading is not kept.
        listener.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN);
        assertEquals(ExifInterface.ORIENTATION_NORMAL, fragment.getDegree());
    }
}
