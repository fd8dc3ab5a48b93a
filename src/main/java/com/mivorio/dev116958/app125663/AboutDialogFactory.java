/*
 * Builds the About dialog: it reads the app's versionName from the package manager, inflates the
 * about_dialog layout under the AboutDialog style, and fills its text views with HTML from string
 * resources. Each view lookup is null-checked, so a layout without one of these ids still yields a
 * dialog. Throws NameNotFoundException when the package lookup fails; Youtube14250.onCreateDialog
 * catches it and returns no dialog.
 */
package com.mivorio.dev116958.app125663;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogFactory {
    static AlertDialog createAboutDialog(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo versionInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        String appName = String.format("About %s", context.getString(R.string.app_name));
        // The same themed wrapper inflates the view and feeds the builder, so the content and the
        // dialog frame share the AboutDialog style.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.AboutDialog);
        View view = View.inflate(ctw, R.layout.about_dialog, null);
        
        TextView tv = (TextView) view.findViewById(R.id.app_version);
        if (tv != null) {
        	tv.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, versionInfo.versionName)));
        }
        
        tv = (TextView) view.findViewById(R.id.app_developer);
        if (tv != null) {
            // Without LinkMovementMethod, links in the HTML text would render but would not
            // respond to taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        	tv.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by_as_link)));
        	tv.setVisibility(View.VISIBLE);
        }

        // One listener instance serves both the logo view and the banner view.
        View.OnClickListener l = new MivorioLogoClickListener(context);
      
        View separator = view.findViewById(R.id.about_separator);
        if (separator != null) separator.setVisibility(View.GONE);
        
    	tv = (TextView) view.findViewById(R.id.about_mivorio);
        if (tv != null) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        	tv.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb)));
        }
    	
        View v = view.findViewById(R.id.mivorio_logo);
    	if (v != null) {
    		v.setOnClickListener(l);
    	}

        v = view.findViewById(R.id.mivorio_banner);
    	if (v != null) {
    		v.setOnClickListener(l);
    	}

        // A null listener on the OK button means the button only dismisses the dialog.
        return new AlertDialog.Builder(ctw).setTitle(appName).setView(view)
        .setPositiveButton(android.R.string.ok, null).setIcon(R.drawable.ic_launcher_icon).create();
    }
}
