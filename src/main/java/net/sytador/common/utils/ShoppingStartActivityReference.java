/*
 * Three private helpers that each start one screen from a given context. QboxActivity and
 * CartActivity are brought to the front if already in the task, and IntroBannerActivity is reused
 * with the activities above it cleared.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.content.Intent;

import net.sytador.common.AppInitializer;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.shopping.activities.CartActivity;
import net.sytador.common.shopping.qbox.QboxActivity;

public class ShoppingStartActivityReference {

    private void startQboxActivity(Context context) {

        Intent intent = new Intent(context, QboxActivity.class);
        // REORDER_TO_FRONT moves an existing instance to the top of the task rather than creating
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

    }

    private void startCartActivity(Context context) {

        // The cart URL is the site base URL with a fixed path appended, so a base ending in a
        // slash would yield a doubled slash.
        String targetUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Order/Cart.aspx";
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra("url", targetUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

    }

    private void startMainActivity(Context context) {

        Intent intent = new Intent(context, IntroBannerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // from_activity tags the intent with this class name as its source.
        intent.putExtra("from_activity", "ShoppingStartActivityReference");
        context.startActivity(intent);

    }

}
