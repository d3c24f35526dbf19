/*
 * Handles a list of nearby shops by writing results into caller-owned Ref holders. It stores the
 * list's text, the first non-empty center, a comma-joined brand list and a comma-joined id list.
 * If the "is_write_log" preference is on, it appends the shop text to a log file. The caller reads
 * the Ref holders after invoke returns.
 */
package app.base;

import android.content.Context;

import app.clicks.AppConfig;
import app.core.PrefsStore;

import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.AreaAroundData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

/**
 * The Ref holders are shared with the caller and are written in place; centerHolder.element must
 * be non-null before invoke, because its length is read.
 */
public final class ShopUpdateLogger extends Lambda implements Function1 {

    public final Ref.ObjectRef<String> shopsText;
    public final Ref.ObjectRef<String> brandsText;
    public final Ref.ObjectRef<String> idsText;
    public final BaseActivity          activity;
    public final Ref.ObjectRef<String> centerHolder;

    public ShopUpdateLogger(Ref.ObjectRef<String> shopsText,
                     Ref.ObjectRef<String> brandsText,
                     Ref.ObjectRef<String> idsText,
                     BaseActivity activity,
                     Ref.ObjectRef<String> centerHolder) {
        super(1);
        this.shopsText      = shopsText;
        this.brandsText     = brandsText;
        this.idsText        = idsText;
        this.activity       = activity;
        this.centerHolder   = centerHolder;
    }

    @Override
    public Object invoke(Object arg) {
        List<AreaAroundData> shops = (List<AreaAroundData>) arg;
        // The raw toString of the whole list becomes the logged text.
        String shopListText = shops.toString();

        shopsText.element = shopListText;

        List<AreaAroundData> centers = new ArrayList<>();
        // Only shops with a non-null center are considered here, so the checkNotNull calls below
        // cannot fail.
        for (Object o : shops) if (((AreaAroundData) o).getCenter() != null) centers.add((AreaAroundData) o);
        Ref.ObjectRef<String> holder = centerHolder;
        List<Unit> used = new ArrayList<>(centers.size());
        for (AreaAroundData a : centers) {
            String center = a.getCenter();
            Intrinsics.checkNotNull(center);
            // Keeps the first non-empty center and ignores the rest. For example, centers "", "A",
            // "B" with an empty holder end as "A": the empty value is skipped, and after "A" the
            // holder is no longer empty. A holder that already has text is never replaced.
            if (center.length() > 0 && holder.element.length() == 0) {
                String c = a.getCenter();
                Intrinsics.checkNotNull(c);
                holder.element = c;
            }
            used.add(Unit.INSTANCE);
        }

        List<AreaAroundData> withBrands = new ArrayList<>();
        for (Object o : shops) if (((AreaAroundData) o).getBrand() != null) withBrands.add((AreaAroundData) o);
        // A limit of -1 means no truncation, so every shop with a brand is joined with commas
        // through BrandExtractor.
        brandsText.element = kotlin.collections.CollectionsKt.joinToString(withBrands, ",", "", "", -1, "...", BrandExtractor.INSTANCE);

        List<AreaAroundData> withIds = new ArrayList<>();
        // Shops whose id equals the empty string are left out of the id list.
        for (Object o : shops) if (!Intrinsics.areEqual(((AreaAroundData) o).getId(), "")) withIds.add((AreaAroundData) o);
        idsText.element = kotlin.collections.CollectionsKt.joinToString(withIds, ",", "", "", -1, "...", IdExtractor.INSTANCE);

        BaseActivity a = activity;
        PrefsStore prefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) PrefsStore.instance = new PrefsStore(a);
            prefs = PrefsStore.instance;
        }
        // A missing store counts as logging off.
        boolean isWriteLog = prefs != null && prefs.getBoolean("is_write_log");
        if (isWriteLog) {
            Context context = activity;
            String content = shopsText.element;
            try {
                // The log goes to FolderLogApp/onUpdatedShops.txt under the app's internal files
                // directory.
                File folder = new File(context.getFilesDir(), "FolderLogApp");
                File logFile = new File(folder.getPath(), "onUpdatedShops.txt");
                if (!logFile.exists()) {
                    logFile.createNewFile();
                    logFile.setReadable(true);
                    logFile.setWritable(true);
                }
                // Each entry starts on a new line, followed by the log time and the shop list
                // text.
                String line = "\n" + AppConfig.getLogTime() + " " + content;
                // Opening in append mode keeps earlier entries.
                FileOutputStream stream = new FileOutputStream(logFile, true);
                byte[] bytes = line.getBytes(Charsets.UTF_8);
                stream.write(bytes);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
