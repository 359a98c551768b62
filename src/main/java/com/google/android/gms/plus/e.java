/*
 * Implements h: the first a returns the constant 2, and the second builds a plus.internal.g from
 * the context, looper, both listeners and a plus.internal.h filled from settings and the options.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;
import com.google.android.gms.internal.fc;
import com.google.android.gms.plus.internal.PlusCommonExtras;

final class e
  implements h
{
  @Override
  public final int a()
  {
    return 2;
  }

  @Override
  public final com.google.android.gms.common.api.g a(Context context, Looper looper, fc settings, Object options, l callbacks, m failedListener)
  {
    f plusOptions = (f) options;
    // A null options object is replaced by an f from its byte constructor, so the code below
    // always has an f to read b from.
    if (plusOptions == null)
      plusOptions = new f((byte) 0);
    // The package name fills two arguments of h, plusOptions.b is copied into a String array, and
    // an empty String array fills the fourth argument.
    return new com.google.android.gms.plus.internal.g(context, looper, callbacks, failedListener, new com.google.android.gms.plus.internal.h(settings.a(), settings.d(), plusOptions.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), new PlusCommonExtras()));
  }
}
