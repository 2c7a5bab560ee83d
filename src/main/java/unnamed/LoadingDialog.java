/*
 * Builds one modal loading dialog per instance. It inflates a layout, starts an endlessly spinning
 * image with white tip text, and wraps the layout in a dialog that ignores outside touches.
 * showWithTip sets the text and shows the dialog, dismissDialog hides it, and the two setters pass
 * listeners through to the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.philips.easykey.lock.R;

public class LoadingDialog {

    public Dialog loadingDialog;
    public RotateAnimation animationup;
    public ImageView animationImageView;
    public TextView tipTextView;

    public LoadingDialog(Context context){
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        animationImageView = (ImageView) v.findViewById(R.id.img);

        //textView
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);


        // 加载动画
        animationup = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f );
        // 设置循环
        animationup.setRepeatCount(Animation.INFINITE);
        // One full turn every 1300 ms about the image centre (half of its own width and height),
        // linear so the speed never eases, repeated without end.
        animationup.setDuration(1300);
        animationup.setInterpolator(new LinearInterpolator());
        // 开始动画
        animationImageView.startAnimation(animationup);

        //设置字体颜色
        int color = Color.WHITE;
        tipTextView.setTextColor(color);

        loadingDialog = new Dialog(context,R.style.loading_dialog);// 创建自定义样式dialog
        // 点击外部不取消
        loadingDialog.setCanceledOnTouchOutside(false);
        // The content fills the dialog window in both directions.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
    }

    public void dismissDialog(){
        try {
            // Checking isShowing makes repeated calls harmless; exceptions during dismiss are
            // logged instead of thrown.
            if(loadingDialog!=null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        catch (Exception e){
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Restarts the rotation and replaces the text on every call, but calls show only when the
     * dialog is hidden, so calling again just updates the tip.
     */
    public void showWithTip(String tipString){

        // 开始动画
        animationImageView.startAnimation(animationup);

        //设置文案
        tipTextView.setText(tipString);

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Outside touches never cancel, so this listener fires on other cancels, such as the back key
     * while the dialog is cancelable.
     */
    public void setOnCancelListener(final DialogInterface.OnCancelListener listener){
        loadingDialog.setOnCancelListener(listener);
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener){
        loadingDialog.setOnKeyListener(listener);
    }

}
