/*
 * Binds the fragment_about_us_tool layout for the about screen. A full rebind fills the app name
 * and builds the filing-number line, showing it only when AppInfoHelper returns a non-empty
 * number. The same pass attaches one click listener to ivLogo, whose click calls onBackClick on
 * the current fragment. The layout observes no LiveData, so after that first pass nothing else is
 * updated, and the value given to setVm is dropped.
 */
package com.garrilix.smdr.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.common.helper.AppInfoHelper;
import com.garrilix.smdr.BR;
import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.fragment.AboutUsFragment;
import com.garrilix.smdr.viewmodel.UserMeSettingModel;

import unnamed.BindingClickListener;
import unnamed.ClickUtils;

public class FragmentAboutUsToolBindingImpl extends FragmentAboutUsToolBinding implements BindingClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 have ids only; slots 0 to 3 hold the root, ivLogo, textAppName and
        // textBeian, which the constructor reads.
        sViewsWithIds.put(R.id.setting_topbar, 4);
        sViewsWithIds.put(R.id.usersetting_top, 5);
        sViewsWithIds.put(R.id.aboutus_no, 6);
        sViewsWithIds.put(R.id.aboutus_version, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView textBeian;

    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public FragmentAboutUsToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 is the array size for slots 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private FragmentAboutUsToolBindingImpl(DataBindingComponent bindingComponent, View view, Object[] object) {
        // A local field count of 0 means there are no observable slots, which is why onFieldChange
        // always returns false.
        super(bindingComponent, view, 0, (ImageView) object[6], (TextView) object[2], (TextView) object[7], (ImageView) object[1], (RelativeLayout) object[4], (AppCompatTextView) object[5]);

        this.textAppName.setTag(null);
        this.ivLogo.setTag(null);
        this.rootLayout = (RelativeLayout) object[0];
        this.rootLayout.setTag(null);
        // textBeian is kept only in this class, not in the public base binding.
        this.textBeian = (TextView) object[3];
        this.textBeian.setTag(null);
        this.setRootTag(view);

        // The only callback, with id 1; onClick does not look at the id.
        this.mCallback1 = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit and the only one executeBindings tests; setFragment
            // sets bit 2.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // The click variable id is the one that sets the fragment field, while BR.vm goes to
        // setVm, which discards its value.
        if (BR.vm == variableId) {
            this.setVm((UserMeSettingModel) value);
        } else if (BR.click == variableId) {
            this.setFragment((AboutUsFragment) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable UserMeSettingModel Vm) {
    }

    @Override
    public void setFragment(@Nullable AboutUsFragment Fragment) {
        // No view update reads bit 2; the field is used only when onClick runs.
        this.fragment = Fragment;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only a full rebind (bit 4) sets the static texts and the click listener.
        if ((4L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textAppName, "扫描达人");
            this.ivLogo.setOnClickListener(this.mCallback1);
            // If getFilingNumber returns null, string concatenation gives the prefix followed by
            // "null", but the isEmpty check below then passes false to setVisible.
            String textBeianTextBeian = "备案号：" + AppInfoHelper.getFilingNumber();
            TextViewBindingAdapter.setText(this.textBeian, textBeianTextBeian);
            // getFilingNumber is called a second time here, and the visibility depends on that
            // second value.
            ClickUtils.setVisible(this.textBeian, !TextUtils.isEmpty(AppInfoHelper.getFilingNumber()));
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A click before setFragment, or after it was set to null, does nothing.
        boolean fragmentNull = this.fragment != null;
        if (fragmentNull) {
            this.fragment.onBackClick();
        }
    }
}
