// Stand-in for TitleBar (com.github.getActivity:TitleBar): a title bar with left, title and right parts.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar with a left part (a back arrow unless a left icon or text is given), a centred title and a
 * right part, whose clicks go to an {@link OnTitleBarListener}. The XML attributes title, leftTitle,
 * rightTitle, leftIcon and rightIcon of the app namespace are read by name.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static final String DEFAULT_BACK = "\u2039";

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        mLeftView = addPart(Gravity.START | Gravity.CENTER_VERTICAL, 15);
        mTitleView = addPart(Gravity.CENTER, 18);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mRightView = addPart(Gravity.END | Gravity.CENTER_VERTICAL, 15);

        mTitleView.setText(attrText(attrs, "title"));
        mRightView.setText(attrText(attrs, "rightTitle"));
        int rightIcon = attrResource(attrs, "rightIcon");
        if (rightIcon != 0) mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
        int leftIcon = attrResource(attrs, "leftIcon");
        CharSequence leftTitle = attrText(attrs, "leftTitle");
        if (leftIcon != 0) {
            setLeftIcon(leftIcon);
        } else if (!TextUtils.isEmpty(leftTitle)) {
            mLeftView.setText(leftTitle);
        } else {
            // With no left icon or left text, this stub shows a text glyph at 28sp, while the
            // library shows a back-arrow drawable by default.
            mLeftView.setText(DEFAULT_BACK);
            mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        }
    }

    private TextView addPart(int gravity, int textSizeSp) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(0xFF222222);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    /**
     * This stub finds attributes by name in the res-auto and package namespaces rather than
     * through the library's declared styleable attributes, and a name it can't find gives null.
     */
    private CharSequence attrText(AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (String ns : namespaces()) {
            int res = attrs.getAttributeResourceValue(ns, name, 0);
            if (res != 0) return getResources().getText(res);
            String value = attrs.getAttributeValue(ns, name);
            if (value != null) return value;
        }
        return null;
    }

    private int attrResource(AttributeSet attrs, String name) {
        if (attrs == null) return 0;
        for (String ns : namespaces()) {
            int res = attrs.getAttributeResourceValue(ns, name, 0);
            if (res != 0) return res;
        }
        return 0;
    }

    private String[] namespaces() {
        return new String[]{"http://schemas.android.com/apk/res-auto",
                "http://schemas.android.com/apk/res/" + getContext().getPackageName()};
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }


    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }


    /** The title's text size, in [unit]s of TypedValue. */
    public TitleBar setTitleSize(int unit, float size) {
        mTitleView.setTextSize(unit, size);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    /** Shows the drawable as the left part, in place of the default back arrow. */
    public TitleBar setLeftIcon(int drawableId) {
        if (DEFAULT_BACK.contentEquals(mLeftView.getText())) mLeftView.setText(null);
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        return this;
    }

    @Override
    public void onClick(View view) {
        OnTitleBarListener listener = mListener;
        if (listener == null) return;
        if (view == mLeftView) {
            listener.onLeftClick(this);
        } else if (view == mTitleView) {
            listener.onTitleClick(this);
        } else if (view == mRightView) {
            listener.onRightClick(this);
        }
    }
}
