// Stand-in for the Google Play Games turn-based multiplayer service (outside code): it keeps the
// matches of every player in memory for the process, so that players with their own clients play
// one match in one process. Every call answers through a PendingResult on the main looper, and
// every change reaches the other participants' update listeners.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.a;
import com.google.android.gms.games.multiplayer.turnbased.g;
import com.google.android.gms.games.multiplayer.turnbased.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public final class TurnBasedApi {
	static final int OK = 0, MATCH_NOT_ACTIVE = 6501, NOT_ALLOWED = 6502, ALREADY_REMATCHED = 6505;
	static final HashMap<String, String> names = new HashMap<>();
	private final LinkedHashMap<String, Match> matches = new LinkedHashMap<>();
	private final HashMap<String, a> listeners = new HashMap<>();

	private static final class Match {
		final String id;
		final ArrayList<String> players = new ArrayList<>();
		final HashSet<String> finished = new HashSet<>();
		int status = 1, freeSlots;
		String turn;
		byte[] data;
		boolean rematched;

		Match(String id, String creator) {
			this.id = id;
			players.add(creator);
			turn = creator;
		}

		TurnBasedMatch seenBy(String playerId) {
			// Turn status 0 (invited) never arises, and nor do statuses 3 and 4, since no match
			// here expires or is canceled; the service shows invitees an invitation until they
			// accept.
			int turnStatus = status == 2 ? (finished.contains(playerId) ? 3 : 1) : playerId.equals(turn) ? 1 : 2;
			ArrayList<String> playerNames = new ArrayList<>();
			for (String player : players)
				playerNames.add(names.getOrDefault(player, player));
			return new TurnBasedMatch(id, status, turnStatus, data, new ArrayList<>(players), playerNames, freeSlots);
		}
	}

	/** The inbox screen: it answers with the picked match as the extra "turn_based_match". */
	public Intent a(GamesClient client) {
		return new Intent("com.google.android.gms.games.SHOW_MULTIPLAYER_INBOX");
	}

	/**
	 * The opponent picker: it answers with the extras "players" (player ids),
	 * "min_automatch_players" and "max_automatch_players".
	 */
	public Intent b(GamesClient client) {
		return new Intent("com.google.android.gms.games.SHOW_SELECT_OPPONENTS");
	}

	/** One update listener per player: a new one replaces the old. */
	public void a(GamesClient client, a listener) {
		listeners.put(client.playerId, listener);
	}

	/**
	 * With auto-match players asked for, joins another player's match that waits for one and takes
	 * its turn; else opens a new active match on the caller's turn, with the invitees as
	 * participants.
	 */
	public PendingResult a(GamesClient client, com.google.android.gms.games.multiplayer.turnbased.c config) {
		Match match = null;
		if (config.autoMatchPlayers > 0)
			for (Match waiting : matches.values())
				if (waiting.status == 0 && !waiting.players.contains(client.playerId)) {
					match = waiting;
					break;
				}
		if (match != null) {
			match.players.add(client.playerId);
			match.freeSlots--;
			match.status = 1;
			match.turn = client.playerId;
		} else {
			match = open(client.playerId);
			match.freeSlots = config.autoMatchPlayers;
			// Invitees become participants at once, with no accept step, and hear of it only if
			// they set an invitation listener beforehand.
			for (String invitee : config.invitees) {
				match.players.add(invitee);
				com.google.android.gms.games.multiplayer.f invitationListener = c.i.listeners.get(invitee);
				if (invitationListener != null) {
					Invitation invitation = new Invitation(new Participant(client.player));
					post(() -> invitationListener.a(invitation));
				}
			}
		}
		notifyOthers(match, client.playerId);
		return new PendingResult(new g(new Status(OK), match.seenBy(client.playerId)));
	}

	/** Rematch: a new match of the same participants on the caller's turn, once per complete match. */
	public PendingResult a(GamesClient client, String matchId) {
		Match match = matches.get(matchId);
		int code = match.status != 2 ? NOT_ALLOWED : match.rematched ? ALREADY_REMATCHED : OK;
		if (code != OK)
			return new PendingResult(new g(new Status(code), match.seenBy(client.playerId)));
		match.rematched = true;
		Match rematch = open(client.playerId);
		// The others join the rematch directly, where the service invites them instead.
		for (String player : match.players)
			if (!player.equals(client.playerId))
				rematch.players.add(player);
		notifyOthers(rematch, client.playerId);
		return new PendingResult(new g(new Status(OK), rematch.seenBy(client.playerId)));
	}

	/** Finishes a complete match on the caller's side. */
	public PendingResult b(GamesClient client, String matchId) {
		Match match = matches.get(matchId);
		if (match.status != 2)
			return new PendingResult(new h(new Status(NOT_ALLOWED), match.seenBy(client.playerId)));
		match.finished.add(client.playerId);
		return new PendingResult(new h(new Status(OK), match.seenBy(client.playerId)));
	}

	/**
	 * Takes the caller's turn: stores the data and passes the turn to the pending participant, or,
	 * when it is null, to a free auto-match slot, where the match waits for auto-match.
	 */
	public PendingResult a(GamesClient client, String matchId, byte[] data, String pendingParticipantId) {
		Match match = matches.get(matchId);
		int code = refusal(match, client);
		int next = match.seenBy(client.playerId).v().indexOf(pendingParticipantId);
		if (code == OK && next < 0 && (pendingParticipantId != null || match.freeSlots <= 0))
			code = NOT_ALLOWED;
		if (code == OK) {
			// Data of any size is kept, where the service refuses match data over its size limit.
			match.data = data;
			match.turn = next < 0 ? null : match.players.get(next);
			match.status = next < 0 ? 0 : 1;
			notifyOthers(match, client.playerId);
		}
		return new PendingResult(new h(new Status(code), match.seenBy(client.playerId)));
	}

	/** Finishes the match on the caller's turn: the others still finish it on their side. */
	public PendingResult a(GamesClient client, String matchId, byte[] data, List<ParticipantResult> results) {
		Match match = matches.get(matchId);
		int code = refusal(match, client);
		if (code == OK) {
			// The results list is ignored, where the service records each participant's result and
			// placing.
			match.data = data;
			match.status = 2;
			match.turn = null;
			match.finished.add(client.playerId);
			notifyOthers(match, client.playerId);
		}
		return new PendingResult(new h(new Status(code), match.seenBy(client.playerId)));
	}

	/** A new active match on the creator's turn. */
	private Match open(String creator) {
		Match match = new Match("match_" + (matches.size() + 1), creator);
		matches.put(match.id, match);
		return match;
	}

	private static int refusal(Match match, GamesClient client) {
		return match.status != 1 ? MATCH_NOT_ACTIVE : client.playerId.equals(match.turn) ? OK : NOT_ALLOWED;
	}

	private void notifyOthers(Match match, String actor) {
		for (String player : match.players) {
			a listener = listeners.get(player);
			if (listener != null && !player.equals(actor)) {
				TurnBasedMatch seen = match.seenBy(player);
				post(() -> listener.a(seen));
			}
		}
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
