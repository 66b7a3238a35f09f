/*
 * Shows a rating prompt from the constructor when the user has not yet rated or declined and the
 * stored prompt time has passed. The three buttons record the choice in shared settings. Rate Now
 * marks the app rated and opens its store page. Never only marks it rated. Later moves the prompt
 * time one day ahead. Closing the dialog without a button changes no setting, so the prompt comes
 * back the next time the check runs.
 */
package dordelin.alldict.com.base.util.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import res.Attrs;
import res.ResString;

public class RateDialog {

    private final Context context;

    public RateDialog(Context context) {
        this.context = context;
        // Both conditions are read again each time a RateDialog is built, so a single construction
        // is the whole check-and-show step.
        if (!SPHelper.getInstance(context).isRate() && isRatePromptDue())
            showDialog();
    }

    /**
     * The stored prompt time and the current time are both in Unix seconds.
     */
    private Boolean isRatePromptDue() {
        // For example, a stored time of 1000 and a current time of 1001 seconds make the prompt
        // due; a time still in the future keeps it hidden.
        return SPHelper.getInstance(context).getRatePromptTime() < System.currentTimeMillis() / 1000;
    }

    private void openMarketPage() {
        // The rated flag is saved before the store is opened, so the prompt will not return even
        // if the activity launch then fails.
        SPHelper.getInstance(context).setRate(true);

        String appPackageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + appPackageName));
        context.startActivity(intent);
    }

    private void postponeRatePrompt() {
        long currentTimestamp = System.currentTimeMillis() / 1000;
        long oneDay = 86400;
        // For example, a press at second 1000 stores 87400, so the next check shows the dialog
        // only after a full day.
        long nextSuggestDate = currentTimestamp + oneDay;

        SPHelper.getInstance(context).setRatePromptTime(nextSuggestDate);
    }

    public void dismiss() {

    }

    public void showDialog() {
        // Converts 8 density-independent pixels into whole device pixels for the padding on all
        // four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView rate = new TextView(context);
        rate.setTextSize(18);
        rate.setTextColor(Color.BLACK);
        rate.setPadding(padding, padding, padding, padding);
        rate.setText("\n" + context.getString(ResString.rateMessage) + "\n\u2605\u2605\u2605\u2605\u2605\n");
        rate.setGravity(Gravity.CENTER_HORIZONTAL);

        builder.setView(rate);
        builder.setTitle(context.getString(ResString.rateTitle));
        builder.setPositiveButton(context.getString(ResString.rateNow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                openMarketPage();
            }
        });
        builder.setNegativeButton(context.getString(ResString.rateNever), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                SPHelper.getInstance(context).setRate(true);
            }
        });
        builder.setNeutralButton(context.getString(ResString.rateLater), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                postponeRatePrompt();
            }
        });

        final AlertDialog dialog = builder.create();
        // The buttons exist only once the dialog is shown, so their colors are set in the show
        // listener instead of right after create().
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dlg) {
                int color = ColorUtils.getColor(context, Attrs.buttonTextColor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(color);
            }
        });
        dialog.show();
    }
}
