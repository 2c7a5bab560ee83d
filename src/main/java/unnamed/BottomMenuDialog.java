/*
 * Builds a full-width menu dialog that is anchored to the bottom of the screen and made from text
 * entries, each with its own click handler. Builder gathers the entries into its BuilderParams
 * through addItem or addItemRes. create() then inflates the layout and fills its container with an
 * optional title, the entries, and one-pixel dividers, and it sets up the cancel button. Each
 * entry's background drawable depends on where the entry sits in the list. create() reads the
 * params when it is called, so entries added later don't reach a dialog that was already built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.philips.easykey.lock.R;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends Dialog {

    public BottomMenuDialog(Context context, int style) {
        super(context, style);
    }

    public static class MenuItem2 {
        public String           text;
        public View.OnClickListener listener;

        public MenuItem2(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    public static class Builder {
        /**
         * Governs both back-button cancelling and closing on a touch outside, as applied at the
         * end of create(). shadow picks between the two dialog themes.
         */
        public boolean cancelable = true;
        public boolean shadow     = true;
        /**
         * Holds everything create() reads. Its title, cancel text and cancel listener have no
         * setters here, so they are set through its public fields.
         */
        public final BuilderParams params     = new BuilderParams();

        public Builder(Context context) {
            params.setContext(context);
        }

        // 添加选项
        public Builder addItemRes(int textRes, View.OnClickListener listener) {
            // The string is resolved at once with the builder's context, so the entry stores plain
            // text.
            String text = params.getContext().getString(textRes);
            addItem(text, listener);
            return this;
        }

        public Builder addItem(String text, View.OnClickListener listener) {
            MenuItem2 item = new MenuItem2(text, listener);
            params.getItems().add(item);
            return this;
        }

        public BottomMenuDialog create() {
            final BottomMenuDialog dialog =
                    new BottomMenuDialog(params.getContext(), shadow
                            ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            Window window = dialog.getWindow();

            window.setWindowAnimations(R.style.Animation_Bottom_Rising); // 添加动画
            // Clearing the decor view's padding keeps the MATCH_PARENT width below from being
            // inset.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The changed attributes are applied only when they are handed back to the window.
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            TextView btnCancel;
            ViewGroup layContainer;
            View layout = LayoutInflater.from(params.getContext()).inflate(R.layout.dialog_bottom_menu, null);
                btnCancel = (TextView) layout.findViewById(R.id.btn_cancel);
            layContainer = (ViewGroup) layout.findViewById(R.id.lay_container);

            ViewGroup.LayoutParams layoutItemPars =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewGroup.LayoutParams layoutLinePars =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Rounds one dp to whole pixels first and then multiplies by 13. For example, density
            // 2.75 gives 3.25, which becomes 3, so the padding is 39 px; density 1.5 gives 2, so
            // 26 px.
            int padding = (int) (1.0F * params.getContext().getResources().getDisplayMetrics().density + 0.5F) * 13;
            // Besides adding the title row, this decides whether the first entry takes the top or
            // the center background.
            boolean hasTitle = !TextUtils.isEmpty(params.getTitle());
            if (hasTitle) {
                TextView tvTitle = new TextView(params.getContext());
                tvTitle.setLayoutParams(layoutItemPars);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setTextColor(0xff8f8f8f);
                tvTitle.setText(params.getTitle());
                tvTitle.setTextSize(16);
                tvTitle.setPadding(0, padding, 0, padding);
                tvTitle.setBackgroundResource(R.drawable.dialog_selector_top);
                layContainer.addView(tvTitle);

                View view = new View(params.getContext());
                view.setLayoutParams(layoutLinePars);
                view.setBackgroundColor(0xffced2d6);
                layContainer.addView(view);
            }

            for (int i = 0; i < params.getItems().size(); i++) {
                MenuItem2 item = params.getItems().get(i);
                TextView tvItem = new TextView(params.getContext());
                tvItem.setLayoutParams(layoutItemPars);

                int bgResId;
                // Traced with three entries and a title: center, center, bottom. Without a title:
                // top, center, bottom. A single entry gets the singleton background whether or not
                // there is a title.
                if (params.getItems().size() > 1) { // 多个项目
                    if (i == 0) { // 第一个项目
                        bgResId = hasTitle
                                ? R.drawable.dialog_selector_center
                                : R.drawable.dialog_selector_top;
                    } else if (i == params.getItems().size() - 1) {// 最后一个项目
                        bgResId = R.drawable.dialog_selector_bottom;
                    } else {
                        bgResId = R.drawable.dialog_selector_center;
                    }
                } else { // 单个项目
                    bgResId = R.drawable.dialog_selector_singleton;
                }

                tvItem.setBackgroundResource(bgResId);
                tvItem.setPadding(0, padding, 0, padding);
                tvItem.setGravity(Gravity.CENTER);
                tvItem.setText(item.text);
                tvItem.setTextColor(0xff333333);
                tvItem.setTextSize(16);
                tvItem.setOnClickListener(item.listener);
                layContainer.addView(tvItem);

                // Dividers go only between entries, never after the last one. The title's divider
                // is added separately above.
                if (i != params.getItems().size() - 1) {
                    View view = new View(params.getContext());
                    view.setLayoutParams(layoutLinePars);
                    view.setBackgroundColor(0xffced2d6);
                    layContainer.addView(view);
                }
            }

            // With no cancel text, the button keeps the text from the inflated layout.
            if (!TextUtils.isEmpty(params.getCancelText())) {
                btnCancel.setText(params.getCancelText());
            }
            // A supplied listener replaces the default dismiss, so the dialog stays open unless
            // that listener closes it or the user cancels.
            if (params.getCancelListener() != null) {
                btnCancel.setOnClickListener(params.getCancelListener());
            } else {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.setContentView(layout);

            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    public static class BuilderParams {
        public       Context                 context;
        public       String                  title;
        /**
         * Final list whose order of addition is the display order. Duplicates are kept as separate
         * rows.
         */
        public final List<MenuItem2> items = new ArrayList<MenuItem2>();
        public       View.OnClickListener    cancelListener;
        public       String                  cancelText;

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public String getTitle() {
            return title;
        }

        public List<MenuItem2> getItems() {
            return items;
        }

        public View.OnClickListener getCancelListener() {
            return cancelListener;
        }

        public String getCancelText() {
            return cancelText;
        }
    }
}
