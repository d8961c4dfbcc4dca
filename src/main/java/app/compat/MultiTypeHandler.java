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

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.r_2;
import androidx.emoji2.text.w_2;
import androidx.viewpager2.widget.ViewPager2;

import app.core.ObjectHolder;
import app.core.TaggedHolder;

import billing.BillingManager;
import billing.PurchasesCallback;

import c.c0_2;

import c4.s_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import e.b_2;

import e0.d_2;

import h.g0_2;
import h.x_2;

import h0.c_2;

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

import l.l_2;
import l.n_2;
import l.y_2;

import m.c3_2;

import n6.j_2;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import q2.h_2;
import q2.m_2;

import s0.t0_2;
import s0.t_2;
import s0.u1_2;
import s0.x1_2;

import t0.o_2;

import t3.p;

import w3.f_2;

/**
 * One class serves many unrelated roles. The kind value records which role an instance was built
 * for, and target holds that role's object. Each method casts target to the type its role expects,
 * so calling it on an instance of another kind throws ClassCastException.
 */
public final class MultiTypeHandler implements t_2, f_2, y_2, l_2, o_2, m_2, s0.f_2, b_2 {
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
                    handler = c_2.b(mainLooper);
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
                target = new s_2(500L);
                return;
        }
    }

    /**
     * The map is copied into an unmodifiable snapshot, so later changes to target's map do not
     * show here. Construction throws if b is not a HashMap.
     */
    public MultiTypeHandler(h_2 target) {
        this.kind = 4;
        HashMap hashMap = (HashMap) target.b;
        this.target = Collections.unmodifiableMap(new HashMap<>(hashMap));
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
            target = new u0.f_2(uri, description, uri1);
        } else {
            target = new r_2(uri, description, uri1, 29);
        }
    }


    public com.google.gson.internal.m_2 createConstructor(z7.a_2 typeToken, boolean useUnsafe) {
        Class<?> rawType = typeToken.a;
        Type type = typeToken.b;
        Map map = Collections.EMPTY_MAP;
        Object typeCreator = map.get(type);
        if (typeCreator != null) {
            a2.a_2.a();
            return null;
        }
        Object rawTypeCreator = map.get(rawType);
        if (rawTypeCreator != null) {
            a2.a_2.a();
            return null;
        }
        // EnumSet and EnumMap need their element type to be built, and neither offers a no-arg
        // constructor to call. They are therefore handled before the reflective constructor
        // lookup.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            com.google.gson.internal.b_2 enumSetConstructor = new com.google.gson.internal.b_2(type, 0);
            return enumSetConstructor;
        }
        if (rawType == EnumMap.class) {
            com.google.gson.internal.b_2 enumMapConstructor = new com.google.gson.internal.b_2(type, 1);
            return enumMapConstructor;
        }
        List filters = Collections.EMPTY_LIST;
        com.google.gson.internal.f_2.e();
        com.google.gson.internal.m_2 defaultConstructor = null;
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor<?> constructor = null;
            try {
                // A null argument list selects the no-arg constructor. A class without one leaves
                // constructor null and moves on to the collection defaults.
                constructor = rawType.getDeclaredConstructor(null);
            } catch (NoSuchMethodException unused) {
            }
            if (constructor != null) {
                com.bumptech.glide.d_2 reporter = y7.c_2.a;
                String failure = null;
                try {
                    final boolean accessible = true;
                    constructor.setAccessible(accessible);
                } catch (Exception e) {
                    String b = y7.c_2.b(constructor);
                    failure = "Failed making constructor '" + b + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage() + y7.c_2.e(e);
                }
                // A failure to make the constructor accessible is not thrown here. The message
                // travels inside the returned object instead.
                if (failure != null) {
                    defaultConstructor = new com.google.gson.internal.a_2(failure, 0);
                } else {
                    defaultConstructor = new c0_2(constructor, 2);
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        com.google.android.gms.internal.measurement.a_2 collectionConstructor = null;
        // For interface or abstract collection types, the first concrete class assignable to
        // rawType wins, so the order matters. Collection and List get ArrayList, Set gets
        // LinkedHashSet, SortedSet gets TreeSet and Queue gets ArrayDeque. A type none of these
        // fit falls through to the error or unsafe path.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList.class)) {
                collectionConstructor = new com.google.android.gms.internal.measurement.a_2(10);
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                collectionConstructor = new com.google.android.gms.internal.measurement.a_2(11);
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
                collectionConstructor = new com.google.android.gms.internal.measurement.a_2(12);
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                collectionConstructor = new com.google.android.gms.internal.measurement.a_2(13);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // A raw Map with no type arguments keeps the l_2 choice. Map<Integer, V> drops it and
            // falls through to LinkedHashMap.
            boolean linkedTreeMap = rawType.isAssignableFrom(com.google.gson.internal.l_2.class);
            // Only usable when the map's key type is String
            if (linkedTreeMap && type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                if (actualTypeArguments.length == 0
                        || com.google.gson.internal.f_2.g(actualTypeArguments[0]) != String.class) {
                    linkedTreeMap = false;
                }
            }
            if (linkedTreeMap) {
                collectionConstructor = new com.google.android.gms.internal.measurement.a_2(5);
            } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                collectionConstructor = new com.google.android.gms.internal.measurement.a_2(6);
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
                collectionConstructor = new com.google.android.gms.internal.measurement.a_2(7);
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                collectionConstructor = new com.google.android.gms.internal.measurement.a_2(8);
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                collectionConstructor = new com.google.android.gms.internal.measurement.a_2(9);
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor;
        }
        // Interfaces and abstract classes get a descriptive error even when useUnsafe is true,
        // since no instance of them can be allocated. Only a concrete class without a no-arg
        // constructor reaches the unsafe allocator.
        String describeInstantiationError = describeInstantiationError(rawType);
        if (describeInstantiationError != null) {
            return new com.google.gson.internal.a_2(describeInstantiationError, 1);
        }
        if (!useUnsafe) {
            return new com.google.gson.internal.a_2("Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.", 2);
        }
        final c0_2 unsafeConstructor = new c0_2(rawType, 3);
        return unsafeConstructor;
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
    public x1_2 f(View v, x1_2 insets) {
        final u1_2 insetsImpl = insets.a;
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // Equal insets return early, which avoids a relayout on every repeated dispatch.
        if (Objects.equals(coordinatorLayout.n, insets)) {
            return insets;
        }
        coordinatorLayout.n = insets;
        final boolean hasTopInset = insets.d() > 0;
        coordinatorLayout.o = hasTopInset;
        // Drawing is needed only while d() is positive or a background is set.
        coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
        if (!insetsImpl.n()) {
            int childCount = coordinatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = coordinatorLayout.getChildAt(i);
                WeakHashMap viewMap = t0_2.a;
                if (childAt.getFitsSystemWindows() && ((d_2) childAt.getLayoutParams()).a != null && insetsImpl.n()) {
                    break;
                }
            }
        }
        coordinatorLayout.requestLayout();
        return insets;
    }

    /**
     * Closing a submenu resolves to the root menu's panel, and that panel is then closed fully. A
     * null panel array is treated as empty.
     */
    @Override
    public void b(n_2 menu, boolean allMenusAreClosing) {
        h.y_2 delegate = (h.y_2) target;
        n_2 rootMenu = menu.k();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        x_2[] panels = delegate.L;
        x_2 panel = null;
        int length = panels != null ? panels.length : 0;
        for (int i = 0; i < length; i++) {
            x_2 candidate = panels[i];
            if (candidate != null && candidate.h == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.r(panel.a, panel, rootMenu);
                delegate.t(panel, true);
            } else {
                delegate.t(panel, allMenusAreClosing);
            }
        }
    }

    @Override
    public boolean g(n_2 subMenu) {
        Window.Callback windowCallback;
        h.y_2 delegate = (h.y_2) target;
        // Only a root menu is reported, and only while the delegate's F is set and Q is not. The
        // return is always true.
        if ((subMenu == subMenu.k()) && delegate.F && (windowCallback = delegate.l.getCallback()) != null && !delegate.Q) {
            windowCallback.onMenuOpened(108, subMenu);
        }
        return true;
    }

    @Override
    public boolean c(View view) {
        final ViewPager2 pager = (ViewPager2) view;
        final w_2 provider = (w_2) target;
        final int nextItem = pager.getCurrentItem() + 1;
        final ViewPager2 viewPager = (ViewPager2) provider.d;
        // The page advances only while the pager's r flag is set, yet the action reports handled
        // either way.
        if (viewPager.r) {
            viewPager.b(nextItem);
        }
        return true;
    }

    @Override
    public void i(n_2 menuBuilder) {
        final ActionMenuView actionMenuView = (ActionMenuView) target;
        l_2 callback = actionMenuView.v;
        if (callback != null) {
            callback.i(menuBuilder);
        }
    }

    @Override
    public boolean k(n_2 menuBuilder, MenuItem menuItem) {
        // Toolbar's G gets the item first. The listener is consulted only when G does not take it,
        // and a missing helper or listener means unhandled.
        m.n_2 helper = ((ActionMenuView) target).A;
        if (helper != null) {
            Toolbar tool = (Toolbar) ((ObjectHolder) helper).value;
            boolean handled;
            if (tool.G.a(menuItem)) {
                handled = true;
            } else {
                c3_2 toolbarListener = tool.I;
                handled = toolbarListener != null
                        ? ((g0_2) ((TaggedHolder) toolbarListener).payload).b.onMenuItemSelected(0, menuItem)
                        : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    public void scheduleReset() {
        final BillingManager billingManager = (BillingManager) target;
        Handler handler = (Handler) billingManager.handler;
        // Removing the pending task first keeps at most one retry queued. Repeated calls push the
        // retry 1000 ms past the latest call.
        androidx.emoji2.text.s_2 runnable = (androidx.emoji2.text.s_2) billingManager.retryTask;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000L);
    }

    @Override
    public ClipData a() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int j() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public int m() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public ContentInfo l() {
        return (ContentInfo) target;
    }

    public void onResultReceived(t3.d_2 billingResult) {
        billingResult.getClass();
        final int responseCode = billingResult.a;
        BillingManager billingManager = (BillingManager) target;
        // Response code 0 means the connection succeeded. Any other code schedules the retry task
        // again after 1000 ms.
        androidx.emoji2.text.s_2 runnable = (androidx.emoji2.text.s_2) billingManager.retryTask;
        Handler handler = (Handler) billingManager.handler;
        if (responseCode == 0) {
            if (billingManager.queryOnConnect) {
                t3.a_2 billingClient = (t3.a_2) billingManager.client;
                PurchasesCallback purchasesCallback = new PurchasesCallback(billingManager);
                billingClient.getClass();
                final boolean b = t3.a_2.f(new p(billingClient, purchasesCallback), 30000L, new z6.b_2(16, billingClient, purchasesCallback), billingClient.k(), billingClient.e()) == null;
                // When f returns null, the callback is still called once, with n()'s result, so
                // the caller always hears back.
                if (b) {
                    t3.d_2 billingResult2 = billingClient.n();
                    billingClient.z(9, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC, billingResult2);
                    purchasesCallback.b(billingResult2, zzbw.zzk());
                }
            }
            // readyCallback is optional, and it runs after the purchases query has been started.
            kotlin.jvm.functions.Function0 action2 = (kotlin.jvm.functions.Function0) billingManager.readyCallback;
            if (action2 != null) {
                action2.invoke();
                return;
            }
            return;
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000L);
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
    public void d(Object o) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        e.a_2 result = (e.a_2) o;
        Intent intent = result.b;
        int responseCode = zzc.zzi(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activity.f;
        if (resultReceiver != null) {
            // A null intent sends a null bundle. The activity finishes whether or not a receiver
            // is set.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.a;
        // -1 is Activity.RESULT_OK. The log fires unless both the activity result and the billing
        // response report success.
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzo("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    @Override
    public void e(byte[] keyBytes, Object value, MessageDigest digest) {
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

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) mb.a_2.d(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) mb.a_2.d(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) mb.a_2.d(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public String[] h() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * An l_2 is returned as is. Any other callback is wrapped with the negated j(), so j() = 3
     * gives an offset of -3.
     */
    public n6.d_2 withOffset(n6.d_2 tabLayoutSelectionCallback) {
        if (tabLayoutSelectionCallback instanceof n6.l_2) {
            return tabLayoutSelectionCallback;
        }
        return new n6.b_2(-((j_2) this.target).j(), tabLayoutSelectionCallback);
    }
}
