/*
 * Keeps one lazily created core object that hands out the location, geo and event managers and
 * loads Qt native libraries listed in manifest metadata. initialize runs init at most once unless
 * forced. init reads the metadata of the package's QtActivity component and uses prefferedAbiLibs
 * to pick the library names for one ABI. It then turns them into full .so paths under the native
 * or system library directory and passes them to loadLibs. loadLibs registers a placeholder
 * Activity and a class loader with QtNative before loading. isInitialzed, singleInstance and the
 * cached preferredAbi are shared across all calls.
 */
package com.syrimex.indoorcore

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import com.syrimex.indoorcore.manager.VEventManager
import com.syrimex.indoorcore.manager.VGeoManager
import com.syrimex.indoorcore.manager.VLocationManager
import com.syrimex.indoorcore.model.Common
import com.syrimex.indoorcore.model.Geo
import com.syrimex.indoorcore.request.Request

import dalvik.system.DexClassLoader

import io.reactivex.Single

import java.io.File

import org.qtproject.qt5.android.QtNative

@Suppress("JniMissingFunction")
class VcrIndoorCore {
    // --- NATIVE METHODS ---
    private external fun nativeGetCompilationTime(): String
    /**
     * Receives the enum ordinal from setLogLevel, so the declaration order of ICLogLevel constants
     * is what the native side sees.
     */
    private external fun nativeSetLogLevel(logLevel: Int)

    // --- INTERFACE ---
    interface VLocationInterface {
        // Implemented by VLocationManager, which locationManager() returns through this interface.
        fun findCurrentLocation(request: Request.ICFindCurrentLocationRequest): Single<Geo.ICLatLngFloor>

        fun setBeaconFloorData(request: Request.ICSetBeaconDataRequest): Single<Int>

        fun release()
    }

    // --- INTERFACE ---
    interface VGeoInterface {
        /**
         * Implemented by VGeoManager, which geoManager() returns through this interface.
         */
        fun setAreaFloorData(request: Request.ICSetAreaDataRequest): Single<Int>

        fun setWayFindingFloorData(request: Request.ICSetWayFindingDataRequest): Single<Int>

        fun findNearestAreaList(request: Request.ICFindNearestAreaListRequest): Single<Geo.ICAreaExtraList>

        fun startRouting(request: Request.ICStartRoutingRequest): Single<Geo.ICRoute>

        fun stopRouting(): Unit

        fun release(): Unit
    }

    // --- INTERFACE ---
    interface VEventInterface {
        /**
         * Implemented by VEventManager, which eventManager() returns through this interface.
         */
        fun init(): Unit

        fun addDelegate(delegate: VEventManager.VEventDelegate): Unit

        fun removeDelegate(delegate: VEventManager.VEventDelegate): Unit
    }

    // --- PROPERTIES ---
    companion object {
        /**
         * Holds the result of the last init, so a failed init lets the next initialize call try
         * again.
         */
        private var isInitialzed = false
        private var singleInstance: VcrIndoorCore? = null

        /**
         * Creates the instance on first use, so callers can safely apply !! to the result.
         */
        private fun shared(): VcrIndoorCore? {
            if (null == VcrIndoorCore.Companion.singleInstance) {
                VcrIndoorCore.Companion.singleInstance = VcrIndoorCore()
            }
            return VcrIndoorCore.Companion.singleInstance
        }

        // --- GET ---
        fun eventManager(): VEventInterface {
            // Does not require initialize to have run; it only forces the singleton to exist.
            val core = VcrIndoorCore.Companion.shared()
            return core!!.pEventMan
        }

        // --- GET ---
        fun geoManager(): VGeoInterface {
            val core = VcrIndoorCore.Companion.shared()
            return core!!.pGeoMan
        }

        // --- GET ---
        fun getCompilationTime(): String {
            val core = VcrIndoorCore.Companion.shared()
            return core!!.nativeGetCompilationTime()
        }

        /**
         * With force set, init runs again even after a success, and the return value reflects that
         * latest attempt.
         */
        fun initialize(context: Context, force: Boolean = false): Boolean {
            if (VcrIndoorCore.Companion.isInitialzed && !force) {
                return true
            }

            VcrIndoorCore.Companion.isInitialzed = VcrIndoorCore.Companion.shared()!!.init(context)
            return VcrIndoorCore.Companion.isInitialzed
        }

        // --- GET ---
        fun locationManager(): VLocationInterface {
            val core = VcrIndoorCore.Companion.shared()
            return core!!.pLocationMan
        }

        fun setLogLevel(logLevel: Common.ICLogLevel): Unit {
            VcrIndoorCore.Companion.shared()!!.nativeSetLogLevel(logLevel.ordinal)
        }
    }

