package unnamed;

import android.view.View;

/**
 * A click listener of the data-binding classes: passes each click on to its callback with the
 * fixed source id of the view it was set on. The same thing as {@link ClickCallback}, with two
 * callback interfaces.
 */
public final class BindingClickListener implements View.OnClickListener {

    /** Receives the clicks of all views of one binding, told apart by source id. */
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    /** Receives the clicks of all views of one binding, told apart by source id. */
    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }

    private final ClickCallback mCallback;
    private final Listener mListener;
    private final int mSourceId;

    public BindingClickListener(ClickCallback callback, int sourceId) {
        mCallback = callback;
        mListener = null;
        mSourceId = sourceId;
    }

    public BindingClickListener(Listener listener, int sourceId) {
        mCallback = null;
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        if (mCallback != null) {
            mCallback._internalCallbackOnClick(mSourceId, callbackArg_0);
        } else {
            mListener.onClick(mSourceId, callbackArg_0);
        }
    }
}
