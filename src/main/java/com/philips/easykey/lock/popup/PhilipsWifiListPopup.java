/*
 * Shows a list of Wi-Fi name strings in a popup that fades in and out, built on the razerdp
 * BasePopupWindow. The constructor inflates the layout through createContentView(), which creates
 * a WifiNameAdapter on a RecyclerView, so the adapter exists once the constructor returns. Callers
 * then push names with updateWifiList and attach a click listener, and both go straight to that
 * adapter.
 */
package com.philips.easykey.lock.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import unnamed.ItemClickListener;
import unnamed.WifiNameAdapter;

public class PhilipsWifiListPopup extends BasePopupWindow {
    /**
     * Public, and reassigned by every createContentView() call, so it always refers to the adapter
     * made by the most recent call.
     */
    public WifiNameAdapter wifiListAdapter;

    public PhilipsWifiListPopup(Context context) {
        super(context);
        // Without this call the popup has no content and wifiListAdapter stays null.
        setContentView(createContentView());
    }


    @Override
    public Animation onCreateShowAnimation() {
        // A pure alpha fade, with AlphaConfig.IN on show and AlphaConfig.OUT on dismiss; there is
        // no movement or scaling.
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();
    }




    /**
     * Needs the adapter created in createContentView(); before that wifiListAdapter is null and this call throws.
     */
    public void updateWifiList(List<String> list){
        wifiListAdapter.setData(list);
    }

    /**
     * Does nothing if createContentView() has not run yet, so the listener is dropped; set it after it has run.
     */
    public void setOnItemClickListener(ItemClickListener onItemClickListener){
        if(wifiListAdapter != null){
            wifiListAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    public View createContentView() {
        View view = createPopupById(R.layout.philips_popup_wifi_list);
        RecyclerView rvWifiSnList = view.findViewById(R.id.rvWifiSnList);
        // Each call makes a new adapter, so data and a listener given to an earlier adapter are
        // not carried over to this one.
        wifiListAdapter = new WifiNameAdapter(R.layout.philips_item_wifi_list_rv);
        // A LinearLayoutManager built with only a context lays the items out in a single vertical
        // column.
        rvWifiSnList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWifiSnList.setAdapter(wifiListAdapter);
        return view;
    }


}