    /**
     * Fallback library directory for an APK installed under a system app path when no
     * system_libs_prefix metadata is given.
     */
    private val SYSTEM_LIB_PATH = "/system/lib/"
    /**
     * Entries end in '/' because they are compared with the APK's parent path plus '/'.
     */
    private val SYSTEM_APP_PATHS: Array<String> =
        arrayOf<String>("/system/priv-app/", "/system/app/")
    /**
     * Device ABIs in preference order; prefferedAbiLibs takes the first one that has entries.
     */
    private val supportedAbis: List<String> = listOf(*Build.SUPPORTED_ABIS)
    /**
     * Set on the first successful ABI match, after which every later list is filtered to that ABI.
     */
    private var preferredAbi: String? = null

    // --- PROPERTIES ---
    private val pLocationMan: VLocationManager = VLocationManager()
    private val pGeoMan: VGeoManager = VGeoManager()
    private val pEventMan: VEventManager = VEventManager()

    private fun init(context: Context): Boolean {
        Log.d("Core_init", "initializeImpl - Start $context")
        try {
            // If this component is not declared, getActivityInfo throws and the catch below makes
            // init return false.
            var libName = ComponentName(
                context.packageName,
                "org.qtproject.qt5.android.bindings.QtActivity"
            )
            val info = context.packageManager
                .getActivityInfo(libName, PackageManager.GET_META_DATA)
            var qtLibs: ArrayList<String>? = null
            // The referenced string array holds entries of the form "abi;name".
            if (info.metaData.containsKey("android.app.qt_libs_resource_id")) {
                val identifier =
                    info.metaData.getInt("android.app.qt_libs_resource_id")
                val list = context.resources.getStringArray(identifier)
                qtLibs = this.prefferedAbiLibs(list)
            }
            // Libraries are loaded only when use_local_qt_libs is 1; otherwise init returns true
            // without loading anything.
            if (info.metaData.containsKey("android.app.use_local_qt_libs")
                && info.metaData.getInt("android.app.use_local_qt_libs") == 1
            ) {
                val libs = ArrayList<String>()
                val sourceDir = context.applicationInfo.publicSourceDir
                val file = File(sourceDir)
                var apkDeployFromSystem = false
                if (file.exists()) {
                    // For example, /system/app/Foo.apk has parent "/system/app", which plus '/'
                    // matches an entry in SYSTEM_APP_PATHS.
                    apkDeployFromSystem =
                        this.SYSTEM_APP_PATHS.toMutableList().contains(file.parentFile.absolutePath + '/')
                }
                var libsDir: String? = null
                if (apkDeployFromSystem) {
                    libsDir = this.SYSTEM_LIB_PATH
                    if (info.metaData.containsKey("android.app.system_libs_prefix")) {
                        libsDir = info.metaData.getString("android.app.system_libs_prefix")
                    } else {
                        Log.e(
                            "Qt",
                            "It looks like app deployed as system app. It may be necessary to specify path to system lib directory using android.app.system_libs_prefix metadata variable in your AndroidManifest.xml"
                        )
                        Log.e("Qt", "Using " + this.SYSTEM_LIB_PATH + " as default path")
                    }
                    val systemLibsDir = File(libsDir)
                    // A missing, non-directory or empty directory clears libsDir.
                    if (!systemLibsDir.exists() || !systemLibsDir.isDirectory || systemLibsDir.list().size <= 0) {
                        libsDir = null
                    }
                } else {
                    libsDir = context.applicationInfo.nativeLibraryDir + '/'
                    val nativeLibsDir = File(libsDir)
                    if (!nativeLibsDir.exists() || !nativeLibsDir.isDirectory || nativeLibsDir.list().size <= 0) {
                        libsDir = null
                    }
                }
                // Only the system-app case aborts here; a cleared libsDir for a normal install
                // does not stop the steps below.
                if (apkDeployFromSystem && libsDir == null) {
                    Log.e(
                        "Core_init",
                        "apkDeployFromSystem && libsDir == null"
                    )
                    return false
                }
                if (null != qtLibs) {
                    var lib = qtLibs.iterator()
                    while (lib.hasNext()) {
                        val extraLib = lib.next()
                        // For example, libsDir "/data/app/x/lib/arm64/" and name "Qt5Core" give
                        // "/data/app/x/lib/arm64/libQt5Core.so".
                        libs.add(libsDir.toString() + "lib" + extraLib + ".so")
                    }
                }
                if (info.metaData.containsKey("android.app.bundle_local_qt_libs")
                    && info.metaData.getInt("android.app.bundle_local_qt_libs") == 1
                ) {
                    val localLibsId =
                        info.metaData.getInt("android.app.load_local_libs_resource_id")
                    val localLibsArray = context.resources.getStringArray(localLibsId)
                    for (preferredLocalLibsEntry: String in this.prefferedAbiLibs(localLibsArray)) {
                        // An entry may hold several colon-separated names; empty pieces are
                        // skipped, and names are appended with no lib prefix or .so suffix.
                        for (localLib: CharSequence in preferredLocalLibsEntry.split(":")) {
                            if (localLib.length == 0) {
                                continue
                            }
                            libs.add(libsDir + localLib)
                        }
                    }
                }
                // The list holds the qt_libs names first, then the bundled local ones, and
                // loadLibs passes it to QtNative in that order.
                this.loadLibs(context, libs)
            }
        } catch (e: Exception) {
            // Any failure ends up here, so initialize records false.
            Log.e("Core_init", "Exception: $e")
            return false
        }
        Log.d("Core_init", "Done")
        return true
    }

