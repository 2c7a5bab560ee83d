/*
 * Holds the views of the statement-and-terms dialog: a title, the content text, three link texts
 * and left and right buttons. The calling code fills these views and attaches listeners to them.
 * The constructor only stores the references, and this binding declares no variables.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the statement-and-terms dialog.
 */
public abstract class BaseAgreementBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;
    @NonNull
    public final Button tvLeft;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final Button tvRight;
    @NonNull
    public final TextView tvTermsOfUse;
    @NonNull
    public final TextView tvThirdInfoList;
    @NonNull
    public final TextView tvTitle;

    /**
     * Every view is passed in already inflated, and each one is kept as given.
     */
    protected BaseAgreementBinding(Object bindingComponent, View root, int localFieldCount, TextView tvContent, Button tvLeft, TextView tvPrivacyPolicy, Button tvRight, TextView tvTermsOfUse, TextView tvThirdInfoList, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRight = tvRight;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvThirdInfoList = tvThirdInfoList;
        this.tvTitle = tvTitle;
    }
}
