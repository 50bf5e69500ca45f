/*
 * Base error listener that hands every Volley error to the subclass's onNetworkError and offers a
 * shared "connection failed" dialog, throttled through NetworkTimer.
 */
package net.sytador.common.utils.network;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.sytador.common.R;

public abstract class CommNetWorkErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        onNetworkError(error);
    }

    abstract public void onNetworkError(VolleyError error);

    /**
     * Returns without a dialog when the context is null or a dialog appeared in the last 10
     * seconds. After showing one, it calls NetworkTimer.startTimer, which blocks the next dialog
     * for 10000 ms; failures while building or showing the dialog are only logged.
     */
    public void showNetworkErrorDialog(Context con) {
        try {
            if (NetworkTimer.canVisibleNetworkDialog == false || con == null) {
                return;
            }

            try {
                TextView textView = new TextView(con);
                textView.setTextColor(Color.GRAY);
                textView.setPadding(20, 20, 20, 20);
                textView.setGravity(Gravity.CENTER);
                textView.setText(R.string.network_connection_fail);
                new AlertDialog.Builder(con).setView(textView).setPositiveButton(
                        R.string.ok_text, null).show();

                NetworkTimer.startTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
