package net.sytador.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.databinding.ActivityTestLivecastApiChangeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The manifest and the resources that aapt builds, as Android reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildFoundationTest {

    @Test
    public void launcherIntentResolvesToCommIntroActivity() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(BuildConfig.APPLICATION_ID, context.getPackageName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals("net.sytador.common.activitys.CommIntroActivity", found.get(0).activityInfo.name);
    }

    @Test
    public void bindingLayoutInflatesAndBinds() {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityTestLivecastApiChangeBinding binding =
                ActivityTestLivecastApiChangeBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.testUrlEdit);
        assertNotNull(binding.testApiRadioGroup);
    }
}
