// Stand-in for a Google Play Games turn-based match (outside code), as one participant sees it at
// one moment: the inbox hands it back as a Parcelable.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public final class TurnBasedMatch implements Parcelable {
	private final String id;
	private final int status;
	private final int turnStatus;
	private final byte[] data;
	private final ArrayList<String> playerIds;
	private final ArrayList<String> names;
	private final int freeSlots;

	/**
	 * status: 0 auto-matching, 1 active, 2 complete, 3 expired, 4 canceled. turnStatus: 0 invited,
	 * 1 my turn, 2 their turn, 3 complete. The participant id of the player at index k is "p_" +
	 * (k + 1).
	 */
	public TurnBasedMatch(String id, int status, int turnStatus, byte[] data, ArrayList<String> playerIds,
			ArrayList<String> names, int freeSlots) {
		this.id = id;
		this.status = status;
		this.turnStatus = turnStatus;
		this.data = data;
		this.playerIds = playerIds;
		this.names = names;
		this.freeSlots = freeSlots;
	}

	public String c() {
		return id;
	}

	public int f() {
		return status;
	}

	public int g() {
		return turnStatus;
	}

	public byte[] n() {
		return data;
	}

	public String a(String playerId) {
		int k = playerIds.indexOf(playerId);
		return k < 0 ? null : "p_" + (k + 1);
	}

	public Participant a_(String participantId) {
		return new Participant(new Player(names.get(v().indexOf(participantId))));
	}

	public ArrayList<String> v() {
		ArrayList<String> participantIds = new ArrayList<>();
		for (int k = 0; k < playerIds.size(); k++)
			participantIds.add("p_" + (k + 1));
		return participantIds;
	}

	public int t() {
		return freeSlots;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Fields go in plain order, not as safe-parcel fields as the library's match does, so a
		// match the library parcels doesn't read here.
		out.writeString(id);
		out.writeInt(status);
		out.writeInt(turnStatus);
		out.writeByteArray(data);
		out.writeStringList(playerIds);
		out.writeStringList(names);
		out.writeInt(freeSlots);
	}

	public static final Parcelable.Creator<TurnBasedMatch> CREATOR = new Parcelable.Creator<TurnBasedMatch>() {
		@Override
		public TurnBasedMatch createFromParcel(Parcel in) {
			return new TurnBasedMatch(in.readString(), in.readInt(), in.readInt(), in.createByteArray(),
					in.createStringArrayList(), in.createStringArrayList(), in.readInt());
		}

		@Override
		public TurnBasedMatch[] newArray(int size) {
			return new TurnBasedMatch[size];
		}
	};
}
