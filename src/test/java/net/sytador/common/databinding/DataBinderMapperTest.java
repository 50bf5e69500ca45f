/*
 * Checks which binding class DataBindingUtil returns for two data-binding layouts. For the default
 * configuration the phone layout must map to its plain Impl class. Under the sw600dp qualifier the
 * same layout id must map to its Sw600dp Impl class.
 */
package net.sytador.common.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import net.sytador.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * DataBindingUtil inflates a data-binding layout through the app's DataBinderMapperImpl to its
 * Impl, chosen by the root tag of the layout variant that the configuration picks.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private Class<?> bindingOf(int layout) {
        // Wraps the application in AppTheme, so theme attributes used by the layouts resolve when
        // they are inflated.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        // Inflates with no parent and without attaching. Only the runtime class of the binding is
        // returned for comparison.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false).getClass();
    }

    @Test
    public void phoneLayoutBindsItsImpl() {
        assertEquals(CastDialogQuizBindingImpl.class, bindingOf(R.layout.cast_dialog_quiz));
        assertEquals(LayoutGuideBannerViewBindingImpl.class, bindingOf(R.layout.layout_guide_banner_view));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletVariantBindsItsOwnImpl() {
        assertEquals(LayoutGuideBannerViewBindingSw600dpImpl.class, bindingOf(R.layout.layout_guide_banner_view));
    }
}
