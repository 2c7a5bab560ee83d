package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a country/region (with its time zone) from the list the screen loaded: each row shows the
 * country and city name, a tap hands the entry to the listener and closes the dialog. The list is
 * the screen's own, so entries it adds later show after refresh().
 */
public class CountryPickerDialog extends Dialog {

    public interface OnCountrySelectedListener {
        void onCountrySelected(PhilipsCountryChooseBean bean);
    }

    private final List<PhilipsCountryChooseBean> countries;
    private final ArrayAdapter<String> adapter;
    private OnCountrySelectedListener listener;
    private float widthScale = 0.9f;
    private float heightScale = 0.9f;

    public CountryPickerDialog(Context context, List<PhilipsCountryChooseBean> countries) {
        super(context);
        this.countries = countries;
        this.adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_country_picker);
        ListView list = findViewById(R.id.lvCountry);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onCountrySelected(countries.get(position));
            }
            dismiss();
        });
        refresh();
    }

    /** Shows the current entries of the list again. */
    public void refresh() {
        adapter.clear();
        for (PhilipsCountryChooseBean bean : countries) {
            adapter.add(bean.getCountryCity());
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    /** Size of the dialog as parts of the screen's width and height, applied when it shows. */
    public void setWindowScale(float widthScale, float heightScale) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
            params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * heightScale);
            window.setAttributes(params);
        }
    }
}
