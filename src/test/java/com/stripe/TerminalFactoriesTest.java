/*
 * Checks Stripe Terminal's Dagger factory classes by reflection, with no Dagger component. Rig
 * reads a factory's static create method and fills each Provider parameter with a lambda that
 * makes a new value through fresh and logs its position and value. It then calls create to get the
 * factory under test. The tests call get() and the static builder, read the built object back
 * through fields, and compare it by index against those logs. This relies on each built class
 * declaring its instance fields in constructor-parameter order.
 */
package com.stripe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.squareup.moshi.Moshi;
import com.stripe.core.bbpos.hardware.dagger.BbposManagementModule_ProvideManagementListenerFactory;
import com.stripe.core.bbpos.hardware.dagger.BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory;
import com.stripe.core.bbpos.hardware.dagger.BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory;
import com.stripe.core.hardware.reactive.management.ReaderManagementHandler_Factory;
import com.stripe.core.paymentcollection.metrics.TippingLogger_Factory;
import com.stripe.core.readerupdate.BbposApplicatorImpl_Factory;
import com.stripe.offlinemode.DefaultOfflineEventHandler_Factory;
import com.stripe.offlinemode.forwarding.DefaultOfflinePaymentService_Factory;
import com.stripe.stripeterminal.Terminal_Factory;
import com.stripe.stripeterminal.internal.common.adapter.BbposBluetoothAdapterLegacy_Factory;
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory_Factory;
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSession;
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSession_Factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import org.junit.Test;

/** The Stripe Terminal Dagger factories build their components from their providers. */
public class TerminalFactoriesTest {

  /**
   * Each class here must expose a public static create taking only Provider<T> parameters, plus
   * one other public static method (newInstance or a provide method). That method takes the same
   * positions as values, Provider or Lazy; Rig depends on this shape.
   */
  private static final Class<?>[] FACTORIES = {Terminal_Factory.class,
      JackRabbitApiRequestFactory_Factory.class, TerminalSession_Factory.class,
      BbposBluetoothAdapterLegacy_Factory.class, DefaultOfflineEventHandler_Factory.class,
      DefaultOfflinePaymentService_Factory.class, BbposApplicatorImpl_Factory.class,
      TippingLogger_Factory.class, ReaderManagementHandler_Factory.class,
      BbposManagementModule_ProvideManagementListenerFactory.class,
      BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory.class,
      BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory.class};

  /** Job: a component wires Terminal to one scoped TerminalSession, as Dagger does. */
  @Test
  public void componentBuildsTerminalsOnOneScopedSession() throws Exception {
    // In Terminal's constructor, position 1 is the TerminalSession and position 0 is an ordinary
    // value taken from its own provider.
    Rig terminal = new Rig(Terminal_Factory.class);
    Rig session = new Rig(TerminalSession_Factory.class);
    // The slot is replaced before factory() because create receives the providers at that call.
    // DoubleCheck memoizes the session factory, so every terminal shares one session, as a scoped
    // binding would.
    terminal.providers[1] = DoubleCheck.provider(session.factory());
    Provider<Object> terminals = terminal.factory();

    Object first = terminals.get();
    Object second = terminals.get();

    assertNotSame(first, second);
    assertTrue(fields(first).get(1) instanceof TerminalSession);
    assertSame(fields(first).get(1), fields(second).get(1));
    // One session was built for two terminals, so the session's first provider was asked exactly
    // once.
    assertEquals(1, session.made.get(0).size());
    // Each get() asks Terminal's provider 0 again, so the second terminal holds the second value
    // that provider handed out, at index 1.
    assertSame(terminal.made.get(0).get(1), fields(second).get(0));
  }

