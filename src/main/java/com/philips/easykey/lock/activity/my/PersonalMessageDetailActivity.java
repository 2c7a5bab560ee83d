/*
 * Shows one message's title, time and body. The values come from three Intent extras, read once in
 * onCreate and put on screen by bindMessage. The activity is its own click listener, and only the
 * back icon is registered.
 */
package com.philips.easykey.lock.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.TimeUtils;

public class PersonalMessageDetailActivity extends BaseAddToApplicationActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView headerText;
    public ImageView rightButton;
    public TextView titleText;
    public TextView timeText;
    public TextView detailText;


    public Long messageTime;
    public String messageTitle;
    public String messageContent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_message_detail);

        backButton = (ImageView) findViewById(R.id.iv_back);
        headerText = (TextView) findViewById(R.id.tv_content);
        rightButton = (ImageView) findViewById(R.id.iv_right);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        detailText = (TextView) findViewById(R.id.tv_detail);

        Intent intent = getIntent();
        // The key uses "TIME" in capitals, unlike the other two keys, and senders must match it
        // exactly; if the extra is missing, 0 is passed on to the formatter.
        messageTime = intent.getLongExtra("message_detail_TIME", 0L);
        messageTitle = intent.getStringExtra("message_detail_title");
        messageContent = intent.getStringExtra("message_detail_content");

        bindMessage();
        backButton.setOnClickListener(this);
        headerText.setText(getString(R.string.message_detail));
    }

    private void bindMessage(){
        // The Long field is unboxed here, so a missing extra still yields the 0 default rather
        // than null.
        String time = TimeUtils.formatDateTimeWithSeconds(messageTime, "");
        timeText.setText(time);
        // A null title or content leaves that TextView with its layout text instead of being
        // cleared.
        if (messageTitle != null){
            titleText.setText(messageTitle);
        }
        if (messageContent != null){
            detailText.setText(messageContent);
        }
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view given this listener; any other id is ignored.
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }
}
