/*
 * Carries one device report as private fields, each with a getter and a setter and no other logic.
 * Nothing checks that a flag really holds 1 or 0: a setter stores any int it gets. The flag
 * getters are named like boolean tests but return that int.
 */
package demo;

/**
 * The device report for risk control. The flags are 1 or 0.
 */
public class DeviceInfo {
	private String userId;
	private String ip;
	private String brand;
	private String model;
	private String mac;
	/**
	 * An int flag that was never set reads as 0, the same as a checked "no", so a report can't
	 * tell the two apart.
	 */
	private int VPN;
	private int emulator;
	private int hasSIM;
	private int installDY;
	private int installWX;
	private int installKS;
	/**
	 * Latitude and longitude default to 0.0 until set, which is also a real position on the
	 * equator.
	 */
	private double latitude;
	private double longitude;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public int isVPN() {
		return VPN;
	}

	public void setVPN(int VPN) {
		this.VPN = VPN;
	}

	public int isEmulator() {
		return emulator;
	}

	public void setEmulator(int emulator) {
		this.emulator = emulator;
	}

	public int isHasSIM() {
		return hasSIM;
	}

	public void setHasSIM(int hasSIM) {
		this.hasSIM = hasSIM;
	}

	public int isInstallDY() {
		return installDY;
	}

	public void setInstallDY(int installDY) {
		this.installDY = installDY;
	}

	public int isInstallWX() {
		return installWX;
	}

	public void setInstallWX(int installWX) {
		this.installWX = installWX;
	}

	public int isInstallKS() {
		return installKS;
	}

	public void setInstallKS(int installKS) {
		this.installKS = installKS;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
