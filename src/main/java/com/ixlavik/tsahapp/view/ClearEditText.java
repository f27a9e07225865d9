/*
 * The icon is the right compound drawable, and its presence doubles as the visible flag. Focus
 * changes and text changes both call setClearIconVisible. onTouchEvent clears the text on a
 * release inside the icon's area, which in turn hides the icon through onTextChanged.
 */
package com.ixlavik.tsahapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixlavik.tsahapp.R;

/**
 * An EditText with a delete icon at its right end, shown while it has focus and text; a tap on
 * the icon empties the field.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = getResources().getDrawable(R.drawable.edit_delete);
        // setCompoundDrawables uses the bounds exactly as set, so they must be given before the
        // drawable is shown.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // A later setOnFocusChangeListener from outside replaces this one, and the icon then stops
        // following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon area is the strip from width minus total right padding (icon plus its padding)
        // to width minus plain right padding. The event still goes to super, so normal cursor
        // handling runs.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Sets all four drawables at once, so left, top or bottom drawables given in XML are
        // removed.
        setCompoundDrawables(null, null, right, null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // An unfocused field never shows the icon, even when its text is set from code.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
