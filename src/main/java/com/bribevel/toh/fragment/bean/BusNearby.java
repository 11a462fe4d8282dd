/*
 * Carries a nearby stop between components as a Parcelable: an id, a name, a code, an integer
 * distance, an integer named luxian and coordinates. writeToParcel and CREATOR must agree on field
 * order and types, because a Parcel is read back strictly in the order it was written.
 */
package com.bribevel.toh.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stop near the user as the nearby panel lists it, handed on in the "NearbyBus_LIST" broadcast.
 */
public class BusNearby implements Parcelable {
	private String id;
	private String poiname;
	private String stcode;
	private int dis;
	private int luxian;
	private double lat;
	private double lon;

	/**
	 * CREATOR builds through this constructor and then sets the fields directly.
	 */
	public BusNearby() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPoiname() {
		return poiname;
	}

	public void setPoiname(String poiname) {
		this.poiname = poiname;
	}

	/**
	 * stcode, lat and lon have setters but no getters; they still travel through the parcel.
	 */
	public void setStcode(String stcode) {
		this.stcode = stcode;
	}

	public int getDis() {
		return dis;
	}

	public void setDis(int dis) {
		this.dis = dis;
	}

	public int getLuxian() {
		return luxian;
	}

	public void setLuxian(int luxian) {
		this.luxian = luxian;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order is three strings, two ints, two doubles, and createFromParcel reads in exactly
		// this order; adding or moving a field needs the same change in both places, or every
		// later value is misread.
		out.writeString(id);
		out.writeString(poiname);
		out.writeString(stcode);
		out.writeInt(dis);
		out.writeInt(luxian);
		out.writeDouble(lat);
		out.writeDouble(lon);
	}

	public static final Creator<BusNearby> CREATOR = new Creator<BusNearby>() {
		@Override
		public BusNearby createFromParcel(Parcel in) {
			BusNearby bus = new BusNearby();
			bus.id = in.readString();
			bus.poiname = in.readString();
			bus.stcode = in.readString();
			bus.dis = in.readInt();
			bus.luxian = in.readInt();
			bus.lat = in.readDouble();
			bus.lon = in.readDouble();
			return bus;
		}

		@Override
		public BusNearby[] newArray(int size) {
			return new BusNearby[size];
		}
	};
}
