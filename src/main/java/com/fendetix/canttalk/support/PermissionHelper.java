/*
 * Checks and requests single runtime permissions from a fragment. A request goes straight to the
 * system prompt unless the system says a rationale should be shown, in which case a non-cancelable
 * dialog explains why; its Enable button repeats the request and its Ignore button dismisses the
 * dialog and reports a denial to the fragment.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.fendetix.canttalk.R;

public class PermissionHelper
{
    public static boolean hasPermission(Context context, String permission)
    {
        // Below Marshmallow permissions are granted at install, so true is returned without a
        // check.
        if(AppIcons.isMarshmallowOrLater())
        {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        else
        {
            return true;
        }
    }

    public static void requestPermissionById(Fragment fragment, String permission, int requestCode, int rationaleMessageId)
    {
        // The rationale flag is false both before the first request and after the user chose not
        // to be asked again, so both cases go straight to requestPermissions.
        if(!ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(),permission))
        {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
        else
        {
            showRationaleById(fragment, permission, requestCode, rationaleMessageId);
        }
    }

    public static void requestPermission(Fragment fragment, String permission, int requestCode, String rationaleMessage)
    {
        if(!ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(),permission))
        {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
        else
        {
            showRationale(fragment, permission, requestCode, rationaleMessage);
        }
    }

    private static void showRationaleById(Fragment fragment, String permission, int requestCode, int messageResId)
    {
        showRationale(fragment,permission,requestCode,fragment.getString(messageResId));
    }

    private static void showRationale(Fragment fragment, String permission, int requestCode, String rationaleMessage)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity(), R.style.AppTheme_Dialog);
        dialogBuilder.setTitle(R.string.permission_required);
        dialogBuilder.setMessage(rationaleMessage);
        dialogBuilder.setPositiveButton(R.string.enable, new PermissionRetryClickListener(fragment, permission, requestCode));
        // Not cancelable, so the fragment always gets either a new request or the simulated
        // denial.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setNegativeButton(R.string.ignore, new PermissionRequestClickListener(fragment, requestCode, permission));
        dialogBuilder.show();
    }

    final static void onEnableClicked(Fragment fragment, String permission, int requestCode, DialogInterface dialogInterface, int i)
    {
        fragment.requestPermissions(new String[]{permission},requestCode);
    }
    /**
     * Parameter order differs from onEnableClicked: the request code comes before the permission.
     */
    final static void onIgnoreClicked(Fragment fragment, int requestCode, String permission, DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        // Calling the fragment's result callback directly with PERMISSION_DENIED lets it run the
        // same denial handling as after a real system refusal.
        fragment.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
    }

}
