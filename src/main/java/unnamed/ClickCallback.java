package unnamed;

import android.view.View;

/**
 * A click listener of the data-binding classes: passes each click on to its {@link Listener} with
 * the fixed source id of the view it was set on.
 */
public final class ClickCallback implements View.OnClickListener {

    /** Receives the clicks of all views of one binding, told apart by source id. */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final Listener mListener;
    private final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
