/*
 * Edits the user's nickname. The value stored in SpUtils under "username" prefills the field, and
 * the confirm button's background follows whether the field has any text. On confirm, the trimmed
 * name is checked and then passed to UserNickPresenter together with the uid. onSubmitSuccess
 * stores the new name and closes the screen, while onRequestError and onRequestFailed only show a
 * toast, leaving the entered text for another try.
 */
package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.ErrorMessageUtil;
import unnamed.NetworkUtil;
import unnamed.NickNameView;
import unnamed.SpUtils;
import unnamed.UserNickPresenter;

public class PersonalUpdateNickNameActivity extends BaseActivity<NickNameView, UserNickPresenter<NickNameView>> implements NickNameView, View.OnClickListener {

    public Button confirmButton;
    public EditText nickNameEdit;
    public ImageView deleteButton;
    public ImageView backButton;
    public TextView titleText;
    /**
     * Loaded in initNickNameEdit and compared with the submitted name, so an unchanged name is
     * rejected before any request is made.
     */
    public String originalNickName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_update_nickname);


        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_content);
        nickNameEdit = findViewById(R.id.et_nickName);
        deleteButton = findViewById(R.id.delete);
        confirmButton = findViewById(R.id.bt_ok);


        deleteButton.setOnClickListener(this::clearNickName);
        confirmButton.setOnClickListener(this::submitNickName);

        initNickNameEdit();
        backButton.setOnClickListener(this);
        titleText.setText(getString(R.string.philips_set_nickname));

    }

    private void initNickNameEdit() {
        // The default is "" when nothing is stored; in that case the field stays empty and the
        // cursor is not moved.
        originalNickName = (String) SpUtils.get("username", "");
        if(!TextUtils.isEmpty(originalNickName)){
            nickNameEdit.setText(originalNickName);
            // Puts the cursor after the prefilled name, so typing continues at the end.
            nickNameEdit.setSelection(originalNickName.length());
        }
        nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This uses the untrimmed length, so a field holding only spaces shows the active
                // background even though submitNickName rejects it as empty.
                int length = s.length();
                if(length > 0){
                    confirmButton.setBackgroundResource(R.drawable.philips_button_0066a1_3);
                }else {
                    confirmButton.setBackgroundResource(R.drawable.philips_button_b3c8e6_3);
                }
            }
        });
    }

    private void clearNickName(View view) {
        nickNameEdit.setText("");
    }


    private void submitNickName(View view) {
        String nickName = nickNameEdit.getText().toString().trim();
        // The network check comes first, so when offline the no-network toast appears even for an
        // empty or unchanged name.
        if (NetworkUtil.isNetworkAvailable()) {
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.showLong( getString(R.string.nickName_not_empty));
                return;
            }
            // This measures the trimmed name, so surrounding spaces do not count toward the
            // limit.
            if (nickName.length() > 20) {
                ToastUtils.showLong( getString(R.string.philips_nickname_verify_error));
                return;
            }
            // Compares the trimmed input with the stored name; the comparison is case-sensitive,
            // so "Tom" against "tom" is sent.
            if (nickName.equals(originalNickName)) {
                ToastUtils.showLong(getString(R.string.nickname_repeat));
                return;
            }
            // The activity closes only from onSubmitSuccess or the back button, so the error
            // callbacks leave the screen open.
            presenter.submitUserInfo(MyApplication.getInstance().getUid(), nickName);
        } else {
            ToastUtils.showLong(getString(R.string.philips_noNet));
        }
    }

    @Override
    public void onSubmitSuccess(String nickName) {
        // Stored under the same key initNickNameEdit reads, so the next visit prefills the new
        // name and treats it as the unchanged value.
        SpUtils.put("username",nickName);
        ToastUtils.showLong(getString(R.string.update_nick_name));
        finish();
    }

    @Override
    public UserNickPresenter<NickNameView> createPresenter() {
        return new UserNickPresenter<>();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestError(Throwable e) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, e));
    }

    @Override
    public void onRequestFailed(BaseResult error) {
        // The toast text is looked up from the result code, while onRequestError derives it from
        // the throwable.
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, error.getCode()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is registered with this listener; delete and confirm use their own
        // method references.
        if (id == R.id.iv_back) {
            finish();

        }
    }
}
