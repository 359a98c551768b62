/*
 * Receives the reply to the game-over reload sent by ActivityMessageCallback, casts it to h and
 * passes it to handleMatchResult. That method checks the status and reopens the match only when
 * its turn status is 1.
 */
package com.zalvenor.tigervsdog;

final class ReloadMatchCallback
  implements com.google.android.gms.common.api.q
{
  final ActivityMessageCallback parent;

  ReloadMatchCallback(ActivityMessageCallback callback)
  {
    this.parent = callback;
  }

  @Override
  public final void a(com.google.android.gms.common.api.p result)
  {
    com.google.android.gms.games.multiplayer.turnbased.h loadTurnBasedMatche = (com.google.android.gms.games.multiplayer.turnbased.h) result;
    parent.activity.handleMatchResult(loadTurnBasedMatche);
  }
}
