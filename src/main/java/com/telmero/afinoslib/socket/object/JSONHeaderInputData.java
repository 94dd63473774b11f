/*
 * Builds a request header from routing fields set by the caller plus device details read from the
 * Android Build class, then joins them through the inherited jsonFormat. From, To, PartnerID and
 * HubID are written exactly as stored, so a value set without quotes appears bare, and a null one
 * is replaced in its field by a pair of quotes that later calls keep. The other five getters add
 * quotes on every call and leave their fields alone.
 */
package com.telmero.afinoslib.socket.object;

import android.os.Build;

import com.telmero.afinoslib.socket.function.JSONConvertor;

/**
 * <b>Example</b>
 * { From: “DeviceID” ,To: “OwnerID”, PartnerID: “”, HubID: “AppID”(consist of PartnerID), Type: “RQST” or “RQSTACK” or “RESP”, DeviceType: “”, DeviceOS: “”, FromIP: “”, Region: “” }
 *
 */
public class JSONHeaderInputData extends JSONConvertor {
	private String from;
	private String to;
	private String partnerId;
	private String hubId;
	private String type;
	private String deviceType;
	private String deviceOS;
	private String fromIp;
	private String region;

	public String getFrom(){
		if (this.from == null) this.from = "\"\"";

		return "From=" + this.from;
	}

	public void setFrom(String from){
		this.from = from;
	}

	public String getTo(){
		if (this.to == null) this.to = "\"\"";

		return "To=" + this.to;
	}

	public void setTo(String to){
		this.to = to;
	}

	public String getPartnerId(){
		if (this.partnerId == null) this.partnerId = "\"\"";

		return "PartnerID=" + this.partnerId;
	}

	public void setPartnerId(String partnerId){
		this.partnerId = partnerId;
	}

	public String getHubId(){
		if (this.hubId == null) this.hubId = "\"\"";

		return "HubID=" + this.hubId;
	}

	public void setHubId(String hubId){
		this.hubId = hubId;
	}

	public String getType(){
		return "Type=\"" + (this.type == null ? "" : this.type) + "\"";
	}

	public void setType(String type){
		this.type = type;
	}

	public String getDeviceType(){
		return "DeviceType=\"" + (this.deviceType == null ? "" : this.deviceType) + "\"";
	}

	/**
	 * Private because getData overwrites the device type on every call, so any value set from
	 * outside would never reach the output.
	 */
	private void setDeviceType(String deviceType){
		this.deviceType = deviceType;
	}

	public String getDeviceOS(){
		return "DeviceOS=\"" + (this.deviceOS == null ? "" : this.deviceOS) + "\"";
	}

	private void setDeviceOS(String deviceOS){
		this.deviceOS = deviceOS;
	}

	public String getFromIp(){
		return "FromIP=\"" + (this.fromIp == null ? "" : this.fromIp) + "\"";
	}

	public void setFromIp(String fromIp){
		this.fromIp = fromIp;
	}

	public String getRegion(){
		return "Region=\"" + (this.region == null ? "" : this.region) + "\"";
	}

	public void setRegion(String region){
		this.region = region;
	}

	// 기기 정보를 채운 뒤 헤더 전체를 JSON 형식으로 만든다
	public String getData(){
		final String deviceType = Build.MANUFACTURER + " " + Build.MODEL;

		// With SDK_INT 30 this yields DeviceOS="Android API 30" in the header.
		setDeviceOS("Android API " + Build.VERSION.SDK_INT);
		setDeviceType(deviceType);

		// The order of this array fixes the order of the keys handed to jsonFormat.
		String[] data = {getFrom(), getTo(), getPartnerId(), getHubId(), getType(), getDeviceType(), getDeviceOS(), getFromIp(), getRegion()};

		return jsonFormat(data);
	}
}
