/*
 * Holds two untyped slots whose meaning is picked by the int kind, so one class serves several
 * unrelated roles. Kind 9 keeps timestamped log lines and also writes every message to Android
 * Log. Kind 8 keeps parallel lists of number ranges and country codes. Kind 3 acts as a value
 * pair, kind 1 wraps an EditText with emoji support, and kind 5 wraps a Binder messenger. Each
 * method casts data and extra to the types its role expects, so a method used on a holder of
 * another kind throws ClassCastException or NullPointerException.
 */
package ui;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import app.database.dao.MapDataDao;
import app.log.LogTree;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.concurrent.locks.ReadWriteLock;

import model.LoginResult;
import model.NewsSearchLoader;

import state.StateSource;

import vn.syrimex.welrerix.app.R;

public final class Holder implements k2.d_2,
        ResourceEncoder,
        LoginResult,
        LogTree {

    /**
     * Picks the role. The constructor branches on 8 and 9, and equals, hashCode and toString
     * branch on 3, with every other kind falling back to Object behaviour.
     */
    public int kind;
    /**
     * First slot. Its type depends on kind: a log list, a range list, an EditText, a Messenger, a
     * bitmap pool, a DAO or a pair's first value.
     */
    public Object data;
    /**
     * Second slot, typed by kind like data: a date format, a code list, a bind-argument array, an
     * encoder, a helper or a pair's second value.
     */
    public Object extra;

    /**
     * Only kinds 8 and 9 get preset slots here; any other kind leaves both null until a caller
     * assigns them.
     */
    public Holder(int kind) {
        this.kind = kind;

        switch (this.kind) {
            case 9:
                this.data = new ArrayList<String>();
                // Stamps each entry that logApiMessage records, down to milliseconds.
                this.extra = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                break;
            case 8:
                // Kept in step with extra: the range at index i in data belongs to the code at
                // index i in extra.
                this.data   = new ArrayList<int[]>();
                this.extra = new ArrayList<String>();
                break;
            default:
                break;
        }
    }

    @Override
    public final String e() {
        // Holders made with the String constructor (kind 2) keep that string in data, which this
        // returns unchanged.
        return (String) this.data;
    }

    @Override
    public final void debug(String tag, String msg, Object... args) {
        // The message is recorded in the in-memory list before it goes to Log, so this needs a
        // kind 9 holder whenever the message passes the filter in logApiMessage.
        logApiMessage(msg);
        // Passes a copy of the varargs, so formatMessage never works on the caller's own array.
        Log.d(tag, formatMessage(msg, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void info(String tag, String msg, Object... args) {
        logApiMessage(msg);
        Log.i(tag, formatMessage(msg, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void error(String tag, String msg, Object... args) {
        logApiMessage(msg);
        Log.e(tag, formatMessage(msg, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void warn(String tag, String msg, Object... args) {
        logApiMessage(msg);
        Log.w(tag, formatMessage(msg, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void errorWithThrowable(Throwable t, String tag, String msg, Object... args) {
        logApiMessage(msg);
        // Same as error, but Log also prints the throwable's stack trace.
        Log.e(tag, formatMessage(msg, Arrays.copyOf(args, args.length)), t);
    }

    @Override
    public final void warnWithThrowable(Throwable t, String tag, String msg, Object... args) {
        logApiMessage(msg);
        Log.w(tag, formatMessage(msg, Arrays.copyOf(args, args.length)), t);
    }

    /**
     * Binds each element of the Object[] held in extra to the statement, in array order.
     */
    @Override
    public void k(k2.c_2 statement) {
        Object[] args = (Object[]) this.extra;
        // A null array binds nothing and leaves the statement as it was.
        if (args != null) {
            // bind positions are 1-based
            int index = 0;
            for (Object value : args) {
                index++;
                // Each value is bound by its runtime type. Float widens to double, Integer, Short,
                // Byte and Boolean widen to long, and true or false become 1 or 0. For example,
                // {null, 5, "x"} gives B(1), then Y(2, 5L), then s(3, "x").
                if (value == null) {
                    ((g2.s_2) statement).B(index);
                } else if (value instanceof byte[]) {
                    ((g2.s_2) statement).g0(index, (byte[]) value);
                } else if (value instanceof Float) {
                    ((g2.s_2) statement).D(index, ((Float) value).doubleValue());
                } else if (value instanceof Double) {
                    ((g2.s_2) statement).D(index, (Double) value);
                } else if (value instanceof Long) {
                    ((g2.s_2) statement).Y(index, (Long) value);
                } else if (value instanceof Integer) {
                    ((g2.s_2) statement).Y(index, (long) (Integer) value);
                } else if (value instanceof Short) {
                    ((g2.s_2) statement).Y(index, ((Short) value).shortValue());
                } else if (value instanceof Byte) {
                    ((g2.s_2) statement).Y(index, (long) (byte) ((Byte) value));
                } else if (value instanceof String) {
                    ((g2.s_2) statement).s(index, (String) value);
                } else if (value instanceof Boolean) {
                    ((g2.s_2) statement).Y(index, ((Boolean) value).booleanValue() ? 1L : 0L);
                } else {
                    // Any other type, such as Character, stops the loop here, and positions bound
                    // before it stay bound.
                    throw new IllegalArgumentException("Cannot bind " + value + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options encodeOptions) {
        // The strategy comes from the encoder held in extra.
        return ((ResourceEncoder) this.extra).getEncodeStrategy(encodeOptions);
    }

    @Override
    public final boolean encode(Object value, File file, Options options) {
        Resource resource = (Resource) value;

        // The resource must hold a BitmapDrawable; any other drawable type fails this cast.
        Bitmap bitmap = ((BitmapDrawable) resource.get()).getBitmap();
        ResourceEncoder encoder = (ResourceEncoder) this.extra;
        // Wraps the raw bitmap in a BitmapResource backed by the pool in data, so the bitmap
        // encoder in extra can write it to the file.
        return encoder.encode(new BitmapResource(bitmap, (BitmapPool) this.data), file, options);
    }

    /**
     * Runs String.format only when args are present and the template is non-null. A
     * MissingFormatArgumentException falls back to the raw template, so "id=%s %s" with one
     * argument returns "id=%s %s". Other format errors still propagate.
     */
    public final String formatMessage(String template, Object... args) {
        String message = template;
        try {
            if (args.length != 0 && template != null) {
                int len = args.length;
                String formatted = String.format(message, Arrays.copyOf(args, len));
                message = formatted;
            }
        } catch (MissingFormatArgumentException e) {
            message = template;
        }
        // A null template leaves message null and throws here, even when there are no args.
        Objects.requireNonNull(message);
        return message;
    }

    /**
     * Builds a kind 10 holder with the root ConstraintLayout in data and the count TextView in
     * extra.
     */
    public static Holder inflateCountResult(LayoutInflater layoutInflater,
                                            ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.item_count_result_search, container, false);
        int id = R.id.txtCountResult;
        TextView textView = (TextView) c6.a_2.t(view, id);
        // A null result for the id means the layout lacks the view, so the exception below names
        // its resource.
        if (textView != null) {
            return new Holder((ConstraintLayout) view, textView, 10);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Defines a variable named by the string in extra with the given loader on the DAO in data,
     * then returns that DAO for chaining.
     */
    @Override
    public MapDataDao withLoader(NewsSearchLoader loader) {
        ((MapDataDao) this.data).defineVariable((String) this.extra, loader);
        return (MapDataDao) this.data;
    }

    public Holder(String value) {
        // Kind 2 keeps the string in data for e().
        this(value, null, 2);
    }

    /**
     * Stores the arguments unchanged. Kind 3 relies on this constructor to hold a pair.
     */
    public Holder(Object data, Object extra, int kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
    }

    /**
     * For kind 3, the holder equals an h1.c_2 whose a matches data and whose b_4 matches extra.
     * Any other object, including another Holder, is unequal.
     */
    @Override
    public final boolean equals(Object object) {
        switch (this.kind) {
            case 3:
                h1.c_2 other;
                h1.c_2 otherPair;
                boolean result = false;
                // Breaking out of this labeled block jumps to result = true, while running through
                // to the end returns false.
                matched:
                {
                    if (object instanceof h1.c_2) {
                        other = (h1.c_2) object;
                        // The identity check comes first, so a null a matches only a null data,
                        // and equals is called only on non-null values.
                        if (other.a == this.data || (other.a != null && other.a.equals(this.data))) {
                            otherPair = (h1.c_2) object;
                            // extra is matched with the same null-safe pattern: identity first,
                            // then equals.
                            if (otherPair.b_4 == this.extra) {
                                break matched;
                            }

                            if (otherPair.b_4 != null && otherPair.b_4.equals(this.extra)) {
                                break matched;
                            }
                        }
                    }

                    return result;
                }

                result = true;
                return result;
            default:
                return super.equals(object);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 3: {
                Object data = this.data;
                // Null parts hash as 0, and the two hashes are combined with XOR. So data "a"
                // (hash 97) with a null extra gives 97, and two equal parts cancel to 0.
                int hash = data == null ? 0 : data.hashCode();
                Object extra = this.extra;
                return hash ^ (extra != null ? extra.hashCode() : 0);
            }
            default:
                return super.hashCode();
        }
    }

    /**
     * NumberKeyListener and null are returned unchanged, and a u1.e_2 is returned as is. Any other
     * listener is wrapped in a new u1.e_2.
     */
    public final KeyListener filterKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            // The helper's inner object must exist before wrapping, or this throws.
            Objects.requireNonNull(((u1.a_2) this.extra).a);
            return !(keyListener instanceof u1.e_2) ? (keyListener == null ? null : ((keyListener instanceof NumberKeyListener) ? (keyListener) : new u1.e_2(keyListener))) : keyListener;
        }
        return keyListener;
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        u1.a_2 helper = (u1.a_2) this.extra;
        Objects.requireNonNull(helper);
        // A null connection is passed through as null, and the helper checks still run first.
        if (inputConnection == null) {
            return null;
        }
        u1.a_2.a_3 internal = helper.a;
        Objects.requireNonNull(internal);
        // A connection that is already a u1.c_2 is returned unchanged, so repeated calls do not
        // stack wrappers.
        return inputConnection instanceof u1.c_2 ? inputConnection : new u1.c_2(internal.a, inputConnection, outAttrs);
    }

    public Holder(EditText editText) {
        // Kind 1: data is the EditText and extra is the u1.a_2 built around it, which the key,
        // input and emoji methods read.
        this.kind = 1;
        this.data = editText;
        this.extra = new u1.a_2(editText);
    }

    public final void setEmojiEnabled(boolean enabled) {
        u1.g_2 textHelper = ((u1.a_2) this.extra).a.b;
        // Nothing happens when the flag already matches the request.
        if (textHelper.o != enabled) {
            // An existing init callback is removed from the shared emoji instance's callback
            // collection under its write lock before the flag changes.
            if (textHelper.n != null) {
                androidx.emoji2.text.e_2 instance = androidx.emoji2.text.e_2.a();
                u1.g_2.a_2 initCallback = textHelper.n;
                Objects.requireNonNull(instance);
                c6.a_2.o(initCallback, "initCallback cannot be null");
                ((ReadWriteLock) instance.a).writeLock().lock();
                // The unlock sits in finally, so an exception from remove cannot leave the write
                // lock held.
                try {
                    instance.b.remove(initCallback);
                } finally {
                    ((ReadWriteLock) instance.a).writeLock().unlock();
                }
            }
            textHelper.o = enabled;
            // Only enabling calls u1.g_2.a, passing the text view and the instance's b() result.
            // Disabling just clears the flag.
            if (enabled) {
                u1.g_2.a(textHelper.a, androidx.emoji2.text.e_2.a().b());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // Reads the styleable set b.b_2.t with the given default style and no default resource.
        TypedArray array = ((EditText) this.data).getContext().obtainStyledAttributes(attrs, b.b_2.t, defStyleAttr, 0);
        boolean enabled;
        try {
            // attribute 14 switches emoji support, on unless set
            enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading throws. The
            // value is applied only afterwards.
            array.recycle();
        }
        setEmojiEnabled(enabled);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 3 prints data, a space and extra, closed by "}", after the "Pair{" prefix.
            case 3:
                StringBuilder builder = b.a_2.c("Pair{");
                builder.append(this.data);
                builder.append(" ");
                builder.append(this.extra);
                builder.append("}");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public Holder(StateSource funcVoid) {
        // Kind 7 keeps the StateSource in extra and leaves data null.
        this.kind = 7;
        this.extra = funcVoid;
    }

    /**
     * Both lists grow together, which keeps each range at the same index as its code. The holder
     * must be kind 8.
     */
    public final void addRange(int[] range, String country) {
        ((ArrayList) this.data).add(range);
        ((ArrayList) this.extra).add(country);
    }

    // Fills the prefix ranges and their country codes, once.
    public final synchronized void populateCountryRanges() {
        // A non-empty list means the table is already filled, so later calls add nothing.
        // synchronized stops two threads from filling it twice.
        if (((ArrayList<Integer>) this.data).isEmpty()) {
            // US/CA
            addRange(new int[]{0, 19}, "US/CA");
            // Entries go in ascending order of their first number. A code can recur, such as JP
            // for 450–459 and 490–499.
            addRange(new int[]{30, 39}, "US");
            addRange(new int[]{60, 139}, "US/CA");

            // France
            addRange(new int[]{300, 379}, "FR");

            // Bulgaria
            addRange(new int[]{380}, "BG");

            // Slovenia
            addRange(new int[]{383}, "SI");

            // Croatia
            addRange(new int[]{385}, "HR");

            // Bosnia
            addRange(new int[]{387}, "BA");

            // Germany
            addRange(new int[]{400, 440}, "DE");

            // Japan
            addRange(new int[]{450, 459}, "JP");

            // Russia
            addRange(new int[]{460, 469}, "RU");

            // Taiwan
            addRange(new int[]{471}, "TW");

            // Estonia
            addRange(new int[]{474}, "EE");

            // Latvia
            addRange(new int[]{475}, "LV");

            // Azerbaijan
            addRange(new int[]{476}, "AZ");

            // Lithuania
            addRange(new int[]{477}, "LT");

            // Uzbekistan
            addRange(new int[]{478}, "UZ");

            // Sri Lanka
            addRange(new int[]{479}, "LK");

            // Philippines
            addRange(new int[]{480}, "PH");

            // Belarus
            addRange(new int[]{481}, "BY");

            // Ukraine
            addRange(new int[]{482}, "UA");

            // Moldova
            addRange(new int[]{484}, "MD");

            // Armenia
            addRange(new int[]{485}, "AM");

            // Georgia
            addRange(new int[]{486}, "GE");

            // Kazakhstan
            addRange(new int[]{487}, "KZ");

            // Hong Kong
            addRange(new int[]{489}, "HK");

            // Japan
            addRange(new int[]{490, 499}, "JP");

            // UK
            addRange(new int[]{500, 509}, "GB");

            // Greece
            addRange(new int[]{520}, "GR");

            // Lebanon
            addRange(new int[]{528}, "LB");

            // Cyprus
            addRange(new int[]{529}, "CY");

            // Macedonia
            addRange(new int[]{531}, "MK");

            // Malta
            addRange(new int[]{535}, "MT");

            // Ireland
            addRange(new int[]{539}, "IE");

            // Belgium/Luxembourg
            addRange(new int[]{540, 549}, "BE/LU");

            // Portugal
            addRange(new int[]{560}, "PT");

            // Iceland
            addRange(new int[]{569}, "IS");

            // Denmark
            addRange(new int[]{570, 579}, "DK");

            // Poland
            addRange(new int[]{590}, "PL");

            // Romania
            addRange(new int[]{594}, "RO");

            // Hungary
            addRange(new int[]{599}, "HU");

            // South Africa
            addRange(new int[]{600, 601}, "ZA");

            // Ghana
            addRange(new int[]{603}, "GH");

            // Bahrain
            addRange(new int[]{608}, "BH");

            // Mauritius
            addRange(new int[]{609}, "MU");

            // Morocco
            addRange(new int[]{611}, "MA");

            // Algeria
            addRange(new int[]{613}, "DZ");

            // Kenya
            addRange(new int[]{616}, "KE");

            // Côte d’Ivoire
            addRange(new int[]{618}, "CI");

            // Tunisia
            addRange(new int[]{619}, "TN");

            // Syria
            addRange(new int[]{621}, "SY");

            // Egypt
            addRange(new int[]{622}, "EG");

            // Libya
            addRange(new int[]{624}, "LY");

            // Jordan
            addRange(new int[]{625}, "JO");

            // Iran
            addRange(new int[]{626}, "IR");

            // Kuwait
            addRange(new int[]{627}, "KW");

            // Saudi Arabia
            addRange(new int[]{628}, "SA");

            // UAE
            addRange(new int[]{629}, "AE");

            // Finland
            addRange(new int[]{640, 649}, "FI");

            // China
            addRange(new int[]{690, 695}, "CN");

            // Norway
            addRange(new int[]{700, 709}, "NO");

            // Israel
            addRange(new int[]{729}, "IL");

            // Sweden
            addRange(new int[]{730, 739}, "SE");

            // Guatemala
            addRange(new int[]{740}, "GT");

            // El Salvador
            addRange(new int[]{741}, "SV");

            // Honduras
            addRange(new int[]{742}, "HN");

            // Nicaragua
            addRange(new int[]{743}, "NI");

            // Costa Rica
            addRange(new int[]{744}, "CR");

            // Panama
            addRange(new int[]{745}, "PA");

            // Dominican Republic
            addRange(new int[]{746}, "DO");

            // Mexico
            addRange(new int[]{750}, "MX");

            // Canada
            addRange(new int[]{754, 755}, "CA");

            // Venezuela
            addRange(new int[]{759}, "VE");

            // Switzerland
            addRange(new int[]{760, 769}, "CH");

            // Colombia
            addRange(new int[]{770}, "CO");

            // Uruguay
            addRange(new int[]{773}, "UY");

            // Peru
            addRange(new int[]{775}, "PE");

            // Bolivia
            addRange(new int[]{777}, "BO");

            // Argentina
            addRange(new int[]{779}, "AR");

            // Chile
            addRange(new int[]{780}, "CL");

            // Paraguay
            addRange(new int[]{784}, "PY");

            // Peru (alternative)
            addRange(new int[]{785}, "PE");

            // Ecuador
            addRange(new int[]{786}, "EC");

            // Brazil
            addRange(new int[]{789, 790}, "BR");

            // Italy
            addRange(new int[]{800, 839}, "IT");

            // Spain
            addRange(new int[]{840, 849}, "ES");

            // Cuba
            addRange(new int[]{850}, "CU");

            // Slovakia
            addRange(new int[]{858}, "SK");

            // Czech Republic
            addRange(new int[]{859}, "CZ");

            // Yugoslavia
            addRange(new int[]{860}, "YU");

            // Mongolia
            addRange(new int[]{865}, "MN");

            // North Korea
            addRange(new int[]{867}, "KP");

            // Turkey
            addRange(new int[]{868, 869}, "TR");

            // Netherlands
            addRange(new int[]{870, 879}, "NL");

            // South Korea
            addRange(new int[]{880}, "KR");

            // Thailand
            addRange(new int[]{885}, "TH");

            // Singapore
            addRange(new int[]{888}, "SG");

            // India
            addRange(new int[]{890}, "IN");

            // Vietnam
            addRange(new int[]{893}, "VN");

            // Pakistan
            addRange(new int[]{896}, "PK");

            // Indonesia
            addRange(new int[]{899}, "ID");

            // Austria
            addRange(new int[]{900, 919}, "AT");

            // Australia
            addRange(new int[]{930, 939}, "AU");

            // Azerbaijan
            addRange(new int[]{940, 949}, "AZ");

            // Malaysia
            addRange(new int[]{955}, "MY");

            // Macau
            addRange(new int[]{958}, "MO");
        }

    }

    /**
     * Records an entry only when qd.o_2.X returns 0 for the message and "API". A null message is
     * skipped before that call.
     */
    public final void logApiMessage(String msg) {
        if (msg == null) {
            return;
        }

        if (qd.o_2.X(msg, "API", 0, false, 6) != 0) {
            return;
        }

        // Needs a kind 9 holder: this casts extra to the date format and data to the log list.
        SimpleDateFormat dateFormat = (SimpleDateFormat) this.extra;
        // Each entry is the formatted current time, one space, then the message.
        String entry = (dateFormat.format(new Date()) + " " + msg);
        ((ArrayList<String>) this.data).add(entry);
    }


    public Holder(IBinder binder) throws RemoteException {
        // Kind 5 fills exactly one slot, depending on the binder's interface descriptor.
        this.kind = 5;
        String descriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(descriptor)) {
            // The platform messenger descriptor puts a Messenger in data and leaves extra null.
            this.data = new Messenger(binder);
            this.extra = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
            // The compat descriptor puts an s5.h_2 in extra and leaves data null.
            this.extra = new s5.h_2(binder);
            this.data = null;
        } else {
            // String.valueOf turns a null descriptor into "null", so the log line always has text
            // after the prefix.
            String descStr = String.valueOf(descriptor);
            Log.w("MessengerIpcClient",
                    descStr.length() != 0 ? "Invalid interface descriptor: ".concat(descStr) : new String("Invalid interface descriptor: "));
            // Any other descriptor is logged as a warning and then rejected with RemoteException,
            // so no holder is built.
            throw new RemoteException();
        }
    }
}
