/*
 * Static factories for alert dialog builders and progress dialogs. Every alert builder starts from
 * createBuilder, so all of them share one dialog theme. The other factories are thin variants that
 * fix some of the title, cancelability, button texts and listeners, and delegate to
 * buildMessageDialog, buildTwoButtonDialog or buildEditDialog. Builders come back unshown, so the
 * caller decides when to create and show them, and the progress factories likewise return dialogs
 * that are not yet shown.
 */
package com.tornenor.bldld.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

import com.yh.bldld.uc.R;

public final class DialogHelper {

    /**
     * The only place that sets the alert theme, so changing the style here restyles every builder
     * in this class.
     */
    public static Builder createBuilder(Context context) {
        return new Builder(context, R.style.App_Theme_Dialog_Alert);
    }

    /**
     * Has one positive button with no listener, so tapping it only closes the dialog. cancelable
     * decides whether the back key also closes it.
     */
    public static Builder buildMessageDialog(Context context,
                                             String title,
                                             String message,
                                             boolean cancelable) {
        return createBuilder(context).setCancelable(cancelable)
                .setTitle(title).setMessage(message)
                .setPositiveButton("", null);
    }

    /**
     * Same as buildMessageDialog but never cancelable, so the user can close it only with the
     * positive button.
     */
    public static Builder buildSimpleDialog(Context context,
                                            String title,
                                            String message) {
        return buildMessageDialog(context, title, message, false);
    }

    public static Builder buildMessageOnlyDialog(Context context,
                                                 String message) {
        return buildMessageDialog(context, "", message, false);
    }

