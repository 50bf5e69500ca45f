/*
 * Shows the activity_test layout and fills its WebViewViewPager with pages from a
 * QstyleWebPagerAdapter built on this activity.
 */
package net.sytador.common.activitys;

import android.app.Activity;
import android.os.Bundle;

import net.sytador.common.R;
import net.sytador.common.shopping.main.QstyleWebPagerAdapter;
import net.sytador.common.views.WebViewViewPager;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        WebViewViewPager viewPager = findViewById(R.id.view_pager);
        QstyleWebPagerAdapter adapter = new QstyleWebPagerAdapter(this);

        viewPager.setAdapter(adapter);
        // Using the adapter's page count as the offscreen limit asks the pager to keep every page
        // alive rather than rebuild pages scrolled away from.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }
}
