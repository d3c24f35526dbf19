/*
 * Holder for the widgets and nested bindings of a profile edit form: the avatar images, a camera
 * icon, a header binding, several row bindings, two tab sections and the gender radio buttons. Its
 * constructor just stores each reference it is given. Reading a field returns that exact
 * reference, so a caller reaches into a nested row binding through it to change the row's views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.location.NoResultBinding;
import ui.ScreenBinding;

public final class ProfileFormHolder {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CircleImageView avatarEdit;

  @NonNull
  public final ImageView cameraIcon;

  /**
   * The tab bar and the five detail rows all share the NoResultBinding type; which row a binding
   * represents is known only from the field it is stored in.
   */
  @NonNull
  public final NoResultBinding tabs;

  /**
   * The header is a DialogNotifyOtpBinding, a different binding type from the rows.
   */
  @NonNull
  public final DialogNotifyOtpBinding headerBinding;

  @NonNull
  public final NoResultBinding genderRow;

  @NonNull
  public final NoResultBinding birthdayRow;

  @NonNull
  public final NoResultBinding phoneRow;

  @NonNull
  public final NoResultBinding emailRow;

  @NonNull
  public final NoResultBinding addressRow;

  /**
   * Unlike the other rows, the password row is a ScreenBinding.
   */
  @NonNull
  public final ScreenBinding passwordRow;

  @NonNull
  public final LinearLayout tabSectionA;

  @NonNull
  public final LinearLayout tabSectionB;

  /**
   * The two radio buttons are stored separately; this holder neither groups them nor keeps their
   * checked states in step.
   */
  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final RadioButton femaleRadio;

  public ProfileFormHolder(@NonNull ConstraintLayout root, @NonNull CircleImageView avatar,
      @NonNull CircleImageView avatarEdit, @NonNull ImageView cameraIcon,
      @NonNull NoResultBinding tabs, @NonNull DialogNotifyOtpBinding headerBinding,
      @NonNull NoResultBinding genderRow, @NonNull NoResultBinding birthdayRow,
      @NonNull NoResultBinding phoneRow, @NonNull NoResultBinding emailRow,
      @NonNull NoResultBinding addressRow, @NonNull ScreenBinding passwordRow,
      @NonNull LinearLayout tabSectionA, @NonNull LinearLayout tabSectionB,
      @NonNull RadioButton maleRadio, @NonNull RadioButton femaleRadio) {
    this.avatar = avatar;
    this.avatarEdit = avatarEdit;
    this.cameraIcon = cameraIcon;
    this.tabs = tabs;
    this.headerBinding = headerBinding;
    this.genderRow = genderRow;
    this.birthdayRow = birthdayRow;
    this.phoneRow = phoneRow;
    this.emailRow = emailRow;
    this.addressRow = addressRow;
    this.passwordRow = passwordRow;
    this.tabSectionA = tabSectionA;
    this.tabSectionB = tabSectionB;
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
  }
}
