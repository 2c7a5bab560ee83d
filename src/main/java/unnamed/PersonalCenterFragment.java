/*
 * Fragment that inflates the personal-centre layout and makes each of its twelve rows start one
 * activity when tapped. onCreateView finds each row by id and passes it, with its target class, to
 * openOnClick, which sets the click listener. The fragment keeps no state of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.my.AboutUsActivity;
import com.philips.easykey.lock.activity.my.AddressModifyActivity;
import com.philips.easykey.lock.activity.my.PersonalFAQActivity;
import com.philips.easykey.lock.activity.my.PersonalUpdateNickNameActivity;
import com.philips.easykey.lock.activity.my.PersonalUserAgreementActivity;
import com.philips.easykey.lock.activity.my.PhilipsOperationLogActivity;
import com.philips.easykey.lock.activity.my.PhilipsPersonalInfoActivity;
import com.philips.easykey.lock.activity.my.PhilipsPersonalSecuritySettingActivity;
import com.philips.easykey.lock.activity.my.PhilipsThirdInfoListActivity;
import com.philips.easykey.lock.activity.my.PhilipsThirdSdkListActivity;
import com.philips.easykey.lock.activity.my.PrivacyActivity;
import com.philips.easykey.lock.activity.my.compliance.PhilipsCompliancePermissionsActivity;

/**
 * The personal-centre tab of MainActivity (third tab): one row per account screen, each opening
 * its screen (none of them reads extras). The account-security screens are rows of
 * PhilipsPersonalSecuritySettingActivity.
 */
public class PersonalCenterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.philips_fragment_personal_center, container, false);
        // Each id must exist in this layout; otherwise findViewById returns null and openOnClick
        // throws a NullPointerException.
        openOnClick(root.findViewById(R.id.tv_personal_nickname), PersonalUpdateNickNameActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_security), PhilipsPersonalSecuritySettingActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_operation_log), PhilipsOperationLogActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_faq), PersonalFAQActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_agreement), PersonalUserAgreementActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_privacy), PrivacyActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_info), PhilipsPersonalInfoActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_third_info), PhilipsThirdInfoListActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_third_sdk), PhilipsThirdSdkListActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_permissions), PhilipsCompliancePermissionsActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_about), AboutUsActivity.class);
        openOnClick(root.findViewById(R.id.tv_personal_address), AddressModifyActivity.class);
        return root;
    }

    /** A tap on the row opens the screen. */
    public static void openOnClick(View row, Class<? extends Activity> screen) {
        // The intent is built from the tapped view's own context, so the method needs no fragment
        // reference and works for any view. It adds no extras or flags.
        row.setOnClickListener(view -> view.getContext().startActivity(new Intent(view.getContext(), screen)));
    }
}
