/*
 * Builds and shows centred dialogs from custom layouts. Each public show method inflates a layout
 * and gets an already visible AlertDialog from showDialog. It then fills the text views and wires
 * the buttons to dismiss the dialog and report to a DialogCallback. showDialog is the one shared
 * path: it creates the dialog with the MyDialog style, shows it, swaps in the inflated view and
 * sets the width to 80% of the display. Each call overwrites currentDialog, so
 * dismissCurrentDialog and the lifecycle onDestroy hook only reach the most recently shown dialog.
 */
package com.philips.easykey.lock.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.philips.easykey.lock.R;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Implements DefaultLifecycleObserver so that an instance added to a LifecycleOwner's lifecycle
 * can close its latest dialog when that owner is destroyed.
 */
public class AlertDialogUtil implements DefaultLifecycleObserver {
    /**
     * In the two-button dialogs the left view triggers onCancel and the right view triggers
     * onConfirm. The exception is showIotDeleteCalibrationDialog, whose left button only
     * dismisses. Single-button dialogs only ever call onConfirm. Closing with the back key, where
     * a dialog allows it, calls neither method. Every method accepts a null callback and then just
     * dismisses.
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Holds the dialog most recently created by showDialog. A new show replaces this reference
     * without dismissing the previous dialog, so older dialogs stay open and can no longer be
     * reached from here.
     */
    public AlertDialog currentDialog = null;
    /**
     * A public list that callers may fill. The show methods in this class keep track only of
     * currentDialog, not of this list.
     */
    public List<AlertDialog> dialogs = new ArrayList<>();


