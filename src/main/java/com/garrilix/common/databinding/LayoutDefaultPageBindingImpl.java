/*
 * Draws a list's state page from a PageState and sends its one button to a retry or next action.
 * Each setter that changes the look stores its value, sets the single dirty bit and asks for a
 * rebind; executeBindings then redraws everything from the stored fields in one pass. The two
 * click targets are stored without a rebind, because onAction reads them only when the button is
 * tapped.
 */
package com.garrilix.common.databinding;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.R;
import com.garrilix.common.network.AiPaintingClickHandler;
import com.garrilix.common.network.LoadState;
import com.garrilix.common.network.PageState;
import com.garrilix.common.network.Status;

/**
 * Shows the page's state: nothing once loaded, a message while loading, the message, picture and
 * button of an empty or failed page. The button retries a failed page and runs the empty page's
 * action.
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the four views take slots 1 to 4, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.ivState, 1);
        sViewsWithIds.put(R.id.tvMsg, 2);
        sViewsWithIds.put(R.id.tvSubMsg, 3);
        sViewsWithIds.put(R.id.tvAction, 4);
    }
    @Nullable
    private PageState mResource;
    @Nullable
    private LoadState mCallback;
    @Nullable
    private AiPaintingClickHandler mClickHandler;
    @Nullable
    private Integer mEmptyMsgColor;
    @Nullable
    private Float mEmptyMsgSize;
    @Nullable
    private Float mEmptySpacingImgToText;
    /**
     * Starts set, so the first pending bind draws the page even if no setter has been called.
     */
    private long mDirtyFlags = 0x1L;

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        tvAction.setOnClickListener(v -> onAction());
    }

    private void onAction() {
        // Example: a FAIL state with a LoadState set calls only onRetry. A FAIL state with no
        // LoadState falls to the click handler's retry. Any other status, including a null state,
        // calls next. With neither target set, a tap does nothing.
        boolean failed = mResource != null && mResource.getStatus() == Status.FAIL;
        if (failed && mCallback != null) {
            mCallback.onRetry();
        } else if (mClickHandler != null) {
            if (failed) mClickHandler.retry(); else mClickHandler.next();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id; values arrive only through the typed setters.
        return false;
    }

    @Override
    public void setResource(@Nullable PageState resource) {
        mResource = resource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setCallback(@Nullable LoadState callback) {
        mCallback = callback;
    }

    @Override
    public void setClickHandler(@Nullable AiPaintingClickHandler clickHandler) {
        mClickHandler = clickHandler;
    }

    @Override
    public void setEmptyMsgColor(@Nullable Integer color) {
        mEmptyMsgColor = color;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setEmptyMsgSize(@Nullable Float size) {
        mEmptyMsgSize = size;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setEmptySpacingImgToText(@Nullable Float spacing) {
        mEmptySpacingImgToText = spacing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        PageState state = mResource;
        // A null state counts as loading, so before setResource is first called the page shows the
        // default loading text with no picture and no button.
        Status status = state == null ? Status.LOADING : state.getStatus();
        // SUCCESS hides the whole page, but the steps below still run, so the texts stay current
        // while it is hidden.
        getRoot().setVisibility(status == Status.SUCCESS ? View.GONE : View.VISIBLE);
        boolean loading = status == Status.LOADING;
        String msg = state == null ? null : state.getMsg();
        // A loading state keeps its own message when it has one; only a null or empty message
        // falls back to the default text. Other statuses show msg as it is, even null.
        tvMsg.setText(loading && (msg == null || msg.isEmpty()) ? getRoot().getContext().getString(R.string.default_page_loading) : msg);
        tvSubMsg.setText(state == null ? null : state.getSubMsg());
        int img = state == null ? 0 : state.getImgRes();
        // The picture stays hidden while loading even when a resource id is set, and the image is
        // replaced only for a nonzero id.
        ivState.setVisibility(img != 0 && !loading ? View.VISIBLE : View.GONE);
        if (img != 0) ivState.setImageResource(img);
        // A failed page always shows the retry text, whatever button text the state carries; the
        // button is hidden when the resulting text is null or empty.
        String button = status == Status.FAIL ? getRoot().getContext().getString(R.string.default_page_retry) : state == null ? null : state.getBtnText();
        tvAction.setVisibility(button == null || button.isEmpty() ? View.GONE : View.VISIBLE);
        tvAction.setText(button);
        // These overrides apply only once set. The size is in sp, and the spacing becomes the
        // message's top margin rounded to whole pixels, so 7.5 gives 8.
        if (mEmptyMsgColor != null) tvMsg.setTextColor(mEmptyMsgColor);
        if (mEmptyMsgSize != null) tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, mEmptyMsgSize);
        if (mEmptySpacingImgToText != null) {
            ((ViewGroup.MarginLayoutParams) tvMsg.getLayoutParams()).topMargin = Math.round(mEmptySpacingImgToText);
        }
    }
}
