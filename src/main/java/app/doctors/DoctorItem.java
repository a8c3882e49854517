package app.doctors;

/**
 * One row of the nearby-doctors list: the stored doctor's code, name, address, speciality,
 * coordinates and phone, and its distance from the last fix when it lies within the set distance
 * (null otherwise).
 */
public final class DoctorItem {
    public String docCode;
    public String doctorName;
    public String doctorAddress;
    public String speciality;
    public String latitude;
    public String longitude;
    public String mobileNumber;
    /**
     * Null when the doctor lies beyond the set distance; coordinates and distance are kept as
     * strings.
     */
    public String distance;
}