    /**
     * Shows a two-button dialog with an optional title and returns it while it is already visible,
     * so the caller can close it from code. The buttons dismiss first and then report, left to
     * onCancel and right to onConfirm.
     */
    public AlertDialog showIotTitleTwoButtonDialog(final Context context, String title, String content,
                                                   String rightMsg, String leftMsg, final DialogCallback callback) {
        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied. The dialog width is instead set by showDialog.
        View innerView = LayoutInflater.from(context).inflate(R.layout.iot_title_two_button_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);

        final AlertDialog dialog = showDialog(context, innerView);
        // Turning cancelable off overrides the true set inside showDialog. The back key then no
        // longer closes the dialog, and the user must press one of the two buttons.
        dialog.setCancelable(false);
        // TextUtils.isEmpty treats both null and "" as empty. INVISIBLE, unlike GONE, keeps the
        // title's space in the layout, so the content does not shift up when no title is given.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.INVISIBLE);
        }
        // Content and button labels are set without checks. A null value shows as empty text in a
        // view that stays visible.
        tv_content.setText(content);
        tv_left.setText(leftMsg);
        tv_right.setText(rightMsg);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so onCancel sees it already
                // closing. Unlike several methods below, the order here is dismiss first, then
                // notify.
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        return dialog;
    }


    /**
     * Shows a delete-confirmation dialog whose only text line is hidden when content1 is null or
     * empty. The left button closes it through followDiss and reports nothing. The right button
     * goes through followSure, which calls onConfirm and then closes. Both the back key and
     * touches outside are disabled, so a button press is the only way out.
     */
    public void showIotDeleteCalibrationDialog(Context context, String content1, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.iot_delete_calibration_dialog, null);
        TextView content1View = innerView.findViewById(R.id.tv_content1);
        Button tv_button_right = innerView.findViewById(R.id.tv_right);
        Button tv_button_left = innerView.findViewById(R.id.tv_left);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Mapping null to "" keeps null away from setText. For example, content1 = null gives
        // empty text and visibility GONE, while "Delete?" gives that text and VISIBLE.
        content1View.setText(TextUtils.isEmpty(content1) ? "" : content1);
        content1View.setVisibility(TextUtils.isEmpty(content1) ? View.GONE : View.VISIBLE);
        tv_button_left.setOnClickListener(v -> followDiss(dialog, v));
        tv_button_right.setOnClickListener(v -> followSure(callback, dialog, v));
    }

    /**
     * Static so it can serve as a lambda target without an instance. The clicked View is ignored,
     * and no callback method is called.
     */
    public static void followDiss(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The callback runs before dismissal, so onConfirm still sees the dialog as showing. With a
     * null callback the dialog is only closed.
     */
    public static void followSure(DialogCallback callback, AlertDialog dialog, View v) {
        if (callback != null) {
            callback.onConfirm();
        }
        dialog.dismiss();
    }
    /**
     * Shows a single-button notice whose title and first content line get their own text colours.
     * Title and both content lines are hidden only when they equal "" exactly. A null value leaves
     * its view visible with empty text. The back key and outside touches are disabled.
     */
    public void showIotSingleButtonCalibrationDialog(Context context, String title, String titleTextColor, String content1, String content1TextColor,
                                                     String content2, String buttonString, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.iot_singlebutton_calibration_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView content1View = innerView.findViewById(R.id.tv_content1);
        TextView content2View = innerView.findViewById(R.id.tv_content2);
        TextView tv_button = innerView.findViewById(R.id.tv_button);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Color.parseColor accepts forms such as "#333333" (opaque) or "#80333333" (with alpha).
        // It throws IllegalArgumentException for an unknown string, and because this runs after
        // showDialog, the dialog is then already on screen with no button listener attached.
        content1View.setTextColor(Color.parseColor(content1TextColor));
        tv_title.setTextColor(Color.parseColor(titleTextColor));
        dialog.setCancelable(false);
        // The check uses "".equals, not TextUtils.isEmpty. A null title takes the else branch and
        // leaves an empty, visible title row.
        if ("".equals(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        if ("".equals(content1)) {
            content1View.setVisibility(View.GONE);
        } else {
            content1View.setVisibility(View.VISIBLE);
            content1View.setText(content1);
        }
        if ("".equals(content2)) {
            content2View.setVisibility(View.GONE);
        } else {
            content2View.setVisibility(View.VISIBLE);
            content2View.setText(content2);
        }
        tv_button.setText(buttonString);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm is reported before the dialog is dismissed, the reverse of the order
                // in showIotTitleTwoButtonDialog.
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a permission-prompt variant of the two-button dialog and returns it already visible.
     * The title is always set and shown, even when empty or null. Both buttons dismiss before they
     * report to the callback, and the back key is disabled.
     */
    public AlertDialog showPermissionTitleTwoButtonDialog(Context context, String title, String content,
                                                    String rightMsg, String leftMsg, final DialogCallback callback){
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_permission_title_two_button_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_left.setText(leftMsg);
        tv_right.setText(rightMsg);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        return dialog;
    }


    /**
     * 无按钮dialog
     */
    public AlertDialog showNoButtonDialog(Context context, String hintTv) {
        // Shows a message with no buttons and returns it already visible. Cancelable stays true
        // from showDialog. The dialog therefore closes through the back key, the returned dialog's
        // dismiss, dismissCurrentDialog while it is still the latest, or onDestroy.
        View innerView = LayoutInflater.from(context).inflate(R.layout.no_button_dialog, null);

        TextView tv_content = innerView.findViewById(R.id.tv_content);

        AlertDialog dialog = showDialog(context, innerView);
        tv_content.setText(hintTv);

        return dialog;
    }

    /**
     * 无按钮dialog，可设置文字颜色、背景颜色和透明度
     */
    public AlertDialog showNoButtonColorDialog(Context context, String hintTv, int titleTvColorID, int backgroundColorID,
                                               float opciyv) {
        // Shows the same layout as showNoButtonDialog, styled before it is attached. The int
        // colours go straight to setTextColor and setBackgroundColor, so they are packed ARGB
        // values, not resource ids to resolve. setAlpha fades the whole inflated view, text
        // included: 0.5f draws it at half opacity and 0f makes it invisible.
        View innerView = LayoutInflater.from(context).inflate(R.layout.no_button_dialog, null);

        TextView tv_content = innerView.findViewById(R.id.tv_content);
        tv_content.setTextColor(titleTvColorID);
        innerView.setAlpha(opciyv);
        innerView.setBackgroundColor(backgroundColorID);
        AlertDialog dialog = showDialog(context, innerView);

        tv_content.setText(hintTv);

        return dialog;
    }

    /**
     * Shows a title, a message and a fixed icon, with no buttons and neither back-key nor
     * outside-touch cancelling. It can only be closed from code: through the returned dialog,
     * dismissCurrentDialog while it is still the latest, or onDestroy.
     */
    public AlertDialog showTitleImgDialog(Context context, String title, String content) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_title_img_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        ImageView iv = innerView.findViewById(R.id.iv);
        AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        tv_title.setText(title);
        tv_content.setText(content);
        // Glide.with(context) ties the image request to the given context's lifecycle. The
        // drawable resource is fixed here, not taken from a parameter.
        Glide.with(context).asDrawable().load(R.drawable.philips_dms_icon_dm_selected).into(iv);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Shows a title, content and two buttons, and returns nothing, so only currentDialog refers to
     * it afterwards. The callback runs before dismissal. The back key and outside touches are both
     * disabled, so a button press is the only user exit.
     */
    public void showTitleTwoButtonDialog(Context context, String title, String content, String leftMsg,
                                         String rightMsg, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_title_two_button_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_left.setText(leftMsg);
        tv_right.setText(rightMsg);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Builds on showTitleTwoButtonDialog with an extra tips text view filled from titleTips. It
     * has the same rules: callback before dismissal, no back-key or outside-touch exit, and a null
     * text shown as empty.
     */
    public void showTitleTwoButtonAlarmDialog(Context context, String title, String titleTips, String content,
                                              String leftMsg, String rightMsg, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_title_two_button_alarm_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content_tisp = innerView.findViewById(R.id.tv_content_tisp);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        tv_title.setText(title);
        tv_content_tisp.setText(titleTips);
        tv_content.setText(content);
        tv_left.setText(leftMsg);
        tv_right.setText(rightMsg);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
    }



    /**
     * Shows a message and two buttons with colour strings. Cancelable stays true from showDialog,
     * so the back key closes the dialog without calling either callback method.
     */
    public void showNoEtTitleTwoButtonDialog(Context context, String message, String leftMsg,
                                             String rightMsg, String leftColor, String rightColor, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.no_et_title_two_button_dialog, null);
        TextView tv_hint = innerView.findViewById(R.id.tv_hint);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        final AlertDialog dialog = showDialog(context, innerView);
        tv_content.setText(message);
        tv_left.setText(leftMsg);
        // The colours are parsed after the dialog is visible. If leftColor fails to parse, the
        // exception stops the method before any listener is set, leaving the back key as the only
        // exit.
        tv_left.setTextColor(Color.parseColor(leftColor));
        tv_right.setText(rightMsg);
        tv_right.setTextColor(Color.parseColor(rightColor));
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * philips 两个按钮 没标题，内容大，内容居中
     *
     * @param context
     * @param message
     * @param leftMsg
     * @param rightMsg
     * @param leftColor
     * @param rightColor
     * @param callback
     */
    public void showPhilipsNoEtTitleTwoButtonDialog(Context context, String message, String leftMsg,
                                                    String rightMsg, String leftColor, String rightColor, final DialogCallback callback) {
        // Wires things the same way as showNoEtTitleTwoButtonDialog but uses a layout with no
        // title view looked up. The left button reports onCancel and the right onConfirm, each
        // before dismissing. The back key still closes the dialog silently.
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_no_et_title_two_button_dialog, null);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        final AlertDialog dialog = showDialog(context, innerView);
        tv_content.setText(message);
        tv_left.setText(leftMsg);
        tv_left.setTextColor(Color.parseColor(leftColor));
        tv_right.setText(rightMsg);
        tv_right.setTextColor(Color.parseColor(rightColor));
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * philips 两个按钮 没标题，内容大，内容居中
     *
     * @param context
     * @param message
     * @param messageColor
     * @param leftMsg
     * @param rightMsg
     * @param leftColor
     * @param rightColor
     * @param callback
     */
    public void showPhilipsNoEtTitleTwoButtonColoredDialog(Context context, String message, String messageColor, String leftMsg,
                                                    String rightMsg, String leftColor, String rightColor, final DialogCallback callback) {
        // Adds a message colour to showPhilipsNoEtTitleTwoButtonDialog. The four colour strings
        // are parsed in order, and the first failure stops the rest. For example, a bad rightColor
        // leaves the message and left button styled but the right button in its layout colour,
        // with no click listeners set.
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_no_et_title_two_button_dialog, null);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        final AlertDialog dialog = showDialog(context, innerView);
        tv_content.setText(message);
        tv_content.setTextColor(Color.parseColor(messageColor));
        tv_left.setText(leftMsg);
        tv_left.setTextColor(Color.parseColor(leftColor));
        tv_right.setText(rightMsg);
        tv_right.setTextColor(Color.parseColor(rightColor));
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a two-button dialog whose title row hides only for exactly "". The buttons dismiss
     * first and then call onCancel or onConfirm. Cancelable stays true, so the back key closes it
     * with no callback.
     */
    public void showNoEtDialog(Context context, String title, String message, String leftMsg,
                                      String rightMsg, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.no_et_dialog, null);
        TextView tv_hint = innerView.findViewById(R.id.tv_hint);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        final AlertDialog dialog = showDialog(context, innerView);

        if ("".equals(title)) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(title);
        }
        tv_content.setText(message);
        tv_left.setText(leftMsg);
        tv_right.setText(rightMsg);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }

            }
        });
    }

    /**
     * Shows a dialog with one or two buttons. An empty leftMsg hides the left button together with
     * tv_view, leaving only the confirm button. For example, leftMsg "" and rightMsg "OK" give a
     * one-button notice. The back key is disabled.
     */
    public void showNoEtTwoContentDialog(Context context, String content, String content1, String content2,
                                         String leftMsg, String rightMsg, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.no_et_two_content_dialog, null);
        TextView tv_hint = innerView.findViewById(R.id.tv_hint);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_content_1 = innerView.findViewById(R.id.tv_content_1);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        TextView tv_view = innerView.findViewById(R.id.tv_view);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        // The content parameter fills the top tv_hint row, and content1 and content2 fill the two
        // body rows. Only the top row hides for "".
        if ("".equals(content)) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(content);
        }
        tv_content.setText(content1);
        tv_content_1.setText(content2);
        // tv_view always follows the left button's visibility, so both appear or disappear
        // together. A null leftMsg takes the else branch and shows an empty left button.
        if ("".equals(leftMsg)) {
            tv_left.setVisibility(View.GONE);
            tv_view.setVisibility(View.GONE);
        } else {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(leftMsg);
            tv_view.setVisibility(View.VISIBLE);
        }
        tv_right.setText(rightMsg);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons in this dialog dismiss before they report to the callback.
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }

            }
        });
    }

    /**
     * Shows a single-button dialog with an optional title. Cancelable stays true from showDialog,
     * so the back key closes it without calling onConfirm. The content is set even when null and
     * then shows as empty.
     */
    public void showNoEditSingleButtonDialog(Context context, String title, String content,
                                             String buttonString, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.no_edit_singlebutton_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_button = innerView.findViewById(R.id.tv_button);
        final AlertDialog dialog = showDialog(context, innerView);
        if ("".equals(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        tv_content.setText(content);
        tv_button.setText(buttonString);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows a title, two content lines and one button. Each text row is hidden when it equals ""
     * exactly. The back key is disabled, so the button, which calls onConfirm and then dismisses,
     * is the only user exit.
     */
    public void showTwoContentSingleButtonDialog(Context context, String title, String content1, String content2,
                                                 String buttonString, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_twocontent_singlebutton_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView content1View = innerView.findViewById(R.id.tv_content1);
        TextView content2View = innerView.findViewById(R.id.tv_content2);
        TextView tv_button = innerView.findViewById(R.id.tv_button);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        if ("".equals(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        if ("".equals(content1)) {
            content1View.setVisibility(View.GONE);
        } else {
            content1View.setVisibility(View.VISIBLE);
            content1View.setText(content1);
        }
        if ("".equals(content2)) {
            content2View.setVisibility(View.GONE);
        } else {
            content2View.setVisibility(View.VISIBLE);
            content2View.setText(content2);
        }
        tv_button.setText(buttonString);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Does the same as showTwoContentSingleButtonDialog with the calibration layout, plus title
     * and first-line colours. Those colours are parsed after the dialog is shown, so an invalid
     * colour string throws with the dialog visible and no button listener set.
     */
    public void showTwoContentSingleButtonCalibrationDialog(Context context, String title, String titleColor, String content1, String content1TextColor,
                                                 String content2, String buttonString, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_twocontent_singlebutton_calibration_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView content1View = innerView.findViewById(R.id.tv_content1);
        TextView content2View = innerView.findViewById(R.id.tv_content2);
        TextView tv_button = innerView.findViewById(R.id.tv_button);
        final AlertDialog dialog = showDialog(context, innerView);
        content1View.setTextColor(Color.parseColor(content1TextColor));
        tv_title.setTextColor(Color.parseColor(titleColor));
        dialog.setCancelable(false);
        if ("".equals(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        if ("".equals(content1)) {
            content1View.setVisibility(View.GONE);
        } else {
            content1View.setVisibility(View.VISIBLE);
            content1View.setText(content1);
        }
        if ("".equals(content2)) {
            content2View.setVisibility(View.GONE);
        } else {
            content2View.setVisibility(View.VISIBLE);
            content2View.setText(content2);
        }
        tv_button.setText(buttonString);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 两个content,标题加粗
     *
     * @param context
     * @param title
     * @param content1
     * @param content2
     * @param buttonString
     * @param callback
     */
    public void showTwoContentSingleButtonCalibrationBoldTitleDialog(Context context, String title, String content1, String content2,
                                                                     String buttonString, final DialogCallback callback) {
        // Reuses the calibration layout with its default colours. It does not turn cancelable off,
        // so unlike the coloured variant the back key closes this dialog without a callback.
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_twocontent_singlebutton_calibration_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView content1View = innerView.findViewById(R.id.tv_content1);
        TextView content2View = innerView.findViewById(R.id.tv_content2);
        TextView tv_button = innerView.findViewById(R.id.tv_button);
        final AlertDialog dialog = showDialog(context, innerView);
        if ("".equals(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            // setFakeBoldText changes this TextView's own paint, so the bold look applies only to
            // this title and only when a title is shown.
            TextPaint tp = tv_title.getPaint();
            tp.setFakeBoldText(true);
        }
        if ("".equals(content1)) {
            content1View.setVisibility(View.GONE);
        } else {
            content1View.setVisibility(View.VISIBLE);
            content1View.setText(content1);
        }
        if ("".equals(content2)) {
            content2View.setVisibility(View.GONE);
        } else {
            content2View.setVisibility(View.VISIBLE);
            content2View.setText(content2);
        }
        tv_button.setText(buttonString);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows a single button with no title and returns the dialog. buttonColor is parsed before
     * showDialog runs, so an invalid colour throws before any dialog appears and leaves
     * currentDialog unchanged. The back key can close the dialog without onConfirm.
     */
    public AlertDialog showSingleButtonNoTitleDialog(Context context, String content, String buttonString, String buttonColor,
                                                     final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.no_edit_singlebutton_dialog_no_title, null);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_button = innerView.findViewById(R.id.tv_button);


        tv_content.setText(content);
        tv_button.setText(buttonString);
        tv_button.setTextColor(Color.parseColor(buttonColor));
        final AlertDialog dialog = showDialog(context, innerView);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 无标题single button
     *
     * @param context
     * @param content
     * @param buttonString
     * @param buttonColor
     * @param callback
     * @return
     */
    public AlertDialog showSingleButtonNoTitleNoLineDialog(Context context, String content, String buttonString, String buttonColor,
                                                           final DialogCallback callback) {
        // Shows the same as showSingleButtonNoTitleDialog but with a layout without the line.
        // Parsing and setting the text before showDialog means the view is complete when it is
        // attached, and a bad colour shows no dialog at all.
        View innerView = LayoutInflater.from(context).inflate(R.layout.no_edit_singlebutton_dialog_no_title_noline, null);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_button = innerView.findViewById(R.id.tv_button);


        tv_content.setText(content);
        tv_button.setText(buttonString);
        tv_button.setTextColor(Color.parseColor(buttonColor));
        final AlertDialog dialog = showDialog(context, innerView);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Reuses the showTitleTwoButtonDialog layout with coloured buttons. It leaves cancelable true,
     * so the back key closes it without a callback. The colours are parsed after the dialog is
     * shown.
     */
    public void showTitleTwoButtonColoredDialog(Context context, String title, String content, String leftMsg, String rightMsg,
                                                String leftColor, String rightColor, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_title_two_button_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        final AlertDialog dialog = showDialog(context, innerView);

        tv_title.setText(title);
        tv_content.setText(content);
        tv_left.setText(leftMsg);
        tv_left.setTextColor(Color.parseColor(leftColor));
        tv_right.setText(rightMsg);
        tv_right.setTextColor(Color.parseColor(rightColor));
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows a two-button dialog with a coloured title and message. The back key and outside
     * touches are disabled. The title colour is parsed before any text is set, so an invalid
     * titleColor leaves every view at its layout defaults and no buttons wired.
     */
    public void showEnBleTitleTwoButtonDialog(Context context, String title, String message, String leftMsg,
                                              String rightMsg, String titleColor, String messageColor, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_en_ble_title_two_button_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        tv_title.setTextColor(Color.parseColor(titleColor));
        tv_title.setText(title);
        tv_content.setText(message);
        tv_content.setTextColor(Color.parseColor(messageColor));
        tv_left.setText(leftMsg);
        tv_right.setText(rightMsg);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a title, three message lines and two buttons. None of the rows are hidden, so null or
     * empty values show as blank text. Cancelable stays true, so the back key closes the dialog
     * with no callback. The buttons call back before they dismiss.
     */
    public void showEnBleTitleTwoButtonCalibrationDialog(Context context, String title, String message, String message1, String message2, String leftMsg,
                                                         String rightMsg, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_en_ble_title_two_button_calibration_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_content1 = innerView.findViewById(R.id.tv_content1);
        TextView tv_content2 = innerView.findViewById(R.id.tv_content2);
        TextView tv_left = innerView.findViewById(R.id.tv_left);
        TextView tv_right = innerView.findViewById(R.id.tv_right);

        final AlertDialog dialog = showDialog(context, innerView);
        tv_title.setText(title);
        tv_content.setText(message);
        tv_content1.setText(message1);
        tv_content2.setText(message2);
        tv_left.setText(leftMsg);
        tv_right.setText(rightMsg);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows a single-button dialog whose title and message rows are each hidden for exactly "".
     * The back key is disabled, so the button, which calls onConfirm and then dismisses, is the
     * only user exit.
     */
    public void showEnBleSingleButtonDialog(Context context, String title, String message,
                                            String buttonString, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_en_ble_singlebutton_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_button = innerView.findViewById(R.id.tv_button);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        if ("".equals(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        if ("".equals(message)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(message);
        }
        tv_button.setText(buttonString);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Has the same logic as showEnBleSingleButtonDialog but with a different layout. A null title
     * or message leaves its row visible and empty, because only "" hides a row.
     */
    public void showSingleButtonDialog(Context context, String title, String message,
                                       String buttonString, final DialogCallback callback) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.philips_singlebutton_dialog, null);
        TextView tv_title = innerView.findViewById(R.id.tv_title);
        TextView tv_content = innerView.findViewById(R.id.tv_content);
        TextView tv_button = innerView.findViewById(R.id.tv_button);
        final AlertDialog dialog = showDialog(context, innerView);
        dialog.setCancelable(false);
        if ("".equals(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        if ("".equals(message)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(message);
        }
        tv_button.setText(buttonString);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Shared builder behind every show method; it returns the same object it stores in
     * currentDialog. The dialog is shown first and only then given the custom view, because
     * AlertDialog installs its own layout while it is first shown and would replace a view set
     * earlier. Callers therefore always get back a dialog that is already visible.
     */
    public AlertDialog showDialog(Context context, View view) {
        currentDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        // Cancelable is true by default. Callers that need the user to choose a button set it to
        // false afterwards.
        currentDialog.setCancelable(true);
        currentDialog.show();
        Window window = currentDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from the default display. For example, 1080 px gives lp.width = (int)
        // (1080 * 0.8) = 864 px. The height is left to the layout and style.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();

        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text input. Clearing
        // it lets a soft keyboard appear for editable fields inside the custom view.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        lp.width = (int) (width * 0.8);
        // Writing the changed attributes back applies the new width to the window that is already
        // showing.
        window.setAttributes(lp);
        return currentDialog;
    }

    /**
     * Closes only the latest dialog; earlier dialogs shown through this instance stay open. It
     * does nothing before the first show, and it has no effect on a dialog that is already
     * dismissed.
     */
    public void dismissCurrentDialog() {
        if (currentDialog != null)
            currentDialog.dismiss();
    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        // When this instance is registered on a LifecycleOwner, the latest dialog is closed as the
        // owner is destroyed, so its window is not left attached to a finished screen. Older
        // dialogs are not touched.
        if (currentDialog != null) currentDialog.dismiss();
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