  /**
   * get() asks every provider again, in the constructor's order, and builds a new instance from
   * their values; Provider and Lazy arguments reach it unasked. The static builder (newInstance or
   * the module's provide method) builds the same from ready values.
   */
  @Test
  public void factoriesBuildFromFreshProviderValuesInConstructorOrder() throws Exception {
    for (Class<?> type : FACTORIES) {
      Rig rig = new Rig(type);
      Provider<Object> factory = rig.factory();
      List<Integer> asked = new ArrayList<>();
      // Provider and Lazy parameters are passed through uncalled, so only the other positions are
      // expected in the call log, in ascending order; for example, kinds {X, Provider, Y} gives
      // [0, 2].
      for (int i = 0; i < rig.kinds.length; i++) {
        if (rig.kinds[i] != Provider.class && rig.kinds[i] != Lazy.class) asked.add(i);
      }
      Object previous = null;
      for (int round = 1; round <= 2; round++) {
        // calls accumulates across rounds, so it is emptied to compare just this get().
        rig.calls.clear();
        Object built = factory.get();
        assertNotSame(type.getSimpleName(), previous, built);
        assertEquals(type.getSimpleName(), asked, rig.calls);
        List<Object> got = fields(built);
        for (int i = 0; i < got.size(); i++) {
          if (rig.kinds[i] == Provider.class) {
            assertSame(rig.providers[i], got.get(i));
          } else if (rig.kinds[i] == Lazy.class) {
            assertTrue(got.get(i) instanceof Lazy);
          } else {
            // Each asked provider logs one value per get(), so round 2 must hold the second entry
            // of that position's list, at index 1.
            assertSame(type.getSimpleName() + " #" + i, rig.made.get(i).get(round - 1), got.get(i));
          }
        }
        previous = built;
      }

      // The builder is given ready values: the rig's own Provider objects, a Lazy lambda around a
      // new value, or the value itself. The built fields must equal these position by position.
      Object[] ready = new Object[rig.kinds.length];
      for (int i = 0; i < ready.length; i++) {
        // Computed for every position, even Provider ones where it goes unused, so the Lazy lambda
        // can capture it as an effectively final local.
        Object value = fresh(rig.types[i]);
        ready[i] = rig.kinds[i] == Provider.class ? rig.providers[i]
            : rig.kinds[i] == Lazy.class ? (Lazy<Object>) () -> value : value;
      }
      // invoke takes null as receiver because the builder is static. List equality compares
      // interface values through the proxies' identity equals.
      assertEquals(type.getSimpleName(), Arrays.asList(ready),
          fields(rig.build.invoke(null, ready)));
    }
  }

  /**
   * The module factories hand the module the reader controller and the event receivers through
   * DoubleCheck.lazy: building the listener makes none of them; each is made once, on first use,
   * and reused by that listener after.
   */
  @Test
  public void moduleFactoriesKeepReaderControllerAndReceiversLazy() throws Exception {
    for (Class<?> type : new Class<?>[] {
        BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory.class,
        BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory.class}) {
      Rig rig = new Rig(type);
      Provider<Object> factory = rig.factory();
      List<Object> first = fields(factory.get());
      List<Object> second = fields(factory.get());
      for (int i = 0; i < rig.kinds.length; i++) {
        // Only Lazy positions are checked; values passed directly were already made by get().
        if (rig.kinds[i] != Lazy.class) continue;
        List<Object> made = rig.made.get(i);
        // Two listeners were built, yet no value has been made, because get() wraps the provider
        // without calling it.
        assertEquals(0, made.size());
        Object value = ((Lazy<?>) first.get(i)).get();
        // The second call returns the cached value without asking the provider again, as the list
        // of made values confirms.
        assertSame(value, ((Lazy<?>) first.get(i)).get());
        assertEquals(Arrays.asList(value), made);
        // The other listener's Lazy is a separate wrapper, so it asks the provider once more and
        // brings the count to 2.
        assertNotSame(value, ((Lazy<?>) second.get(i)).get());
        assertEquals(2, made.size());
      }
    }
  }

