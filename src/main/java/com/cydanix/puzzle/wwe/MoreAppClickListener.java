/*
 * Click handler for the settings dialog's more-apps button. On Samsung or Amazon builds it opens
 * this app's store page through SaveUtils; otherwise it starts a market search for the developer
 * name. In every case it then cancels the dialog.
 */
package com.cydanix.puzzle.wwe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreAppClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    MoreAppClickListener(SettingsDialog d)
    {
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        if (GameConfig.isSamsung()) {
            SaveUtils.openAppStore();
        } else if (GameConfig.isAmazon()) {
            SaveUtils.openAppStore();
        } else {
            Uri uri = Uri.parse("market://search?q=" + GameConfig.getDevName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            AppConfig.getContext().startActivity(intent);
        }
        // The dialog is cancelled after any branch, including the store launch.
        dialog.cancel();
    }
}
