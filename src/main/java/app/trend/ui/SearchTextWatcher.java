/*
 * Shows the search header's close icon only while the typed text holds something other than
 * whitespace. Each text change trims the text with a two-pointer scan, then sets the icon on the
 * activity's binding to VISIBLE or GONE. The before and after callbacks only check their argument
 * for null.
 */
package app.trend.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;


import app.binding.SearchScreenBinding;

import welrerix.retail.myvincom.trend.SearchTrendActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
   public final SearchTrendActivity activity;

   public SearchTextWatcher(SearchTrendActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkNotNullParameter(s, "s");
      String text = s.toString();
      // first walks forward from the start and last walks back from the end. startFound moves the
      // scan from the front pointer to the back one once a non-space char is found.
      int last = text.length() - 1;
      boolean startFound = false;
      int first = 0;

      // skip leading and trailing whitespace
      while (first <= last) {
         boolean isSpace = false;
         int position;
         if (startFound) {
            position = last;
         } else {
            position = first;
         }

         // Any char with code 32 or below counts as whitespace, so tabs and line breaks are
         // trimmed as well as spaces.
         if (Intrinsics.compare(text.charAt(position), 32) <= 0) {
            isSpace = true;
         }

         if (!startFound) {
            if (!isSpace) {
               startFound = true;
               continue;
            }

            ++first;
            continue;
         }

         if (!isSpace) {
            break;
         }

         --last;
      }

      // Example: "  ab " ends with first 2 and last 3, giving "ab" and a visible icon. "   "
      // pushes first to 3, past last at 2, giving an empty slice. An empty string skips the loop
      // with last at -1.
      boolean isEmpty = text.subSequence(first, last + 1).toString().length() == 0;

      if (isEmpty) {
         SearchScreenBinding binding = this.activity.binding;
         // The activity's binding must already be set, or a Kotlin uninitialized-property
         // exception is thrown.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         binding.header.closeIcon.setVisibility(View.GONE);
      } else {
         SearchScreenBinding binding = this.activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         binding.header.closeIcon.setVisibility(View.VISIBLE);
      }

   }
}
