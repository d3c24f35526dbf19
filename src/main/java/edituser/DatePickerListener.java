/*
 * Receives the date chosen in a date-picker dialog, formats it and shows it in the birthday text
 * view of the edit-profile activity.
 */
package edituser;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import welrerix.retail.myvincom.edituser.EditInfoUserActivity;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final EditInfoUserActivity activity;

    @Override
    public final void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based, like Calendar.MONTH, so it is set without adjustment.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // set text date selected to TextView txtDate
        TextView txtDate = activity.binding.includeBirthday.tvBirthday;
        Date time = calendar.getTime();
        // For 5 March 2001 (monthOfYear 2) this pattern gives 05.3.2001: the day is padded to two
        // digits and the month is not. Locale.ROOT keeps the output the same whatever the device
        // locale is.
        DateFormat format = new SimpleDateFormat("dd.M.yyyy", Locale.ROOT);
        String text = "";
        try {
            text = format.format(time);
        } catch (Exception e) {
            // leave the text empty when the date cannot be formatted
        }
        txtDate.setText(text);
    }

    public DatePickerListener(EditInfoUserActivity activity) {
        this.activity = activity;
    }
}