    /**
     * Like buildSimpleDialog but with caller-chosen positive text. It is not cancelable, and the
     * button only closes the dialog.
     */
    public static Builder buildTitledDialog(Context context,
                                            String title,
                                            String message,
                                            String positiveText) {
        return createBuilder(context).setCancelable(false)
                .setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, null);
    }

    /**
     * Shared two-button factory that the variants below delegate to. A null listener leaves that
     * button only dismissing the dialog.
     */
    public static Builder buildTwoButtonDialog(Context context,
                                               String title,
                                               String message,
                                               String positiveText, String negativeText,
                                               boolean cancelable,
                                               DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener negativeListener) {
        return createBuilder(context).setCancelable(cancelable)
                .setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }

    /**
     * Sets no cancelability, so the builder's default, cancelable, applies.
     */
    public static Builder buildListenerPairDialog(Context context,
                                                  String message,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener cancelListener) {
        return createBuilder(context)
                .setMessage(message)
                .setPositiveButton("", positiveListener)
                .setNegativeButton("", cancelListener);
    }

    //create a single choice dialog
    public static Builder buildSingleChoiceDialog(Context context,
                                                  String title,
                                                  String[] items,
                                                  int checked,
                                                  DialogInterface.OnClickListener listener) {
        // checked is the index preselected among items, or -1 for none. Picking an item calls
        // listener but does not close the dialog, so the listener must dismiss it if needed.
        Builder builder = createBuilder(context);
        builder.setSingleChoiceItems(items, checked, listener);
        // TextUtils.isEmpty also covers null, so a null or empty title leaves the dialog without a
        // title.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        // The negative button has no listener, so it only closes the dialog.
        builder.setNegativeButton("", null);
        return builder;
    }

    /**
     * Only the positive button gets a listener; the negative one only dismisses.
     */
    public static Builder buildOneListenerDialog(Context context,
                                                 String title,
                                                 String message,
                                                 String positiveText, String negativeText,
                                                 boolean cancelable,
                                                 DialogInterface.OnClickListener listener) {
        return buildTwoButtonDialog(context, title, message,
                positiveText, negativeText, cancelable,
                listener, null);
    }

    /**
     * Overload of the one above with cancelable fixed to false.
     */
    public static Builder buildOneListenerDialog(Context context,
                                                 String title,
                                                 String message,
                                                 String positiveText, String negativeText,
                                                 DialogInterface.OnClickListener listener) {
        return buildTwoButtonDialog(context, title, message,
                positiveText, negativeText, false,
                listener, null);
    }

    /**
     * No listeners are passed, so both buttons only close the dialog.
     */
    public static Builder buildDialogWithoutListeners(Context context,
                                                      String title,
                                                      String message,
                                                      String positiveText, String negativeText,
                                                      boolean cancelable) {
        return buildTwoButtonDialog(context, title, message,
                positiveText, negativeText, cancelable,
                null, null);
    }

    /**
     * Same as the overload above, but without a caller-supplied title.
     */
    public static Builder buildDialogWithoutListeners(Context context,
                                                      String message,
                                                      String positiveText, String negativeText,
                                                      boolean cancelable) {
        return buildTwoButtonDialog(context, "", message,
                positiveText, negativeText, cancelable,
                null, null);
    }


    /**
     * The caller controls the title, message and cancelability, while both button texts are fixed
     * here and neither button has a listener.
     */
    public static Builder buildDialogWithEmptyButtons(Context context,
                                                      String title,
                                                      String message,
                                                      boolean cancelable) {
        return buildTwoButtonDialog(context, title, message,
                "", "", cancelable,
                null, null);
    }

    /**
     * Only the positive button has a listener. The title and both button texts are fixed here.
     */
    public static Builder buildCancelableDialog(Context context,
                                                String message,
                                                boolean cancelable,
                                                DialogInterface.OnClickListener positiveListener) {
        return buildTwoButtonDialog(context, "", message,
                "", "", cancelable,
                positiveListener, null);
    }

    /**
     * Goes through the six-argument buildOneListenerDialog, so the result is never cancelable.
     */
    public static Builder buildSimpleListenerDialog(Context context,
                                                    String message,
                                                    DialogInterface.OnClickListener positiveListener) {
        return buildOneListenerDialog(context, "", message,
                "", "", positiveListener);
    }

    /**
     * Not cancelable and has no listeners, so both buttons only close it.
     */
    public static Builder buildPlainDialog(Context context,
                                           String title,
                                           String message) {
        return buildTwoButtonDialog(context, title, message,
                "", "", false,
                null, null);
    }

    /**
     * The given edit text becomes the whole content view in place of a message, and the caller
     * keeps the reference to read its text in the listeners. The view must not already have a
     * parent, because the dialog attaches it.
     */
    public static Builder buildEditDialog(Context context, String title, AppCompatEditText editText,
                                          String positiveText, String negativeText, boolean cancelable,
                                          DialogInterface.OnClickListener positiveListener,
                                          DialogInterface.OnClickListener negativeListener) {
        return createBuilder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }

    /**
     * The negative button only closes the dialog.
     */
    public static Builder buildEditDialogOneListener(Context context, String title,
                                                     AppCompatEditText editText, String positiveText, String negativeText,
                                                     boolean cancelable, DialogInterface.OnClickListener positiveListener) {
        return buildEditDialog(context, title, editText, positiveText, negativeText,
                cancelable, positiveListener, null);
    }

    /**
     * The negative button text is fixed here, while both listeners come from the caller.
     */
    public static Builder buildEditDialogPositive(Context context, String title,
                                                  AppCompatEditText editText, String positiveText,
                                                  boolean cancelable,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {
        return buildEditDialog(context, title, editText, positiveText, "",
                cancelable, positiveListener, negativeListener);
    }

    /**
     * Only the positive listener is wired. Both button texts are fixed here.
     */
    public static Builder buildEditDialogSingleListener(Context context, String title,
                                                        AppCompatEditText editText,
                                                        boolean cancelable,
                                                        DialogInterface.OnClickListener positiveListener) {
        return buildEditDialog(context, title, editText, "", "",
                cancelable, positiveListener, null);
    }

    /**
     * Like buildEditDialogSingleListener, but also wires the negative listener.
     */
    public static Builder buildEditDialogTwoListeners(Context context, String title,
                                                      AppCompatEditText editText,
                                                      boolean cancelable,
                                                      DialogInterface.OnClickListener positiveListener,
                                                      DialogInterface.OnClickListener negativeListener) {
        return buildEditDialog(context, title, editText, "", "",
                cancelable, positiveListener, negativeListener);
    }

    //region Progress
    //#########################Progress dialog########################

    public static ProgressDialog createProgressDialog(Context context) {
        // Base for all four progress factories below. The result has no message, title or cancel
        // setting of its own.
        return new ProgressDialog(context);
    }

    public static ProgressDialog buildProgressDialog(Context context, boolean cancelable) {
        // cancelable controls whether the back key closes the dialog.
        ProgressDialog progressDialog = createProgressDialog(context);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    public static ProgressDialog createProgressDialogWithMessage(Context context,
                                                                 String message) {
        // Keeps the default cancelability. BaseActivity uses this factory for its loading dialog.
        ProgressDialog pd = createProgressDialog(context);
        pd.setMessage(message);
        return pd;
    }

    /**
     * Sets cancelability, title and message in one call on a fresh dialog.
     */
    public static ProgressDialog createProgressDialogFull(Context context, String title,
                                                          String message, boolean cancelable) {
        ProgressDialog progressDialog = createProgressDialog(context);
        progressDialog.setCancelable(cancelable);//对话框返回键
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        return progressDialog;
    }
    //endregion


    public static ProgressDialog createProgressDialogWithCancel(Context context, String message, boolean cancelable) {
        // Same settings as createProgressDialogFull, minus the title.
        ProgressDialog pd = createProgressDialog(context);
        pd.setCancelable(cancelable);//对话框返回键
        pd.setMessage(message);
        return pd;
    }

    /**
     * Tapping an item calls listener and closes the dialog. The positive button only closes it.
     */
    public static Builder buildListDialog(Context context,
                                          String title, String[] items, String positiveText,
                                          DialogInterface.OnClickListener listener) {
        return createBuilder(context).setTitle(title)
                .setItems(items, listener)
                .setPositiveButton(positiveText, null);
    }

    /**
     * Same as buildListDialog, but without a title.
     */
    public static Builder buildListDialogNoTitle(Context context,
                                                 String[] items, String positiveText,
                                                 DialogInterface.OnClickListener listener) {
        return createBuilder(context)
                .setItems(items, listener)
                .setPositiveButton(positiveText, null);
    }
}
