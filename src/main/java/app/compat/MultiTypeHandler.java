/*
 * Holds one int kind and one target object, and acts, depending on which constructor built it, as
 * an accessibility page-forward command, a wrapper around a ContentInfo, a billing connection and
 * activity-result listener, or a cache-key writer for a long value. The constructors fix the
 * target, and every other method casts that target to the single type it expects, so a method only
 * works on an instance built for it. Another part builds Gson-style ObjectConstructor factories by
 * trying, in order: registered creators, enum collections, a no-arg constructor, a default
 * collection or map, and finally an error or unsafe allocation. The billing methods share the
 * BillingManager's handler and retry task and repost that task one second later after a failure.
 */
package app.compat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.emoji2.text.w_2;
import androidx.viewpager2.widget.ViewPager2;

import billing.BillingManager;
import billing.PurchasesCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.core.os.HandlerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.model.ModelCache;

import com.google.gson.InstanceCreator;
import com.google.gson.JsonIOException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.ReflectionAccessFilterHelper;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;


/**
 * A method called on an instance whose target is of another type fails with ClassCastException at
 * the cast, before it does any work.
 */
public final class MultiTypeHandler implements AccessibilityViewCommand, ActivityResultCallback, Option.CacheKeyUpdater {
    /**
     * Only toString reads kind after construction: 5 and 18 get their own text and every other
     * value falls back to Object.toString.
     */
    public final int kind;
    public final Object target;

