package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

/**
 * Abstract binding for R.layout.item_relative_info. It shows one ToolScanResultModel.Item as a
 * name and content pair.
 */
public abstract class ItemRelativeInfoBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contentTextView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameTextView;

    /**
     * Read only in executeBindings. Set it through setItem so the dirty flag and the rebind
     * request come with it.
     */
    @Bindable
    protected com.garrilix.common.model.scan.ToolScanResultModel.Item item;

    /**
     * contentTextView comes first and nameTextView second, matching the Impl casts.
     */
    protected ItemRelativeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView contentTextView
        , androidx.appcompat.widget.AppCompatTextView nameTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTextView = contentTextView;
        this.nameTextView = nameTextView;
    }

    /**
     * root must have been inflated from item_relative_info.
     */
    public static ItemRelativeInfoBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Nothing is attached when root is null.
     */
    @NonNull
    public static ItemRelativeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    public static ItemRelativeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    @Deprecated
    public static ItemRelativeInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // Inflated with no parent, so no container layout params apply.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_relative_info, null, false, component);
    }

    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    @Deprecated
    public static ItemRelativeInfoBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_relative_info, root, attachToRoot, component);
    }

    /**
     * Binds with the given component instead of the default one.
     */
    @Deprecated
    public static ItemRelativeInfoBinding bindWithComponent(
                                @NonNull View root,@Nullable Object component) {
        return (ItemRelativeInfoBinding) ViewDataBinding.bind(component, root, R.layout.item_relative_info);
    }

    /**
     * Sets the variable item
     * @param item an attribute used in this layout.
     */
    public abstract void setItem(@Nullable com.garrilix.common.model.scan.ToolScanResultModel.Item item);
}
