/*
 * Station record stored with ORMLite, mapped from JSON with Gson, and also Java-serializable.
 * Annotated fields become table columns, while distanceValue, durationValue, amenities, fuels and
 * fuelPriceDate have no database annotation and so live only in memory or JSON. Equality and
 * hashing rest on the string id alone. The route and address rows are created and reloaded through
 * ORMLite foreign links, and a station can be built empty, from another station or from a
 * RobbinsStation.
 */
package com.cynovia.common.model.stationlocator;

import android.location.Location;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.stationlocator.Amenity;
import com.cynovia.common.model.global.stationlocator.Fuel;
import com.cynovia.common.service.robbins.stations.RobbinsStation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class Station implements Serializable {

	private static final long serialVersionUID = 628626547154669153L;

	/**
	 * With id = true this supplied string is the primary key rather than a generated one, so it
	 * has to be set before the row is created.
	 */
	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String type;

	@DatabaseField
	private String name;

	@DatabaseField
	private String addr;

	@DatabaseField
	private Double lat;

	@DatabaseField
	private Double lon;

	/**
	 * Starts false, so a new station is not a favorite unless a constructor or setter says so.
	 */
	@DatabaseField
	private Boolean favorite = false;

	/**
	 * With auto-create the route row is inserted when the station is, and auto-refresh loads it on
	 * read, following nested foreign links at most three levels deep.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
	private Route route;

	@DatabaseField
	private String distance;

	@DatabaseField
	private String duration;

	@DatabaseField
	private String telephone;

	@DatabaseField
	private Boolean closest = false;

	private Long distanceValue;

	private Long durationValue;

	private Collection<Amenity> amen;

	private Collection<Fuel> fuel;

	@SerializedName("user_type")
	@DatabaseField
	private String userType;

	/**
	 * Filled from the location_url JSON key despite the field name.
	 */
	@SerializedName("location_url")
	@DatabaseField
	private String webside;

	private Date fuelPriceDate;

	public String getWebside() {
		return webside;
	}

	public void setWebside(String webside) {
		this.webside = webside;
	}

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private Address loc;

	public Station() {
	}

	/**
	 * Copy constructor
	 * 
	 * @param station
	 *            The station to copy
	 */
	public Station(Station station) {
		// Field-by-field copy: route and loc are the same objects as in the source, while
		// amenities and fuels come as new lists from their getters, so later edits to those lists
		// do not reach the source.
		this.id = station.getId();
		this.type = station.getType();
		this.name = station.getName();
		this.addr = station.getAddress();
		this.lat = station.getLatitude();
		this.lon = station.getLongitude();
		this.loc = station.getLoc();
		this.route = station.getRoute();
		this.distance = station.getDistance();
		this.duration = station.getDuration();
		this.distanceValue = station.getDistanceValue();
		this.durationValue = station.getDurationValue();
		this.favorite = station.isFavorite();
		this.closest = station.getClosest();
		this.amen = station.getAmenities();
		this.fuel = station.getFuels();
		this.telephone = station.getTelephone();
		this.userType = station.getUserType();
	}

	public Station(RobbinsStation rs) {
		this.id = rs.getId();
		this.name = rs.getName();
		this.addr = rs.getAddress();
		this.lat = rs.getLatitude();
		this.lon = rs.getLongitude();
		this.type = rs.getType();
		// A station built from a RobbinsStation is always marked as a favorite; fields not set
		// here keep their defaults.
		this.favorite = Boolean.TRUE;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return addr;
	}

	public void setAddress(String address) {
		this.addr = address;
	}

	public Double getLatitude() {
		return lat;
	}

	public void setLatitude(Double latitude) {
		this.lat = latitude;
	}

	public Double getLongitude() {
		return lon;
	}

	public void setLongitude(Double longitude) {
		this.lon = longitude;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * A null or zero-length text both count as unset.
	 */
	public boolean isDistanceSet() {
		return this.distance != null && !this.distance.isEmpty();
	}

	public Boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(Boolean favorite) {
		this.favorite = favorite;
	}

	public Route getRoute() {
		return route;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setDurationValue(Long durationValue) {
		this.durationValue = durationValue;
	}

	public Long getDurationValue() {
		return this.durationValue;
	}

	/**
	 * Set the distance value, 0 when null
	 * 
	 * @param distanceValue
	 *            Distance value
	 */
	public void setDistanceValue(Long distanceValue) {
		// Null is stored as 0, so after this setter the getter cannot return null; it still
		// returns null if the setter was never called.
		this.distanceValue = distanceValue != null ? distanceValue : 0L;
	}

	/**
	 * Get the distance value
	 * 
	 * @return Distance value
	 */
	public Long getDistanceValue() {
		return this.distanceValue;
	}

	public Collection<Amenity> getAmenities() {
		// Returns a new list on each call, empty when nothing was set, so callers may change it
		// without touching this station.
		return this.amen != null ? new ArrayList<Amenity>(this.amen) : new ArrayList<Amenity>();
	}

	public void setAmenities(Collection<Amenity> amenitiesId) {
		this.amen = amenitiesId;
	}

	public List<Fuel> getFuels() {
		return this.fuel != null ? new ArrayList<Fuel>(this.fuel) : new ArrayList<Fuel>();
	}

	public void setFuels(Collection<Fuel> fuelsId) {
		this.fuel = fuelsId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Station)) {
			return false;
		}
		Station s = (Station) o;
		// Ids decide equality: two stations with null ids are equal, and a station with an id
		// never equals one without.
		return this.getId() != null ? this.getId().equals(s.getId()) : s.getId() == null;
	}

	@Override
	public int hashCode() {
		return this.id != null ? this.id.hashCode() : 0;
	}

	public Boolean getClosest() {
		return closest;
	}

	public void setClosest(Boolean closest) {
		this.closest = closest;
	}

	public Address getLoc() {
		return loc;
	}

	/**
	 * Builds a new android Location on each call; lat and lon must be non-null, since unboxing a
	 * null Double throws NullPointerException.
	 */
	public Location getLocation() {
		Location l = new Location("stationLoc");
		l.setLatitude(lat);
		l.setLongitude(lon);
		return l;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setFuelPriceDate(Date fuelPriceDate) {
		this.fuelPriceDate = fuelPriceDate;
	}

	public Date getFuelPriceDate() {
		return fuelPriceDate;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

}
