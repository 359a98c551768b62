/*
 * Writes an ho to a Parcel as tagged fields and reads one back for the Parcelable.Creator
 * contract. The static writer emits ids 1, 1000, 2, 3, 4, 5 and 6, and createFromParcel loops over
 * headers until the parcel position reaches the recorded end, switching on each header's field id.
 * Because the reader dispatches per header, field order does not matter, and any field never seen
 * keeps its null or zero default when the ho is built.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class ll implements Parcelable.Creator
{
  /**
   * Field ids here must match the cases in createFromParcel; id 1000 carries value.a, which the
   * reader passes to ho as the version argument.
   */
  static void a(ho value, Parcel parcel, int flags)
  {
    int start = c.a(parcel);
    c.a(parcel, 1, value.a(), false);
    c.a(parcel, 1000, value.a);
    c.a(parcel, 2, value.b(), flags, false);
    c.a(parcel, 3, value.c(), false);
    c.b(parcel, 4, value.d(), false);
    c.a(parcel, 5, value.e(), false);
    c.a(parcel, 6, value.f(), false);
    c.a(parcel, start);
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    String field5 = null;
    String field3 = null;
    ArrayList list = null;
    LatLng latLng = null;
    String field1 = null;
    String field6 = null;
    int end = a.a(parcel);
    int version = 0;
    while (true)
    {
      int header;
      if (parcel.dataPosition() >= end)
      {
        // Only stopping exactly at end builds the ho; a position past end throws b with end in its
        // message.
        if (parcel.dataPosition() == end)
          return new ho(version, field1, latLng, field3, list, field5, field6);
        throw new b("Overread allowed size end=" + end, parcel);
      }
      header = parcel.readInt();
      // Only the low 16 bits pick the case: a header of 0x00100005 masks to 5 and fills field5,
      // and any id not listed goes to a.b.
      switch (0xFFFF & header)
      {
      default:
        a.b(parcel, header);
        break;
      case 1:
        field1 = a.n(parcel, header);
        break;
      case 2:
        latLng = a.a(parcel, header, LatLng.CREATOR);
        break;
      case 3:
        field3 = a.n(parcel, header);
        break;
      case 4:
        list = a.c(parcel, header, hm.CREATOR);
        break;
      case 5:
        field5 = a.n(parcel, header);
        break;
      case 6:
        field6 = a.n(parcel, header);
        break;
      case 1000:
        version = a.g(parcel, header);
      }
    }
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new ho[size];
  }
}
