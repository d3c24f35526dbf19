/*
 * Watches the search field of PreferentialSearchActivity and makes its clear icon visible once the
 * text holds anything other than whitespace. Only onTextChanged does work; the other two callbacks
 * just check their argument, and the code here only ever shows the icon.
 */
package app.preferential.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;


import app.binding.SearchScreenBinding;

import welrerix.retail.myvincom.preferential.PreferentialSearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final PreferentialSearchActivity activity;

    public SearchTextWatcher(PreferentialSearchActivity preferentialSearchActivity) {
        this.activity = preferentialSearchActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int start;
        int end;
        Intrinsics.checkNotNullParameter(charSequence, "s");
        String text = charSequence.toString();
        int length = text.length() - 1;
        int i4 = 0;
        int i5 = 0;
        // Trim whitespace from both ends
        while (i4 <= length) {
            if (Intrinsics.compare(text.charAt(i5 == 0 ? i4 : length), 32) <= 0) {
                start = 1;
            } else {
                start = 0;
            }
            if (i5 == 0) {
                if (start == 0) {
                    i5 = 1;
                } else {
                    i4++;
                }
            } else if (start == 0) {
                break;
            } else {
                length--;
            }
        }

        // Text made only of spaces leaves i4 past length, so the subsequence is empty and the icon
        // is left as it is.
        if (text.subSequence(i4, length + 1).toString().length() == 0) {
            end = 1;
        } else {
            end = 0;
        }


        if (end == 0) {

            SearchScreenBinding binding = this.activity.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            else {
                binding.header.closeIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