    /**
     * Builds a target from kind alone; any kind other than 5, 8, 19 and 22 gets a ModelCache
     * created with 500.
     */
    public MultiTypeHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5: {
                Map map = Collections.EMPTY_MAP;
                List list = Collections.EMPTY_LIST;
                target = list;
                return;
            }
            case 8:
                // Eight bytes hold exactly one long, which is what update writes on each call.
                target = ByteBuffer.allocate(8);
                return;
            case 19: {
                // The handler is tied to the main looper, and the asynchronous variant is
                // requested so its messages are not held back by synchronization barriers.
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = HandlerCompat.createAsync(mainLooper);
                } else {
                    // Older platforms only expose the asynchronous Handler constructor through reflection
                    try {
                        // The third argument, Boolean.TRUE, is the flag that makes the reflected
                        // Handler asynchronous.
                        Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                        handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        // If the constructor can't be reached, a plain synchronous handler on the
                        // same looper is used, so construction still succeeds.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // The cause is unwrapped so the caller sees the constructor's own runtime
                        // exception or error rather than the reflection wrapper.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        com.google.android.gms.internal.measurement.a_2.j(cause);
                        throw null;
                    }
                }
                target = handler;
                return;
            }
            case 22:
                target = new HashMap<>();
                new HashMap<>();
                return;
            default:
                target = new ModelCache(500L);
                return;
        }
    }

    /**
     * Stores the given target and kind as they are, without checking that they match or that the
     * target is non-null.
     */
    public MultiTypeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 is the widget repository: target is the app's DAO (SingletonComponentImpl.database()).
     */
    public final dao.AppDao getWidgetDao() {
        return (dao.AppDao) this.target;
    }

    /**
     * Kind 18 wraps a ContentInfo; a null source throws NullPointerException before anything is
     * stored.
     */
    public MultiTypeHandler(ContentInfo source) {
        this.kind = 18;
        Objects.requireNonNull(source);
        this.target = source;
    }

    /**
     * Kind 21 stores an InputContentInfoCompat built from the content URI, its description and the
     * link URI.
     */
    public MultiTypeHandler(Uri uri, ClipDescription description, Uri uri1) {
        this.kind = 21;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            target = new InputContentInfoCompat(uri, description, uri1);
        } else {
            target = new InputContentInfoCompat(uri, description, uri1);
        }
    }


    /**
     * For example, List<String> has an abstract raw type, so the no-arg step is skipped; it is a
     * Collection, and List accepts ArrayList, so the result creates an ArrayList. Building the
     * factory never throws for these paths, because failures come back as factories that throw
     * when invoked.
     */
    public ObjectConstructor<?> createConstructor(TypeToken<?> typeToken, boolean useUnsafe) {
        Class<?> rawType = typeToken.getRawType();
        Type type = typeToken.getType();
        Map map = Collections.EMPTY_MAP;
        // The full generic type is looked up before the raw type, so a creator for one
        // parameterization takes precedence over a creator for the whole class.
        Object typeCreator = map.get(type);
        if (typeCreator != null) {
            return () -> ((InstanceCreator<?>) typeCreator).createInstance(type);
        }
        Object rawTypeCreator = map.get(rawType);
        if (rawTypeCreator != null) {
            return () -> ((InstanceCreator<?>) rawTypeCreator).createInstance(type);
        }
        // EnumSet is matched by isAssignableFrom so that its subtypes also qualify, while EnumMap
        // is matched only by exact class.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            ObjectConstructor<?> enumSetConstructor = enumConstructor(type, 0);
            return enumSetConstructor;
        }
        if (rawType == EnumMap.class) {
            ObjectConstructor<?> enumMapConstructor = enumConstructor(type, 1);
            return enumMapConstructor;
        }
        List filters = Collections.EMPTY_LIST;
        ReflectionAccessFilterHelper.getFilterResult(filters, rawType);
        ObjectConstructor<?> defaultConstructor = null;
        // Interfaces also carry the abstract modifier, so both they and abstract classes skip the
        // no-arg constructor search.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor<?> constructor = null;
            try {
                // A missing no-arg constructor leaves constructor null, and the type moves on to
                // the collection and map defaults.
                constructor = rawType.getDeclaredConstructor(null);
            } catch (NoSuchMethodException unused) {
            }
            if (constructor != null) {
                String failure = null;
                try {
                    final boolean accessible = true;
                    // If access can't be granted, the error text is kept and returned inside a
                    // failing factory, so it only surfaces when an instance is requested.
                    constructor.setAccessible(accessible);
                } catch (Exception e) {
                    String b = ReflectionHelper.constructorToString(constructor);
                    failure = "Failed making constructor '" + b + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage();
                }
                if (failure != null) {
                    defaultConstructor = failingConstructor(failure);
                } else {
                    defaultConstructor = newInstanceConstructor(constructor);
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        ObjectConstructor<?> collectionConstructor = null;
        if (Collection.class.isAssignableFrom(rawType)) {
            // The checks ask whether the declared type is a supertype of each default: Collection
            // or List gives ArrayList, Set gives LinkedHashSet, SortedSet gives TreeSet, and Queue
            // gives ArrayDeque, because only ArrayDeque implements Queue among the four.
            if (rawType.isAssignableFrom(ArrayList.class)) {
                collectionConstructor = ArrayList::new;
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                collectionConstructor = LinkedHashSet::new;
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
                collectionConstructor = TreeSet::new;
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                collectionConstructor = ArrayDeque::new;
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // Map<String, Integer> gets a LinkedTreeMap, Map<Integer, String> falls to
            // LinkedHashMap, and a raw Map with no type arguments keeps LinkedTreeMap. SortedMap
            // reaches TreeMap and ConcurrentMap reaches ConcurrentHashMap.
            boolean linkedTreeMap = rawType.isAssignableFrom(LinkedTreeMap.class);
            // Only usable when the map's key type is String
            if (linkedTreeMap && type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                if (actualTypeArguments.length == 0
                        || $Gson$Types.getRawType(actualTypeArguments[0]) != String.class) {
                    linkedTreeMap = false;
                }
            }
            if (linkedTreeMap) {
                collectionConstructor = LinkedTreeMap::new;
            } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                collectionConstructor = LinkedHashMap::new;
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
                collectionConstructor = TreeMap::new;
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                collectionConstructor = ConcurrentHashMap::new;
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                collectionConstructor = ConcurrentSkipListMap::new;
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor;
        }
        // At this point, interfaces and abstract classes get a descriptive error, and only
        // concrete classes without a usable no-arg constructor go on to the useUnsafe choice.
        String describeInstantiationError = describeInstantiationError(rawType);
        if (describeInstantiationError != null) {
            return failingConstructor(describeInstantiationError);
        }
        if (!useUnsafe) {
            return failingConstructor("Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.");
        }
        // Unsafe allocation creates the object without running any constructor, so field
        // initializers and constructor logic are skipped.
        final ObjectConstructor<?> unsafeConstructor = unsafeConstructor(rawType);
        return unsafeConstructor;
    }

    /** The library's EnumSet (which 0) and EnumMap (which 1) constructors: the element or key type must be an enum class. */
    private static ObjectConstructor<?> enumConstructor(Type type, int which) {
        return () -> {
            if (type instanceof ParameterizedType) {
                // For EnumMap the first type argument is the key type, so the same index serves
                // both cases.
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (elementType instanceof Class) {
                    return which == 0 ? EnumSet.noneOf((Class) elementType) : new EnumMap((Class) elementType);
                }
            }
            throw new JsonIOException((which == 0 ? "Invalid EnumSet type: " : "Invalid EnumMap type: ") + type);
        };
    }

    private static ObjectConstructor<?> failingConstructor(String message) {
        return () -> {
            throw new JsonIOException(message);
        };
    }

    /**
     * An InvocationTargetException is replaced by its cause, so the message carries the
     * constructor's own failure. IllegalAccessException is treated as unexpected because
     * accessibility was granted when the factory was made.
     */
    private static ObjectConstructor<?> newInstanceConstructor(Constructor<?> constructor) {
        return () -> {
            try {
                return constructor.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
            } catch (IllegalAccessException e) {
                throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
            }
        };
    }

    private static ObjectConstructor<?> unsafeConstructor(Class<?> rawType) {
        return () -> {
            try {
                return UnsafeAllocator.INSTANCE.newInstance(rawType);
            } catch (Exception e) {
                throw new RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
            }
        };
    }

    /**
     * Returns null for concrete classes. The interface check comes first because interfaces also
     * report abstract, so they get the interface message.
     */
    public static String describeInstantiationError(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return null;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The next index comes from the view passed in, for example current item 2 gives 3. The
        // move is made with smooth scrolling on the ViewPager2 cast from the target's field.
        final ViewPager2 pager = (ViewPager2) view;
        final w_2 provider = (w_2) target;
        final int nextItem = pager.getCurrentItem() + 1;
        final ViewPager2 viewPager = (ViewPager2) provider.d;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(nextItem, true);
        }
        // Returns true even when user input is disabled and no page change happened.
        return true;
    }

    /**
     * Removing before posting keeps at most one pending copy of the retry task, however often this
     * is called, and each call restarts the one-second delay.
     */
    public void scheduleReset() {
        final BillingManager billingManager = (BillingManager) target;
        Handler handler = (Handler) billingManager.handler;
        Runnable runnable = billingManager.retryTask;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000L);
    }

    /**
     * This and the three accessors below read straight from the ContentInfo given to the kind 18
     * constructor.
     */
    public ClipData a() {
        return ((ContentInfo) target).getClip();
    }

    public int j() {
        return ((ContentInfo) target).getFlags();
    }

    public int m() {
        return ((ContentInfo) target).getSource();
    }

    public ContentInfo l() {
        return (ContentInfo) target;
    }

    public void onResultReceived(BillingResult billingResult) {
        // The getClass call makes a null result throw NullPointerException before the manager is
        // touched.
        billingResult.getClass();
        final int responseCode = billingResult.getResponseCode();
        BillingManager billingManager = (BillingManager) target;
        Runnable runnable = billingManager.retryTask;
        Handler handler = (Handler) billingManager.handler;
        // Response code 0 is the billing client's OK code; any other code leads to the retry
        // below.
        if (responseCode == 0) {
            if (billingManager.queryOnConnect) {
                BillingClient billingClient = (BillingClient) billingManager.client;
                PurchasesCallback purchasesCallback = new PurchasesCallback(billingManager);
                billingClient.getClass();
                // Only subscription purchases are queried, and their results arrive in
                // PurchasesCallback, which holds the manager.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), purchasesCallback);
            }
            // The ready callback is optional and runs only after a successful connection, after
            // any purchase query has been started.
            Function0 action2 = billingManager.readyCallback;
            if (action2 != null) {
                action2.invoke();
                return;
            }
            return;
        }
        // This is the same remove-then-post sequence as scheduleReset, so a failed connection is
        // retried one second later without stacking duplicate tasks.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000L);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 5 prints the empty map's text, "{}".
            case 5: return Collections.EMPTY_MAP.toString();
            case 18: return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
        }
        return super.toString();
    }

    @Override
    public void onActivityResult(Object o) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        ActivityResult result = (ActivityResult) o;
        // The intent is null when the activity returned no data; in that case the receiver gets
        // null extras.
        Intent intent = result.getData();
        int responseCode = zzc.zzi(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activity.f;
        // The response code is forwarded only when the activity's receiver field is set.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.getResultCode();
        // A result code of -1 is Activity.RESULT_OK, so only a non-OK result or a nonzero response
        // code is logged.
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzo("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        // The activity is finished after reporting, whether the dialog succeeded or not.
        activity.finish();
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {
        // A null value throws NullPointerException when unboxed below.
        Long number = (Long) value;
        // The key bytes go into the digest before the value, so the same value under different
        // keys gives different digests.
        digest.update(keyBytes);
        ByteBuffer buffer = (ByteBuffer) target;
        // The eight-byte buffer from the kind 8 constructor is shared by every call, so it is
        // locked while it is rewound and filled.
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            // Resetting the position to 0 lets putLong overwrite the same eight bytes; without it
            // a second call would overflow the buffer. The bytes are big-endian by default, so 1L
            // is written as seven zero bytes followed by 01.
            digest.update(buffer.putLong(number.longValue()).array());
        }
    }
}
