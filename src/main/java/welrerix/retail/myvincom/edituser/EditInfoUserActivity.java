/*
 * Runs the screen where a signed-in user views and edits profile fields and swaps the avatar from
 * the gallery or the camera. onCreate inflates the layout, checks every required view, builds the
 * binding holder, sets titles, hints and input types, and wires the listeners. It then reads the
 * access token from the shared prefs store, registers on the event bus and sends a profile
 * request. Bus events arrive on the main thread: a profile fills the form, field errors go under
 * the phone field or into a snackbar, a save result closes the screen after a short delay, and
 * FinishEvent closes it at once. Picture choice runs from the permission result to openGallery or
 * openCamera and then to onActivityResult, and cameraImageFile is shared between the capture step
 * and the display step.
 */
package welrerix.retail.myvincom.edituser;

import edituser.FirstNameTextWatcher;
import edituser.LastNameTextWatcher;
import edituser.PhoneAndPicture;
import edituser.PhoneTextWatcher;
import edituser.UserUpdateResult;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.util2.DateFormatsKt;
import app.util2.ViewUtils;

import androidx.viewbinding.ViewBindings;

import app.binding.LayoutInputBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.LayoutBirthdayBinding;
import app.binding.ProfileFormHolder;

import app.base.BaseActivity;

import app.core.EventBusHelper;
import app.core.PrefsStore;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;


import app.image.ImageLoader;

import ui.ScreenBinding;

import app.util.text.PhoneUtils;
import app.util.text.UriPathResolver;

import welrerix.retail.myvincom.ProfileRequest;

import vn.syrimex.welrerix.app.R;