    private fun loadLibs(context: Context, qtLibs: ArrayList<String>): Unit {
        // Stand-in activity for Qt, backed by the given context
        class QtActivity : Activity() {
            init {
                // Gives the placeholder Activity the caller's context as its base, so context
                // lookups through it reach the app.
                attachBaseContext(context)
            }
        }
        // Must run before loadQtLibraries, which follows the activity and class loader setup.
        QtNative.setActivity(QtActivity(), null)
        for (entry: String in qtLibs) {
            Log.d("Core_init", "load native library: $entry")
        }
        // Mode 0 makes this app-private directory the output location for the dex class loader.
        val outdex = context.getDir("outdex", 0)
        val absoluteOutdexPath = outdex.absolutePath
        val parentClassLoader = context.classLoader
        // With an empty dex path, this loader adds no classes of its own and resolves through the
        // app's class loader.
        val qtNativeClassLoader =
            DexClassLoader("", absoluteOutdexPath, null, parentClassLoader)
        QtNative.setClassLoader(qtNativeClassLoader)
        QtNative.loadQtLibraries(qtLibs)
    }

    /**
     * Groups "abi;name" entries by ABI and returns the names for one ABI. For example,
     * ["arm64-v8a;Qt5Core", "armeabi-v7a;Qt5Core"] with supportedAbis [arm64-v8a, armeabi-v7a]
     * returns ["Qt5Core"] and caches arm64-v8a.
     */
    private fun prefferedAbiLibs(libs: Array<String>): ArrayList<String> {
        val filesToAbi = HashMap<String, ArrayList<String>>()
        for (lib: String in libs) {
            val splitLine =
                java.util.regex.Pattern.compile(";").split(lib as CharSequence, 2).toList()
            if (null != this.preferredAbi && splitLine[0] != this.preferredAbi) {
                continue
            }
            if (!filesToAbi.containsKey(splitLine[0])) {
                filesToAbi[splitLine[0]] = ArrayList()
            }
            // An entry without ';' splits into one element, so this index throws, and init catches
            // it.
            filesToAbi[splitLine[0]]!!.add(splitLine[1])
        }
        if (null != this.preferredAbi) {
            // Once an ABI is cached, entries for every other ABI are ignored.
            return if (filesToAbi.containsKey(this.preferredAbi)) filesToAbi[this.preferredAbi]!! else ArrayList()
        }
        for (abi: String in this.supportedAbis) {
            if (filesToAbi.containsKey(abi)) {
                this.preferredAbi = abi
                return filesToAbi[abi]!!
            }
        }
        // When no supported ABI has entries, the list is empty and preferredAbi stays null.
        return ArrayList()
    }
}
