/*
 * An EditTextPreference whose summary shows its text, falling back to the summary it had at
 * construction whenever the text is empty.
 */
package com.telrizo.custom24clan.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

public final class SummaryEditTextPreference extends EditTextPreference {
    // Summary shown while the text is empty
    public CharSequence summary = getSummary();

    public SummaryEditTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, com.telrizo.custom24clan.R.attr.editTextPreferenceStyle);
        CharSequence dynamicSummary = getSummary();
        // Read again after the full constructor chain has run, so the fallback is the summary as
        // set up by the attributes.
        summary = dynamicSummary;
    }

    public SummaryEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSummary(CharSequence charSequence) {
        // A null argument becomes the string "null", of length four, so it is passed on unchanged.
        boolean isEmpty = String.valueOf(charSequence).length() == 0;

        super.setSummary(isEmpty ? summary : charSequence);
    }

    @Override
    public void setText(String text) {
        super.setText(text);

        // Keeps the summary in step with the text after every setText call.
        setSummary(text);
    }

}