import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import app.clicks.FinishEvent;
import app.clicks.ProfileData;
import app.clicks.ProfileUpdatedEvent;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class EditInfoUserActivity extends BaseActivity {
    /**
     * Set to 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_REQUEST_CODE;
    /**
     * The two permission codes are matched in onRequestPermissionsResult and the two activity
     * codes in onActivityResult. Each pair must hold distinct values or one branch would take the
     * other's results.
     */
    public final int requestStoragePermission = 100;
    public final int requestCameraPermission = 111;
    public final int requestCamera = 200;
    public final int requestPickFile = 201;
    /**
     * Null until onCreate finishes building it. Every bus handler and onActivityResult
     * dereferences it.
     */
    public ProfileFormHolder binding;
    /**
     * Holds either the file most recently created for a camera capture or the file resolved from a
     * gallery pick. The camera branch of onActivityResult displays whatever it holds.
     */
    public File cameraImageFile;
    /**
     * Both are created only at the end of a successful onCreate. The save handler posts the
     * runnable and onDestroy removes it.
     */
    public Handler handler;
    public Runnable clearErrorRunnable;
    /**
     * The latest profile delivered on the bus, used to choose between the email layout and the
     * phone layout.
     */
    public ProfileData profileData;

    public final File createImageFile() throws IOException {
        // The pattern gives an eight-digit date, an underscore and a six-digit time in the default
        // locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The DCIM/Camera directory must already exist; createTempFile throws IOException
        // otherwise, and openCamera then does not start the camera.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // createTempFile appends its own random digits between the prefix and the ".jpeg" suffix,
        // so two captures in the same second still get distinct files.
        File image = File.createTempFile(imageFileName, ".jpeg", storageDir);
        String mCurrentPhotoPath = image.getAbsolutePath();
        // The file is empty at this point. The camera app writes into it through the content Uri
        // that openCamera builds.
        return image;
    }

    public final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select File"), requestPickFile);
    }

    public final void openCamera() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // When no installed app handles IMAGE_CAPTURE, resolveActivity returns null and the method
        // does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                cameraImageFile = photoFile;
            } catch (IOException exception) {
            }
            // On failure the camera is not started and the earlier file is left untouched
            if (photoFile != null) {
                // FileProvider turns the local file into a content Uri that the camera app may
                // write to. The authority string must match a provider declared in the app
                // manifest, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this, "vn.syrimex.welrerix.app.provider", photoFile);
                // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full image
                // to the Uri and not into the result intent. The camera branch of onActivityResult
                // therefore reads cameraImageFile instead of data.
                takePictureIntent.putExtra("output", photoURI);
                startActivityForResult(takePictureIntent, requestCamera);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled pick, or an intent without a Uri, leaves both the
        // avatar and cameraImageFile unchanged.
        if (requestCode == requestPickFile && resultCode == -1 && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // Resolves the content Uri to a filesystem path. If it yields null, new File(null)
                // throws NullPointerException, the catch absorbs it, and nothing is assigned or
                // shown.
                String path = uri != null ? UriPathResolver.getPath(this, uri) : null;
                // cameraImageFile now points at the picked file until a later camera capture
                // creates a new file.
                cameraImageFile = new File(path);
                String pathB = cameraImageFile.toString();
                ImageLoader.loadFile(this, pathB, binding.avatar);
            } catch (Exception ex) {

            }
        }
        // Unlike the gallery branch, this branch does not check data, because the image was
        // written to the output Uri and the result intent need not carry it.
        if (requestCode == requestCamera && resultCode == -1) {
            try {
                File file = cameraImageFile;
                String pathB = file != null ? file.toString() : null;
                ImageLoader.loadFile(this, pathB, binding.avatar);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The null checks cover an onCreate that threw before reaching the handler setup. Removing
        // the callback stops a pending delayed close from calling setResult and finish on a
        // destroyed activity.
        if (clearErrorRunnable != null && handler != null) {
            handler.removeCallbacks(clearErrorRunnable);
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED, and only the first entry is checked. An empty
        // results array, as delivered when the request is interrupted, counts as denied. Code 100
        // continues to the gallery and code 111 to the camera.
        if (requestCode == requestStoragePermission) {
            boolean hasResults = grantResults.length != 0;
            boolean granted = false;
            if (hasResults && grantResults[0] == 0) {
                granted = true;
            }

            if (granted) {
                openGallery();
            }
        } else if (requestCode == requestCameraPermission) {
            boolean hasResults = grantResults.length != 0;
            boolean granted = false;
            if (hasResults && grantResults[0] == 0) {
                granted = true;
            }

            if (granted) {
               openCamera();
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(ProfileUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        try {
            // Stored first, because the login-type check below reads the field rather than the
            // event.
            profileData = event.getProfile();

            binding.includeFirstName.editText.setText(event.getProfile().firstName);
            binding.includeLastName.editText.setText(event.getProfile().lastName);
            binding.includeIdCard.editText.setText(event.getProfile().citizenId);

            // The birthday arrives in ISO form and is converted to the display format before it is
            // shown.
            binding.includeBirthday.tvBirthday.setText(DateFormatsKt.convertIsoToDisplay(event.getProfile().birthday));

            // Gender code 1 checks male and code 2 checks female. Null or any other value unchecks
            // both buttons, so a stale choice from an earlier event does not survive.
            Integer gender = event.getProfile().gender;
            if (gender != null && gender == 1) {
                binding.maleRadio.setChecked(true);
                binding.femaleRadio.setChecked(false);
            } else if (gender != null && gender == 2) {
                binding.maleRadio.setChecked(false);
                binding.femaleRadio.setChecked(true);
            } else {
                binding.maleRadio.setChecked(false);
                binding.femaleRadio.setChecked(false);
            }

            binding.includeAddress.editText.setText(event.getProfile().address);

            // The login identifier is always shown read-only. For "sms" logins the email section
            // is hidden and the phone field is locked. For any other value, including a null
            // profile, the email section is shown but locked and the phone section is hidden.
            if (profileData != null && Intrinsics.areEqual(profileData.loginType, "sms")) {
                LinearLayout emailLayout = binding.emailLayout;
                Intrinsics.checkNotNullExpressionValue(emailLayout, "binding.llEmail");
                ViewUtils.hide(emailLayout);
                binding.includeNumberPhone.editText.setEnabled(false);
                binding.includeNumberPhone.editText.setFocusable(false);
            } else {
                LinearLayout emailLayout = binding.emailLayout;
                Intrinsics.checkNotNullExpressionValue(emailLayout, "binding.llEmail");
                ViewUtils.show(emailLayout);
                binding.includeEmail.editText.setEnabled(false);
                binding.includeEmail.editText.setFocusable(false);
                LinearLayout phoneLayout = binding.phoneLayout;
                Intrinsics.checkNotNullExpressionValue(phoneLayout, "binding.llPhone");
                ViewUtils.hide(phoneLayout);
            }
            // Both fields are filled whatever the login type, so the hidden one still holds its
            // value.
            binding.includeEmail.editText.setText(event.getProfile().email);
            binding.includeNumberPhone.editText.setText(event.getProfile().phone);
            String avatarUrl = event.getProfile().avatar;
            ImageLoader.loadImage(this, avatarUrl, binding.avatar);
            View avatarEdit = binding.avatarEdit;
            Intrinsics.checkNotNullExpressionValue(avatarEdit, "binding.circleCamera");
            CharSequence editUrl = event.getProfile().avatar;
            // The camera overlay and its icon appear only when there is no avatar. For example, a
            // null or "" avatar gives VISIBLE for both, and any non-empty URL gives GONE for both.
            avatarEdit.setVisibility(editUrl == null || editUrl.length() == 0 ? View.VISIBLE : View.GONE);
            View cameraIcon = binding.cameraIcon;
            Intrinsics.checkNotNullExpressionValue(cameraIcon, "binding.circleCameraIcon");
            CharSequence iconUrl = event.getProfile().avatar;
            cameraIcon.setVisibility(iconUrl == null || iconUrl.length() == 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(UserUpdateResult event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.showSnackbar(this.getResources().getString(R.string.saveOK));

        // After a successful onCreate the runnable exists, so the close is delayed 800 ms to let
        // the snackbar be seen. onDestroy cancels it if the screen goes away first.
        if (clearErrorRunnable != null) {
            if (handler != null) {
                handler.postDelayed(clearErrorRunnable, 800);
            }
        } else {
            if (event.user == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            // Without a runnable the screen closes at once with the same result code 112 that the
            // delayed path uses.
            this.setResult(112);
            this.finish();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(PhoneAndPicture event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Each message is shown only when it is not blank, so an event that carries only one of
        // them leaves the other part of the screen untouched.
        if (PhoneUtils.isNotBlank(event.phone)) {
            TextView errorView = binding.includeNumberPhone.txtError;
            Intrinsics.checkNotNullExpressionValue(errorView, "binding.includeNumberPhone.txtError");
            ViewUtils.show(errorView);
            binding.includeNumberPhone.txtError.setText(event.phone);
            // Swaps the input background to the error drawable as well as showing the text.
            // Nothing in this method restores the normal background.
            binding.includeNumberPhone.editText.setBackgroundResource(R.drawable.bg_edt_error);
        }

        if (PhoneUtils.isNotBlank(event.picture)) {
            this.showSnackbar(event.picture);
        }

    }

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void handle(FinishEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        this.setResult(112);
        this.finish();
    }

    public EditInfoUserActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and not attached. The root is set as the content view only
        // after all lookups succeed.
        View inflate = getLayoutInflater().inflate(R.layout.activity_edit_info_user, null, false);
        // i always holds the id of the top-level view being looked up, so a failed lookup can name
        // it in the exception at the end.
        int i = R.id.avatar;
        // Each lookup nests inside the previous success. Full success returns from inside the
        // block, and any failure falls out to one of the two throws below.
        missingView:
        {
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(inflate, i);
            if (avatar != null) {
                i = R.id.circleCamera;
                CircleImageView circleCamera = (CircleImageView) ViewBindings.findChildViewById(inflate, i);
                if (circleCamera != null) {
                    i = R.id.circleCameraIcon;
                    ImageView circleCameraIcon = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (circleCameraIcon != null) {
                        i = R.id.includeAddress;
                        View includeAddress = ViewBindings.findChildViewById(inflate, i);
                        if (includeAddress != null) {
                            // Each included input row is bound with LayoutInputBinding.bind, while
                            // the birthday row is assembled from its four children.
                            LayoutInputBinding addressBinding = LayoutInputBinding.bind(includeAddress);
                            i = R.id.includeBirthday;
                            View includeBirthday = ViewBindings.findChildViewById(inflate, i);
                            if (includeBirthday != null) {
                                // childId tracks lookups inside the birthday include separately
                                // from i, so a missing child there is reported by its own id.
                                int childId = R.id.ivDate;
                                ImageView ivDate = (ImageView) ViewBindings.findChildViewById(includeBirthday, childId);
                                if (ivDate != null) {
                                    childId = R.id.tvBirthday;
                                    TextView tvBirthday = (TextView) ViewBindings.findChildViewById(includeBirthday, childId);
                                    if (tvBirthday != null) {
                                        childId = R.id.txtError;
                                        TextView txtError = (TextView) ViewBindings.findChildViewById(includeBirthday, childId);
                                        if (txtError != null) {
                                            childId = R.id.txtTitle;
                                            TextView txtTitle = (TextView) ViewBindings.findChildViewById(includeBirthday, childId);
                                            if (txtTitle != null) {
                                                // The birthday include's root must be a
                                                // LinearLayout, or this cast throws
                                                // ClassCastException.
                                                LinearLayout birthdayRoot = (LinearLayout) includeBirthday;
                                                LayoutBirthdayBinding dateBinding = new LayoutBirthdayBinding(birthdayRoot, ivDate, tvBirthday, txtError, txtTitle);
                                                i = R.id.includeCitizenIdentification;
                                                View includeCitizenIdentification = ViewBindings.findChildViewById(inflate, i);
                                                if (includeCitizenIdentification != null) {
                                                    LayoutInputBinding citizenBinding = LayoutInputBinding.bind(includeCitizenIdentification);
                                                    i = R.id.includeEmail;
                                                    View includeEmail = ViewBindings.findChildViewById(inflate, i);
                                                    if (includeEmail != null) {
                                                        LayoutInputBinding emailBinding = LayoutInputBinding.bind(includeEmail);
                                                        i = R.id.includeFirstName;
                                                        View includeFirstName = ViewBindings.findChildViewById(inflate, i);
                                                        if (includeFirstName != null) {
                                                            LayoutInputBinding firstNameBinding = LayoutInputBinding.bind(includeFirstName);
                                                            i = R.id.includeLastName;
                                                            View includeLastName = ViewBindings.findChildViewById(inflate, i);
                                                            if (includeLastName != null) {
                                                                LayoutInputBinding lastNameBinding = LayoutInputBinding.bind(includeLastName);
                                                                i = R.id.includeNumberPhone;
                                                                View includeNumberPhone = ViewBindings.findChildViewById(inflate, i);
                                                                if (includeNumberPhone != null) {
                                                                    LayoutInputBinding phoneBinding = LayoutInputBinding.bind(includeNumberPhone);
                                                                    i = R.id.includeToolbarInfoUser;
                                                                    View includeToolbarInfoUser = ViewBindings.findChildViewById(inflate, i);
                                                                    if (includeToolbarInfoUser != null) {
                                                                        ScreenBinding screenBinding = ScreenBinding.bindToolbar(includeToolbarInfoUser);
                                                                        i = R.id.llEmail;
                                                                        LinearLayout llEmail = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                                        if (llEmail != null) {
                                                                            i = R.id.llPhone;
                                                                            LinearLayout llPhone = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                                            if (llPhone != null) {
                                                                                i = R.id.radioBoy;
                                                                                RadioButton radioBoy = (RadioButton) ViewBindings.findChildViewById(inflate, i);
                                                                                if (radioBoy != null) {
                                                                                    i = R.id.radioGirl;
                                                                                    RadioButton radioGirl = (RadioButton) ViewBindings.findChildViewById(inflate, i);
                                                                                    if (radioGirl != null) {
                                                                                        i = R.id.txtSex;
                                                                                        TextView txtSex = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                                        if (txtSex != null) {
                                                                                            // The layout's root must be a ConstraintLayout for
                                                                                            // this cast and for the holder.
                                                                                            ConstraintLayout rootView = (ConstraintLayout) inflate;
                                                                                            // The arguments are positional. Later code reaches
                                                                                            // them by the holder's own names, for example
                                                                                            // llEmail as emailLayout, circleCamera as avatarEdit
                                                                                            // and the citizen row as includeIdCard, so
                                                                                            // reordering them would wire the wrong views.
                                                                                            binding = new ProfileFormHolder(rootView, avatar, circleCamera, circleCameraIcon, addressBinding, dateBinding, citizenBinding, emailBinding, firstNameBinding, lastNameBinding, phoneBinding, screenBinding, llEmail, llPhone, radioBoy, radioGirl);
                                                                                            // The content view is set only here, after every
                                                                                            // required view has been found.
                                                                                            setContentView(rootView);

                                                                                            ((TextView) binding.includeToolbarInfoUser.txtTitle).setText(getString(R.string.edit_info_user));
                                                                                            binding.includeIdCard.txtTitle.setText(getString(R.string.cityzen_identify));
                                                                                            binding.includeNumberPhone.txtTitle.setText(getString(R.string.phoneAccount));
                                                                                            binding.includeEmail.txtTitle.setText(getString(R.string.email));
                                                                                            binding.includeAddress.txtTitle.setText(getString(R.string.address_user));
                                                                                            binding.includeFirstName.txtTitle.setText(getString(R.string.registered_first_name));
                                                                                            binding.includeFirstName.editText.setHint(getString(R.string.registered_first_name));
                                                                                            binding.includeLastName.txtTitle.setText(getString(R.string.registered_last_name));
                                                                                            binding.includeLastName.editText.setHint(getString(R.string.registered_last_name));
                                                                                            binding.includeIdCard.editText.setHint(getString(R.string.cityzen_identify));
                                                                                            binding.includeNumberPhone.editText.setHint(getString(R.string.phoneAccount));
                                                                                            binding.includeEmail.editText.setHint(getString(R.string.email));
                                                                                            binding.includeAddress.editText.setHint(getString(R.string.address_user));

                                                                                            // The ID and phone fields get a numeric keyboard,
                                                                                            // and the email field gets the email address
                                                                                            // variation.
                                                                                            binding.includeIdCard.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                                                                            binding.includeNumberPhone.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                                                                            binding.includeEmail.editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                                                                                            ((Toolbar) binding.includeToolbarInfoUser.editText).setNavigationOnClickListener(new app.ui.listeners.ClickDispatcher(this, 4));
                                                                                            ((TextView) binding.includeToolbarInfoUser.txtError).setOnClickListener(new ClickDispatcher(this, 4));
                                                                                            // The toolbar navigation, the toolbar text, the date
                                                                                            // icon and the avatar overlay each get a listener
                                                                                            // built from this activity.
                                                                                            binding.includeBirthday.ivDate.setOnClickListener(new ActionClickListener(this, 4));
                                                                                            binding.avatarEdit.setOnClickListener(new ClickDispatcher2(this, 4));

                                                                                            // Watchers are attached after the hints are set and
                                                                                            // before any profile arrives. Text set later by the
                                                                                            // profile handler therefore also passes through
                                                                                            // them.
                                                                                            binding.includeNumberPhone.editText.addTextChangedListener(new PhoneTextWatcher(this));
                                                                                            binding.includeFirstName.editText.addTextChangedListener(new FirstNameTextWatcher(this));
                                                                                            binding.includeLastName.editText.addTextChangedListener(new LastNameTextWatcher(this));

                                                                                            // The base context is captured before the lock and
                                                                                            // passed to the store only if the store has to be
                                                                                            // created.
                                                                                            Context context = (Context) this.getBaseContext();
                                                                                            PrefsStore prefsStore;
                                                                                            // Lazy singleton: locking on the class means
                                                                                            // concurrent first callers build only one
                                                                                            // PrefsStore, and every later caller reuses it.
                                                                                            synchronized (PrefsStore.class) {
                                                                                                if (PrefsStore.instance == null) {
                                                                                                    PrefsStore.instance = new PrefsStore(context);
                                                                                                }
                                                                                                prefsStore = PrefsStore.instance;
                                                                                            }
                                                                                            // Reads the stored access token, with "" returned
                                                                                            // when the key is absent.
                                                                                            String token =(prefsStore != null)
                                                                                                ?prefsStore.getStringOrDefault("ACCESS_TOKEN", ""):null;

                                                                                            HashMap<String,String> headers = new HashMap<String,String>();
                                                                                            // The request is authorized with a Bearer header
                                                                                            // built from that token.
                                                                                            headers.put("Authorization", "Bearer " + token);
                                                                                            // Registered before the request: the reply may come before onStart.
                                                                                            EventBusHelper.getInstance().register(this);
                                                                                            ProfileRequest profileRequest = new ProfileRequest();
                                                                                            profileRequest.headers = headers;
                                                                                            profileRequest.execute();

                                                                                            // The no-argument Handler binds to the current
                                                                                            // thread's looper, which is the main thread here, so
                                                                                            // the posted close runs on the UI thread.
                                                                                            handler = new Handler();
                                                                                            // Built once per activity, so the same instance is
                                                                                            // posted by the save handler and removed in
                                                                                            // onDestroy.
                                                                                            // Closes the screen with result 112 after the saved message has been shown.
                                                                                            clearErrorRunnable = () -> {
                                                                                                setResult(112);
                                                                                                finish();
                                                                                            };
                                                                                            // Returning here skips both throws that follow the
                                                                                            // labeled block.
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached only after all four birthday children were
                                                // found but a later top-level view was missing. The
                                                // break skips the birthday-specific throw, so the
                                                // message names i.
                                                break missingView;
                                            }
                                        }
                                    }
                                }
                                // A child of the birthday include is missing, and its name is
                                // resolved from childId against that include's resources.
                                throw new NullPointerException("Missing required view with ID: ".concat(includeBirthday.getResources().getResourceName(childId)));
                            }
                        }
                    }
                }
            }
        }
        // A top-level view is missing, and i holds the id of the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    static {
        // Gives the constant its value of 0 at class initialization.
        int i = 0;
        DEFAULT_REQUEST_CODE = i;
    }
}
