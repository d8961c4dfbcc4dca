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

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.core.os.HandlerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.model.ModelCache;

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
 * One class serves many unrelated roles. The kind value records which role an instance was built
 * for, and target holds that role's object. Each method casts target to the type its role expects,
 * so calling it on an instance of another kind throws ClassCastException.
 */
public final class MultiTypeHandler implements AccessibilityViewCommand, ActivityResultCallback, Option.CacheKeyUpdater {
    public final int kind;
    public final Object target;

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
                target = ByteBuffer.allocate(8);
                return;
            case 19: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // API 28 and newer take the direct path. Older levels reach the three-argument
                // constructor reflectively and fall back to a plain main-looper Handler when it
                // cannot be called.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(mainLooper);
                } else {
                    // Older platforms only expose the asynchronous Handler constructor through reflection
                    try {
                        Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                        handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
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
     * A null source fails at construction, not at the first accessor call.
     */
    public MultiTypeHandler(ContentInfo source) {
        this.kind = 18;
        Objects.requireNonNull(source);
        this.target = source;
    }

    public MultiTypeHandler(Uri uri, ClipDescription description, Uri uri1) {
        this.kind = 21;
        // API 25 and newer use u0.f_2. Older levels get r_2.
        if (Build.VERSION.SDK_INT >= 25) {
            target = new InputContentInfoCompat(uri, description, uri1);
        } else {
            target = new InputContentInfoCompat(uri, description, uri1);
        }
    }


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
        final ViewPager2 pager = (ViewPager2) view;
        final w_2 provider = (w_2) target;
        final int nextItem = pager.getCurrentItem() + 1;
        final ViewPager2 viewPager = (ViewPager2) provider.d;
        // The page advances only while the pager's r flag is set, yet the action reports handled
        // either way.
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(nextItem, true);
        }
        return true;
    }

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

    @Override
    public String toString() {
        switch (this.kind) {
            case 5: return Collections.EMPTY_MAP.toString();
            case 18: return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
        }
        return super.toString();
    }

    @Override
    public void onActivityResult(Object o) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        ActivityResult result = (ActivityResult) o;
        Intent intent = result.getData();
        int responseCode = zzc.zzi(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activity.f;
        if (resultReceiver != null) {
            // A null intent sends a null bundle. The activity finishes whether or not a receiver
            // is set.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK. The log fires unless both the activity result and the billing
        // response report success.
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzo("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {
        Long number = (Long) value;
        digest.update(keyBytes);
        ByteBuffer buffer = (ByteBuffer) target;
        // One 8-byte buffer is shared by every call, so the lock keeps concurrent digests from
        // overwriting each other's bytes. Each call hashes the key bytes and then the long
        // big-endian; for example, 1L adds 00 00 00 00 00 00 00 01. The cast to Buffer binds the
        // call to Buffer.position(int), which exists on every runtime, unlike ByteBuffer's own
        // override.
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            digest.update(buffer.putLong(number.longValue()).array());
        }
    }
}
