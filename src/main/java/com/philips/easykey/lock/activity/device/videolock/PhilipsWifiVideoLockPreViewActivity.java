/*
 * Shows one image file in a PhotoView. The file path and a title come from the launching intent's
 * extras "video_pic_path" and "NAME", and Glide loads the path into the view. The delete icon
 * opens a confirmation dialog only when the path is non-empty and the file exists. Confirming
 * returns RESULT_OK with that path and the displayed name to the caller, finishes the screen and
 * deletes the file.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.io.File;

public class PhilipsWifiVideoLockPreViewActivity extends BaseAddToApplicationActivity {


    public ImageView backButton;
    public TextView nameText;
    /**
     * 大图预览
     */
    public PhotoView previewImage;

    /**
     * 图片，视频地址
     */
    public String videoPicPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_lock_video_preview);

        previewImage=findViewById(R.id.preview_img);
        backButton = (ImageView) findViewById(R.id.back);
        nameText = (TextView) findViewById(R.id.tv_name);
        backButton.setOnClickListener(v -> onBackClick(v));
        findViewById(R.id.iv_myalbum_delete).setOnClickListener(v -> onDeleteClick(v));
        videoPicPath = getIntent().getStringExtra("video_pic_path");
        String name = getIntent().getStringExtra("NAME");
        nameText.setText(name);
        previewImage.enable();
        Glide.with(PhilipsWifiVideoLockPreViewActivity.this).load(videoPicPath).into(previewImage);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDeleteClick(View v) {
        // An empty path or a file that no longer exists makes the click do nothing, so the dialog
        // only ever offers to delete a file that is present.
        if (!videoPicPath.isEmpty() && new File(videoPicPath).exists()) {
            showDeleteDialog(videoPicPath);
        }
    }

    /**
     * 删除对话框
     *
     * @param path 要删除的文件路径
     */
    private void showDeleteDialog(String path) {
        // The dialog's text and button labels come from string resources, and onCancel is empty,
        // so only the confirm button changes anything.
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonDialog(PhilipsWifiVideoLockPreViewActivity.this, getString(R.string.activity_wifi_video_preview_delete), getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                Intent intent = new Intent(PhilipsWifiVideoLockPreViewActivity.this, PhilipsWifiVideoLockAlbumActivity.class);
                intent.putExtra("video_pic_path", videoPicPath);
                intent.putExtra("NAME", nameText.getText().toString());
                // The result is set before finish() so the caller receives the path and name of
                // the picture being removed.
                setResult(Activity.RESULT_OK, intent);
                finish();
                // This still runs after finish(), because finish() only asks for the activity to
                // close. The file is checked again because it may have gone while the dialog was
                // open.
                if (!path.isEmpty() && new File(path).exists()) {
                    new File(path).delete();
                }
            }
        });
    }

}
