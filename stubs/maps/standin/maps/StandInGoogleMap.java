/*
 * Stand-in for the Google Maps renderer (play-services-maps 18.0.2), which draws through the Maps
 * module of the Play services app: no such app runs under Robolectric, so nothing would ever draw
 * or answer getMapAsync. This is a plain IGoogleMapDelegate under the library's own GoogleMap: it
 * keeps the ground overlays, markers, polygons and polylines it is given (with what is later set on
 * them), moves its camera as asked and hands taps to the listeners the code set. It also stands in
 * for what MapsInitializer hands the library: the camera-update and bitmap-descriptor factories.
 * The model delegates' obfuscated method names below are those of 18.0.2 (javap of the
 * library's Marker, Polygon, Polyline and GroundOverlay).
 */
package standin.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzo;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public final class StandInGoogleMap {
    /** The library's own map over this delegate, as getMapAsync hands it to the app. */
    public final GoogleMap map;
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    public final List<Shape> shapes = new ArrayList<>();
    /** The listeners the code set, by the delegate's setter name ("setOnMapClickListener"...). */
    public final Map<String, Object> listeners = new HashMap<>();
    /** The delegate's listener interface of each setter, whose one method the map calls. */
    private final Map<String, Class<?>> listenerTypes = new HashMap<>();
    public final Map<String, Object> uiSettings = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public StandInGoogleMap() {
        installFactories();
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, (method, args) -> onMapCall(method, args)));
    }

    /** What MapsInitializer does: the camera-update and bitmap factories the library reads. */
    static void installFactories() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (method, args) -> {
            switch (method.getName()) {
                case "newCameraPosition": return wrap(c -> (CameraPosition) args[0]);
                case "newLatLng": return wrap(c -> new CameraPosition((LatLng) args[0], c.zoom, c.tilt, c.bearing));
                case "newLatLngZoom": return wrap(c -> new CameraPosition((LatLng) args[0], (Float) args[1], c.tilt, c.bearing));
                case "zoomTo": return wrap(c -> new CameraPosition(c.target, (Float) args[0], c.tilt, c.bearing));
                case "zoomBy": return wrap(c -> new CameraPosition(c.target, c.zoom + (Float) args[0], c.tilt, c.bearing));
                case "zoomIn": return wrap(c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing));
                case "zoomOut": return wrap(c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing));
                default: return wrap(c -> c);
            }
        }));
        // A bitmap descriptor wraps what it was made from (the Bitmap, resource id, path...).
        BitmapDescriptorFactory.zza(proxy(zzi.class, (method, args) -> ObjectWrapper.wrap(args == null ? "default" : args[0])));
    }

    private static IObjectWrapper wrap(UnaryOperator<CameraPosition> update) {
        return ObjectWrapper.wrap(update);
    }

    @SuppressWarnings("unchecked")
    private Object onMapCall(Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "getCameraPosition": return camera;
            case "getUiSettings": return proxy(IUiSettingsDelegate.class, (m, a) -> {
                if (a != null) uiSettings.put(m.getName().replaceFirst("^set", ""), a[0]);
                else return uiSettings.getOrDefault(m.getName().replaceFirst("^is", ""), false);
                return null;
            });
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0])).apply(camera);
                // The camera settles at once: the idle listener hears of it on the main thread.
                main.post(() -> fire("setOnCameraIdleListener"));
                return null;
            case "addMarker": return add(Shape.MARKER, args[0], zzx.class);
            case "addPolygon": return add(Shape.POLYGON, args[0], zzaa.class);
            case "addPolyline": return add(Shape.POLYLINE, args[0], zzad.class);
            case "addGroundOverlay": return add(Shape.GROUND_OVERLAY, args[0], zzo.class);
            case "clear":
                for (Shape shape : shapes) shape.removed = true;
                return null;
            case "setOnMapLoadedCallback":
                listeners.put(name, args[0]);
                listenerTypes.put(name, method.getParameterTypes()[0]);
                // The floor picture is all there is to load: the map reports itself loaded at once.
                if (args[0] != null) main.post(() -> fire(name));
                return null;
            default:
                if (name.startsWith("setOn")) {
                    listeners.put(name, args[0]);
                    listenerTypes.put(name, method.getParameterTypes()[0]);
                }
                return defaultValue(method.getReturnType());
        }
    }

    private Object add(String kind, Object options, Class<?> delegate) {
        Shape shape = new Shape(kind, options, kind.charAt(0) + String.valueOf(shapes.size()));
        shapes.add(shape);
        shape.delegate = proxy(delegate, shape::call);
        return shape.delegate;
    }

    /** The shapes of a kind not removed, in the order they were added. */
    public List<Shape> shown(String kind) {
        List<Shape> shown = new ArrayList<>();
        for (Shape shape : shapes) if (shape.kind.equals(kind) && !shape.removed) shown.add(shape);
        return shown;
    }

    /** A tap on the map at a point, as the map hands it to the map-click listener. */
    public void tap(LatLng point) {
        fire("setOnMapClickListener", point);
    }

    /** A tap on a marker or a polygon, as the map hands it to their click listeners. */
    public void tap(Shape shape) {
        fire(shape.kind.equals(Shape.MARKER) ? "setOnMarkerClickListener" : "setOnPolygonClickListener", shape.delegate);
    }

    /** Calls the one method of the listener the code set under that setter, if it set one. */
    public void fire(String setter, Object... args) {
        Object listener = listeners.get(setter);
        if (listener == null) return;
        for (Method method : listenerTypes.get(setter).getDeclaredMethods()) {
            if (method.getParameterCount() == args.length) {
                try {
                    method.invoke(listener, args);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }

    /** One overlay, marker, polygon or polyline: the options it was added with and what was set on it since. */
    public static final class Shape {
        public static final String MARKER = "marker", POLYGON = "polygon", POLYLINE = "polyline", GROUND_OVERLAY = "groundOverlay";
        // Per kind, the delegate's method -> the property it sets ("x=") or reads ("x").
        private static final Map<String, String> CALLS = new HashMap<>();
        static {
            put(MARKER, "zzu:position=", "zzi:position", "zzz:visible=", "zzG:visible", "zzn:remove", "zzs:icon=", "zzh:icon", "zzv:rotation=", "zze:rotation", "zzj:id", "zzC:equals");
            put(POLYGON, "zzt:points=", "zzm:points", "zzz:visible=", "zzE:visible", "zzo:remove", "zzp:clickable=", "zzC:clickable", "zzk:id", "zzB:equals");
            put(POLYLINE, "zzv:points=", "zzn:points", "zzy:visible=", "zzE:visible", "zzo:remove", "zzq:color=", "zzf:color", "zzz:width=", "zzd:width", "zzl:id", "zzB:equals");
            put(GROUND_OVERLAY, "zzt:position=", "zzk:position", "zzx:visible=", "zzB:visible", "zzn:remove", "zzs:image=", "zzj:image", "zzo:bearing=", "zzd:bearing", "zzm:id", "zzz:equals");
        }

        private static void put(String kind, String... calls) {
            for (String call : calls) CALLS.put(kind + "." + call.split(":")[0], call.split(":")[1]);
        }

        public final String kind;
        public final Object options;
        public final String id;
        public final Map<String, Object> properties = new HashMap<>();
        public boolean removed;
        Object delegate;

        Shape(String kind, Object options, String id) {
            this.kind = kind;
            this.options = options;
            this.id = id;
            if (options instanceof MarkerOptions) {
                MarkerOptions o = (MarkerOptions) options;
                properties.put("position", o.getPosition());
                properties.put("visible", o.isVisible());
                properties.put("rotation", o.getRotation());
                properties.put("icon", o.getIcon() == null ? null : o.getIcon().zza());
            } else if (options instanceof PolygonOptions) {
                PolygonOptions o = (PolygonOptions) options;
                properties.put("points", new ArrayList<>(o.getPoints()));
                properties.put("visible", o.isVisible());
                properties.put("clickable", o.isClickable());
            } else if (options instanceof PolylineOptions) {
                PolylineOptions o = (PolylineOptions) options;
                properties.put("points", new ArrayList<>(o.getPoints()));
                properties.put("visible", o.isVisible());
                properties.put("color", o.getColor());
                properties.put("width", o.getWidth());
            } else if (options instanceof GroundOverlayOptions) {
                GroundOverlayOptions o = (GroundOverlayOptions) options;
                properties.put("position", o.getLocation());
                properties.put("visible", o.isVisible());
                properties.put("bearing", o.getBearing());
                properties.put("image", o.getImage().zza());
            }
        }

        public Object get(String property) {
            return properties.get(property);
        }

        @SuppressWarnings("unchecked")
        public List<LatLng> points() {
            return (List<LatLng>) properties.get("points");
        }

        public boolean visible() {
            return Boolean.TRUE.equals(properties.get("visible"));
        }

        /** What a bitmap descriptor set on it (icon, image) was made from. */
        public Object bitmap(String property) {
            Object wrapper = properties.get(property);
            return wrapper == null ? null : ObjectWrapper.unwrap((IObjectWrapper) wrapper);
        }

        Object call(Method method, Object[] args) {
            String property = CALLS.get(kind + "." + method.getName());
            if (property == null) return defaultValue(method.getReturnType());
            switch (property) {
                case "remove": removed = true; return null;
                case "id": return id;
                case "equals": return args[0] == delegate;
                default:
                    if (property.endsWith("=")) {
                        properties.put(property.substring(0, property.length() - 1), args[0]);
                        return null;
                    }
                    Object value = properties.get(property);
                    return value == null ? defaultValue(method.getReturnType()) : value;
            }
        }

        @Override
        public String toString() {
            return kind + " " + id + (removed ? " (removed) " : " ") + properties;
        }
    }

    interface Call {
        Object invoke(Method method, Object[] args) throws Throwable;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Call call) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            switch (method.getName()) {
                case "asBinder": return null;
                case "hashCode": if (method.getParameterCount() == 0) return System.identityHashCode(self); break;
                case "equals": if (method.getParameterCount() == 1 && method.getDeclaringClass() == Object.class) return self == args[0]; break;
                case "toString": if (method.getParameterCount() == 0) return type.getSimpleName() + " stand-in"; break;
            }
            return call.invoke(method, args);
        });
    }

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }
}
