/*
 * Declares a single callback, a, that takes a j argument.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.j;

public abstract interface a_2
{
  public abstract void a(j result);
}