  /** Providers for a factory's create(...): each hands out a fresh value and logs its position. */
  private static final class Rig {
    /**
     * The public static create, whose parameters are all Provider<T>.
     */
    final Method create;
    /**
     * The other public static method, whose parameter classes give kinds.
     */
    final Method build;
    /**
     * For each position, the class of T in Provider<T>, taken raw when T is generic; for example,
     * List for Provider<List<String>>.
     */
    final Class<?>[] types;
    /**
     * For each position, Provider, Lazy or the value's own class, as the builder declares it.
     */
    final Class<?>[] kinds;
    final Provider<?>[] providers;
    /**
     * Positions in the order their providers were called, across every get() until cleared.
     */
    final List<Integer> calls = new ArrayList<>();
    /**
     * For each position, every value its provider handed out, oldest first.
     */
    final List<List<Object>> made = new ArrayList<>();

    Rig(Class<?> factory) {
      Method create = null;
      Method build = null;
      // getMethods lists only public methods. Instance methods are skipped, and any static not
      // named create is taken as the builder.
      for (Method m : factory.getMethods()) {
        if (!Modifier.isStatic(m.getModifiers())) continue;
        if (m.getName().equals("create")) create = m; else build = m;
      }
      this.create = create;
      this.build = build;
      Type[] wanted = create.getGenericParameterTypes();
      types = new Class<?>[wanted.length];
      kinds = build.getParameterTypes();
      providers = new Provider<?>[wanted.length];
      for (int i = 0; i < wanted.length; i++) {
        // Each create parameter is cast to ParameterizedType, so a raw Provider parameter would
        // throw ClassCastException here.
        Type t = ((ParameterizedType) wanted[i]).getActualTypeArguments()[0];
        types[i] = (Class<?>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t);
        List<Object> out = new ArrayList<>();
        made.add(out);
        // i changes on every iteration, so the lambda captures this copy.
        int position = i;
        providers[i] = () -> {
          calls.add(position);
          Object value = fresh(types[position]);
          out.add(value);
          return value;
        };
      }
    }

    /**
     * providers is cast to Object[] so invoke spreads it as separate arguments rather than passing
     * one array argument.
     */
    @SuppressWarnings("unchecked")
    Factory<Object> factory() throws Exception {
      return (Factory<Object>) create.invoke(null, (Object[]) providers);
    }
  }

  /** A new value of the given type; the stand-ins are interfaces or keep-what-you-get classes. */
  private static Object fresh(Class<?> type) {
    try {
      if (type == BluetoothAdapter.class) return null; // none can be made off a phone; passed on as is
      // Runs each task at once on the calling thread, so no work waits on a background pool.
      if (type == Scheduler.class) return Schedulers.from(Runnable::run);
      // The same inline executor, wrapped as a coroutine dispatcher.
      if (type == CoroutineDispatcher.class) return ExecutorsKt.from((Executor) Runnable::run);
      if (type == Moshi.class) return new Moshi.Builder().build();
      if (type == OkHttpClient.class) {
        // A client built with only the cleartext connection spec.
        return new OkHttpClient.Builder().connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT)).build();
      }
      if (type.isInterface()) {
        // A proxy with identity equals and hashCode, so two results never compare equal; every
        // other call returns the interface's simple name.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
            (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0]
                : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                : type.getSimpleName());
      }
      // Calls the first public constructor with null for every parameter.
      Constructor<?> constructor = type.getConstructors()[0];
      return constructor.newInstance(new Object[constructor.getParameterCount()]);
    } catch (ReflectiveOperationException e) {
      // Wrapped unchecked because Rig's Provider lambdas call this method and cannot throw checked
      // exceptions.
      throw new AssertionError(e);
    }
  }

  /** What a stand-in keeps: its fields, which it declares in its constructor's order. */
  private static List<Object> fields(Object built) throws IllegalAccessException {
    // Only instance fields count: static ones are skipped, and setAccessible opens private ones.
    List<Object> values = new ArrayList<>();
    for (Field f : built.getClass().getDeclaredFields()) {
      if (Modifier.isStatic(f.getModifiers())) continue;
      f.setAccessible(true);
      values.add(f.get(built));
    }
    return values;
  }
}
