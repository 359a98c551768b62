/*
 * Ad listener that, when a() fires, posts message 123 to the given handler so the owning screen
 * can reveal its banner bar. With a null handler the signal is dropped. The other callbacks do
 * nothing, and the stored context is never read.
 */
package com.zalvenor.tigervsdog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.a_2;

public final class BannerAdListener extends a_2
{
  private Context parent;
  Handler handler;

  public BannerAdListener(Context context, 
			Handler handler) 
  {
    this.parent = context;
    this.handler = handler;
  }

  @Override
  public final void a()
  {
	  Message msg = new Message();
	  msg.what = 123;
	  if (handler != null)
			handler.sendMessage(msg);
  }

  @Override
  public final void a(int errorCode)
  {
  }

  @Override
  public final void b()
  {
  }

  @Override
  public final void c()
  {
  }

  @Override
  public final void d()
  {
  }
}
