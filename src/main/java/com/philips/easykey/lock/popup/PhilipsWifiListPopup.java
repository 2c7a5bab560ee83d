package com.philips.easykey.lock.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.EnterAnimationType;
import unnamed.ExitAnimationType;
import unnamed.ItemClickListener;
import unnamed.PopupAnimationHelper;
import unnamed.WifiNameAdapter;

/**
 * Popup that shows a list of Wi-Fi names in a RecyclerView.
 */
public class PhilipsWifiListPopup extends BasePopupWindow {
    public WifiNameAdapter wifiListAdapter;

    public PhilipsWifiListPopup(Context context) {
        super(context);
    }


    @Override
    public Animation C() {
        return PopupAnimationHelper.create().withEnter(EnterAnimationType.DEFAULT).buildEnter();
    }

    @Override
    public Animation y() {
        return PopupAnimationHelper.create().withExit(ExitAnimationType.DEFAULT).buildExit();
    }




    /**
     * Needs the adapter created in x(); before that wifiListAdapter is null and this call throws.
     */
    public void updateWifiList(List<String> list){
        wifiListAdapter.setData(list);
    }

    /**
     * Does nothing if x() has not run yet, so the listener is dropped; set it after x() has run.
     */
    public void setOnItemClickListener(ItemClickListener onItemClickListener){
        if(wifiListAdapter != null){
            wifiListAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public View x() {
        View view = f(R.layout.philips_popup_wifi_list);
        RecyclerView rvWifiSnList = view.findViewById(R.id.rvWifiSnList);
        // Each call builds a new adapter that replaces the one held before.
        wifiListAdapter = new WifiNameAdapter(R.layout.philips_item_wifi_list_rv);
        rvWifiSnList.setLayoutManager(new LinearLayoutManager(k()));
        rvWifiSnList.setAdapter(wifiListAdapter);
        return view;
    }


}
