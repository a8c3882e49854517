/*
 * Holds fourteen descriptive strings about a device, among them board, brand, build number,
 * hardware, host, SDK version, release and OS version. Each has a plain getter and setter that
 * store and return the value unchanged, with no conversion.
 */
package com.application.bmc.icipharma.Models;

public class MobileDetails {

    /**
     * A single declaration covers all fourteen fields; they share the String type and
     * package-private access, and each starts null.
     */
    String
            board,
            brand,
            buildNumber,
            device,
            deviceMenu,
            deviceModel,
            fingerPrint,
            hardware,
            host,
            incremental,
            product,
            sdkVersion,
            release,
            osVersion;

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceMenu() {
        return deviceMenu;
    }

    public void setDeviceMenu(String deviceMenu) {
        this.deviceMenu = deviceMenu;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * The fingerprint is stored exactly as given; nothing here checks its length or format.
     */
    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getIncremental() {
        return incremental;
    }

    public void setIncremental(String incremental) {
        this.incremental = incremental;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * sdkVersion is kept as text, so numeric comparison needs parsing first; comparing the strings
     * directly would rank "9" above "10".
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * release and osVersion are independent fields; setting one leaves the other unchanged.
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
