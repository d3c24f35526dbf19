/*
 * Holds the views of the profile edit form in final fields, so screen code reaches them without
 * repeated lookups. The constructor takes every view in one call and stores each as given, and no
 * field is reassigned afterwards. getRoot hands back the top ConstraintLayout, which is what the
 * ViewBinding contract asks for.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import ui.ScreenBinding;

/**
 * The views of activity_edit_info_user, each named after its id: the avatar with its camera
 * badge, the input rows, the birthday row, the save toolbar, the email and phone blocks and the
 * gender radios.
 */
public final class ProfileFormHolder implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleImageView avatar;

  /** circleCamera */
  @NonNull
  public final CircleImageView avatarEdit;

  /** circleCameraIcon */
  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final LayoutInputBinding includeAddress;

  /**
   * The birthday row has its own binding type, while the other six include rows share
   * LayoutInputBinding.
   */
  @NonNull
  public final LayoutBirthdayBinding includeBirthday;

  /** includeCitizenIdentification */
  @NonNull
  public final LayoutInputBinding includeIdCard;

  @NonNull
  public final LayoutInputBinding includeEmail;

  @NonNull
  public final LayoutInputBinding includeFirstName;

  @NonNull
  public final LayoutInputBinding includeLastName;

  @NonNull
  public final LayoutInputBinding includeNumberPhone;

  /** The save toolbar: editText is the Toolbar, txtError the save text, txtTitle the title. */
  @NonNull
  public final ScreenBinding includeToolbarInfoUser;

  /** llEmail */
  @NonNull
  public final LinearLayout emailLayout;

  /** llPhone */
  @NonNull
  public final LinearLayout phoneLayout;

  /** radioBoy */
  @NonNull
  public final RadioButton maleRadio;

  /** radioGirl */
  @NonNull
  public final RadioButton femaleRadio;

  public ProfileFormHolder(@NonNull ConstraintLayout root, @NonNull CircleImageView avatar,
      @NonNull CircleImageView avatarEdit, @NonNull ImageView cameraIcon,
      @NonNull LayoutInputBinding includeAddress, @NonNull LayoutBirthdayBinding includeBirthday,
      @NonNull LayoutInputBinding includeIdCard, @NonNull LayoutInputBinding includeEmail,
      @NonNull LayoutInputBinding includeFirstName, @NonNull LayoutInputBinding includeLastName,
      @NonNull LayoutInputBinding includeNumberPhone, @NonNull ScreenBinding includeToolbarInfoUser,
      @NonNull LinearLayout emailLayout, @NonNull LinearLayout phoneLayout,
      @NonNull RadioButton maleRadio, @NonNull RadioButton femaleRadio) {
    this.root = root;
    this.avatar = avatar;
    this.avatarEdit = avatarEdit;
    this.cameraIcon = cameraIcon;
    this.includeAddress = includeAddress;
    this.includeBirthday = includeBirthday;
    this.includeIdCard = includeIdCard;
    this.includeEmail = includeEmail;
    this.includeFirstName = includeFirstName;
    this.includeLastName = includeLastName;
    this.includeNumberPhone = includeNumberPhone;
    this.includeToolbarInfoUser = includeToolbarInfoUser;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
  }

  /**
   * Returns the ConstraintLayout given first to the constructor, the same object on every call.
   */
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
